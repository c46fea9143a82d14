/*
 * Holds one company record as plain mutable state: each field is private and is reached only
 * through a getter and setter pair that stores or returns the value with no checks, conversion or
 * copying. Raw figures and their Str text forms sit side by side and are set separately, so
 * nothing keeps a pair in step. A static nested class carries a second, independent record with
 * its own fields and accessors of the same kind.
 */
package cn.jalmerel.bidding.bean.company;

/**
 * No constructor or initializer assigns anything, so a new instance reads back null for every
 * String and the BiddingBean, 0 for every int, 0.0 for agencyPrice and false for isRead until the
 * matching setter runs; callers must handle these defaults.
 */
public class AgencyBean {

    private String guid;
    private String name;
    private String startDate;
    private String operName;
    /**
     * Counts are int, so they hold values from 0 up to 2147483647 here and start at 0 when never
     * set; the setters pass negative or any other int values through unchanged.
     */
    private int bidCount;
    private String registCapi;
    private String tenderPrice;
    private String winPrice;
    /**
     * The field name is capitalised while its accessors use the usual getBrowseTime and
     * setBrowseTime names, so the field name and the bean property name differ in case.
     */
    private String BrowseTime;
    private int    monitoringState;
    /**
     * Capitalised like BrowseTime; getAttentionState and setAttentionState are the only way to it,
     * and any int is accepted, 0 when never set.
     */
    private int AttentionState;
    /**
     * Text companion of registCapi; both are plain strings with separate setters, so for example
     * calling setRegistCapi leaves registCapiStr at its earlier value or null.
     */
    private String registCapiStr;
    private String address;
    /**
     * tenderPriceStr and winPriceStr follow the same pattern as registCapiStr: each is stored
     * apart from tenderPrice and winPrice, and no accessor derives one from the other.
     */
    private String tenderPriceStr;
    private String winPriceStr;
    /**
     * Holds a BiddingBean reference; the setter assigns the object it is given, so the caller and
     * this bean share it and later changes made through either are visible to both.
     */
    private BiddingBean lastApiAllDataInfoVO;
    /**
     * agencyCountOne and agencyPriceStrOne are separate fields from agencyCount and
     * agencyPriceStr, each with its own accessors, so setting one never changes its counterpart.
     */
    private int agencyCountOne;
    private String    agencyPriceStrOne;
    /**
     * A numeric figure kept as a double, while agencyPriceStr beside it is text; setAgencyPrice
     * does not touch agencyPriceStr, so a caller that changes one must update the other itself
     * when both are read.
     */
    private double agencyPrice;
    private String agencyPriceStr;
    private int  tenderCount;
    private int  winCount;
    private int  agencyCount;
    private int browseCount;
    /**
     * Defaults to false; its getter is named isIsRead, so under JavaBeans naming the property read
     * by isIsRead and written by setIsRead is called isRead.
     */
    private boolean isRead;

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getOperName() {
        return this.operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getRegistCapi() {
        return this.registCapi;
    }

    public void setRegistCapi(String registCapi) {
        this.registCapi = registCapi;
    }

    public String getTenderPrice() {
        return this.tenderPrice;
    }

    public void setTenderPrice(String tenderPrice) {
        this.tenderPrice = tenderPrice;
    }

    public String getWinPrice() {
        return this.winPrice;
    }

    public void setWinPrice(String winPrice) {
        this.winPrice = winPrice;
    }

    public String getBrowseTime() {
        return this.BrowseTime;
    }

    public void setBrowseTime(String BrowseTime) {
        this.BrowseTime = BrowseTime;
    }

    public int getMonitoringState() {
        return this.monitoringState;
    }

    public void setMonitoringState(int monitoringState) {
        this.monitoringState = monitoringState;
    }

    public int getAttentionState() {
        return this.AttentionState;
    }

    public void setAttentionState(int AttentionState) {
        this.AttentionState = AttentionState;
    }

    public String getRegistCapiStr() {
        return this.registCapiStr;
    }

    public void setRegistCapiStr(String registCapiStr) {
        this.registCapiStr = registCapiStr;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTenderPriceStr() {
        return this.tenderPriceStr;
    }

    public void setTenderPriceStr(String tenderPriceStr) {
        this.tenderPriceStr = tenderPriceStr;
    }

    public String getWinPriceStr() {
        return this.winPriceStr;
    }

    public void setWinPriceStr(String winPriceStr) {
        this.winPriceStr = winPriceStr;
    }

    public BiddingBean getLastApiAllDataInfoVO() {
        return this.lastApiAllDataInfoVO;
    }

    /**
     * Stores the argument as given, including null, which getLastApiAllDataInfoVO then returns;
     * the parameter differs from the field only in the case of its first letter.
     */
    public void setLastApiAllDataInfoVO(BiddingBean LastApiAllDataInfoVO) {
        this.lastApiAllDataInfoVO = LastApiAllDataInfoVO;
    }


    public int getAgencyCountOne() {
        return agencyCountOne;
    }

    public void setAgencyCountOne(int agencyCountOne) {
        this.agencyCountOne = agencyCountOne;
    }

    public String getAgencyPriceStrOne() {
        return agencyPriceStrOne;
    }

    public void setAgencyPriceStrOne(String agencyPriceStrOne) {
        this.agencyPriceStrOne = agencyPriceStrOne;
    }

    public double getAgencyPrice() {
        return agencyPrice;
    }

    public void setAgencyPrice(double agencyPrice) {
        this.agencyPrice = agencyPrice;
    }

    public String getAgencyPriceStr() {
        return agencyPriceStr;
    }

    public void setAgencyPriceStr(String agencyPriceStr) {
        this.agencyPriceStr = agencyPriceStr;
    }

    public int getTenderCount() {
        return tenderCount;
    }

    public void setTenderCount(int tenderCount) {
        this.tenderCount = tenderCount;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public int getAgencyCount() {
        return agencyCount;
    }

    public void setAgencyCount(int agencyCount) {
        this.agencyCount = agencyCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    /**
     * Returns false until setIsRead(true) is called, since the field is never assigned elsewhere.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Declared static, so an instance needs no enclosing AgencyBean and shares no state with one;
     * the outer class holds no field of this type, and its getters and setters, like the outer
     * ones, only store and return values.
     */
    public static class LastAppBidInfoVODTO {
        private String id;
        private String ext_winCompany;
        /**
         * Capitalised like the outer BrowseTime, with accessors getDetailHtmlContentUrl and
         * setDetailHtmlContentUrl that keep the capital letter after get and set.
         */
        private String DetailHtmlContentUrl;
        private String BrowseTime;
        private String addTimeNote;
        private String addTime;
        private String processName;
        /**
         * Same naming as the outer class: a boolean that starts false and is read through
         * isIsRead.
         */
        private boolean isRead;
        /**
         * projectBudget and projectBudgetStr are both strings set independently, so neither is
         * parsed or formatted from the other.
         */
        private String projectBudget;
        private String projectBudgetStr;
        private String ext_tender;
        private String publishTime;
        private int AttentionState;
        private String projectNumber;
        private String winPriceStr;
        /**
         * The accessors keep the underscore spelling, getSnapshoot_hithlight and
         * setSnapshoot_hithlight, so the property name matches the field exactly; ext_winCompany
         * and ext_tender follow the same rule.
         */
        private String snapshoot_hithlight;
        private String cityName;
        private String winPrice;
        private String title;
        /**
         * bidUnitType, processId and cityId are ints that read 0 until set, so 0 cannot be told
         * apart from a value that was never assigned.
         */
        private int bidUnitType;
        private int processId;
        private int cityId;
        /**
         * Held as a String despite the suffix, so any numeric use needs parsing by the caller,
         * which must handle null and non-numeric text; addTimeLong is the same.
         */
        private String publishTimeLong;
        private int browseCount;
        private String addTimeLong;
        private String bidUnitTypeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExt_winCompany() {
            return ext_winCompany;
        }

        public void setExt_winCompany(String ext_winCompany) {
            this.ext_winCompany = ext_winCompany;
        }

        public String getDetailHtmlContentUrl() {
            return DetailHtmlContentUrl;
        }

        public void setDetailHtmlContentUrl(String DetailHtmlContentUrl) {
            this.DetailHtmlContentUrl = DetailHtmlContentUrl;
        }

        public String getBrowseTime() {
            return BrowseTime;
        }

        public void setBrowseTime(String BrowseTime) {
            this.BrowseTime = BrowseTime;
        }


        public String getAddTimeNote() {
            return addTimeNote;
        }

        public void setAddTimeNote(String addTimeNote) {
            this.addTimeNote = addTimeNote;
        }

        public String getPublishTimeLong() {
            return publishTimeLong;
        }

        public void setPublishTimeLong(String publishTimeLong) {
            this.publishTimeLong = publishTimeLong;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public int getBidUnitType() {
            return bidUnitType;
        }

        public void setBidUnitType(int bidUnitType) {
            this.bidUnitType = bidUnitType;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public String getProjectBudget() {
            return projectBudget;
        }

        public void setProjectBudget(String projectBudget) {
            this.projectBudget = projectBudget;
        }

        public String getProjectBudgetStr() {
            return projectBudgetStr;
        }

        public void setProjectBudgetStr(String projectBudgetStr) {
            this.projectBudgetStr = projectBudgetStr;
        }

        public String getExt_tender() {
            return ext_tender;
        }

        public void setExt_tender(String ext_tender) {
            this.ext_tender = ext_tender;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getBidUnitTypeName() {
            return bidUnitTypeName;
        }

        public void setBidUnitTypeName(String bidUnitTypeName) {
            this.bidUnitTypeName = bidUnitTypeName;
        }

        public int getAttentionState() {
            return AttentionState;
        }

        public void setAttentionState(int AttentionState) {
            this.AttentionState = AttentionState;
        }

        public int getProcessId() {
            return processId;
        }

        public void setProcessId(int processId) {
            this.processId = processId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getProjectNumber() {
            return projectNumber;
        }

        public void setProjectNumber(String projectNumber) {
            this.projectNumber = projectNumber;
        }

        public String getWinPriceStr() {
            return winPriceStr;
        }

        public void setWinPriceStr(String winPriceStr) {
            this.winPriceStr = winPriceStr;
        }

        public String getAddTimeLong() {
            return addTimeLong;
        }

        public void setAddTimeLong(String addTimeLong) {
            this.addTimeLong = addTimeLong;
        }

        public String getSnapshoot_hithlight() {
            return snapshoot_hithlight;
        }

        public void setSnapshoot_hithlight(String snapshoot_hithlight) {
            this.snapshoot_hithlight = snapshoot_hithlight;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getWinPrice() {
            return winPrice;
        }

        public void setWinPrice(String winPrice) {
            this.winPrice = winPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
