/*
 * Wraps one WebEventInfo plus status fields. Unlike ShareHolderRoot and AnalysisRoot, msg here is
 * a String and responseTime a long, so status handling cannot be shared across these types without
 * conversion.
 */
package cn.jalmerel.bidding.bean.company;

public class WebEventRoot {
    private int LoginState;
    private String msgBox;
    private String msg;
    /**
     * Holds a single WebEventInfo, not a list. It is null until set, and the getter returns the
     * same instance, so edits made through it change this object's content.
     */
    private WebEventInfo JsonContent;
    private long responseTime;

    public WebEventInfo getJsonContent() {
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

    public void setJsonContent(WebEventInfo jsonContent) {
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
