/*
 * Wraps one page of CompanyMemberBean rows with the paging counters curPage, PageCount and total,
 * plus the status fields LoginState, msg, msgBox and responseTime; each is set and read on its
 * own, so nothing keeps the counters in line with the list size.
 */
package cn.jalmerel.bidding.bean.company;

import java.util.List;

public class CompanyMemberRoot {

    private int curPage;
    /**
     * LoginState, PageCount and PageContent start with a capital letter, while their accessors
     * give bean properties loginState, pageCount and pageContent, so mapping by field name and
     * mapping by property see different spellings.
     */
    private int LoginState;
    private int msg;
    private String msgBox;
    private int PageCount;
    private int responseTime;
    private int total;
    /**
     * Stays null until setPageContent runs, so callers that iterate it must guard against null as
     * well as an empty list.
     */
    private List<CompanyMemberBean> PageContent;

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

    public List<CompanyMemberBean> getPageContent() {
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

    public void setPageContent(List<CompanyMemberBean> PageContent) {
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
