/*
 * Describes one asset listing: identifier, name, contact person and number, price, source, end
 * date in two string forms, type code and name, a read flag and two contact-related int flags. All
 * accessors come before the field declarations and do nothing but read or write them.
 */
package cn.jalmerel.bidding.bean.home;

public class PropertyBean {
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    /**
     * The price is held only as a string, so any numeric use needs parsing by the caller.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * endDate and endDateStr are both strings stored independently; nothing here converts one into
     * the other.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    /**
     * isValidContactNumber and canContact are ints, not booleans. This class gives no meaning to
     * their values and does not link them to contactNumber.
     */
    public int getIsValidContactNumber() {
        return isValidContactNumber;
    }

    public void setIsValidContactNumber(int isValidContactNumber) {
        this.isValidContactNumber = isValidContactNumber;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the isRead field; together with setRead this forms the bean property read, and it
     * starts false.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getCanContact() {
        return canContact;
    }

    public void setCanContact(int canContact) {
        this.canContact = canContact;
    }

    // 资产

    private String guid;
    private String name;
    private String contactNumber;
    private String price;
    private String contact;
    private String sourceFrom;
    private String endDate;
    private String endDateStr;
    private int isValidContactNumber;
    private String typeName;
    private int type;
    private boolean isRead;
    private int canContact;
}
