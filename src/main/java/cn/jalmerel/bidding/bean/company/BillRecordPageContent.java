/*
 * Holds one entry of the PageContent list in BillRecordRoot as plain mutable state. Every field
 * has a getter that returns it unchanged and a setter that overwrites it, with no checks,
 * conversion or cross-field logic. Callers fill an instance through the setters and read it back
 * through the getters, and nothing requires the calls to come in any set order.
 */
package cn.jalmerel.bidding.bean.company;

public class BillRecordPageContent {
    /**
     * applytime and applytimeStr are two independent strings. Setting one never changes the other,
     * so code that updates the time must set both if both are read later.
     */
    private String applytime;
    private String applytimeStr;
    private String bankaccount;
    private String bankname;
    private String cityName;
    /**
     * cityid is stored beside cityName with no link between them. An instance whose cityid was
     * never set reports 0, which a caller cannot tell apart from a real 0.
     */
    private int cityid;
    private String companyname;
    private String companyregaddress;
    private String email;
    private String expressTypeName;
    private String expressnumber;
    /**
     * Several int codes sit next to a String name of their own: expresstype with expressTypeName,
     * invoicestate with invoicestateName, invoicetype with invoicetypeName, and invoiceusetype
     * with invoiceUseTypeName. Each pair is stored separately, and no setter updates its partner.
     */
    private int expresstype;
    /**
     * freeDeliveryMoney and rechargeaccounttotal are plain int. Values above 2147483647 or below
     * -2147483648 cannot be held, so whatever supplies them must stay in that range.
     */
    private int freeDeliveryMoney;
    private int institutiontype;
    private String invoiceTitle;
    private String invoiceUseTypeName;
    private int invoiceid;
    private String invoicephoto;
    private int invoicestate;
    private String invoicestateName;
    private int invoicetype;
    private String invoicetypeName;
    private int invoiceusetype;
    private String receiver;
    private String receiveraddress;
    private String receivertel;
    private int rechargeaccounttotal;
    private String regtel;
    private String taxcode;

    /**
     * Getters return the stored value or reference as is. For the String fields that is the same
     * object the setter received, and null if the setter was never called.
     */
    public String getApplytime() {
        return applytime;
    }

    public String getApplytimeStr() {
        return applytimeStr;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public String getBankname() {
        return bankname;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityid() {
        return cityid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCompanyregaddress() {
        return companyregaddress;
    }

    public String getEmail() {
        return email;
    }

    public String getExpressTypeName() {
        return expressTypeName;
    }

    public String getExpressnumber() {
        return expressnumber;
    }

    public int getExpresstype() {
        return expresstype;
    }

    public int getFreeDeliveryMoney() {
        return freeDeliveryMoney;
    }

    public int getInstitutiontype() {
        return institutiontype;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceUseTypeName() {
        return invoiceUseTypeName;
    }

    public int getInvoiceid() {
        return invoiceid;
    }

    public String getInvoicephoto() {
        return invoicephoto;
    }

    public int getInvoicestate() {
        return invoicestate;
    }

    public String getInvoicestateName() {
        return invoicestateName;
    }

    public int getInvoicetype() {
        return invoicetype;
    }

    public String getInvoicetypeName() {
        return invoicetypeName;
    }

    public int getInvoiceusetype() {
        return invoiceusetype;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiveraddress() {
        return receiveraddress;
    }

    public String getReceivertel() {
        return receivertel;
    }

    public int getRechargeaccounttotal() {
        return rechargeaccounttotal;
    }

    public String getRegtel() {
        return regtel;
    }

    public String getTaxcode() {
        return taxcode;
    }

    /**
     * Setters accept any value, including null and empty strings, and simply replace the field, so
     * a later call overwrites an earlier one.
     */
    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public void setApplytimeStr(String applytimeStr) {
        this.applytimeStr = applytimeStr;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setCompanyregaddress(String companyregaddress) {
        this.companyregaddress = companyregaddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpressTypeName(String expressTypeName) {
        this.expressTypeName = expressTypeName;
    }

    public void setExpressnumber(String expressnumber) {
        this.expressnumber = expressnumber;
    }

    public void setExpresstype(int expresstype) {
        this.expresstype = expresstype;
    }

    public void setFreeDeliveryMoney(int freeDeliveryMoney) {
        this.freeDeliveryMoney = freeDeliveryMoney;
    }

    public void setInstitutiontype(int institutiontype) {
        this.institutiontype = institutiontype;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceUseTypeName(String invoiceUseTypeName) {
        this.invoiceUseTypeName = invoiceUseTypeName;
    }

    public void setInvoiceid(int invoiceid) {
        this.invoiceid = invoiceid;
    }

    public void setInvoicephoto(String invoicephoto) {
        this.invoicephoto = invoicephoto;
    }

    public void setInvoicestate(int invoicestate) {
        this.invoicestate = invoicestate;
    }

    public void setInvoicestateName(String invoicestateName) {
        this.invoicestateName = invoicestateName;
    }

    public void setInvoicetype(int invoicetype) {
        this.invoicetype = invoicetype;
    }

    public void setInvoicetypeName(String invoicetypeName) {
        this.invoicetypeName = invoicetypeName;
    }

    /**
     * setInvoiceusetype changes only the int code, and invoiceUseTypeName keeps whatever it held
     * before.
     */
    public void setInvoiceusetype(int invoiceusetype) {
        this.invoiceusetype = invoiceusetype;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiveraddress(String receiveraddress) {
        this.receiveraddress = receiveraddress;
    }

    public void setReceivertel(String receivertel) {
        this.receivertel = receivertel;
    }

    public void setRechargeaccounttotal(int rechargeaccounttotal) {
        this.rechargeaccounttotal = rechargeaccounttotal;
    }

    public void setRegtel(String regtel) {
        this.regtel = regtel;
    }

    public void setTaxcode(String taxcode) {
        this.taxcode = taxcode;
    }
}
