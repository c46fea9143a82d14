/*
 * Pairs two int values, Bid_InfomationId and UserId, with plain getters and setters; both read 0
 * when never set.
 */
package cn.jalmerel.bidding.bean.home;

public class NewPushIdOtherContent {

    private int Bid_InfomationId;
    private int UserId;

    public int getBid_InfomationId() {
        return Bid_InfomationId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setBid_InfomationId(int Bid_InfomationId) {
        this.Bid_InfomationId = Bid_InfomationId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
