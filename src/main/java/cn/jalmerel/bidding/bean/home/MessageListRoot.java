/*
 * Wraps one page of message records. curPage, PageCount and total describe the paging, and
 * PageContent holds the MessageListBean items. LoginState, msg, msgBox and responseTime carry
 * status alongside them.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class MessageListRoot {

    private int curPage;
    private int LoginState;
    private int msg;
    private String msgBox;
    /**
     * total is stored apart from PageContent and is never computed from its size, so the two can
     * differ; for example, total could be 45 while the current page holds 20 items.
     */
    private int total;
    private int PageCount;
    private int responseTime;
    /**
     * Null until setPageContent is called.
     */
    private List<MessageListBean> PageContent;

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

    public List<MessageListBean> getPageContent() {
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

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setPageContent(List<MessageListBean> PageContent) {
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

}
