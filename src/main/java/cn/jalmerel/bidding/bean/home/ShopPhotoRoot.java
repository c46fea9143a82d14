/*
 * Wraps one page of photo catalogue entries together with paging counters and response status
 * values. pageContent holds the ShopPhotoBean list, while curPage, pageCount, total and
 * canGetNextPage describe where that page sits. Every number field is a boxed Integer, so an
 * absent value is null and unboxing it throws. Three fields take capitalised names through
 * SerializedName, and the rest use their field names.
 */
package cn.jalmerel.bidding.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopPhotoRoot {
    private Integer canGetDataCount;
    /**
     * An Integer, not a Boolean, so a test has to compare its value rather than use it directly as
     * a condition.
     */
    private Integer canGetNextPage;
    private Integer curPage;
    /**
     * The capitalised names appear only in the SerializedName values. The Java fields stay in lower camel
     * case.
     */
    @SerializedName("LoginState")
    private Integer loginState;
    private Integer msg;
    private String msgBox;
    /**
     * Typed Object, so Gson fills it with whatever generic structure the input holds, such as a
     * map, list, number or string, and callers must check its type before casting.
     */
    private Object otherInfo;
    @SerializedName("PageContent")
    private List<ShopPhotoBean> pageContent;
    @SerializedName("PageCount")
    private Integer pageCount;
    private Integer responseTime;
    private Integer showButtonType;
    private Integer showRealDataFlag;
    private Integer total;
    /**
     * Kept apart from total, and nothing here keeps the two in step.
     */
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

    public List<ShopPhotoBean> getPageContent() {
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

    public void setPageContent(List<ShopPhotoBean> pageContent) {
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

    public static class PageContentDTO {
    }
}
