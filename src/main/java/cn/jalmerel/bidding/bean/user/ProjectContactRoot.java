/*
 * Wraps one page of ProjectContactBean records together with the current page, page count, total,
 * login state and message values.
 */
package cn.jalmerel.bidding.bean.user;

import java.util.List;

public class ProjectContactRoot {

    private int curPage;
    /**
     * LoginState, PageContent and PageCount start with a capital letter while their getters use
     * the usual getX form, so a binder that matches field names uses the capitalized spelling.
     */
    private int LoginState;
    private int msg;
    private String msgBox;
    /**
     * PageContent is null until set. getPageContent returns this same list object, so a caller
     * that modifies it also changes this root.
     */
    private List<ProjectContactBean> PageContent;
    private int PageCount;
    private int responseTime;
    private int total;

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

    public List<ProjectContactBean> getPageContent() {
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

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setPageContent(List<ProjectContactBean> PageContent) {
        this.PageContent = PageContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
