/*
 * Wraps one paged result of AgencyBean records together with status, message, timing and paging
 * figures. Each field is set and read through its own accessor with no checks, so curPage,
 * PageCount and total are not checked against the list size or against each other. Unset ints read
 * 0 and unset references read null.
 */
package cn.jalmerel.bidding.bean.company;

import java.util.List;

public class AgencyRoot {

    /**
     * LoginState and PageCount are capitalised fields whose accessors still use the usual
     * getLoginState and getPageCount names.
     */
    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;
    private int curPage;
    private int PageCount;
    private int total;
    private String totalStr;
    /**
     * Stored by reference: the setter keeps the list it is given and the getter hands back that
     * same list, so edits by any holder are seen by all, and it is null until set.
     */
    private List<AgencyBean> PageContent;

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    public List<AgencyBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<AgencyBean> PageContent) {
        this.PageContent = PageContent;
    }
}
