/*
 * Holds one page of tender library results. It has paging counters, the total as both a number and
 * a string, a status envelope of message code, message text, login state and response time, and
 * the entries as TenderLibraryBean items in PageContent. It has the same envelope and paging
 * fields as SupplyRoot, but no nested types and no otherInfo field.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class TenderLibraryRoot {

  private int responseTime;
  private int total;
  /**
   * Kept apart from total, and neither setter updates the other.
   */
  private String totalStr;
  private int LoginState;
  private int curPage;
  private int PageCount;
  private int msg;
  private String msgBox;
  private List<TenderLibraryBean> PageContent;

  public int getCurPage() {
    return curPage;
  }

  public void setCurPage(int curPage) {
    this.curPage = curPage;
  }

  public String getTotalStr() {
    return totalStr;
  }

  public void setTotalStr(String totalStr) {
    this.totalStr = totalStr;
  }

  public int getPageCount() {
    return PageCount;
  }

  public void setPageCount(int PageCount) {
    this.PageCount = PageCount;
  }

  public int getTotal() {
    return total;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public int getResponseTime() {
    return responseTime;
  }

  public void setResponseTime(int responseTime) {
    this.responseTime = responseTime;
  }

  public int getLoginState() {
    return LoginState;
  }

  public void setLoginState(int LoginState) {
    this.LoginState = LoginState;
  }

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

  /**
   * Returns the stored list itself, not a copy, and it is null if it was never set.
   */
  public List<TenderLibraryBean> getPageContent() {
    return PageContent;
  }

  public void setPageContent(List<TenderLibraryBean> PageContent) {
    this.PageContent = PageContent;
  }
}
