/*
 * Wraps a single bindCode string, held in the nested JsonContentDTO, together with login state,
 * message and response time values.
 */
package cn.jalmerel.bidding.bean.user;

public class WeChatRoot {

    /**
     * JsonContent is null until set, so getJsonContent().getBindCode() throws NullPointerException
     * when no content was stored.
     */
    private JsonContentDTO JsonContent;
    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;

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
     * Declared static, so an instance can be created on its own without an enclosing WeChatRoot
     * object.
     */
    public static class JsonContentDTO {
        private String bindCode;

        public String getBindCode() {
            return bindCode;
        }

        public void setBindCode(String bindCode) {
            this.bindCode = bindCode;
        }
    }
}
