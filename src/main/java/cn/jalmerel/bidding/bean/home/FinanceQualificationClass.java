/*
 * Holds one paged result whose PageContent list carries qualification-class entries, each with its
 * own class id, a qualification id and a display name. The outer class keeps six status and paging
 * values and the list. The static nested PageContentBean describes one list item. Getters and
 * setters only read and write fields, with no checks or conversions. Any int never set reads 0,
 * and any String or List never set reads null.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class FinanceQualificationClass {

    /**
     * No named constants for this code exist in the class, and an unset value reads 0, which looks
     * the same as a received 0.
     */
    private int msg;
    private String msgbox;
    private String Content;
    private String PageHtml;
    private int PageCount;
    private int CurPage;
    private int LoginState;
    /**
     * The setter keeps the caller's list reference, not a copy, so later edits to that list or to
     * the one the getter returns show up here.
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
     * Static, so it can be built without an outer instance. It is its own type, separate from the
     * same-named PageContentBean classes in the sibling roots.
     */
    public static class PageContentBean {

        private int Hanhua_QualificationClassId;
        /**
         * The same field name is declared in FinanceQualificationRoot.PageContentBean.
         */
        private int Hanhua_QualificationId;
        private String QualificationClassName;

        public int getHanhua_QualificationClassId() {
            return Hanhua_QualificationClassId;
        }

        public void setHanhua_QualificationClassId(int Hanhua_QualificationClassId) {
            this.Hanhua_QualificationClassId = Hanhua_QualificationClassId;
        }

        public int getHanhua_QualificationId() {
            return Hanhua_QualificationId;
        }

        public void setHanhua_QualificationId(int Hanhua_QualificationId) {
            this.Hanhua_QualificationId = Hanhua_QualificationId;
        }

        public String getQualificationClassName() {
            return QualificationClassName;
        }

        public void setQualificationClassName(String QualificationClassName) {
            this.QualificationClassName = QualificationClassName;
        }
    }
}
