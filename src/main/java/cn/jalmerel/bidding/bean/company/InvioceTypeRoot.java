/*
 * Wraps a list of InvioceTypePageContent entries, two in the sample, with the status fields
 * LoginState, msg, msgBox and responseTime, all stored and read through plain accessors.
 */
package cn.jalmerel.bidding.bean.company;

import java.util.List;

public class InvioceTypeRoot {
    /**
     * LoginState : 2
     * msg : 200
     * msgBox : 成功！
     * responseTime : 6
     * PageContent : [{"InvoiceType":2,"InvoiceTypeName":"增值税普通发票"},{"InvoiceType":4,"InvoiceTypeName":"增值税专用发票"}]
     */
    private int LoginState;
    /**
     * msg is a String here, unlike the int msg of the other roots in this package, so a status
     * check against 200 must compare text, for example "200".equals(getMsg()).
     */
    private String msg;
    private String msgBox;
    /**
     * responseTime is a long here, where the sibling roots use an int.
     */
    private long responseTime;
    private List<InvioceTypePageContent> PageContent;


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

    public List<InvioceTypePageContent> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<InvioceTypePageContent> PageContent) {
        this.PageContent = PageContent;
    }

}
