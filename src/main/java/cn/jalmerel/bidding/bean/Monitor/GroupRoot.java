/*
 * Wraps a paged response whose PageContent entries are GroupBean groups, with paging (curPage,
 * pageCount, canGetNextPage), totals, login state and message fields alongside the list. Every
 * numeric field is an Integer, so a field never set stays null and unboxing it into an int throws
 * NullPointerException.
 */
package cn.jalmerel.bidding.bean.Monitor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分组bean
 */

public class GroupRoot {

    /**
     * These three carry no annotation, so under Gson's default naming they are read by their own
     * camelCase names.
     */
    private Integer canGetDataCount;
    private Integer canGetNextPage;
    private Integer curPage;
    /**
     * Only loginState, pageContent and pageCount carry SerializedName. Each holds the capitalised form of its
     * field name, which is how CorpRoot spells the same fields.
     */
    @SerializedName("LoginState")
    private Integer loginState;
    /**
     * msg and msgBox likewise match their Java names; msgBox differs in case from CorpRoot's
     * msgbox.
     */
    private Integer msg;
    private String msgBox;
    /**
     * Declared as Object, so Gson fills it with the JSON value in a generic form, such as a map
     * for an object or a Double for a number.
     */
    private Object otherInfo;
    /**
     * The element type is GroupBean, so each array entry is read into that class; with the key
     * absent the list stays null, not empty.
     */
    @SerializedName("PageContent")
    private List<GroupBean> pageContent;
    @SerializedName("PageCount")
    private Integer pageCount;
    /**
     * responseTime, showButtonType, showRealDataFlag, total and totalStr have no annotation and
     * match their keys by Java name.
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
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<GroupBean> getPageContent() {
        return pageContent;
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

    public void setPageContent(List<GroupBean> pageContent) {
        this.pageContent = pageContent;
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
