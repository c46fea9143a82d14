/*
 * Pairs a float amount with a text time label; a float keeps about seven significant digits, so
 * 16777217 is stored as 16777216.
 */
package cn.jalmerel.bidding.bean.company;

public class AnalysisBean {

    private float money;
    private String timeName;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }
}
