/*
 * Holds one page of contact entries as a list of ContactPageContent, with the current page, login
 * state, message text and two long values, lastTime and responseTime. Unlike BidInfoRoot and
 * BusinessRoot, it keeps no page count.
 */
package cn.jalmerel.bidding.bean.user;

import java.util.List;

public class ContactRoot {

    private int CurPage;
    private int LoginState;
    private String msg;
    private String msgBox;
    private long lastTime;

    private List<ContactPageContent> PageContent;

    public int getCurPage() {
        return CurPage;
    }

    public long getLastTime() {
        return lastTime;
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

    public List<ContactPageContent> getPageContent() {
        return PageContent;
    }

    public long getResponseTime() {
        return responseTime;
    }

    /**
     * Declared after its getter, which makes no difference in Java; it reads as 0 until
     * setResponseTime is called.
     */
    private long responseTime;

    public void setCurPage(int curPage) {
        CurPage = curPage;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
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

    public void setPageContent(List<ContactPageContent> pageContent) {
        PageContent = pageContent;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
