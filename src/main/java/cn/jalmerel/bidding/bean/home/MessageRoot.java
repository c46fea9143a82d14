/*
 * Wraps a list of MessageBean summaries in PageContent, together with a login state, an integer
 * msg, a message-box text, a response time and a client IP string. Unlike MessageListRoot, it has
 * no paging fields.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class MessageRoot {

    private int LoginState;
    private String clientIP;
    private int msg;
    private String msgBox;
    private int responseTime;

    /**
     * Null until setPageContent is called; check for null before iterating.
     */
    private List<MessageBean> PageContent;

    public int getLoginState() {
        return LoginState;
    }

    public String getClientIP() {
        return clientIP;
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

    public List<MessageBean> getPageContent() {
        return PageContent;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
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

    public void setPageContent(List<MessageBean> PageContent) {
        this.PageContent = PageContent;
    }

}
