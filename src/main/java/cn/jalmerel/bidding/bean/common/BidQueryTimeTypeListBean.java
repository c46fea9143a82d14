/*
 * Holds one time-type option with a name, an integer type and two publication-time strings, each
 * set and read with no checks.
 */
package cn.jalmerel.bidding.bean.common;

/**
 * 招标-时间类型
 **/
public class BidQueryTimeTypeListBean {
    private String name;
    /**
     * Free text: nothing here parses pubTime1 or pubTime2 or compares them, so their format and
     * order are not enforced.
     */
    private String pubTime1;
    private String pubTime2;
    private int type;

    public String getName() {
        return name;
    }

    public String getPubTime1() {
        return pubTime1;
    }

    public String getPubTime2() {
        return pubTime2;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPubTime1(String pubTime1) {
        this.pubTime1 = pubTime1;
    }

    public void setPubTime2(String pubTime2) {
        this.pubTime2 = pubTime2;
    }

    public void setType(int type) {
        this.type = type;
    }
}
