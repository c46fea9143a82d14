/*
 * Carries three int counters, each read and written directly through its getter and setter. Any
 * counter that was never set reads 0.
 */
package cn.jalmerel.bidding.bean.user;

public class BidInfoOtherContent {

    /**
     * The field names start with capitals, so the setters assign without this. and rely on the
     * parameter names differing only in case.
     */
    private int CanGetDataCount;
    private int IsFuzzyMatching;
    private int ResultCount;

    public int getCanGetDataCount() {
        return CanGetDataCount;
    }

    public int getIsFuzzyMatching() {
        return IsFuzzyMatching;
    }

    public int getResultCount() {
        return ResultCount;
    }

    public void setCanGetDataCount(int canGetDataCount) {
        CanGetDataCount = canGetDataCount;
    }

    public void setIsFuzzyMatching(int isFuzzyMatching) {
        IsFuzzyMatching = isFuzzyMatching;
    }

    public void setResultCount(int resultCount) {
        ResultCount = resultCount;
    }
}
