/*
 * Holds a response whose JsonContent member wraps a single count, alongside status values such as
 * LoginState, msg and msgBox. Callers reach the number through getJsonContent().getCount(). The
 * accessors only store and return values, with no checks.
 */
package cn.jalmerel.bidding.bean.user;

public class MessageCountRoot {

    private String clientIP;
    /**
     * Null until set, so getJsonContent().getCount() throws NullPointerException on an object that
     * never received it; check this before reading the count.
     */
    private JsonContentDTO JsonContent;
    private int LoginState;
    private int msg;
    private String msgBox;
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

        /**
         * Primitive int, so an absent count reads as 0, the same as an explicit zero.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
