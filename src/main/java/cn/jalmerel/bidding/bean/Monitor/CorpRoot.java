/*
 * Shape of a paged list of companies that can be monitored, with paging, login state and message
 * fields around PageContent, whose PageContentBean entries each stand for one company. Its
 * capitalised LoginState, PageContent and PageCount fields equal the keys that GroupRoot maps with
 * SerializedName.
 */
package cn.jalmerel.bidding.bean.Monitor;

import java.util.List;

/**
 * 可以监控的相关企业
 */

public class CorpRoot {

    /**
     * The int fields read 0, not null, when never set.
     */
    private String Content;
    private int CurPage;
    private int LoginState;
    private int PageCount;
    private String PageHtml;
    private int msg;
    /**
     * msgbox has a lower-case b, unlike msgBox in GroupRoot, MonitorRoot and MonitorRecommendRoot.
     */
    private String msgbox;

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<PageContentBean> PageContent;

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

    public List<PageContentBean> getPageContent() {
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

    public void setPageContent(List<PageContentBean> PageContent) {
        this.PageContent = PageContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setPageHtml(String PageHtml) {
        this.PageHtml = PageHtml;
    }

    /**
     * Pairs an int BidCorpInfoId with a String QyName; a new instance holds 0 and null.
     */
    public static class PageContentBean {
        private int BidCorpInfoId;
        private String QyName;

        public int getBidCorpInfoId() {
            return BidCorpInfoId;
        }

        public String getQyName() {
            return QyName;
        }

        public void setBidCorpInfoId(int BidCorpInfoId) {
            this.BidCorpInfoId = BidCorpInfoId;
        }

        public void setQyName(String QyName) {
            this.QyName = QyName;
        }
    }
}
