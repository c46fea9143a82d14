/*
 * Holds one entry of a paged list, an integer id and a name string, read and written only through
 * plain accessors.
 */
package cn.jalmerel.bidding.bean.proposed;

public class AutoComPageContent {
    private int BidCorpInfoId;
    private String QyName;

    public int getBidCorpInfoId() {
        return BidCorpInfoId;
    }

    public String getQyName() {
        return QyName;
    }

    public void setBidCorpInfoId(int bidCorpInfoId) {
        BidCorpInfoId = bidCorpInfoId;
    }

    public void setQyName(String qyName) {
        QyName = qyName;
    }
}
