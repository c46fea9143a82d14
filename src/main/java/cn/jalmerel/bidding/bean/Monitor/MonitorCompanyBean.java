/*
 * Holds one company that can be monitored: a String guid, a String name and an int isSubscribe
 * that reads 0 until set.
 */
package cn.jalmerel.bidding.bean.Monitor;

/**
 * 可以进行监控的
 */

public class MonitorCompanyBean {

    private int isSubscribe;
    /**
     * guid and name stay null until set.
     */
    private String guid;
    private String name;

    public String getGuid() {
        return guid;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public String getName() {
        return name;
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
