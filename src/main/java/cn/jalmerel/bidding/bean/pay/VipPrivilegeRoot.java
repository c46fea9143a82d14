/*
 * Holds one paged response that returns VIP privilege rows, with paging counters, login state,
 * message fields and a list of VipPrivilegeBean. It puts Gson's SerializedName on three fields so
 * that capitalized JSON keys land in lowerCamelCase Java fields; the other fields rely on their
 * own names.
 */
package cn.jalmerel.bidding.bean.pay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取权益
 */
public class VipPrivilegeRoot {

    /**
     * All numeric fields are Integer, so a missing key leaves null, unlike the int fields in
     * BusinessRoot, which default to 0; unbox them only after a null check.
     */
    private Integer canGetDataCount;
    private Integer canGetNextPage;//是否可以获取下一页
    private Integer curPage;//当前页
    /**
     * Gson reads and writes the JSON key LoginState into this field. Renaming the Java field keeps
     * the mapping, but changing the annotation string breaks it.
     */
    @SerializedName("LoginState")
    private Integer loginState;
    private Integer msg;
    private String msgBox;
    private Object otherInfo;
    private Integer responseTime;
    private Integer showButtonType;
    /**
     * showRealDataFlag appears here but not in BusinessRoot, the other paged root.
     */
    private Integer showRealDataFlag;
    private Integer total;
    private String totalStr;
    /**
     * Maps the key PageContent to the row list; if the key is missing the list stays null, so
     * iterate over it only after a null check.
     */
    @SerializedName("PageContent")
    private List<VipPrivilegeBean> pageContent;

    @SerializedName("PageCount")
    private Integer pageCount;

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

    public Integer getLoginState() {
        return loginState;
    }

    public void setLoginState(Integer loginState) {
        this.loginState = loginState;
    }

    public Integer getMsg() {
        return msg;
    }

    public void setMsg(Integer msg) {
        this.msg = msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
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

    public Integer getShowRealDataFlag() {
        return showRealDataFlag;
    }

    public void setShowRealDataFlag(Integer showRealDataFlag) {
        this.showRealDataFlag = showRealDataFlag;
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

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object's
     * contents.
     */
    public List<VipPrivilegeBean> getPageContent() {
        return pageContent;
    }

    public void setPageContent(List<VipPrivilegeBean> pageContent) {
        this.pageContent = pageContent;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

}
