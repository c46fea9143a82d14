/*
 * Holds one company match with creditCode, guid, name and an int isSubscribe, each stored and
 * returned unchanged with no checks; isSubscribe reads 0 until set.
 */
package cn.jalmerel.bidding.bean.company;

public class QueryCompanyBean {
    private String creditCode;
    private String guid;
    /**
     * isSubscribe is an int, not a boolean, so callers compare it with numbers rather than testing
     * it directly.
     */
    private int isSubscribe;
    private String name;

    public String getCreditCode() {
        return this.creditCode;
    }

    public String getGuid() {
        return this.guid;
    }

    public int getIsSubscribe() {
        return this.isSubscribe;
    }

    public String getName() {
        return this.name;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setName(String name) {
        this.name = name;
    }
}
