/*
 * Holds one int, CanGetCoupon, with a getter and setter; the same field appears in
 * CouponInstallRoot.JsonContentBean.
 */
package cn.jalmerel.bidding.bean.home;

/**
 * @ClassName CouponOtherContent
 */
public class CouponOtherContent {
    /**
     * CanGetCoupon : 1
     */

    private int CanGetCoupon;

    public int getCanGetCoupon() {
        return CanGetCoupon;
    }

    public void setCanGetCoupon(int CanGetCoupon) {
        this.CanGetCoupon = CanGetCoupon;
    }
}
