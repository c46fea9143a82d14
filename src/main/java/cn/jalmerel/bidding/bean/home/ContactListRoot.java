/*
 * Models one paged contact-list response: paging counters, status fields and a list of ContactBean
 * in PageContent, plus an empty OtherInfoDTO holder. Field names mirror the keys in the sample
 * comment, including the capitalised LoginState, PageCount and PageContent, so renaming a field
 * loses that match. The class only stores values; it does no paging arithmetic and never checks
 * curPage against PageCount.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class ContactListRoot {

    /**
     * LoginState : 1
     * curPage : 1
     * PageCount : 112391
     * msg : 0
     * msgBox : 登录成功
     * responseTime : 542
     * total : 112391
     * canGetDataCount : 932
     * canGetNextPage : 932
     * showButtonType : 4
     * totalStr : 112391
     */

    private int LoginState;
    private int curPage;
    private int PageCount;
    /**
     * msg is an int here, while CouponInstallRoot and DynamicRoot hold msg as a String.
     */
    private int msg;
    private String msgBox;
    private int responseTime;
    private int total;
    /**
     * totalStr is stored separately from total and is not derived from it, so the two can differ
     * if they are set to different values.
     */
    private String totalStr;
    private int canGetDataCount;
    private int canGetNextPage;
    private int showButtonType;
    /**
     * Null until setPageContent is called; the getter hands back this same list reference, so
     * changes made through it alter this object's content.
     */
    private List<ContactBean> PageContent;
    private OtherInfoDTO otherInfo;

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

    public List<ContactBean> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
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

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field;
     * renaming the parameter to LoginState would make it assign to itself.
     */
    public void setLoginState(int loginState) {
        LoginState = loginState;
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

    public void setPageContent(List<ContactBean> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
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
     * Declares no fields, so an instance carries no data.
     */
    public static class OtherInfoDTO {
    }

}
