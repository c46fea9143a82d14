/*
 * Holds three int counters returned with a subscription list: a push id, a count of new records
 * and a total record count. toString prints all three for logging.
 */
package cn.jalmerel.bidding.bean.subscribe;

public class SubscribeOtherContent {

    /**
     * Bid_PushId : 11
     * NewRecordCount : 4205
     * RecordCount : 115208
     */

    private int Bid_PushId;
    private int NewRecordCount;
    private int RecordCount;

    public int getBid_PushId() {
        return Bid_PushId;
    }

    public int getNewRecordCount() {
        return NewRecordCount;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setBid_PushId(int bid_PushId) {
        this.Bid_PushId = bid_PushId;
    }

    public void setNewRecordCount(int newRecordCount) {
        this.NewRecordCount = newRecordCount;
    }

    public void setRecordCount(int recordCount) {
        this.RecordCount = recordCount;
    }

    /**
     * For the sample values this returns SubscribeOtherContent{Bid_PushId=11, NewRecordCount=4205,
     * RecordCount=115208}.
     */
    @Override
    public String toString() {
        return "SubscribeOtherContent{" +
                "Bid_PushId=" + Bid_PushId +
                ", NewRecordCount=" + NewRecordCount +
                ", RecordCount=" + RecordCount +
                '}';
    }
}
