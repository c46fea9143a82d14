package cn.jalmerel.bidding.bean.home;

/**
 * One row of the enterprise ranking: company name, its tender/win/agency count and the
 * preformatted amount text.
 */
public class RankBean {
    private String name;
    private int count;
    private String priceStr;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }
}
