/*
 * Describes one received message record: ids for the record, its push and a related item, a title,
 * a description, a creation-time string, a read flag, and a jump URL with an integer url type.
 * MessageListRoot holds a list of these as its PageContent.
 */
package cn.jalmerel.bidding.bean.home;

public class MessageListBean {

    private String createTime;
    /**
     * Read through isIsRead and written through setIsRead. As a boolean it defaults to false, so a
     * record that was never set reads as unread.
     */
    private boolean isRead;
    private String jumpUrl;
    private String messageDesc;
    private int messageRecordId;
    /**
     * pushRecordId and relateId are Strings while messageRecordId is an int, so comparisons need
     * the matching type.
     */
    private String pushRecordId;
    /**
     * pushType, triggerEvent and urlType are plain ints with no meaning fixed in this class, and
     * they default to 0.
     */
    private int pushType;
    private String relateId;
    private String title;
    private int triggerEvent;
    private int urlType;

    public String getCreateTime() {
        return createTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    public int getMessageRecordId() {
        return messageRecordId;
    }

    public String getPushRecordId() {
        return pushRecordId;
    }

    public int getPushType() {
        return pushType;
    }

    public String getRelateId() {
        return relateId;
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

    public boolean isIsRead() {
        return isRead;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMessageDesc(String messageDesc) {
        this.messageDesc = messageDesc;
    }

    public void setMessageRecordId(int messageRecordId) {
        this.messageRecordId = messageRecordId;
    }

    public void setPushRecordId(String pushRecordId) {
        this.pushRecordId = pushRecordId;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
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
