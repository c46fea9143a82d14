/*
 * Wraps one MessageEventBean as JsonContent inside the envelope of client IP, login state, message
 * code, message text and response time used by the other response roots here. getJsonContent
 * returns null until it is set, so callers should check it before reading the event.
 */
package cn.jalmerel.bidding.bean.common;

public class MessageEventRoot{

    private String clientIP;
    private MessageEventBean JsonContent;
    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;

    public String getClientIP() { return clientIP; }

    public MessageEventBean getJsonContent() { return JsonContent; }

    public int getLoginState() { return LoginState; }

    public int getMsg() { return msg; }

    public String getMsgBox() { return msgBox; }

    public int getResponseTime() { return responseTime; }

    public void setClientIP(String clientIP) { this.clientIP = clientIP; }

    public void setJsonContent(MessageEventBean JsonContent) { this.JsonContent = JsonContent; }

    public void setLoginState(int LoginState) { this.LoginState = LoginState; }

    public void setMsg(int msg) { this.msg = msg; }

    public void setMsgBox(String msgBox) { this.msgBox = msgBox; }

    public void setResponseTime(int responseTime) { this.responseTime = responseTime; }
}
