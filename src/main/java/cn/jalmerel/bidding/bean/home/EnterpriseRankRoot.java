/*
 * Models a paged ranking response with the same status and paging fields as ContactListRoot, but
 * with PageContent typed as a list of RankBean and its own empty OtherInfoDTO. The class only
 * stores values; no page or count is derived.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class EnterpriseRankRoot {
    /**
     * LoginState : 1
     * curPage : 1
     * PageCount : 15
     * msg : 0
     * msgBox : ok
     * total : 143
     * canGetDataCount : 932
     * canGetNextPage : 932
     * showButtonType : 4
     * totalStr : 143
     */

    private int LoginState;
    private int curPage;
    private int PageCount;
    /**
     * msg is an int here, as in ContactListRoot.
     */
    private int msg;
    private String msgBox;
    /**
     * responseTime is declared although the sample above lists no such key; it stays 0 unless set.
     */
    private int responseTime;
    private int total;
    /**
     * totalStr and total are stored separately; the sample shows both as 143, but the code does
     * not derive one from the other.
     */
    private String totalStr;
    private int canGetDataCount;
    private int canGetNextPage;
    private int showButtonType;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<RankBean> PageContent;
    private OtherInfoDTO otherInfo;

    public int getCanGetDataCount() {
        return canGetDataCount;
    }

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

    public List<RankBean> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getResponseTime() {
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

    public void setCanGetDataCount(int canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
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

    public void setOtherInfo(OtherInfoDTO otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPageContent(List<RankBean> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setResponseTime(int responseTime) {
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
     * As a nested class, this OtherInfoDTO is a distinct type from ContactListRoot.OtherInfoDTO,
     * so an instance of one cannot be assigned to the other's field even though both are empty.
     */
    public static class OtherInfoDTO {
    }
}
