/*
 * Wraps one page of CompanyNewBean search results with paging counters, status fields, a
 * win-cooperation summary and a text form of the total. Each member is a plain field behind a
 * getter and setter with no computation, so the summary and counters agree with each other only as
 * far as the values set into them do.
 */
package cn.jalmerel.bidding.bean.company;

import java.util.List;

public class CompanyNewRoot {
    /**
     * curPage : 1
     * LoginState : 2
     * msg : 200
     * msgBox : 成功！
     * PageCount : 0
     * responseTime : 23
     * sumWinCooperationCount : 0
     * sumWinCooperationPriceStr : null
     * total : 0
     * totalStr : 为您查询到0家企业
     * PageContent : []
     */
    private int curPage;
    private int LoginState;
    private int msg;
    private String msgBox;
    /**
     * The sample shows PageCount 0 with curPage 1, total 0 and an empty PageContent, so curPage
     * can exceed PageCount, and a loop from curPage up to PageCount must allow for an empty result
     * having zero pages.
     */
    private int PageCount;
    private int responseTime;
    private int sumWinCooperationCount;
    /**
     * sumWinCooperationPriceNum and sumWinCooperationPriceUnit are missing from the sample, which
     * lists only the Str form, as null, so code reading any of the three must handle null.
     */
    private String sumWinCooperationPriceNum;
    private String sumWinCooperationPriceStr;
    private String sumWinCooperationPriceUnit;
    private int total;
    /**
     * totalStr is display text kept apart from total: calling setTotal leaves totalStr unchanged,
     * and the reverse also holds.
     */
    private String totalStr;
    /**
     * Null until setPageContent is called; the sample shows an empty list here rather than null.
     */
    private List<CompanyNewBean> PageContent;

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

    public int getSumWinCooperationCount() {
        return sumWinCooperationCount;
    }

    public void setSumWinCooperationCount(int sumWinCooperationCount) {
        this.sumWinCooperationCount = sumWinCooperationCount;
    }

    public String getSumWinCooperationPriceNum() {
        return sumWinCooperationPriceNum;
    }

    public void setSumWinCooperationPriceNum(String sumWinCooperationPriceNum) {
        this.sumWinCooperationPriceNum = sumWinCooperationPriceNum;
    }

    public String getSumWinCooperationPriceStr() {
        return sumWinCooperationPriceStr;
    }

    public void setSumWinCooperationPriceStr(String sumWinCooperationPriceStr) {
        this.sumWinCooperationPriceStr = sumWinCooperationPriceStr;
    }

    public String getSumWinCooperationPriceUnit() {
        return sumWinCooperationPriceUnit;
    }

    public void setSumWinCooperationPriceUnit(String sumWinCooperationPriceUnit) {
        this.sumWinCooperationPriceUnit = sumWinCooperationPriceUnit;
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

    public List<CompanyNewBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<CompanyNewBean> PageContent) {
        this.PageContent = PageContent;
    }
}
