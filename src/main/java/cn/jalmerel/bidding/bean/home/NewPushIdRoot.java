/*
 * Holds one response envelope: a status text, a message-box string, a login state, a response time
 * and a nested JsonContentBean carrying two message counts and a user id. Every member is a plain
 * getter/setter pair with no checks, so nothing is derived or validated here. Any field left unset
 * keeps its Java default of null, 0 or 0L.
 */
package cn.jalmerel.bidding.bean.home;

public class NewPushIdRoot {

    private String msg;
    private String msgBox;
    private int LoginState;
    private long responseTime;
    /**
     * The field is spelled JsonContent, while the accessors imply the bean property jsonContent.
     * Code that binds by field name and code that binds by accessor therefore see different names,
     * so a rename must keep whichever spelling the response uses.
     */
    private JsonContentBean JsonContent;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public JsonContentBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(JsonContentBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public static class JsonContentBean {

        private int newMessageCountTotal;
        private int newMessageCountTotalForMonitoring;
        private String userId;

        public int getNewMessageCountTotal() {
            return newMessageCountTotal;
        }

        public void setNewMessageCountTotal(int newMessageCountTotal) {
            this.newMessageCountTotal = newMessageCountTotal;
        }

        public int getNewMessageCountTotalForMonitoring() {
            return newMessageCountTotalForMonitoring;
        }

        public void setNewMessageCountTotalForMonitoring(int newMessageCountTotalForMonitoring) {
            this.newMessageCountTotalForMonitoring = newMessageCountTotalForMonitoring;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
