/*
 * Summarises one message type for a list: its id and name, the title and time of a message, and an
 * integer messageSum. MessageRoot holds a list of these in its PageContent.
 */
package cn.jalmerel.bidding.bean.home;

public class MessageBean {
    /**
     * A primitive int, so it reads 0 both when set to 0 and when never set.
     */
    private int messageSum;
    private String messageTime;
    private String messageTitle;
    private int messageTypeId;
    private String messageTypeName;

    public int getMessageSum() {
        return messageSum;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public int getMessageTypeId() {
        return messageTypeId;
    }

    public String getMessageTypeName() {
        return messageTypeName;
    }

    public void setMessageSum(int messageSum) {
        this.messageSum = messageSum;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageTypeId(int messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public void setMessageTypeName(String messageTypeName) {
        this.messageTypeName = messageTypeName;
    }
}
