/*
 * Holds one dictionary entry with a code, a display name, a guid string and an int orderBy, each
 * stored and returned unchanged.
 */
package cn.jalmerel.bidding.bean.common;

public class PurchasingIndustryListBean {

    private String dicCode;
    private String dicName;
    private String guid;
    /**
     * Being an int, orderBy reads 0 when never set, so unset entries tie with each other and with
     * any entry given 0.
     */
    private int orderBy;

    public String getDicCode() {
        return dicCode;
    }

    public String getDicName() {
        return dicName;
    }

    public String getGuid() {
        return guid;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setDicCode(String dicCode) {
        this.dicCode = dicCode;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
