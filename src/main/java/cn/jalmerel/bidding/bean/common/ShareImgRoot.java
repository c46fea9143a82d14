/*
 * Models a response envelope whose JsonContent carries a bid id, an int sid and a url string.
 * Every field has a Gson @SerializedName equal to its field name, so the JSON keys stay fixed even
 * if a Java field is renamed. The capitalized JsonContent and LoginState keys are matched with
 * that exact case.
 */
package cn.jalmerel.bidding.bean.common;

import com.google.gson.annotations.SerializedName;

public class ShareImgRoot {

    /**
     * Null when unset. getJsonContent returns it as is, so check it before reading bidId, sid or
     * url.
     */
    @SerializedName("JsonContent")
    private JsonContentDTO JsonContent;
    @SerializedName("LoginState")
    private int LoginState;
    @SerializedName("msg")
    private int msg;
    @SerializedName("msgBox")
    private String msgBox;
    @SerializedName("clientIP")
    private String clientIP;
    @SerializedName("responseTime")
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

    /**
     * The parameter names match the fields, so this. keeps the assignment from being a
     * self-assignment.
     */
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

        @SerializedName("bidId")
        private String bidId;
        /**
         * An int, so an absent sid reads as 0 rather than null.
         */
        @SerializedName("sid")
        private int sid;
        @SerializedName("url")
        private String url;

        public String getBidId() {
            return bidId;
        }

        public int getSid() {
            return sid;
        }

        public String getUrl() {
            return url;
        }

        public void setBidId(String bidId) {
            this.bidId = bidId;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
