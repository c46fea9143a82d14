/*
 * Holds one recommended enterprise as plain data: an identifier and name, a type given both as a
 * number and as a name, two counts, a monitoring state and the most recent bid record as a
 * BiddingBean. Every field is private and is reached only through a getter and setter that store
 * and return the value unchanged, with no checks, defaults or derived values. The static nested
 * class is a separate flat record of one bid notice, built the same way. Until set, int fields
 * read 0, boolean fields read false and reference fields read null.
 */
package cn.jalmerel.bidding.bean.Monitor;

import cn.jalmerel.bidding.bean.company.BiddingBean;

/**
 * 推荐监测
 */

public class RecommendBean {

    /**
     * Read back exactly as stored; no format or uniqueness is checked, and it stays null if never
     * set.
     */
    private String enterpriseGuid;
    private String enterpriseName;
    /**
     * Type as a number, while recommendedTypeName holds a display form; no code here keeps the two
     * consistent, so code that changes one has to set the other itself.
     */
    private int recommendedType;
    /**
     * Counts default to 0, so a bean that was never filled cannot be told apart from one whose
     * counts really are zero.
     */
    private int tenderCountOne;
    private String recommendedTypeName;
    private int winCountOne;
    /**
     * The only field that links to another bean; it may be null, and nothing here creates it.
     */
    private BiddingBean lastApiAllDataInfoVO;
    /**
     * Kept as a raw int; the setter enforces no set of allowed states.
     */
    private int monitoringState;

    /**
     * Returns the held reference, not a copy, so changes made through the result show on this bean
     * too.
     */
    public BiddingBean getLastApiAllDataInfoVO() {
        return lastApiAllDataInfoVO;
    }

    /**
     * Accepts null and replaces the previous record without touching it.
     */
    public void setLastApiAllDataInfoVO(BiddingBean lastApiAllDataInfoVO) {
        this.lastApiAllDataInfoVO = lastApiAllDataInfoVO;
    }

    /**
     * Reads 0 when setMonitoringState was never called.
     */
    public int getMonitoringState(){return monitoringState;}

    public void setMonitoringState(int monitoringState) {
        this.monitoringState = monitoringState;
    }

    public String getEnterpriseGuid() {
        return enterpriseGuid;
    }

    public void setEnterpriseGuid(String enterpriseGuid) {
        this.enterpriseGuid = enterpriseGuid;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public int getRecommendedType() {
        return recommendedType;
    }

    public void setRecommendedType(int recommendedType) {
        this.recommendedType = recommendedType;
    }

    public int getTenderCountOne() {
        return tenderCountOne;
    }

    public void setTenderCountOne(int tenderCountOne) {
        this.tenderCountOne = tenderCountOne;
    }

    public String getRecommendedTypeName() {
        return recommendedTypeName;
    }

    public void setRecommendedTypeName(String recommendedTypeName) {
        this.recommendedTypeName = recommendedTypeName;
    }

    public int getWinCountOne() {
        return winCountOne;
    }

    public void setWinCountOne(int winCountOne) {
        this.winCountOne = winCountOne;
    }

    /**
     * Static, so it can be created and filled without any RecommendBean instance.
     */
    public static class LastAppBidInfoVODTO {

        /**
         * The notice's own identifier is kept as text, while linkId, siteId and cityId are
         * numbers.
         */
        private String id;
        private String title;
        private String productNames;
        /**
         * Underscored names are kept as is, so by JavaBean naming the getters below expose
         * properties called ext_agency, ext_tender and ext_winCompany.
         */
        private String ext_agency;
        private String ext_tender;
        private String ext_winCompany;
        private String projectNumber;
        /**
         * Amounts here are ints, so they hold only whole numbers up to 2147483647; winPriceStr and
         * projectBudgetStr carry separate text that no setter derives from these.
         */
        private int winPrice;
        private int projectBudget;
        private int bidUnitType;
        private String processTypeName;
        private String processName;
        /**
         * addTime and addTimeLong are set independently and nothing converts one into the other,
         * so a caller that fills one leaves the other at null or 0.
         */
        private String addTime;
        private int addTimeLong;
        private int appendixFileFlag;
        private int linkId;
        /**
         * Same pairing as addTime: the text and numeric forms are filled separately and can
         * disagree.
         */
        private String publishTime;
        private int publishTimeLong;
        private int siteId;
        private int cityId;
        private int queryDataType;
        /**
         * Guid strings paired by name with ext_tender, ext_agency and ext_winCompany; no code here
         * checks that a guid and its name belong together.
         */
        private String tenderGuid;
        private String agencyGuid;
        private String winCompanyGuid;
        /**
         * Held as int alongside projectBudget and winPrice, and each of the four is set on its
         * own.
         */
        private int projectBudgetDouble;
        private int winPriceDouble;
        private int browseCount;
        private String cityName;
        private int processId;
        private int processTypeId;
        /**
         * Status, sign and flag codes are raw ints; no code here limits their values.
         */
        private int bidStatus;
        private int overTimeSign;
        private int overTimeBid;
        private String bidUnitTypeName;
        /**
         * These three fields start with a capital letter, so a mapper that reads fields uses
         * DetailHtmlContentUrl, AttentionState and BrowseTime, while JavaBean introspection of the
         * getters yields detailHtmlContentUrl, attentionState and browseTime.
         */
        private String DetailHtmlContentUrl;
        private int AttentionState;
        private String BrowseTime;
        private int contactTelTypeNum;
        private boolean onlyOneFlag;
        /**
         * Text forms shown alongside projectBudget, winPrice, overTimeSign and overTimeBid; they
         * are set independently and are not computed from those numbers.
         */
        private String projectBudgetStr;
        private String winPriceStr;
        private String overTimeSignStr;
        private String overTimeBidStr;
        private String snapshoot_hithlight;
        private String addTimeNote;
        /**
         * Boolean fields whose names begin with is; their getters are named isIsRead and
         * isIsGoToEntByName, so JavaBean introspection reports the properties isRead and
         * isGoToEntByName.
         */
        private boolean isRead;
        private boolean isGoToEntByName;
        private int subMonFlag;
        private int repeatDataPriority;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProductNames() {
            return productNames;
        }

        public void setProductNames(String productNames) {
            this.productNames = productNames;
        }

        public String getExt_agency() {
            return ext_agency;
        }

        public void setExt_agency(String ext_agency) {
            this.ext_agency = ext_agency;
        }

        public String getExt_tender() {
            return ext_tender;
        }

        public void setExt_tender(String ext_tender) {
            this.ext_tender = ext_tender;
        }

        public String getExt_winCompany() {
            return ext_winCompany;
        }

        public void setExt_winCompany(String ext_winCompany) {
            this.ext_winCompany = ext_winCompany;
        }

        public String getProjectNumber() {
            return projectNumber;
        }

        public void setProjectNumber(String projectNumber) {
            this.projectNumber = projectNumber;
        }

        public int getWinPrice() {
            return winPrice;
        }

        public void setWinPrice(int winPrice) {
            this.winPrice = winPrice;
        }

        public int getProjectBudget() {
            return projectBudget;
        }

        public void setProjectBudget(int projectBudget) {
            this.projectBudget = projectBudget;
        }

        public int getBidUnitType() {
            return bidUnitType;
        }

        public void setBidUnitType(int bidUnitType) {
            this.bidUnitType = bidUnitType;
        }

        public String getProcessTypeName() {
            return processTypeName;
        }

        public void setProcessTypeName(String processTypeName) {
            this.processTypeName = processTypeName;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getAddTimeLong() {
            return addTimeLong;
        }

        public void setAddTimeLong(int addTimeLong) {
            this.addTimeLong = addTimeLong;
        }

        public int getAppendixFileFlag() {
            return appendixFileFlag;
        }

        public void setAppendixFileFlag(int appendixFileFlag) {
            this.appendixFileFlag = appendixFileFlag;
        }

        public int getLinkId() {
            return linkId;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public int getPublishTimeLong() {
            return publishTimeLong;
        }

        public void setPublishTimeLong(int publishTimeLong) {
            this.publishTimeLong = publishTimeLong;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getQueryDataType() {
            return queryDataType;
        }

        public void setQueryDataType(int queryDataType) {
            this.queryDataType = queryDataType;
        }

        public String getTenderGuid() {
            return tenderGuid;
        }

        public void setTenderGuid(String tenderGuid) {
            this.tenderGuid = tenderGuid;
        }

        public String getAgencyGuid() {
            return agencyGuid;
        }

        public void setAgencyGuid(String agencyGuid) {
            this.agencyGuid = agencyGuid;
        }

        public String getWinCompanyGuid() {
            return winCompanyGuid;
        }

        public void setWinCompanyGuid(String winCompanyGuid) {
            this.winCompanyGuid = winCompanyGuid;
        }

        public int getProjectBudgetDouble() {
            return projectBudgetDouble;
        }

        public void setProjectBudgetDouble(int projectBudgetDouble) {
            this.projectBudgetDouble = projectBudgetDouble;
        }

        public int getWinPriceDouble() {
            return winPriceDouble;
        }

        public void setWinPriceDouble(int winPriceDouble) {
            this.winPriceDouble = winPriceDouble;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getProcessId() {
            return processId;
        }

        public void setProcessId(int processId) {
            this.processId = processId;
        }

        public int getProcessTypeId() {
            return processTypeId;
        }

        public void setProcessTypeId(int processTypeId) {
            this.processTypeId = processTypeId;
        }

        public int getBidStatus() {
            return bidStatus;
        }

        public void setBidStatus(int bidStatus) {
            this.bidStatus = bidStatus;
        }

        public int getOverTimeSign() {
            return overTimeSign;
        }

        public void setOverTimeSign(int overTimeSign) {
            this.overTimeSign = overTimeSign;
        }

        public int getOverTimeBid() {
            return overTimeBid;
        }

        public void setOverTimeBid(int overTimeBid) {
            this.overTimeBid = overTimeBid;
        }

        public String getBidUnitTypeName() {
            return bidUnitTypeName;
        }

        public void setBidUnitTypeName(String bidUnitTypeName) {
            this.bidUnitTypeName = bidUnitTypeName;
        }

        public String getDetailHtmlContentUrl() {
            return DetailHtmlContentUrl;
        }

        /**
         * The parameter shares the field's capitalised name, so this. is needed; without it the
         * assignment would only set the parameter.
         */
        public void setDetailHtmlContentUrl(String DetailHtmlContentUrl) {
            this.DetailHtmlContentUrl = DetailHtmlContentUrl;
        }

        public int getAttentionState() {
            return AttentionState;
        }

        public void setAttentionState(int AttentionState) {
            this.AttentionState = AttentionState;
        }

        public String getBrowseTime() {
            return BrowseTime;
        }

        public void setBrowseTime(String BrowseTime) {
            this.BrowseTime = BrowseTime;
        }

        public int getContactTelTypeNum() {
            return contactTelTypeNum;
        }

        public void setContactTelTypeNum(int contactTelTypeNum) {
            this.contactTelTypeNum = contactTelTypeNum;
        }

        /**
         * The boolean getter uses the is prefix, which gives a JavaBean property named
         * onlyOneFlag.
         */
        public boolean isOnlyOneFlag() {
            return onlyOneFlag;
        }

        public void setOnlyOneFlag(boolean onlyOneFlag) {
            this.onlyOneFlag = onlyOneFlag;
        }

        public String getProjectBudgetStr() {
            return projectBudgetStr;
        }

        public void setProjectBudgetStr(String projectBudgetStr) {
            this.projectBudgetStr = projectBudgetStr;
        }

        public String getWinPriceStr() {
            return winPriceStr;
        }

        public void setWinPriceStr(String winPriceStr) {
            this.winPriceStr = winPriceStr;
        }

        public String getOverTimeSignStr() {
            return overTimeSignStr;
        }

        public void setOverTimeSignStr(String overTimeSignStr) {
            this.overTimeSignStr = overTimeSignStr;
        }

        public String getOverTimeBidStr() {
            return overTimeBidStr;
        }

        public void setOverTimeBidStr(String overTimeBidStr) {
            this.overTimeBidStr = overTimeBidStr;
        }

        public String getSnapshoot_hithlight() {
            return snapshoot_hithlight;
        }

        public void setSnapshoot_hithlight(String snapshoot_hithlight) {
            this.snapshoot_hithlight = snapshoot_hithlight;
        }

        public String getAddTimeNote() {
            return addTimeNote;
        }

        public void setAddTimeNote(String addTimeNote) {
            this.addTimeNote = addTimeNote;
        }

        /**
         * Named isIsRead rather than isRead, so code that looks up a getter called isRead will not
         * find one.
         */
        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public boolean isIsGoToEntByName() {
            return isGoToEntByName;
        }

        public void setIsGoToEntByName(boolean isGoToEntByName) {
            this.isGoToEntByName = isGoToEntByName;
        }

        public int getSubMonFlag() {
            return subMonFlag;
        }

        public void setSubMonFlag(int subMonFlag) {
            this.subMonFlag = subMonFlag;
        }

        public int getRepeatDataPriority() {
            return repeatDataPriority;
        }

        /**
         * Zero is a legal stored value, so a default 0 and an explicitly set 0 look the same.
         */
        public void setRepeatDataPriority(int repeatDataPriority) {
            this.repeatDataPriority = repeatDataPriority;
        }
    }
}
