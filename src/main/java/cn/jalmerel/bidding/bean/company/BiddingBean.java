/*
 * Holds one bidding record as a serializable set of mutable properties, each read and written only
 * through its own getter and setter, with no validation, conversion or cross-field logic anywhere
 * in the class. Many values come in pairs or triples, such as a numeric time or price beside a
 * matching Str text, or projectBudget beside projectBudgetDouble. The class never derives one
 * member of such a group from another, so whoever fills the bean must set each member to keep them
 * consistent. Any field left unset keeps the Java default: null for String, Integer and List, 0
 * for int, long and double, false for boolean.
 */
package cn.jalmerel.bidding.bean.company;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable means every non-null field value must itself be serializable when the
 * bean is written out. Strings, primitives and Integer always are, so only productValueList can
 * make that fail. No serialVersionUID is declared, so the JVM computes one from the class shape,
 * and adding, removing or retyping a field changes it. Streams written before such a change then
 * fail to read back with InvalidClassException.
 */
public class BiddingBean implements Serializable {

    /**
     * addTime and addTimeLong are independent copies; setting one leaves the other untouched, so a
     * caller comparing beans by the long and showing the String must fill both.
     */
    private String addTime;
    private long addTimeLong;
    private String addTimeNote;
    private String agencyGuid;
    private int appendixFileFlag;
    /**
     * The field name starts with a capital letter, but the accessors are still getAttentionState
     * and setAttentionState, so JavaBeans introspection reports the property as attentionState. A
     * rename to lower case must keep those method names to stay compatible with callers.
     */
    private int AttentionState;
    /**
     * The auction, purchase, overtime and transaction times are held as double, while addTimeLong
     * and publishTimeLong are long, and each has a separate Str text. Nothing here converts
     * between the numeric and text forms, so a default 0.0 can sit beside a filled-in Str value.
     */
    private double auctionEndTime;
    private String auctionEndTimeStr;
    /**
     * Each numeric price is paired with a Str field of the same stem. Setting 1500.0 through
     * setAuctionEvaluatePrice leaves auctionEvaluatePriceStr null until its own setter is called.
     */
    private double auctionEvaluatePrice;
    private String auctionEvaluatePriceStr;
    private double auctionStartPrice;
    private String auctionStartPriceStr;
    private double auctionStartTime;
    private String auctionStartTimeStr;
    private String auctionType;
    private String auctionTypeName;
    /**
     * The int codes and flags here (bidStatus, dataType, appendixFileFlag and the like) are stored
     * exactly as given. Nothing checks them against a range, so any int, negative ones included,
     * is accepted and read back unchanged.
     */
    private int bidStatus;
    private String bidUnitTypeName;
    private int browseCount;
    /**
     * Like AttentionState, this capitalised field is reached through getBrowseTime and
     * setBrowseTime, which give the property name browseTime.
     */
    private String BrowseTime;
    private int cityId;
    private String cityName;
    private String contactTel;
    private int contactTelTypeNum;
    private String contractPeriod;
    private String contractPeriodEndTimeStr;
    private String contractPeriodStartTimeStr;
    private int dataType;
    /**
     * The capitalised field is exposed as the property detailHtmlContentUrl through
     * getDetailHtmlContentUrl and setDetailHtmlContentUrl.
     */
    private String DetailHtmlContentUrl;
    private String enterpriseId;
    private String enterpriseName;
    private String ext_agency;
    private String ext_tender;
    private String ext_winCompany;
    private String id;
    /**
     * The boolean fields named with an is prefix get accessors that drop or repeat it.
     * isDirectProcurement is reached through isDirectProcurement() and setDirectProcurement,
     * giving the bean property directProcurement. isGoToEntByName works the same way and gives the
     * property goToEntByName.
     */
    private boolean isDirectProcurement;
    private boolean isGoToEntByName;
    /**
     * isRead is reached through isIsRead() and setIsRead, so the bean property is isRead. That
     * differs from the pattern used for isDirectProcurement, and any code that maps properties by
     * name must use these exact spellings.
     */
    private boolean isRead;
    private String keyword;
    private String keywordId;
    private String lastPurchaseTimeStr;
    private int linkId;
    private boolean onlyOneFlag;
    private double overTimeBid;
    private String overTimeBidStr;
    private double overTimeSign;
    private String overTimeSignStr;
    private String predictionShowTime;
    private int processId;
    private String processName;
    private int processTypeId;
    private String processTypeName;
    private String productClassify;
    private String productNames;
    private String productValues;
    /**
     * projectBudget and projectBudgetDouble are both double and are kept separately. A value set
     * through one setter is not copied to the other or to projectBudgetStr.
     */
    private double projectBudget;
    private double projectBudgetDouble;
    private String projectBudgetStr;
    private String projectNumber;
    private int projectPhaseId;
    private String projectPhaseName;
    private String publishTime;
    private long publishTimeLong;
    private int purchaseCount;
    private double purchaseEndTime;
    private String purchaseEndTimeStr;
    private int purchaseMonthTime;
    private double purchaseStartTime;
    private String purchaseStartTimeStr;
    private int queryDataType;
    private int repeatDataPriority;
    private int siteId;
    private String snapshoot_hithlight;
    private int subMonFlag;
    private String tenderGuid;
    private String title;
    private double transactionEndTime;
    private String transactionEndTimeStr;
    /**
     * transactionIndustry is the only boxed numeric field, so it can hold null, and that is its
     * value until set. Code unboxing getTransactionIndustry() into an int will throw
     * NullPointerException in that case.
     */
    private Integer transactionIndustry;
    private double transactionListingPrice;
    private String transactionListingPriceStr;
    private double transactionStartTime;
    private String transactionStartTimeStr;
    private double transactionStrikePrice;
    private String transactionStrikePriceStr;
    private String transactionType;
    private String transactionTypeName;
    private int userBrowseCount;
    private int winCandidateCount;
    private String winCandidateFirst;
    private String winCandidateFirstGuid;
    private String winCompanyGuid;
    /**
     * winPrice and winPriceDouble are separate double fields with the same type; neither setter
     * touches the other or winPriceStr.
     */
    private double winPrice;
    private double winPriceDouble;
    private String winPriceStr;
    /**
     * The wildcard element type means any reader gets elements only as Object. On serialization
     * every element must be Serializable, or ObjectOutputStream throws NotSerializableException
     * for the whole bean.
     */
    private List<?> productValueList;

    public String getAddTime() {
        return addTime;
    }

    public long getAddTimeLong() {
        return addTimeLong;
    }

    public String getAddTimeNote() {
        return addTimeNote;
    }

    public String getAgencyGuid() {
        return agencyGuid;
    }

    public int getAppendixFileFlag() {
        return appendixFileFlag;
    }

    /**
     * Reads the capitalised AttentionState field; returns 0 if no value was ever set.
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

    public int getBidStatus() {
        return bidStatus;
    }

    public String getBidUnitTypeName() {
        return bidUnitTypeName;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    /**
     * Returns the capitalised BrowseTime field, which is null until setBrowseTime is called.
     */
    public String getBrowseTime() {
        return BrowseTime;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public int getContactTelTypeNum() {
        return contactTelTypeNum;
    }

    public String getContractPeriod() {
        return contractPeriod;
    }

    public String getContractPeriodEndTimeStr() {
        return contractPeriodEndTimeStr;
    }

    public String getContractPeriodStartTimeStr() {
        return contractPeriodStartTimeStr;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Returns the capitalised DetailHtmlContentUrl field as stored, with no check that it is well
     * formed.
     */
    public String getDetailHtmlContentUrl() {
        return DetailHtmlContentUrl;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getExt_agency() {
        return ext_agency;
    }

    public String getExt_tender() {
        return ext_tender;
    }

    public String getExt_winCompany() {
        return ext_winCompany;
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

    public String getLastPurchaseTimeStr() {
        return lastPurchaseTimeStr;
    }

    public int getLinkId() {
        return linkId;
    }

    public double getOverTimeBid() {
        return overTimeBid;
    }

    public String getOverTimeBidStr() {
        return overTimeBidStr;
    }

    public double getOverTimeSign() {
        return overTimeSign;
    }

    public String getOverTimeSignStr() {
        return overTimeSignStr;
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

    public String getProductClassify() {
        return productClassify;
    }

    public String getProductNames() {
        return productNames;
    }

    public String getProductValues() {
        return productValues;
    }

    /**
     * Returns only projectBudget. For a budget given through setProjectBudgetDouble this still
     * returns 0.0 unless setProjectBudget was also called.
     */
    public double getProjectBudget() {
        return projectBudget;
    }

    public double getProjectBudgetDouble() {
        return projectBudgetDouble;
    }

    public String getProjectBudgetStr() {
        return projectBudgetStr;
    }

    public String getProjectNumber() {
        return projectNumber;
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

    /**
     * Returns the long copy of the publish time, which is independent of the publishTime String.
     */
    public long getPublishTimeLong() {
        return publishTimeLong;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public double getPurchaseEndTime() {
        return purchaseEndTime;
    }

    public String getPurchaseEndTimeStr() {
        return purchaseEndTimeStr;
    }

    public int getPurchaseMonthTime() {
        return purchaseMonthTime;
    }

    public double getPurchaseStartTime() {
        return purchaseStartTime;
    }

    public String getPurchaseStartTimeStr() {
        return purchaseStartTimeStr;
    }

    public int getQueryDataType() {
        return queryDataType;
    }

    public int getRepeatDataPriority() {
        return repeatDataPriority;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSnapshoot_hithlight() {
        return snapshoot_hithlight;
    }

    public int getSubMonFlag() {
        return subMonFlag;
    }

    public String getTenderGuid() {
        return tenderGuid;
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
     * May return null, because the field is an Integer that starts out unset and
     * setTransactionIndustry accepts null.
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

    public int getUserBrowseCount() {
        return userBrowseCount;
    }

    public int getWinCandidateCount() {
        return winCandidateCount;
    }

    public String getWinCandidateFirst() {
        return winCandidateFirst;
    }

    public String getWinCandidateFirstGuid() {
        return winCandidateFirstGuid;
    }

    public String getWinCompanyGuid() {
        return winCompanyGuid;
    }

    /**
     * Returns only winPrice, not winPriceDouble. The two stay equal only if the caller sets both
     * to the same value.
     */
    public double getWinPrice() {
        return winPrice;
    }

    public double getWinPriceDouble() {
        return winPriceDouble;
    }

    public String getWinPriceStr() {
        return winPriceStr;
    }

    /**
     * The getter shares its name with the field and follows the boolean is form, so the property
     * is directProcurement rather than isDirectProcurement.
     */
    public boolean isDirectProcurement() {
        return isDirectProcurement;
    }

    /**
     * Returns the isGoToEntByName field; it is false until setGoToEntByName(true) is called.
     */
    public boolean isGoToEntByName() {
        return isGoToEntByName;
    }

    /**
     * The doubled prefix comes from the field name isRead, and it pairs with setIsRead for the
     * property isRead.
     */
    public boolean isIsRead() {
        return isRead;
    }

    /**
     * The onlyOneFlag boolean uses the plain is form, giving the property onlyOneFlag.
     */
    public boolean isOnlyOneFlag() {
        return onlyOneFlag;
    }

    /**
     * Every setter below simply assigns its argument; none rejects null, empty text, negative
     * numbers or NaN, and none updates a related field.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddTimeLong(long addTimeLong) {
        this.addTimeLong = addTimeLong;
    }

    public void setAddTimeNote(String addTimeNote) {
        this.addTimeNote = addTimeNote;
    }

    public void setAgencyGuid(String agencyGuid) {
        this.agencyGuid = agencyGuid;
    }

    public void setAppendixFileFlag(int appendixFileFlag) {
        this.appendixFileFlag = appendixFileFlag;
    }

    /**
     * The parameter is spelled attentionState while the field is AttentionState. Because they
     * differ in case, the bare assignment reaches the field without needing this.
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

    public void setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
    }

    public void setBidUnitTypeName(String bidUnitTypeName) {
        this.bidUnitTypeName = bidUnitTypeName;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    /**
     * As with setAttentionState, case alone tells the parameter apart from the capitalised
     * BrowseTime field.
     */
    public void setBrowseTime(String browseTime) {
        BrowseTime = browseTime;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setContactTelTypeNum(int contactTelTypeNum) {
        this.contactTelTypeNum = contactTelTypeNum;
    }

    public void setContractPeriod(String contractPeriod) {
        this.contractPeriod = contractPeriod;
    }

    public void setContractPeriodEndTimeStr(String contractPeriodEndTimeStr) {
        this.contractPeriodEndTimeStr = contractPeriodEndTimeStr;
    }

    public void setContractPeriodStartTimeStr(String contractPeriodStartTimeStr) {
        this.contractPeriodStartTimeStr = contractPeriodStartTimeStr;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Writes the capitalised DetailHtmlContentUrl field, and the parameter name differs only in
     * the case of its first letter.
     */
    public void setDetailHtmlContentUrl(String detailHtmlContentUrl) {
        DetailHtmlContentUrl = detailHtmlContentUrl;
    }

    /**
     * Pairs with isDirectProcurement(). The parameter name lacks the is prefix, so it does not
     * shadow the field and no this qualifier is needed.
     */
    public void setDirectProcurement(boolean directProcurement) {
        isDirectProcurement = directProcurement;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setExt_agency(String ext_agency) {
        this.ext_agency = ext_agency;
    }

    public void setExt_tender(String ext_tender) {
        this.ext_tender = ext_tender;
    }

    public void setExt_winCompany(String ext_winCompany) {
        this.ext_winCompany = ext_winCompany;
    }

    /**
     * Pairs with isGoToEntByName() in the same way as setDirectProcurement.
     */
    public void setGoToEntByName(boolean goToEntByName) {
        isGoToEntByName = goToEntByName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Pairs with isIsRead(). The parameter is named read, so it cannot shadow the isRead field.
     */
    public void setIsRead(boolean read) {
        isRead = read;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }

    public void setLastPurchaseTimeStr(String lastPurchaseTimeStr) {
        this.lastPurchaseTimeStr = lastPurchaseTimeStr;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setOnlyOneFlag(boolean onlyOneFlag) {
        this.onlyOneFlag = onlyOneFlag;
    }

    public void setOverTimeBid(double overTimeBid) {
        this.overTimeBid = overTimeBid;
    }

    public void setOverTimeBidStr(String overTimeBidStr) {
        this.overTimeBidStr = overTimeBidStr;
    }

    public void setOverTimeSign(double overTimeSign) {
        this.overTimeSign = overTimeSign;
    }

    public void setOverTimeSignStr(String overTimeSignStr) {
        this.overTimeSignStr = overTimeSignStr;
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

    public void setProductClassify(String productClassify) {
        this.productClassify = productClassify;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }

    public void setProductValues(String productValues) {
        this.productValues = productValues;
    }

    /**
     * Sets only projectBudget. projectBudgetDouble and projectBudgetStr keep their earlier values,
     * for example 0.0 and null on a new bean.
     */
    public void setProjectBudget(double projectBudget) {
        this.projectBudget = projectBudget;
    }

    public void setProjectBudgetDouble(double projectBudgetDouble) {
        this.projectBudgetDouble = projectBudgetDouble;
    }

    public void setProjectBudgetStr(String projectBudgetStr) {
        this.projectBudgetStr = projectBudgetStr;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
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

    /**
     * Stores the long publish time without touching the publishTime String, so the two can
     * disagree if only one is updated.
     */
    public void setPublishTimeLong(long publishTimeLong) {
        this.publishTimeLong = publishTimeLong;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public void setPurchaseEndTime(double purchaseEndTime) {
        this.purchaseEndTime = purchaseEndTime;
    }

    public void setPurchaseEndTimeStr(String purchaseEndTimeStr) {
        this.purchaseEndTimeStr = purchaseEndTimeStr;
    }

    public void setPurchaseMonthTime(int purchaseMonthTime) {
        this.purchaseMonthTime = purchaseMonthTime;
    }

    public void setPurchaseStartTime(double purchaseStartTime) {
        this.purchaseStartTime = purchaseStartTime;
    }

    public void setPurchaseStartTimeStr(String purchaseStartTimeStr) {
        this.purchaseStartTimeStr = purchaseStartTimeStr;
    }

    public void setQueryDataType(int queryDataType) {
        this.queryDataType = queryDataType;
    }

    public void setRepeatDataPriority(int repeatDataPriority) {
        this.repeatDataPriority = repeatDataPriority;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSnapshoot_hithlight(String snapshoot_hithlight) {
        this.snapshoot_hithlight = snapshoot_hithlight;
    }

    public void setSubMonFlag(int subMonFlag) {
        this.subMonFlag = subMonFlag;
    }

    public void setTenderGuid(String tenderGuid) {
        this.tenderGuid = tenderGuid;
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
     * Accepts null, which getTransactionIndustry then returns as is.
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

    public void setUserBrowseCount(int userBrowseCount) {
        this.userBrowseCount = userBrowseCount;
    }

    public void setWinCandidateCount(int winCandidateCount) {
        this.winCandidateCount = winCandidateCount;
    }

    public void setWinCandidateFirst(String winCandidateFirst) {
        this.winCandidateFirst = winCandidateFirst;
    }

    public void setWinCandidateFirstGuid(String winCandidateFirstGuid) {
        this.winCandidateFirstGuid = winCandidateFirstGuid;
    }

    public void setWinCompanyGuid(String winCompanyGuid) {
        this.winCompanyGuid = winCompanyGuid;
    }

    /**
     * Sets only winPrice. A caller that also reads getWinPriceDouble or getWinPriceStr must call
     * those setters too.
     */
    public void setWinPrice(double winPrice) {
        this.winPrice = winPrice;
    }

    /**
     * Writes winPriceDouble alone; winPrice is not updated.
     */
    public void setWinPriceDouble(double winPriceDouble) {
        this.winPriceDouble = winPriceDouble;
    }

    /**
     * Stores the text form of the win price as given, with no formatting or parsing against the
     * numeric fields.
     */
    public void setWinPriceStr(String winPriceStr) {
        this.winPriceStr = winPriceStr;
    }

}
