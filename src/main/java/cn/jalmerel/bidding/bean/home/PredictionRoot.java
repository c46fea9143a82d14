/*
 * Wraps one page of prediction search results: status fields, paging counters, display flags and
 * the PredictionBean entries of the page. The fields are declared in scattered spots among the
 * accessors, but every member is still a plain getter/setter. There is no paging arithmetic, so
 * values such as curPage, PageCount and canGetNextPage are only what was stored.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class PredictionRoot {

    private int responseTime;
    private int msg;
    private String msgBox;
    private int LoginState;
    private int showButtonType;
    /**
     * canGetNextPage is an int rather than a boolean, and this class assigns no meaning to its
     * values.
     */
    private int canGetNextPage;
    private int total;
    private int PageCount;

    public int getCanGetDataCount() {
        return canGetDataCount;
    }

    public void setCanGetDataCount(int canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    private int canGetDataCount;

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * Typed as Object, so it holds whatever structure the binder creates, and callers must test
     * and cast it before use.
     */
    private Object otherInfo;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }


    public String getTotalStr() {
        return totalStr;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    /**
     * This is the string form of total, stored separately; nothing here derives it from total or
     * checks that the two agree.
     */
    private String totalStr;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    private int curPage;

    public int getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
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

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public int getShowButtonType() {
        return showButtonType;
    }

    public void setShowButtonType(int showButtonType) {
        this.showButtonType = showButtonType;
    }

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * This is null until set, and the list reference is stored and returned without copying.
     */
    private List<PredictionBean> PageContent;

    public List<PredictionBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<PredictionBean> PageContent) {
        this.PageContent = PageContent;
    }

}
