/*
 * Models a response envelope whose only payload, held in JsonContent, is the bindQrCode string.
 * The envelope fields LoginState, msg, msgBox, clientIP and responseTime are stored and returned
 * as given, with no checks.
 */
package cn.jalmerel.bidding.bean.common;

public class WeChatRoot {

    /**
     * getJsonContent returns null until this is set, so callers must check it before calling
     * getBindQrCode. That getter itself returns null if the code was never set.
     */
    private JsonContentDTO JsonContent;
    private int LoginState;
    private int msg;
    private String msgBox;
    private String clientIP;
    private int responseTime;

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

    public static class JsonContentDTO {

        private String bindQrCode;

        public String getBindQrCode() {
            return bindQrCode;
        }

        public void setBindQrCode(String bindQrCode) {
            this.bindQrCode = bindQrCode;
        }
    }
}
