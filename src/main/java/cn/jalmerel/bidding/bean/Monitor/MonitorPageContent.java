package cn.jalmerel.bidding.bean.Monitor;

/**
 * 监控推荐的信息
 */

public class MonitorPageContent {
}
