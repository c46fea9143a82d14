/*
 * Holds the response for today's counters: a status envelope, and a JsonContentBean with two
 * counts, the number added and today's new bid info count. Unlike the other root beans here, msg
 * is a String and responseTime is a long.
 */
package cn.jalmerel.bidding.bean.home;

public class TodayCount {

  private String msg;
  private String msgBox;
  private JsonContentBean JsonContent;
  private long responseTime;
  private int LoginState;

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

  /**
   * Nested payload whose setters take lowercase parameter names and assign through this to the
   * capitalized fields.
   */
  public static class JsonContentBean {

    /**
     * Both counts default to 0 when never set, which reads the same as a real zero.
     */
    private int AddCount;
    private int TodayNewBidInfoCount;

    public int getAddCount() {
      return AddCount;
    }

    public void setAddCount(int addCount) {
      this.AddCount = addCount;
    }

    public int getTodayNewBidInfoCount() {
      return TodayNewBidInfoCount;
    }

    public void setTodayNewBidInfoCount(int todayNewBidInfoCount) {
      this.TodayNewBidInfoCount = todayNewBidInfoCount;
    }
  }
}
