/*
 * Models one page of a Gson-parsed response whose PageContent array holds PayBean entries. Paging
 * values (curPage, PageCount, total, canGetNextPage) and status values (LoginState, msg, msgBox)
 * sit alongside. Gson fills the fields directly by reflection, so the setters are not called
 * during parsing and logic added to them would be skipped there. Every field is a boxed type and
 * stays null when its key is absent.
 */
package cn.jalmerel.bidding.bean.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayNewRoot {

    private Integer canGetDataCount;
    private Integer canGetNextPage;
    private Integer curPage;
    @SerializedName("LoginState")
    private Integer loginState;
    private Integer msg;
    private String msgBox;
    /**
     * Declared as Object, so Gson builds a generic value from whatever JSON appears, such as a map
     * for an object or a list for an array. Check the type before casting.
     */
    private Object otherInfo;
    @SerializedName("PageContent")
    private List<PayBean> pageContent;
    @SerializedName("PageCount")
    private Integer pageCount;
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

    public List<PayBean> getPageContent() {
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

    public void setPageContent(List<PayBean> pageContent) {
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
