/*
 * Holds two int totals, infoCount and sumMoney, each stored and returned unchanged; both read 0
 * until set.
 */
package cn.jalmerel.bidding.bean.company;

public class OrderOtherContent {
    private int infoCount;
    private int sumMoney;

    public int getInfoCount() {
        return infoCount;
    }

    public void setInfoCount(int infoCount) {
        this.infoCount = infoCount;
    }

    public int getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(int sumMoney) {
        this.sumMoney = sumMoney;
    }
}
