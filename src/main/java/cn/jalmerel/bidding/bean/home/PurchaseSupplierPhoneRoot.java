/*
 * Holds a reply whose JsonContent carries only a phone string, next to LoginState, msg, msgBox and
 * responseTime. It has the same outer shape as PropertyPhoneRoot but its own one-field
 * JsonContentBean. The two nested types are separate classes and cannot be swapped.
 */
package cn.jalmerel.bidding.bean.home;

public class PurchaseSupplierPhoneRoot {
    private int LoginState;
    private String msg;
    private String msgBox;
    private long responseTime;
    private JsonContentBean JsonContent;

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
     * The parameter type is written out in full, but it is the same nested class the field uses.
     */
    public void setJsonContent(PurchaseSupplierPhoneRoot.JsonContentBean jsonContent) {
        JsonContent = jsonContent;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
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

    public static class JsonContentBean {
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
