/*
 * Carries the same envelope fields as CityRoot (message code and text, paging, HTML, content and
 * login state), but with a single IpOtherContent in place of city lists. Each field has a plain
 * getter and setter with no checks.
 */
package cn.jalmerel.bidding.bean.city;

public class IpRoot {

    private int msg;
    private String msgbox;
    private int CurPage;
    private int PageCount;
    private String PageHtml;
    private String Content;
    private int LoginState;
    /**
     * The province id and name pair this response carries; it stays null until set.
     */
    private IpOtherContent otherContent;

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

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public String getPageHtml() {
        return PageHtml;
    }

    public void setPageHtml(String PageHtml) {
        this.PageHtml = PageHtml;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public IpOtherContent getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(IpOtherContent OtherContent) {
        this.otherContent = OtherContent;
    }
}
