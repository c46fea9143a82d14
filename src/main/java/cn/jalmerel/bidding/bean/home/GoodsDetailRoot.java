/*
 * Wraps one product-detail response: Gson maps the JsonContent and LoginState keys through
 * @SerializedName and every other field by its exact name, and jsonContent carries the
 * GoodDetailBean tree.
 */
package cn.jalmerel.bidding.bean.home;

import com.google.gson.annotations.SerializedName;

public class GoodsDetailRoot {

    @SerializedName("JsonContent")
    private GoodDetailBean jsonContent;
    private Integer msg;
    private Integer responseTime;
    @SerializedName("LoginState")
    private Integer loginState;
    private String msgBox;
    private String clientIP;

    public GoodDetailBean getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(GoodDetailBean jsonContent) {
        this.jsonContent = jsonContent;
    }

    public Integer getMsg() {
        return msg;
    }

    public void setMsg(Integer msg) {
        this.msg = msg;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public Integer getLoginState() {
        return loginState;
    }

    public void setLoginState(Integer loginState) {
        this.loginState = loginState;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }


}
