/*
 * Wraps one page of CompanyBean results with paging counters, access limits (canGetDataCount,
 * canGetNextPage, showButtonType), status fields and an OtherInfoDTO, all held as plain fields
 * with paired accessors and no logic.
 */
package cn.jalmerel.bidding.bean.company;

import java.util.List;

public class CompanyRoot {
    /**
     * curPage : 1
     * canGetNextPage : 0
     * LoginState : 2
     * canGetDataCount : 10000
     * msg : 200
     * msgBox : 成功！
     * otherInfo :
     * PageCount : 68039
     * responseTime : 68
     * showButtonType : 4
     * total : 680390
     * totalStr : 您当前可查询10000家企业
     * PageContent : []
     */
    private int canGetDataCount;
    /**
     * canGetNextPage is an int rather than a boolean; the sample shows 0, and nothing here limits
     * it to 0 or 1.
     */
    private int canGetNextPage;
    private int curPage;
    private int LoginState;
    private int msg;
    private String msgBox;
    private OtherInfoDTO otherInfo;
    /**
     * In the sample, total 680390 is exactly ten times PageCount 68039, while canGetDataCount is
     * 10000, so the number of entries that can be reached may be far below total; none of these
     * values is computed from another here.
     */
    private int PageCount;
    private int responseTime;
    /**
     * showButtonType is a bare int, 4 in the sample, with no constants or range check.
     */
    private int showButtonType;
    private int total;
    private String totalStr;
    private List<CompanyBean> PageContent;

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

    public OtherInfoDTO getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(OtherInfoDTO otherInfo) {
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

    public List<CompanyBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<CompanyBean> PageContent) {
        this.PageContent = PageContent;
    }

    /**
     * Declares no fields or methods, so an instance carries no data; anything the otherInfo value
     * held would need fields here before it could be read through getOtherInfo.
     */
    public static class OtherInfoDTO {
    }
}
