/*
 * Holds a response whose payload is one SupplierInfoBean, alongside status ints, a message string
 * and a client IP string. Getters and setters pass references through, so a change made to the
 * returned bean shows through this wrapper.
 */
package cn.jalmerel.bidding.bean.home;

/**
 * Response wrapper for one SupplierInfoBean. The ints are primitive, so unset values read as 0.
 * The capitalised fields carry their names directly, with no SerializedName.
 */
public class SupplierInfoRoot {

    /**
     * Null when the input lacks JsonContent, and getJsonContent().getSupplierId() then throws
     * NullPointerException.
     */
    private SupplierInfoBean JsonContent;
    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;
/**
 * A String like msgBox, so it stays null when absent, unlike the ints, which read as 0.
 */
private String clientIP;

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public SupplierInfoBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(SupplierInfoBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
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

    public int getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

}
