/*
 * Describes one purchasable package entry: its month count, price and original price, optional
 * coupon and activity details, and display texts. PayNewRoot carries a list of these as its page
 * content. Every numeric field is a boxed Integer, so each stays null when the source leaves it
 * out. The accessors pass values through with no checks, and the class computes nothing from
 * price, originalPrice, couponValue or businessDiscount.
 */
package cn.jalmerel.bidding.bean.user;

public class PayBean {

    private String activityTitle;
    /**
     * Boxed Integer, so unboxing it when unset throws NullPointerException, e.g. int d =
     * bean.getBusinessDiscount() on a bean that was given no discount.
     */
    private Integer businessDiscount;
    /**
     * canPay, hasActivity, isRec, isShowInPayAgainDialog and isUpgrade are held as Integer rather
     * than boolean. A caller therefore compares them against numbers and must handle null
     * separately; the class itself gives no value a meaning.
     */
    private Integer canPay;
    /**
     * couponCollectionId, couponName and couponValue are independent fields. Setting one neither
     * sets nor clears the others, so a caller cannot assume all three are present together.
     */
    private Integer couponCollectionId;
    private String couponName;
    private Integer couponValue;
    private Integer hasActivity;
    private Integer isRec;
    private Integer isShowInPayAgainDialog;
    private Integer isUpgrade;
    /**
     * month and price are kept separately, and no per-month figure is stored. A caller deriving
     * one divides them, e.g. price 300 over month 3 gives 100, and must rule out a month of 0 or
     * null before dividing.
     */
    private Integer month;
    private Integer originalPrice;
    private Integer price;
    private Integer pricingPackageType;
    private String useConditionDescription;
    private String vipAfterBuyNote;
    private String vipDesc1;
    private String vipDesc2;
    private String vipTitle;
    private Integer vipType;

    public String getActivityTitle() {
        return activityTitle;
    }

    public Integer getBusinessDiscount() {
        return businessDiscount;
    }

    public Integer getCanPay() {
        return canPay;
    }

    public Integer getCouponCollectionId() {
        return couponCollectionId;
    }

    public String getCouponName() {
        return couponName;
    }

    public Integer getCouponValue() {
        return couponValue;
    }

    public Integer getHasActivity() {
        return hasActivity;
    }

    public Integer getIsRec() {
        return isRec;
    }

    public Integer getIsShowInPayAgainDialog() {
        return isShowInPayAgainDialog;
    }

    public Integer getIsUpgrade() {
        return isUpgrade;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getOriginalPrice() {
        return originalPrice;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getPricingPackageType() {
        return pricingPackageType;
    }

    public String getUseConditionDescription() {
        return useConditionDescription;
    }

    public String getVipAfterBuyNote() {
        return vipAfterBuyNote;
    }

    public String getVipDesc1() {
        return vipDesc1;
    }

    public String getVipDesc2() {
        return vipDesc2;
    }

    public String getVipTitle() {
        return vipTitle;
    }

    public Integer getVipType() {
        return vipType;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setBusinessDiscount(Integer businessDiscount) {
        this.businessDiscount = businessDiscount;
    }

    public void setCanPay(Integer canPay) {
        this.canPay = canPay;
    }

    public void setCouponCollectionId(Integer couponCollectionId) {
        this.couponCollectionId = couponCollectionId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponValue(Integer couponValue) {
        this.couponValue = couponValue;
    }

    public void setHasActivity(Integer hasActivity) {
        this.hasActivity = hasActivity;
    }

    public void setIsRec(Integer isRec) {
        this.isRec = isRec;
    }

    public void setIsShowInPayAgainDialog(Integer isShowInPayAgainDialog) {
        this.isShowInPayAgainDialog = isShowInPayAgainDialog;
    }

    public void setIsUpgrade(Integer isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setOriginalPrice(Integer originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setPricingPackageType(Integer pricingPackageType) {
        this.pricingPackageType = pricingPackageType;
    }

    public void setUseConditionDescription(String useConditionDescription) {
        this.useConditionDescription = useConditionDescription;
    }

    public void setVipAfterBuyNote(String vipAfterBuyNote) {
        this.vipAfterBuyNote = vipAfterBuyNote;
    }

    public void setVipDesc1(String vipDesc1) {
        this.vipDesc1 = vipDesc1;
    }

    public void setVipDesc2(String vipDesc2) {
        this.vipDesc2 = vipDesc2;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }

    public void setVipType(Integer vipType) {
        this.vipType = vipType;
    }
}
