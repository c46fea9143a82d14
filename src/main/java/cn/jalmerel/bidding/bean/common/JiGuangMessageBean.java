/*
 * Holds one push record: two string ids, a user id, a subscribe type and a push type, with
 * accessors that store and return values unchanged.
 */
package cn.jalmerel.bidding.bean.common;

public class JiGuangMessageBean {
    /**
     * The two ids are strings while UserId is an int, so an unset UserId reads as 0 and an unset
     * id as null; the accessors keep the fields' capitalisation and underscores in their names.
     */
    private String Bid_InfomationId;
    private String Bid_PushId;
    private int UserId;
    private int subscribeType;
    private int pushType;

    public String getBid_InfomationId() { return Bid_InfomationId; }

    public String getBid_PushId() { return Bid_PushId; }

    public int getPushType() { return pushType; }

    public int getSubscribeType() { return subscribeType; }

    public int getUserId() { return UserId; }

    public void setBid_InfomationId(String Bid_InfomationId) {
        this.Bid_InfomationId = Bid_InfomationId;
    }

    public void setBid_PushId(String Bid_PushId) { this.Bid_PushId = Bid_PushId; }

    public void setPushType(int pushType) { this.pushType = pushType; }

    public void setSubscribeType(int subscribeType) { this.subscribeType = subscribeType; }

    public void setUserId(int UserId) { this.UserId = UserId; }
}
