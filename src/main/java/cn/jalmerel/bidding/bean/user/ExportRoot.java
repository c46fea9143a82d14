/*
 * Carries one page of ExportBean entries together with paging counters, a response time and status
 * values, as mutable properties with no logic of their own. Each setter only stores its argument
 * and each getter only returns the field, so nothing checks ranges or keeps the counters
 * consistent with the list.
 */
package cn.jalmerel.bidding.bean.user;

import java.util.List;

public class ExportRoot {

    private int total;
    private int curPage;
    private int PageCount;
    private int responseTime;
    private int msg;
    private int LoginState;
    private String msgBox;
    /**
     * Held as an int rather than a boolean, and this class does not interpret its values.
     */
    private int canGetNextPage;
    private List<ExportBean> PageContent;

    public int getTotal() {
        return total;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public int getMsg() {
        return msg;
    }

    public int getLoginState() {
        return LoginState;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it are seen by
     * this object; it is null until setPageContent is called.
     */
    public List<ExportBean> getPageContent() {
        return PageContent;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public void setPageContent(List<ExportBean> PageContent) {
        this.PageContent = PageContent;
    }

}
