/*
 * Holds one response envelope: paging counters, a login flag, a message code and text, a
 * timestamp, and a nested JsonContentDTO that carries two agreement version strings. Each field is
 * written and read only through its own setter and getter, with no checks and no required call
 * order. An int field that was never set reads as 0, and a reference that was never set reads as
 * null.
 */
package cn.jalmerel.bidding.bean.common;

public class AgreementRoot {

    /**
     * Nothing in this class derives this from CurPage and PageCount, so it stays 0 until
     * setCanGetNextPage stores a value.
     */
    private int canGetNextPage;

    /** 获取第几页的数据 */
    private int CurPage;

    /** 业务内容 */
    private JsonContentDTO JsonContent;

    /** 是否登陆 */
    private int LoginState;

    private int msg;

    /** 消息内容 */
    private String msgBox;

    /**
     * Typed as Object, so callers must test the type of whatever was stored and cast it before
     * use; PageContent below works the same way.
     */
    private Object otherInfo;

    /** 页内容 */
    private Object PageContent;

    /** 总页数 */
    private int PageCount;

    /**
     * Held as a long, the only such counter in this class, so it can take values above the int
     * limit of 2147483647.
     */
    private long responseTime;

    /** 所有数据的总数 */
    private int total;

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    public int getCurPage() {
        return CurPage;
    }

    public JsonContentDTO getJsonContent() {
        return JsonContent;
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

    public Object getPageContent() {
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

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public void setCurPage(int CurPage) {
        this.CurPage = CurPage;
    }

    public void setJsonContent(JsonContentDTO JsonContent) {
        this.JsonContent = JsonContent;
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

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPageContent(Object PageContent) {
        this.PageContent = PageContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Nested holder stored by setJsonContent; getJsonContent returns null until then, so check it
     * before reading either version string.
     */
    public static class JsonContentDTO {
        /** 隐私协议版本号 */
        private String privacyAgreementVersionCode;

        /** 用户注册协议版本号 */
        private String registerAgreementVersionCode;

        public String getPrivacyAgreementVersionCode() {
            return privacyAgreementVersionCode;
        }

        public String getRegisterAgreementVersionCode() {
            return registerAgreementVersionCode;
        }

        public void setPrivacyAgreementVersionCode(String privacyAgreementVersionCode) {
            this.privacyAgreementVersionCode = privacyAgreementVersionCode;
        }

        public void setRegisterAgreementVersionCode(String registerAgreementVersionCode) {
            this.registerAgreementVersionCode = registerAgreementVersionCode;
        }

    }
}
