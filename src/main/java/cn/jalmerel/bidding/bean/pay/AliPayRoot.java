/*
 * Holds the response to an Alipay payment request: a nested JsonContentBean with a single info
 * string, wrapped by login state, message texts and response time. It has no logic of its own and
 * only keeps what its setters or a field-based mapper put in.
 */
package cn.jalmerel.bidding.bean.pay;

/**
 * 支付宝支付model
 */
public class AliPayRoot {

    private JsonContentBean JsonContent;
    private int LoginState;
    /**
     * msg is a String here, while BusinessRoot and TransferPayRoot hold msg as an int, so each
     * class expects a different type in its payload.
     */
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

    public static class JsonContentBean {

        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
