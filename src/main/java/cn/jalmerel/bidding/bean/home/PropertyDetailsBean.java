/*
 * Holds the detail record for one property listing as plain mutable state, with one getter and one
 * setter per field and no logic between them. Each time and price is stored twice: once as a
 * double and once as a ready-made string. Nothing here keeps each pair in step, so a caller that
 * changes one must change the other itself. Boxed Integer and Boolean fields stay null when no
 * value was set, while the double fields fall back to 0.0. PropertyDetailsRoot nests one instance
 * of this class under its JsonContent key.
 */
package cn.jalmerel.bidding.bean.home;

import com.google.gson.annotations.SerializedName;

public class PropertyDetailsBean {
   private String id;
   private String title;
   private String transactionType;
   /**
    * Boxed Integer, like cityId, processTypeId and siteId, so a missing value reads back as null
    * rather than 0. Unboxing any of them into an int without a null check throws
    * NullPointerException.
    */
   private Integer transactionIndustry;
   private String detailHtmlContentUrl;
   private String contact;
   private String contactPhone;
   /**
    * cityId and cityName are set separately, so changing one leaves the other as it was.
    */
   private Integer cityId;
   /**
    * The time values are plain doubles. This class does not fix their unit or epoch, and the text
    * shown for each is held in its own Str field.
    */
   private double transactionStartTime;
   private double transactionEndTime;
   /**
    * A double cannot hold every decimal amount exactly, so sums of prices can drift by a tiny
    * fraction. The matching Str field carries the text to display.
    */
   private double transactionListingPrice;
   private double transactionStrikePrice;
   private Integer processTypeId;
   private double publishTime;
   private Integer siteId;
   private double addTime;
   private String cityName;
   private String processTypeName;
   /**
    * These Str fields are filled on their own and are never derived from the double fields above
    * them.
    */
   private String transactionStartTimeStr;
   private String transactionEndTimeStr;
   private String transactionListingPriceStr;
   private String transactionStrikePriceStr;
   private String addTimeStr;          // 日期字符串
   private String publishTimeStr;      // 日期字符串
   /**
    * Has three states: TRUE, FALSE, or null when unset. Use Boolean.TRUE.equals(getIsRead())
    * rather than unboxing it directly, which throws on null.
    */
   private Boolean isRead;
   private String viewUrl;             // 详情链接
   private Integer browseCount;        // 浏览次数
   private String transactionTypeName; // 交易类型
   private String snapshoot;
   /**
    * The string given to SerializedName differs in case from the field name; keep both as they stand.
    */
   @SerializedName("AttentionState")
    private Integer attentionState; //收藏类型

    /**
     * Returns 0.0 when the value was never set, because a primitive double has no null. That is
     * indistinguishable from a real zero.
     */
    public double getAddTime() {
        return addTime;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    /**
     * May return null. The value is bound through the SerializedName annotation on the field, not
     * through this getter's name.
     */
    public Integer getAttentionState() {
        return attentionState;
    }

    public Integer getBrowseCount() {
        return browseCount;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getDetailHtmlContentUrl() {
        return detailHtmlContentUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the Boolean wrapper as stored, which may be null.
     */
    public Boolean getIsRead() {
        return isRead;
    }

    public Integer getProcessTypeId() {
        return processTypeId;
    }

    public String getProcessTypeName() {
        return processTypeName;
    }

    public double getPublishTime() {
        return publishTime;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public String getSnapshoot() {
        return snapshoot;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Like the other double getters, gives 0.0 when unset. A caller comparing start and end times
     * should check that both were actually filled.
     */
    public double getTransactionEndTime() {
        return transactionEndTime;
    }

    public String getTransactionEndTimeStr() {
        return transactionEndTimeStr;
    }

    public Integer getTransactionIndustry() {
        return transactionIndustry;
    }

    /**
     * Returns the raw price. Any formatting for display comes from getTransactionListingPriceStr,
     * not from this value.
     */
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

    public String getViewUrl() {
        return viewUrl;
    }

    /**
     * Changes only addTime. addTimeStr keeps its old text until setAddTimeStr is called too.
     */
    public void setAddTime(double addTime) {
        this.addTime = addTime;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    /**
     * Accepts null, which leaves the state unset.
     */
    public void setAttentionState(Integer attentionState) {
        this.attentionState = attentionState;
    }

    public void setBrowseCount(Integer browseCount) {
        this.browseCount = browseCount;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDetailHtmlContentUrl(String detailHtmlContentUrl) {
        this.detailHtmlContentUrl = detailHtmlContentUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setProcessTypeId(Integer processTypeId) {
        this.processTypeId = processTypeId;
    }

    public void setProcessTypeName(String processTypeName) {
        this.processTypeName = processTypeName;
    }

    public void setPublishTime(double publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public void setSnapshoot(String snapshoot) {
        this.snapshoot = snapshoot;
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

    public void setTransactionIndustry(Integer transactionIndustry) {
        this.transactionIndustry = transactionIndustry;
    }

    /**
     * Updates only the numeric price. transactionListingPriceStr is left untouched, so the
     * displayed price stays as it was until its setter is also called.
     */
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

    /**
     * Same rule as the listing price: the strike price and its Str twin must be set separately.
     */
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

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
