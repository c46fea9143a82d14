/*
 * Holds one paged response that lists subscription packages, with paging counters, login state,
 * message fields and a list of BusinessBean entries. It has no logic: each getter returns the
 * field as stored and each setter replaces it, so the object is only as complete as whatever
 * filled it.
 */
package cn.jalmerel.bidding.bean.pay;

import java.util.List;

/**
 * 套餐内容
 */
public class BusinessRoot {

    /**
     * All counters here are primitive int, so a key missing from the source leaves 0, which looks
     * the same as a real zero; VipPrivilegeRoot uses Integer and gets null instead.
     */
    private int canGetDataCount;
    private int canGetNextPage;
    private int curPage;
    private int LoginState;
    /**
     * msg is numeric here, unlike the String msg in AliPayRoot.
     */
    private int msg;
    private String msgBox;
    /**
     * otherInfo is typed Object, so callers must check its runtime type before casting it.
     */
    private Object otherInfo;
    private int PageCount;
    private int responseTime;
    private int showButtonType;
    private int total;
    private String totalStr;
    private List<BusinessBean> PageContent;

    public int getCanGetDataCount() {
        return canGetDataCount;
    }

    public void setCanGetDataCount(int canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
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

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public int getShowButtonType() {
        return showButtonType;
    }

    public void setShowButtonType(int showButtonType) {
        this.showButtonType = showButtonType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this object; it stays null until set.
     */
    public List<BusinessBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<BusinessBean> PageContent) {
        this.PageContent = PageContent;
    }

    public static class PageContentDTO {
    }
}
