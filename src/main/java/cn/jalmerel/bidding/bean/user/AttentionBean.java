/*
 * Holds one entry of a user's followed-records list as a mutable bean. Every field is private and
 * is reached only through getters and setters that read or write it directly, with no validation,
 * conversion or defaulting. Many values come twice, as a number and a matching String field
 * (winPrice and winPriceStr, projectBudget and projectBudgetStr, and the auction and transaction
 * times). No setter updates the partner field, so whoever fills the bean must keep each pair in
 * step. Primitive fields start at 0 or false and reference fields at null, so an unset count
 * cannot be told apart from a real zero. AttentionRoot carries this bean as the info of each page
 * entry, and the bean itself embeds a BiddingBean and a list of CompanyBean.BidUnitTypeListDTO.
 */
package cn.jalmerel.bidding.bean.user;

import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyBean;

import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists. An instance starts empty
 * and is filled field by field through the setters, in any order, because no setter reads another
 * field.
 */
public class AttentionBean {

    /**
     * Kept as a String and not a number, so ids are compared and passed on as text. It is a
     * separate value from guid, keywordId, enterpriseId and tenderId; setting one never touches
     * the others.
     */
    private String id;
    private String title;

    private String auctionType;//拍卖类型ID
    private String auctionTypeName;//拍卖类型名称
    private String transactionType;//成交类别
    private String transactionTypeName;//成交类别名称
    /**
     * Held as a primitive int, like processTypeId, so an entry that never had a phase set reads 0,
     * the same as a real id of 0.
     */
    private int projectPhaseId;//项目阶段ID
    private int processTypeId;//阶段分类ID

    private String guid;

    private String keyword;//搜索关键词
    private String keywordId;

    private String startDate;//数据时间范围开始
    private String publishTime;//发布时间
    /**
     * This is the only boxed number in the bean. Unlike the int and double fields, it stays null
     * when never set, and unboxing it into an int without a null check throws
     * NullPointerException.
     */
    private Integer transactionIndustry;//行业类型

    private String projectPhaseName;
    /**
     * The four counts with the One suffix are separate fields from bidCount, tenderCount and
     * winCount declared further down. Setting one never changes its counterpart, so code that
     * needs both must set both.
     */
    private int bidCountOne;
    private int tenderCountOne;
    private int winCountOne;
    private int biddingCountOne;
    private int purchaseCount;
    /**
     * The double and its String twin are independent. For example, after setWinPrice(1500.0) on a
     * fresh bean, getWinPriceStr() still returns null until setWinPriceStr is called. tenderPrice
     * and tenderPriceStr behave the same way.
     */
    private double winPrice;
    private String winPriceStr;
    private double tenderPrice;
    private String tenderPriceStr;
    private String enterpriseId;
    private String enterpriseName;
    private String processName;//项目阶段名称
    private int cityId;//城市ID
    private String cityName;//城市名称
    /**
     * The element type is the nested BidUnitTypeListDTO class of CompanyBean, so a change to that
     * class changes what this list holds. The field is null, not an empty list, until
     * setBidUnitTypeList runs.
     */
    private List<CompanyBean.BidUnitTypeListDTO> bidUnitTypeList;
    private String tenderTitle;//标的标题
    /**
     * The setter stores the list it is given and the getter hands back that same object. Edits
     * made through either reference therefore show up in the bean.
     */
    private List<String> contactTelList;
    private int tenderUnitCount;//标的参加单位数量
    private int winUnitCount;//标的中标单位数量
    private int bidCount;//参加单位数量
    private int tenderCount;//招标单位数量
    /**
     * The strike price, the listing price and their String forms are four independent fields. The
     * bean never compares the two prices or formats either one into its text field.
     */
    private double transactionStrikePrice;//成交价格
    private String transactionStrikePriceStr;
    private double transactionListingPrice;//转让价格
    private String transactionListingPriceStr;
    private String processTypeName;
    private int winCount;//中标企业数量
    /**
     * Declared long, unlike the auction and transaction times, which are double. The text forms
     * live in purchaseStartTimeStr and purchaseEndTimeStr and are never produced from these
     * numbers here.
     */
    private long purchaseStartTime;//预测开始时间
    private long purchaseEndTime;//预测结束时间
    private String lastPurchaseTimeStr;//最后采购时间文字
    private String purchaseStartTimeStr;//预测开始时间
    private String purchaseEndTimeStr;//预测结束时间
    /**
     * A plain int with no link to lastPurchaseTimeStr. Updating the count does not rewrite the
     * text, and the reverse is also true.
     */
    private int purchaseMonthTime;//最后采购时间天数
    private double projectBudget;//项目预算
    private String projectBudgetStr;
    /**
     * The auction and transaction times are doubles, and a double holds whole numbers exactly only
     * up to 2^53 (9,007,199,254,740,992). Any larger whole number may lose its low digits when
     * stored here.
     */
    private double auctionEndTime;//拍卖结束时间
    private String auctionEndTimeStr;
    private double auctionEvaluatePrice;//拍卖评估价
    private String auctionEvaluatePriceStr;
    private double auctionStartPrice;//拍卖起始价
    private String auctionStartPriceStr;
    private double auctionStartTime;//拍卖开始时间
    private String auctionStartTimeStr;
    private double transactionEndTime;//成交结束时间
    private String transactionEndTimeStr;
    private double transactionStartTime;//成交开始时间
    private String transactionStartTimeStr;//成交开始时间
    /**
     * The capital amount and registCapiStr are two independent fields. Nothing here parses the
     * text into the number or formats the number into the text.
     */
    private double registCapi;//注册资本
    private String registCapiStr;
    /**
     * With the wildcard element type, readers get elements only as Object and must cast them.
     * Through the List<?> reference the getter returns, only null can be added.
     */
    private List<?> productValueList;
    private String operName;
    private String enterpriseStatus;//企业状态
    private int enterpriseContactCount;//单位联系方式数量
    private int businessProvinceCount;//营业省份数量
    private int processId;
    private int browseCount;
    /**
     * One field sits behind two getter names, isIsRead and isRead, and two setter names, setIsRead
     * and setRead. All four read or write this same field, so either naming convention reaches the
     * same value.
     */
    private boolean isRead;
    /**
     * The field name starts with a capital letter while its accessors are getBrowseTime and
     * setBrowseTime. A mapper that works on fields would see the key BrowseTime, and one that
     * works on getters would see browseTime.
     */
    private String BrowseTime;//浏览时间
    private String addTime;//关注时间
    /**
     * Capitalised like BrowseTime. setAttentionState assigns it without this. and relies on its
     * lower-case parameter name differing from the field. If the field were renamed to
     * attentionState, that assignment would write the parameter to itself and the field would stay
     * 0.
     */
    private int AttentionState;//关注状态
    /**
     * Plain String holders stored exactly as given, with no formatting applied. Their names are
     * used as they stand in the accessor names, so renaming a field means renaming its getter and
     * setter too.
     */
    private String snapshoot_hithlight;
    private String docUrl;
    /**
     * An int, so an entry with no page set reads 0.
     */
    private int docPage;
    private String docType;
    private String predictionShowTime;
    private String ext_tender;
    private String ext_winCompany;
    private String name;
    private String tenderId;
    /**
     * Holds a whole BiddingBean by reference. It is null until set, so readers must check it
     * before reaching into its fields.
     */
    private BiddingBean lastApiAllDataInfoVO;

    /**
     * Each getter returns its field exactly as stored: primitives by value, and Strings and Lists
     * as the same objects the setters received.
     */
    public String getAddTime() {
        return addTime;
    }

    /**
     * Returns 0 when no state was ever set, because the backing field is a primitive int.
     */
    public int getAttentionState() {
        return AttentionState;
    }

    public double getAuctionEndTime() {
        return auctionEndTime;
    }

    public String getAuctionEndTimeStr() {
        return auctionEndTimeStr;
    }

    public double getAuctionEvaluatePrice() {
        return auctionEvaluatePrice;
    }

    public String getAuctionEvaluatePriceStr() {
        return auctionEvaluatePriceStr;
    }

    public double getAuctionStartPrice() {
        return auctionStartPrice;
    }

    public String getAuctionStartPriceStr() {
        return auctionStartPriceStr;
    }

    public double getAuctionStartTime() {
        return auctionStartTime;
    }

    public String getAuctionStartTimeStr() {
        return auctionStartTimeStr;
    }

    public String getAuctionType() {
        return auctionType;
    }

    public String getAuctionTypeName() {
        return auctionTypeName;
    }

    public int getBidCount() {
        return bidCount;
    }

    public int getBidCountOne() {
        return bidCountOne;
    }

    /**
     * Returns the stored list itself, or null if setBidUnitTypeList was never called. Callers
     * iterating it need a null check.
     */
    public List<CompanyBean.BidUnitTypeListDTO> getBidUnitTypeList() {
        return bidUnitTypeList;
    }

    public int getBiddingCountOne() {
        return biddingCountOne;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getBrowseTime() {
        return BrowseTime;
    }

    public int getBusinessProvinceCount() {
        return businessProvinceCount;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public List<String> getContactTelList() {
        return contactTelList;
    }

    public int getDocPage() {
        return docPage;
    }

    public String getDocType() {
        return docType;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public int getEnterpriseContactCount() {
        return enterpriseContactCount;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseStatus() {
        return enterpriseStatus;
    }

    public String getExt_tender() {
        return ext_tender;
    }

    public String getExt_winCompany() {
        return ext_winCompany;
    }

    public String getGuid() {
        return guid;
    }

    public String getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getKeywordId() {
        return keywordId;
    }

    /**
     * Returns null until setLastApiAllDataInfoVO has been called.
     */
    public BiddingBean getLastApiAllDataInfoVO() {
        return lastApiAllDataInfoVO;
    }

    public String getLastPurchaseTimeStr() {
        return lastPurchaseTimeStr;
    }

    public String getName() {
        return name;
    }

    public String getOperName() {
        return operName;
    }

    public String getPredictionShowTime() {
        return predictionShowTime;
    }

    public int getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public int getProcessTypeId() {
        return processTypeId;
    }

    public String getProcessTypeName() {
        return processTypeName;
    }

    /**
     * Elements come back typed only as Object, so callers must cast them to whatever type they
     * expect.
     */
    public List<?> getProductValueList() {
        return productValueList;
    }

    public double getProjectBudget() {
        return projectBudget;
    }

    public String getProjectBudgetStr() {
        return projectBudgetStr;
    }

    public int getProjectPhaseId() {
        return projectPhaseId;
    }

    public String getProjectPhaseName() {
        return projectPhaseName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public long getPurchaseEndTime() {
        return purchaseEndTime;
    }

    public String getPurchaseEndTimeStr() {
        return purchaseEndTimeStr;
    }

    public int getPurchaseMonthTime() {
        return purchaseMonthTime;
    }

    public long getPurchaseStartTime() {
        return purchaseStartTime;
    }

    public String getPurchaseStartTimeStr() {
        return purchaseStartTimeStr;
    }

    public double getRegistCapi() {
        return registCapi;
    }

    public String getRegistCapiStr() {
        return registCapiStr;
    }

    public String getSnapshoot_hithlight() {
        return snapshoot_hithlight;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTenderCount() {
        return tenderCount;
    }

    public int getTenderCountOne() {
        return tenderCountOne;
    }

    public String getTenderId() {
        return tenderId;
    }

    public double getTenderPrice() {
        return tenderPrice;
    }

    public String getTenderPriceStr() {
        return tenderPriceStr;
    }

    public String getTenderTitle() {
        return tenderTitle;
    }

    public int getTenderUnitCount() {
        return tenderUnitCount;
    }

    public String getTitle() {
        return title;
    }

    public double getTransactionEndTime() {
        return transactionEndTime;
    }

    public String getTransactionEndTimeStr() {
        return transactionEndTimeStr;
    }

    /**
     * May return null. Assigning the result to an int unboxes it and throws NullPointerException
     * when the value is absent.
     */
    public Integer getTransactionIndustry() {
        return transactionIndustry;
    }

    public double getTransactionListingPrice() {
        return transactionListingPrice;
    }

    public String getTransactionListingPriceStr() {
        return transactionListingPriceStr;
    }

    public double getTransactionStartTime() {
        return transactionStartTime;
    }

    public String getTransactionStartTimeStr() {
        return transactionStartTimeStr;
    }

    public double getTransactionStrikePrice() {
        return transactionStrikePrice;
    }

    public String getTransactionStrikePriceStr() {
        return transactionStrikePriceStr;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTransactionTypeName() {
        return transactionTypeName;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getWinCountOne() {
        return winCountOne;
    }

    public double getWinPrice() {
        return winPrice;
    }

    public String getWinPriceStr() {
        return winPriceStr;
    }

    public int getWinUnitCount() {
        return winUnitCount;
    }

    /**
     * Returns the same isRead field as isRead(). The two names exist side by side and always
     * agree.
     */
    public boolean isIsRead() {
        return isRead;
    }

    /**
     * Reads the same field as isIsRead(), so both getters report the last value written by either
     * setIsRead or setRead.
     */
    public boolean isRead() {
        return isRead;
    }

    /**
     * Each setter stores its argument as given, with no null, range or format check. Setters
     * return void, so calls cannot be chained.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * The unqualified assignment reaches the capitalised AttentionState field only because the
     * parameter is spelled attentionState. Matching the case of the two names would break it.
     */
    public void setAttentionState(int attentionState) {
        AttentionState = attentionState;
    }

    public void setAuctionEndTime(double auctionEndTime) {
        this.auctionEndTime = auctionEndTime;
    }

    public void setAuctionEndTimeStr(String auctionEndTimeStr) {
        this.auctionEndTimeStr = auctionEndTimeStr;
    }

    public void setAuctionEvaluatePrice(double auctionEvaluatePrice) {
        this.auctionEvaluatePrice = auctionEvaluatePrice;
    }

    public void setAuctionEvaluatePriceStr(String auctionEvaluatePriceStr) {
        this.auctionEvaluatePriceStr = auctionEvaluatePriceStr;
    }

    public void setAuctionStartPrice(double auctionStartPrice) {
        this.auctionStartPrice = auctionStartPrice;
    }

    public void setAuctionStartPriceStr(String auctionStartPriceStr) {
        this.auctionStartPriceStr = auctionStartPriceStr;
    }

    public void setAuctionStartTime(double auctionStartTime) {
        this.auctionStartTime = auctionStartTime;
    }

    public void setAuctionStartTimeStr(String auctionStartTimeStr) {
        this.auctionStartTimeStr = auctionStartTimeStr;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public void setAuctionTypeName(String auctionTypeName) {
        this.auctionTypeName = auctionTypeName;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public void setBidCountOne(int bidCountOne) {
        this.bidCountOne = bidCountOne;
    }

    public void setBidUnitTypeList(List<CompanyBean.BidUnitTypeListDTO> bidUnitTypeList) {
        this.bidUnitTypeList = bidUnitTypeList;
    }

    public void setBiddingCountOne(int biddingCountOne) {
        this.biddingCountOne = biddingCountOne;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    /**
     * Works like setAttentionState: the parameter browseTime differs in case from the field
     * BrowseTime, which is the only reason the bare assignment hits the field.
     */
    public void setBrowseTime(String browseTime) {
        BrowseTime = browseTime;
    }

    public void setBusinessProvinceCount(int businessProvinceCount) {
        this.businessProvinceCount = businessProvinceCount;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactTelList(List<String> contactTelList) {
        this.contactTelList = contactTelList;
    }

    public void setDocPage(int docPage) {
        this.docPage = docPage;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setEnterpriseContactCount(int enterpriseContactCount) {
        this.enterpriseContactCount = enterpriseContactCount;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseStatus(String enterpriseStatus) {
        this.enterpriseStatus = enterpriseStatus;
    }

    public void setExt_tender(String ext_tender) {
        this.ext_tender = ext_tender;
    }

    public void setExt_winCompany(String ext_winCompany) {
        this.ext_winCompany = ext_winCompany;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the same field as setRead. Whichever of the two is called last decides what both
     * getters return.
     */
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }

    public void setLastApiAllDataInfoVO(BiddingBean lastApiAllDataInfoVO) {
        this.lastApiAllDataInfoVO = lastApiAllDataInfoVO;
    }

    public void setLastPurchaseTimeStr(String lastPurchaseTimeStr) {
        this.lastPurchaseTimeStr = lastPurchaseTimeStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public void setPredictionShowTime(String predictionShowTime) {
        this.predictionShowTime = predictionShowTime;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProcessTypeId(int processTypeId) {
        this.processTypeId = processTypeId;
    }

    public void setProcessTypeName(String processTypeName) {
        this.processTypeName = processTypeName;
    }

    public void setProductValueList(List<?> productValueList) {
        this.productValueList = productValueList;
    }

    public void setProjectBudget(double projectBudget) {
        this.projectBudget = projectBudget;
    }

    public void setProjectBudgetStr(String projectBudgetStr) {
        this.projectBudgetStr = projectBudgetStr;
    }

    public void setProjectPhaseId(int projectPhaseId) {
        this.projectPhaseId = projectPhaseId;
    }

    public void setProjectPhaseName(String projectPhaseName) {
        this.projectPhaseName = projectPhaseName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    /**
     * Nothing here relates this value to purchaseStartTime, so an end earlier than the start is
     * stored as given.
     */
    public void setPurchaseEndTime(long purchaseEndTime) {
        this.purchaseEndTime = purchaseEndTime;
    }

    public void setPurchaseEndTimeStr(String purchaseEndTimeStr) {
        this.purchaseEndTimeStr = purchaseEndTimeStr;
    }

    public void setPurchaseMonthTime(int purchaseMonthTime) {
        this.purchaseMonthTime = purchaseMonthTime;
    }

    public void setPurchaseStartTime(long purchaseStartTime) {
        this.purchaseStartTime = purchaseStartTime;
    }

    public void setPurchaseStartTimeStr(String purchaseStartTimeStr) {
        this.purchaseStartTimeStr = purchaseStartTimeStr;
    }

    /**
     * Writes isRead through the parameter name read. It is interchangeable with setIsRead.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setRegistCapi(double registCapi) {
        this.registCapi = registCapi;
    }

    public void setRegistCapiStr(String registCapiStr) {
        this.registCapiStr = registCapiStr;
    }

    public void setSnapshoot_hithlight(String snapshoot_hithlight) {
        this.snapshoot_hithlight = snapshoot_hithlight;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTenderCount(int tenderCount) {
        this.tenderCount = tenderCount;
    }

    public void setTenderCountOne(int tenderCountOne) {
        this.tenderCountOne = tenderCountOne;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }

    public void setTenderPrice(double tenderPrice) {
        this.tenderPrice = tenderPrice;
    }

    public void setTenderPriceStr(String tenderPriceStr) {
        this.tenderPriceStr = tenderPriceStr;
    }

    public void setTenderTitle(String tenderTitle) {
        this.tenderTitle = tenderTitle;
    }

    public void setTenderUnitCount(int tenderUnitCount) {
        this.tenderUnitCount = tenderUnitCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionEndTime(double transactionEndTime) {
        this.transactionEndTime = transactionEndTime;
    }

    public void setTransactionEndTimeStr(String transactionEndTimeStr) {
        this.transactionEndTimeStr = transactionEndTimeStr;
    }

    /**
     * Accepts null, which clears the industry back to its unset state. An int argument is boxed
     * automatically.
     */
    public void setTransactionIndustry(Integer transactionIndustry) {
        this.transactionIndustry = transactionIndustry;
    }

    public void setTransactionListingPrice(double transactionListingPrice) {
        this.transactionListingPrice = transactionListingPrice;
    }

    public void setTransactionListingPriceStr(String transactionListingPriceStr) {
        this.transactionListingPriceStr = transactionListingPriceStr;
    }

    public void setTransactionStartTime(double transactionStartTime) {
        this.transactionStartTime = transactionStartTime;
    }

    public void setTransactionStartTimeStr(String transactionStartTimeStr) {
        this.transactionStartTimeStr = transactionStartTimeStr;
    }

    public void setTransactionStrikePrice(double transactionStrikePrice) {
        this.transactionStrikePrice = transactionStrikePrice;
    }

    public void setTransactionStrikePriceStr(String transactionStrikePriceStr) {
        this.transactionStrikePriceStr = transactionStrikePriceStr;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionTypeName(String transactionTypeName) {
        this.transactionTypeName = transactionTypeName;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public void setWinCountOne(int winCountOne) {
        this.winCountOne = winCountOne;
    }

    /**
     * Updates only the double. winPriceStr keeps its previous text until setWinPriceStr is called.
     */
    public void setWinPrice(double winPrice) {
        this.winPrice = winPrice;
    }

    public void setWinPriceStr(String winPriceStr) {
        this.winPriceStr = winPriceStr;
    }

    public void setWinUnitCount(int winUnitCount) {
        this.winUnitCount = winUnitCount;
    }
}
