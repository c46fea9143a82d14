/*
 * Holds the response to a subscription setting request: LoginState, msg as a String, responseTime
 * as a long, total, and PageContent as a list of SubscribeSetPageContent plans, which are
 * Parcelable. Its members only store and return values.
 */
package cn.jalmerel.bidding.bean.subscribe;

import java.util.List;

public class SubscribeSetRoot {
    /**
     * LoginState : 1
     * msg : 0
     * responseTime : 0
     * total : 1
     * PageContent : [{}]
     */

    private int LoginState;
    private String msg;
    private long responseTime;
    private int total;
    /**
     * In the sample, PageContent is a list with one entry and total is 1. getPageContent returns
     * this list object itself, or null if it was never set.
     */
    private List<SubscribeSetPageContent> PageContent;

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public List<SubscribeSetPageContent> getPageContent() {
        return PageContent;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public int getTotal() {
        return total;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageContent(List<SubscribeSetPageContent> PageContent) {
        this.PageContent = PageContent;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class PageContentBean {
    }
}
