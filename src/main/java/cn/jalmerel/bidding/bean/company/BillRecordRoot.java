/*
 * Wraps a list of BillRecordPageContent entries together with an int login state, two message
 * strings and a long responseTime, all exposed through plain getters and setters.
 */
package cn.jalmerel.bidding.bean.company;

import java.util.List;

public class BillRecordRoot {
    private int LoginState;
    private List<BillRecordPageContent> PageContent;
    private String msg;
    private String msgBox;
    private long responseTime;

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public List<BillRecordPageContent> getPageContent() {
        return PageContent;
    }

    public long getResponseTime() {
        return responseTime;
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

    /**
     * setPageContent stores the list reference itself, so later changes to that list show through
     * getPageContent. PageContent stays null until this setter runs.
     */
    public void setPageContent(List<BillRecordPageContent> pageContent) {
        PageContent = pageContent;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
