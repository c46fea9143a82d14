package cn.jalmerel.bidding.monitor;

import cn.jalmerel.bidding.base.BaseActivity;

/**
 * 监控
 */

public class MonitorBiddingActivity extends BaseActivity {

}
