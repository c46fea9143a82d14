/*
 * A flat mutable holder for aggregate figures. Counts and amounts are primitive ints, their
 * display forms are separate Strings, and nested data sits in untyped lists and one Object. Every
 * accessor stores or returns the field directly, with no computation. As a result, each int amount
 * and its Num, Str and Unit strings are filled independently and can disagree if only some are
 * set. Ints default to 0; Strings, lists and the Object default to null.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class AnalysisBean {

    /**
     * The agency, tender and win groups share seven members: ContactCount, CountOne, PriceOne,
     * PriceOneNum, PriceOneStr, PriceOneUnit and UnitCount. Tender and win each add two ranking
     * lists, and agency has none. Adding a member to one group does not add it to the others.
     */
    private int agencyContactCount;

    private int agencyCountOne;

    /**
     * An int amount holds at most 2147483647 and cannot carry fractions. A decimal or larger
     * figure cannot be held here, and only the String companions can represent it.
     */
    private int agencyPriceOne;

    /**
     * The Num and Unit parts are separate strings. Joining them for display, or comparing them
     * with agencyPriceOne, is left to the caller, since no method here combines or checks them.
     */
    private String agencyPriceOneNum;

    private String agencyPriceOneStr;

    private String agencyPriceOneUnit;

    private int agencyUnitCount;

    /**
     * List<?> leaves the element type unknown. A reader gets Object elements and must cast them,
     * and the setter accepts a list of any element type, so a wrong type only surfaces where an
     * element is cast.
     */
    private List<?> bidTrendAnalysis;

    private int bidUnitCount;

    private List<?> bidUnitTypeList;

    private String enterpriseStatus;

    private String guid;

    /**
     * Declared as Object, so whatever a caller or mapper stores is returned unchanged. Using it
     * needs an instanceof check or a cast at the point of use.
     */
    private Object lastAppBidInfoVO;

    private String name;

    private String showUrl;

    private int tenderContactCount;

    private int tenderCountOne;

    private int tenderPriceOne;

    private String tenderPriceOneNum;

    private String tenderPriceOneStr;

    private String tenderPriceOneUnit;

    private int tenderUnitCount;

    /**
     * Tender and win rankings come in pairs, one by count and one by price. Bid has only
     * bidUnitTypeList and bidTrendAnalysis instead.
     */
    private List<?> tenderUnitCountRanking;

    private List<?> tenderUnitPriceRanking;

    private int winContactCount;

    private int winCountOne;

    private int winPriceOne;

    private String winPriceOneNum;

    private String winPriceOneStr;

    private String winPriceOneUnit;

    /**
     * winTrendAnalysis and bidTrendAnalysis are independent references. Setting one leaves the
     * other null or holding its previous list.
     */
    private List<?> winTrendAnalysis;

    private int winUnitCount;

    private List<?> winUnitCountRanking;

    private List<?> winUnitPriceRanking;

    public int getAgencyContactCount() {
        return agencyContactCount;
    }

    public int getAgencyCountOne() {
        return agencyCountOne;
    }

    public int getAgencyPriceOne() {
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

    public int getAgencyUnitCount() {
        return agencyUnitCount;
    }

    /**
     * Returns the stored reference, not a copy. Adding or removing elements through it changes
     * this object's list.
     */
    public List<?> getBidTrendAnalysis() {
        return bidTrendAnalysis;
    }

    public int getBidUnitCount() {
        return bidUnitCount;
    }

    public List<?> getBidUnitTypeList() {
        return bidUnitTypeList;
    }

    public String getEnterpriseStatus() {
        return enterpriseStatus;
    }

    public String getGuid() {
        return guid;
    }

    public Object getLastAppBidInfoVO() {
        return lastAppBidInfoVO;
    }

    public String getName() {
        return name;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public int getTenderContactCount() {
        return tenderContactCount;
    }

    public int getTenderCountOne() {
        return tenderCountOne;
    }

    public int getTenderPriceOne() {
        return tenderPriceOne;
    }

    public String getTenderPriceOneNum() {
        return tenderPriceOneNum;
    }

    public String getTenderPriceOneStr() {
        return tenderPriceOneStr;
    }

    public String getTenderPriceOneUnit() {
        return tenderPriceOneUnit;
    }

    public int getTenderUnitCount() {
        return tenderUnitCount;
    }

    public List<?> getTenderUnitCountRanking() {
        return tenderUnitCountRanking;
    }

    public List<?> getTenderUnitPriceRanking() {
        return tenderUnitPriceRanking;
    }

    public int getWinContactCount() {
        return winContactCount;
    }

    public int getWinCountOne() {
        return winCountOne;
    }

    public int getWinPriceOne() {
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

    public List<?> getWinTrendAnalysis() {
        return winTrendAnalysis;
    }

    public int getWinUnitCount() {
        return winUnitCount;
    }

    public List<?> getWinUnitCountRanking() {
        return winUnitCountRanking;
    }

    public List<?> getWinUnitPriceRanking() {
        return winUnitPriceRanking;
    }

    public void setAgencyContactCount(int agencyContactCount) {
        this.agencyContactCount = agencyContactCount;
    }

    public void setAgencyCountOne(int agencyCountOne) {
        this.agencyCountOne = agencyCountOne;
    }

    public void setAgencyPriceOne(int agencyPriceOne) {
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

    public void setAgencyUnitCount(int agencyUnitCount) {
        this.agencyUnitCount = agencyUnitCount;
    }

    public void setBidTrendAnalysis(List<?> bidTrendAnalysis) {
        this.bidTrendAnalysis = bidTrendAnalysis;
    }

    public void setBidUnitCount(int bidUnitCount) {
        this.bidUnitCount = bidUnitCount;
    }

    public void setBidUnitTypeList(List<?> bidUnitTypeList) {
        this.bidUnitTypeList = bidUnitTypeList;
    }

    public void setEnterpriseStatus(String enterpriseStatus) {
        this.enterpriseStatus = enterpriseStatus;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLastAppBidInfoVO(Object lastAppBidInfoVO) {
        this.lastAppBidInfoVO = lastAppBidInfoVO;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setTenderContactCount(int tenderContactCount) {
        this.tenderContactCount = tenderContactCount;
    }

    public void setTenderCountOne(int tenderCountOne) {
        this.tenderCountOne = tenderCountOne;
    }

    public void setTenderPriceOne(int tenderPriceOne) {
        this.tenderPriceOne = tenderPriceOne;
    }

    public void setTenderPriceOneNum(String tenderPriceOneNum) {
        this.tenderPriceOneNum = tenderPriceOneNum;
    }

    public void setTenderPriceOneStr(String tenderPriceOneStr) {
        this.tenderPriceOneStr = tenderPriceOneStr;
    }

    public void setTenderPriceOneUnit(String tenderPriceOneUnit) {
        this.tenderPriceOneUnit = tenderPriceOneUnit;
    }

    public void setTenderUnitCount(int tenderUnitCount) {
        this.tenderUnitCount = tenderUnitCount;
    }

    public void setTenderUnitCountRanking(List<?> tenderUnitCountRanking) {
        this.tenderUnitCountRanking = tenderUnitCountRanking;
    }

    public void setTenderUnitPriceRanking(List<?> tenderUnitPriceRanking) {
        this.tenderUnitPriceRanking = tenderUnitPriceRanking;
    }

    public void setWinContactCount(int winContactCount) {
        this.winContactCount = winContactCount;
    }

    public void setWinCountOne(int winCountOne) {
        this.winCountOne = winCountOne;
    }

    public void setWinPriceOne(int winPriceOne) {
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

    public void setWinTrendAnalysis(List<?> winTrendAnalysis) {
        this.winTrendAnalysis = winTrendAnalysis;
    }

    public void setWinUnitCount(int winUnitCount) {
        this.winUnitCount = winUnitCount;
    }

    public void setWinUnitCountRanking(List<?> winUnitCountRanking) {
        this.winUnitCountRanking = winUnitCountRanking;
    }

    public void setWinUnitPriceRanking(List<?> winUnitPriceRanking) {
        this.winUnitPriceRanking = winUnitPriceRanking;
    }
}
