/*
 * Wraps one page of product list results: status and login fields, paging counters, display flags
 * and the page's ProductBean rows. It mirrors the prediction page envelope but types otherInfo as
 * the nested OtherInfoDTO instead of Object. The accessors only store and return values, with no
 * paging arithmetic.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class ProductListRoot {

    private int total;
    /**
     * OtherInfoDTO declares no fields, so a binder that fills objects by field has nowhere to put
     * any content of otherInfo. Only whether the object is present can be seen.
     */
    private OtherInfoDTO otherInfo;
    private int msg;
    private String msgBox;
    private int showButtonType;
    private int LoginState;
    private int responseTime;
    private int canGetDataCount;
    private int PageCount;
    private int curPage;
    private int canGetNextPage;
    /**
     * This is the string form of total and is independent of the int; nothing checks that the two
     * agree.
     */
    private String totalStr;
    private List<ProductBean> PageContent;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public OtherInfoDTO getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(OtherInfoDTO otherInfo) {
        this.otherInfo = otherInfo;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public int getShowButtonType() {
        return showButtonType;
    }

    public void setShowButtonType(int showButtonType) {
        this.showButtonType = showButtonType;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public int getCanGetDataCount() {
        return canGetDataCount;
    }

    public void setCanGetDataCount(int canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    public List<ProductBean> getPageContent() {
        return PageContent;
    }

    /**
     * The parameter name differs from the field only in case, so the plain assignment needs no
     * this. prefix. The list reference is stored without copying.
     */
    public void setPageContent(List<ProductBean> pageContent) {
        PageContent = pageContent;
    }

    /**
     * This nested type for otherInfo is empty; adding fields here is what would let that part of
     * the response be read.
     */
    public static class OtherInfoDTO {
    }
}
