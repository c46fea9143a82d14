package cn.jalmerel.bidding.bean.subscribe;

import cn.jalmerel.bidding.bean.company.BiddingBean;

/**
 * One pushed subscription item: a bid item plus the ids of the push it came with. It extends
 * BiddingBean because it is shown by the same list adapter.
 */
public class SubscribePageContent extends BiddingBean {
    private String Bid_InfomationId;
    private String RelateInfomationId;
    private int BidProcessId;
    private int IsRead;

    public String getBid_InfomationId() {
        return Bid_InfomationId;
    }

    public String getRelateInfomationId() {
        return RelateInfomationId;
    }

    public int getBidProcessId() {
        return BidProcessId;
    }

    public void setBid_InfomationId(String bid_InfomationId) {
        Bid_InfomationId = bid_InfomationId;
    }

    public void setRelateInfomationId(String relateInfomationId) {
        RelateInfomationId = relateInfomationId;
    }

    public void setBidProcessId(int bidProcessId) {
        BidProcessId = bidProcessId;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }
}
