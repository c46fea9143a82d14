/*
 * Wraps one paged result of AnalysisBean entries with the same status and paging fields as the
 * agency result, minus totalStr, each stored and returned through plain accessors without checks.
 * The list is kept by reference and is null until set. A static nested class holds an amount and
 * label pair of its own.
 */
package cn.jalmerel.bidding.bean.company;

import java.util.List;

public class AnalysisRoot {

    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;
    private int curPage;
    private int PageCount;
    private int total;
    private List<AnalysisBean> PageContent;

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    /**
     * The parameter is spelled msgbox, unlike the field msgBox, so the assignment needs no this.
     * to tell them apart.
     */
    public void setMsgBox(String msgbox) {
        this.msgBox = msgbox;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made to it by a caller also change
     * this object's content.
     */
    public List<AnalysisBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<AnalysisBean> PageContent) {
        this.PageContent = PageContent;
    }

    /**
     * Mirrors AnalysisBean but keeps money as an int, so fractions cannot be held and a value
     * above 2147483647 does not fit; PageContent is typed as a list of AnalysisBean, not of this
     * class.
     */
    public static class PageContentDTO {

        private int money;
        private String timeName;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getTimeName() {
            return timeName;
        }

        public void setTimeName(String timeName) {
            this.timeName = timeName;
        }
    }
}
