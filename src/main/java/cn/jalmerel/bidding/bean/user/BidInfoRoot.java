/*
 * Holds one page of bid search results with paging counters and status text, as a mutable bean
 * whose getters and setters pass values through unchanged. The result rows are BiddingBean objects
 * from the company bean package, not BidInfoPageContent, and the search key sits in the nested
 * OtherInfoDTO. Unset ints and the long read as 0, and strings, lists and nested objects as null,
 * so callers must check PageContent and otherInfo before iterating over or dereferencing them.
 */
package cn.jalmerel.bidding.bean.user;

import cn.jalmerel.bidding.bean.company.BiddingBean;

import java.util.List;

public class BidInfoRoot {

    /**
     * totalStr and total are set independently; nothing here keeps the string in step with the
     * number.
     */
    private String totalStr;
    private int total;
    /**
     * PageCount, CurPage, LoginState, PageContent and IsFuzzyMatching start with a capital letter,
     * while their accessors give lower-case property names such as pageCount, so field-based and
     * accessor-based mapping disagree on these keys.
     */
    private int PageCount;
    private int CurPage;
    private List<String> keyWordResults;
    private int LoginState;
    private String msg;
    private String msgBox;
    private OtherInfoDTO otherInfo;
    /**
     * No setter is declared for otherContent, so outside code can read it through getOtherContent
     * but cannot assign it through an accessor; until it is assigned it reads as null.
     */
    private BidInfoOtherContent otherContent;
    private boolean IsFuzzyMatching;

    private String alertText;

    private int canGetNextPage;

    private List<BiddingBean> PageContent;


    private long responseTime;

    private int showButtonType;

    private int canGetDataCount;

    public String getAlertText() {
        return alertText;
    }

    public int getCanGetDataCount() {
        return canGetDataCount;
    }

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    public int getCurPage() {
        return CurPage;
    }

    public List<String> getKeyWordResults() {
        return keyWordResults;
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

    public BidInfoOtherContent getOtherContent() {
        return otherContent;
    }

    public OtherInfoDTO getOtherInfo() {
        return otherInfo;
    }

    public List<BiddingBean> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public long getResponseTime() {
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

    public boolean isIsFuzzyMatching() {
        return IsFuzzyMatching;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public void setCanGetDataCount(int canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public void setIsFuzzyMatching(boolean IsFuzzyMatching) {
        this.IsFuzzyMatching = IsFuzzyMatching;
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setOtherInfo(OtherInfoDTO otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPageContent(List<BiddingBean> PageContent) {
        this.PageContent = PageContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setResponseTime(long responseTime) {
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
     * Static nested, so it can be created without a BidInfoRoot instance; it carries only the
     * searchKey string, which is null until set.
     */
    public static class OtherInfoDTO {
        private String searchKey;

        public String getSearchKey() {
            return searchKey;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }
    }
}
