/*
 * A paged response whose PageContent entries are MonitorBean objects from the home package. Its
 * fields and getters mirror GroupRoot one for one, with Integer counters that stay null when unset
 * and an Object otherInfo. Only the list's element type and the spelling of its field differ from
 * GroupRoot.
 */
package cn.jalmerel.bidding.bean.Monitor;

import cn.jalmerel.bidding.bean.home.MonitorBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 关注的信息集合
 */

public class MonitorRoot {

    /**
     * The unannotated counters keep their camelCase names as JSON keys under Gson's default
     * naming.
     */
    private Integer canGetDataCount;
    private Integer canGetNextPage;
    private Integer curPage;
    /**
     * Integer, so a response without LoginState leaves getLoginState returning null.
     */
    @SerializedName("LoginState")
    private Integer loginState;
    private Integer msg;
    private String msgBox;
    /**
     * Object, so Gson stores any JSON value here in its generic form, such as a map for an object.
     */
    private Object otherInfo;
    /**
     * PageContent is the only field here with a capitalised Java name. loginState and pageCount
     * stay camelCase and carry the capitalised form in SerializedName.
     */
    private List<MonitorBean> PageContent;
    @SerializedName("PageCount")
    private Integer pageCount;
    /**
     * responseTime through totalStr match their keys by Java name; showRealDataFlag appears here
     * and in GroupRoot but not in MonitorRecommendRoot.
     */
    private Integer responseTime;
    private Integer showButtonType;
    private Integer showRealDataFlag;
    private Integer total;
    private String totalStr;

    public Integer getCanGetDataCount() {
        return canGetDataCount;
    }

    public Integer getCanGetNextPage() {
        return canGetNextPage;
    }

    public Integer getCurPage() {
        return curPage;
    }

    public Integer getLoginState() {
        return loginState;
    }

    public Integer getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    /**
     * Returns the stored list itself; null when no list was set or parsed.
     */
    public List<MonitorBean> getPageContent() {
        return PageContent;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public Integer getShowButtonType() {
        return showButtonType;
    }

    public Integer getShowRealDataFlag() {
        return showRealDataFlag;
    }

    public Integer getTotal() {
        return total;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setCanGetDataCount(Integer canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    public void setCanGetNextPage(Integer canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public void setCurPage(Integer curPage) {
        this.curPage = curPage;
    }

    public void setLoginState(Integer loginState) {
        this.loginState = loginState;
    }

    public void setMsg(Integer msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * Assigns the capitalised field from a lower-case parameter; Gson sets fields directly, so the
     * setter's spelling has no bearing on parsing.
     */
    public void setPageContent(List<MonitorBean> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public void setShowButtonType(Integer showButtonType) {
        this.showButtonType = showButtonType;
    }

    public void setShowRealDataFlag(Integer showRealDataFlag) {
        this.showRealDataFlag = showRealDataFlag;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

}
