/*
 * Holds the full detail of one bid notice: identity and title, budget and winning price as display
 * strings, tender, agency and contact details, times, city and process identifiers, display and
 * attention codes, a show-library flag, and two lists. Every field is set and returned as given,
 * with no parsing or validation, so formatting and numeric conversion are left to callers. Related
 * entries are attached as a list of BidRelateInfoPageContent, the same item type that
 * BidRelateInfoRoot pages through.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class BidInfoDetailContent {

    /**
     * id, cityId and processId are Strings, not numbers, so equality compares text: "10" does not
     * equal "010".
     */
    private String id;
    /**
     * projectBudgetStr and winPriceStr hold text only; no numeric value is kept beside them, so
     * any arithmetic needs parsing in the caller.
     */
    private String projectBudgetStr;
    private String winPriceStr;
    /**
     * The ext_ fields carry tender, agency and contact details as separate strings, with each Tell
     * field standing beside its matching name field.
     */
    private String ext_tender;
    private String ext_agency;
    private String title;
    private String productNames;
    private String ext_agencyTell;
    private String ext_agencyName;
    private String ext_contactTell;
    private String ext_contact;
    private String ext_overTime;
    private String getUrl;
    private String viewUrl;
    private String ResultSnapshoot;
    /**
     * publishTime and addTime are Strings, so any time comparison depends on their text format and
     * happens outside this class.
     */
    private String publishTime;
    private String addTime;
    private String cityName;
    private String cityId;
    private String processName;
    private String processId;
    private String BidConfigWebName;
    /**
     * DetailHtmlContentUrl and viewUrl are separate strings; nothing here links or derives one
     * from the other.
     */
    private String DetailHtmlContentUrl;
    /**
     * DisplayMode and AttentionState are int codes that default to 0 when unset; this class gives
     * them no meaning.
     */
    private int DisplayMode;
    private int AttentionState;
    /**
     * The field is named isShowLibraryButton, but the getter isShowLibraryButton() and the setter
     * setShowLibraryButton() make the JavaBeans property name showLibraryButton, so tools that map
     * by property name see that shorter name.
     */
    private boolean isShowLibraryButton;
    /**
     * listDomain is stored by reference and stays null until set.
     */
    private List<String> listDomain;
    private List<BidRelateInfoPageContent> relateInfoPageContentList;

    public String getId() {
        return id;
    }

    public String getProjectBudgetStr() {
        return projectBudgetStr;
    }

    public String getWinPriceStr() {
        return winPriceStr;
    }

    public String getExt_tender() {
        return ext_tender;
    }

    public String getExt_agency() {
        return ext_agency;
    }

    public String getTitle() {
        return title;
    }

    public String getProductNames() {
        return productNames;
    }

    public String getExt_agencyTell() {
        return ext_agencyTell;
    }

    public String getExt_agencyName() {
        return ext_agencyName;
    }

    public String getExt_contactTell() {
        return ext_contactTell;
    }

    public String getExt_contact() {
        return ext_contact;
    }

    public String getExt_overTime() {
        return ext_overTime;
    }

    public String getGetUrl() {
        return getUrl;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getResultSnapshoot() {
        return ResultSnapshoot;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getProcessName() {
        return processName;
    }

    public String getProcessId() {
        return processId;
    }

    public String getBidConfigWebName() {
        return BidConfigWebName;
    }

    public String getDetailHtmlContentUrl() {
        return DetailHtmlContentUrl;
    }

    public int getDisplayMode() {
        return DisplayMode;
    }

    public int getAttentionState() {
        return AttentionState;
    }

    /**
     * Returns the primitive flag, which stays false until setShowLibraryButton(true) is called.
     */
    public boolean isShowLibraryButton() {
        return isShowLibraryButton;
    }

    public List<String> getListDomain() {
        return listDomain;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectBudgetStr(String projectBudgetStr) {
        this.projectBudgetStr = projectBudgetStr;
    }

    public void setWinPriceStr(String winPriceStr) {
        this.winPriceStr = winPriceStr;
    }

    public void setExt_tender(String ext_tender) {
        this.ext_tender = ext_tender;
    }

    public void setExt_agency(String ext_agency) {
        this.ext_agency = ext_agency;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }

    public void setExt_agencyTell(String ext_agencyTell) {
        this.ext_agencyTell = ext_agencyTell;
    }

    public void setExt_agencyName(String ext_agencyName) {
        this.ext_agencyName = ext_agencyName;
    }

    public void setExt_contactTell(String ext_contactTell) {
        this.ext_contactTell = ext_contactTell;
    }

    public void setExt_contact(String ext_contact) {
        this.ext_contact = ext_contact;
    }

    public void setExt_overTime(String ext_overTime) {
        this.ext_overTime = ext_overTime;
    }

    // The value is ignored; getUrl is never assigned.
    public void setGetUrl(String getUrl) {
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public void setResultSnapshoot(String ResultSnapshoot) {
        this.ResultSnapshoot = ResultSnapshoot;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setBidConfigWebName(String BidConfigWebName) {
        this.BidConfigWebName = BidConfigWebName;
    }

    public void setDetailHtmlContentUrl(String DetailHtmlContentUrl) {
        this.DetailHtmlContentUrl = DetailHtmlContentUrl;
    }

    public void setDisplayMode(int DisplayMode) {
        this.DisplayMode = DisplayMode;
    }

    public void setAttentionState(int AttentionState) {
        this.AttentionState = AttentionState;
    }

    public void setShowLibraryButton(boolean showLibraryButton) {
        isShowLibraryButton = showLibraryButton;
    }

    public void setListDomain(List<String> listDomain) {
        this.listDomain = listDomain;
    }

    public void setRelateInfoPageContentList(List<BidRelateInfoPageContent> relateInfoPageContentList) {
        this.relateInfoPageContentList = relateInfoPageContentList;
    }
}
