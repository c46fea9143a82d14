/*
 * Holds one purchasable package entry: a nested BusinessCouponCollection plus integer package
 * type, recharge type, original and pay money, extension time, month value and IsGetUpgragePrice.
 * It is plain data with pass-through accessors and no price arithmetic. PayMoney is not computed
 * from OriMoney or the coupon in this class.
 */
package cn.jalmerel.bidding.bean.user;

public class BusinessPageContent {

    /**
     * Null until set, so callers must check it before reading coupon fields.
     */
    private BusinessCouponCollection CouponCollection;
    private int PricingPackageType;
    private int RechargeType;
    private int OriMoney;
    private int PayMoney;
    private int RechargeExtendTime;
    private int MonthValue;
    /**
     * Held as an int rather than a boolean, so whatever int the setter receives is kept as is.
     */
    private int IsGetUpgragePrice;

    public BusinessCouponCollection getCouponCollection() {
        return CouponCollection;
    }

    public int getIsGetUpgragePrice() {
        return IsGetUpgragePrice;
    }

    public int getMonthValue() {
        return MonthValue;
    }

    public int getOriMoney() {
        return OriMoney;
    }

    public int getPayMoney() {
        return PayMoney;
    }

    public int getPricingPackageType() {
        return PricingPackageType;
    }

    public int getRechargeExtendTime() {
        return RechargeExtendTime;
    }

    public int getRechargeType() {
        return RechargeType;
    }

    public void setCouponCollection(BusinessCouponCollection CouponCollection) {
        this.CouponCollection = CouponCollection;
    }

    public void setIsGetUpgragePrice(int IsGetUpgragePrice) {
        this.IsGetUpgragePrice = IsGetUpgragePrice;
    }

    public void setMonthValue(int MonthValue) {
        this.MonthValue = MonthValue;
    }

    public void setOriMoney(int OriMoney) {
        this.OriMoney = OriMoney;
    }

    public void setPayMoney(int PayMoney) {
        this.PayMoney = PayMoney;
    }

    public void setPricingPackageType(int PricingPackageType) {
        this.PricingPackageType = PricingPackageType;
    }

    public void setRechargeExtendTime(int RechargeExtendTime) {
        this.RechargeExtendTime = RechargeExtendTime;
    }

    public void setRechargeType(int RechargeType) {
        this.RechargeType = RechargeType;
    }
}
