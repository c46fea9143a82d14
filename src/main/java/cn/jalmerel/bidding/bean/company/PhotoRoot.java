/*
 * Wraps one page of PhotoBean items with paging, count, flag and message values, read and written
 * through plain accessors. Gson's SerializedName annotations tie pageCount, loginState and
 * pageContent to the JSON keys PageCount, LoginState and PageContent. Every other field is matched
 * by its own name. All numbers use Integer, so any value absent from the input stays null.
 */
package cn.jalmerel.bidding.bean.company;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoRoot {

    /**
     * These are Integer wrappers, so unboxing any of them into an int throws NullPointerException
     * when its key was missing.
     */
    private Integer canGetDataCount;
    private Integer canGetNextPage;
    private Integer curPage;
    /**
     * otherInfo is declared as Object, so Gson fills it with whatever structure the JSON holds,
     * such as a map, list, String or Double. Callers must check its type before use.
     */
    private Object otherInfo;
    private Integer msg;
    private Integer showRealDataFlag;
    private String msgBox;
    private Integer total;
    /**
     * totalStr is stored separately from total and is not computed from it.
     */
    private String totalStr;
    /**
     * Without this annotation Gson would look for the key pageCount. Renaming the Java field is
     * safe only while the annotation keeps the key PageCount.
     */
    @SerializedName("PageCount")
    private Integer pageCount;
    @SerializedName("LoginState")
    private Integer loginState;
    private Integer responseTime;
    private Integer showButtonType;
    /**
     * pageContent is null when the PageContent key is missing. The getter returns the stored list
     * itself, not a copy.
     */
    @SerializedName("PageContent")
    private List<PhotoBean> pageContent;

    public Integer getCanGetDataCount() {
        return canGetDataCount;
    }

    public void setCanGetDataCount(Integer canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    public Integer getCanGetNextPage() {
        return canGetNextPage;
    }

    public void setCanGetNextPage(Integer canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public Integer getCurPage() {
        return curPage;
    }

    public void setCurPage(Integer curPage) {
        this.curPage = curPage;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public Integer getMsg() {
        return msg;
    }

    public void setMsg(Integer msg) {
        this.msg = msg;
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

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Integer getLoginState() {
        return loginState;
    }

    public void setLoginState(Integer loginState) {
        this.loginState = loginState;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public Integer getShowButtonType() {
        return showButtonType;
    }

    public void setShowButtonType(Integer showButtonType) {
        this.showButtonType = showButtonType;
    }

    public List<PhotoBean> getPageContent() {
        return pageContent;
    }

    public void setPageContent(List<PhotoBean> pageContent) {
        this.pageContent = pageContent;
    }

}
