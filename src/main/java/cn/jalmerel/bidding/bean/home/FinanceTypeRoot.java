/*
 * Carries a paged list of product types, each an int id with a name, inside the same six status
 * and paging fields as the sibling result beans. No method computes or checks anything. Fields
 * keep whatever was last set, or Java defaults of 0 and null.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class FinanceTypeRoot {

    private int msg;
    private String msgbox;
    private String Content;
    private String PageHtml;
    private int PageCount;
    private int CurPage;
    private int LoginState;
    /**
     * The reference passed to the setter is kept as is, not copied. It is null until set, so a
     * null check is needed before iterating.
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
     * Static nested class, so instances need no outer object. It is separate from the same-named
     * item classes in the qualification beans.
     */
    public static class PageContentBean {

        /**
         * Unset reads 0, which cannot be told apart from an id of 0.
         */
        private int Hanhua_ProductTypeId;
        private String ProductTypeName;

        public int getHanhua_ProductTypeId() {
            return Hanhua_ProductTypeId;
        }

        public void setHanhua_ProductTypeId(int Hanhua_ProductTypeId) {
            this.Hanhua_ProductTypeId = Hanhua_ProductTypeId;
        }

        public String getProductTypeName() {
            return ProductTypeName;
        }

        public void setProductTypeName(String ProductTypeName) {
            this.ProductTypeName = ProductTypeName;
        }
    }
}
