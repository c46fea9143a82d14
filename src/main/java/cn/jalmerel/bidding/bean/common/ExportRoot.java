/*
 * Models a response with the same envelope fields as ExportPayRoot: client IP, login state,
 * message code, message text and response time. Its JsonContent carries only two prices. All
 * numeric fields are primitive ints, so a missing value reads as 0 rather than null.
 */
package cn.jalmerel.bidding.bean.common;

public class ExportRoot{

    private String clientIP;
    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;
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
     * oldPrice and price are independent ints; nothing here compares them or derives one from the
     * other, and both are 0 until set.
     */
    public static class JsonContentDTO {

        private int oldPrice;
        private int price;

        public int getOldPrice() {
            return oldPrice;
        }

        public int getPrice() {
            return price;
        }

        public void setOldPrice(int oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
