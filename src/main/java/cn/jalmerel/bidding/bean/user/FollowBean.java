/*
 * Models a followed project entry: the outer bean ties a user id, project id, project type and
 * follow-up record id to one InfoDTO of project details and a list of FollowUpInfoListDTO
 * follow-up notes. All three classes are mutable holders whose accessors only store and return
 * fields, so any agreement between them, such as between projectId and the InfoDTO's id, is up to
 * the code that fills them. The nested classes are static, so each can be created on its own
 * without an outer FollowBean.
 */
package cn.jalmerel.bidding.bean.user;

import java.util.List;

public class FollowBean {

    /**
     * Holds a single detail object, not a list; it stays null until setInfo is called, so callers
     * reading nested values through getInfo must handle null.
     */
    private InfoDTO info;
    private int userId;
    /**
     * The project id is a String while userId and projectType are ints, so comparing it with
     * another id needs equals rather than ==.
     */
    private String projectId;
    private int projectType;
    private String followUpRecordId;
    /**
     * Entries keep the order of the list they were given; nothing here sorts them by addTime or
     * updateTime or filters on isDelete.
     */
    private List<FollowUpInfoListDTO> followUpInfoList;

    public InfoDTO getInfo() {
        return info;
    }

    public int getUserId() {
        return userId;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getProjectType() {
        return projectType;
    }

    public String getFollowUpRecordId() {
        return followUpRecordId;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean; null if never set.
     */
    public List<FollowUpInfoListDTO> getFollowUpInfoList() {
        return followUpInfoList;
    }

    public void setInfo(InfoDTO info) {
        this.info = info;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public void setFollowUpRecordId(String followUpRecordId) {
        this.followUpRecordId = followUpRecordId;
    }

    public void setFollowUpInfoList(List<FollowUpInfoListDTO> followUpInfoList) {
        this.followUpInfoList = followUpInfoList;
    }

    /**
     * Flat detail record with one private field and a plain getter and setter per value, except
     * where accessor names differ from field names as noted below. Primitive fields start at 0 or
     * false and reference fields at null until set.
     */
    public static class InfoDTO {

        /**
         * addTime as text and addTimeLong as a number are separate fields; setting one leaves the
         * other unchanged, so both must be filled for readers of either to agree.
         */
        private String addTime;
        private long addTimeLong;
        private String addTimeNote;
        private String agencyGuid;
        private int appendixFileFlag;
        private int bidStatus;
        private int browseCount;
        private int cityId;
        private String cityName;
        private int contactTelTypeNum;
        private String enterpriseId;
        private String enterpriseName;
        private String ext_agency;
        private String ext_tender;
        private String ext_winCompany;
        private String id;
        private boolean isGoToEntByName;
        private boolean isRead;
        private String keyword;
        private String keywordId;
        private int linkId;
        /**
         * Unlike appendixFileFlag and subMonFlag, which are ints, this flag is a boolean, so it
         * starts at false rather than 0 and is read through isOnlyOneFlag.
         */
        private boolean onlyOneFlag;
        /**
         * overTimeBid and overTimeBidStr hold a numeric and a text value that the class never
         * derives from each other; overTimeSign, purchaseStartTime and purchaseEndTime pair with
         * their Str fields in the same way.
         */
        private long overTimeBid;
        private String overTimeBidStr;
        private long overTimeSign;
        private String overTimeSignStr;
        private int processId;
        private String processName;
        private int processTypeId;
        private String processTypeName;
        private String productClassify;
        private String productNames;
        private String productValues;
        /**
         * The budget is stored three times, as a long, a double and a String, each with its own
         * setter, so updating projectBudget alone leaves the other two unchanged; winPrice,
         * winPriceDouble and winPriceStr follow the same pattern.
         */
        private long projectBudget;
        private double projectBudgetDouble;
        private String projectBudgetStr;
        private String projectNumber;
        private int projectPhaseId;
        private String projectPhaseName;
        private String publishTime;
        private long publishTimeLong;
        private int purchaseCount;
        private long purchaseEndTime;
        private String purchaseEndTimeStr;
        private int purchaseMonthTime;
        private long purchaseStartTime;
        private String purchaseStartTimeStr;
        private int queryDataType;
        private int repeatDataPriority;
        private int siteId;
        /**
         * The accessors keep the same spelling as the field, so renaming it would change the
         * property name seen by any reflection-based mapping.
         */
        private String snapshoot_hithlight;
        private int subMonFlag;
        private String tenderGuid;
        private String title;
        private String winCompanyGuid;
        private long winPrice;
        private double winPriceDouble;
        private String winPriceStr;
        /**
         * BrowseTime, DetailHtmlContentUrlBrowseTime and AttentionState start with capitals unlike
         * the other fields, while their getters and setters use conventional names, so field-based
         * and accessor-based lookups see different spellings.
         */
        private String BrowseTime;
        /**
         * Read and written only by getDetailHtmlContentUrl and setDetailHtmlContentUrl, whose
         * names drop the BrowseTime suffix; it is independent of the BrowseTime field.
         */
        private String DetailHtmlContentUrlBrowseTime;
        private int AttentionState;
        private String lastPurchaseTimeStr;
        private String predictionShowTime;

        /**
         * predictionShowTime, overTimeBid, overTimeBidStr, lastPurchaseTimeStr, onlyOneFlag and
         * purchaseMonthTime have their getter and setter side by side here, while every other
         * field has its getter in the block of getters and its setter in the block of setters
         * further down.
         */
        public String getPredictionShowTime() {
            return predictionShowTime;
        }

        public void setPredictionShowTime(String predictionShowTime) {
            this.predictionShowTime = predictionShowTime;
        }

        public long getOverTimeBid() {
            return overTimeBid;
        }

        public void setOverTimeBid(long overTimeBid) {
            this.overTimeBid = overTimeBid;
        }

        public String getOverTimeBidStr() {
            return overTimeBidStr;
        }

        public void setOverTimeBidStr(String overTimeBidStr) {
            this.overTimeBidStr = overTimeBidStr;
        }

        public String getLastPurchaseTimeStr() {
            return lastPurchaseTimeStr;
        }

        public void setLastPurchaseTimeStr(String lastPurchaseTimeStr) {
            this.lastPurchaseTimeStr = lastPurchaseTimeStr;
        }

        public boolean isOnlyOneFlag() {
            return onlyOneFlag;
        }

        public void setOnlyOneFlag(boolean onlyOneFlag) {
            this.onlyOneFlag = onlyOneFlag;
        }

        public int getPurchaseMonthTime() {
            return purchaseMonthTime;
        }

        public void setPurchaseMonthTime(int purchaseMonthTime) {
            this.purchaseMonthTime = purchaseMonthTime;
        }

        public String getAddTime() {
            return addTime;
        }

        public long getAddTimeLong() {
            return addTimeLong;
        }

        public String getAddTimeNote() {
            return addTimeNote;
        }

        public String getAgencyGuid() {
            return agencyGuid;
        }

        public int getAppendixFileFlag() {
            return appendixFileFlag;
        }

        public int getBidStatus() {
            return bidStatus;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int getContactTelTypeNum() {
            return contactTelTypeNum;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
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

        /**
         * Named isIsGoToEntByName because the field already starts with is; under JavaBeans naming
         * this getter and setIsGoToEntByName form the property isGoToEntByName, and isIsRead with
         * setIsRead does the same for isRead.
         */
        public boolean isIsGoToEntByName() {
            return isGoToEntByName;
        }

        public boolean isIsRead() {
            return isRead;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getKeywordId() {
            return keywordId;
        }

        public int getLinkId() {
            return linkId;
        }

        public long getOverTimeSign() {
            return overTimeSign;
        }

        public String getOverTimeSignStr() {
            return overTimeSignStr;
        }

        public int getProcessId() {
            return processId;
        }

        public String getProcessName() {
            return processName;
        }

        public int getProcessTypeId() {
            return processTypeId;
        }

        public String getProcessTypeName() {
            return processTypeName;
        }

        public String getProductClassify() {
            return productClassify;
        }

        public String getProductNames() {
            return productNames;
        }

        public String getProductValues() {
            return productValues;
        }

        public long getProjectBudget() {
            return projectBudget;
        }

        public double getProjectBudgetDouble() {
            return projectBudgetDouble;
        }

        public String getProjectBudgetStr() {
            return projectBudgetStr;
        }

        public String getProjectNumber() {
            return projectNumber;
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

        public int getPurchaseCount() {
            return purchaseCount;
        }

        public long getPurchaseEndTime() {
            return purchaseEndTime;
        }

        public String getPurchaseEndTimeStr() {
            return purchaseEndTimeStr;
        }

        public long getPurchaseStartTime() {
            return purchaseStartTime;
        }

        public String getPurchaseStartTimeStr() {
            return purchaseStartTimeStr;
        }

        public int getQueryDataType() {
            return queryDataType;
        }

        public int getRepeatDataPriority() {
            return repeatDataPriority;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getSnapshoot_hithlight() {
            return snapshoot_hithlight;
        }

        public int getSubMonFlag() {
            return subMonFlag;
        }

        public String getTenderGuid() {
            return tenderGuid;
        }

        public String getTitle() {
            return title;
        }

        public String getWinCompanyGuid() {
            return winCompanyGuid;
        }

        /**
         * Each win price getter returns only its own field; a result of 0 can mean either a stored
         * zero or that setWinPrice was never called, since a long field starts at 0.
         */
        public long getWinPrice() {
            return winPrice;
        }

        public double getWinPriceDouble() {
            return winPriceDouble;
        }

        public String getWinPriceStr() {
            return winPriceStr;
        }

        public String getBrowseTime() {
            return BrowseTime;
        }

        public String getDetailHtmlContentUrl() {
            return DetailHtmlContentUrlBrowseTime;
        }

        public int getAttentionState() {
            return AttentionState;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setAddTimeLong(long addTimeLong) {
            this.addTimeLong = addTimeLong;
        }

        public void setAddTimeNote(String addTimeNote) {
            this.addTimeNote = addTimeNote;
        }

        public void setAgencyGuid(String agencyGuid) {
            this.agencyGuid = agencyGuid;
        }

        public void setAppendixFileFlag(int appendixFileFlag) {
            this.appendixFileFlag = appendixFileFlag;
        }

        public void setBidStatus(int bidStatus) {
            this.bidStatus = bidStatus;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setContactTelTypeNum(int contactTelTypeNum) {
            this.contactTelTypeNum = contactTelTypeNum;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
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

        public void setIsGoToEntByName(boolean isGoToEntByName) {
            this.isGoToEntByName = isGoToEntByName;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setKeywordId(String keywordId) {
            this.keywordId = keywordId;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public void setOverTimeSign(long overTimeSign) {
            this.overTimeSign = overTimeSign;
        }

        public void setOverTimeSignStr(String overTimeSignStr) {
            this.overTimeSignStr = overTimeSignStr;
        }

        public void setProcessId(int processId) {
            this.processId = processId;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public void setProcessTypeId(int processTypeId) {
            this.processTypeId = processTypeId;
        }

        public void setProcessTypeName(String processTypeName) {
            this.processTypeName = processTypeName;
        }

        public void setProductClassify(String productClassify) {
            this.productClassify = productClassify;
        }

        public void setProductNames(String productNames) {
            this.productNames = productNames;
        }

        public void setProductValues(String productValues) {
            this.productValues = productValues;
        }

        public void setProjectBudget(long projectBudget) {
            this.projectBudget = projectBudget;
        }

        public void setProjectBudgetDouble(double projectBudgetDouble) {
            this.projectBudgetDouble = projectBudgetDouble;
        }

        public void setProjectBudgetStr(String projectBudgetStr) {
            this.projectBudgetStr = projectBudgetStr;
        }

        public void setProjectNumber(String projectNumber) {
            this.projectNumber = projectNumber;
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

        public void setPurchaseCount(int purchaseCount) {
            this.purchaseCount = purchaseCount;
        }

        public void setPurchaseEndTime(long purchaseEndTime) {
            this.purchaseEndTime = purchaseEndTime;
        }

        public void setPurchaseEndTimeStr(String purchaseEndTimeStr) {
            this.purchaseEndTimeStr = purchaseEndTimeStr;
        }

        public void setPurchaseStartTime(long purchaseStartTime) {
            this.purchaseStartTime = purchaseStartTime;
        }

        public void setPurchaseStartTimeStr(String purchaseStartTimeStr) {
            this.purchaseStartTimeStr = purchaseStartTimeStr;
        }

        public void setQueryDataType(int queryDataType) {
            this.queryDataType = queryDataType;
        }

        public void setRepeatDataPriority(int repeatDataPriority) {
            this.repeatDataPriority = repeatDataPriority;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setSnapshoot_hithlight(String snapshoot_hithlight) {
            this.snapshoot_hithlight = snapshoot_hithlight;
        }

        public void setSubMonFlag(int subMonFlag) {
            this.subMonFlag = subMonFlag;
        }

        public void setTenderGuid(String tenderGuid) {
            this.tenderGuid = tenderGuid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWinCompanyGuid(String winCompanyGuid) {
            this.winCompanyGuid = winCompanyGuid;
        }

        public void setWinPrice(long winPrice) {
            this.winPrice = winPrice;
        }

        public void setWinPriceDouble(double winPriceDouble) {
            this.winPriceDouble = winPriceDouble;
        }

        public void setWinPriceStr(String winPriceStr) {
            this.winPriceStr = winPriceStr;
        }

        public void setBrowseTime(String BrowseTime) {
            this.BrowseTime = BrowseTime;
        }

        /**
         * Stores into DetailHtmlContentUrlBrowseTime, not BrowseTime; setBrowseTime is the
         * separate setter for that field.
         */
        public void setDetailHtmlContentUrl(String DetailHtmlContentUrlBrowseTime) {
            this.DetailHtmlContentUrlBrowseTime = DetailHtmlContentUrlBrowseTime;
        }

        public void setAttentionState(int AttentionState) {
            this.AttentionState = AttentionState;
        }


    }

    /**
     * One follow-up note on the project. Its addTime is a long while InfoDTO.addTime is a String,
     * so code copying between the two must convert between text and numeric forms.
     */
    public static class FollowUpInfoListDTO {

        private String followUpContent;
        /**
         * updateTime, reminderTime and addTime are longs with no unit or range enforced here, and
         * 0 is also what an unset field holds.
         */
        private long updateTime;
        private long reminderTime;
        private long addTime;
        /**
         * Held as an int, not a boolean, and not interpreted by this class; lists of these notes
         * keep every entry whatever this value is unless callers filter them.
         */
        private int isDelete;
        private String followUpStageTypeName;
        private String labelId;
        /**
         * Stored apart from followUpStageTypeName; setting the number does not update the name, so
         * both must be set together to stay matched.
         */
        private int followUpStageType;

        public String getFollowUpContent() {
            return followUpContent;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public long getReminderTime() {
            return reminderTime;
        }

        public long getAddTime() {
            return addTime;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getFollowUpStageTypeName() {
            return followUpStageTypeName;
        }

        public String getLabelId() {
            return labelId;
        }

        public int getFollowUpStageType() {
            return followUpStageType;
        }

        public void setFollowUpContent(String followUpContent) {
            this.followUpContent = followUpContent;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setReminderTime(long reminderTime) {
            this.reminderTime = reminderTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setFollowUpStageTypeName(String followUpStageTypeName) {
            this.followUpStageTypeName = followUpStageTypeName;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public void setFollowUpStageType(int followUpStageType) {
            this.followUpStageType = followUpStageType;
        }
    }
}
