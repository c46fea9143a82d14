/*
 * Wraps one LastBillRecordOtherContent together with paging, login and message fields as a mutable
 * bean whose accessors read or overwrite each field with no checks. The nested record is reached
 * only through getOtherContent and setOtherContent, which read and write the field named
 * JsonContent.
 */
package cn.jalmerel.bidding.bean.company;

public class LastBillRecordRoot {

    private int LoginState;
    private String Content;
    private int CurPage;
    /**
     * This field is null until setOtherContent is called. The getter hands back the same instance,
     * so changes made through it show in this root.
     */
    private LastBillRecordOtherContent JsonContent;
    private int PageCount;
    private String PageHtml;
    /**
     * msg is an int here, while MemberRoot and OrderRoot store msg as a String.
     */
    private int msg;
    private String msgbox;

    public int getLoginState() {
        return this.LoginState;
    }

    public String getContent() {
        return this.Content;
    }

    public int getCurPage() {
        return this.CurPage;
    }

    public LastBillRecordOtherContent getOtherContent() {
        return this.JsonContent;
    }

    public int getPageCount() {
        return this.PageCount;
    }

    public String getPageHtml() {
        return this.PageHtml;
    }

    public int getMsg() {
        return this.msg;
    }

    public String getMsgbox() {
        return this.msgbox;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public void setOtherContent(LastBillRecordOtherContent JsonContent) {
        this.JsonContent = JsonContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setPageHtml(String PageHtml) {
        this.PageHtml = PageHtml;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgbox(String msgbox) {
        this.msgbox = msgbox;
    }
}
