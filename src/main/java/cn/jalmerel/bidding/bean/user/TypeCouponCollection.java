/*
 * Holds one coupon a user has collected: its code, name, ids, type, state and value. Most numbers
 * are paired with a descriptive text where the source supplies one. The class only stores values
 * through getter and setter pairs and never derives a description from its number.
 */
package cn.jalmerel.bidding.bean.user;

public class TypeCouponCollection {

    /**
     * CollectionTime is plain text, and nothing here parses or validates it.
     */
    private String CollectionTime;
    private String CouponCode;
    /**
     * CouponCollectionId and CouponId are two separate ints with no link kept between them, so
     * code must pick the right one when matching coupons.
     */
    private int CouponCollectionId;
    private String CouponDescription;
    private int CouponId;
    private String CouponName;
    private int CouponState;
    private String CouponStateDescription;
    private int CouponType;
    /**
     * CouponValue is an int and CouponValueDescription its text form; the two are set
     * independently and may disagree.
     */
    private int CouponValue;
    private String CouponValueDescription;
    private String UseConditionDescription;

    public String getCollectionTime() {
        return CollectionTime;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public int getCouponCollectionId() {
        return CouponCollectionId;
    }

    public String getCouponDescription() {
        return CouponDescription;
    }

    public int getCouponId() {
        return CouponId;
    }

    public String getCouponName() {
        return CouponName;
    }

    public int getCouponState() {
        return CouponState;
    }

    public String getCouponStateDescription() {
        return CouponStateDescription;
    }

    public int getCouponType() {
        return CouponType;
    }

    public int getCouponValue() {
        return CouponValue;
    }

    public String getCouponValueDescription() {
        return CouponValueDescription;
    }

    public String getUseConditionDescription() {
        return UseConditionDescription;
    }

    /**
     * Each parameter has exactly the field's name, so the this. prefix is what makes the
     * assignment reach the field. Without it, the parameter is assigned to itself and the field
     * stays unchanged.
     */
    public void setCollectionTime(String CollectionTime) {
        this.CollectionTime = CollectionTime;
    }

    public void setCouponCode(String CouponCode) {
        this.CouponCode = CouponCode;
    }

    public void setCouponCollectionId(int CouponCollectionId) {
        this.CouponCollectionId = CouponCollectionId;
    }

    public void setCouponDescription(String CouponDescription) {
        this.CouponDescription = CouponDescription;
    }

    public void setCouponId(int CouponId) {
        this.CouponId = CouponId;
    }

    public void setCouponName(String CouponName) {
        this.CouponName = CouponName;
    }

    public void setCouponState(int CouponState) {
        this.CouponState = CouponState;
    }

    public void setCouponStateDescription(String CouponStateDescription) {
        this.CouponStateDescription = CouponStateDescription;
    }

    public void setCouponType(int CouponType) {
        this.CouponType = CouponType;
    }

    public void setCouponValue(int CouponValue) {
        this.CouponValue = CouponValue;
    }

    public void setCouponValueDescription(String CouponValueDescription) {
        this.CouponValueDescription = CouponValueDescription;
    }

    public void setUseConditionDescription(String UseConditionDescription) {
        this.UseConditionDescription = UseConditionDescription;
    }
}
