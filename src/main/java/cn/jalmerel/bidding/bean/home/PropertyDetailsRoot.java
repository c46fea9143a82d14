/*
 * Wraps a property detail reply. The record sits under the JsonContent key and the login status
 * under LoginState, both bound by SerializedName because those keys begin with a capital while the
 * fields do not. The other fields are read by their own names.
 */
package cn.jalmerel.bidding.bean.home;

import com.google.gson.annotations.SerializedName;

public class PropertyDetailsRoot {
    private String clientIP;
    @SerializedName("JsonContent")
    private PropertyDetailsBean jsonContent;
    @SerializedName("LoginState")
    private Integer loginState;
    /**
     * Declared as Integer here, unlike the String msg in several sibling root classes, so a
     * non-numeric msg value in the JSON fails to parse into it.
     */
    private Integer msg;
    private String msgBox;
    private Integer responseTime;

    public String getClientIP() {
        return clientIP;
    }

    public PropertyDetailsBean getJsonContent() {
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

    public void setJsonContent(PropertyDetailsBean jsonContent) {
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
