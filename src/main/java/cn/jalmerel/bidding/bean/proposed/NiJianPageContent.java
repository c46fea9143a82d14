/*
 * Holds one listed record: ids, city and phase names, a title, browse and publish times in text
 * and numeric form, a read flag and a highlighted snapshot string. All members are plain accessors
 * with no checks, so unset int and long fields read as zero, strings as null and the read flag as
 * false. NiJianRoot carries a list of these records.
 */
package cn.jalmerel.bidding.bean.proposed;

public class NiJianPageContent {
    private int attentionState;
    private int browseCount;
    private String browseTime;

    /**
     * Spelled with an underscore, so its accessor pair is getSnapshoot_hithlight and
     * setSnapshoot_hithlight, and any name-based mapping must use that exact spelling.
     */
    private String snapshoot_hithlight;

    public String getSnapshoot_hithlight() {
        return snapshoot_hithlight;
    }

    public void setSnapshoot_hithlight(String snapshoot_hithlight) {
        this.snapshoot_hithlight = snapshoot_hithlight;
    }

    /**
     * The numeric browse time is an int while publishTimeLong below is a long, so a value beyond
     * the int range cannot be stored here.
     */
    private int browseTimeLong;
    private int cityId;
    private String cityName;
    private String id;
    /**
     * The getter is isRead and the setter is setRead, so bean introspection sees a boolean
     * property named read, not isRead.
     */
    private boolean isRead;
    private int projectPhaseId;
    private String projectPhaseName;
    private String publishTime;
    private long publishTimeLong;
    private String title;


    public int getAttentionState() {
        return attentionState;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getBrowseTime() {
        return browseTime;
    }

    public int getBrowseTimeLong() {
        return browseTimeLong;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getId() {
        return id;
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
        return isRead;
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

    public void setBrowseTimeLong(int browseTimeLong) {
        this.browseTimeLong = browseTimeLong;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setId(String id) {
        this.id = id;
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
        isRead = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
