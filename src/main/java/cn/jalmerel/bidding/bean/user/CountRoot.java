/*
 * Wraps one CountBean in JsonContent, together with login state, an int msg, message text and an
 * int responseTime. JsonContent is null until set.
 */
package cn.jalmerel.bidding.bean.user;

public class CountRoot {

    private CountBean JsonContent;
    private int LoginState;
    private int msg;
    private String msgBox;
    /**
     * responseTime is an int here, but a long in BidInfoRoot, ContactRoot and CouponRoot.
     */
    private int responseTime;

    public CountBean getJsonContent() {
        return JsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public int getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public void setJsonContent(CountBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }
}
