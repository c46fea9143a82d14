/*
 * Holds one page of purchase listings: PurchaseBean items in PageContent, plus paging numbers and
 * status fields. Unlike PropertyRoot, curPage is lowercase while LoginState and PageCount are
 * capitalized. msg and responseTime are ints rather than a String and a long, and total comes both
 * as an int and as text in totalStr.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class PurchaseRoot {
    private OtherInfoDTO otherInfo;
    private int LoginState;
    private int PageCount;
    private int total;
    private int msg;
    private String msgBox;
    /**
     * An int holds at most 2147483647, while the sibling roots keep responseTime as a long, so
     * larger values do not fit this field.
     */
    private int responseTime;
    private int curPage;
    /**
     * Set separately from total, so nothing keeps the text and the number equal.
     */
    private String totalStr;
    private List<PurchaseBean> PageContent;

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

    public List<PurchaseBean> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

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

    public void setPageContent(List<PurchaseBean> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    /**
     * Declares no fields, so nothing inside otherInfo is kept; only whether the object is null
     * remains.
     */
    public static class OtherInfoDTO {
    }
}
