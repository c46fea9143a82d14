/*
 * Mutable record of one borrower's identity and company details: name, ID card number, photos,
 * validity and issuing data, phone, and the user, borrower and company ids. Its fields are a
 * subset of those in LoanDetailContent and LoanRecordPageContent, yet these classes do not convert
 * into one another, so each must be filled on its own. Accessors store and return values as given.
 */
package cn.jalmerel.bidding.bean.loan;

public class InputInfoContent {

    private String Name;
    private String IDCardNum;
    private String BorrowerTel;
    private String ValidityTerm;
    /**
     * Times are kept as plain strings; nothing here parses or compares them, so their format is
     * whatever the setter received.
     */
    private String AddTime;
    private String IssueUnit;
    private String IDCardPhoto1;
    private String IDCardPhoto2;
    private String LoanBorrowerAddTime;
    /**
     * The three id fields are primitive ints, so an object whose id was never set reads 0, which
     * cannot be told apart from a real id of 0.
     */
    private int UserId;
    private int LoanBorrowerId;
    private int LoanCompanyId;
    private String CompanyName;
    private int CompeleteState;
    private String CompanyCode;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getIDCardNum() {
        return IDCardNum;
    }

    /**
     * The parameter shares the field's name, so the this qualifier is required: without it the
     * parameter would be assigned to itself and the field would stay null.
     */
    public void setIDCardNum(String IDCardNum) {
        this.IDCardNum = IDCardNum;
    }

    public String getBorrowerTel() {
        return BorrowerTel;
    }

    public void setBorrowerTel(String borrowerTel) {
        this.BorrowerTel = borrowerTel;
    }

    public String getValidityTerm() {
        return ValidityTerm;
    }

    public void setValidityTerm(String validityTerm) {
        this.ValidityTerm = validityTerm;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        this.AddTime = addTime;
    }

    public String getIssueUnit() {
        return IssueUnit;
    }

    public void setIssueUnit(String issueUnit) {
        this.IssueUnit = issueUnit;
    }

    public String getIDCardPhoto1() {
        return IDCardPhoto1;
    }

    /**
     * Same shadowing as in setIDCardNum: the this prefix is what reaches the field.
     */
    public void setIDCardPhoto1(String IDCardPhoto1) {
        this.IDCardPhoto1 = IDCardPhoto1;
    }

    public String getIDCardPhoto2() {
        return IDCardPhoto2;
    }

    public void setIDCardPhoto2(String IDCardPhoto2) {
        this.IDCardPhoto2 = IDCardPhoto2;
    }

    public String getLoanBorrowerAddTime() {
        return LoanBorrowerAddTime;
    }

    public void setLoanBorrowerAddTime(String loanBorrowerAddTime) {
        this.LoanBorrowerAddTime = loanBorrowerAddTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public int getLoanBorrowerId() {
        return LoanBorrowerId;
    }

    public void setLoanBorrowerId(int loanBorrowerId) {
        this.LoanBorrowerId = loanBorrowerId;
    }

    public int getLoanCompanyId() {
        return LoanCompanyId;
    }

    public void setLoanCompanyId(int loanCompanyId) {
        this.LoanCompanyId = loanCompanyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    public int getCompeleteState() {
        return CompeleteState;
    }

    public void setCompeleteState(int compeleteState) {
        this.CompeleteState = compeleteState;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.CompanyCode = companyCode;
    }
}
