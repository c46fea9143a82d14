/*
 * Holds one bid-information entry as a mutable bean of strings, ints and booleans, with one getter
 * and one setter per field and no logic, validation or conversion between them. Values go in only
 * through the setters and come out unchanged through the getters. Unset strings read as null, ints
 * as 0 and booleans as false. Times, prices and budgets are kept as the strings they were given
 * and are never parsed here.
 */
package cn.jalmerel.bidding.bean.user;

public class BidInfoPageContent {

    /**
     * The field name starts with a capital letter, but its accessors are getAttentionState and
     * setAttentionState, so the JavaBeans property name is attentionState; code that maps by field
     * name and code that maps by accessor see different keys for this value.
     */
    private int AttentionState;
    /**
     * Same case split as AttentionState: the field is BrowseTime, while the property derived from
     * its accessors is browseTime.
     */
    private String BrowseTime;
    private String addTime;
    private int bidStatus;
    private String processId;
    private String processName;
    private String publishTime;
    /**
     * This field and the ext_ fields keep their underscore in both field and accessor names, so
     * getSnapshoot_hithlight yields the property snapshoot_hithlight, which matches the field.
     */
    private String snapshoot_hithlight;
    private String title;
    private int userBrowseCount;
    private String ext_agency;
    private String ext_tender;
    private String ext_winCompany;
    private int contactTelTypeNum;
    /**
     * The field already begins with is, so the boolean getter is isDirectProcurement and the
     * setter is setDirectProcurement; by accessor the property is directProcurement, but by field
     * it is isDirectProcurement.
     */
    private boolean isDirectProcurement;
    private String productNames;
    /**
     * winPriceStr and projectBudgetStr are plain strings; no numeric value is derived from them
     * anywhere in this class.
     */
    private String winPriceStr;
    private String projectBudgetStr;
    private String id;
    private int appendixFileFlag;
    private boolean onlyOneFlag;
    /**
     * Unlike isDirectProcurement, this boolean keeps the is prefix in its accessors (isIsRead,
     * setIsRead), so the property derived from the accessors is isRead, matching the field.
     */
    private boolean isRead;
    private String cityId;
    private String cityName;
    private String overTimeSignStr;

    public String getAddTime() {
        return addTime;
    }

    public int getAppendixFileFlag() {
        return appendixFileFlag;
    }

    public int getAttentionState() {
        return AttentionState;
    }

    public int getBidStatus() {
        return bidStatus;
    }

    public String getBrowseTime() {
        return BrowseTime;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getContactTelTypeNum() {
        return contactTelTypeNum;
    }

    public String getExt_agency() {
        return ext_agency;
    }

    public String getExt_tender() {
        return ext_tender;
    }

    public String getExt_winCompany() {
        return ext_winCompany;
    }

    public String getId() {
        return id;
    }

    public String getOverTimeSignStr() {
        return overTimeSignStr;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public String getProductNames() {
        return productNames;
    }

    public String getProjectBudgetStr() {
        return projectBudgetStr;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSnapshoot_hithlight() {
        return snapshoot_hithlight;
    }

    public String getTitle() {
        return title;
    }

    public int getUserBrowseCount() {
        return userBrowseCount;
    }

    public String getWinPriceStr() {
        return winPriceStr;
    }

    public boolean isDirectProcurement() {
        return isDirectProcurement;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public boolean isOnlyOneFlag() {
        return onlyOneFlag;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAppendixFileFlag(int appendixFileFlag) {
        this.appendixFileFlag = appendixFileFlag;
    }

    public void setAttentionState(int AttentionState) {
        this.AttentionState = AttentionState;
    }

    public void setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
    }

    public void setBrowseTime(String BrowseTime) {
        this.BrowseTime = BrowseTime;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactTelTypeNum(int contactTelTypeNum) {
        this.contactTelTypeNum = contactTelTypeNum;
    }

    public void setDirectProcurement(boolean directProcurement) {
        isDirectProcurement = directProcurement;
    }

    public void setExt_agency(String ext_agency) {
        this.ext_agency = ext_agency;
    }

    public void setExt_tender(String ext_tender) {
        this.ext_tender = ext_tender;
    }

    public void setExt_winCompany(String ext_winCompany) {
        this.ext_winCompany = ext_winCompany;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setOnlyOneFlag(boolean onlyOneFlag) {
        this.onlyOneFlag = onlyOneFlag;
    }

    public void setOverTimeSignStr(String overTimeSignStr) {
        this.overTimeSignStr = overTimeSignStr;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }

    public void setProjectBudgetStr(String projectBudgetStr) {
        this.projectBudgetStr = projectBudgetStr;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSnapshoot_hithlight(String snapshoot_hithlight) {
        this.snapshoot_hithlight = snapshoot_hithlight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserBrowseCount(int userBrowseCount) {
        this.userBrowseCount = userBrowseCount;
    }

    public void setWinPriceStr(String winPriceStr) {
        this.winPriceStr = winPriceStr;
    }
}
