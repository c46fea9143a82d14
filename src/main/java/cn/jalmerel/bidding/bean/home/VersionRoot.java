/*
 * Mutable holder for one response: status values (msg, msgbox, LoginState), paging values
 * (CurPage, PageCount, PageHtml), a Content string and a nested VersionOtherContent. Every member
 * is a getter and setter pair that stores or returns the value as given, with no checks between
 * fields. A CurPage larger than PageCount is accepted as is.
 */
package cn.jalmerel.bidding.bean.home;

public class VersionRoot {

    /**
     * The int fields (msg, CurPage, PageCount, LoginState) read 0 until set, and the string fields
     * read null.
     */
    private int msg;
    private String msgbox;
    private int CurPage;
    private int PageCount;
    private String PageHtml;
    private String Content;
    private int LoginState;
    /**
     * Null until setOtherContent is called, so a caller of getOtherContent must handle a missing
     * nested object.
     */
    private VersionOtherContent otherContent;

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsgbox(String msgbox) {
        this.msgbox = msgbox;
    }

    public String getMsgbox() {
        return msgbox;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public int getCurPage() {
        return CurPage;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageHtml(String PageHtml) {
        this.PageHtml = PageHtml;
    }

    public String getPageHtml() {
        return PageHtml;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContent() {
        return Content;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setOtherContent(VersionOtherContent otherContent) {
        this.otherContent = otherContent;
    }

    public VersionOtherContent getOtherContent() {
        return otherContent;
    }
}
