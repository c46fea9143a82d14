/*
 * Describes one product row: id and name, tender and win counts and amounts, a win city count, a
 * read flag, and the latest bid as a BiddingBean from the company package. Every accessor only
 * reads or writes its field, so no amount, count or label is computed here.
 */
package cn.jalmerel.bidding.bean.home;

import cn.jalmerel.bidding.bean.company.BiddingBean;

public class ProductBean {

    private String id;
    private String name;
    private int tenderCount;
    /**
     * Each tender amount is kept four ways: as a double, and as string, number-text and unit
     * fields. None is derived from another, so setting tenderPrice leaves the three strings
     * unchanged, and the caller must keep them consistent.
     */
    private double tenderPrice;
    private String tenderPriceStr;
    private String tenderPriceNum;
    private String tenderPriceUnit;
    /**
     * Holds a reference to a BiddingBean. It is null when no bid was set, and the getter returns
     * the same object, not a copy.
     */
    private BiddingBean lastAppBidInfoVO;
    /**
     * The field isRead corresponds to the bean property read through isRead()/setRead(boolean),
     * and it starts false.
     */
    private boolean isRead;
    private int winCount;
    /**
     * The win amount follows the same four-field layout as the tender amount, and the four fields
     * are likewise never synchronized.
     */
    private double winPrice;
    private String winPriceStr;
    private String winPriceNum;
    private String winPriceUnit;
    private int winCityCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTenderCount() {
        return tenderCount;
    }

    public void setTenderCount(int tenderCount) {
        this.tenderCount = tenderCount;
    }

    public double getTenderPrice() {
        return tenderPrice;
    }

    public void setTenderPrice(double tenderPrice) {
        this.tenderPrice = tenderPrice;
    }

    public String getTenderPriceStr() {
        return tenderPriceStr;
    }

    public void setTenderPriceStr(String tenderPriceStr) {
        this.tenderPriceStr = tenderPriceStr;
    }

    public String getTenderPriceNum() {
        return tenderPriceNum;
    }

    public void setTenderPriceNum(String tenderPriceNum) {
        this.tenderPriceNum = tenderPriceNum;
    }

    public String getTenderPriceUnit() {
        return tenderPriceUnit;
    }

    public void setTenderPriceUnit(String tenderPriceUnit) {
        this.tenderPriceUnit = tenderPriceUnit;
    }

    public BiddingBean getLastAppBidInfoVO() {
        return lastAppBidInfoVO;
    }

    public void setLastAppBidInfoVO(BiddingBean lastAppBidInfoVO) {
        this.lastAppBidInfoVO = lastAppBidInfoVO;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public double getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(double winPrice) {
        this.winPrice = winPrice;
    }

    public String getWinPriceStr() {
        return winPriceStr;
    }

    public void setWinPriceStr(String winPriceStr) {
        this.winPriceStr = winPriceStr;
    }

    public String getWinPriceNum() {
        return winPriceNum;
    }

    public void setWinPriceNum(String winPriceNum) {
        this.winPriceNum = winPriceNum;
    }

    public String getWinPriceUnit() {
        return winPriceUnit;
    }

    public void setWinPriceUnit(String winPriceUnit) {
        this.winPriceUnit = winPriceUnit;
    }

    public int getWinCityCount() {
        return winCityCount;
    }

    public void setWinCityCount(int winCityCount) {
        this.winCityCount = winCityCount;
    }

}
