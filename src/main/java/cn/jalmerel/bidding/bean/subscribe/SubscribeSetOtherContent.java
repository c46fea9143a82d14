/*
 * Holds two int ids returned with a subscription setting, an information id and a push id, stored
 * and returned unchanged.
 */
package cn.jalmerel.bidding.bean.subscribe;

public class SubscribeSetOtherContent {
    /**
     * Bid_InfomationId : 4556263
     * Bid_PushId : 23471
     */

    private int Bid_InfomationId;
    private int Bid_PushId;

    public int getBid_InfomationId() {
        return Bid_InfomationId;
    }

    public int getBid_PushId() {
        return Bid_PushId;
    }

    public void setBid_InfomationId(int bid_InfomationId) {
        this.Bid_InfomationId = bid_InfomationId;
    }

    public void setBid_PushId(int bid_PushId) {
        this.Bid_PushId = bid_PushId;
    }
}
