/*
 * Holds a response envelope that carries phone numbers. Gson reads three fields from capitalised
 * JSON keys through @SerializedName and the rest from keys matching their field names.
 */
package cn.jalmerel.bidding.bean.home;

import com.google.gson.annotations.SerializedName;

public class ShopPhoneRoot {
    private String clientIP;
    /**
     * Gson fills this from the "JsonContent" key. The remaining unannotated fields, such as
     * clientIP, use their own names as keys.
     */
    @SerializedName("JsonContent")
    private JsonContentDTO jsonContent;
    @SerializedName("LoginState")
    private Integer loginState;
    /**
     * Numeric msg and text msgBox are separate fields. This class attaches no meaning to either.
     */
    private Integer msg;
    private String msgBox;
    private Integer responseTime;

    public String getClientIP() {
        return clientIP;
    }

    public JsonContentDTO getJsonContent() {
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

    public void setJsonContent(JsonContentDTO jsonContent) {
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

    /**
     * Nested payload with two phone strings, either of which may be null. It is a separate type
     * from ShopDetailBean.ContactVODTO, even though the field names match.
     */
    public static class JsonContentDTO {
        private String landlinePhone;
        private String telphone;

        public String getLandlinePhone() {
            return landlinePhone;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setLandlinePhone(String landlinePhone) {
            this.landlinePhone = landlinePhone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }
    }
}
