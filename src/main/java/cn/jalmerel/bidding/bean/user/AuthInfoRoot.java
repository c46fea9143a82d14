/*
 * Wraps a response whose payload is a JsonContentDTO carrying a single secret string, alongside
 * the responseTime, msgBox, msg and LoginState status fields. getJsonContent() returns null until
 * setJsonContent runs, so code reading the secret must check the wrapper first.
 */
package cn.jalmerel.bidding.bean.user;

public class AuthInfoRoot {

    private JsonContentDTO JsonContent;
    /**
     * Declared long here, whereas AttentionRoot holds its responseTime as an int.
     */
    private long responseTime;
    private String msgBox;
    private String msg;
    private int LoginState;

    public JsonContentDTO getJsonContent() {
        return JsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setJsonContent(JsonContentDTO jsonContent) {
        JsonContent = jsonContent;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public static class JsonContentDTO {

        /**
         * Stored and returned as a plain String, exactly as set.
         */
        private String secret;

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }
    }
}
