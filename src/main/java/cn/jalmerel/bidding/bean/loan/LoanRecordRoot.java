/*
 * Mutable holder for a paged status response whose payload is a list of LoanRecordPageContent
 * entries, one per record on the current page. Besides that list it carries the same seven scalar
 * fields as the other root classes here, each read and written directly.
 */
package cn.jalmerel.bidding.bean.loan;

import java.util.List;

public class LoanRecordRoot {

    private String Content;
    private int CurPage;
    private int PageCount;
    private String PageHtml;
    private int LoginState;
    private int msg;
    private String msgbox;

    /**
     * Null until setPageContent is called, and getPageContent returns the stored list itself, so
     * changes a caller makes to that list show up in this object.
     */
    private List<LoanRecordPageContent> PageContent;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int curPage) {
        this.CurPage = curPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int loginState) {
        this.LoginState = loginState;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        this.PageCount = pageCount;
    }

    public String getPageHtml() {
        return PageHtml;
    }

    public void setPageHtml(String pageHtml) {
        this.PageHtml = pageHtml;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getMsgbox() {
        return msgbox;
    }

    public void setMsgbox(String msgbox) {
        this.msgbox = msgbox;
    }

    public List<LoanRecordPageContent> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<LoanRecordPageContent> pageContent) {
        this.PageContent = pageContent;
    }
}
