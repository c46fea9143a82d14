/*
 * Holds one page of banners: a list of BannerPageContent items, a list of domain strings, paging
 * counters and status fields, all kept in plain fields behind getters and setters.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class BannerRoot {
    private int curPage;
    private int LoginState;
    /**
     * msg and responseTime are int here, while AuctionRoot uses a String msg and a long
     * responseTime, so code that handles several roots must treat these fields separately.
     */
    private int msg;
    private String msgBox;
    /**
     * Both lists are stored by reference and stay null until set, so callers should null-check
     * before iterating.
     */
    private List<BannerPageContent> PageContent;
    private int PageCount;
    private int responseTime;
    private int total;
    /**
     * listDomain is held on the page as a whole, not on each banner entry, and is read and written
     * only through its own getter and setter.
     */
    private List<String> listDomain;

    public int getCurPage() {
        return curPage;
    }

    public List<String> getListDomain() {
        return listDomain;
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

    public List<BannerPageContent> getPageContent() {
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

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setListDomain(List<String> listDomain) {
        this.listDomain = listDomain;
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

    public void setPageContent(List<BannerPageContent> pageContent) {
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
}
