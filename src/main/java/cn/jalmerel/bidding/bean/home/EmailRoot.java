/*
 * Wraps an export-quota response tied to an email address: top-level status fields plus a nested
 * JsonContentBean carrying unit prices, free-quota counts, the email, its activation state, an
 * export limit and a display message. Neither class computes anything; remaining quota, limit and
 * total are read as given and never cross-checked against each other.
 */
package cn.jalmerel.bidding.bean.home;

/**
 * JsonContent : {"baseUnitOldPrice":0,"baseUnitPrice":0,"total":0,"freeExportBaseCount":0,"remainingFreeBaseQuota":0,"superUnitOldPrice":0,"superUnitPrice":0,"email":"","isEmailActivated":1,"exportListLimit":500,"exportCountMsg":"新用户每天可申请免费额度共500条 [1]"}
 * LoginState : 1
 * msg : 0
 * msgBox : ok
 * responseTime : 25
 */

public class EmailRoot {

    /**
     * Null until setJsonContent is called, so callers must check it before reading prices or
     * quotas.
     */
    private JsonContentBean JsonContent;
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
     * Parameter and field share a name, so the this prefix is needed for the assignment to reach
     * the field; the same holds for every setter in this file.
     */
    public void setJsonContent(JsonContentBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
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
     * Static nested class, so it can be created without an EmailRoot instance.
     */
    public static class JsonContentBean {
        /**
         * baseUnitOldPrice : 0
         * baseUnitPrice : 0
         * total : 0
         * freeExportBaseCount : 0
         * remainingFreeBaseQuota : 0
         * superUnitOldPrice : 0
         * superUnitPrice : 0
         * email :
         * isEmailActivated : 1
         * exportListLimit : 500
         * exportCountMsg : 新用户每天可申请免费额度共500条 [1]
         */

        private double baseUnitOldPrice;
        /**
         * Prices are doubles so fractional amounts fit; each current price has an old-price
         * partner, but nothing here compares the two.
         */
        private double baseUnitPrice;
        private int total;
        /**
         * Counts and quota are ints; nothing ties remainingFreeBaseQuota to freeExportBaseCount or
         * total.
         */
        private int freeExportBaseCount;
        private int remainingFreeBaseQuota;
        private double superUnitOldPrice;
        private double superUnitPrice;
        private String email;
        /**
         * Held as an int rather than a boolean, so any check must compare against the numeric
         * value received.
         */
        private int isEmailActivated;
        /**
         * exportListLimit is separate from exportCountMsg; the message text is not built from it,
         * so changing one leaves the other as it was.
         */
        private int exportListLimit;
        private String exportCountMsg;

        public double getBaseUnitOldPrice() {
            return baseUnitOldPrice;
        }

        public double getBaseUnitPrice() {
            return baseUnitPrice;
        }

        public String getEmail() {
            return email;
        }

        public String getExportCountMsg() {
            return exportCountMsg;
        }

        public int getExportListLimit() {
            return exportListLimit;
        }

        public int getFreeExportBaseCount() {
            return freeExportBaseCount;
        }

        public int getIsEmailActivated() {
            return isEmailActivated;
        }

        public int getRemainingFreeBaseQuota() {
            return remainingFreeBaseQuota;
        }

        public double getSuperUnitOldPrice() {
            return superUnitOldPrice;
        }

        public double getSuperUnitPrice() {
            return superUnitPrice;
        }

        public int getTotal() {
            return total;
        }

        public void setBaseUnitOldPrice(double baseUnitOldPrice) {
            this.baseUnitOldPrice = baseUnitOldPrice;
        }

        public void setBaseUnitPrice(double baseUnitPrice) {
            this.baseUnitPrice = baseUnitPrice;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setExportCountMsg(String exportCountMsg) {
            this.exportCountMsg = exportCountMsg;
        }

        public void setExportListLimit(int exportListLimit) {
            this.exportListLimit = exportListLimit;
        }

        public void setFreeExportBaseCount(int freeExportBaseCount) {
            this.freeExportBaseCount = freeExportBaseCount;
        }

        public void setIsEmailActivated(int isEmailActivated) {
            this.isEmailActivated = isEmailActivated;
        }

        public void setRemainingFreeBaseQuota(int remainingFreeBaseQuota) {
            this.remainingFreeBaseQuota = remainingFreeBaseQuota;
        }

        public void setSuperUnitOldPrice(double superUnitOldPrice) {
            this.superUnitOldPrice = superUnitOldPrice;
        }

        public void setSuperUnitPrice(double superUnitPrice) {
            this.superUnitPrice = superUnitPrice;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
