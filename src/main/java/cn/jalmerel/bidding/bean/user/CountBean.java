/*
 * Holds four int counters for browsing and attention; each is 0 until set and is passed through
 * its accessor unchanged.
 */
package cn.jalmerel.bidding.bean.user;

public class CountBean {

    private int browseCount;
    private int bidBrowseCount;
    /**
     * attentionBidAndCompanyCount and attentionCount are set separately; nothing here derives one
     * from the other or checks how they compare.
     */
    private int attentionBidAndCompanyCount;
    private int attentionCount;

    public int getAttentionBidAndCompanyCount() {
        return attentionBidAndCompanyCount;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getBidBrowseCount() {
        return bidBrowseCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setAttentionBidAndCompanyCount(int attentionBidAndCompanyCount) {
        this.attentionBidAndCompanyCount = attentionBidAndCompanyCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setBidBrowseCount(int bidBrowseCount) {
        this.bidBrowseCount = bidBrowseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }
}
