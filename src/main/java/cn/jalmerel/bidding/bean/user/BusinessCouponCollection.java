/*
 * Holds one collected coupon record: identifiers, name, code and description, value and
 * use-condition pairs, validity time strings, and a state code with its description. Each int code
 * travels with a separate description string. The class never derives one from the other, so both
 * must be set for them to agree. Every field is a plain mutable value with one getter and one
 * setter, and the times stay as unparsed strings.
 */
package cn.jalmerel.bidding.bean.user;

public class BusinessCouponCollection {

    /**
     * Every field name begins with a capital letter, while the setters take lower-case parameters
     * and assign without this. This works only because the two names differ in case. The property
     * names derived from the accessors begin in lower case, for example couponCollectionId.
     */
    private int CouponCollectionId;
    private int UserId;
    private int CouponId;
    private String CouponName;
    private String CouponDescription;
    private String CouponCode;
    private int CouponType;
    /**
     * CouponValue and UseConditionValue are ints, so a fractional amount cannot be held in them;
     * CouponValueDescription is a separate text form set on its own.
     */
    private int CouponValue;
    private String CouponValueDescription;
    private int UseConditionType;
    private int UseConditionValue;
    private String UseConditionDescription;
    private String CollectionTime;
    /**
     * UseBeginTime and UseEndTime are stored as given; their order relative to each other is not
     * checked here.
     */
    private String UseBeginTime;
    private String UseEndTime;
    private int CouponState;
    private String CouponStateDescription;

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

    public String getUseBeginTime() {
        return UseBeginTime;
    }

    public String getUseConditionDescription() {
        return UseConditionDescription;
    }

    public int getUseConditionType() {
        return UseConditionType;
    }

    public int getUseConditionValue() {
        return UseConditionValue;
    }

    public String getUseEndTime() {
        return UseEndTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setCollectionTime(String collectionTime) {
        // Assigns the capitalised field directly; a parameter named CollectionTime would shadow
        // the field and turn this into a self-assignment.
        CollectionTime = collectionTime;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public void setCouponCollectionId(int couponCollectionId) {
        CouponCollectionId = couponCollectionId;
    }

    public void setCouponDescription(String couponDescription) {
        CouponDescription = couponDescription;
    }

    public void setCouponId(int couponId) {
        CouponId = couponId;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public void setCouponState(int couponState) {
        CouponState = couponState;
    }

    public void setCouponStateDescription(String couponStateDescription) {
        CouponStateDescription = couponStateDescription;
    }

    public void setCouponType(int couponType) {
        CouponType = couponType;
    }

    public void setCouponValue(int couponValue) {
        CouponValue = couponValue;
    }

    public void setCouponValueDescription(String couponValueDescription) {
        CouponValueDescription = couponValueDescription;
    }

    public void setUseBeginTime(String useBeginTime) {
        UseBeginTime = useBeginTime;
    }

    public void setUseConditionDescription(String useConditionDescription) {
        UseConditionDescription = useConditionDescription;
    }

    public void setUseConditionType(int useConditionType) {
        UseConditionType = useConditionType;
    }

    public void setUseConditionValue(int useConditionValue) {
        UseConditionValue = useConditionValue;
    }

    public void setUseEndTime(String useEndTime) {
        UseEndTime = useEndTime;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
