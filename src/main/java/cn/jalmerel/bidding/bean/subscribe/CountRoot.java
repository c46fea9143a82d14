/*
 * Holds one parsed count response: the envelope fields LoginState, msg, msgBox, responseTime and
 * clientIP, plus a nested JsonContentDTO that carries the counts. Values are set through the
 * setters and read back through the getters, and no method checks or changes a value. Field names
 * match the keys of the sample response above exactly, capital letters included.
 */
package cn.jalmerel.bidding.bean.subscribe;

public class CountRoot {
    /**
     * JsonContent : {"total":5159,"bidInfoCount":41,"totalStr":"IT-互联网"}
     * LoginState : 1
     * msg : 0
     * msgBox : 操作成功
     * responseTime : 0
     * clientIP : 172.16.16.218
     */

    private JsonContentDTO JsonContent;
    private int LoginState;
    /**
     * msg and responseTime are ints here, while IndustryRoot and SubscribeRoot declare msg as a
     * String and responseTime as a long, so these envelope classes cannot stand in for one
     * another.
     */
    private int msg;
    private String msgBox;
    private int responseTime;
    private String clientIP;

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
     * Nested holder for the count payload: total and bidInfoCount are plain ints, and totalStr is
     * a text label beside them, as in the sample pair 5159 and 41.
     */
    public static class JsonContentDTO {
        /**
         * total : 5159
         * bidInfoCount : 41
         * totalStr : IT-互联网
         */

        private int total;
        private int bidInfoCount;
        private String totalStr;

        public int getBidInfoCount() {
            return bidInfoCount;
        }

        public int getTotal() {
            return total;
        }

        public String getTotalStr() {
            return totalStr;
        }

        public void setBidInfoCount(int bidInfoCount) {
            this.bidInfoCount = bidInfoCount;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalStr(String totalStr) {
            this.totalStr = totalStr;
        }
    }
}
