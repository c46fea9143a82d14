/*
 * Wraps a supplier detail response. It holds a status envelope of message code, message text,
 * login state, response time and client IP, and carries the supplier profile itself in JsonContent
 * as a SupplyDetailBean. It only stores values through getters and setters and has no logic of its
 * own.
 */
package cn.jalmerel.bidding.bean.home;

public class SupplyDetailsRoot {

  private String clientIP;
  /**
   * A reference field, so it stays null until it is set; callers of getJsonContent should allow
   * for that.
   */
  private SupplyDetailBean JsonContent;
  private int LoginState;
  private int msg;
  private String msgBox;
  private int responseTime;

  public String getClientIP() {
    return clientIP;
  }

  public SupplyDetailBean getJsonContent() {
    return JsonContent;
  }

  public int getLoginState() {
    return LoginState;
  }

  public int getMsg() {
    return msg;
  }

  public String getMsgBox() {
    return msgBox;
  }

  public int getResponseTime() {
    return responseTime;
  }

  public void setClientIP(String clientIP) {
    this.clientIP = clientIP;
  }

  public void setJsonContent(SupplyDetailBean JsonContent) {
    this.JsonContent = JsonContent;
  }

  public void setLoginState(int LoginState) {
    this.LoginState = LoginState;
  }

  public void setMsg(int msg) {
    this.msg = msg;
  }

  public void setMsgBox(String msgBox) {
    this.msgBox = msgBox;
  }

  public void setResponseTime(int responseTime) {
    this.responseTime = responseTime;
  }


}
