/*
 * Holds a login response: status values (msg, LoginState, msgBox, responseTime) and a nested
 * JsonContentBean with a nick name, numeric user id and token key, all as plain mutable
 * properties.
 */
package cn.jalmerel.bidding.bean.user;

public class LoginRoot {

    /**
     * Null until setJsonContent is called, so reading getJsonContent().getTokenKey() needs a null
     * check first.
     */
    private JsonContentBean JsonContent;
    private String msg;
    private int LoginState;
    private String msgBox;
    /**
     * responseTime is a long here, while FollowRoot and ExportRoot store it as an int.
     */
    private long responseTime;

    public JsonContentBean getJsonContent() {
        return JsonContent;
    }

    public String getMsg() {
        return msg;
    }

    public int getLoginState() {
        return LoginState;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setJsonContent(JsonContentBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public static class JsonContentBean {

        private String nickName;
        private int userId;
        /**
         * Kept as a plain String and returned as stored; this class applies no encoding or
         * validation to it.
         */
        private String tokenKey;

        public String getNickName() {
            return nickName;
        }

        public int getUserId() {
            return userId;
        }

        public String getTokenKey() {
            return tokenKey;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setTokenKey(String tokenKey) {
            this.tokenKey = tokenKey;
        }
    }
}
