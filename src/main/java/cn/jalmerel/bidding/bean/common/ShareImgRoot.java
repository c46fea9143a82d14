package cn.jalmerel.bidding.bean.common;

import d.h.c.m0.c_2;

public class ShareImgRoot {

    @c_2("JsonContent")
    private JsonContentDTO JsonContent;
    @c_2("LoginState")
    private int LoginState;
    @c_2("msg")
    private int msg;
    @c_2("msgBox")
    private String msgBox;
    @c_2("clientIP")
    private String clientIP;
    @c_2("responseTime")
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

    /**
     * Null on the envelope until set.
     */
    public static class JsonContentDTO {

        @c_2("bidId")
        private String bidId;
        /**
         * A primitive int: an unset sid reads as 0.
         */
        @c_2("sid")
        private int sid;
        @c_2("url")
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
