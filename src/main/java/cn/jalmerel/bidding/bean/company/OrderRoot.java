/*
 * Pairs login, message and timing values with a list of OrderPageContent records in a mutable
 * bean. Its accessors store and return each field unchanged, so the list a caller sets is the same
 * object later returned.
 */
package cn.jalmerel.bidding.bean.company;

import java.util.List;

public class OrderRoot {

    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;
    /**
     * The list is null until setPageContent is called, so callers that iterate it need a null
     * check first.
     */
    private List<OrderPageContent> PageContent;

    public int getLoginState() {
        return this.LoginState;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getMsgBox() {
        return this.msgBox;
    }

    public long getResponseTime() {
        return this.responseTime;
    }

    public List<OrderPageContent> getPageContent() {
        return this.PageContent;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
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

    public void setPageContent(List<OrderPageContent> PageContent) {
        this.PageContent = PageContent;
    }
}
