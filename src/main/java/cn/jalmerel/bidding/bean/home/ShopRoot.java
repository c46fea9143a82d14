package cn.jalmerel.bidding.bean.home;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper around one ShopDetailBean. JsonContent and LoginState are tied to their fields
 * through SerializedName values. The Integer fields may be null, and comparing one with an int unboxes it and
 * throws on null.
 */
public class ShopRoot {
    private String clientIP;
    @SerializedName("JsonContent")
    private ShopDetailBean jsonContent;
    @SerializedName("LoginState")
    private Integer loginState;
    private Integer msg;
    private String msgBox;
    private Integer responseTime;

    public String getClientIP() {
        return clientIP;
    }

    public ShopDetailBean getJsonContent() {
        return jsonContent;
    }

    public Integer getLoginState() {
        return loginState;
    }

    public Integer getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public void setJsonContent(ShopDetailBean jsonContent) {
        this.jsonContent = jsonContent;
    }

    public void setLoginState(Integer loginState) {
        this.loginState = loginState;
    }

    public void setMsg(Integer msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }
}
