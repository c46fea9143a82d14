/*
 * Holds a reply whose content is a nested JsonContentBean with a phone string, a message and two
 * int flags, next to LoginState, msg, msgBox and responseTime. Fields carry no annotations and are
 * spelled like their capitalized keys. Renaming a field therefore changes the key that a
 * name-based mapper looks for.
 */
package cn.jalmerel.bidding.bean.home;

public class PropertyPhoneRoot {
    private JsonContentBean JsonContent;
    /**
     * Primitive int, so an absent LoginState reads as 0 rather than null.
     */
    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;

    public JsonContentBean getJsonContent() {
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

    /**
     * The field name is capitalized, so the lowercase parameter does not shadow it and the
     * assignment needs no this.
     */
    public void setJsonContent(JsonContentBean jsonContent) {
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

    /**
     * Static, so instances can be built without an enclosing PropertyPhoneRoot.
     */
    public static class JsonContentBean {
        /**
         * Both flags are ints: an absent value and 0 look the same, and what each value means is
         * not decided in this class.
         */
        private int isShowMsg;
        private int isValidContactNumber;
        private String message;
        private String phone;

        public int getIsShowMsg() {
            return isShowMsg;
        }

        public int getIsValidContactNumber() {
            return isValidContactNumber;
        }

        public String getMessage() {
            return message;
        }

        public String getPhone() {
            return phone;
        }

        public void setIsShowMsg(int isShowMsg) {
            this.isShowMsg = isShowMsg;
        }

        public void setIsValidContactNumber(int isValidContactNumber) {
            this.isValidContactNumber = isValidContactNumber;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
