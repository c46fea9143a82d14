/*
 * Holds one recharge record: identifiers such as rechargeid, userid and invoiceid, amounts such as
 * rechargemoney and rechargecounterfee, numeric codes with matching display names, and several
 * timestamps kept as strings. PayRecordRoot carries a list of these as its page content. Every
 * field is a primitive or a String, so a missing number reads as 0 and a missing flag as false,
 * never null. Nothing here converts between the coded and named forms or parses the dates.
 */
package cn.jalmerel.bidding.bean.user;

public class PayRecordPageContent {

    /**
     * bosstype, financialcode, rechargecode, returncode and returntype are free text with no
     * format or length enforced.
     */
    private String bosstype;
    /**
     * datatype, pricingpackagetype and rechargeform are numeric codes whose values this class does
     * not interpret.
     */
    private int datatype;
    private String financialcode;
    /**
     * 0 is the default when no value is set, so a stored 0 cannot be told apart from a missing
     * one.
     */
    private int invoiceid;
    /**
     * Both boolean fields are primitives read through is-prefixed getters (isIsgetupgrageprice,
     * isIssendsms) and are false when never set.
     */
    private boolean isgetupgrageprice;
    private boolean issendsms;
    private String orderName;
    private int pricingpackagetype;
    /**
     * rechargeMonthName, rechargeStateName and rechargeTypeName are text forms stored beside
     * numeric codes such as rechargestate and rechargetype. Each is set separately, so changing a
     * code does not update its name.
     */
    private String rechargeMonthName;
    private String rechargeStateName;
    private String rechargeTypeName;
    /**
     * rechargeaccount, rechargecounterfee and rechargemoney are ints with no unit or scale given
     * here; adding them in int arithmetic wraps past 2147483647.
     */
    private int rechargeaccount;
    private String rechargecode;
    private int rechargecounterfee;
    /**
     * Each date comes in a raw form and a Str form (rechargedate/rechargedateStr,
     * rechargesuccessdate/rechargesuccessdateStr, validitytime/validitytimeStr). Both are plain
     * Strings held independently, so nothing keeps a pair consistent or checks its format.
     */
    private String rechargedate;
    private String rechargedateStr;
    private int rechargeform;
    private int rechargeid;
    private int rechargemoney;
    private int rechargestate;
    private String rechargesuccessdate;
    private String rechargesuccessdateStr;
    private int rechargetype;
    private String returncode;
    private String returntype;
    private int userid;
    private String validitytime;
    private String validitytimeStr;

    public String getBosstype() {
        return bosstype;
    }

    public int getDatatype() {
        return datatype;
    }

    public String getFinancialcode() {
        return financialcode;
    }

    public int getInvoiceid() {
        return invoiceid;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getPricingpackagetype() {
        return pricingpackagetype;
    }

    public String getRechargeMonthName() {
        return rechargeMonthName;
    }

    public String getRechargeStateName() {
        return rechargeStateName;
    }

    public String getRechargeTypeName() {
        return rechargeTypeName;
    }

    public int getRechargeaccount() {
        return rechargeaccount;
    }

    public String getRechargecode() {
        return rechargecode;
    }

    public int getRechargecounterfee() {
        return rechargecounterfee;
    }

    public String getRechargedate() {
        return rechargedate;
    }

    public String getRechargedateStr() {
        return rechargedateStr;
    }

    public int getRechargeform() {
        return rechargeform;
    }

    public int getRechargeid() {
        return rechargeid;
    }

    public int getRechargemoney() {
        return rechargemoney;
    }

    public int getRechargestate() {
        return rechargestate;
    }

    public String getRechargesuccessdate() {
        return rechargesuccessdate;
    }

    public String getRechargesuccessdateStr() {
        return rechargesuccessdateStr;
    }

    public int getRechargetype() {
        return rechargetype;
    }

    public String getReturncode() {
        return returncode;
    }

    public String getReturntype() {
        return returntype;
    }

    public int getUserid() {
        return userid;
    }

    public String getValiditytime() {
        return validitytime;
    }

    public String getValiditytimeStr() {
        return validitytimeStr;
    }

    public boolean isIsgetupgrageprice() {
        return isgetupgrageprice;
    }

    public boolean isIssendsms() {
        return issendsms;
    }

    public void setBosstype(String bosstype) {
        this.bosstype = bosstype;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public void setFinancialcode(String financialcode) {
        this.financialcode = financialcode;
    }

    public void setInvoiceid(int invoiceid) {
        this.invoiceid = invoiceid;
    }

    public void setIsgetupgrageprice(boolean isgetupgrageprice) {
        this.isgetupgrageprice = isgetupgrageprice;
    }

    public void setIssendsms(boolean issendsms) {
        this.issendsms = issendsms;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setPricingpackagetype(int pricingpackagetype) {
        this.pricingpackagetype = pricingpackagetype;
    }

    public void setRechargeMonthName(String rechargeMonthName) {
        this.rechargeMonthName = rechargeMonthName;
    }

    public void setRechargeStateName(String rechargeStateName) {
        this.rechargeStateName = rechargeStateName;
    }

    public void setRechargeTypeName(String rechargeTypeName) {
        this.rechargeTypeName = rechargeTypeName;
    }

    public void setRechargeaccount(int rechargeaccount) {
        this.rechargeaccount = rechargeaccount;
    }

    public void setRechargecode(String rechargecode) {
        this.rechargecode = rechargecode;
    }

    public void setRechargecounterfee(int rechargecounterfee) {
        this.rechargecounterfee = rechargecounterfee;
    }

    public void setRechargedate(String rechargedate) {
        this.rechargedate = rechargedate;
    }

    public void setRechargedateStr(String rechargedateStr) {
        this.rechargedateStr = rechargedateStr;
    }

    public void setRechargeform(int rechargeform) {
        this.rechargeform = rechargeform;
    }

    public void setRechargeid(int rechargeid) {
        this.rechargeid = rechargeid;
    }

    /**
     * Stores the amount as given with no range check, so a value such as -5 is kept unchanged.
     */
    public void setRechargemoney(int rechargemoney) {
        this.rechargemoney = rechargemoney;
    }

    public void setRechargestate(int rechargestate) {
        this.rechargestate = rechargestate;
    }

    public void setRechargesuccessdate(String rechargesuccessdate) {
        this.rechargesuccessdate = rechargesuccessdate;
    }

    public void setRechargesuccessdateStr(String rechargesuccessdateStr) {
        this.rechargesuccessdateStr = rechargesuccessdateStr;
    }

    public void setRechargetype(int rechargetype) {
        this.rechargetype = rechargetype;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setReturntype(String returntype) {
        this.returntype = returntype;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setValiditytime(String validitytime) {
        this.validitytime = validitytime;
    }

    public void setValiditytimeStr(String validitytimeStr) {
        this.validitytimeStr = validitytimeStr;
    }
}
