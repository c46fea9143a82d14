/*
 * Holds a plain response envelope: login state, two message texts, a response time and a
 * JsonContentDTO whose only value is an alert message. Getters return the stored values, and
 * setters assign them without checks.
 */
package cn.jalmerel.bidding.bean.common;

public class CommonRoot {
    /**
     * Null until set, so calling getJsonContent().getAlertMessage() on a fresh bean throws a
     * NullPointerException.
     */
    private JsonContentDTO JsonContent;
    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;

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

    public void setJsonContent(JsonContentDTO jsonContentDTO) {
        JsonContent = jsonContentDTO;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public void setMsg(String message) {
        msg = message;
    }

    public void setMsgBox(String message) {
        msgBox = message;
    }

    public void setResponseTime(long time) {
        responseTime = time;
    }

    public static class JsonContentDTO {
        private String alertMessage;

        public String getAlertMessage() {
            return alertMessage;
        }

        public void setAlertMessage(String message) {
            alertMessage = message;
        }
    }
}
