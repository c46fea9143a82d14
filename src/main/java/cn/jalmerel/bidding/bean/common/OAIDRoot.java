/*
 * Models a response that uses the shared envelope fields, with a JsonContent holding a cert string
 * and a version code. Unlike ExportRoot, the numeric fields are Integer wrappers, so an absent
 * value stays null instead of becoming 0. Unboxing one of them to an int without a check throws a
 * NullPointerException.
 */
package cn.jalmerel.bidding.bean.common;

public class OAIDRoot {

    private String clientIP;
    private JsonContentDTO JsonContent;
    private Integer LoginState;
    private Integer msg;
    private String msgBox;
    private Integer responseTime;

    public String getClientIP() { return clientIP; }

    public JsonContentDTO getJsonContent() { return JsonContent; }

    public Integer getLoginState() { return LoginState; }

    public Integer getMsg() { return msg; }

    public String getMsgBox() { return msgBox; }

    public Integer getResponseTime() { return responseTime; }

    public void setClientIP(String clientIP) { this.clientIP = clientIP; }

    public void setJsonContent(JsonContentDTO JsonContent) {
        this.JsonContent = JsonContent;
    }

    public void setLoginState(Integer LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(Integer msg) { this.msg = msg; }

    public void setMsgBox(String msgBox) { this.msgBox = msgBox; }

    public void setResponseTime(Integer responseTime) { this.responseTime = responseTime; }

    public static class JsonContentDTO {

        private String cert;
        /**
         * versionCode is an Integer too, so null means no value was set, which is distinct from a
         * version code of 0.
         */
        private Integer versionCode;

        public String getCert() { return cert; }

        public Integer getVersionCode() { return versionCode; }

        public void setCert(String cert) { this.cert = cert; }

        public void setVersionCode(Integer versionCode) { this.versionCode = versionCode; }
    }
}
