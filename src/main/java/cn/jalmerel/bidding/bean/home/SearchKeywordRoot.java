/*
 * Holds one page of search keyword records in PageContent, with CurPage and PageCount for paging
 * and the usual status fields. Unlike PropertyRoot and PurchaseRoot, it has no total field.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class SearchKeywordRoot {
    private int LoginState;
    /**
     * Both are ints taken from the reply. For example, CurPage 3 with PageCount 3 means the last
     * page has been reached, a test left to the caller.
     */
    private int PageCount;
    private int CurPage;
    private String msg;
    private String msgBox;
    private long responseTime;
    private List<SearchKeywordPageContent> PageContent;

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

    /**
     * Returns the stored list itself, possibly null.
     */
    public List<SearchKeywordPageContent> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setCurPage(int curPage) {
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

    public void setPageContent(List<SearchKeywordPageContent> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
