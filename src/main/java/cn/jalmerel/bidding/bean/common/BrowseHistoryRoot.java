/*
 * Holds one page of browse-history records, each a PageContentDTO with a view count, a raw and a
 * formatted browse time, a related id, a type code and name, and a BrowseBean payload. The outer
 * object adds paging counters, a per-fetch item count, a login flag, a message code and text, a
 * button-type code, and a total in int and String form. All state sits in private fields reached
 * through plain getters and setters, with no validation and no derived values.
 */
package cn.jalmerel.bidding.bean.common;

import java.util.List;

public class BrowseHistoryRoot {

    /** 每次获取的条目 */
    private int canGetDataCount;

    /**
     * Not computed from curPage and PageCount; it holds whatever setCanGetNextPage last stored,
     * and 0 by default.
     */
    private int canGetNextPage;

    /** 当前页 */
    private int curPage;

    /** 登陆状态 */
    private int LoginState;

    private int msg;

    private String msgBox;

    /**
     * OtherInfoDTO declares no members, so a stored instance carries no data beyond being
     * non-null.
     */
    private OtherInfoDTO otherInfo;

    /** page内容 */
    private List<PageContentDTO> PageContent;

    /** 总页数。 */
    private int PageCount;

    private int responseTime;

    /**
     * An int code with no range check; this class gives its values no meaning.
     */
    private int showButtonType;

    /** 条目总数 */
    private int total;

    /** 条目总数 */
    private String totalStr;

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

    public List<PageContentDTO> getPageContent() {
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

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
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

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getPageContent.
     */
    public void setPageContent(List<PageContentDTO> PageContent) {
        this.PageContent = PageContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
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

    public static class OtherInfoDTO {

    }

    /**
     * One history row; its fields are independent, so this class does not keep browseTime and
     * browseTimeStr in step.
     */
    public static class PageContentDTO {
        private int browseCount;

        /** 浏览时间戳 */
        private String browseTime;

        /** 浏览时间 */
        private String browseTimeStr;

        /**
         * Typed as BrowseBean, not the empty InfoDTO declared below, so the payload's fields come
         * from BrowseBean.
         */
        private BrowseBean info;

        /** 关联id */
        private String relateId;

        /**
         * Integer code stored next to typeName; nothing here checks that the two agree.
         */
        private int type;

        private String typeName;

        public int getBrowseCount() {
            return browseCount;
        }

        public String getBrowseTime() {
            return browseTime;
        }

        public String getBrowseTimeStr() {
            return browseTimeStr;
        }

        public BrowseBean getInfo() {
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

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public void setBrowseTime(String browseTime) {
            this.browseTime = browseTime;
        }

        public void setBrowseTimeStr(String browseTimeStr) {
            this.browseTimeStr = browseTimeStr;
        }

        public void setInfo(BrowseBean info) {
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

        /**
         * Declares no members, and no field in this class uses it.
         */
        public static class InfoDTO {

        }
    }
}
