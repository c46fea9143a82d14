/*
 * Wraps a reply whose PageContent is a list of PurchaseIndustry entries, alongside the same
 * LoginState, msg, msgBox and responseTime fields as the other roots. It carries no paging fields.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class PurchaseIndustryRoot {
    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;
    private List<PurchaseIndustry> PageContent;

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    /**
     * Returns the stored list itself, which may be null, so check it before looping.
     */
    public List<PurchaseIndustry> getPageContent() {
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

    public void setPageContent(List<PurchaseIndustry> pageContent) {
        PageContent = pageContent;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
