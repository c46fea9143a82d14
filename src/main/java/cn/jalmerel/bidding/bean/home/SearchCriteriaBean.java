/*
 * Holds a city id, a city name and a keyword as private fields, with no accessors.
 */
package cn.jalmerel.bidding.bean.home;

public class SearchCriteriaBean {
    private String  cityId;
    private String  cityName;
    private String  word;   //关键词
}
