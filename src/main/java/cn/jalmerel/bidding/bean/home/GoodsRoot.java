/*
 * Wraps one page of a product-list response: pageContent holds the GoodsBean entries, and the
 * remaining fields carry paging counters and response status. Three keys, PageCount, LoginState
 * and PageContent, are mapped by @SerializedName. The rest must match the Java names exactly, so a
 * key CurPage, for example, would leave curPage null. No field is computed or checked here.
 */
package cn.jalmerel.bidding.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsRoot {

    private Integer msg;
    /**
     * Typed Object, so Gson yields generic maps, lists, strings, Doubles or booleans here,
     * depending on the JSON.
     */
    private Object otherInfo;
    @SerializedName("PageCount")
    private Integer pageCount;
    private Integer curPage;
    /**
     * total and totalStr are filled independently; this class does not format one from the other,
     * so they can differ.
     */
    private Integer total;
    /**
     * An Integer, not a Boolean: a JSON true here makes parsing fail, and a null check is needed
     * before comparing it to a number.
     */
    private Integer canGetNextPage;
    private Integer responseTime;
    private Integer canGetDataCount;
    @SerializedName("LoginState")
    private Integer loginState;
    private Integer showRealDataFlag;
    private String msgBox;
    private Integer showButtonType;
    private String totalStr;
    /**
     * An absent key leaves this list null, while an empty JSON array gives an empty list.
     */
    @SerializedName("PageContent")
    private List<GoodsBean> pageContent;

    public Integer getMsg() {
        return msg;
    }

    public void setMsg(Integer msg) {
        this.msg = msg;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Integer getCurPage() {
        return curPage;
    }

    public void setCurPage(Integer curPage) {
        this.curPage = curPage;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getCanGetNextPage() {
        return canGetNextPage;
    }

    public void setCanGetNextPage(Integer canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public Integer getCanGetDataCount() {
        return canGetDataCount;
    }

    public void setCanGetDataCount(Integer canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    public Integer getLoginState() {
        return loginState;
    }

    public void setLoginState(Integer loginState) {
        this.loginState = loginState;
    }

    public Integer getShowRealDataFlag() {
        return showRealDataFlag;
    }

    public void setShowRealDataFlag(Integer showRealDataFlag) {
        this.showRealDataFlag = showRealDataFlag;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public Integer getShowButtonType() {
        return showButtonType;
    }

    public void setShowButtonType(Integer showButtonType) {
        this.showButtonType = showButtonType;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    public List<GoodsBean> getPageContent() {
        return pageContent;
    }

    public void setPageContent(List<GoodsBean> pageContent) {
        this.pageContent = pageContent;
    }

    public static class PageContentDTO {
    }
}
