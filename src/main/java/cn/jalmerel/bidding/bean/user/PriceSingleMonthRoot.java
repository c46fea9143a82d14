/*
 * Holds a response-shaped record made of a nested PriceOfMonthPageContent plus paging counters, a
 * login state, message fields and display switches. Each field is exposed through a plain getter
 * and setter pair, and no method computes or checks anything. As a result, the paging values
 * (curPage, pageCount, canGetNextPage, total) must be kept consistent by whoever fills the object.
 */
package cn.jalmerel.bidding.bean.user;

import com.google.gson.annotations.SerializedName;

public class PriceSingleMonthRoot {

    /**
     * Every field is a boxed type, so a value missing from the source stays null rather than 0.
     * Callers that unbox, for example int n = getTotal(), throw NullPointerException when it is
     * null.
     */
    private Integer canGetDataCount;
    private Integer canGetNextPage;
    private Integer curPage;
    /**
     * Only jsonContent, loginState and pageCount carry SerializedName, each with a capitalized string that
     * differs from the field name. Renaming the field does not change that string.
     */
    @SerializedName("JsonContent")
    private PriceOfMonthPageContent jsonContent;
    @SerializedName("LoginState")
    private Integer loginState;
    /**
     * msg is an Integer here, while UserRoot declares msg as a String, so the two envelopes cannot
     * share code that reads msg.
     */
    private Integer msg;
    private String msgBox;
    /**
     * Typed as Object, so its runtime type depends on whatever was stored. When Gson fills it, a
     * JSON object becomes a map, an array a list and a number a Double, so callers must check the
     * type before casting.
     */
    private Object otherInfo;
    @SerializedName("PageCount")
    private Integer pageCount;
    private Integer responseTime;
    private Integer showButtonType;
    private Integer showRealDataFlag;
    /**
     * total and totalStr are set independently, and nothing here keeps the string in step with the
     * number.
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

    public PriceOfMonthPageContent getJsonContent() {
        return jsonContent;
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

    public void setJsonContent(PriceOfMonthPageContent jsonContent) {
        this.jsonContent = jsonContent;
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
