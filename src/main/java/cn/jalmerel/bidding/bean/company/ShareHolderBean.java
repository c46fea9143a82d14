/*
 * A mutable data holder with twelve private fields, each read and written only through its own
 * plain getter and setter. There is no validation, conversion or derived state. The numeric fields
 * are primitive int, so a field that is never set stays at 0. That 0 reads the same as an explicit
 * zero.
 */
package cn.jalmerel.bidding.bean.company;

public class ShareHolderBean {

    private String actualCapi;

    private String actualDate;

    private int enterpriseId;

    private String keyNo;

    private int shareholderId;

    /**
     * This amount is stored as an int, while shouldCapiStr is a separate String, and actualCapi is
     * kept only as text. Setting one never updates the others, so a caller who changes the amount
     * must keep them in step.
     */
    private int shouldCapi;

    private String shouldCapiStr;

    private String shouldDate;

    private int sourceType;

    private String stockName;

    /**
     * The percentage is kept as text, not as a number. Any arithmetic on it needs parsing by the
     * caller, and it comes back null when unset.
     */
    private String stockPercent;

    private String stockType;

    public String getActualCapi() {
        return actualCapi;
    }

    public String getActualDate() {
        return actualDate;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public String getKeyNo() {
        return keyNo;
    }

    public int getShareholderId() {
        return shareholderId;
    }

    public int getShouldCapi() {
        return shouldCapi;
    }

    public String getShouldCapiStr() {
        return shouldCapiStr;
    }

    public String getShouldDate() {
        return shouldDate;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStockName() {
        return stockName;
    }

    public String getStockPercent() {
        return stockPercent;
    }

    public String getStockType() {
        return stockType;
    }

    public void setActualCapi(String actualCapi) {
        this.actualCapi = actualCapi;
    }

    public void setActualDate(String actualDate) {
        this.actualDate = actualDate;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setKeyNo(String keyNo) {
        this.keyNo = keyNo;
    }

    public void setShareholderId(int shareholderId) {
        this.shareholderId = shareholderId;
    }

    public void setShouldCapi(int shouldCapi) {
        this.shouldCapi = shouldCapi;
    }

    public void setShouldCapiStr(String shouldCapiStr) {
        this.shouldCapiStr = shouldCapiStr;
    }

    public void setShouldDate(String shouldDate) {
        this.shouldDate = shouldDate;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setStockPercent(String stockPercent) {
        this.stockPercent = stockPercent;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }
}
