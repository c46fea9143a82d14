/*
 * Models one page of a Gson-parsed response whose PageContent array holds PriceOfMonthPageContent
 * entries. Paging values (curPage, PageCount, total, canGetNextPage, canGetDataCount) and status
 * values (LoginState, msg, msgBox) sit alongside. It has the same fields and key mapping as
 * PayNewRoot, differing only in the list's element type. Gson writes the fields by reflection, so
 * the setters do not run while parsing.
 */
package cn.jalmerel.bidding.bean.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceOfMonthRoot {

    private Integer canGetDataCount;
    private Integer canGetNextPage;
    private Integer curPage;
    @SerializedName("LoginState")
    private Integer loginState;
    private Integer msg;
    private String msgBox;
    /**
     * An Object field receives whatever generic value Gson builds, such as a map for a JSON
     * object, so check its type before casting.
     */
    private Object otherInfo;
    @SerializedName("PageContent")
    private List<PriceOfMonthPageContent> pageContent;
    @SerializedName("PageCount")
    private Integer pageCount;
    private Integer responseTime;
    private Integer showButtonType;
    private Integer showRealDataFlag;
    /**
     * total and totalStr are independent; nothing keeps the string in step with the number.
     */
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

    public List<PriceOfMonthPageContent> getPageContent() {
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

    public void setPageContent(List<PriceOfMonthPageContent> pageContent) {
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
