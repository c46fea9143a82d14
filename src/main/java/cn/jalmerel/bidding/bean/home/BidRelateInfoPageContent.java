package cn.jalmerel.bidding.bean.home;

/**
 * One entry related to a bid notice (BidRelateInfoRoot.PageContent). The entries are only
 * attached to the bid detail; none of their fields is read.
 */
public class BidRelateInfoPageContent {
}
