/*
 * Holds a budget range as start, end and display strings with plain accessors. Nothing parses the
 * strings or checks that startValue is not above endValue, and showValue is not derived from the
 * other two.
 */
package cn.jalmerel.bidding.bean.common;

public class BudgetBean {
    private String endValue;
    private String showValue;
    private String startValue;

    public String getEndValue() {
        return endValue;
    }

    public String getShowValue() {
        return showValue;
    }

    public String getStartValue() {
        return startValue;
    }

    public void setEndValue(String endValue) {
        this.endValue = endValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }
}
