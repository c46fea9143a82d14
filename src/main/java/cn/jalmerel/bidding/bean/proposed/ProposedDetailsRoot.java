/*
 * Wraps one ProposedDetailsBean with a login state, a message code, a message text and a response
 * time, all stored and returned through plain accessors.
 */
package cn.jalmerel.bidding.bean.proposed;

public class ProposedDetailsRoot {

    /**
     * Null until setJsonContent runs; getJsonContent returns the same instance, so changes made
     * through it show on the next get.
     */
    private ProposedDetailsBean JsonContent;
    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;

    public ProposedDetailsBean getJsonContent() {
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

    public void setJsonContent(ProposedDetailsBean JsonContent) {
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
