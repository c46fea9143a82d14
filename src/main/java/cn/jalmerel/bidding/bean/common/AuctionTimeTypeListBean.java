package cn.jalmerel.bidding.bean.common;

/**
 * 竞价时间: display name and its numeric type code.
 */
public class AuctionTimeTypeListBean {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
