/*
 * Holds the data for one enterprise's shop detail view as a mutable bean. Flat fields cover
 * identity, location, licence, album and product text, and nested static classes hold contact
 * details, registered business data, management info, per-industry counts, certificates and album
 * images. Every member is a private field with a plain getter and setter, with no validation,
 * defaulting or derived logic, so each object, list and boxed number stays null until something
 * sets it. Lists are stored and returned by reference, so a list passed in or read out is shared
 * with this object. Several numeric codes sit beside a separate display string, and nothing keeps
 * the two in step.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class ShopDetailBean {

    /**
     * Scalars use wrapper types, so an absent value is null rather than 0 or "". Unboxing a null
     * Integer to int throws NullPointerException, so check for null before comparing cityId,
     * identityCheckFlag, settlementYears or vipYears with an int.
     */
    private String businessLicenseUrl;
    private Integer cityId;
    private String cityName;
    private ContactVODTO contactVO;
    private String creditCode;
    private String detailsAddress;
    private EnterpriseBusinessVODTO enterpriseBusinessVO;
    /**
     * The same enterpriseId field appears again in the contact, management, certificate and album
     * classes, and nothing here checks that those copies match this one.
     */
    private String enterpriseId;
    private String enterpriseIntroduction;
    private EnterpriseManagementInfoVODTO enterpriseManagementInfoVO;
    private String enterpriseName;
    /**
     * Held as Integer, while the nested openFlag fields are Boolean. Between two Integer objects,
     * == compares references and is reliable only inside the cached range -128 to 127, so use
     * equals or compare after a null check.
     */
    private Integer hasOpenAlbum;
    private Integer identityCheckFlag;
    /**
     * A single String, not a list, and this class never splits it into separate URLs.
     */
    private String imgUrls;
    private String logoUrl;
    private String mainProductTitle;
    /**
     * Numeric code stored apart from managementModelName. Setting one leaves the other unchanged.
     */
    private Integer managementModel;
    private String managementModelName;
    private Integer settlementYears;
    private Integer vipYears;
    /**
     * The unbounded wildcard leaves the element type open. Readers get elements only as Object,
     * and nothing but null can be added through this reference.
     */
    private List<?> bannerList;
    private List<ClazzCountDataBean> clazzCountData;
    /**
     * Entries built with the two-argument IndustryCountDataDTO constructor carry a null count
     * until setCount is called.
     */
    private List<IndustryCountDataDTO> industryCountData;
    /**
     * Plain name strings, kept apart from industryCountData and not linked to it by index or id.
     */
    private List<String> mainIndustryNameList;
    private List<String> mainProductNameList;
    private List<QualificationVOListDTO> qualificationVOList;
    private List<SceneAlbumInfoVOListDTO> sceneAlbumInfoVOList;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     */
    public List<?> getBannerList() {
        return bannerList;
    }

    /**
     * Accepts a list of any element type, such as a List<String> or a List<Object>, and keeps that
     * exact instance.
     */
    public void setBannerList(List<?> bannerList) {
        this.bannerList = bannerList;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Returns the stored reference, which is null if the setter was never called.
     */
    public List<ClazzCountDataBean> getClazzCountData() {
        return clazzCountData;
    }

    public void setClazzCountData(List<ClazzCountDataBean> clazzCountData) {
        this.clazzCountData = clazzCountData;
    }

    /**
     * Null unless set, so a chain like getContactVO().getTelphone() needs a null check on the
     * first call.
     */
    public ContactVODTO getContactVO() {
        return contactVO;
    }

    public void setContactVO(ContactVODTO contactVO) {
        this.contactVO = contactVO;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }

    public void setDetailsAddress(String detailsAddress) {
        this.detailsAddress = detailsAddress;
    }

    /**
     * Same rule as the other nested objects: null until set, and returned without copying.
     */
    public EnterpriseBusinessVODTO getEnterpriseBusinessVO() {
        return enterpriseBusinessVO;
    }

    public void setEnterpriseBusinessVO(EnterpriseBusinessVODTO enterpriseBusinessVO) {
        this.enterpriseBusinessVO = enterpriseBusinessVO;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseIntroduction() {
        return enterpriseIntroduction;
    }

    public void setEnterpriseIntroduction(String enterpriseIntroduction) {
        this.enterpriseIntroduction = enterpriseIntroduction;
    }

    /**
     * Returns the stored instance, so setters called on the result change this bean's data.
     */
    public EnterpriseManagementInfoVODTO getEnterpriseManagementInfoVO() {
        return enterpriseManagementInfoVO;
    }

    public void setEnterpriseManagementInfoVO(EnterpriseManagementInfoVODTO enterpriseManagementInfoVO) {
        this.enterpriseManagementInfoVO = enterpriseManagementInfoVO;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    /**
     * May return null, so compare with equals or check for null before unboxing.
     */
    public Integer getHasOpenAlbum() {
        return hasOpenAlbum;
    }

    public void setHasOpenAlbum(Integer hasOpenAlbum) {
        this.hasOpenAlbum = hasOpenAlbum;
    }

    public Integer getIdentityCheckFlag() {
        return identityCheckFlag;
    }

    public void setIdentityCheckFlag(Integer identityCheckFlag) {
        this.identityCheckFlag = identityCheckFlag;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    /**
     * The returned list is shared with this object, so adding or removing entries changes it here
     * too.
     */
    public List<IndustryCountDataDTO> getIndustryCountData() {
        return industryCountData;
    }

    public void setIndustryCountData(List<IndustryCountDataDTO> industryCountData) {
        this.industryCountData = industryCountData;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Returns the same list reference that was last passed to the setter.
     */
    public List<String> getMainIndustryNameList() {
        return mainIndustryNameList;
    }

    public void setMainIndustryNameList(List<String> mainIndustryNameList) {
        this.mainIndustryNameList = mainIndustryNameList;
    }

    public List<String> getMainProductNameList() {
        return mainProductNameList;
    }

    public void setMainProductNameList(List<String> mainProductNameList) {
        this.mainProductNameList = mainProductNameList;
    }

    public String getMainProductTitle() {
        return mainProductTitle;
    }

    public void setMainProductTitle(String mainProductTitle) {
        this.mainProductTitle = mainProductTitle;
    }

    /**
     * Returns only the code. The display name is read separately through getManagementModelName.
     */
    public Integer getManagementModel() {
        return managementModel;
    }

    /**
     * Does not update managementModelName. Callers that change the code must set the name too if
     * both are shown.
     */
    public void setManagementModel(Integer managementModel) {
        this.managementModel = managementModel;
    }

    public String getManagementModelName() {
        return managementModelName;
    }

    public void setManagementModelName(String managementModelName) {
        this.managementModelName = managementModelName;
    }

    /**
     * Returns the stored certificate list by reference. It may be null or empty, and callers must
     * handle both.
     */
    public List<QualificationVOListDTO> getQualificationVOList() {
        return qualificationVOList;
    }

    public void setQualificationVOList(List<QualificationVOListDTO> qualificationVOList) {
        this.qualificationVOList = qualificationVOList;
    }

    /**
     * Shared list of album entries. Nothing here orders them or filters them by coverFlag.
     */
    public List<SceneAlbumInfoVOListDTO> getSceneAlbumInfoVOList() {
        return sceneAlbumInfoVOList;
    }

    public void setSceneAlbumInfoVOList(List<SceneAlbumInfoVOListDTO> sceneAlbumInfoVOList) {
        this.sceneAlbumInfoVOList = sceneAlbumInfoVOList;
    }

    /**
     * Null when the year count was never supplied. A caller that formats it must check for null
     * before using arithmetic or string concatenation meant for an int.
     */
    public Integer getSettlementYears() {
        return settlementYears;
    }

    public void setSettlementYears(Integer settlementYears) {
        this.settlementYears = settlementYears;
    }

    /**
     * May be null, like settlementYears. No range is enforced, so 0 or negative values are kept as
     * given.
     */
    public Integer getVipYears() {
        return vipYears;
    }

    public void setVipYears(Integer vipYears) {
        this.vipYears = vipYears;
    }

    /**
     * Contact record reached through contactVO. The class is static, so it can be created with new
     * ShopDetailBean.ContactVODTO() without an outer instance.
     */
    public static class ContactVODTO {

        /**
         * The audit code and its display text are independent fields. Setting auditStatus does not
         * refresh auditStatusShow.
         */
        private Integer auditStatus;
        private String auditStatusShow;
        private String contactsName;
        private String department;
        private String email;
        private String enterpriseId;
        private Integer infoId;
        private String landlinePhone;
        /**
         * Boolean has three states: null, true and false. Boolean.TRUE.equals(openFlag) treats
         * null as false, whereas unboxing null throws.
         */
        private Boolean openFlag;
        private String position;
        private String postalCode;
        private String remark;
        private String reviewRemark;
        /**
         * Stored as an Integer code. This class has no mapping from the code to a label.
         */
        private Integer sex;
        /**
         * Mobile and landline numbers are separate strings, and either, both or neither may be
         * set. No format check is made.
         */
        private String telphone;
        private String webchatCodeUrl;

        public Integer getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(Integer auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditStatusShow() {
            return auditStatusShow;
        }

        public void setAuditStatusShow(String auditStatusShow) {
            this.auditStatusShow = auditStatusShow;
        }

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public Integer getInfoId() {
            return infoId;
        }

        public void setInfoId(Integer infoId) {
            this.infoId = infoId;
        }

        public String getLandlinePhone() {
            return landlinePhone;
        }

        public void setLandlinePhone(String landlinePhone) {
            this.landlinePhone = landlinePhone;
        }

        /**
         * Uses the get prefix because the type is the Boolean wrapper. The JavaBeans is prefix
         * applies only to primitive boolean.
         */
        public Boolean getOpenFlag() {
            return openFlag;
        }

        public void setOpenFlag(Boolean openFlag) {
            this.openFlag = openFlag;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReviewRemark() {
            return reviewRemark;
        }

        public void setReviewRemark(String reviewRemark) {
            this.reviewRemark = reviewRemark;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getWebchatCodeUrl() {
            return webchatCodeUrl;
        }

        public void setWebchatCodeUrl(String webchatCodeUrl) {
            this.webchatCodeUrl = webchatCodeUrl;
        }
    }

    /**
     * Registered business details reached through enterpriseBusinessVO. All dates and periods are
     * kept as raw strings.
     */
    public static class EnterpriseBusinessVODTO {

        private String address;
        /**
         * An Integer, so it holds no fractional part. Its unit is not defined anywhere in this
         * class.
         */
        private Integer dealRegistCapi;
        private String entType;
        private String id;
        private String name;
        private String operName;
        /**
         * Free text that is never parsed, so no check is made that the period is valid or follows
         * startDate.
         */
        private String operatingPeriod;
        private String scope;
        private String startDate;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Integer getDealRegistCapi() {
            return dealRegistCapi;
        }

        public void setDealRegistCapi(Integer dealRegistCapi) {
            this.dealRegistCapi = dealRegistCapi;
        }

        public String getEntType() {
            return entType;
        }

        public void setEntType(String entType) {
            this.entType = entType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOperName() {
            return operName;
        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

        public String getOperatingPeriod() {
            return operatingPeriod;
        }

        public void setOperatingPeriod(String operatingPeriod) {
            this.operatingPeriod = operatingPeriod;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }

    /**
     * Management details reached through enterpriseManagementInfoVO. Several codes here come with
     * a separate display string.
     */
    public static class EnterpriseManagementInfoVODTO {

        /**
         * The revenue code and annualRevenueShow are set separately, and nothing keeps them
         * consistent.
         */
        private Integer annualRevenue;
        private String annualRevenueShow;
        private Integer auditStatus;
        private String auditStatusShow;
        private String brandNames;
        private String businessLocation;
        private String customerGroup;
        /**
         * The numeric and display forms of the employee count are independent, so either may be
         * null while the other is set.
         */
        private Integer employeesNumber;
        private String employeesNumberShow;
        private String enterpriseId;
        private Integer infoId;
        /**
         * Device name, count and unit are three separate fields. Nothing combines them or requires
         * the count to be set when a unit is.
         */
        private String mainDevice;
        private Integer mainDeviceCount;
        private String mainDeviceUnit;
        private String mainMarket;
        /**
         * Boolean wrapper, so null means the value was not supplied, which differs from false.
         */
        private Boolean oemProcess;
        private Integer plantArea;
        private String productQualityCertification;
        private String remark;
        private String reviewRemark;
        /**
         * A service code stored apart from serviceTypeShow. Updating one leaves the other stale.
         */
        private Integer serviceType;
        private String serviceTypeShow;
        private String title;

        public Integer getAnnualRevenue() {
            return annualRevenue;
        }

        public void setAnnualRevenue(Integer annualRevenue) {
            this.annualRevenue = annualRevenue;
        }

        public String getAnnualRevenueShow() {
            return annualRevenueShow;
        }

        public void setAnnualRevenueShow(String annualRevenueShow) {
            this.annualRevenueShow = annualRevenueShow;
        }

        public Integer getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(Integer auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditStatusShow() {
            return auditStatusShow;
        }

        public void setAuditStatusShow(String auditStatusShow) {
            this.auditStatusShow = auditStatusShow;
        }

        public String getBrandNames() {
            return brandNames;
        }

        public void setBrandNames(String brandNames) {
            this.brandNames = brandNames;
        }

        public String getBusinessLocation() {
            return businessLocation;
        }

        public void setBusinessLocation(String businessLocation) {
            this.businessLocation = businessLocation;
        }

        public String getCustomerGroup() {
            return customerGroup;
        }

        public void setCustomerGroup(String customerGroup) {
            this.customerGroup = customerGroup;
        }

        public Integer getEmployeesNumber() {
            return employeesNumber;
        }

        public void setEmployeesNumber(Integer employeesNumber) {
            this.employeesNumber = employeesNumber;
        }

        public String getEmployeesNumberShow() {
            return employeesNumberShow;
        }

        public void setEmployeesNumberShow(String employeesNumberShow) {
            this.employeesNumberShow = employeesNumberShow;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public Integer getInfoId() {
            return infoId;
        }

        public void setInfoId(Integer infoId) {
            this.infoId = infoId;
        }

        public String getMainDevice() {
            return mainDevice;
        }

        public void setMainDevice(String mainDevice) {
            this.mainDevice = mainDevice;
        }

        public Integer getMainDeviceCount() {
            return mainDeviceCount;
        }

        public void setMainDeviceCount(Integer mainDeviceCount) {
            this.mainDeviceCount = mainDeviceCount;
        }

        public String getMainDeviceUnit() {
            return mainDeviceUnit;
        }

        public void setMainDeviceUnit(String mainDeviceUnit) {
            this.mainDeviceUnit = mainDeviceUnit;
        }

        public String getMainMarket() {
            return mainMarket;
        }

        public void setMainMarket(String mainMarket) {
            this.mainMarket = mainMarket;
        }

        public Boolean getOemProcess() {
            return oemProcess;
        }

        public void setOemProcess(Boolean oemProcess) {
            this.oemProcess = oemProcess;
        }

        public Integer getPlantArea() {
            return plantArea;
        }

        public void setPlantArea(Integer plantArea) {
            this.plantArea = plantArea;
        }

        public String getProductQualityCertification() {
            return productQualityCertification;
        }

        public void setProductQualityCertification(String productQualityCertification) {
            this.productQualityCertification = productQualityCertification;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReviewRemark() {
            return reviewRemark;
        }

        public void setReviewRemark(String reviewRemark) {
            this.reviewRemark = reviewRemark;
        }

        public Integer getServiceType() {
            return serviceType;
        }

        public void setServiceType(Integer serviceType) {
            this.serviceType = serviceType;
        }

        public String getServiceTypeShow() {
            return serviceTypeShow;
        }

        public void setServiceTypeShow(String serviceTypeShow) {
            this.serviceTypeShow = serviceTypeShow;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Per-industry entry. Declaring this constructor removes Java's implicit no-argument one, so
     * new IndustryCountDataDTO() does not compile.
     */
    public static class IndustryCountDataDTO {

        private Integer count;
        private Integer industryId;
        private String name;

        /**
         * Sets only industryId and name. For example, new IndustryCountDataDTO(5, "A") has a null
         * count until setCount is called.
         */
        public IndustryCountDataDTO(Integer industryId, String name) {
            this.industryId = industryId;
            this.name = name;
        }

        /**
         * Null until setCount runs, so totals summed over the list need a null check on each
         * entry.
         */
        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getIndustryId() {
            return industryId;
        }

        public void setIndustryId(Integer industryId) {
            this.industryId = industryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Certificate record held in qualificationVOList. Dates are strings and status is a bare
     * Integer code.
     */
    public static class QualificationVOListDTO {

        private Integer certificateId;
        private String certificateIssuance;
        private String certificateName;
        private String certificateNumber;
        private String certificateUrl;
        /**
         * The start and end dates are plain strings that are never parsed or compared, so an end
         * before the start goes through unchanged.
         */
        private String effectiveDate;
        private String endDate;
        private String enterpriseId;
        private Integer infoId;
        /**
         * Null, true or false. Use Boolean.TRUE.equals to treat null as false.
         */
        private Boolean openFlag;
        private String reviewRemark;
        private Integer status;

        public Integer getCertificateId() {
            return certificateId;
        }

        public void setCertificateId(Integer certificateId) {
            this.certificateId = certificateId;
        }

        public String getCertificateIssuance() {
            return certificateIssuance;
        }

        public void setCertificateIssuance(String certificateIssuance) {
            this.certificateIssuance = certificateIssuance;
        }

        public String getCertificateName() {
            return certificateName;
        }

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        public String getCertificateNumber() {
            return certificateNumber;
        }

        public void setCertificateNumber(String certificateNumber) {
            this.certificateNumber = certificateNumber;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public Integer getInfoId() {
            return infoId;
        }

        public void setInfoId(Integer infoId) {
            this.infoId = infoId;
        }

        public Boolean getOpenFlag() {
            return openFlag;
        }

        public void setOpenFlag(Boolean openFlag) {
            this.openFlag = openFlag;
        }

        public String getReviewRemark() {
            return reviewRemark;
        }

        public void setReviewRemark(String reviewRemark) {
            this.reviewRemark = reviewRemark;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }

    public static class SceneAlbumInfoVOListDTO {

        private String addTime;
        private Integer albumId;
        private Integer catalogId;
        private String catalogName;
        /**
         * The collect and cover flags are independent, and nothing stops several entries in one
         * list from all having coverFlag true.
         */
        private Boolean collectFlag;
        private Boolean coverFlag;
        private String enterpriseId;
        /**
         * Width and height may be null or 0. For width 800 and height 0, the int division 800 / 0
         * throws ArithmeticException, so guard both before computing an aspect ratio.
         */
        private Integer imgHeight;
        private String imgUrl;
        private Integer imgWidth;
        private String name;
        /**
         * The thumbnail URLs have no link to imgUrl or to each other, so any of them may be null
         * while the others are set.
         */
        private String thumbnailUrlBig;
        private String thumbnailUrlMiddle;
        private String thumbnailUrlSmall;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public Integer getAlbumId() {
            return albumId;
        }

        public void setAlbumId(Integer albumId) {
            this.albumId = albumId;
        }

        public Integer getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(Integer catalogId) {
            this.catalogId = catalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public Boolean getCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(Boolean collectFlag) {
            this.collectFlag = collectFlag;
        }

        public Boolean getCoverFlag() {
            return coverFlag;
        }

        public void setCoverFlag(Boolean coverFlag) {
            this.coverFlag = coverFlag;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        /**
         * Returns the Integer as stored, possibly null, and never derives it from the image.
         */
        public Integer getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(Integer imgHeight) {
            this.imgHeight = imgHeight;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Integer getImgWidth() {
            return imgWidth;
        }

        public void setImgWidth(Integer imgWidth) {
            this.imgWidth = imgWidth;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumbnailUrlBig() {
            return thumbnailUrlBig;
        }

        public void setThumbnailUrlBig(String thumbnailUrlBig) {
            this.thumbnailUrlBig = thumbnailUrlBig;
        }

        public String getThumbnailUrlMiddle() {
            return thumbnailUrlMiddle;
        }

        public void setThumbnailUrlMiddle(String thumbnailUrlMiddle) {
            this.thumbnailUrlMiddle = thumbnailUrlMiddle;
        }

        public String getThumbnailUrlSmall() {
            return thumbnailUrlSmall;
        }

        /**
         * Stores the string as given, with no trimming or URL check, like every other setter here.
         */
        public void setThumbnailUrlSmall(String thumbnailUrlSmall) {
            this.thumbnailUrlSmall = thumbnailUrlSmall;
        }
    }
}
