/*
 * Mutable holder for a paged status response whose nested payload is a single ReditAmountContent
 * object. It shares its seven scalar fields with the other root classes here and differs only in
 * otherContent, and every accessor reads or writes a field directly with no checks.
 */
package cn.jalmerel.bidding.bean.loan;

public class CreditAmountRoot {

    private String Content;
    private int CurPage;
    private int LoginState;
    private int PageCount;
    private String PageHtml;
    private int msg;
    private String msgbox;

    /**
     * Starts as null, and getOtherContent returns that null until a setter call stores an object,
     * so callers must check it before reading the credit fields.
     */
    private ReditAmountContent otherContent;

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

    public ReditAmountContent getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(ReditAmountContent otherContent) {
        this.otherContent = otherContent;
    }
}
