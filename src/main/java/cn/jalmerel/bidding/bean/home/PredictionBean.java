/*
 * Carries one prediction list entry: ids, keyword, title, purchase counts and timing, enterprise
 * and city, plus an attention state and a read flag. Every accessor just reads or writes its field
 * with no validation, and the class never computes one field from another.
 */
package cn.jalmerel.bidding.bean.home;

public class PredictionBean {
    /**
     * Unlike the other accessors, the id pair sits above the field declarations; Java allows this
     * because fields are in scope throughout the class.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;
    private String keywordId;
    private String keyword;
    private String title;
    private int purchaseCount;
    /**
     * The start and end times are each stored twice, as a number and as a preformatted string.
     * Nothing here keeps the two forms in step, so whoever sets one must also set the matching
     * one.
     */
    private long purchaseEndTime;
    private String purchaseEndTimeStr;
    private int purchaseMonthTime;
    private long purchaseStartTime;
    private String purchaseStartTimeStr;
    private String lastPurchaseTimeStr;
    private String predictionShowTime;
    private String enterpriseId;
    private String enterpriseName;
    /**
     * cityId is an int, so an absent value stays 0 rather than null, and callers cannot tell it
     * apart from a real 0.
     */
    private int cityId;
    private String cityName;
    /**
     * The field name is capitalized while the accessors getAttentionState/setAttentionState give
     * the bean property attentionState. Field-name binding looks for AttentionState, and accessor
     * binding looks for attentionState.
     */
    private int AttentionState;
    /**
     * The boolean field is named isRead, but the accessor pair isRead()/setRead(boolean) makes the
     * JavaBeans property read. Field-based and accessor-based binding therefore expect different
     * keys.
     */
    private boolean isRead;

    public String getKeywordId() {
        return keywordId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public long getPurchaseEndTime() {
        return purchaseEndTime;
    }

    public void setPurchaseEndTime(long purchaseEndTime) {
        this.purchaseEndTime = purchaseEndTime;
    }

    public String getPurchaseEndTimeStr() {
        return purchaseEndTimeStr;
    }

    public void setPurchaseEndTimeStr(String purchaseEndTimeStr) {
        this.purchaseEndTimeStr = purchaseEndTimeStr;
    }

    public int getPurchaseMonthTime() {
        return purchaseMonthTime;
    }

    public void setPurchaseMonthTime(int purchaseMonthTime) {
        this.purchaseMonthTime = purchaseMonthTime;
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

    public String getLastPurchaseTimeStr() {
        return lastPurchaseTimeStr;
    }

    public void setLastPurchaseTimeStr(String lastPurchaseTimeStr) {
        this.lastPurchaseTimeStr = lastPurchaseTimeStr;
    }

    public String getPredictionShowTime() {
        return predictionShowTime;
    }

    public void setPredictionShowTime(String predictionShowTime) {
        this.predictionShowTime = predictionShowTime;
    }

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

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getAttentionState() {
        return AttentionState;
    }

    public void setAttentionState(int AttentionState) {
        this.AttentionState = AttentionState;
    }

    /**
     * This defaults to false until setRead is called, so a freshly built entry counts as unread.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

}
