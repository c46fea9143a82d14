/*
 * Small mutable holder for a credit line, an interest rate and an audit failure reason, used as
 * the payload of CreditAmountRoot.
 */
package cn.jalmerel.bidding.bean.loan;

public class ReditAmountContent {

    private int CreditLine;
    /**
     * The rate is a string, so no arithmetic happens on it here; CreditLine is an int that reads 0
     * until set.
     */
    private String InterestRate;
    private String AuditFailReason;

    public int getCreditLine() {
        return CreditLine;
    }

    public void setCreditLine(int creditLine) {
        this.CreditLine = creditLine;
    }

    public String getInterestRate() {
        return InterestRate;
    }

    public void setInterestRate(String interestRate) {
        this.InterestRate = interestRate;
    }

    public String getAuditFailReason() {
        return AuditFailReason;
    }

    public void setAuditFailReason(String auditFailReason) {
        this.AuditFailReason = auditFailReason;
    }
}
