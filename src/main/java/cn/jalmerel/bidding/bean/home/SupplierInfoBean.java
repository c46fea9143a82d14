/*
 * Carries one supplier profile and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the eighteen fields in a fixed order, and CREATOR hands the Parcel to the
 * constructor, which reads them back in that same order. That order differs from declaration
 * order: eleven strings, three ints, then four more strings. A field added to one side must go in
 * at the same position on the other.
 */
package cn.jalmerel.bidding.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only declared constructor takes a Parcel, so Java code cannot create an instance with a
 * no-argument constructor.
 */
public class SupplierInfoBean implements Parcelable {

    private String businessLicenseUrl;
    private String cityIdNames;
    private String cityIds;
    private String contactsName;
    private String contactsTel;
    private String creditCode;
    /**
     * entCityId, publishType and supplierId are primitive ints, so an unset value is 0 and comes
     * back from the parcel as 0.
     */
    private int entCityId;
    private String entDetailAddress;
    private String enterpriseAddress;
    private String enterpriseAddressName;
    private String enterpriseIntro;
    private String enterpriseName;
    private String logoUrl;
    private String mainBusiness;
    private String managementModel;
    private int publishType;
    private String remarks;
    private int supplierId;

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances. newArray
     * only allocates; for example, size 3 gives an array with three null slots.
     */
    public static final Creator<SupplierInfoBean> CREATOR = new Creator<SupplierInfoBean>() {
        @Override
        public SupplierInfoBean createFromParcel(Parcel in) {
            return new SupplierInfoBean(in);
        }

        @Override
        public SupplierInfoBean[] newArray(int size) {
            return new SupplierInfoBean[size];
        }
    };

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public String getCityIdNames() {
        return cityIdNames;
    }

    public String getCityIds() {
        return cityIds;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public int getEntCityId() {
        return entCityId;
    }

    public String getEntDetailAddress() {
        return entDetailAddress;
    }

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public String getEnterpriseAddressName() {
        return enterpriseAddressName;
    }

    public String getEnterpriseIntro() {
        return enterpriseIntro;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public String getManagementModel() {
        return managementModel;
    }

    public int getPublishType() {
        return publishType;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public void setCityIdNames(String cityIdNames) {
        this.cityIdNames = cityIdNames;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setEntCityId(int entCityId) {
        this.entCityId = entCityId;
    }

    public void setEntDetailAddress(String entDetailAddress) {
        this.entDetailAddress = entDetailAddress;
    }

    public void setEnterpriseAddress(String enterpriseAddress) {
        this.enterpriseAddress = enterpriseAddress;
    }

    public void setEnterpriseAddressName(String enterpriseAddressName) {
        this.enterpriseAddressName = enterpriseAddressName;
    }

    public void setEnterpriseIntro(String enterpriseIntro) {
        this.enterpriseIntro = enterpriseIntro;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public void setManagementModel(String managementModel) {
        this.managementModel = managementModel;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * A Parcel stores no field names, so these reads must mirror writeToParcel value by value.
     * Swapping two readString calls quietly swaps two fields, and moving a readInt among the
     * strings shifts every later value.
     */
    public SupplierInfoBean(Parcel in) {
        businessLicenseUrl = in.readString();
        cityIdNames = in.readString();
        cityIds = in.readString();
        contactsName = in.readString();
        contactsTel = in.readString();
        enterpriseAddress = in.readString();
        enterpriseAddressName = in.readString();
        enterpriseIntro = in.readString();
        enterpriseName = in.readString();
        mainBusiness =in.readString();
        managementModel = in.readString();
        // The three ints come after managementModel and before entDetailAddress, in the order
        // publishType, entCityId, supplierId, matching the writes.
        publishType = in.readInt();
        entCityId = in.readInt();
        supplierId = in.readInt();
        // entDetailAddress, remarks, logoUrl and creditCode are read last, whatever their place
        // among the declarations, because that is where writeToParcel puts them.
        entDetailAddress = in.readString();
        remarks = in.readString();
        logoUrl = in.readString();
        creditCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessLicenseUrl);
        dest.writeString(cityIdNames);
        dest.writeString(cityIds);
        dest.writeString(contactsName);
        dest.writeString(contactsTel);
        dest.writeString(enterpriseAddress);
        dest.writeString(enterpriseAddressName);
        dest.writeString(enterpriseIntro);
        dest.writeString(enterpriseName);
        dest.writeString(mainBusiness);
        dest.writeString(managementModel);
        dest.writeInt(publishType);
        dest.writeInt(entCityId);
        dest.writeInt(supplierId);
        dest.writeString(entDetailAddress);
        dest.writeString(remarks);
        dest.writeString(logoUrl);
        dest.writeString(creditCode);
    }
}
