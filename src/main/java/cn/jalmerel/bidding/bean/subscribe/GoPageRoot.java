/*
 * Holds the response that tells the client whether to open the subscription page: the usual
 * envelope fields plus a JsonContentDTO with a single int flag, stored and returned unchanged.
 */
package cn.jalmerel.bidding.bean.subscribe;

public class GoPageRoot {
    /**
     * JsonContent : {"isGoToSubscribePage":0}
     * LoginState : 1
     * msg : 0
     * msgBox : 操作成功
     * responseTime : 0
     * clientIP : 172.16.16.218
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

    /**
     * Returns null while JsonContent has never been set, so check it before reading the flag.
     */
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
     * The flag is an int, not a boolean, so callers compare it with a number; the sample value is
     * 0.
     */
    public static class JsonContentDTO {
        /**
         * isGoToSubscribePage : 0
         */

        private int isGoToSubscribePage;

        public int getIsGoToSubscribePage() {
            return isGoToSubscribePage;
        }

        public void setIsGoToSubscribePage(int isGoToSubscribePage) {
            this.isGoToSubscribePage = isGoToSubscribePage;
        }
    }
}
