/*
 * Declares no fields or methods, so an instance carries no data.
 */
package cn.jalmerel.bidding.bean.home;

public class WinnerBean {
}
