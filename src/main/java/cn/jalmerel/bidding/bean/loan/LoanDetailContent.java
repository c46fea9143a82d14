/*
 * Mutable record describing one loan application in full: the borrower's identity and contact
 * data, company data, the amount and term, and three separate audit tracks with their own states,
 * times and failure reasons. It holds the same thirty-two fields as LoanRecordPageContent, in a
 * slightly different order, and is the payload type of LoanDetailRoot while LoanRecordPageContent
 * fills the list in LoanRecordRoot. Every accessor reads or writes its field directly, so any
 * value, including null strings and negative numbers, is stored as given.
 */
package cn.jalmerel.bidding.bean.loan;

public class LoanDetailContent {

    /**
     * Bank audit fields come as a trio, BankAuditState with BankAuditTime and BankAuditFailReason;
     * nothing here keeps the three consistent, so setting the state leaves the time and reason as
     * they were.
     */
    private String BankAuditTime;
    private String SubmitAuditTime;
    private String ApplyTime;
    private String BankAuditFailReason;
    /**
     * SysUserId and BankSysUserId are separate ints, each reading 0 when unset.
     */
    private int SysUserId;
    private int BankAuditState;
    /**
     * LoanApplyId is an int like every id here, so values above 2147483647 cannot be represented,
     * and an unset id reads 0.
     */
    private int LoanApplyId;
    /**
     * LoanTerm is a bare int with no unit or range check in this class.
     */
    private int LoanTerm;
    private String ContactTel;
    private int BankSysUserId;
    private int UserId;
    private int LoanCompanyId;
    /**
     * AuditState pairs with AuditTime and AuditFailReason below, while BorrowerAuditState has no
     * time or reason field of its own; all three states default to 0.
     */
    private int AuditState;
    private int CompeleteState;
    /**
     * Text fields such as the photos default to null, not empty strings, until set.
     */
    private String IDCardPhoto2;
    private String ContactName;
    private String CompanyName;
    private String Name;
    private int BorrowerAuditState;
    /**
     * AddTime and LoanBorrowerAddTime are two distinct timestamp strings held side by side, with
     * no parsing or ordering enforced between them.
     */
    private String AddTime;
    private String IDCardNum;
    private String AuditTime;
    private String LoanBorrowerAddTime;
    private String CompanyCode;
    private String AuditFailReason;
    private String BorrowerTel;
    private String ContactAddress;
    private String ValidityTerm;
    private String IDCardPhoto1;
    /**
     * Whole numbers only: a caller holding a fractional amount must cast it before it fits this
     * int parameter, and an unset amount reads 0.
     */
    private int LoanAmount;
    private String IssueUnit;
    private int LoanBorrowerId;

    public String getBankAuditTime() {
        return BankAuditTime;
    }

    public void setBankAuditTime(String bankAuditTime) {
        this.BankAuditTime = bankAuditTime;
    }

    public String getSubmitAuditTime() {
        return SubmitAuditTime;
    }

    public void setSubmitAuditTime(String submitAuditTime) {
        this.SubmitAuditTime = submitAuditTime;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(String applyTime) {
        this.ApplyTime = applyTime;
    }

    public String getBankAuditFailReason() {
        return BankAuditFailReason;
    }

    public void setBankAuditFailReason(String bankAuditFailReason) {
        this.BankAuditFailReason = bankAuditFailReason;
    }

    public int getSysUserId() {
        return SysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.SysUserId = sysUserId;
    }

    public int getBankAuditState() {
        return BankAuditState;
    }

    public void setBankAuditState(int bankAuditState) {
        this.BankAuditState = bankAuditState;
    }

    public int getLoanApplyId() {
        return LoanApplyId;
    }

    public void setLoanApplyId(int loanApplyId) {
        this.LoanApplyId = loanApplyId;
    }

    public int getLoanTerm() {
        return LoanTerm;
    }

    public void setLoanTerm(int loanTerm) {
        this.LoanTerm = loanTerm;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String contactTel) {
        this.ContactTel = contactTel;
    }

    public int getBankSysUserId() {
        return BankSysUserId;
    }

    public void setBankSysUserId(int bankSysUserId) {
        this.BankSysUserId = bankSysUserId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public int getLoanCompanyId() {
        return LoanCompanyId;
    }

    public void setLoanCompanyId(int loanCompanyId) {
        this.LoanCompanyId = loanCompanyId;
    }

    public int getAuditState() {
        return AuditState;
    }

    public void setAuditState(int auditState) {
        this.AuditState = auditState;
    }

    public int getCompeleteState() {
        return CompeleteState;
    }

    public void setCompeleteState(int compeleteState) {
        this.CompeleteState = compeleteState;
    }

    public String getIDCardPhoto2() {
        return IDCardPhoto2;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field; dropping it would leave IDCardPhoto2 null.
     */
    public void setIDCardPhoto2(String IDCardPhoto2) {
        this.IDCardPhoto2 = IDCardPhoto2;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        this.ContactName = contactName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public int getBorrowerAuditState() {
        return BorrowerAuditState;
    }

    public void setBorrowerAuditState(int borrowerAuditState) {
        this.BorrowerAuditState = borrowerAuditState;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        this.AddTime = addTime;
    }

    public String getIDCardNum() {
        return IDCardNum;
    }

    /**
     * Same shadowing as setIDCardPhoto2: this.IDCardNum is the field, the bare name is the
     * parameter.
     */
    public void setIDCardNum(String IDCardNum) {
        this.IDCardNum = IDCardNum;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        this.AuditTime = auditTime;
    }

    public String getLoanBorrowerAddTime() {
        return LoanBorrowerAddTime;
    }

    public void setLoanBorrowerAddTime(String loanBorrowerAddTime) {
        this.LoanBorrowerAddTime = loanBorrowerAddTime;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.CompanyCode = companyCode;
    }

    public String getAuditFailReason() {
        return AuditFailReason;
    }

    public void setAuditFailReason(String auditFailReason) {
        this.AuditFailReason = auditFailReason;
    }

    public String getBorrowerTel() {
        return BorrowerTel;
    }

    public void setBorrowerTel(String borrowerTel) {
        this.BorrowerTel = borrowerTel;
    }

    public String getContactAddress() {
        return ContactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.ContactAddress = contactAddress;
    }

    public String getValidityTerm() {
        return ValidityTerm;
    }

    public void setValidityTerm(String validityTerm) {
        this.ValidityTerm = validityTerm;
    }

    public String getIDCardPhoto1() {
        return IDCardPhoto1;
    }

    /**
     * Also shadowed by its parameter, so the this prefix must stay for the field to change.
     */
    public void setIDCardPhoto1(String IDCardPhoto1) {
        this.IDCardPhoto1 = IDCardPhoto1;
    }

    public int getLoanAmount() {
        return LoanAmount;
    }

    public void setLoanAmount(int loanAmount) {
        this.LoanAmount = loanAmount;
    }

    public String getIssueUnit() {
        return IssueUnit;
    }

    public void setIssueUnit(String issueUnit) {
        this.IssueUnit = issueUnit;
    }

    public int getLoanBorrowerId() {
        return LoanBorrowerId;
    }

    /**
     * Changing the borrower id leaves Name, IDCardNum and the other borrower fields untouched;
     * each changes only through its own setter.
     */
    public void setLoanBorrowerId(int loanBorrowerId) {
        this.LoanBorrowerId = loanBorrowerId;
    }
}
