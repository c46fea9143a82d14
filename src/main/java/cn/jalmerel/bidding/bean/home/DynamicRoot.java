/*
 * Models a paged response for the article feed: paging counts, status fields and a list of
 * DynamicPageContent in PageContent.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class DynamicRoot {

    /**
     * LoginState : 1
     * CurPage : 1
     * PageCount : 2139292
     * msg : 0
     * msgBox : ok
     * responseTime : 15
     * total : 2139292
     */

    private int LoginState;
    /**
     * CurPage is capitalised here, whereas ContactListRoot and EnterpriseRankRoot use curPage.
     */
    private int CurPage;
    private int PageCount;
    /**
     * msg is a String and responseTime a long in this class, unlike the int fields in
     * ContactListRoot.
     */
    private String msg;
    private String msgBox;
    private long responseTime;
    private int total;
    /**
     * Null until setPageContent is called; the getter returns this same list object, not a copy.
     */
    private List<DynamicPageContent> PageContent;

    public int getCurPage() {
        return CurPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public List<DynamicPageContent> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public int getTotal() {
        return total;
    }

    public void setCurPage(int curPage) {
        // The parameter differs from the field only in the case of its first letter, so the
        // unqualified assignment reaches the field.
        CurPage = curPage;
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

    public void setPageContent(List<DynamicPageContent> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
