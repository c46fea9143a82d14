/*
 * Holds two integers that go with a NiJianRoot response, a day count and a result count, through
 * plain accessors with no validation.
 */
package cn.jalmerel.bidding.bean.proposed;

public class NiJianOtherContent {
    private int GetDaysAgo;
    private int ResultCount;

    public int getGetDaysAgo() {
        return GetDaysAgo;
    }

    public int getResultCount() {
        return ResultCount;
    }

    public void setGetDaysAgo(int getDaysAgo) {
        GetDaysAgo = getDaysAgo;
    }

    public void setResultCount(int resultCount) {
        ResultCount = resultCount;
    }
}
