/*
 * Holds one page of bidding results as a List of BiddingBean, along with paging counters, a login
 * flag, a message code and text, a total in both int and String form, and an OtherInfoDTO with a
 * daily count. Every field has a plain getter and setter, with no derived values and no required
 * call order.
 */
package cn.jalmerel.bidding.bean.common;

import cn.jalmerel.bidding.bean.company.BiddingBean;

import java.util.List;

public class BiddingRoot {
    private int canGetNextPage;
    private int curPage;
    /**
     * 是否登陆
     */
    private int LoginState;
    private int msg;
    private String msgBox;
    private OtherInfoDTO otherInfo;
    /**
     * setPageContent stores the given list reference, and getPageContent returns that same
     * reference. Adding to or clearing the returned list therefore changes what this object holds.
     * The field is null until it is set.
     */
    private List<BiddingBean> PageContent;
    private int PageCount;
    /**
     * An int, so values above 2147483647 cannot be stored here.
     */
    private int responseTime;
    private int total;
    /**
     * Kept apart from total: setTotal and setTotalStr each change only their own field, so the two
     * can disagree.
     */
    private String totalStr;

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

    public List<BiddingBean> getPageContent() {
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

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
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

    public void setPageContent(List<BiddingBean> PageContent) {
        this.PageContent = PageContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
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

    public static class OtherInfoDTO {
        /**
         * A boxed Integer, so it can be null, and unboxing a null value into an int throws
         * NullPointerException.
         */
        private Integer todayInfoCount;

        public Integer getTodayInfoCount() {
            return todayInfoCount;
        }

        public void setTodayInfoCount(Integer todayInfoCount) {
            this.todayInfoCount = todayInfoCount;
        }
    }
}
