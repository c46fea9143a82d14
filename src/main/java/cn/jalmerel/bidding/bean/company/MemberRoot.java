/*
 * Pairs login, message and timing values with a list of MemberPageContent items in a mutable bean
 * whose accessors store and return each field unchanged.
 */
package cn.jalmerel.bidding.bean.company;

import java.util.List;

public class MemberRoot {

    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;
    /**
     * The getter returns the very list passed to the setter, not a copy, so edits made by either
     * holder are seen by both. The list is null until set.
     */
    private List<MemberPageContent> PageContent;

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public List<MemberPageContent> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<MemberPageContent> PageContent) {
        this.PageContent = PageContent;
    }
}
