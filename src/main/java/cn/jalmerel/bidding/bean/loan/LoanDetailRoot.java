/*
 * Mutable holder for a paged status response whose payload is one LoanDetailContent record. It
 * carries the same seven scalar fields as the other root classes in this package, and its
 * accessors read and write them directly.
 */
package cn.jalmerel.bidding.bean.loan;

public class LoanDetailRoot {

    /**
     * Declared first but behaves like the other fields: null until setOtherContent stores a
     * record, and getOtherContent returns that same reference rather than a copy.
     */
    private LoanDetailContent otherContent;
    private String Content;
    private int CurPage;
    private int PageCount;
    private String PageHtml;
    private int LoginState;
    private int msg;
    private String msgbox;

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

    public LoanDetailContent getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(LoanDetailContent otherContent) {
        this.otherContent = otherContent;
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
}
