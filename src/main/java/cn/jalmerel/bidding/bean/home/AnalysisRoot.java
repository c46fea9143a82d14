/*
 * Wraps one AnalysisBean plus status fields, with the same int msg and int responseTime as
 * ShareHolderRoot and an extra clientIP string. Accessors pass values through unchanged.
 */
package cn.jalmerel.bidding.bean.home;

public class AnalysisRoot {
    private String clientIP;
    private AnalysisBean JsonContent;
    /**
     * The capitalised LoginState and JsonContent fields map to the accessor properties loginState
     * and jsonContent. Field-based and accessor-based binding therefore expect keys that differ in
     * case.
     */
    private int LoginState;
    private String msgBox;
    private int msg;
    private int responseTime;

    public String getClientIP() {
        return clientIP;
    }

    public AnalysisBean getJsonContent() {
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

    public void setJsonContent(AnalysisBean jsonContent) {
        JsonContent = jsonContent;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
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
