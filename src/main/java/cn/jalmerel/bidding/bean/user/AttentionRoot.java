/*
 * Models one page of a followed-items listing. Paging counters (total, curPage, PageCount,
 * canGetNextPage) sit beside status values (LoginState, msg, msgBox) and the page rows in
 * PageContent. Each row is a PageContentDTO that tags an AttentionBean with a type, a type name
 * and a related id, so a reader walks getPageContent() and calls getInfo() on each entry. All
 * accessors read or write fields directly and none derives one value from another. As a result,
 * total, PageCount and the actual row count can disagree unless whoever fills the object keeps
 * them consistent.
 */
package cn.jalmerel.bidding.bean.user;

import java.util.List;

public class AttentionRoot {

    /**
     * Integer rather than int, like showButtonType and showRealDataFlag. These three read null
     * when never set, while the int fields read 0.
     */
    private Integer canGetDataCount;
    private int canGetNextPage;
    private int total;
    private int curPage;
    /**
     * Capitalised like LoginState and PageContent. Their setters assign without this. and depend
     * on the parameter names differing in case from the fields.
     */
    private int PageCount;
    private int responseTime;
    private String totalStr;
    private String msgBox;
    private int LoginState;
    /**
     * An int here, whereas AuthInfoRoot declares its msg as a String. Code handling both must
     * treat the two differently.
     */
    private int msg;
    private Integer showButtonType;
    private Integer showRealDataFlag;
    /**
     * Typed only as Object, so readers must cast it and check its runtime type.
     */
    private Object otherInfo;
    /**
     * Null, not empty, until setPageContent runs, so iterating getPageContent() needs a null
     * check.
     */
    private List<PageContentDTO> PageContent;
    private List<?> keyWordResults;

    public Integer getCanGetDataCount() {
        return canGetDataCount;
    }

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    public int getCurPage() {
        return curPage;
    }

    public List<?> getKeyWordResults() {
        return keyWordResults;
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

    public Object getOtherInfo() {
        return otherInfo;
    }

    public List<PageContentDTO> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public Integer getShowButtonType() {
        return showButtonType;
    }

    public Integer getShowRealDataFlag() {
        return showRealDataFlag;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setCanGetDataCount(Integer canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setKeyWordResults(List<?> keyWordResults) {
        this.keyWordResults = keyWordResults;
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

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPageContent(List<PageContentDTO> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setShowButtonType(Integer showButtonType) {
        this.showButtonType = showButtonType;
    }

    public void setShowRealDataFlag(Integer showRealDataFlag) {
        this.showRealDataFlag = showRealDataFlag;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    /**
     * Declared static, so instances exist without an enclosing AttentionRoot and are built with
     * new AttentionRoot.PageContentDTO().
     */
    public static class PageContentDTO {

        private String typeName;
        private int type;
        private String relateId;
        /**
         * The AttentionBean this row wraps. It is null until setInfo is called.
         */
        private AttentionBean info;

        public AttentionBean getInfo() {
            return info;
        }

        public String getRelateId() {
            return relateId;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setInfo(AttentionBean info) {
            this.info = info;
        }

        public void setRelateId(String relateId) {
            this.relateId = relateId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
