/*
 * Holds one supplier's enterprise profile and lets Android pass it between components through a
 * Parcel. The constructor and writeToParcel work as a pair: writeToParcel writes the fifteen
 * fields in a fixed order, and the Parcel constructor reads them back in exactly that order.
 * CREATOR is how the platform reaches that constructor when it rebuilds one object or an array of
 * them. The getters and setters give plain access to the same fields and do no checking.
 */
package cn.jalmerel.bidding.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class SupplyDetailBean implements Parcelable {
  private String businessLicenseUrl;
  private String cityIdNames;
  private String cityIds;
  private String contactsName;
  private String contactsTel;
  private int entCityId;
  private String enterpriseAddressName;
  private String enterpriseIntro;
  private String enterpriseName;
  private String mainBusiness;
  private String managementModel;
  /**
   * 详细地址
   */
  private String entDetailAddress;
  /**
   * 图片路径
   */
  private String logoUrl;
  /**
   * id
   */
  private int supplierId;
  /**
   * 统一社会信用代码
   */
  private String creditCode;


  /**
   * Rebuilds the object from a Parcel. A Parcel has no field names, so each read must match the
   * type and position of the matching write in writeToParcel. For example, entCityId is the sixth
   * value and is read with readInt; moving it, or reading it as a string, would shift every later
   * field.
   */
  public SupplyDetailBean(Parcel in) {
    businessLicenseUrl = in.readString();
    cityIdNames = in.readString();
    cityIds = in.readString();
    contactsName = in.readString();
    contactsTel = in.readString();
    entCityId = in.readInt();
    enterpriseAddressName = in.readString();
    enterpriseIntro = in.readString();
    enterpriseName = in.readString();
    mainBusiness = in.readString();
    managementModel = in.readString();
    entDetailAddress = in.readString();
    logoUrl = in.readString();
    // supplierId is the second int in the stream, after thirteen earlier values; it must stay
    // between logoUrl and creditCode on both sides.
    supplierId = in.readInt();
    creditCode = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(businessLicenseUrl);
    dest.writeString(cityIdNames);
    dest.writeString(cityIds);
    dest.writeString(contactsName);
    dest.writeString(contactsTel);
    dest.writeInt(entCityId);
    dest.writeString(enterpriseAddressName);
    dest.writeString(enterpriseIntro);
    dest.writeString(enterpriseName);
    dest.writeString(mainBusiness);
    dest.writeString(managementModel);
    dest.writeString(entDetailAddress);
    dest.writeString(logoUrl);
    dest.writeInt(supplierId);
    dest.writeString(creditCode);
  }

  @Override
  public int describeContents() {
    // Zero tells the platform the parcel holds no file descriptors. That fits, since only strings
    // and ints are written.
    return 0;
  }

  /**
   * Android finds this public static field by name when it unparcels the class, so removing or
   * renaming it makes unparceling fail at runtime.
   */
  public static final Creator<SupplyDetailBean> CREATOR = new Creator<SupplyDetailBean>() {
    @Override
    public SupplyDetailBean createFromParcel(Parcel in) {
      return new SupplyDetailBean(in);
    }

    @Override
    public SupplyDetailBean[] newArray(int size) {
      // Returns an array of the requested size whose slots start as null.
      return new SupplyDetailBean[size];
    }
  };

  public String getBusinessLicenseUrl() {
    return businessLicenseUrl;
  }

  public void setBusinessLicenseUrl(String businessLicenseUrl) {
    this.businessLicenseUrl = businessLicenseUrl;
  }

  public String getCityIdNames() {
    return cityIdNames;
  }

  public void setCityIdNames(String cityIdNames) {
    this.cityIdNames = cityIdNames;
  }

  public String getCityIds() {
    return cityIds;
  }

  public void setCityIds(String cityIds) {
    this.cityIds = cityIds;
  }

  public String getContactsName() {
    return contactsName;
  }

  public void setContactsName(String contactsName) {
    this.contactsName = contactsName;
  }

  public String getContactsTel() {
    return contactsTel;
  }

  public void setContactsTel(String contactsTel) {
    this.contactsTel = contactsTel;
  }

  public int getEntCityId() {
    return entCityId;
  }

  public void setEntCityId(int entCityId) {
    this.entCityId = entCityId;
  }

  public String getEnterpriseAddressName() {
    return enterpriseAddressName;
  }

  public void setEnterpriseAddressName(String enterpriseAddressName) {
    this.enterpriseAddressName = enterpriseAddressName;
  }

  public String getEnterpriseIntro() {
    return enterpriseIntro;
  }

  public void setEnterpriseIntro(String enterpriseIntro) {
    this.enterpriseIntro = enterpriseIntro;
  }

  public String getEnterpriseName() {
    return enterpriseName;
  }

  public void setEnterpriseName(String enterpriseName) {
    this.enterpriseName = enterpriseName;
  }

  public String getMainBusiness() {
    return mainBusiness;
  }

  public void setMainBusiness(String mainBusiness) {
    this.mainBusiness = mainBusiness;
  }

  public String getManagementModel() {
    return managementModel;
  }

  public void setManagementModel(String managementModel) {
    this.managementModel = managementModel;
  }

  public String getEntDetailAddress() {
    return entDetailAddress;
  }

  public void setEntDetailAddress(String entDetailAddress) {
    this.entDetailAddress = entDetailAddress;
  }

  public String getLogoUrl() {
    return logoUrl;
  }

  public void setLogoUrl(String logoUrl) {
    this.logoUrl = logoUrl;
  }

  public int getSupplierId() {
    return supplierId;
  }

  public void setSupplierId(int supplierId) {
    this.supplierId = supplierId;
  }

  public String getCreditCode() {
    return creditCode;
  }

  public void setCreditCode(String creditCode) {
    this.creditCode = creditCode;
  }
}
