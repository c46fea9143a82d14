/*
 * A flat mutable holder for one event record: twenty-two fields of text, int codes and a single
 * boolean, each with a direct getter and setter and no logic between them. Unset Strings read as
 * null, ints as 0 and the boolean as false.
 */
package cn.jalmerel.bidding.bean.company;

public class WebEventInfo {
    private String alertContent;
    private int alertType;
    private int appletType;
    /**
     * The creation time is held as text, so ordering or date arithmetic requires the caller to
     * parse it first.
     */
    private String createTime;
    /**
     * enterpriseId, id, relateId and supplierId are Strings here, while messageRecordId is an int.
     * ShareHolderBean keeps enterpriseId as an int, so matching records across the two classes
     * needs an explicit conversion.
     */
    private String enterpriseId;
    private String id;
    private String innerLink;
    /**
     * This boolean field is named isRead and its accessors are isRead() and setRead. JavaBeans
     * introspection therefore reports the property as "read", while binding by field name sees
     * "isRead". Renaming either side can change which input key fills it.
     */
    private boolean isRead;
    /**
     * jumpUrl, innerLink, outLink and path are four independent strings. Nothing here chooses
     * between them, and urlType is stored alongside them without being checked against which one
     * is set.
     */
    private String jumpUrl;
    private String messageDesc;
    private int messageRecordId;
    private String otherParam;
    private String outLink;
    private String path;
    private String relateId;
    private String supplierId;
    private String tel;
    private String title;
    private int triggerEvent;
    /**
     * alertType, appletType, triggerEvent, type, unitType and urlType are bare int codes with no
     * enum or range check. Any value is accepted and returned as is, including 0 when unset.
     */
    private int type;
    private int unitType;
    private int urlType;

    public String getAlertContent() {
        return alertContent;
    }

    public int getAlertType() {
        return alertType;
    }

    public int getAppletType() {
        return appletType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getId() {
        return id;
    }

    public String getInnerLink() {
        return innerLink;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    public int getMessageRecordId() {
        return messageRecordId;
    }

    public String getOtherParam() {
        return otherParam;
    }

    public String getOutLink() {
        return outLink;
    }

    public String getPath() {
        return path;
    }

    public String getRelateId() {
        return relateId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getTel() {
        return tel;
    }

    public String getTitle() {
        return title;
    }

    public int getTriggerEvent() {
        return triggerEvent;
    }

    public int getType() {
        return type;
    }

    public int getUnitType() {
        return unitType;
    }

    public int getUrlType() {
        return urlType;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAlertContent(String alertContent) {
        this.alertContent = alertContent;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public void setAppletType(int appletType) {
        this.appletType = appletType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerLink(String innerLink) {
        this.innerLink = innerLink;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMessageDesc(String messageDesc) {
        this.messageDesc = messageDesc;
    }

    public void setMessageRecordId(int messageRecordId) {
        this.messageRecordId = messageRecordId;
    }

    public void setOtherParam(String otherParam) {
        this.otherParam = otherParam;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTriggerEvent(int triggerEvent) {
        this.triggerEvent = triggerEvent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
