/*
 * Wraps one bid notice detail: a BidInfoDetailContent payload plus login state, message, message
 * box text and a long response time, each stored and returned unchanged.
 */
package cn.jalmerel.bidding.bean.home;

public class BidInfoDetailRoot {

    /**
     * Null until setJsonContent runs; the primitive LoginState and responseTime read 0 in that
     * case, so a zero does not show that a value was ever set.
     */
    private BidInfoDetailContent JsonContent;
    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;

    public BidInfoDetailContent getJsonContent() {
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

    public void setJsonContent(BidInfoDetailContent jsonContent) {
        this.JsonContent = jsonContent;
    }

    public void setLoginState(int loginState) {
        this.LoginState = loginState;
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
}
