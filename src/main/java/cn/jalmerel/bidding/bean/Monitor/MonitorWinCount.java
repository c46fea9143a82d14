/*
 * Holds a win-statistics response with the same paging, login state and message fields as
 * CorpRoot, but an OtherContentBean of counts in place of a company list.
 */
package cn.jalmerel.bidding.bean.Monitor;

/**
 * 监控中标统计
 */

public class MonitorWinCount  {

    /**
     * Content and PageHtml are Strings left null when unset; the int fields read 0.
     */
    private String Content;
    private int CurPage;
    private int LoginState;
    private int PageCount;
    private String PageHtml;
    private int msg;
    private String msgbox;
    /**
     * otherContent alone starts lower-case; it is null until set, so callers must check it before
     * reading the counts.
     */
    private OtherContentBean otherContent;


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

    /**
     * Returns the nested bean itself, not a copy, so edits through it change this object.
     */
    public OtherContentBean getOtherContent() {
        return otherContent;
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

    public void setOtherContent(OtherContentBean otherContent) {
        this.otherContent = otherContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setPageHtml(String PageHtml) {
        this.PageHtml = PageHtml;
    }

    /**
     * Carries two int counts, CurDayAllCount and CurDayAreaCount, each 0 until set.
     */
    public static class OtherContentBean {

        private int CurDayAllCount;
        private int CurDayAreaCount;

        public int getCurDayAllCount() {
            return CurDayAllCount;
        }

        public int getCurDayAreaCount() {
            return CurDayAreaCount;
        }

        public void setCurDayAllCount(int CurDayAllCount) {
            this.CurDayAllCount = CurDayAllCount;
        }

        public void setCurDayAreaCount(int CurDayAreaCount) {
            this.CurDayAreaCount = CurDayAreaCount;
        }


    }
}
