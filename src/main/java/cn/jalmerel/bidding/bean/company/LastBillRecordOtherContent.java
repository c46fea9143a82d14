/*
 * Holds a flat record of city, delivery, bank, tax, receiver and invoice values as a plain mutable
 * bean. Each private field has one getter that returns it and one setter that overwrites it, with
 * no checks, conversion or derived values. The class links no field to another, so every value is
 * simply whatever was last set. Int fields start at 0 and String fields at null, so an unset
 * number cannot be told apart from an explicit 0. LastBillRecordRoot holds one instance through
 * its getOtherContent and setOtherContent accessors.
 */
package cn.jalmerel.bidding.bean.company;

public class LastBillRecordOtherContent {
    /**
     * cityName and cityid are stored independently, and setting the id does not refresh the name.
     * A caller that changes one must also set the other to keep them matching.
     */
    private String cityName;
    private int cityid;
    /**
     * The delivery fields follow the same pairing as the city fields: expressTypeName is a
     * separate String beside the numeric expresstype, and neither setter touches the other.
     */
    private String expressTypeName;
    private int expresstype;
    /**
     * expressnumber is kept as a String, so leading zeros or letters in it survive exactly as
     * given.
     */
    private String expressnumber;
    /**
     * The bank, registration and tax fields are free-form Strings with no format or length check.
     * An empty string and null are both accepted and stored as given.
     */
    private String bankaccount;
    private String bankname;
    private String regtel;
    private String companyregaddress;
    private String receiveraddress;
    private String taxcredentials;
    private String taxcode;
    private String receivertel;
    private String email;
    private String invoicephoto;
    private String receiver;
    private String companyname;
    /**
     * rechargeaccounttotal is an int, so it holds only whole numbers between -2147483648 and
     * 2147483647, and it reads 0 when never set.
     */
    private int rechargeaccounttotal;
    /**
     * applytimeStr and applytime are two independent Strings. Neither is parsed from or derived
     * from the other, so they can disagree if only one is set.
     */
    private String applytimeStr;
    private String applytime;
    /**
     * Three pairs each keep a display String beside an int code:
     * invoiceUseTypeName/invoiceusetype, invoicestateName/invoicestate and
     * invoicetypeName/invoicetype. This class holds no mapping between the two halves of any pair.
     */
    private String invoiceUseTypeName;
    private int institutiontype;
    private String invoicestateName;
    private int invoicestate;
    private String invoicetypeName;
    private int invoicetype;
    private int freeDeliveryMoney;
    private int invoiceusetype;
    /**
     * invoiceid defaults to 0, so a record built without setting it carries 0 rather than null.
     */
    private int invoiceid;

    public String getCityName() {
        return this.cityName;
    }

    public int getCityid() {
        return this.cityid;
    }

    public String getExpressTypeName() {
        return this.expressTypeName;
    }

    public int getExpresstype() {
        return this.expresstype;
    }

    public String getExpressnumber() {
        return this.expressnumber;
    }

    public String getBankaccount() {
        return this.bankaccount;
    }

    public String getBankname() {
        return this.bankname;
    }

    public String getRegtel() {
        return this.regtel;
    }

    public String getCompanyregaddress() {
        return this.companyregaddress;
    }

    public String getReceiveraddress() {
        return this.receiveraddress;
    }

    public String getTaxcredentials() {
        return this.taxcredentials;
    }

    public String getTaxcode() {
        return this.taxcode;
    }

    public String getReceivertel() {
        return this.receivertel;
    }

    public String getEmail() {
        return this.email;
    }

    public String getInvoicephoto() {
        return this.invoicephoto;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public String getCompanyname() {
        return this.companyname;
    }

    public int getRechargeaccounttotal() {
        return this.rechargeaccounttotal;
    }

    public String getApplytimeStr() {
        return this.applytimeStr;
    }

    public String getApplytime() {
        return this.applytime;
    }

    public String getInvoiceUseTypeName() {
        return this.invoiceUseTypeName;
    }

    public int getInstitutiontype() {
        return this.institutiontype;
    }

    public String getInvoicestateName() {
        return this.invoicestateName;
    }

    public int getInvoicestate() {
        return this.invoicestate;
    }

    public String getInvoicetypeName() {
        return this.invoicetypeName;
    }

    public int getInvoicetype() {
        return this.invoicetype;
    }

    public int getFreeDeliveryMoney() {
        return this.freeDeliveryMoney;
    }

    public int getInvoiceusetype() {
        return this.invoiceusetype;
    }

    public int getInvoiceid() {
        return this.invoiceid;
    }

    /**
     * Setters assign directly with no validation. Passing null to a String setter clears that
     * field, and the int setters accept any value, including negatives.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setExpressTypeName(String expressTypeName) {
        this.expressTypeName = expressTypeName;
    }

    public void setExpresstype(int expresstype) {
        this.expresstype = expresstype;
    }

    public void setExpressnumber(String expressnumber) {
        this.expressnumber = expressnumber;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setRegtel(String regtel) {
        this.regtel = regtel;
    }

    public void setCompanyregaddress(String companyregaddress) {
        this.companyregaddress = companyregaddress;
    }

    public void setReceiveraddress(String receiveraddress) {
        this.receiveraddress = receiveraddress;
    }

    public void setTaxcredentials(String taxcredentials) {
        this.taxcredentials = taxcredentials;
    }

    public void setTaxcode(String taxcode) {
        this.taxcode = taxcode;
    }

    public void setReceivertel(String receivertel) {
        this.receivertel = receivertel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoicephoto(String invoicephoto) {
        this.invoicephoto = invoicephoto;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setRechargeaccounttotal(int rechargeaccounttotal) {
        this.rechargeaccounttotal = rechargeaccounttotal;
    }

    public void setApplytimeStr(String applytimeStr) {
        this.applytimeStr = applytimeStr;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public void setInvoiceUseTypeName(String invoiceUseTypeName) {
        this.invoiceUseTypeName = invoiceUseTypeName;
    }

    public void setInstitutiontype(int institutiontype) {
        this.institutiontype = institutiontype;
    }

    public void setInvoicestateName(String invoicestateName) {
        this.invoicestateName = invoicestateName;
    }

    public void setInvoicestate(int invoicestate) {
        this.invoicestate = invoicestate;
    }

    public void setInvoicetypeName(String invoicetypeName) {
        this.invoicetypeName = invoicetypeName;
    }

    public void setInvoicetype(int invoicetype) {
        this.invoicetype = invoicetype;
    }

    public void setFreeDeliveryMoney(int freeDeliveryMoney) {
        this.freeDeliveryMoney = freeDeliveryMoney;
    }

    public void setInvoiceusetype(int invoiceusetype) {
        this.invoiceusetype = invoiceusetype;
    }

    public void setInvoiceid(int invoiceid) {
        this.invoiceid = invoiceid;
    }
}
