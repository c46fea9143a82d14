/*
 * Describes one monitoring record for a user: its own id, a creation time, an enterprise guid, a
 * new-message count, a flag read by isIsUseNewApp, and a nullable monitoring type. It also holds a
 * nested ApiEnterpriseVODTO with the enterprise's details, which in turn points at a BiddingBean
 * from the company package through lastApiAllDataInfoVO. ApiEnterpriseVODTO also declares
 * LastAppBidInfoVODTO, a separate nested bid record. All three classes only store and return
 * values; nothing here derives one field from another.
 */
package cn.jalmerel.bidding.bean.home;

import cn.jalmerel.bidding.bean.company.BiddingBean;

public class MonitorBean {

    /**
     * Null until setApiEnterpriseVO is called, so a chained call such as
     * getApiEnterpriseVO().getName() throws NullPointerException on a record that lacks it.
     */
    private ApiEnterpriseVODTO apiEnterpriseVO;
    private String createdTime;
    /**
     * Nothing in this class checks it against the nested bean's guid, so the two values can
     * disagree.
     */
    private String enterpriseGuid;
    /**
     * The record id is a String here, while userId is an int.
     */
    private String id;
    private boolean isUseNewApp;
    /**
     * A primitive int that reads 0 when never set.
     */
    private int newmessagecount;
    private int userId;

    /**
     * A boxed Integer, unlike the other numeric fields, so it can be null. Assigning
     * getMonitoringTypeId() to an int unboxes it and throws NullPointerException when the value is
     * null.
     */
    private Integer monitoringTypeId;
    /**
     * Set separately from monitoringTypeId; setting one does not update the other.
     */
    private String monitoringTypeName;

    public ApiEnterpriseVODTO getApiEnterpriseVO() {
        return apiEnterpriseVO;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getEnterpriseGuid() {
        return enterpriseGuid;
    }

    public String getId() {
        return id;
    }

    public Integer getMonitoringTypeId() {
        return monitoringTypeId;
    }

    public String getMonitoringTypeName() {
        return monitoringTypeName;
    }

    public int getNewmessagecount() {
        return newmessagecount;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Returns false when the flag was never set, since a boolean field defaults to false.
     */
    public boolean isIsUseNewApp() {
        return isUseNewApp;
    }

    public void setApiEnterpriseVO(ApiEnterpriseVODTO apiEnterpriseVO) {
        this.apiEnterpriseVO = apiEnterpriseVO;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setEnterpriseGuid(String enterpriseGuid) {
        this.enterpriseGuid = enterpriseGuid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUseNewApp(boolean isUseNewApp) {
        this.isUseNewApp = isUseNewApp;
    }

    public void setMonitoringTypeId(Integer monitoringTypeId) {
        this.monitoringTypeId = monitoringTypeId;
    }

    public void setMonitoringTypeName(String monitoringTypeName) {
        this.monitoringTypeName = monitoringTypeName;
    }

    public void setNewmessagecount(int newmessagecount) {
        this.newmessagecount = newmessagecount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Holds one enterprise's details: name, address, guid, operName, registCapi and a start date;
     * counts and prices of tenders and wins; a browse count and time; an attention state, a
     * monitoring state and a read flag; and the BiddingBean in lastApiAllDataInfoVO.
     */
    public static class ApiEnterpriseVODTO {

        private String address;
        /**
         * AttentionState keeps its capital first letter while its accessors are getAttentionState
         * and setAttentionState; BrowseTime below follows the same pattern.
         */
        private int AttentionState;
        private String guid;
        private int monitoringState;
        private String name;
        private String operName;
        /**
         * registCapi and registCapiStr are stored separately. Setting the double does not fill the
         * string, so the two match only if the caller sets both.
         */
        private double registCapi;
        private String registCapiStr;
        private String startDate;
        /**
         * Typed as BiddingBean from the company package, not as the LastAppBidInfoVODTO class
         * declared further down.
         */
        private BiddingBean lastApiAllDataInfoVO;
        /**
         * tenderCount, winCount and bidCount are three separate ints, and none of them is computed
         * from the others.
         */
        private int tenderCount;
        private int winCount;
        /**
         * Held as a double, while LastAppBidInfoVODTO keeps its winPrice as an int. winPriceStr is
         * set on its own, as is tenderPriceStr beside tenderPrice.
         */
        private double winPrice;
        private int bidCount;
        private double tenderPrice;
        private String tenderPriceStr;
        /**
         * browseCount and BrowseTime are independent; nothing rejects a count of 0 paired with a
         * set time, or the reverse.
         */
        private int browseCount;
        private String BrowseTime;
        private String winPriceStr;

        /**
         * Reads the isRead field declared below these accessors; where a field sits in the class
         * body does not affect its use in methods above it.
         */
        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        private boolean isRead;


        public String getWinPriceStr() {
            return winPriceStr;
        }

        public void setWinPriceStr(String winPriceStr) {
            this.winPriceStr = winPriceStr;
        }

        public int getBidCount() {
            return bidCount;
        }

        public void setBidCount(int bidCount) {
            this.bidCount = bidCount;
        }

        public double getTenderPrice() {
            return tenderPrice;
        }

        public void setTenderPrice(double tenderPrice) {
            this.tenderPrice = tenderPrice;
        }

        public String getTenderPriceStr() {
            return tenderPriceStr;
        }

        public void setTenderPriceStr(String tenderPriceStr) {
            this.tenderPriceStr = tenderPriceStr;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public String getBrowseTime() {
            return BrowseTime;
        }

        /**
         * Assigns the capitalised BrowseTime field without using this; the parameter browseTime
         * differs from it in case, so it does not shadow the field.
         */
        public void setBrowseTime(String browseTime) {
            BrowseTime = browseTime;
        }

        public BiddingBean getLastApiAllDataInfoVO() {
            return lastApiAllDataInfoVO;
        }

        public void setLastApiAllDataInfoVO(BiddingBean lastApiAllDataInfoVO) {
            this.lastApiAllDataInfoVO = lastApiAllDataInfoVO;
        }

        public String getAddress() {
            return address;
        }

        public int getAttentionState() {
            return AttentionState;
        }

        public String getGuid() {
            return guid;
        }

        public int getMonitoringState() {
            return monitoringState;
        }

        public String getName() {
            return name;
        }

        public String getOperName() {
            return operName;
        }

        /**
         * Returns 0.0 when never set, the same value as a real zero.
         */
        public double getRegistCapi() {
            return registCapi;
        }

        public String getRegistCapiStr() {
            return registCapiStr;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getTenderCount() {
            return tenderCount;
        }

        public int getWinCount() {
            return winCount;
        }

        public double getWinPrice() {
            return winPrice;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAttentionState(int attentionState) {
            this.AttentionState = attentionState;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setMonitoringState(int monitoringState) {
            this.monitoringState = monitoringState;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

        public void setRegistCapi(double registCapi) {
            this.registCapi = registCapi;
        }

        public void setRegistCapiStr(String registCapiStr) {
            this.registCapiStr = registCapiStr;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTenderCount(int tenderCount) {
            this.tenderCount = tenderCount;
        }

        public void setWinCount(int winCount) {
            this.winCount = winCount;
        }

        public void setWinPrice(double winPrice) {
            this.winPrice = winPrice;
        }

        /**
         * A static nested class, so it can be created without an ApiEnterpriseVODTO instance. It
         * holds a bid record with times, city, process, unit type, budget, win price, title,
         * highlight text, browse data and a read flag.
         */
        public static class LastAppBidInfoVODTO {

            /**
             * addTime and BrowseTime are typed Object, so they can hold a string, a number or
             * another value; callers must check the runtime type before casting.
             */
            private Object addTime;
            /**
             * addTimeNote is a String kept apart from addTime; setting one does not update the
             * other.
             */
            private String addTimeNote;
            private int AttentionState;
            private int bidUnitType;
            private String bidUnitTypeName;
            private int browseCount;
            private Object BrowseTime;
            /**
             * cityId and cityName, processId and processName, and bidUnitType and bidUnitTypeName
             * are each set separately and are never checked against each other here.
             */
            private int cityId;
            private String cityName;
            /**
             * ext_tender, ext_winCompany and snapshoot_hithlight keep their underscores, and so do
             * their accessors, such as getExt_tender.
             */
            private String ext_tender;
            private String ext_winCompany;
            /**
             * A String id, matching the outer MonitorBean's id type.
             */
            private String id;
            private boolean isRead;
            private int processId;
            private String processName;
            /**
             * projectBudget and winPrice are ints here, so fractional amounts cannot be held, and
             * the Str fields beside them are set on their own.
             */
            private int projectBudget;
            private String projectBudgetStr;
            private String publishTime;
            private String snapshoot_hithlight;
            private String title;
            private int winPrice;
            private String winPriceStr;

            public Object getAddTime() {
                return addTime;
            }

            public String getAddTimeNote() {
                return addTimeNote;
            }

            public int getAttentionState() {
                return AttentionState;
            }

            public int getBidUnitType() {
                return bidUnitType;
            }

            public String getBidUnitTypeName() {
                return bidUnitTypeName;
            }

            public int getBrowseCount() {
                return browseCount;
            }

            public Object getBrowseTime() {
                return BrowseTime;
            }

            public int getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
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

            public boolean isIsRead() {
                return isRead;
            }

            public int getProcessId() {
                return processId;
            }

            public String getProcessName() {
                return processName;
            }

            public int getProjectBudget() {
                return projectBudget;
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

            public int getWinPrice() {
                return winPrice;
            }

            public String getWinPriceStr() {
                return winPriceStr;
            }

            public void setAddTime(Object addTime) {
                this.addTime = addTime;
            }

            public void setAddTimeNote(String addTimeNote) {
                this.addTimeNote = addTimeNote;
            }

            public void setAttentionState(int attentionState) {
                this.AttentionState = attentionState;
            }

            public void setBidUnitType(int bidUnitType) {
                this.bidUnitType = bidUnitType;
            }

            public void setBidUnitTypeName(String bidUnitTypeName) {
                this.bidUnitTypeName = bidUnitTypeName;
            }

            public void setBrowseCount(int browseCount) {
                this.browseCount = browseCount;
            }

            /**
             * Accepts any Object, so no type check happens on assignment.
             */
            public void setBrowseTime(Object BrowseTime) {
                this.BrowseTime = BrowseTime;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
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

            public void setProcessId(int processId) {
                this.processId = processId;
            }

            public void setProcessName(String processName) {
                this.processName = processName;
            }

            public void setProjectBudget(int projectBudget) {
                this.projectBudget = projectBudget;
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

            /**
             * Takes an int, while ApiEnterpriseVODTO's setWinPrice takes a double, so a value like
             * 12.5 must be cast or rounded before it fits here.
             */
            public void setWinPrice(int winPrice) {
                this.winPrice = winPrice;
            }

            public void setWinPriceStr(String winPriceStr) {
                this.winPriceStr = winPriceStr;
            }
        }
    }
}
