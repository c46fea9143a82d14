/*
 * Holds one export job record: ids, apply time, a status code with its display string, planned and
 * actual export counts, file path, title, a report type with its name, and a data type code. All
 * fields are mutable pass-through values, and nothing here updates the status or the counts.
 */
package cn.jalmerel.bidding.bean.user;

public class ExportBean {

    private int exportId;
    private String applyTime;
    private int userId;
    /**
     * exportStatus and exportStatusStr are independent fields, as are reportType and
     * reportTypeName, so setting the code does not change the text.
     */
    private int exportStatus;
    private String exportStatusStr;
    /**
     * planExportNum and actualExportNum are separate ints; no relation between them is enforced
     * here.
     */
    private int planExportNum;
    private int actualExportNum;
    /**
     * filePath is stored as given and is null until set; this class does no file access.
     */
    private String filePath;
    private String title;
    private int reportType;
    private String reportTypeName;
    private int dataType;

    public int getActualExportNum() {
        return actualExportNum;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getDataType() {
        return dataType;
    }

    public int getExportId() {
        return exportId;
    }

    public int getExportStatus() {
        return exportStatus;
    }

    public String getExportStatusStr() {
        return exportStatusStr;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getPlanExportNum() {
        return planExportNum;
    }

    public int getReportType() {
        return reportType;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public void setActualExportNum(int actualExportNum) {
        this.actualExportNum = actualExportNum;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setExportId(int exportId) {
        this.exportId = exportId;
    }

    public void setExportStatus(int exportStatus) {
        this.exportStatus = exportStatus;
    }

    public void setExportStatusStr(String exportStatusStr) {
        this.exportStatusStr = exportStatusStr;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPlanExportNum(int planExportNum) {
        this.planExportNum = planExportNum;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportTypeName(String reportTypeName) {
        this.reportTypeName = reportTypeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
