/*
 * Holds one page of property list results: the PropertyBean items in PageContent plus CurPage,
 * PageCount and total for paging. It also carries the same status fields as the other root
 * classes. Everything is stored exactly as received, with no logic.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class PropertyRoot {
    /**
     * CurPage and PageCount are stored without any relation enforced between them. A caller
     * deciding whether more pages exist compares them itself; for example, CurPage 2 with
     * PageCount 5 leaves 3 pages to load.
     */
    private int CurPage;
    private int LoginState;
    private int PageCount;
    private int total;
    private String msg;
    private String msgBox;
    private long responseTime;
    /**
     * May be null when the reply has no PageContent key, so check for null before iterating.
     */
    private List<PropertyBean> PageContent;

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

    /**
     * Returns the stored list itself, so changes made through it alter this object's content.
     */
    public List<PropertyBean> getPageContent() {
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

    public void setPageContent(List<PropertyBean> pageContent) {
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
