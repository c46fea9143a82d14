/*
 * Holds one page of MonitorCompanyBean results plus paging counters, login state and message
 * fields, with a getter and a setter per field. None of the accessors copies or checks anything.
 * The counters are plain ints, so one that was never set reads 0.
 */
package cn.jalmerel.bidding.bean.company;

import cn.jalmerel.bidding.bean.Monitor.MonitorCompanyBean;

import java.util.List;

public class MonitorCompanyRoot {

    private int LoginState;
    /**
     * curPage is lower-case while PageCount and LoginState start with a capital, so any mapping by
     * field name must match each spelling exactly.
     */
    private int curPage;
    private int PageCount;
    private int total;
    private int msg;
    private String msgBox;
    /**
     * responseTime is an int here but a long in MemberRoot and OrderRoot.
     */
    private int responseTime;
    /**
     * setPageContent keeps the passed list itself, so a later change to that list shows through
     * getPageContent.
     */
    private List<MonitorCompanyBean> PageContent;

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

    public List<MonitorCompanyBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<MonitorCompanyBean> list) {
        this.PageContent = list;
    }
}
