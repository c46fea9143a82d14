/*
 * Mutable holder that pairs a company code string with the same paging and status fields the root
 * classes in this package carry, but with no nested payload object. Each private field has a
 * public getter and setter that read or write it directly, with no validation, copying or ordering
 * between calls.
 */
package cn.jalmerel.bidding.bean.loan;

public class CompanyCodeBean {

    private String CompanyCode;
    private String Content;
    /**
     * CurPage and PageCount are independent ints: nothing here keeps CurPage within PageCount, so
     * setCurPage(7) after setPageCount(5) stores 7 unchanged.
     */
    private int CurPage;
    private int LoginState;
    private int PageCount;
    private String PageHtml;
    private int msg;
    private String msgbox;

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.CompanyCode = companyCode;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int curPage) {
        this.CurPage = curPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int loginState) {
        this.LoginState = loginState;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        this.PageCount = pageCount;
    }

    public String getPageHtml() {
        return PageHtml;
    }

    public void setPageHtml(String pageHtml) {
        this.PageHtml = pageHtml;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getMsgbox() {
        return msgbox;
    }

    public void setMsgbox(String msgbox) {
        this.msgbox = msgbox;
    }
}
