/*
 * Holds one popup record as a flat object. Every field is public and also has a plain getter and
 * setter, so code can read or write it either way, and neither path checks or converts values. It
 * carries the same named fields as PopupListRoot.PageContentDTO, together with the jumpUrl,
 * relateId and urlType that live in that DTO's nested EventParameterMapDTO. It also has id,
 * iconPath and sortBy, which those DTOs lack. It has no deviceType, no text start and end times
 * and no icon list.
 */
package cn.jalmerel.bidding.bean.common;

public class PopupBean {

    /**
     * Assigns each of the nineteen parameters to the field of the same name and does nothing else.
     * Because many ints and Strings sit next to each other, swapping two of them (say showType and
     * showDuration) still compiles and silently stores the wrong values. The start and end time
     * stamps are not compared, so an end before the start is kept as given.
     */
    public PopupBean(Long id, long startShowTimeStamp, long endShowTimeStamp, int environmentType, int intervalDuration,
                     int popupId, int showPosition, int showType, int showDuration, String showUserCondition,
                     String showContent, String iconPath, String relateId, String jumpUrl, int urlType,
                     String title, int triggerEvent, String iconUrl, int sortBy) {
        this.id = id;
        this.startShowTimeStamp = startShowTimeStamp;
        this.endShowTimeStamp = endShowTimeStamp;
        this.environmentType = environmentType;
        this.intervalDuration = intervalDuration;
        this.popupId = popupId;
        this.showPosition = showPosition;
        this.showType = showType;
        this.showDuration = showDuration;
        this.showUserCondition = showUserCondition;
        this.showContent = showContent;
        this.iconPath = iconPath;
        this.relateId = relateId;
        this.jumpUrl = jumpUrl;
        this.urlType = urlType;
        this.title = title;
        this.triggerEvent = triggerEvent;
        this.iconUrl = iconUrl;
        this.sortBy = sortBy;
    }

    /**
     * Leaves every field at its Java default: id and all Strings are null, and the long time
     * stamps and every int are 0. A bean built this way and only partly filled therefore reads 0
     * for unset numbers rather than marking them absent.
     */
    public PopupBean() {
    }

    /**
     * A boxed Long, unlike the other numbers, so it can be null, which is its value after the
     * no-argument constructor. Unboxing it into a long while it is null throws
     * NullPointerException.
     */
    public Long id;

    public long startShowTimeStamp;

    public long endShowTimeStamp;

    public int environmentType;

    public int intervalDuration;

    public int popupId;

    public int showPosition;

    public int showType;

    public int showDuration;

    public String showUserCondition;

    public String showContent;

    public String iconPath;

    public String relateId;

    public String jumpUrl;

    public int urlType;

    public String title;

    public int triggerEvent;

    public String iconUrl;

    public int sortBy;

    /**
     * The getters and setters read and write the public fields directly, so a direct field write
     * and a setter call have the same effect, and neither validates the value.
     */
    public long getEndShowTimeStamp() {
        return endShowTimeStamp;
    }

    public int getEnvironmentType() {
        return environmentType;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return id;
    }

    public int getIntervalDuration() {
        return intervalDuration;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getPopupId() {
        return popupId;
    }

    public String getRelateId() {
        return relateId;
    }

    public String getShowContent() {
        return showContent;
    }

    public int getShowDuration() {
        return showDuration;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public int getShowType() {
        return showType;
    }

    public String getShowUserCondition() {
        return showUserCondition;
    }

    public int getSortBy() {
        return sortBy;
    }

    public long getStartShowTimeStamp() {
        return startShowTimeStamp;
    }

    public String getTitle() {
        return title;
    }

    public int getTriggerEvent() {
        return triggerEvent;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setEndShowTimeStamp(long endShowTimeStamp) {
        this.endShowTimeStamp = endShowTimeStamp;
    }

    public void setEnvironmentType(int environmentType) {
        this.environmentType = environmentType;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntervalDuration(int intervalDuration) {
        this.intervalDuration = intervalDuration;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPopupId(int popupId) {
        this.popupId = popupId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setShowDuration(int showDuration) {
        this.showDuration = showDuration;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setShowUserCondition(String showUserCondition) {
        this.showUserCondition = showUserCondition;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public void setStartShowTimeStamp(long startShowTimeStamp) {
        this.startShowTimeStamp = startShowTimeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTriggerEvent(int triggerEvent) {
        this.triggerEvent = triggerEvent;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
