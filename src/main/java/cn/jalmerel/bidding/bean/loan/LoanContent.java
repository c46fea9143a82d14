/*
 * Small mutable holder for a loan's apply flag and two integer state codes, used as the payload of
 * LoanStateRoot.
 */
package cn.jalmerel.bidding.bean.loan;

public class LoanContent {
    /**
     * A new instance reads false for the flag and 0 for both states until the setters are called.
     */
    private boolean IsShowLoanApply;
    private int LoanState;
    private int InformationState;

    public boolean isShowLoanApply() {
        return IsShowLoanApply;
    }

    public void setIsShowLoanApply(boolean showLoanApply) {
        this.IsShowLoanApply = showLoanApply;
    }

    public int getLoanState() {
        return LoanState;
    }

    public void setLoanState(int loanState) {
        this.LoanState = loanState;
    }

    public int getInformationState() {
        return InformationState;
    }

    public void setInformationState(int informationState) {
        this.InformationState = informationState;
    }
}
