/*
 * Holds a flat record of recharge and order values as a plain mutable bean. Each private field has
 * a getter that returns it and a setter that overwrites it, with no checks or derived values. Int
 * and boolean fields start at 0 and false, while String fields and validitytime start at null.
 * Some fields whose names begin with is or can are ints, while issendsms and isgetupgrageprice are
 * booleans, so each must be read with its own type. OrderRoot carries a list of these records.
 */
package cn.jalmerel.bidding.bean.company;

public class OrderPageContent {

    private int pricingpackagetype;
    /**
     * validitytime is declared as Object, so it accepts any value. A reader must test its runtime
     * type before casting, or a wrong cast throws ClassCastException.
     */
    private Object validitytime;
    private String financialcode;
    private String rechargeMonthName;
    /**
     * The getter for this boolean is isIsgetupgrageprice, which keeps the full field name after
     * the is prefix.
     */
    private boolean isgetupgrageprice;
    private String orderName;
    /**
     * rechargestate and rechargeStateName are stored separately, as are rechargetype and
     * rechargeTypeName. The class does not derive either half of a pair from the other.
     */
    private int rechargestate;
    /**
     * The amounts here are ints: rechargemoney, rechargecounterfee and rechargeaccount. They hold
     * whole numbers only and read 0 when unset.
     */
    private int rechargemoney;
    private String orderTitle;
    private int rechargetype;
    private String bosstype;
    private int rechargeform;
    private int rechargeid;
    /**
     * Dates are kept as Strings with no parsing, so any format, or an empty value, is stored as
     * given.
     */
    private String rechargesuccessdate;
    private int userid;
    private int invoiceid;
    private String rechargeStateName;
    private String rechargeTypeName;
    private int rechargecounterfee;
    private String rechargedate;
    private String returntype;
    private boolean issendsms;
    /**
     * isPayAgain, canDelete and isPayContinue are ints, not booleans, so callers compare them with
     * numbers rather than testing them directly.
     */
    private int isPayAgain;
    private int canDelete;
    private int isPayContinue;
    private String returncode;
    private int rechargeaccount;
    private int datatype;
    private String rechargecode;

    public int getPricingpackagetype() {
        return this.pricingpackagetype;
    }

    public Object getValiditytime() {
        return this.validitytime;
    }

    public String getFinancialcode() {
        return this.financialcode;
    }

    public String getRechargeMonthName() {
        return this.rechargeMonthName;
    }

    public boolean isIsgetupgrageprice() {
        return this.isgetupgrageprice;
    }

    public String getOrderName() {
        return this.orderName;
    }

    public int getRechargestate() {
        return this.rechargestate;
    }

    public int getRechargemoney() {
        return this.rechargemoney;
    }

    public String getOrderTitle() {
        return this.orderTitle;
    }

    public int getRechargetype() {
        return this.rechargetype;
    }

    public String getBosstype() {
        return this.bosstype;
    }

    public int getRechargeform() {
        return this.rechargeform;
    }

    public int getRechargeid() {
        return this.rechargeid;
    }

    public String getRechargesuccessdate() {
        return this.rechargesuccessdate;
    }

    public int getUserid() {
        return this.userid;
    }

    public int getInvoiceid() {
        return this.invoiceid;
    }

    public String getRechargeStateName() {
        return this.rechargeStateName;
    }

    public String getRechargeTypeName() {
        return this.rechargeTypeName;
    }

    public int getRechargecounterfee() {
        return this.rechargecounterfee;
    }

    public String getRechargedate() {
        return this.rechargedate;
    }

    public String getReturntype() {
        return this.returntype;
    }

    public boolean isIssendsms() {
        return this.issendsms;
    }

    public int getIsPayAgain() {
        return this.isPayAgain;
    }

    public int getCanDelete() {
        return this.canDelete;
    }

    public int getIsPayContinue() {
        return this.isPayContinue;
    }

    public String getReturncode() {
        return this.returncode;
    }

    public int getRechargeaccount() {
        return this.rechargeaccount;
    }

    public int getDatatype() {
        return this.datatype;
    }

    public String getRechargecode() {
        return this.rechargecode;
    }

    /**
     * Setters assign with no validation, so a null String or any int, including a negative one, is
     * stored as given.
     */
    public void setPricingpackagetype(int pricingpackagetype) {
        this.pricingpackagetype = pricingpackagetype;
    }

    public void setValiditytime(Object validitytime) {
        this.validitytime = validitytime;
    }

    public void setFinancialcode(String financialcode) {
        this.financialcode = financialcode;
    }

    public void setRechargeMonthName(String rechargeMonthName) {
        this.rechargeMonthName = rechargeMonthName;
    }

    public void setIsgetupgrageprice(boolean isgetupgrageprice) {
        this.isgetupgrageprice = isgetupgrageprice;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setRechargestate(int rechargestate) {
        this.rechargestate = rechargestate;
    }

    public void setRechargemoney(int rechargemoney) {
        this.rechargemoney = rechargemoney;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setRechargetype(int rechargetype) {
        this.rechargetype = rechargetype;
    }

    public void setBosstype(String bosstype) {
        this.bosstype = bosstype;
    }

    public void setRechargeform(int rechargeform) {
        this.rechargeform = rechargeform;
    }

    public void setRechargeid(int rechargeid) {
        this.rechargeid = rechargeid;
    }

    public void setRechargesuccessdate(String rechargesuccessdate) {
        this.rechargesuccessdate = rechargesuccessdate;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setInvoiceid(int invoiceid) {
        this.invoiceid = invoiceid;
    }

    public void setRechargeStateName(String rechargeStateName) {
        this.rechargeStateName = rechargeStateName;
    }

    public void setRechargeTypeName(String rechargeTypeName) {
        this.rechargeTypeName = rechargeTypeName;
    }

    public void setRechargecounterfee(int rechargecounterfee) {
        this.rechargecounterfee = rechargecounterfee;
    }

    public void setRechargedate(String rechargedate) {
        this.rechargedate = rechargedate;
    }

    public void setReturntype(String returntype) {
        this.returntype = returntype;
    }

    public void setIssendsms(boolean issendsms) {
        this.issendsms = issendsms;
    }

    public void setIsPayAgain(int isPayAgain) {
        this.isPayAgain = isPayAgain;
    }

    public void setCanDelete(int canDelete) {
        this.canDelete = canDelete;
    }

    public void setIsPayContinue(int isPayContinue) {
        this.isPayContinue = isPayContinue;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public void setRechargeaccount(int rechargeaccount) {
        this.rechargeaccount = rechargeaccount;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public void setRechargecode(String rechargecode) {
        this.rechargecode = rechargecode;
    }
}
