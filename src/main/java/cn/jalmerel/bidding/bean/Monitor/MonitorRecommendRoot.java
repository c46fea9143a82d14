/*
 * Holds a page of monitoring recommendations, with RecommendBean entries in PageContent and
 * paging, totals, login state and message fields around them. Unlike GroupRoot and MonitorRoot,
 * its numbers are primitive int, so an unset field reads 0 and is never null, and it has no
 * showRealDataFlag.
 */
package cn.jalmerel.bidding.bean.Monitor;

import java.util.List;

/**
 * 监控推荐的
 */

public class MonitorRecommendRoot {

    /**
     * LoginState keeps a capitalised name while total and the other counters are camelCase; with
     * no annotations, Gson's default naming matches each key exactly as the field is spelled.
     */
    private int LoginState;
    private int total;
    private String totalStr;

    private int canGetDataCount;
    private int canGetNextPage;
    private int curPage;
    private int msg;
    private String msgBox;
    /**
     * Typed as the empty OtherInfoDTO rather than Object, so none of otherInfo's keys are kept.
     */
    private OtherInfoDTO otherInfo;
    private int PageCount;
    private int responseTime;
    private int showButtonType;

    /**
     * PageContent and PageCount keep capitalised Java names with no SerializedName, unlike the annotated
     * fields in GroupRoot.
     */
    private List<RecommendBean> PageContent;

    public int getCanGetDataCount() {
        return canGetDataCount;
    }

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public int getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public OtherInfoDTO getOtherInfo() {
        return otherInfo;
    }

    public int getPageCount() {
        return PageCount;
    }

    /**
     * Returns the stored list itself, null until set.
     */
    public List<RecommendBean> getPageContent() {
        return PageContent;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public int getShowButtonType() {
        return showButtonType;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setCanGetDataCount(int canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setOtherInfo(OtherInfoDTO otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    /**
     * Stores the given list reference as it is.
     */
    public void setPageContent(List<RecommendBean> PageContent) {
        this.PageContent = PageContent;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setShowButtonType(int showButtonType) {
        this.showButtonType = showButtonType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    /**
     * Has no fields, so an instance carries no data; it only gives otherInfo a declared type.
     */
    public static class OtherInfoDTO {
    }
}
