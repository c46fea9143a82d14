/*
 * Wraps a list of PayRecordPageContent recharge records together with the status values
 * LoginState, msg and msgBox. Unlike in MessageCountRoot, PayNewRoot and PriceOfMonthRoot, msg is
 * a String here and responseTime a long, so these values do not carry over between those types
 * without conversion.
 */
package cn.jalmerel.bidding.bean.user;

import java.util.List;

public class PayRecordRoot {

    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;
    /**
     * The setter stores the list reference as passed, so later changes to that list show through
     * getPageContent; null until set.
     */
    private List<PayRecordPageContent> PageContent;

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public List<PayRecordPageContent> getPageContent() {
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

    public void setPageContent(List<PayRecordPageContent> PageContent) {
        this.PageContent = PageContent;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
