/*
 * Holds an app version check response. It has the status envelope, with an int msg and a long
 * responseTime, and a JsonContentBean giving the Android version info text, app size, version name
 * and URL. All payload values are strings, and nothing here compares versions or parses the size.
 */
package cn.jalmerel.bidding.bean.home;

public class VersionBean {

  private int msg;
  private String msgBox;
  private JsonContentBean JsonContent;
  private long responseTime;
  private int LoginState;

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

  public JsonContentBean getJsonContent() {
    return JsonContent;
  }

  public void setJsonContent(JsonContentBean JsonContent) {
    this.JsonContent = JsonContent;
  }

  public long getResponseTime() {
    return responseTime;
  }

  public void setResponseTime(long responseTime) {
    this.responseTime = responseTime;
  }

  public int getLoginState() {
    return LoginState;
  }

  public void setLoginState(int LoginState) {
    this.LoginState = LoginState;
  }

  public static class JsonContentBean {

    /**
     * The field names keep their underscores, and the accessor names mirror them, as in
     * getAndroid_appversioninfo.
     */
    private String android_appversioninfo;
    /**
     * The size is kept as text, so any arithmetic or formatting is up to the caller.
     */
    private String appsize;
    private String android_appvname;
    private String android_appurl;

    public String getAndroid_appversioninfo() {
      return android_appversioninfo;
    }

    public void setAndroid_appversioninfo(String android_appversioninfo) {
      this.android_appversioninfo = android_appversioninfo;
    }

    public String getAppsize() {
      return appsize;
    }

    public void setAppsize(String appsize) {
      this.appsize = appsize;
    }

    public String getAndroid_appvname() {
      return android_appvname;
    }

    public void setAndroid_appvname(String android_appvname) {
      this.android_appvname = android_appvname;
    }

    public String getAndroid_appurl() {
      return android_appurl;
    }

    public void setAndroid_appurl(String android_appurl) {
      this.android_appurl = android_appurl;
    }
  }
}
