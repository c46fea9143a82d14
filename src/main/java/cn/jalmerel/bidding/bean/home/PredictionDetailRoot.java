/*
 * Wraps a prediction detail response as plain unchecked accessors. It holds the client address, a
 * numeric status, message-box text, login state, response time and the PredictionDetailBean
 * payload.
 */
package cn.jalmerel.bidding.bean.home;

public class PredictionDetailRoot {

    private String clientIP;
    /**
     * Here msg and responseTime are ints, unlike the String msg and long responseTime in the
     * push-id envelope, so the two envelopes cannot stand in for each other.
     */
    private int msg;
    private String msgBox;
    private int LoginState;
    private int responseTime;
    private PredictionDetailBean JsonContent;

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public PredictionDetailBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(PredictionDetailBean JsonContent) {
        this.JsonContent = JsonContent;
    }


}
