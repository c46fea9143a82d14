/*
 * Models the response to an export payment request as a nested tree. An envelope of client IP,
 * login state, message code, message text and response time wraps a JsonContentDTO, which in turn
 * nests a PayInfoDTO. When read with Gson, the fields are filled by reflection using the Java
 * field names as JSON keys. So the capitalised LoginState and JsonContent match keys spelled the
 * same way, and renaming a field changes which key it reads. Absent ints read as 0, absent
 * booleans as false and absent objects as null.
 */
package cn.jalmerel.bidding.bean.common;

import com.google.gson.annotations.SerializedName;

public class ExportPayRoot{

    private String clientIP;
    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;
    /**
     * getJsonContent returns null when the payload has no JsonContent, so callers must check it
     * before reaching into the order or pay details.
     */
    private JsonContentDTO JsonContent;

    public String getClientIP() { return clientIP; }

    public JsonContentDTO getJsonContent() { return JsonContent; }

    public int getLoginState() { return LoginState; }

    public int getMsg() { return msg; }

    public String getMsgBox() { return msgBox; }

    public int getResponseTime() { return responseTime; }

    public void setClientIP(String clientIP) { this.clientIP = clientIP; }

    public void setJsonContent(JsonContentDTO JsonContent) {
        this.JsonContent = JsonContent;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(int msg) { this.msg = msg; }

    public void setMsgBox(String msgBox) { this.msgBox = msgBox; }

    public void setResponseTime(int responseTime) { this.responseTime = responseTime; }

    /**
     * Groups the order and export identifiers with the payment details; every numeric field is a
     * primitive int, so a missing key reads as 0 rather than null.
     */
    public static class JsonContentDTO {

        private int orderId;
        private String payUrl;
        private int payType;
        private boolean isNeePay;
        /**
         * payInfo stays null when the response carries no payInfo object, for example when no
         * payment data is returned.
         */
        private PayInfoDTO payInfo;
        private String orderNumber;
        private int exportId;
        private int planExportNum;

        public int getExportId() {
            return exportId;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public PayInfoDTO getPayInfo() {
            return payInfo;
        }

        public int getPayType() {
            return payType;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public int getPlanExportNum() {
            return planExportNum;
        }


        /**
         * isIsNeePay and setIsNeePay are the accessors for isNeePay; Gson reads the field itself,
         * so these method names do not affect which JSON key is used, and a missing key gives
         * false.
         */
        public boolean isIsNeePay() {
            return isNeePay;
        }

        public void setExportId(int exportId) {
            this.exportId = exportId;
        }

        public void setIsNeePay(boolean isNeePay) {
            this.isNeePay = isNeePay;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPayInfo(PayInfoDTO payInfo) {
            this.payInfo = payInfo;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setPlanExportNum(int planExportNum) {
            this.planExportNum = planExportNum;
        }

        /**
         * Keeps every payment field as a String, timestamp included, so no numeric conversion
         * happens here and values pass through exactly as received.
         */
        public static class PayInfoDTO {

            private String timestamp;
            private String payBody;
            private String appid;
            private String sign;
            private String noncestr;
            private String partnerid;
            /**
             * package is a Java reserved word, so the field is named packageX and SerializedName
             * maps it to and from the JSON key "package"; without the annotation Gson would use
             * the key packageX instead.
             */
            @SerializedName("package")
            private String packageX;
            private String prepayid;
            private String rechargecode;

            public String getAppid() {
                return appid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            /**
             * Returns the value read from the JSON key "package", not from a key named packageX.
             */
            public String getPackageX() {
                return packageX;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPayBody() {
                return payBody;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getRechargecode() {
                return rechargecode;
            }

            public String getSign() {
                return sign;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public void setPayBody(String payBody) {
                this.payBody = payBody;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public void setRechargecode(String rechargecode) {
                this.rechargecode = rechargecode;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }
        }
    }
}
