/*
 * Holds one coupon list row: collection id, state code and its description, name, value,
 * use-condition value and its description, and begin, end and use time strings. Accessors pass
 * values through unchanged, and every string reads as null until set.
 */
package cn.jalmerel.bidding.bean.user;

public class CounponPageContent {

    /**
     * Most fields are entirely lower case, so the property names derived from the accessors match
     * them (getCouponcollectionid gives couponcollectionid). couponStateDescription and
     * useConditionDescription are camel case instead, so a mapper that matches by exact name
     * expects different casing for these two.
     */
    private int couponcollectionid;
    private int couponstate;
    private String couponname;
    /**
     * couponvalue and useconditionvalue are plain ints; no unit is recorded in this class.
     */
    private int couponvalue;
    private int useconditionvalue;
    private String usebegintime;
    private String useendtime;
    private String usetime;
    private String couponStateDescription;
    private String useConditionDescription;

    public String getCouponStateDescription() {
        return couponStateDescription;
    }

    public int getCouponcollectionid() {
        return couponcollectionid;
    }

    public String getCouponname() {
        return couponname;
    }

    public int getCouponstate() {
        return couponstate;
    }

    public int getCouponvalue() {
        return couponvalue;
    }

    public String getUseConditionDescription() {
        return useConditionDescription;
    }

    public String getUsebegintime() {
        return usebegintime;
    }

    public int getUseconditionvalue() {
        return useconditionvalue;
    }

    public String getUseendtime() {
        return useendtime;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setCouponStateDescription(String couponStateDescription) {
        this.couponStateDescription = couponStateDescription;
    }

    public void setCouponcollectionid(int couponcollectionid) {
        this.couponcollectionid = couponcollectionid;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public void setCouponstate(int couponstate) {
        this.couponstate = couponstate;
    }

    public void setCouponvalue(int couponvalue) {
        this.couponvalue = couponvalue;
    }

    public void setUseConditionDescription(String useConditionDescription) {
        this.useConditionDescription = useConditionDescription;
    }

    public void setUsebegintime(String usebegintime) {
        this.usebegintime = usebegintime;
    }

    public void setUseconditionvalue(int useconditionvalue) {
        this.useconditionvalue = useconditionvalue;
    }

    public void setUseendtime(String useendtime) {
        this.useendtime = useendtime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }
}
