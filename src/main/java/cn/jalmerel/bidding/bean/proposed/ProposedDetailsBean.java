/*
 * Holds the detail view of one record. It has the same id, title, city, phase, browse and publish
 * fields as the list records, plus a detail content URL, a view URL, a display mode, a result
 * snapshot string and an untyped domain list. Accessors store and return values as given, with no
 * checks.
 */
package cn.jalmerel.bidding.bean.proposed;

import java.util.List;

public class ProposedDetailsBean {

    private int attentionState;
    private String detailHtmlContentUrl;
    private int cityId;
    private int browseCount;
    private String cityName;
    private String title;
    private int projectPhaseId;
    private String projectPhaseName;
    /**
     * displayMode is an int this class never reads or checks, so any meaning of its values is
     * applied elsewhere.
     */
    private int displayMode;
    private String publishTime;
    private long publishTimeLong;
    /**
     * Field named read with isRead/setRead, giving a boolean property read that defaults to false.
     */
    private boolean read;
    private String id;
    /**
     * Declared as List<?>, so elements come back only as Object and the setter accepts a list of
     * any element type.
     */
    private List<?> listDomain;
    private String browseTime;
    /**
     * This browseTimeLong is a long, matching publishTimeLong, while the list record classes use
     * an int. Copying from a list record widens without loss, but copying back needs a narrowing
     * cast.
     */
    private long browseTimeLong;

    /**
     * Holds a snapshot string like snapshoot_hithlight in NiJianPageContent but under another
     * name, so a value moved between the two classes must be copied by hand.
     */
    private String resultSnapshoot;

    public String getResultSnapshoot() {
        return resultSnapshoot;
    }

    public void setResultSnapshoot(String resultSnapshoot) {
        this.resultSnapshoot = resultSnapshoot;
    }

    public int getAttentionState() {
        return attentionState;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getBrowseTime() {
        return browseTime;
    }

    public long getBrowseTimeLong() {
        return browseTimeLong;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDetailHtmlContentUrl() {
        return detailHtmlContentUrl;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public String getId() {
        return id;
    }

    public List<?> getListDomain() {
        return listDomain;
    }

    public int getProjectPhaseId() {
        return projectPhaseId;
    }

    public String getProjectPhaseName() {
        return projectPhaseName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getPublishTimeLong() {
        return publishTimeLong;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read;
    }

    public void setAttentionState(int attentionState) {
        this.attentionState = attentionState;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setBrowseTime(String browseTime) {
        this.browseTime = browseTime;
    }

    public void setBrowseTimeLong(long browseTimeLong) {
        this.browseTimeLong = browseTimeLong;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDetailHtmlContentUrl(String detailHtmlContentUrl) {
        this.detailHtmlContentUrl = detailHtmlContentUrl;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListDomain(List<?> listDomain) {
        this.listDomain = listDomain;
    }

    public void setProjectPhaseId(int projectPhaseId) {
        this.projectPhaseId = projectPhaseId;
    }

    public void setProjectPhaseName(String projectPhaseName) {
        this.projectPhaseName = projectPhaseName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublishTimeLong(long publishTimeLong) {
        this.publishTimeLong = publishTimeLong;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * viewUrl and detailHtmlContentUrl are separate strings, and neither setter derives or checks
     * the other.
     */
    private String viewUrl;

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
