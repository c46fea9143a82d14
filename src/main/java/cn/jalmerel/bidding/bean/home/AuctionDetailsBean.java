/*
 * A mutable holder of twenty-five fields mixing doubles, Integer and Boolean wrappers and Strings,
 * each read and written directly with no logic. Each double amount or time has a separate String
 * form, such as auctionStartPrice beside auctionStartPriceStr, and setting one never updates the
 * other. Wrapper fields start as null rather than 0 or false. Callers that unbox them into int or
 * boolean get a NullPointerException when no value was set.
 */
package cn.jalmerel.bidding.bean.home;

public class AuctionDetailsBean {

    /**
     * The capitalised field name gives the accessor property attentionState, so binding by field
     * name and by accessor expect keys that differ in case. It is an Integer, so an absent value
     * stays null rather than 0.
     */
    private Integer AttentionState;

    /**
     * Times are held as double, which represents whole values exactly only up to 9007199254740992.
     * Above that, precision is lost, and converting to long needs a cast that truncates any
     * fraction.
     */
    private double auctionEndTime;

    private String auctionEndTimeStr;

    /**
     * Amounts held as double are binary floating point, so a decimal such as 0.1 is not exact and
     * sums or comparisons can show rounding. The matching Str field returns its stored text
     * unchanged.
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
     * browseCount, cityId, processTypeId and siteId are Integer wrappers and are null when unset.
     * Comparing two of them with == tests identity, so equals or intValue is needed to compare
     * values.
     */
    private Integer browseCount;

    private Integer cityId;

    private String cityName;

    private String contact;

    private String contactPhone;

    private String detailHtmlContentUrl;

    private String id;

    /**
     * A Boolean wrapper with getIsRead and setIsRead gives the bean property the name isRead. Here
     * null means never set, which is distinct from false.
     */
    private Boolean isRead;

    private Integer processTypeId;

    private String processTypeName;

    private Integer siteId;

    /**
     * snapshoot, viewUrl and detailHtmlContentUrl are independent strings. Nothing here checks
     * their form or chooses between them.
     */
    private String snapshoot;

    private String title;

    private String viewUrl;

    public Integer getAttentionState() {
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
     * Returns the wrapper itself, so using it directly in an if test unboxes it and throws
     * NullPointerException when isRead was never set.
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

    public Integer getSiteId() {
        return siteId;
    }

    public String getSnapshoot() {
        return snapshoot;
    }

    public String getTitle() {
        return title;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setAttentionState(Integer attentionState) {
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

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public void setSnapshoot(String snapshoot) {
        this.snapshoot = snapshoot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
