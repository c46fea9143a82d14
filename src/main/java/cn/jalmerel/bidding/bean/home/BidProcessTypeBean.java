/*
 * Forms a tree of bid process types: each node has an int code, a display name and a list of child
 * nodes of the same type.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class BidProcessTypeBean {
    private int bidProcessType;
    private String bidProcessTypeName;
    /**
     * A leaf may have a null or an empty childList, so recursive walks must check for both;
     * nothing here stops a node from listing itself, and a walk over such a node would not end.
     */
    private List<BidProcessTypeBean> childList;

    public int getBidProcessType() {
        return bidProcessType;
    }

    public String getBidProcessTypeName() {
        return bidProcessTypeName;
    }

    public List<BidProcessTypeBean> getChildList() {
        return childList;
    }

    public void setBidProcessType(int bidProcessType) {
        this.bidProcessType = bidProcessType;
    }

    public void setBidProcessTypeName(String bidProcessTypeName) {
        this.bidProcessTypeName = bidProcessTypeName;
    }

    public void setChildList(List<BidProcessTypeBean> childList) {
        this.childList = childList;
    }
}
