/*
 * Holds a response made of status ints, a message string and a nested JsonContentDTO that carries
 * one isSmsCheck int. Every number is a primitive int, so an absent value reads as 0 and cannot be
 * told apart from a 0 that was sent.
 */
package cn.jalmerel.bidding.bean.home;

public class SmsCheckRoot {

    /**
     * The capitalised names sit on the fields themselves, with no SerializedName. Renaming JsonContent or
     * LoginState changes the name that reflection sees.
     */
    private JsonContentDTO JsonContent;
    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;

    /**
     * Null when the input lacks JsonContent, and getJsonContent().getIsSmsCheck() then throws
     * NullPointerException.
     */
    public JsonContentDTO getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(JsonContentDTO JsonContent) {
        this.JsonContent = JsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public static class JsonContentDTO {

        /**
         * An int rather than a boolean; a missing value reads as 0.
         */
        private int isSmsCheck;

        public int getIsSmsCheck() {
            return isSmsCheck;
        }

        public void setIsSmsCheck(int isSmsCheck) {
            this.isSmsCheck = isSmsCheck;
        }
    }
}
