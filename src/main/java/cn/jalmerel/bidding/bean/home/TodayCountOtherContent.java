/*
 * Holds a single count of today's new bid info, under the same field name used in TodayCount's
 * payload.
 */
package cn.jalmerel.bidding.bean.home;

public class TodayCountOtherContent {

  private int TodayNewBidInfoCount;

  public int getTodayNewBidInfoCount() {
    return TodayNewBidInfoCount;
  }

  public void setTodayNewBidInfoCount(int TodayNewBidInfoCount) {
    this.TodayNewBidInfoCount = TodayNewBidInfoCount;
  }
}
