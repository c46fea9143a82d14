/*
 * Wraps a list of ShareHolderBean entries together with paging counters and status fields, all
 * passed through plain accessors. total, curPage and PageCount are stored independently, so
 * nothing here keeps them consistent with the list size.
 */
package cn.jalmerel.bidding.bean.company;

import java.util.List;

public class ShareHolderRoot {
    /**
     * The capitalised field names (LoginState, PageCount, PageContent) differ in case from their
     * accessor properties. Binding by field name and binding by accessor therefore expect
     * different keys.
     */
    private int LoginState;
    private String msgBox;
    private int msg;
    private int total;
    private int curPage;
    private int responseTime;
    private int PageCount;
    /**
     * The getter returns this same list reference, not a copy, so a caller's changes to it show up
     * here. It is null until set.
     */
    private List<ShareHolderBean> PageContent;

    public int getCurPage() {
        return curPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public int getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public List<ShareHolderBean> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public int getTotal() {
        return total;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setPageContent(List<ShareHolderBean> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
