/*
 * Holds one page of auction results: a list of AuctionBean items plus paging counters and status
 * fields, each stored and returned as given by its getter and setter.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class AuctionRoot {

    /**
     * CurPage, PageCount and total are primitive int, so an instance whose setters never ran
     * reports 0 for each rather than null.
     */
    private int CurPage;
    private int LoginState;
    private String msg;
    private String msgBox;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getPageContent; the field stays null until it is set.
     */
    private List<AuctionBean> PageContent;
    private int PageCount;
    /**
     * responseTime is a long here, while BannerRoot stores it as an int, so moving a value from
     * this class into that one needs a cast.
     */
    private long responseTime;
    private int total;

    public int getCurPage() {
        return CurPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public List<AuctionBean> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public int getTotal() {
        return total;
    }

    public void setCurPage(int curPage) {
        CurPage = curPage;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setPageContent(List<AuctionBean> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
