/*
 * Holds one tracked event: its start time, type, page, control and related value, with an optional
 * id and unique event id. Most fields are public and also have getters and setters. eventUniqueId
 * is private and reachable only through getEventUniqueId and setEventUniqueId.
 */
package cn.jalmerel.bidding.bean.common;

public class TrackBean {

    /**
     * Leaves id and eventUniqueId null, so a record built this way has neither until they are set
     * separately.
     */
    public TrackBean(Long eventStartTime, int eventType, String pageName, String buttonName, String relateValue) {
        this.eventStartTime = eventStartTime;
        this.eventType = eventType;
        this.pageName = pageName;
        this.buttonName = buttonName;
        this.relateValue = relateValue;
    }

    /**
     * Sets all seven fields. id and eventStartTime are adjacent Long parameters, so passing them
     * in the wrong order still compiles.
     */
    public TrackBean(Long id, Long eventStartTime, int eventType, String pageName, String buttonName, String relateValue, String eventUniqueId) {
        this.id = id;
        this.eventStartTime = eventStartTime;
        this.eventType = eventType;
        this.pageName = pageName;
        this.buttonName = buttonName;
        this.relateValue = relateValue;
        this.eventUniqueId = eventUniqueId;
    }

    public TrackBean() {
    }

    public Long id;
    /**
     * eventStartTime is a boxed Long and may be null, while eventType is an int that reads 0 when
     * unset.
     */
    public Long eventStartTime; //事件开始时间
    public String pageName; //页面名
    public String buttonName; //控件名称
    public String relateValue; //关联值
    public int eventType; //事件类型
    private String eventUniqueId; //埋点事件唯一id

    public String getButtonName() {
        return buttonName;
    }

    public Long getEventStartTime() {
        return eventStartTime;
    }

    public int getEventType() {
        return eventType;
    }

    public String getEventUniqueId() {
        return eventUniqueId;
    }

    public Long getId() {
        return id;
    }

    public String getPageName() {
        return pageName;
    }

    public String getRelateValue() {
        return relateValue;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setEventStartTime(Long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEventUniqueId(String eventUniqueId) {
        this.eventUniqueId = eventUniqueId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setRelateValue(String relateValue) {
        this.relateValue = relateValue;
    }
}
