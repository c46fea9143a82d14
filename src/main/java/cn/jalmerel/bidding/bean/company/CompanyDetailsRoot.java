/*
 * Holds one company-details reply as plain mutable state: the status values clientIP, LoginState,
 * msg, msgBox and responseTime sit beside a single CompanyDetailsBean payload, each reached only
 * through its getter and setter pair, with no checks or defaults beyond Java's own.
 */
package cn.jalmerel.bidding.bean.company;

public class CompanyDetailsRoot {

    private String clientIP;
    /**
     * Unlike the list-carrying roots in this package, the payload here is one object, and it stays
     * null until setJsonContent is called.
     */
    private CompanyDetailsBean JsonContent;
    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;

    public String getClientIP() {
        return clientIP;
    }

    public CompanyDetailsBean getJsonContent() {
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

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public void setJsonContent(CompanyDetailsBean JsonContent) {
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
