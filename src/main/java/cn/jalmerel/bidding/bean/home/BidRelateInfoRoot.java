/*
 * Holds one page of related bid entries: a list of BidRelateInfoPageContent items with current
 * page and page count, login state, message box text and a long response time.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class BidRelateInfoRoot {
    private int CurPage;
    private int LoginState;
    private String msgBox;
    /**
     * Unlike AuctionRoot and BannerRoot, this root has no total or msg field, so only the page
     * counters describe the size of the result.
     */
    private List<BidRelateInfoPageContent> PageContent;
    /**
     * CurPage and PageCount are stored as given; nothing here checks that CurPage stays within
     * PageCount or that the list size matches either value.
     */
    private int PageCount;
    private long responseTime;

    public int getCurPage() {
        return CurPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public List<BidRelateInfoPageContent> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setCurPage(int curPage) {
        CurPage = curPage;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setPageContent(List<BidRelateInfoPageContent> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
