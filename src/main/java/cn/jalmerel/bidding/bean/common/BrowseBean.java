/*
 * A mutable data holder that gathers, in one flat object, fields for tenders, enterprises,
 * auctions, transactions, purchases and contact counts, each reached through a public getter and
 * setter pair. None of the accessors check or convert anything: every setter stores its argument
 * as given, and every getter returns the stored value or reference. Many numbers are kept next to
 * a separate String form, such as a price and its text. Nothing here derives one from the other,
 * so each must be set on its own. Fields never set keep the Java defaults: null for objects and
 * boxed values, 0 for numbers and false for booleans.
 */
package cn.jalmerel.bidding.bean.common;

import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.bean.home.BiddingProductBean;

import java.util.List;

/**
 * 最近浏览Bean对象补充
 */
public class BrowseBean {
    /**
     * Identifier fields are plain strings with no format check. id, tenderId, guid, keywordId and
     * enterpriseId are stored independently, so a caller that fills one still gets null from the
     * others until they are set too.
     */
    private String id;
    private String tenderId;
    private String title;
    private String address;//项目所在地
    private String guid;
    private String name;
    private String keywordId;
    private String keyword;
    private String enterpriseId;
    private String enterpriseName;
    private String operName;//法定代表人
    /**
     * Because this is an int, an object whose state was never set reads as 0, which the inline
     * comment maps to the not-monitored case; a missing value and an explicit 0 cannot be told
     * apart.
     */
    private int monitoringState;//监控状态 0:未监控  1:已监控
    private String docType;//文件类型
    private int docPage;//文件页数
    /**
     * registCapi and registCapiStr are independent fields. Setting the number to 500.0 leaves the
     * string null, and vice versa, because no setter touches the other field.
     */
    private double registCapi;
    private String registCapiStr;
    private int userBrowseCount;
    private int browseCount;
    private String startDate;
    private String cityId;
    private String cityName;
    /**
     * Stored by reference. The getter hands back this same list, so adding to it through the
     * getter changes what the bean holds. The value is null until a list is set.
     */
    private List<String> contactTelList;
    private String enterpriseStatus;
    private String tenderTitle;
    private String processName;
    private String auctionType;
    private String auctionTypeName;
    private String overTimeSignStr;
    /**
     * Transaction and auction times are doubles, while the purchase times further down are longs.
     * A double holds whole numbers exactly only up to 2^53 (9,007,199,254,740,992), so integral
     * values below that pass through unchanged.
     */
    private double transactionStartTime;
    private String transactionStartTimeStr;
    private double transactionEndTime;
    private String transactionEndTimeStr;
    /**
     * A primitive boolean, so it defaults to false rather than null when the source never supplies
     * it.
     */
    private boolean onlyOneFlag;
    private int winUnitCount;
    private int tenderUnitCount;
    /**
     * Declared as int rather than boolean, so the setter accepts any integer. A value such as 2 is
     * stored as is, even though the inline comment describes only 0 and 1.
     */
    private int appendixFileFlag;// 文件标识，1存在附件，0不存在附件
    /**
     * The only boxed numeric field in the class. It stays null until set, and unboxing that null
     * into an int throws NullPointerException, which the int fields here can never do.
     */
    private Integer transactionIndustry;
    private String transactionTypeName;
    private String transactionType;
    /**
     * Each price double has a matching ...Str field, for example transactionListingPrice and
     * transactionListingPriceStr. They are filled separately, so a caller that sets 1200.0 must
     * also set the text form if it wants one.
     */
    private double transactionListingPrice;
    private String transactionListingPriceStr;
    private double transactionStrikePrice;
    private String transactionStrikePriceStr;
    private double auctionEvaluatePrice;
    private String auctionEvaluatePriceStr;
    private double auctionStartPrice;
    private String auctionStartPriceStr;
    private double auctionStartTime;
    private String auctionStartTimeStr;
    private double auctionEndTime;
    private String auctionEndTimeStr;
    /**
     * One field is exposed through two getter names and two setter names further down. Writing
     * through either setter changes what both getters return.
     */
    private boolean isRead;
    /**
     * The field name starts with a capital letter, but the accessors are getBrowseTime and
     * setBrowseTime. Accessor-based property naming therefore yields browseTime, while anything
     * that maps by field name sees BrowseTime.
     */
    private String BrowseTime;
    /**
     * Capitalised like BrowseTime. The accessor-derived property name is attentionState, but the
     * field itself is AttentionState.
     */
    private int AttentionState;  //监控状态0: 未监控  1:监控中
    private  int agencyCount;
    private double agencyPrice ;
    private String agencyPriceStr;
    private String publishTime;
    /**
     * Elements are CompanyBean.BidUnitTypeListDTO. The nested class of the same simple name at the
     * end of this file is a separate type, so its instances cannot be placed in this list.
     */
    private List<CompanyBean.BidUnitTypeListDTO> bidUnitTypeList;
    private double tenderPrice;
    /**
     * The ...One fields (tenderPriceOne, winCountOne and the rest declared later) are separate
     * from their plain counterparts. Setting tenderPrice does not change tenderPriceOne.
     */
    private double tenderPriceOne;
    private String tenderPriceStr;
    private String tenderPriceOneStr;
    private String productNames;
    private int tenderCount;
    private int winCount;
    private int winCountOne;
    private double winPrice;
    private int projectPhaseId;
    private String projectPhaseName;

    public String getEnterpriseStatus() {
        return enterpriseStatus;
    }

    public void setEnterpriseStatus(String enterpriseStatus) {
        this.enterpriseStatus = enterpriseStatus;
    }

    public List<CompanyBean.BidUnitTypeListDTO> getBidUnitTypeList() {
        return bidUnitTypeList;
    }

    public void setBidUnitTypeList(List<CompanyBean.BidUnitTypeListDTO> bidUnitTypeList) {
        this.bidUnitTypeList = bidUnitTypeList;
    }

    public String getBrowseTime() {
        return BrowseTime;
    }

    public void setBrowseTime(String browseTime) {
        this.BrowseTime = browseTime;
    }

    public String getTenderTitle() {
        return tenderTitle;
    }

    public void setTenderTitle(String tenderTitle) {
        this.tenderTitle = tenderTitle;
    }

    public double getTenderPrice() {
        return tenderPrice;
    }

    public void setTenderPrice(double tenderPrice) {
        this.tenderPrice = tenderPrice;
    }

    public String getTenderPriceStr() {
        return tenderPriceStr;
    }

    public void setTenderPriceStr(String tenderPriceStr) {
        this.tenderPriceStr = tenderPriceStr;
    }

    public String getProductNames() {
        return productNames;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }

    public int getAgencyCount() {
        return agencyCount;
    }

    public void setAgencyCount(int agencyCount) {
        this.agencyCount = agencyCount;
    }

    public double getAgencyPrice() {
        return agencyPrice;
    }

    public void setAgencyPrice(double agencyPrice) {
        this.agencyPrice = agencyPrice;
    }

    public String getAgencyPriceStr() {
        return agencyPriceStr;
    }

    public void setAgencyPriceStr(String agencyPriceStr) {
        this.agencyPriceStr = agencyPriceStr;
    }

    public int getTenderCount() {
        return tenderCount;
    }

    public void setTenderCount(int tenderCount) {
        this.tenderCount = tenderCount;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * The getter is typed int, matching the primitive field. An unset state therefore reads as 0,
     * the not-monitored case in the field comment.
     */
    public  int getAttentionState() {
        return AttentionState;
    }

    /**
     * Assigns without this. because the parameter attentionState and the field AttentionState
     * differ in case, so the parameter does not shadow the field.
     */
    public void setAttentionState( int attentionState) {
        AttentionState = attentionState;
    }

    /**
     * isRead() and isIsRead() both return the same field. Under JavaBeans naming they define two
     * properties, read and isRead, that always hold the same value.
     */
    public boolean isRead() {
        return isRead;
    }

    public boolean isIsRead() {
        return isRead;
    }

    /**
     * This and setIsRead below both write the same field, so whichever of the two runs last
     * decides the value.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * A field with an is prefix whose accessors drop it. isDirectProcurement() and
     * setDirectProcurement() give the property name directProcurement, and it defaults to false.
     */
    private boolean isDirectProcurement;

    public boolean isDirectProcurement() {
        return isDirectProcurement;
    }

    public void setDirectProcurement(boolean directProcurement) {
        isDirectProcurement = directProcurement;
    }

    /**
     * Process and purchase counters are primitive ints, so values a source omits come back as 0
     * rather than null.
     */
    private int purchaseCount;
    private int processTypeId;
    private String processTypeName;
    private int processId;
    // LastAPIALLDataInfoVO
    private BiddingBean lastApiAllDataInfoVO;
    //订阅列表时间数据
    private int purchaseMonthTime;
    private String lastPurchaseTimeStr;

    private String addTime;
    private String telephone;
    // 集采列表
    private String predictionShowTime;
    /**
     * Purchase start and end are longs, unlike the double transaction and auction times. Copying
     * one kind into the other needs an explicit cast from double to long, which drops any
     * fractional part.
     */
    private long purchaseStartTime;
    private String purchaseStartTimeStr;
    private long purchaseEndTime;
    private String purchaseEndTimeStr;

    /**
     * Stored without range checks; any int is accepted and 0 is the default.
     */
    private int bidStatus;

    public int getBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public int getDocPage() {
        return docPage;
    }

    public void setDocPage(int docPage) {
        this.docPage = docPage;
    }

    public String getKeywordId() {
        return keywordId;
    }

    public int getUserBrowseCount() {
        return userBrowseCount;
    }

    public void setUserBrowseCount(int userBrowseCount) {
        this.userBrowseCount = userBrowseCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The getter returns docUrl, which is declared just below it. Java resolves instance fields
     * regardless of where they are declared in the class, so the order of fields and methods has
     * no effect here.
     */
    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    private String docUrl;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public int getMonitoringState() {
        return monitoringState;
    }

    public void setMonitoringState(int monitoringState) {
        this.monitoringState = monitoringState;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTenderId() {
        return tenderId;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRegistCapi() {
        return registCapi;
    }

    public void setRegistCapi(double registCapi) {
        this.registCapi = registCapi;
    }

    public String getRegistCapiStr() {
        return registCapiStr;
    }

    public void setRegistCapiStr(String registCapiStr) {
        this.registCapiStr = registCapiStr;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Returns the stored list itself, not a copy. Callers that sort or clear it change the bean's
     * contents, and callers must handle null when no list was set.
     */
    public List<String> getContactTelList() {
        return contactTelList;
    }

    public void setContactTelList(List<String> contactTelList) {
        this.contactTelList = contactTelList;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getAuctionTypeName() {
        return auctionTypeName;
    }

    public void setAuctionTypeName(String auctionTypeName) {
        this.auctionTypeName = auctionTypeName;
    }

    public double getTransactionStartTime() {
        return transactionStartTime;
    }

    public void setTransactionStartTime(double transactionStartTime) {
        this.transactionStartTime = transactionStartTime;
    }

    public String getTransactionStartTimeStr() {
        return transactionStartTimeStr;
    }

    public void setTransactionStartTimeStr(String transactionStartTimeStr) {
        this.transactionStartTimeStr = transactionStartTimeStr;
    }

    public double getTransactionEndTime() {
        return transactionEndTime;
    }

    public void setTransactionEndTime(double transactionEndTime) {
        this.transactionEndTime = transactionEndTime;
    }

    public String getTransactionEndTimeStr() {
        return transactionEndTimeStr;
    }

    public void setTransactionEndTimeStr(String transactionEndTimeStr) {
        this.transactionEndTimeStr = transactionEndTimeStr;
    }

    public String getOverTimeSignStr() {
        return overTimeSignStr;
    }

    public void setOverTimeSignStr(String overTimeSignStr) {
        this.overTimeSignStr = overTimeSignStr;
    }

    public boolean isOnlyOneFlag() {
        return onlyOneFlag;
    }

    public void setOnlyOneFlag(boolean onlyOneFlag) {
        this.onlyOneFlag = onlyOneFlag;
    }

    public int getWinUnitCount() {
        return winUnitCount;
    }

    public void setWinUnitCount(int winUnitCount) {
        this.winUnitCount = winUnitCount;
    }

    public int getTenderUnitCount() {
        return tenderUnitCount;
    }

    public void setTenderUnitCount(int tenderUnitCount) {
        this.tenderUnitCount = tenderUnitCount;
    }

    public int getAppendixFileFlag() {
        return appendixFileFlag;
    }

    public void setAppendixFileFlag(int appendixFileFlag) {
        this.appendixFileFlag = appendixFileFlag;
    }

    /**
     * Returns the boxed value, possibly null. Assigning the result straight to an int variable
     * throws NullPointerException when the field was never set.
     */
    public Integer getTransactionIndustry() {
        return transactionIndustry;
    }

    public void setTransactionIndustry(Integer transactionIndustry) {
        this.transactionIndustry = transactionIndustry;
    }

    public String getTransactionTypeName() {
        return transactionTypeName;
    }

    public void setTransactionTypeName(String transactionTypeName) {
        this.transactionTypeName = transactionTypeName;
    }

    public double getTransactionListingPrice() {
        return transactionListingPrice;
    }

    public void setTransactionListingPrice(double transactionListingPrice) {
        this.transactionListingPrice = transactionListingPrice;
    }

    public String getTransactionListingPriceStr() {
        return transactionListingPriceStr;
    }

    public void setTransactionListingPriceStr(String transactionListingPriceStr) {
        this.transactionListingPriceStr = transactionListingPriceStr;
    }

    public double getTransactionStrikePrice() {
        return transactionStrikePrice;
    }

    public void setTransactionStrikePrice(double transactionStrikePrice) {
        this.transactionStrikePrice = transactionStrikePrice;
    }

    public String getTransactionStrikePriceStr() {
        return transactionStrikePriceStr;
    }

    public void setTransactionStrikePriceStr(String transactionStrikePriceStr) {
        this.transactionStrikePriceStr = transactionStrikePriceStr;
    }

    /**
     * Backed by ext_agency, declared near the end of the class, next to the other ext_ string
     * fields.
     */
    public String getExt_agency() {
        return ext_agency;
    }

    public void setExt_agency(String ext_agency) {
        this.ext_agency = ext_agency;
    }

    public double getAuctionEvaluatePrice() {
        return auctionEvaluatePrice;
    }

    public void setAuctionEvaluatePrice(double auctionEvaluatePrice) {
        this.auctionEvaluatePrice = auctionEvaluatePrice;
    }

    public String getAuctionEvaluatePriceStr() {
        return auctionEvaluatePriceStr;
    }

    public void setAuctionEvaluatePriceStr(String auctionEvaluatePriceStr) {
        this.auctionEvaluatePriceStr = auctionEvaluatePriceStr;
    }

    public double getAuctionStartPrice() {
        return auctionStartPrice;
    }

    public void setAuctionStartPrice(double auctionStartPrice) {
        this.auctionStartPrice = auctionStartPrice;
    }

    public String getAuctionStartPriceStr() {
        return auctionStartPriceStr;
    }

    public void setAuctionStartPriceStr(String auctionStartPriceStr) {
        this.auctionStartPriceStr = auctionStartPriceStr;
    }

    public double getAuctionStartTime() {
        return auctionStartTime;
    }

    public void setAuctionStartTime(double auctionStartTime) {
        this.auctionStartTime = auctionStartTime;
    }

    public String getAuctionStartTimeStr() {
        return auctionStartTimeStr;
    }

    public void setAuctionStartTimeStr(String auctionStartTimeStr) {
        this.auctionStartTimeStr = auctionStartTimeStr;
    }

    public double getAuctionEndTime() {
        return auctionEndTime;
    }

    public void setAuctionEndTime(double auctionEndTime) {
        this.auctionEndTime = auctionEndTime;
    }

    public String getAuctionEndTimeStr() {
        return auctionEndTimeStr;
    }

    public void setAuctionEndTimeStr(String auctionEndTimeStr) {
        this.auctionEndTimeStr = auctionEndTimeStr;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * agencyPriceOne is a double with separate text forms in agencyPriceStrOne, agencyPriceOneNum
     * and agencyPriceOneUnit. None of them is updated by this setter.
     */
    public double getAgencyPriceOne() {
        return agencyPriceOne;
    }

    public void setAgencyPriceOne(double agencyPriceOne) {
        this.agencyPriceOne = agencyPriceOne;
    }

    /**
     * winPriceOne has two setters below, one taking double and one taking int; both end up in this
     * double field.
     */
    private double winPriceOne;

    private  String agencyPriceStrOne ;
    private double agencyPriceOne;
    private  String tenderPriceStrOne  ;
    private int bidCountOne;
    private int agencyCountOne;
    private int tenderCountOne;


    /**
     * Number and unit are held as two strings, for example a Num of "3.5" and a Unit alongside it.
     * Nothing here joins them or keeps them in step with the double price fields.
     */
    private String agencyPriceOneNum;
    private String agencyPriceOneUnit;
    private String winPriceOneNum;
    private String winPriceOneUnit;
    private int  bidCount;
    private int  businessProvinceCount;
    /**
     * A wildcard list, so the element type is not fixed. Readers get elements as Object and must
     * cast, and any List can be stored.
     */
    private List<?> productValueList;
    private String snapshoot_hithlight ;
    public String getPurchaseEndTimeStr() {
        return purchaseEndTimeStr;
    }

    public void setPurchaseEndTimeStr(String purchaseEndTimeStr) {
        this.purchaseEndTimeStr = purchaseEndTimeStr;
    }

    public String getTenderPriceOneStr() {
        return tenderPriceOneStr;
    }

    public void setTenderPriceOneStr(String tenderPriceOneStr) {
        this.tenderPriceOneStr = tenderPriceOneStr;
    }

    public String getAgencyPriceOneNum() {
        return agencyPriceOneNum;
    }

    public String getAgencyPriceOneUnit() {
        return agencyPriceOneUnit;
    }

    public void setAgencyPriceOneNum(String agencyPriceOneNum) {
        this.agencyPriceOneNum = agencyPriceOneNum;
    }

    public void setAgencyPriceOneUnit(String agencyPriceOneUnit) {
        this.agencyPriceOneUnit = agencyPriceOneUnit;
    }

    public String getWinPriceOneNum() {
        return winPriceOneNum;
    }

    public void setWinPriceOneNum(String winPriceOneNum) {
        this.winPriceOneNum = winPriceOneNum;
    }

    public String getWinPriceOneUnit() {
        return winPriceOneUnit;
    }

    public void setWinPriceOneUnit(String winPriceOneUnit) {
        this.winPriceOneUnit = winPriceOneUnit;
    }

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public int getBusinessProvinceCount() {
        return businessProvinceCount;
    }

    public void setBusinessProvinceCount(int businessProvinceCount) {
        this.businessProvinceCount = businessProvinceCount;
    }

    /**
     * Returns the same List<?> reference, and its elements can only be read as Object without a
     * cast.
     */
    public List<?> getProductValueList() {
        return productValueList;
    }

    /**
     * Accepts a list of any element type, for example List<String> or List<Integer>, because of
     * the wildcard.
     */
    public void setProductValueList(List<?> productValueList) {
        this.productValueList = productValueList;
    }

    public String getSnapshoot_hithlight() {
        return snapshoot_hithlight;
    }

    public void setSnapshoot_hithlight(String snapshoot_hithlight) {
        this.snapshoot_hithlight = snapshoot_hithlight;
    }

    public int getWinCountOne() {
        return winCountOne;
    }

    public void setWinCountOne(int winCountOne) {
        this.winCountOne = winCountOne;
    }

    public int getTenderCountOne() {
        return tenderCountOne;
    }

    public void setTenderCountOne(int tenderCountOne) {
        this.tenderCountOne = tenderCountOne;
    }

    public int getAgencyCountOne() {
        return agencyCountOne;
    }

    public void setAgencyCountOne(int agencyCountOne) {
        this.agencyCountOne = agencyCountOne;
    }

    public int getBidCountOne() {
        return bidCountOne;
    }

    public void setBidCountOne(int bidCountOne) {
        this.bidCountOne = bidCountOne;
    }

    public double getTenderPriceOne() {
        return tenderPriceOne;
    }

    public void setTenderPriceOne(double tenderPriceOne) {
        this.tenderPriceOne = tenderPriceOne;
    }

    public double getWinPriceOne() {
        return winPriceOne;
    }

    public void setWinPriceOne(double winPriceOne) {
        this.winPriceOne = winPriceOne;
    }

    /**
     * An int overload of the double setter. An int argument such as 3 picks this method and widens
     * to 3.0. A long argument such as 3L cannot narrow to int, so Java picks the double overload
     * instead.
     */
    public void setWinPriceOne(int winPriceOne) {
        this.winPriceOne = winPriceOne;
    }

    public String getAgencyPriceStrOne() {
        return agencyPriceStrOne;
    }

    public void setAgencyPriceStrOne(String agencyPriceStrOne) {
        this.agencyPriceStrOne = agencyPriceStrOne;
    }

    public String getTenderPriceStrOne() {
        return tenderPriceStrOne;
    }

    public void setTenderPriceStrOne(String tenderPriceStrOne) {
        this.tenderPriceStrOne = tenderPriceStrOne;
    }

    /**
     * Backed by biddingCountOne, declared further down. It is distinct from bidCountOne, so each
     * has its own accessors and value.
     */
    public int getBiddingCountOne() {
        return biddingCountOne;
    }

    public void setBiddingCountOne(int biddingCountOne) {
        this.biddingCountOne = biddingCountOne;
    }

    /**
     * Second setter for the same boolean that setRead writes, so isRead() and isIsRead() both
     * reflect whichever call came last.
     */
    public void setIsRead(boolean read) {
        isRead = read;
    }

    /**
     * Returns the nested BiddingBean instance itself, or null if setLastApiAllDataInfoVO was never
     * called.
     */
    public BiddingBean getLastApiAllDataInfoVO() {
        return lastApiAllDataInfoVO;
    }

    public void setLastApiAllDataInfoVO(BiddingBean lastApiAllDataInfoVO) {
        this.lastApiAllDataInfoVO = lastApiAllDataInfoVO;
    }

    public int getPurchaseMonthTime() {
        return purchaseMonthTime;
    }

    public void setPurchaseMonthTime(int purchaseMonthTime) {
        this.purchaseMonthTime = purchaseMonthTime;
    }

    /**
     * Declared here but used by getBiddingCountOne and setBiddingCountOne above. It defaults to 0
     * and is unrelated to bidCountOne.
     */
    private int biddingCountOne;
    public String getLastPurchaseTimeStr() {
        return lastPurchaseTimeStr;
    }

    public void setLastPurchaseTimeStr(String lastPurchaseTimeStr) {
        this.lastPurchaseTimeStr = lastPurchaseTimeStr;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public int getProcessTypeId() {
        return processTypeId;
    }

    public void setProcessTypeId(int processTypeId) {
        this.processTypeId = processTypeId;
    }

    public String getProcessTypeName() {
        return processTypeName;
    }

    public void setProcessTypeName(String processTypeName) {
        this.processTypeName = processTypeName;
    }

    public int getProcessId() {
        return processId;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }


    /**
     * Reads winPriceStr, a field declared later in the class. It is independent of the double
     * winPrice and of winPriceStrOne and winPriceOneStr.
     */
    public String getWinPriceStr() {
        return winPriceStr;
    }

    public void setWinPriceStr(String winPriceStr) {
        this.winPriceStr = winPriceStr;
    }

    public String getProjectBudgetStr() {
        return projectBudgetStr;
    }

    public void setProjectBudgetStr(String projectBudgetStr) {
        this.projectBudgetStr = projectBudgetStr;
    }

    public int getProjectPhaseId() {
        return projectPhaseId;
    }

    public void setProjectPhaseId(int projectPhaseId) {
        this.projectPhaseId = projectPhaseId;
    }

    public String getProjectPhaseName() {
        return projectPhaseName;
    }

    public void setProjectPhaseName(String projectPhaseName) {
        this.projectPhaseName = projectPhaseName;
    }

    /**
     * The four contact counters (win, agency, tender, enterprise) are separate ints with no total
     * kept anywhere, and each defaults to 0.
     */
    public int getWinContactCount() {
        return winContactCount;
    }

    public void setWinContactCount(int winContactCount) {
        this.winContactCount = winContactCount;
    }

    public int getAgencyContactCount() {
        return agencyContactCount;
    }

    public void setAgencyContactCount(int agencyContactCount) {
        this.agencyContactCount = agencyContactCount;
    }

    public int getTenderContactCount() {
        return tenderContactCount;
    }

    public void setTenderContactCount(int tenderContactCount) {
        this.tenderContactCount = tenderContactCount;
    }

    public int getEnterpriseContactCount() {
        return enterpriseContactCount;
    }

    public void setEnterpriseContactCount(int enterpriseContactCount) {
        this.enterpriseContactCount = enterpriseContactCount;
    }

    /**
     * Tender and win rankings are two separate lists of BiddingProductBean. Each getter returns
     * its own stored reference, which is null until set.
     */
    public List<BiddingProductBean> getProductTenderRankingList() {
        return productTenderRankingList;
    }

    public void setProductTenderRankingList(List<BiddingProductBean> productTenderRankingList) {
        this.productTenderRankingList = productTenderRankingList;
    }

    public List<BiddingProductBean> getProductWinRankingList() {
        return productWinRankingList;
    }

    public void setProductWinRankingList(List<BiddingProductBean> productWinRankingList) {
        this.productWinRankingList = productWinRankingList;
    }

    /**
     * The ext_ strings are plain values with no link to the counts or price fields. Each is null
     * until its setter runs.
     */
    private String ext_winCompany ;
    private String ext_tender ;
    private String projectBudgetStr ;
    private String winPriceStr ;
    private int winContactCount ;
    private int agencyContactCount ;
    private int tenderContactCount ;
    private int enterpriseContactCount ;
    private List<BiddingProductBean> productTenderRankingList ;
    private List<BiddingProductBean> productWinRankingList ;




    public String getExt_winCompany() {
        return ext_winCompany;
    }

    public void setExt_winCompany(String ext_winCompany) {
        this.ext_winCompany = ext_winCompany;
    }

    public String getExt_tender() {
        return ext_tender;
    }

    public void setExt_tender(String ext_tender) {
        this.ext_tender = ext_tender;
    }

    /**
     * winPriceStrOne and winPriceOneStr are two distinct fields with separate accessors. Writing
     * one leaves the other unchanged.
     */
    private String winPriceStrOne ;
    private String winPriceOneStr;

    private String ext_agency;

    public double getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(double winPrice) {
        this.winPrice = winPrice;
    }

    /**
     * Like setWinPriceOne(int), this overload widens its argument. setWinPrice(250) stores 250.0,
     * while setWinPrice(250L) resolves to the double overload.
     */
    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
    }

    public String getWinPriceStrOne() {
        return winPriceStrOne;
    }

    public void setWinPriceStrOne(String winPriceStrOne) {
        this.winPriceStrOne = winPriceStrOne;
    }

    public String getWinPriceOneStr() {
        return winPriceOneStr;
    }

    public void setWinPriceOneStr(String winPriceOneStr) {
        this.winPriceOneStr = winPriceOneStr;
    }

    /**
     * Kept as text; there is no numeric counterpart for this value.
     */
    public String getPredictionShowTime() {
        return predictionShowTime;
    }

    public void setPredictionShowTime(String predictionShowTime) {
        this.predictionShowTime = predictionShowTime;
    }

    public long getPurchaseStartTime() {
        return purchaseStartTime;
    }

    public void setPurchaseStartTime(long purchaseStartTime) {
        this.purchaseStartTime = purchaseStartTime;
    }

    public String getPurchaseStartTimeStr() {
        return purchaseStartTimeStr;
    }

    public void setPurchaseStartTimeStr(String purchaseStartTimeStr) {
        this.purchaseStartTimeStr = purchaseStartTimeStr;
    }

    public long getPurchaseEndTime() {
        return purchaseEndTime;
    }

    /**
     * No ordering check against purchaseStartTime, so an end time earlier than the start is stored
     * without complaint.
     */
    public void setPurchaseEndTime(long purchaseEndTime) {
        this.purchaseEndTime = purchaseEndTime;
    }

    /**
     * A static nested holder pairing a display name with an int type code. Being static, it can be
     * created without a BrowseBean instance, as new BrowseBean.BidUnitTypeListDTO().
     */
    public static class BidUnitTypeListDTO {
        private String name;
        /**
         * Any int is accepted; an unset type reads as 0.
         */
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
