/*
 * Wraps one enterprise record, the nested JsonContentDTO holding enterprise name and main
 * business, together with login state, an int msg, message text, an int responseTime and a client
 * IP string. Like CountRoot, it puts its payload in a JsonContent field rather than a PageContent
 * list.
 */
package cn.jalmerel.bidding.bean.user;

public class EnterpriseRoot {

    /**
     * Capitalised field; the property name derived from its accessors is jsonContent.
     */
    private JsonContentDTO JsonContent;
    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;
    private String clientIP;

    public String getClientIP() {
        return clientIP;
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

    public int getResponseTime() {
        return responseTime;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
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

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Static nested, so it can be created without an EnterpriseRoot; both of its strings stay null
     * until set.
     */
    public static class JsonContentDTO {

        private String enterpriseName;
        private String mainBusiness;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }
    }
}
