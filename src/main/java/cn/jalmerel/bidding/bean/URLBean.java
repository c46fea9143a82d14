/*
 * Holds one response shaped like the sample in the Javadoc below: a nested content/url pair plus a
 * login state, two message strings and two timings, each with a plain getter and setter. Field
 * names keep the sample's keys exactly, including the capitalised JsonContent and LoginState.
 */
package cn.jalmerel.bidding.bean;

public class URLBean {
    /**
     * JsonContent : {"content":"","url":""}
     * LoginState : 0
     * lastTime : 1527574630588
     * msg :
     * msgBox :
     * responseTime : 1527574630588
     */

    private JsonContentBean JsonContent;
    private int LoginState;
    /**
     * lastTime and responseTime are long because the sample value 1527574630588 exceeds the int
     * maximum of 2147483647.
     */
    private long lastTime;
    private String msg;
    private String msgBox;
    private long responseTime;

    public JsonContentBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(JsonContentBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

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

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Static, so it can be created without an enclosing URLBean; both strings stay null until set.
     */
    public static class JsonContentBean {
        /**
         * content :
         * url :
         */

        private String content;
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
