/*
 * Bundles loosely related parameters for one action: link targets, a share image, filter values,
 * schedule details with begin and end times, and several guids and names. Each accessor stores or
 * returns its field unchanged. So any combination of fields can be set, and the rest stay null, 0
 * or false.
 */
package cn.jalmerel.bidding.bean.common;

public class OtherParam {
    //小程序跳转url
    private String appletUrl;
    /**
     * beginTime and endTime are longs that both start at 0, with no unit or order enforced here;
     * nothing checks that the begin time comes before the end time, so callers must keep them
     * consistent.
     */
    private long beginTime;
    //筛选条件
    private String bidProcessTypes;
    private String companyType;
    private long endTime;
    private String enterpriseGuid;
    /**
     * guid, enterpriseGuid and userGuid are three separate strings; setting one neither fills nor
     * checks the others.
     */
    private String guid;
    /**
     * linkUrl sits alongside url and appletUrl with no rule here that chooses among them, so all
     * three can be set at once and readers decide which applies.
     */
    private String linkUrl;

    private String name;
    private String product;
    //日程参数
    private String scheduleContent;
    private String scheduleTitle;
    //分享图片路径
    private String sharePng;
    private String title;
    //网页跳转地址
    private String url;
    private String userGuid;
    /**
     * allDayFlag starts as false; its getter is isAllDayFlag, following the boolean getter
     * convention, while every other field uses a get prefix.
     */
    private boolean allDayFlag;

    public String getAppletUrl() {
        return appletUrl;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getBidProcessTypes() {
        return bidProcessTypes;
    }

    public String getCompanyType() {
        return companyType;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEnterpriseGuid() {
        return enterpriseGuid;
    }

    public String getGuid() {
        return guid;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getProduct() {
        return product;
    }

    public String getScheduleContent() {
        return scheduleContent;
    }

    public String getScheduleTitle() {
        return scheduleTitle;
    }

    public String getSharePng() {
        return sharePng;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public boolean isAllDayFlag() {
        return allDayFlag;
    }

    public void setAllDayFlag(boolean allDayFlag) {
        this.allDayFlag = allDayFlag;
    }

    public void setAppletUrl(String appletUrl) {
        this.appletUrl = appletUrl;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setBidProcessTypes(String bidProcessTypes) {
        this.bidProcessTypes = bidProcessTypes;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEnterpriseGuid(String enterpriseGuid) {
        this.enterpriseGuid = enterpriseGuid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setScheduleContent(String scheduleContent) {
        this.scheduleContent = scheduleContent;
    }

    public void setScheduleTitle(String scheduleTitle) {
        this.scheduleTitle = scheduleTitle;
    }

    public void setSharePng(String sharePng) {
        this.sharePng = sharePng;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }
}
