/*
 * Describes one subscription package as five int fields with plain getters and setters;
 * BusinessRoot carries a list of these as its page content.
 */
package cn.jalmerel.bidding.bean.pay;

/**
 * 套餐bean
 */
public class BusinessBean {

    /**
     * Every field is a primitive int, so a value the source leaves unset reads as 0 rather than
     * null.
     */
    private int businessPackageId;
    private int discountAmount;
    private int payMonth;
    private int payPackage;
    private int vipType;

    public int getBusinessPackageId() {
        return businessPackageId;
    }

    public void setBusinessPackageId(int businessPackageId) {
        this.businessPackageId = businessPackageId;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getPayMonth() {
        return payMonth;
    }

    public void setPayMonth(int payMonth) {
        this.payMonth = payMonth;
    }

    public int getPayPackage() {
        return payPackage;
    }

    public void setPayPackage(int payPackage) {
        this.payPackage = payPackage;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
