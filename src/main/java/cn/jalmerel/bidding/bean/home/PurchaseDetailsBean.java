/*
 * Wraps one purchase detail reply: a single PurchaseBean under JsonContent, next to LoginState,
 * msg, msgBox and responseTime, all held as received with no logic.
 */
package cn.jalmerel.bidding.bean.home;

public class PurchaseDetailsBean {
    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;
    /**
     * Null when the reply has no JsonContent key. The capital J must match the key for a mapper
     * that reads fields by name.
     */
    private PurchaseBean JsonContent;

    public PurchaseBean getJsonContent() {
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

    public void setJsonContent(PurchaseBean jsonContent) {
        JsonContent = jsonContent;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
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
