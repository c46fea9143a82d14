/*
 * Collects the filter and query settings for an export or search of bid notices in one mutable
 * object: keywords and excluded words, regions, industry and process ids, bid and budget amount
 * ranges, publication and prediction time ranges, type codes and two boolean flags. Callers fill
 * it through the setters and read it back through the getters. No method parses, validates or
 * combines fields, so a range or id is passed on in whatever form the caller gave it. Field
 * initialisers give a fresh bean a fixed starting state that callers override only where they
 * differ.
 */
package cn.jalmerel.bidding.bean.common;

public class ExportBiddingBean {
    private String auctionTypes;
    /**
     * bidIndustryClassId, bidProcessId and isFuzzyMatching start at -1 rather than the int default
     * 0. A bean that never receives a value therefore still carries -1 in those fields, which
     * readers can tell apart from an explicit 0.
     */
    private int bidIndustryClassId = -1;
    private int bidProcessId = -1;
    /**
     * Settings with plural names, such as bidProcessTypes, cityIds, auctionTypes and fileTypes,
     * are single Strings; this class never splits or joins them, so whatever separator the caller
     * uses is kept unchanged.
     */
    private String bidProcessTypes;
    /**
     * Unlike bidIndustryClassId, this id is held as a String, so it has no -1 default and stays
     * null until set.
     */
    private String bidProjectClassId;
    private String cityIds;
    private int companyType = 0;
    private String contactTypes;
    private int contractPeriodTimeType = 0;
    /**
     * dataFlag and excludedWordType start at 1, while companyType, contractPeriodTimeType,
     * dataType, timeType and type start at 0 explicitly. keyWordType, orderType and
     * predictionTimeType get the same 0 only from the int default.
     */
    private int dataFlag = 1;
    private int dataType = 0;
    /**
     * Amount bounds are kept as text and nothing parses them, so a non-numeric value, or a start
     * above the end (say startBidAmount "500" with endBidAmount "100"), is stored as given.
     */
    private String endBidAmount;
    private String endBudgetAmount;
    private String enterpriseGuid;
    private String excludeWords;
    private int excludedWordType = 1;
    private String fileTypes;
    private int isFuzzyMatching = -1;
    private String keyWord;
    private int keyWordType;
    private int orderType;
    /**
     * Starts false; it is read through isPPP() and written through setPPP, so the setter name
     * drops the is prefix that the field carries.
     */
    private boolean isPPP = false;
    /**
     * predictionBeginTime and predictionEndTime are free-form Strings; their format and order are
     * not checked here.
     */
    private String predictionBeginTime;
    private String predictionEndTime;
    private int predictionTimeType;
    private String product;
    private String productClassifys;
    private String projectPhaseIds;
    /**
     * pubTime1 and pubTime2 form a pair of bounds held as text; nothing requires one to precede
     * the other or both to be set together.
     */
    private String pubTime1;
    private String pubTime2;
    private String startBidAmount;
    private String startBudgetAmount;
    private int timeType = 0;
    private String transactionPriceType;
    private String transactionTypes;
    private int type = 0;
    private String unDeadlineType;
    private boolean isDirectProcurement = false;
    private int queryDataType=0;

    public String getAuctionTypes() {
        return auctionTypes;
    }

    public int getBidIndustryClassId() {
        return bidIndustryClassId;
    }

    public int getBidProcessId() {
        return bidProcessId;
    }

    public String getBidProcessTypes() {
        return bidProcessTypes;
    }

    public String getBidProjectClassId() {
        return bidProjectClassId;
    }

    public String getCityIds() {
        return cityIds;
    }

    public int getCompanyType() {
        return companyType;
    }

    public String getContactTypes() {
        return contactTypes;
    }

    public int getContractPeriodTimeType() {
        return contractPeriodTimeType;
    }

    public int getDataFlag() {
        return dataFlag;
    }

    public int getDataType() {
        return dataType;
    }

    public String getEndBidAmount() {
        return endBidAmount;
    }

    public String getEndBudgetAmount() {
        return endBudgetAmount;
    }

    public String getEnterpriseGuid() {
        return enterpriseGuid;
    }

    public String getExcludeWords() {
        return excludeWords;
    }

    public int getExcludedWordType() {
        return excludedWordType;
    }

    public String getFileTypes() {
        return fileTypes;
    }

    public int getIsFuzzyMatching() {
        return isFuzzyMatching;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getKeyWordType() {
        return keyWordType;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPredictionBeginTime() {
        return predictionBeginTime;
    }

    public String getPredictionEndTime() {
        return predictionEndTime;
    }

    public int getPredictionTimeType() {
        return predictionTimeType;
    }

    public String getProduct() {
        return product;
    }

    public String getProductClassifys() {
        return productClassifys;
    }

    public String getProjectPhaseIds() {
        return projectPhaseIds;
    }

    public String getPubTime1() {
        return pubTime1;
    }

    public String getPubTime2() {
        return pubTime2;
    }

    public int getQueryDataType() {
        return queryDataType;
    }

    public String getStartBidAmount() {
        return startBidAmount;
    }

    public String getStartBudgetAmount() {
        return startBudgetAmount;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getTransactionPriceType() {
        return transactionPriceType;
    }

    public String getTransactionTypes() {
        return transactionTypes;
    }

    public int getType() {
        return type;
    }

    public String getUnDeadlineType() {
        return unDeadlineType;
    }

    public boolean isDirectProcurement() {
        return isDirectProcurement;
    }

    public boolean isPPP() {
        return isPPP;
    }

    public void setAuctionTypes(String value) {
        auctionTypes = value;
    }

    /**
     * Accepts any int; passing -1 restores the value a fresh bean starts with.
     */
    public void setBidIndustryClassId(int num) {
        bidIndustryClassId = num;
    }

    public void setBidProcessId(int num) {
        bidProcessId = num;
    }

    public void setBidProcessTypes(String value) {
        bidProcessTypes = value;
    }

    public void setBidProjectClassId(String value) {
        bidProjectClassId = value;
    }

    public void setCityIds(String value) {
        cityIds = value;
    }

    public void setCompanyType(int value) {
        companyType = value;
    }

    public void setContactTypes(String value) {
        contactTypes = value;
    }

    public void setContractPeriodTimeType(int value) {
        contractPeriodTimeType = value;
    }

    public void setDataFlag(int value) {
        dataFlag = value;
    }

    public void setDataType(int value) {
        dataType = value;
    }

    public void setDirectProcurement(boolean directProcurement) {
        isDirectProcurement = directProcurement;
    }

    public void setEndBidAmount(String value) {
        endBidAmount = value;
    }

    public void setEndBudgetAmount(String value) {
        endBudgetAmount = value;
    }

    public void setEnterpriseGuid(String value) {
        enterpriseGuid = value;
    }

    public void setExcludeWords(String value) {
        excludeWords = value;
    }

    public void setExcludedWordType(int value) {
        excludedWordType = value;
    }

    public void setFileTypes(String value) {
        fileTypes = value;
    }

    /**
     * Any int is accepted; setting it back to -1 restores the starting value, which readers can
     * tell apart from 0.
     */
    public void setIsFuzzyMatching(int value) {
        isFuzzyMatching = value;
    }

    public void setKeyWord(String value) {
        keyWord = value;
    }

    public void setKeyWordType(int value) {
        keyWordType = value;
    }

    public void setOrderType(int value) {
        orderType = value;
    }

    public void setPPP(boolean ppp) {
        isPPP = ppp;
    }

    public void setPredictionBeginTime(String value) {
        predictionBeginTime = value;
    }

    public void setPredictionEndTime(String value) {
        predictionEndTime = value;
    }

    public void setPredictionTimeType(int value) {
        predictionTimeType = value;
    }

    public void setProduct(String value) {
        product = value;
    }

    public void setProductClassifys(String value) {
        productClassifys = value;
    }

    public void setProjectPhaseIds(String value) {
        projectPhaseIds = value;
    }

    public void setPubTime1(String value) {
        pubTime1 = value;
    }

    public void setPubTime2(String value) {
        pubTime2 = value;
    }

    public void setQueryDataType(int value) {
    }

    public void setStartBidAmount(String value) {
        startBidAmount = value;
    }

    public void setStartBudgetAmount(String value) {
        startBudgetAmount = value;
    }

    public void setTimeType(int value) {
        timeType = value;
    }

    public void setTransactionPriceType(String value) {
        transactionPriceType = value;
    }

    public void setTransactionTypes(String value) {
        transactionTypes = value;
    }

    public void setType(int value) {
        type = value;
    }

    public void setUnDeadlineType(String value) {
        unDeadlineType = value;
    }
}
