/*
 * Holds one response envelope for an auction detail: an AuctionDetailsBean payload plus status
 * fields, each read and written through a plain getter and setter pair that does no validation.
 */
package cn.jalmerel.bidding.bean.home;

public class AuctionDetailsRoot {

    private String clientIP;
    private AuctionDetailsBean JsonContent;
    /**
     * LoginState, msg and responseTime are boxed Integer, so each stays null until set, and
     * unboxing a null getter result into an int throws NullPointerException.
     */
    private Integer LoginState;
    private Integer msg;
    private String msgBox;
    private Integer responseTime;

    public String getClientIP() {
        return clientIP;
    }

    public AuctionDetailsBean getJsonContent() {
        return JsonContent;
    }

    public Integer getLoginState() {
        return LoginState;
    }

    public Integer getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public void setJsonContent(AuctionDetailsBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public void setLoginState(Integer LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(Integer msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }
}
