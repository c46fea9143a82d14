/*
 * Holds one page of package entries as a list of BusinessPageContent, along with the current page,
 * page count, login state and message fields, all passed through unchanged. PageContent is null
 * until set.
 */
package cn.jalmerel.bidding.bean.user;

import java.util.List;

public class BusinessRoot {

    private String Content;
    private int CurPage;
    private int PageCount;
    /**
     * PageHtml and Content are kept as unprocessed strings; nothing here parses or escapes them.
     */
    private String PageHtml;
    private int LoginState;
    /**
     * msg is an int here, while BidInfoRoot, ContactRoot and CouponRoot hold msg as a String, so
     * code handling several of these roots cannot read msg the same way.
     */
    private int msg;
    private String msgbox;
    private List<BusinessPageContent> PageContent;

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

    public List<BusinessPageContent> getPageContent() {
        return PageContent;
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

    public void setPageContent(List<BusinessPageContent> PageContent) {
        this.PageContent = PageContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setPageHtml(String PageHtml) {
        this.PageHtml = PageHtml;
    }
}
