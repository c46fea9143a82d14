/*
 * Holds one company entry of a search result as about forty independent fields, each with a getter
 * and setter and no logic. Amounts come in groups: a double value, Num and Unit strings, and Str
 * strings, alongside Count ints, with One-suffixed twins for several of them. The class never
 * derives one member of a group from another, so whoever sets a value must also set its text
 * forms. The key sample in the Javadoc above the fields lists most members, but address,
 * enterpriseId, name and operName are absent from it.
 */
package cn.jalmerel.bidding.bean.company;

/**
 * Unset int and double fields read as 0 or 0.0 and the unset boolean reads as false, so a zero
 * count or price doesn't show whether a value was supplied; String and Object fields read as null
 * instead.
 */
public class CompanyNewBean {
    /**
     * AttentionState : 0
     * BrowseTime : null
     * agencyCount : 0
     * agencyCountOne : 0
     * agencyPrice : 0.0
     * agencyPriceOne : 0
     * agencyPriceOneNum : null
     * agencyPriceOneUnit : null
     * agencyPriceStr : null
     * agencyPriceStrOne : null
     * bidCount : 0
     * browseCount : 9
     * guid :
     * isRead : true
     * lastAppBidInfoVO : null
     * monitoringState : 0
     * registCapi : 1000.0
     * registCapiStr : 1000万元
     * startDate : 2014-11-26
     * tenderCount : 0
     * tenderCountOne : 0
     * tenderPrice : 0.0
     * tenderPriceOne : 0.0
     * tenderPriceStr : null
     * tenderPriceStrOne : null
     * winCount : 0
     * winCountOne : 0
     * winOwnerCooperationCount : 0
     * winOwnerCooperationPrice : 0.0
     * winOwnerCooperationPriceNum : null
     * winOwnerCooperationPriceStr : null
     * winOwnerCooperationPriceUnit : null
     * winPrice : 4869474.99
     * winPriceOne : 4869474.99
     * winPriceOneNum : 487
     * winPriceOneUnit : 万元
     * winPriceStr : null
     * winPriceStrOne : 487万元
     */
    private int AttentionState;
    /**
     * Typed as Object because the sample shows only null; the setter keeps the reference it is
     * given, and callers must check the runtime type and cast themselves.
     */
    private Object BrowseTime;
    private String address;
    /**
     * Each count and its One-suffixed twin are separate ints; both are 0 in the sample, and
     * nothing here ties agencyCount to agencyCountOne.
     */
    private int agencyCount;
    private int agencyCountOne;
    /**
     * Prices are doubles, so a value such as the sample's 4869474.99 is held as the nearest binary
     * fraction, and repeated addition across entries can drift in the last digits.
     */
    private double agencyPrice;
    private double agencyPriceOne;
    /**
     * The Num and Unit strings are separate from the double: in the sample, winPriceOneNum 487
     * followed by winPriceOneUnit 万元 reads as winPriceStrOne 487万元, but here each is stored
     * separately and any of them may be null, as agencyPriceOneNum is in the sample.
     */
    private String agencyPriceOneNum;
    private String agencyPriceOneUnit;
    private String agencyPriceStr;
    private String agencyPriceStrOne;
    private int bidCount;
    private int browseCount;
    /**
     * enterpriseId is a String here, while CompanyMemberBean stores enterpriseId as an int, so
     * matching rows across the two types needs a conversion.
     */
    private String enterpriseId;
    private String guid;
    private boolean isRead;
    /**
     * Like BrowseTime, an untyped Object that is null in the sample; the setter stores whatever
     * reference it is given.
     */
    private Object lastAppBidInfoVO;
    /**
     * monitoringState and AttentionState are bare ints with no named constants or range check, so
     * any value is kept as given.
     */
    private int monitoringState;
    private String name;
    private String operName;
    /**
     * registCapi is a String even though the sample shows 1000.0, so numeric use needs parsing;
     * registCapiStr holds separately supplied display text with its unit.
     */
    private String registCapi;
    private String registCapiStr;
    /**
     * startDate is text, not a date type, so sorting or comparing dates depends on the string
     * format the setter was given.
     */
    private String startDate;
    private int tenderCount;
    private int tenderCountOne;
    private double tenderPrice;
    private double tenderPriceOne;
    private String tenderPriceStr;
    private String tenderPriceStrOne;
    private int winCount;
    private int winCountOne;
    /**
     * The winOwnerCooperation group follows the same Count, Price, Num, Str and Unit layout as the
     * agency and win groups, and each of its members is set on its own.
     */
    private int winOwnerCooperationCount;
    private double winOwnerCooperationPrice;
    private String winOwnerCooperationPriceNum;
    private String winOwnerCooperationPriceStr;
    private String winOwnerCooperationPriceUnit;
    /**
     * In the sample winPrice and winPriceOne are both 4869474.99 while winPriceStr is null and
     * winPriceStrOne is filled, so a null Str field doesn't mean the matching price is 0.
     */
    private double winPrice;
    private double winPriceOne;
    private String winPriceOneNum;
    private String winPriceOneUnit;
    private String winPriceStr;
    private String winPriceStrOne;

    public int getAttentionState() {
        return AttentionState;
    }

    public void setAttentionState(int AttentionState) {
        this.AttentionState = AttentionState;
    }

    /**
     * Returns the stored reference itself, so changing a mutable object obtained here also changes
     * what this bean holds.
     */
    public Object getBrowseTime() {
        return BrowseTime;
    }

    public void setBrowseTime(Object BrowseTime) {
        this.BrowseTime = BrowseTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAgencyCount() {
        return agencyCount;
    }

    public void setAgencyCount(int agencyCount) {
        this.agencyCount = agencyCount;
    }

    public int getAgencyCountOne() {
        return agencyCountOne;
    }

    public void setAgencyCountOne(int agencyCountOne) {
        this.agencyCountOne = agencyCountOne;
    }

    public double getAgencyPrice() {
        return agencyPrice;
    }

    public void setAgencyPrice(double agencyPrice) {
        this.agencyPrice = agencyPrice;
    }

    public double getAgencyPriceOne() {
        return agencyPriceOne;
    }

    /**
     * Takes a double, matching the field and getter, so a fractional value is kept.
     */
    public void setAgencyPriceOne(double agencyPriceOne) {
        this.agencyPriceOne = agencyPriceOne;
    }

    public String getAgencyPriceOneNum() {
        return agencyPriceOneNum;
    }

    public void setAgencyPriceOneNum(String agencyPriceOneNum) {
        this.agencyPriceOneNum = agencyPriceOneNum;
    }

    public String getAgencyPriceOneUnit() {
        return agencyPriceOneUnit;
    }

    public void setAgencyPriceOneUnit(String agencyPriceOneUnit) {
        this.agencyPriceOneUnit = agencyPriceOneUnit;
    }

    public String getAgencyPriceStr() {
        return agencyPriceStr;
    }

    public void setAgencyPriceStr(String agencyPriceStr) {
        this.agencyPriceStr = agencyPriceStr;
    }

    public String getAgencyPriceStrOne() {
        return agencyPriceStrOne;
    }

    public void setAgencyPriceStrOne(String agencyPriceStrOne) {
        this.agencyPriceStrOne = agencyPriceStrOne;
    }

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * The getter isIsRead and the setter setIsRead both map to the JavaBeans property isRead under
     * standard introspection, which is also the field's own name.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public Object getLastAppBidInfoVO() {
        return lastAppBidInfoVO;
    }

    public void setLastAppBidInfoVO(Object lastAppBidInfoVO) {
        this.lastAppBidInfoVO = lastAppBidInfoVO;
    }

    public int getMonitoringState() {
        return monitoringState;
    }

    public void setMonitoringState(int monitoringState) {
        this.monitoringState = monitoringState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getRegistCapi() {
        return registCapi;
    }

    public void setRegistCapi(String registCapi) {
        this.registCapi = registCapi;
    }

    public String getRegistCapiStr() {
        return registCapiStr;
    }

    public void setRegistCapiStr(String registCapiStr) {
        this.registCapiStr = registCapiStr;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTenderCount() {
        return tenderCount;
    }

    public void setTenderCount(int tenderCount) {
        this.tenderCount = tenderCount;
    }

    public int getTenderCountOne() {
        return tenderCountOne;
    }

    public void setTenderCountOne(int tenderCountOne) {
        this.tenderCountOne = tenderCountOne;
    }

    public double getTenderPrice() {
        return tenderPrice;
    }

    public void setTenderPrice(double tenderPrice) {
        this.tenderPrice = tenderPrice;
    }

    public double getTenderPriceOne() {
        return tenderPriceOne;
    }

    public void setTenderPriceOne(double tenderPriceOne) {
        this.tenderPriceOne = tenderPriceOne;
    }

    public String getTenderPriceStr() {
        return tenderPriceStr;
    }

    public void setTenderPriceStr(String tenderPriceStr) {
        this.tenderPriceStr = tenderPriceStr;
    }

    public String getTenderPriceStrOne() {
        return tenderPriceStrOne;
    }

    public void setTenderPriceStrOne(String tenderPriceStrOne) {
        this.tenderPriceStrOne = tenderPriceStrOne;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public int getWinCountOne() {
        return winCountOne;
    }

    public void setWinCountOne(int winCountOne) {
        this.winCountOne = winCountOne;
    }

    public int getWinOwnerCooperationCount() {
        return winOwnerCooperationCount;
    }

    public void setWinOwnerCooperationCount(int winOwnerCooperationCount) {
        this.winOwnerCooperationCount = winOwnerCooperationCount;
    }

    public double getWinOwnerCooperationPrice() {
        return winOwnerCooperationPrice;
    }

    public void setWinOwnerCooperationPrice(double winOwnerCooperationPrice) {
        this.winOwnerCooperationPrice = winOwnerCooperationPrice;
    }

    public String getWinOwnerCooperationPriceNum() {
        return winOwnerCooperationPriceNum;
    }

    public void setWinOwnerCooperationPriceNum(String winOwnerCooperationPriceNum) {
        this.winOwnerCooperationPriceNum = winOwnerCooperationPriceNum;
    }

    public String getWinOwnerCooperationPriceStr() {
        return winOwnerCooperationPriceStr;
    }

    public void setWinOwnerCooperationPriceStr(String winOwnerCooperationPriceStr) {
        this.winOwnerCooperationPriceStr = winOwnerCooperationPriceStr;
    }

    public String getWinOwnerCooperationPriceUnit() {
        return winOwnerCooperationPriceUnit;
    }

    public void setWinOwnerCooperationPriceUnit(String winOwnerCooperationPriceUnit) {
        this.winOwnerCooperationPriceUnit = winOwnerCooperationPriceUnit;
    }

    public double getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(double winPrice) {
        this.winPrice = winPrice;
    }

    public double getWinPriceOne() {
        return winPriceOne;
    }

    public void setWinPriceOne(double winPriceOne) {
        this.winPriceOne = winPriceOne;
    }

    public String getWinPriceOneNum() {
        return winPriceOneNum;
    }

    public void setWinPriceOneNum(String winPriceOneNum) {
        this.winPriceOneNum = winPriceOneNum;
    }

    public String getWinPriceOneUnit() {
        return winPriceOneUnit;
    }

    public void setWinPriceOneUnit(String winPriceOneUnit) {
        this.winPriceOneUnit = winPriceOneUnit;
    }

    public String getWinPriceStr() {
        return winPriceStr;
    }

    public void setWinPriceStr(String winPriceStr) {
        this.winPriceStr = winPriceStr;
    }

    public String getWinPriceStrOne() {
        return winPriceStrOne;
    }

    public void setWinPriceStrOne(String winPriceStrOne) {
        this.winPriceStrOne = winPriceStrOne;
    }
}
