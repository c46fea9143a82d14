/*
 * Holds the full detail of one prediction. It has the same identifying, keyword, purchase-timing,
 * enterprise, city, attention and read fields as the list entry. It adds a page address, a display
 * mode, two section titles, three contact counts and a list of earlier bid notices held in
 * HistoryBidListDTO. The class does not extend PredictionBean, so the shared fields are
 * independent copies, and a change to one class's fields does not reach the other. All members are
 * plain accessors with no validation or derived values.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class PredictionDetailBean {

    private String id;
    private String keywordId;
    private String title;
    private int purchaseCount;
    /**
     * The numeric and string forms of each time are stored separately. No method converts between
     * them, so they can disagree if they are set from different sources.
     */
    private long purchaseEndTime;
    private String purchaseEndTimeStr;
    private int purchaseMonthTime;
    private long purchaseStartTime;
    private String purchaseStartTimeStr;
    private String lastPurchaseTimeStr;
    private String predictionShowTime;
    private String enterpriseId;
    private String enterpriseName;
    private int cityId;
    private String cityName;
    private String keyword;
    /**
     * AttentionState keeps its capitalized field name while the accessors give the bean property
     * attentionState. Renaming either one changes what a field-based or accessor-based binder
     * looks for.
     */
    private int AttentionState;
    /**
     * The field isRead maps to the JavaBeans property read through isRead()/setRead(boolean), and
     * it starts false.
     */
    private boolean isRead;
    private String htmlUrl;
    /**
     * DisplayMode is a bare int; this class attaches no meaning to its values and never checks
     * them.
     */
    private int DisplayMode;
    private String projectPredictionTitle;
    private String predictionBasisTitle;
    /**
     * The three contact counts are independent ints that default to 0. Nothing here sums them or
     * ties them to the history list.
     */
    private int tenderContactCount;
    private int winContactCount;
    private int agencyContactCount;
    /**
     * This is null until set, because the class never creates an empty list. Readers must handle
     * null as well as an empty list.
     */
    private List<HistoryBidListDTO> historyBidList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public long getPurchaseEndTime() {
        return purchaseEndTime;
    }

    public void setPurchaseEndTime(long purchaseEndTime) {
        this.purchaseEndTime = purchaseEndTime;
    }

    public String getPurchaseEndTimeStr() {
        return purchaseEndTimeStr;
    }

    public void setPurchaseEndTimeStr(String purchaseEndTimeStr) {
        this.purchaseEndTimeStr = purchaseEndTimeStr;
    }

    public int getPurchaseMonthTime() {
        return purchaseMonthTime;
    }

    public void setPurchaseMonthTime(int purchaseMonthTime) {
        this.purchaseMonthTime = purchaseMonthTime;
    }

    public long getPurchaseStartTime() {
        return purchaseStartTime;
    }

    public void setPurchaseStartTime(long purchaseStartTime) {
        this.purchaseStartTime = purchaseStartTime;
    }

    public String getPurchaseStartTimeStr() {
        return purchaseStartTimeStr;
    }

    public void setPurchaseStartTimeStr(String purchaseStartTimeStr) {
        this.purchaseStartTimeStr = purchaseStartTimeStr;
    }

    public String getLastPurchaseTimeStr() {
        return lastPurchaseTimeStr;
    }

    public void setLastPurchaseTimeStr(String lastPurchaseTimeStr) {
        this.lastPurchaseTimeStr = lastPurchaseTimeStr;
    }

    public String getPredictionShowTime() {
        return predictionShowTime;
    }

    public void setPredictionShowTime(String predictionShowTime) {
        this.predictionShowTime = predictionShowTime;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getAttentionState() {
        return AttentionState;
    }

    public void setAttentionState(int AttentionState) {
        this.AttentionState = AttentionState;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public int getDisplayMode() {
        return DisplayMode;
    }

    public void setDisplayMode(int DisplayMode) {
        this.DisplayMode = DisplayMode;
    }

    public String getProjectPredictionTitle() {
        return projectPredictionTitle;
    }

    public void setProjectPredictionTitle(String projectPredictionTitle) {
        this.projectPredictionTitle = projectPredictionTitle;
    }

    public String getPredictionBasisTitle() {
        return predictionBasisTitle;
    }

    public void setPredictionBasisTitle(String predictionBasisTitle) {
        this.predictionBasisTitle = predictionBasisTitle;
    }

    public int getTenderContactCount() {
        return tenderContactCount;
    }

    public void setTenderContactCount(int tenderContactCount) {
        this.tenderContactCount = tenderContactCount;
    }

    public int getWinContactCount() {
        return winContactCount;
    }

    public void setWinContactCount(int winContactCount) {
        this.winContactCount = winContactCount;
    }

    public int getAgencyContactCount() {
        return agencyContactCount;
    }

    public void setAgencyContactCount(int agencyContactCount) {
        this.agencyContactCount = agencyContactCount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<HistoryBidListDTO> getHistoryBidList() {
        return historyBidList;
    }

    /**
     * Stores the given reference without copying, so the caller and the bean share one list.
     */
    public void setHistoryBidList(List<HistoryBidListDTO> historyBidList) {
        this.historyBidList = historyBidList;
    }

    /**
     * Describes one earlier bid notice in the history: its id, its title, and its publish time as
     * both a number and a preformatted string. As in the outer class, its id accessors come before
     * the fields, and nothing keeps the two time forms in step.
     */
    public static class HistoryBidListDTO {
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String id;
        private String publishTimeStr;
        private String title;
        /**
         * publishTime is a long and defaults to 0L when no value is set, which cannot be told
         * apart from a real zero.
         */
        private long publishTime;

        public String getPublishTimeStr() {
            return publishTimeStr;
        }

        public void setPublishTimeStr(String publishTimeStr) {
            this.publishTimeStr = publishTimeStr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }
    }
}
