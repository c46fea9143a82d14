/*
 * Holds a status result whose extra payload is one nested object rather than a page list. That
 * object has a single int field, CanApply. The six status and paging fields match the sibling
 * beans, and every accessor only reads or writes its field. Unset ints read 0 and unset references
 * read null.
 */
package cn.jalmerel.bidding.bean.home;

public class FinanceState {

    private int msg;
    private String msgbox;
    private String Content;
    private String PageHtml;
    private int PageCount;
    private int CurPage;
    private int LoginState;
    /**
     * The only field here starting lower-case. It stays null until set, so chaining
     * getOtherContent().getCanApply() throws NullPointerException on an object never filled.
     */
    private OtherContentBean otherContent;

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

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getPageHtml() {
        return PageHtml;
    }

    public void setPageHtml(String PageHtml) {
        this.PageHtml = PageHtml;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public OtherContentBean getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(OtherContentBean otherContent) {
        this.otherContent = otherContent;
    }

    public static class OtherContentBean {

        /**
         * An int, not a boolean, and no constants here fix which values mean what. An unset field
         * reads 0.
         */
        private int CanApply;

        public int getCanApply() {
            return CanApply;
        }

        public void setCanApply(int CanApply) {
            this.CanApply = CanApply;
        }
    }
}
