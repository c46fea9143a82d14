/*
 * Wraps a single-item response whose payload is a SupplyBean, which resolves from this same
 * package because nothing is imported. It also holds a numeric status, message-box text, login
 * state, response time and client address.
 */
package cn.jalmerel.bidding.bean.home;

public class ProductRoot {

    private int responseTime;
    private int msg;
    private String msgBox;
    private int LoginState;
    /**
     * This is null until set. The field name JsonContent and the bean property jsonContent differ
     * in case, which matters to binders keyed on one or the other.
     */
    private SupplyBean JsonContent;
    private String clientIP;

    public int getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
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

    public SupplyBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(SupplyBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

}
