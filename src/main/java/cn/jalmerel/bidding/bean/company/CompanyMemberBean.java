/*
 * Stores one member row of a company as independent fields read and written through getter and
 * setter pairs; nothing is checked, converted or computed, so each value comes back exactly as it
 * was set.
 */
package cn.jalmerel.bidding.bean.company;

public class CompanyMemberBean {

    /**
     * benefitShares and shareholdingRatio are text, so summing or comparing shares means parsing
     * the string first and handling null or non-numeric content.
     */
    private String benefitShares;
    /**
     * The int ids read as 0 when never set, and that cannot be told apart from a real id of 0.
     */
    private int employeeId;
    private String employeeName;
    private String employeePosition;
    private int enterpriseId;
    private String keyNo;
    private String shareholdingRatio;
    /**
     * sourceType is a bare int with no constants or range check here, so any value is accepted and
     * stored.
     */
    private int sourceType;

    public String getBenefitShares() {
        return benefitShares;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeePosition() {
        return employeePosition;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public String getKeyNo() {
        return keyNo;
    }

    public String getShareholdingRatio() {
        return shareholdingRatio;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setBenefitShares(String benefitShares) {
        this.benefitShares = benefitShares;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeePosition(String employeePosition) {
        this.employeePosition = employeePosition;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setKeyNo(String keyNo) {
        this.keyNo = keyNo;
    }

    public void setShareholdingRatio(String shareholdingRatio) {
        this.shareholdingRatio = shareholdingRatio;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
