/*
 * Models a paged financing-history response. Top-level fields carry status, paging numbers, two
 * string payloads (Content and PageHtml) and a single OtherContentBean. That bean holds one
 * application record: amount, time, user id, company and contact details, and four Hanhua_ ids
 * alongside four name strings. All members are plain stored values; nothing is parsed, checked or
 * derived.
 */
package cn.jalmerel.bidding.bean.home;

/**
 * 融资历史
 * @ClassName FinanceHistory
 */
public class FinanceHistory {
    /**
     * Content :
     * CurPage : 1
     * LoginState : 1
     * PageCount : 2286
     * PageHtml :
     * msg : 0
     * msgbox : ok
     */

    private String Content;
    private int CurPage;
    private int LoginState;
    private int PageCount;
    /**
     * PageHtml is kept as a raw string; this class does not parse or render it.
     */
    private String PageHtml;
    private int msg;
    /**
     * Spelled msgbox with a lower-case b, unlike msgBox in the other root classes, so code shared
     * across them must call getMsgbox here.
     */
    private String msgbox;
    /**
     * A single object, not a list, so one response holds at most one such record; it is null until
     * set.
     */
    private OtherContentBean otherContent;

    public String getContent() {
        return Content;
    }

    public int getCurPage() {
        return CurPage;
    }

    public int getLoginState() {
        return LoginState;
    }

    public int getMsg() {
        return msg;
    }

    public String getMsgbox() {
        return msgbox;
    }

    public OtherContentBean getOtherContent() {
        return otherContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public String getPageHtml() {
        return PageHtml;
    }

    /**
     * The parameter differs from Content only in case, so the assignment without this still
     * reaches the field; the same pattern holds in every setter in the file.
     */
    public void setContent(String content) {
        Content = content;
    }

    public void setCurPage(int curPage) {
        CurPage = curPage;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgbox(String msgbox) {
        this.msgbox = msgbox;
    }

    public void setOtherContent(OtherContentBean otherContent) {
        this.otherContent = otherContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setPageHtml(String pageHtml) {
        PageHtml = pageHtml;
    }

    public static class OtherContentBean {

        /**
         * ApplyAmount is an int, so it holds whole numbers only; ApplyTime is a String, stored
         * without date parsing.
         */
        private int ApplyAmount;
        private String ApplyTime;
        /**
         * ApplyUserId is an int, while the phone and contact fields are Strings.
         */
        private int ApplyUserId;
        /**
         * The field is spelled CantactsTel and its accessors follow that spelling, so callers must
         * use getCantactsTel.
         */
        private String CantactsTel;
        private String CompanyName;
        private String Contacts;
        /**
         * Each Hanhua_ id is an int that stays 0 when not set; the name fields below are stored
         * separately, and nothing here keeps an id and a name consistent.
         */
        private int Hanhua_ApplyId;
        private int Hanhua_ProductTypeId;
        private int Hanhua_QualificationClassId;
        private int Hanhua_QualificationId;
        private int Hanhua_QualificationTypeId;
        /**
         * Name fields are Strings and stay null until their setters are called.
         */
        private String ProductTypeName;
        private String QualificationClassName;
        private String QualificationName;
        private String QualificationTypeName;

        public int getApplyAmount() {
            return ApplyAmount;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public int getApplyUserId() {
            return ApplyUserId;
        }

        public String getCantactsTel() {
            return CantactsTel;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getContacts() {
            return Contacts;
        }

        public int getHanhua_ApplyId() {
            return Hanhua_ApplyId;
        }

        public int getHanhua_ProductTypeId() {
            return Hanhua_ProductTypeId;
        }

        public int getHanhua_QualificationClassId() {
            return Hanhua_QualificationClassId;
        }

        public int getHanhua_QualificationId() {
            return Hanhua_QualificationId;
        }

        public int getHanhua_QualificationTypeId() {
            return Hanhua_QualificationTypeId;
        }

        public String getProductTypeName() {
            return ProductTypeName;
        }

        public String getQualificationClassName() {
            return QualificationClassName;
        }

        public String getQualificationName() {
            return QualificationName;
        }

        public String getQualificationTypeName() {
            return QualificationTypeName;
        }

        public void setApplyAmount(int applyAmount) {
            ApplyAmount = applyAmount;
        }

        public void setApplyTime(String applyTime) {
            ApplyTime = applyTime;
        }

        public void setApplyUserId(int applyUserId) {
            ApplyUserId = applyUserId;
        }

        public void setCantactsTel(String cantactsTel) {
            CantactsTel = cantactsTel;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public void setContacts(String contacts) {
            Contacts = contacts;
        }

        public void setHanhua_ApplyId(int hanhua_ApplyId) {
            Hanhua_ApplyId = hanhua_ApplyId;
        }

        public void setHanhua_ProductTypeId(int hanhua_ProductTypeId) {
            Hanhua_ProductTypeId = hanhua_ProductTypeId;
        }

        public void setHanhua_QualificationClassId(int hanhua_QualificationClassId) {
            Hanhua_QualificationClassId = hanhua_QualificationClassId;
        }

        public void setHanhua_QualificationId(int hanhua_QualificationId) {
            Hanhua_QualificationId = hanhua_QualificationId;
        }

        public void setHanhua_QualificationTypeId(int hanhua_QualificationTypeId) {
            Hanhua_QualificationTypeId = hanhua_QualificationTypeId;
        }

        public void setProductTypeName(String productTypeName) {
            ProductTypeName = productTypeName;
        }

        public void setQualificationClassName(String qualificationClassName) {
            QualificationClassName = qualificationClassName;
        }

        public void setQualificationName(String qualificationName) {
            QualificationName = qualificationName;
        }

        public void setQualificationTypeName(String qualificationTypeName) {
            QualificationTypeName = qualificationTypeName;
        }
    }
}
