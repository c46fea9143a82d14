/*
 * Holds the response for a transfer payment: envelope fields (client IP, login state, message,
 * response time) around a JsonContentDTO that carries the bank account details, remark, price,
 * shop name and tax number. Callers reach every transfer detail through getJsonContent, which
 * returns null until the nested object is set, so that result needs a null check first.
 */
package cn.jalmerel.bidding.bean.pay;

/**
 * 转账支付信息model
 */
public class TransferPayRoot {

    /**
     * clientIP is typed Object rather than String, so any value can be stored and callers must
     * check its type before using it.
     */
    private Object clientIP;
    private JsonContentDTO JsonContent;
    private int LoginState;
    /**
     * msg and responseTime are int here, while AliPayRoot uses String and long for fields with the
     * same names.
     */
    private int msg;
    private String msgBox;
    private int responseTime;

    public Object getClientIP() {
        return clientIP;
    }

    public void setClientIP(Object clientIP) {
        this.clientIP = clientIP;
    }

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

    /**
     * Holds the transfer details themselves; every field is a String except price, so an absent
     * string reads as null and an absent price as 0.
     */
    public static class JsonContentDTO {

        private String accountBank;
        private String accountName;
        /**
         * credentialsFileUrl is kept as a plain String, and nothing here checks that it is a valid
         * URL.
         */
        private String credentialsFileUrl;
        private String payAccount;
        private String payRemark;
        /**
         * price is a whole-number int, with priceName stored as a separate string; the code does
         * no formatting or unit conversion between the two.
         */
        private int price;
        private String priceName;
        private String shopName;
        private String taxNumber;

        public String getAccountBank() {
            return accountBank;
        }

        public void setAccountBank(String accountBank) {
            this.accountBank = accountBank;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getCredentialsFileUrl() {
            return credentialsFileUrl;
        }

        public void setCredentialsFileUrl(String credentialsFileUrl) {
            this.credentialsFileUrl = credentialsFileUrl;
        }

        public String getPayAccount() {
            return payAccount;
        }

        public void setPayAccount(String payAccount) {
            this.payAccount = payAccount;
        }

        public String getPayRemark() {
            return payRemark;
        }

        public void setPayRemark(String payRemark) {
            this.payRemark = payRemark;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getPriceName() {
            return priceName;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }
    }
}
