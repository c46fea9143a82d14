/*
 * Carries the parameters of one export request: counts, levels, and payment and report types as
 * ints, and the condition, email and phone as strings. The accessors store and return values
 * unchanged with no validation, so an unset int reads as 0 and an unset string as null.
 */
package cn.jalmerel.bidding.bean.common;

public class ExportParamBean {

    private int dataType;
    /**
     * exportCondition is a single String that this class neither builds nor parses, so its content
     * and format come entirely from the caller.
     */
    private String exportCondition;

    private int exportCount;
    private int exportDataLevel;
    private String exportEmail;
    private int payType;
    private int reportType;
    private String tel;

    public int getDataType() {
        return dataType;
    }

    public String getExportCondition() {
        return exportCondition;
    }

    public int getExportCount() {
        return exportCount;
    }

    public int getExportDataLevel() {
        return exportDataLevel;
    }

    public String getExportEmail() {
        return exportEmail;
    }

    public int getPayType() {
        return payType;
    }

    public int getReportType() {
        return reportType;
    }

    public String getTel() {
        return tel;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setExportCondition(String exportCondition) {
        this.exportCondition = exportCondition;
    }

    public void setExportCount(int exportCount) {
        this.exportCount = exportCount;
    }

    public void setExportDataLevel(int exportDataLevel) {
        this.exportDataLevel = exportDataLevel;
    }

    public void setExportEmail(String exportEmail) {
        this.exportEmail = exportEmail;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

}
