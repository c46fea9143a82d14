/*
 * Describes one priced package returned inside PriceOfMonthRoot. It has PayBean's core price,
 * coupon and activity fields, plus unit prices, a purchase limit, V2 activity fields, and a
 * vipNote text in place of vipDesc1 and vipDesc2. Values are stored and returned unchanged: no
 * unit price is derived from price and month, and no discount is applied.
 */
package cn.jalmerel.bidding.bean.user;

public class PriceOfMonthPageContent {

    private String activityTitle;
    /**
     * activityTitleV2 is a separate string from activityTitle; setting one leaves the other
     * unchanged.
     */
    private String activityTitleV2;
    /**
     * Boxed Integer fields stay null when not supplied, and unboxing one then throws
     * NullPointerException, e.g. int p = item.getPrice() when no price was set.
     */
    private Integer businessDiscount;
    /**
     * canPay, isRec, isShowInPayAgainDialog and isUpgrade are Integer flags rather than booleans.
     * Callers compare numeric values and must handle null; the class gives no value a meaning.
     */
    private Integer canPay;
    private Integer couponCollectionId;
    private String couponName;
    private Integer couponValue;
    private Integer hasActivity;
    /**
     * Unlike hasActivity, hasActivityV2 is a primitive int, so it reads 0 when unset and is never
     * null. For this field alone, a missing value cannot be told apart from an explicit 0.
     */
    private int hasActivityV2;
    private Integer isRec;
    private Integer isShowInPayAgainDialog;
    /**
     * isShowUnitPrice sits beside unitPrice and originalUnitPrice. The unit prices are stored as
     * supplied and never recomputed, so price 600 with month 6 need not match unitPrice.
     */
    private Integer isShowUnitPrice;
    private Integer isUpgrade;
    /**
     * maxCanBuyPackage is only stored; nothing here checks a quantity against it, and null means
     * no value was given.
     */
    private Integer maxCanBuyPackage;
    private Integer month;
    /**
     * originalPrice and price are independent. A saving has to be worked out from them, e.g. 1200
     * - 900 = 300, after checking that both are non-null.
     */
    private Integer originalPrice;
    private Integer originalUnitPrice;
    private Integer price;
    private Integer pricingPackageType;
    private Integer unitPrice;
    private String useConditionDescription;
    private String vipAfterBuyNote;
    /**
     * vipNote, vipTitle and vipAfterBuyNote are display texts, none of them checked for null or
     * empty.
     */
    private String vipNote;
    private String vipTitle;
    private Integer vipType;

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityTitleV2() {
        return activityTitleV2;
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

    public int getHasActivityV2() {
        return hasActivityV2;
    }

    public Integer getIsRec() {
        return isRec;
    }

    public Integer getIsShowInPayAgainDialog() {
        return isShowInPayAgainDialog;
    }

    public Integer getIsShowUnitPrice() {
        return isShowUnitPrice;
    }

    public Integer getIsUpgrade() {
        return isUpgrade;
    }

    public Integer getMaxCanBuyPackage() {
        return maxCanBuyPackage;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getOriginalPrice() {
        return originalPrice;
    }

    public Integer getOriginalUnitPrice() {
        return originalUnitPrice;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getPricingPackageType() {
        return pricingPackageType;
    }

    public Integer getUnitPrice() {
        return unitPrice;
    }

    public String getUseConditionDescription() {
        return useConditionDescription;
    }

    public String getVipAfterBuyNote() {
        return vipAfterBuyNote;
    }

    public String getVipNote() {
        return vipNote;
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

    public void setActivityTitleV2(String activityTitleV2) {
        this.activityTitleV2 = activityTitleV2;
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

    public void setHasActivityV2(int hasActivityV2) {
        this.hasActivityV2 = hasActivityV2;
    }

    public void setIsRec(Integer isRec) {
        this.isRec = isRec;
    }

    public void setIsShowInPayAgainDialog(Integer isShowInPayAgainDialog) {
        this.isShowInPayAgainDialog = isShowInPayAgainDialog;
    }

    public void setIsShowUnitPrice(Integer isShowUnitPrice) {
        this.isShowUnitPrice = isShowUnitPrice;
    }

    public void setIsUpgrade(Integer isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public void setMaxCanBuyPackage(Integer maxCanBuyPackage) {
        this.maxCanBuyPackage = maxCanBuyPackage;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setOriginalPrice(Integer originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOriginalUnitPrice(Integer originalUnitPrice) {
        this.originalUnitPrice = originalUnitPrice;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setPricingPackageType(Integer pricingPackageType) {
        this.pricingPackageType = pricingPackageType;
    }

    public void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUseConditionDescription(String useConditionDescription) {
        this.useConditionDescription = useConditionDescription;
    }

    public void setVipAfterBuyNote(String vipAfterBuyNote) {
        this.vipAfterBuyNote = vipAfterBuyNote;
    }

    public void setVipNote(String vipNote) {
        this.vipNote = vipNote;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }

    public void setVipType(Integer vipType) {
        this.vipType = vipType;
    }
}
