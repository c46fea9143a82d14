/*
 * Carries one message event. Its title, content, description, two URLs, creation time and related
 * id are kept as strings. The trigger event, message type and URL type are int codes. The
 * accessors only store and return, so unset strings are null and unset codes are 0, which callers
 * cannot tell apart from an explicit 0.
 */
package cn.jalmerel.bidding.bean.common;

public class MessageEventBean{

    private String messageDesc;
    /**
     * createTime is kept as text with no parsing, so whatever date format is supplied passes
     * through unchanged.
     */
    private String createTime;
    private String jumpUrl;
    private String title;
    private String content;
    private int triggerEvent;
    private int messageTypeId;
    private int urlType;
    private String relateId;
    private String showUrl;

    public String getContent() { return content; }

    public String getCreateTime() { return createTime; }

    public String getJumpUrl() { return jumpUrl; }

    public String getMessageDesc() { return messageDesc; }

    public int getMessageTypeId() { return messageTypeId; }

    public String getRelateId() { return relateId; }

    public String getShowUrl() { return showUrl; }

    public String getTitle() { return title; }

    public int getTriggerEvent() { return triggerEvent; }

    public int getUrlType() { return urlType; }

    public void setContent(String content) { this.content = content; }

    public void setCreateTime(String createTime) { this.createTime = createTime; }

    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }

    public void setMessageDesc(String messageDesc) { this.messageDesc = messageDesc; }

    public void setMessageTypeId(int messageTypeId) { this.messageTypeId = messageTypeId; }

    public void setRelateId(String relateId) { this.relateId = relateId; }

    public void setShowUrl(String showUrl) { this.showUrl = showUrl; }

    public void setTitle(String title) { this.title = title; }

    public void setTriggerEvent(int triggerEvent) { this.triggerEvent = triggerEvent; }

    public void setUrlType(int urlType) { this.urlType = urlType; }
}
