/*
 * Holds a list of CounponPageContent rows with login state, message text and a long responseTime.
 * It keeps no page number or page count.
 */
package cn.jalmerel.bidding.bean.user;

import java.util.List;

public class CouponRoot {

    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;

    /**
     * Null until setPageContent is called, so a missing list and an empty list are different
     * states for callers.
     */
    private List<CounponPageContent> PageContent;

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public List<CounponPageContent> getPageContent() {
        return PageContent;
    }

    public long getResponseTime() {
        return responseTime;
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

    public void setPageContent(List<CounponPageContent> PageContent) {
        this.PageContent = PageContent;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
