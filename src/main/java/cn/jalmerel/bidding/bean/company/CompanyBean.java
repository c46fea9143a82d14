/*
 * Holds the figures and details for one company as plain mutable fields, each read through a
 * getter and written through a setter with no checks or derived values. Counts and prices are kept
 * both as numbers and as separate String fields, and nothing in the class keeps the two in step.
 * It carries lists of BidUnitTypeListDTO, String and BiddingProductBean, plus one BiddingBean, all
 * set and read as references.
 */
package cn.jalmerel.bidding.bean.company;

import cn.jalmerel.bidding.bean.home.BiddingProductBean;

import java.util.List;

public class CompanyBean {

    private String name;
    private String operName;
    private String startDate;
    private String address;
    private String telephone;
    /**
     * registCapi is a long, unlike the int counts, and registCapiStr beside it is set on its own,
     * so setRegistCapi does not fill it.
     */
    private long registCapi;
    private String enterpriseId;
    private String guid;
    /**
     * agencyPrice, tenderPrice and winPrice are doubles, each with separate String fields such as
     * agencyPriceStr and agencyPriceStrOne. Changing a double leaves those strings as they were,
     * so a caller that shows the strings must set them as well.
     */
    private double agencyPrice;
    private String agencyPriceStr;
    private String agencyPriceStrOne;
    /**
     * AttentionState and BrowseTime start with a capital letter, while their getters and setters
     * use the usual names. The setter parameters differ from the fields only in case, so they do
     * not shadow them and the setters assign the fields directly without this.
     */
    private int AttentionState;
    private int agencyContactCount;
    private int agencyCount;
    private int agencyCountOne;
    /**
     * Lists stay null until their setters run, and the getters hand back the same reference, so
     * code must check for null before iterating.
     */
    private List<BidUnitTypeListDTO> bidUnitTypeList;
    private int biddingCountOne;
    private int bidCount;
    private int bidCountOne;
    private String BrowseTime;
    private int browseCount;
    private int businessProvinceCount;
    private List<String> contactTelList;
    private int enterpriseContactCount;
    /**
     * enterpriseStatus, enterpriseId and guid are free Strings, and none of them is parsed or
     * checked here.
     */
    private String enterpriseStatus;
    private String registCapiStr;
    private double tenderPrice;
    private String tenderPriceStr;
    private String tenderPriceStrOne;
    private int tenderContactCount;
    private int tenderCount;
    private int tenderCountOne;
    private int tenderUnitCount;
    private String lastAgencyPublishTimeStr;
    /**
     * lastApiAllDataInfoVO holds a single BiddingBean object, not a list, and it is stored and
     * returned by reference.
     */
    private BiddingBean lastApiAllDataInfoVO;
    private String lastTenderPublishTimeStr;
    private String lastWinPublishTimeStr;
    /**
     * The two ranking lists share the BiddingProductBean element type and are set independently.
     * Nothing orders or sorts them here, so they keep whatever order the caller supplied.
     */
    private List<BiddingProductBean> productTenderRankingList;
    private List<BiddingProductBean> productWinRankingList;
    /**
     * The boolean field is named isRead, so its getter is isRead() and its setter
     * setRead(boolean). Bean tools that follow JavaBeans naming see the property as read.
     */
    private boolean isRead;
    private int winContactCount;
    private int winCount;
    private int winCountOne;
    private int winUnitCount;
    /**
     * winPrice and winPriceOne each have two setters, one taking double and one taking int, and
     * both overloads write the same double field.
     */
    private double winPrice;
    private double winPriceOne;
    /**
     * winPriceOneNum, winPriceOneStr and winPriceOneUnit are three separate strings, as are the
     * agencyPriceOne strings. None of them is built from winPriceOne or agencyPriceOne in this
     * class.
     */
    private String winPriceOneNum;
    private String winPriceOneStr;
    private String winPriceOneUnit;
    private String winPriceStr;
    private String winPriceStrOne;
    private String agencyPriceOneNum;
    private String agencyPriceOneStr;
    private String agencyPriceOneUnit;
    private String tenderPriceOneStr;
    private double agencyPriceOne;
    private double tenderPriceOne;
    /**
     * monitoringState and the other int fields read 0 until set, so a 0 cannot show whether a
     * value was ever supplied.
     */
    private int monitoringState;

    public String getAddress() {
        return address;
    }

    public int getAgencyContactCount() {
        return agencyContactCount;
    }

    public int getAgencyCount() {
        return agencyCount;
    }

    public int getAgencyCountOne() {
        return agencyCountOne;
    }

    /**
     * Price getters return the stored double unchanged, with no rounding or formatting applied.
     */
    public double getAgencyPrice() {
        return agencyPrice;
    }

    public double getAgencyPriceOne() {
        return agencyPriceOne;
    }

    public String getAgencyPriceOneNum() {
        return agencyPriceOneNum;
    }

    public String getAgencyPriceOneStr() {
        return agencyPriceOneStr;
    }

    public String getAgencyPriceOneUnit() {
        return agencyPriceOneUnit;
    }

    public String getAgencyPriceStr() {
        return agencyPriceStr;
    }

    public String getAgencyPriceStrOne() {
        return agencyPriceStrOne;
    }

    public int getAttentionState() {
        return AttentionState;
    }

    public int getBidCount() {
        return bidCount;
    }

    public int getBidCountOne() {
        return bidCountOne;
    }

    public List<BidUnitTypeListDTO> getBidUnitTypeList() {
        return bidUnitTypeList;
    }

    public int getBiddingCountOne() {
        return biddingCountOne;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getBrowseTime() {
        return BrowseTime;
    }

    public int getBusinessProvinceCount() {
        return businessProvinceCount;
    }

    /**
     * getContactTelList returns the stored list itself, so adding to the returned list changes the
     * bean.
     */
    public List<String> getContactTelList() {
        return contactTelList;
    }

    public int getEnterpriseContactCount() {
        return enterpriseContactCount;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseStatus() {
        return enterpriseStatus;
    }

    public String getGuid() {
        return guid;
    }

    public String getLastAgencyPublishTimeStr() {
        return lastAgencyPublishTimeStr;
    }

    public BiddingBean getLastApiAllDataInfoVO() {
        return lastApiAllDataInfoVO;
    }

    public String getLastTenderPublishTimeStr() {
        return lastTenderPublishTimeStr;
    }

    public String getLastWinPublishTimeStr() {
        return lastWinPublishTimeStr;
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

    public List<BiddingProductBean> getProductTenderRankingList() {
        return productTenderRankingList;
    }

    public List<BiddingProductBean> getProductWinRankingList() {
        return productWinRankingList;
    }

    public long getRegistCapi() {
        return registCapi;
    }

    public String getRegistCapiStr() {
        return registCapiStr;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getTenderContactCount() {
        return tenderContactCount;
    }

    public int getTenderCount() {
        return tenderCount;
    }

    public int getTenderCountOne() {
        return tenderCountOne;
    }

    public double getTenderPrice() {
        return tenderPrice;
    }

    public double getTenderPriceOne() {
        return tenderPriceOne;
    }

    public String getTenderPriceOneStr() {
        return tenderPriceOneStr;
    }

    public String getTenderPriceStr() {
        return tenderPriceStr;
    }

    public String getTenderPriceStrOne() {
        return tenderPriceStrOne;
    }

    public int getTenderUnitCount() {
        return tenderUnitCount;
    }

    public int getWinContactCount() {
        return winContactCount;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getWinCountOne() {
        return winCountOne;
    }

    public double getWinPrice() {
        return winPrice;
    }

    public double getWinPriceOne() {
        return winPriceOne;
    }

    public String getWinPriceOneNum() {
        return winPriceOneNum;
    }

    public String getWinPriceOneStr() {
        return winPriceOneStr;
    }

    public String getWinPriceOneUnit() {
        return winPriceOneUnit;
    }

    public String getWinPriceStr() {
        return winPriceStr;
    }

    public String getWinPriceStrOne() {
        return winPriceStrOne;
    }

    public int getWinUnitCount() {
        return winUnitCount;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgencyContactCount(int agencyContactCount) {
        this.agencyContactCount = agencyContactCount;
    }

    public void setAgencyCount(int agencyCount) {
        this.agencyCount = agencyCount;
    }

    public void setAgencyCountOne(int agencyCountOne) {
        this.agencyCountOne = agencyCountOne;
    }

    public void setAgencyPrice(double agencyPrice) {
        this.agencyPrice = agencyPrice;
    }

    public void setAgencyPriceOne(double agencyPriceOne) {
        this.agencyPriceOne = agencyPriceOne;
    }

    public void setAgencyPriceOneNum(String agencyPriceOneNum) {
        this.agencyPriceOneNum = agencyPriceOneNum;
    }

    public void setAgencyPriceOneStr(String agencyPriceOneStr) {
        this.agencyPriceOneStr = agencyPriceOneStr;
    }

    public void setAgencyPriceOneUnit(String agencyPriceOneUnit) {
        this.agencyPriceOneUnit = agencyPriceOneUnit;
    }

    public void setAgencyPriceStr(String agencyPriceStr) {
        this.agencyPriceStr = agencyPriceStr;
    }

    public void setAgencyPriceStrOne(String agencyPriceStrOne) {
        this.agencyPriceStrOne = agencyPriceStrOne;
    }

    public void setAttentionState(int attentionState) {
        AttentionState = attentionState;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public void setBidCountOne(int bidCountOne) {
        this.bidCountOne = bidCountOne;
    }

    public void setBidUnitTypeList(List<BidUnitTypeListDTO> bidUnitTypeList) {
        this.bidUnitTypeList = bidUnitTypeList;
    }

    public void setBiddingCountOne(int biddingCountOne) {
        this.biddingCountOne = biddingCountOne;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setBrowseTime(String browseTime) {
        BrowseTime = browseTime;
    }

    public void setBusinessProvinceCount(int businessProvinceCount) {
        this.businessProvinceCount = businessProvinceCount;
    }

    /**
     * setContactTelList keeps the caller's list rather than a copy, so the caller and the bean
     * share it afterwards. Passing null clears it.
     */
    public void setContactTelList(List<String> contactTelList) {
        this.contactTelList = contactTelList;
    }

    public void setEnterpriseContactCount(int enterpriseContactCount) {
        this.enterpriseContactCount = enterpriseContactCount;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnterpriseStatus(String enterpriseStatus) {
        this.enterpriseStatus = enterpriseStatus;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLastAgencyPublishTimeStr(String lastAgencyPublishTimeStr) {
        this.lastAgencyPublishTimeStr = lastAgencyPublishTimeStr;
    }

    public void setLastApiAllDataInfoVO(BiddingBean lastApiAllDataInfoVO) {
        this.lastApiAllDataInfoVO = lastApiAllDataInfoVO;
    }

    public void setLastTenderPublishTimeStr(String lastTenderPublishTimeStr) {
        this.lastTenderPublishTimeStr = lastTenderPublishTimeStr;
    }

    public void setLastWinPublishTimeStr(String lastWinPublishTimeStr) {
        this.lastWinPublishTimeStr = lastWinPublishTimeStr;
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

    public void setProductTenderRankingList(List<BiddingProductBean> productTenderRankingList) {
        this.productTenderRankingList = productTenderRankingList;
    }

    public void setProductWinRankingList(List<BiddingProductBean> productWinRankingList) {
        this.productWinRankingList = productWinRankingList;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * setRegistCapi accepts any long, including negative values, because there is no range check.
     */
    public void setRegistCapi(long registCapi) {
        this.registCapi = registCapi;
    }

    public void setRegistCapiStr(String registCapiStr) {
        this.registCapiStr = registCapiStr;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTenderContactCount(int tenderContactCount) {
        this.tenderContactCount = tenderContactCount;
    }

    public void setTenderCount(int tenderCount) {
        this.tenderCount = tenderCount;
    }

    /**
     * Counts have matching One fields, such as tenderCountOne beside tenderCount. Each setter
     * writes only its own field, so the two can hold different values.
     */
    public void setTenderCountOne(int tenderCountOne) {
        this.tenderCountOne = tenderCountOne;
    }

    public void setTenderPrice(double tenderPrice) {
        this.tenderPrice = tenderPrice;
    }

    public void setTenderPriceOne(double tenderPriceOne) {
        this.tenderPriceOne = tenderPriceOne;
    }

    public void setTenderPriceOneStr(String tenderPriceOneStr) {
        this.tenderPriceOneStr = tenderPriceOneStr;
    }

    public void setTenderPriceStr(String tenderPriceStr) {
        this.tenderPriceStr = tenderPriceStr;
    }

    public void setTenderPriceStrOne(String tenderPriceStrOne) {
        this.tenderPriceStrOne = tenderPriceStrOne;
    }

    public void setTenderUnitCount(int tenderUnitCount) {
        this.tenderUnitCount = tenderUnitCount;
    }

    public void setWinContactCount(int winContactCount) {
        this.winContactCount = winContactCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public void setWinCountOne(int winCountOne) {
        this.winCountOne = winCountOne;
    }

    /**
     * This double overload is chosen for double arguments such as 12.5, while int arguments pick
     * the int overload further down.
     */
    public void setWinPrice(double winPrice) {
        this.winPrice = winPrice;
    }

    public void setWinPriceOne(double winPriceOne) {
        this.winPriceOne = winPriceOne;
    }

    public void setWinPriceOneNum(String winPriceOneNum) {
        this.winPriceOneNum = winPriceOneNum;
    }

    public void setWinPriceOneStr(String winPriceOneStr) {
        this.winPriceOneStr = winPriceOneStr;
    }

    public void setWinPriceOneUnit(String winPriceOneUnit) {
        this.winPriceOneUnit = winPriceOneUnit;
    }

    public void setWinPriceStr(String winPriceStr) {
        this.winPriceStr = winPriceStr;
    }

    public void setWinPriceStrOne(String winPriceStrOne) {
        this.winPriceStrOne = winPriceStrOne;
    }

    public void setWinUnitCount(int winUnitCount) {
        this.winUnitCount = winUnitCount;
    }

    /**
     * An int argument selects this overload, and Java widens it to double on assignment, so
     * setWinPrice(5) leaves winPrice at 5.0 and getWinPrice() returns 5.0. A long or float
     * argument cannot narrow to int, so it picks the double overload instead.
     */
    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
    }

    /**
     * This works the same way as the int setWinPrice: setWinPriceOne(3) stores 3.0 in the same
     * field the double overload writes.
     */
    public void setWinPriceOne(int winPriceOne) {
        this.winPriceOne = winPriceOne;
    }

    /**
     * Because the class is static, it needs no CompanyBean instance and can be created as new
     * CompanyBean.BidUnitTypeListDTO(). It pairs a name with an int type, and nothing checks that
     * the two agree.
     */
    public static class BidUnitTypeListDTO {
        private String name;
        private int type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * type defaults to 0 and name to null until their setters are called.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
