/*
 * Holds one page of QueryCompanyBean matches plus paging counters, login state and message fields,
 * laid out the same as MonitorCompanyRoot but with a different item type. Each accessor reads or
 * overwrites its field with no checks. Ints that were never set read 0.
 */
package cn.jalmerel.bidding.bean.company;

import java.util.List;

public class QueryCompanyRoot {

    private int LoginState;
    private int curPage;
    private int PageCount;
    private int total;
    /**
     * msg is an int here, stored beside the String msgBox.
     */
    private int msg;
    private String msgBox;
    private int responseTime;
    /**
     * setPageContent stores the passed list itself, so later edits to that list appear through
     * getPageContent. The field stays null until set.
     */
    private List<QueryCompanyBean> PageContent;

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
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

    public List<QueryCompanyBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<QueryCompanyBean> list) {
        this.PageContent = list;
    }
}
