/*
 * Wraps one page of FollowBean results alongside paging numbers, status and message values and two
 * loosely typed extras, with no logic beyond plain accessors. Every setter simply stores its
 * argument, so total, totalStr, PageCount and the size of PageContent are never checked against
 * each other.
 */
package cn.jalmerel.bidding.bean.user;

import java.util.List;

public class FollowRoot {

    private int total;
    private int curPage;
    private int PageCount;
    private int responseTime;
    private int showButtonType;
    private int LoginState;
    private int canGetDataCount;
    /**
     * Typed as Object, so its concrete type is whatever was assigned; readers must check with
     * instanceof before casting.
     */
    private Object otherInfo;
    private String totalStr;
    private String msgBox;
    private int canGetNextPage;
    private List<FollowBean> PageContent;
    /**
     * With a wildcard element type, elements can only be read as Object and nothing but null can
     * be added through this reference.
     */
    private List<?> keyWordResults;
    /**
     * msg is an int here, as in ExportRoot, but a String in LoginRoot.
     */
    private int msg;

    public int getTotal() {
        return total;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public int getShowButtonType() {
        return showButtonType;
    }

    public int getLoginState() {
        return LoginState;
    }

    public int getCanGetDataCount() {
        return canGetDataCount;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    /**
     * Returns the stored list reference, not a copy, and is null until setPageContent is called.
     */
    public List<FollowBean> getPageContent() {
        return PageContent;
    }

    public List<?> getKeyWordResults() {
        return keyWordResults;
    }

    public int getMsg() {
        return msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setShowButtonType(int showButtonType) {
        this.showButtonType = showButtonType;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setCanGetDataCount(int canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public void setPageContent(List<FollowBean> PageContent) {
        this.PageContent = PageContent;
    }

    public void setKeyWordResults(List<?> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

}
