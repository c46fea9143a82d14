/*
 * Wraps a UserInfoContent together with the login state, message text and response time that come
 * with it.
 */
package cn.jalmerel.bidding.bean.user;

public class UserRoot {
    /**
     * JsonContent is null until set, so callers must check it before reading the profile.
     */
    private UserInfoContent JsonContent;
    private int LoginState;
    /**
     * msg is a String here, whereas WeChatRoot and ProjectContactRoot declare it as int, and
     * responseTime is a long rather than an int.
     */
    private String msg;
    private String msgBox;
    private long responseTime;

    public UserInfoContent getJsonContent() {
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

    public void setJsonContent(UserInfoContent jsonContent) {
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
}
