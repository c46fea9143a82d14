/*
 * Plain data holder for a response carrying a login state, message text, a response time and one
 * nested record of a city and its province, each with a getter and setter that store values
 * unchanged.
 */
package cn.jalmerel.bidding.bean.city;

public class CityBean {

    /**
     * LoginState and JsonContent start with a capital, so field-based mapping uses those names
     * while the getters give the JavaBean properties loginState and jsonContent.
     */
    private int LoginState;
    private JsonContentBean JsonContent;
    private String msg;
    private String msgBox;
    /**
     * A long, so values beyond the int range fit; it reads 0 until set.
     */
    private long responseTime;

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public JsonContentBean getJsonContent() {
        return JsonContent;
    }

    public void setJsonContent(JsonContentBean JsonContent) {
        this.JsonContent = JsonContent;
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

    /**
     * Static, so it can be built without a CityBean; its ids read 0 and its names read null until
     * set.
     */
    public static class JsonContentBean {

        private int cityId;
        private int provinceId;
        private String cityName;
        private String provinceName;

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }
}
