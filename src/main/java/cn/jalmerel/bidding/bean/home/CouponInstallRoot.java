/*
 * Wraps a coupon-eligibility response: status fields at the top level and a nested JsonContentBean
 * whose one field, CanGetCoupon, holds the flag shown in the sample.
 */
package cn.jalmerel.bidding.bean.home;

/**
 * JsonContent : {"CanGetCoupon":0}
 * LoginState : 1
 * msg : 0
 * msgBox : 登录成功
 * responseTime : 655
 */

public class CouponInstallRoot {

    private JsonContentBean JsonContent;
    private int LoginState;
    private String msg;
    private String msgBox;
    /**
     * responseTime is a long here, while ContactListRoot uses int.
     */
    private long responseTime;

    public JsonContentBean getJsonContent() {
        return JsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public long getResponseTime() {
        return responseTime;
    }

    /**
     * Parameter and field share the name JsonContent, so the this prefix is what makes the
     * assignment reach the field; without it the setter would change nothing.
     */
    public void setJsonContent(JsonContentBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Has the same single CanGetCoupon field as CouponOtherContent, but is a distinct nested type.
     */
    public static class JsonContentBean {
        /**
         * CanGetCoupon : 0
         */

        private int CanGetCoupon;

        public int getCanGetCoupon() {
            return CanGetCoupon;
        }

        public void setCanGetCoupon(int CanGetCoupon) {
            this.CanGetCoupon = CanGetCoupon;
        }
    }
}
