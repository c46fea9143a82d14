/*
 * Declares an empty class with no fields, accessors or behavior.
 */
package cn.jalmerel.bidding.bean.home;

public class ProductAnalysisRoot {
}
