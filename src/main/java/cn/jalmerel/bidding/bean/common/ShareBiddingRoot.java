/*
 * Models a response envelope whose JsonContent carries one award record: a bid id, an int template
 * type, the tender and winning companies, the project, and the win amount and time. The envelope
 * fields (LoginState, msg, msgBox, clientIP, responseTime) repeat in ShareImgRoot and WeChatRoot.
 * Each of those classes declares its own nested JsonContentDTO, so the three payload types are
 * unrelated and cannot be assigned to one another.
 */
package cn.jalmerel.bidding.bean.common;

public class ShareBiddingRoot {

    /**
     * Null until set. getJsonContent returns it without a check, so callers must handle an absent
     * payload before reading its fields.
     */
    private JsonContentDTO JsonContent;
    private int LoginState;
    private int msg;
    private String msgBox;
    private String clientIP;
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
     * Here the parameters share the field names, so this. is required; dropping it would assign
     * the parameter to itself and leave the field unchanged.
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

        private String bidId;
        private int templateType;
        private String tenderCompany;
        /**
         * winAmount and winTime are Strings stored as given, not parsed numbers or dates, so any
         * formatting or arithmetic has to convert them first.
         */
        private String winAmount;
        private String winCompany;
        private String winProject;
        private String winTime;

        public String getBidId() {
            return bidId;
        }

        public int getTemplateType() {
            return templateType;
        }

        public String getTenderCompany() {
            return tenderCompany;
        }

        public String getWinAmount() {
            return winAmount;
        }

        public String getWinCompany() {
            return winCompany;
        }

        public String getWinProject() {
            return winProject;
        }

        public String getWinTime() {
            return winTime;
        }

        public void setBidId(String bidId) {
            this.bidId = bidId;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public void setTenderCompany(String tenderCompany) {
            this.tenderCompany = tenderCompany;
        }

        public void setWinAmount(String winAmount) {
            this.winAmount = winAmount;
        }

        public void setWinCompany(String winCompany) {
            this.winCompany = winCompany;
        }

        public void setWinProject(String winProject) {
            this.winProject = winProject;
        }

        public void setWinTime(String winTime) {
            this.winTime = winTime;
        }
    }
}
