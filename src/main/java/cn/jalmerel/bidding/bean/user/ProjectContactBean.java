/*
 * Holds one saved contact record: who the contact is (name, telephone, company and its type),
 * where it was saved from (fromType, fromTitle, fromRelateId), and who saved it and when. Each
 * value has a plain getter and setter, and the class checks nothing, so any mix of values can be
 * stored.
 */
package cn.jalmerel.bidding.bean.user;

public class ProjectContactBean {

    /**
     * collectTime is kept as text and never parsed here, so its format is whatever the source
     * sent.
     */
    private String collectTime;
    private String companyName;
    /**
     * companyType and companyTypeName are separate fields, as are fromType and fromTypeName, so
     * setting the number does not update the name.
     */
    private int companyType;
    private String companyTypeName;
    /**
     * Numeric ids are primitive ints, so an absent value reads as 0, not null.
     */
    private int contactCollectId;
    private String contactName;
    private String contactTel;
    private String enterpriseGuid;
    private String fromRelateId;
    private String fromTitle;
    private int fromType;
    private String fromTypeName;
    /**
     * The boolean field is isRead, but its accessors are isRead() and setRead(). Bean tools
     * therefore see a property named read, while anything matching the field name sees isRead.
     */
    private boolean isRead;
    private int userId;

    public String getCollectTime() {
        return collectTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCompanyType() {
        return companyType;
    }

    public String getCompanyTypeName() {
        return companyTypeName;
    }

    public int getContactCollectId() {
        return contactCollectId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getEnterpriseGuid() {
        return enterpriseGuid;
    }

    public String getFromRelateId() {
        return fromRelateId;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public int getFromType() {
        return fromType;
    }

    public String getFromTypeName() {
        return fromTypeName;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setCompanyTypeName(String companyTypeName) {
        this.companyTypeName = companyTypeName;
    }

    public void setContactCollectId(int contactCollectId) {
        this.contactCollectId = contactCollectId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setEnterpriseGuid(String enterpriseGuid) {
        this.enterpriseGuid = enterpriseGuid;
    }

    public void setFromRelateId(String fromRelateId) {
        this.fromRelateId = fromRelateId;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setFromTypeName(String fromTypeName) {
        this.fromTypeName = fromTypeName;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
