/*
 * Wraps one page of a paged list response. CurPage and PageCount give the position, and
 * PageContent holds the entries as JianCePageContent items. LoginState, msg, msgbox, Content and
 * PageHtml carry status and text alongside them.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class JianceListRoot {

    private String Content;
    private int CurPage;
    private int LoginState;
    private int PageCount;
    private String PageHtml;
    /**
     * An int here, while ImageUpload keeps msg as a String, so code that handles several of these
     * responses cannot treat the field the same way.
     */
    private int msg;
    private String msgbox;

    /**
     * Stays null until setPageContent is called, so check it before iterating.
     */
    private List<JianCePageContent> PageContent;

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

    public List<JianCePageContent> getPageContent() {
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

    public void setPageContent(List<JianCePageContent> PageContent) {
        this.PageContent = PageContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setPageHtml(String PageHtml) {
        this.PageHtml = PageHtml;
    }
}
