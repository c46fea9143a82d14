/*
 * Carries one page of a paged response. CurPage and PageCount give the position, Content and
 * PageHtml hold the page body as text, and LoginState, msg and msgbox carry status. Values are
 * stored and returned unchanged; nothing parses Content or checks that CurPage lies within
 * PageCount.
 */
package cn.jalmerel.bidding.bean.user;

public class OldUserCoupon {

    private String Content;
    /**
     * Primitive int, so an absent page number reads as 0 rather than null.
     */
    private int CurPage;
    private int LoginState;
    private int PageCount;
    private String PageHtml;
    private int msg;
    private String msgbox;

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

    public int getPageCount() {
        return PageCount;
    }

    public String getPageHtml() {
        return PageHtml;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgbox(String msgbox) {
        this.msgbox = msgbox;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setPageHtml(String PageHtml) {
        this.PageHtml = PageHtml;
    }
}
