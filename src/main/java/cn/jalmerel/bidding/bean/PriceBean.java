/*
 * Holds one price option, made up of a title, an original amount, the actual amount and optional
 * coupon details, set through the constructor and plain setters. No method derives one amount from
 * another, so amount, orignalAmouont and couponPrice each keep whatever was last set, and a caller
 * applying a coupon must update amount itself.
 */
package cn.jalmerel.bidding.bean;

public class PriceBean {
    private String title;
    //原价
    private double orignalAmouont;
    //实际的
    private double amount;
    //是否有优惠券
    private boolean hasCoupon;
    private String counponDescription;
    //优惠券Id
    private int CouponCollectionId = -1;
    private double couponPrice;


    public PriceBean(String title, double orignalAmouont, double amount) {
        this.title = title;
        this.orignalAmouont = orignalAmouont;
        this.amount = amount;
    }


    public double getAmount() {
        return amount;
    }

    public String getCounponDescription() {
        return counponDescription;
    }

    public int getCouponCollectionId() {
        return CouponCollectionId;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public double getOrignalAmouont() {
        return orignalAmouont;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCounponDescription(String counponDescription) {
        this.counponDescription = counponDescription;
    }

    public void setCouponCollectionId(int couponCollectionId) {
        CouponCollectionId = couponCollectionId;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setOrignalAmouont(double orignalAmouont) {
        this.orignalAmouont = orignalAmouont;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
