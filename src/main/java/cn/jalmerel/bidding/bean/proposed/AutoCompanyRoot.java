/*
 * Holds one paged response: the current page, the page count, a list of AutoComPageContent
 * entries, status integers and several text fields. Every field is set and read through plain
 * accessors with no checks, so a null list or a zero page count passes through unchanged.
 */
package cn.jalmerel.bidding.bean.proposed;

import java.util.List;

public class AutoCompanyRoot {
    private String Content;
    private int CurPage;
    private int LoginState;
    private int msg;
    private String msgbox;
    /**
     * setPageContent stores the list by reference and getPageContent returns that same list, so
     * callers share it; it stays null until set.
     */
    private List<AutoComPageContent> PageContent;
    private int PageCount;
    private String PageHtml;

    public String getContent() {
        return Content;
    }

    public int getCurPage() {
        return CurPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public int getMsg() {
        return msg;
    }

    public String getMsgbox() {
        return msgbox;
    }

    public List<AutoComPageContent> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public String getPageHtml() {
        return PageHtml;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCurPage(int curPage) {
        CurPage = curPage;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgbox(String msgbox) {
        this.msgbox = msgbox;
    }

    public void setPageContent(List<AutoComPageContent> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setPageHtml(String pageHtml) {
        PageHtml = pageHtml;
    }
}
