/*
 * Holds a paged list of a user's subscription plans: the envelope fields, total and PageCount, a
 * SubscribeOtherContent with counters, and PageContent as a list of SubscribePageContent. msg is a
 * String and responseTime a long, as in IndustryRoot. The getters return the stored objects
 * themselves, so a caller that edits the list changes this response.
 */
package cn.jalmerel.bidding.bean.subscribe;

import java.util.List;

public class SubscribeRoot {
    /**
     * LoginState : 1
     * msg : 0
     * msgBox : 获取成功
     * responseTime : 0
     * total : 11
     * PageCount : 2
     * PageContent : [{"planName":"测试","subscribeType":1,"id":"10772","processTypes":"1,2,3,4,5","addtime":"","keyword":"","processIds":"","cityIds":"","industryIds":"","excludeWords":"","startBidAmount":null,"endBidAmount":null,"startBudgetAmount":null,"endBudgetAmount":null,"contactType":"1,2","fileTypes":"1,2,3,4","tenderType":"0,1,2,3","excludedWordType":1,"keywordType":1,"updatetime":"2019-06-26T13:52:57.413","isFuzzyMatching":1,"newmessagecount":3925},{"planName":"订阅001","subscribeType":1,"id":"35ffbc20-a3eb-49e5-bd77-6d35de242b49","processTypes":"1,2,7,8,9,10,11,12,13,14,15,16","addtime":"","keyword":"","processIds":"","cityIds":"","industryIds":"","excludeWords":"","startBidAmount":null,"endBidAmount":null,"startBudgetAmount":null,"endBudgetAmount":null,"contactType":"1","fileTypes":"4","tenderType":"","excludedWordType":0,"keywordType":1,"updatetime":"2019-07-03T15:54:49.81","isFuzzyMatching":1,"newmessagecount":14}]
     */

    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;
    /**
     * total counts every plan and PageCount counts pages. The sample has 11 and 2, so one page
     * holds several plans and PageContent can be shorter than total.
     */
    private int total;
    private int PageCount;
    /**
     * The sample above has no otherContent key, and a response without it leaves this field null,
     * so check it before calling its getters.
     */
    private SubscribeOtherContent otherContent;
    /**
     * In the sample, entries carry comma-separated code lists such as processTypes "1,2,3,4,5",
     * empty strings for unused filters and null for amount limits, so readers of each entry must
     * handle all three forms.
     */
    private List<SubscribePageContent> PageContent;

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public List<SubscribePageContent> getPageContent() {
        return PageContent;
    }

    public SubscribeOtherContent getOtherContent() {
        return otherContent;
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

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setPageContent(List<SubscribePageContent> PageContent) {
        this.PageContent = PageContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
