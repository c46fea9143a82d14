/*
 * Declares an empty bean class with no fields or methods at all.
 */
package cn.jalmerel.bidding.bean.home;

public class PPProjectBean {
}
