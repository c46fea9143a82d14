/*
 * Carries one contact record: a string id, a manage number, name, phone and a collection flag,
 * with plain accessors and no logic.
 */
package cn.jalmerel.bidding.bean.home;

/**
 * 联系人-实体类
 * @ClassName ContactBean
 */
public class ContactBean {
    /**
     * id is a String rather than a number, so comparisons must use equals, not ==.
     */
    private String id;
    private int manageNumber;
    private String userName;
    private String userPhone;
    /**
     * Defaults to false, and manageNumber to 0, since no constructor sets any field.
     */
    private boolean collectionFlag;

    public String getId() {
        return id;
    }

    public int getManageNumber() {
        return manageNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean isCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(boolean collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManageNumber(int manageNumber) {
        this.manageNumber = manageNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
