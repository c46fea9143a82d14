/*
 * Wraps a paged list of qualification entries in the same six status and paging fields used by the
 * sibling result beans. Each entry in PageContent holds its own id, a type id, an int class value
 * and a name. Values are stored exactly as set, with no validation. Unset ints read 0, and the
 * name, status strings and list read null.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class FinanceQualificationRoot {

    /**
     * Nothing here gives names to the values of this code. Because 0 is also the default, an unset
     * object and a received 0 cannot be told apart.
     */
    private int msg;
    private String msgbox;
    private String Content;
    private String PageHtml;
    private int PageCount;
    private int CurPage;
    private int LoginState;
    /**
     * Null until set, so callers iterating it without a null check throw NullPointerException on
     * an object never filled. The stored reference is shared, not copied.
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

    public static class PageContentBean {

        private int Hanhua_QualificationId;
        /**
         * The same field name is declared in FinanceQualificationTypeRoot.PageContentBean.
         */
        private int Hanhua_QualificationTypeId;
        /**
         * Held as an int, unlike the name field, so only numeric values fit. Unset reads 0.
         */
        private int QualificationClass;
        private String QualificationName;

        public int getHanhua_QualificationId() {
            return Hanhua_QualificationId;
        }

        public void setHanhua_QualificationId(int Hanhua_QualificationId) {
            this.Hanhua_QualificationId = Hanhua_QualificationId;
        }

        public int getHanhua_QualificationTypeId() {
            return Hanhua_QualificationTypeId;
        }

        public void setHanhua_QualificationTypeId(int Hanhua_QualificationTypeId) {
            this.Hanhua_QualificationTypeId = Hanhua_QualificationTypeId;
        }

        public int getQualificationClass() {
            return QualificationClass;
        }

        public void setQualificationClass(int QualificationClass) {
            this.QualificationClass = QualificationClass;
        }

        public String getQualificationName() {
            return QualificationName;
        }

        public void setQualificationName(String QualificationName) {
            this.QualificationName = QualificationName;
        }
    }
}
