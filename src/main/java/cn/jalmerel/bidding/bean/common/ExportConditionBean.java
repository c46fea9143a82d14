/*
 * Holds the filter values for one export as a mutable bean, with one getter and one setter per
 * field and no validation, conversion or cross-field checks. Three fields have explicit starting
 * values: dataFlag is 1, and dataType and timeType are 0. A new instance therefore already carries
 * those values before any setter is called. Every other int field starts at 0 and every String
 * field at null until it is set.
 */
package cn.jalmerel.bidding.bean.common;

public class ExportConditionBean {

    /** 拍卖类型 */
    private String auctionTypes;

    /**
     * bidProcessIds and bidProcessTypes are each kept as a single string, and nothing here splits
     * them or checks their format, so any list encoding is up to whoever fills them.
     */
    private String bidProcessIds;
    private String bidProcessTypes;
    /** 城市ID */
    private String cityIds;
    /** 默认为1 */
    private int dataFlag = 1;
    /** 数据类型 */
    private int dataType = 0;
    /**
     * isFuzzyMatching is an int, not a boolean, so any value, not just 0 or 1, is stored exactly
     * as given.
     */
    private int isFuzzyMatching;
    private String keyWord;
    private int keyWordType;

    /**
     * pubTime1 and pubTime2 are plain strings; this class neither parses them nor checks that one
     * comes before the other.
     */
    private String pubTime1;
    private String pubTime2;
    /**
     * subscribeId and subscribeKeyWord have no link here to keyWord or keyWordType, so setting one
     * does not clear or change the others.
     */
    private String subscribeId;
    private String subscribeKeyWord;
    /** 订阅类型 */
    private int subscribeType;
    /** 时间类型 */
    private int timeType = 0;
    /** 交易方式 */
    private String transactionPriceType;
    /** 成交方式 */
    private String transactionTypes;

    public String getAuctionTypes() {
        return auctionTypes;
    }

    public String getBidProcessIds() {
        return bidProcessIds;
    }

    public String getBidProcessTypes() {
        return bidProcessTypes;
    }

    public String getCityIds() {
        return cityIds;
    }

    public int getDataFlag() {
        return dataFlag;
    }

    public int getDataType() {
        return dataType;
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

    public String getPubTime1() {
        return pubTime1;
    }

    public String getPubTime2() {
        return pubTime2;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public String getSubscribeKeyWord() {
        return subscribeKeyWord;
    }

    public int getSubscribeType() {
        return subscribeType;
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

    public void setAuctionTypes(String auctionTypes) {
        this.auctionTypes = auctionTypes;
    }

    public void setBidProcessIds(String bidProcessIds) {
        this.bidProcessIds = bidProcessIds;
    }

    public void setBidProcessTypes(String bidProcessTypes) {
        this.bidProcessTypes = bidProcessTypes;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    /**
     * Calling this replaces the starting value of 1, and a 0 passed here is stored like any other
     * value, so the default cannot be recovered from the bean afterwards.
     */
    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setIsFuzzyMatching(int isFuzzyMatching) {
        this.isFuzzyMatching = isFuzzyMatching;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setKeyWordType(int keyWordType) {
        this.keyWordType = keyWordType;
    }

    public void setPubTime1(String pubTime1) {
        this.pubTime1 = pubTime1;
    }

    public void setPubTime2(String pubTime2) {
        this.pubTime2 = pubTime2;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setSubscribeKeyWord(String subscribeKeyWord) {
        this.subscribeKeyWord = subscribeKeyWord;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setTransactionPriceType(String transactionPriceType) {
        this.transactionPriceType = transactionPriceType;
    }

    public void setTransactionTypes(String transactionTypes) {
        this.transactionTypes = transactionTypes;
    }

}
