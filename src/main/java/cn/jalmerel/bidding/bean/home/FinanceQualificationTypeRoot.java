/*
 * Carries a paged list of qualification types, each a numeric id paired with a name. The six
 * status and paging fields are the same as in the other result beans of this package. All members
 * are plain field accessors, and unset fields keep Java defaults: 0 for ints, null for strings and
 * the list.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class FinanceQualificationTypeRoot {

    private int msg;
    private String msgbox;
    private String Content;
    private String PageHtml;
    private int PageCount;
    /**
     * Stored separately from PageCount. Nothing in this class keeps it above zero or at most
     * PageCount.
     */
    private int CurPage;
    private int LoginState;
    /**
     * Setter and getter pass the same list reference through, so the list stays shared with
     * whoever supplied it.
     */
    private List<PageContentBean> PageContent;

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

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getPageHtml() {
        return PageHtml;
    }

    public void setPageHtml(String PageHtml) {
        this.PageHtml = PageHtml;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getCurPage() {
        return CurPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public List<PageContentBean> getPageContent() {
        return PageContent;
    }

    public void setPageContent(List<PageContentBean> PageContent) {
        this.PageContent = PageContent;
    }

    /**
     * Static nested item type, different from the other PageContentBean classes despite the shared
     * simple name, so items cannot be moved between those lists.
     */
    public static class PageContentBean {

        /**
         * The same field name is declared in FinanceQualificationRoot.PageContentBean.
         */
        private int Hanhua_QualificationTypeId;
        private String QualificationTypeName;

        public int getHanhua_QualificationTypeId() {
            return Hanhua_QualificationTypeId;
        }

        public void setHanhua_QualificationTypeId(int Hanhua_QualificationTypeId) {
            this.Hanhua_QualificationTypeId = Hanhua_QualificationTypeId;
        }

        public String getQualificationTypeName() {
            return QualificationTypeName;
        }

        public void setQualificationTypeName(String QualificationTypeName) {
            this.QualificationTypeName = QualificationTypeName;
        }
    }
}
