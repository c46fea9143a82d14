/*
 * Holds one product's detail record as a tree of plain mutable objects: top-level identity, title,
 * unit and text fields, plus static nested classes for the supplier block, import data, attribute
 * lists, album images and price entries. GoodsDetailRoot holds an instance in its jsonContent
 * field, so when Gson fills that root it builds this whole tree too. No field in this file carries
 * @SerializedName, so each JSON key must match a Java field name exactly. Nothing here checks,
 * derives or links values: each setter stores its argument and each getter returns the stored
 * reference, so returned lists are the bean's own objects.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

/**
 * Top level of the detail tree. Its wrapper-typed fields (Integer, Boolean) stay null when the
 * JSON omits them, so a caller that unboxes, e.g. int n = getProductCount(), throws
 * NullPointerException on such a response.
 */
public class GoodDetailBean {

    /**
     * Supplier block of the product; ApiSupplierDtlVODTO nests contact and registration objects in
     * turn, so reaching a contact phone takes three getters, each of which may return null.
     */
    private ApiSupplierDtlVODTO apiSupplierDtlVO;
    /**
     * Gson reads these as int-range whole numbers: a JSON value such as 2.5, or one above
     * 2147483647, makes deserialization fail rather than being rounded or clamped.
     */
    private Integer productCount;
    private Integer deliverGoods;
    private String snapshoot;
    private ImportedAttributeDTO importedAttribute;
    private String sellingPoints;
    /**
     * Typed Boolean, so it carries a JSON true or false, not an amount; numeric unit prices for
     * this record sit per entry in priceEntity, and GoodsBean keeps a separate Double
     * productUnitPrice beside a Boolean of this same name.
     */
    private Boolean productPrice;
    private String productUnit;
    /**
     * One of four independent enterpriseId fields in this tree (here, ApiSupplierDtlVODTO,
     * ContactVODTO and ProductAlbumInfoVOListDTO); nothing in this code keeps them equal, so each
     * must be read from the level that needs it.
     */
    private String enterpriseId;
    private String title;
    private String id;
    /**
     * customAttributeValues and productAttribute use two distinct nested types of the same shape,
     * a name plus a list of string values; they are not assignable to each other, so moving
     * entries between the lists means building new objects.
     */
    private List<CustomAttributeValuesDTO> customAttributeValues;
    /**
     * A JSON array fills an ArrayList of album entries, while an absent key leaves this field null
     * rather than empty, so loops over it need a null check first.
     */
    private List<ProductAlbumInfoVOListDTO> productAlbumInfoVOList;
    private List<ProductAttributeDTO> productAttribute;
    /**
     * Price entries for the product; each PriceEntityDTO carries its own count fields and unit
     * price, and this class does not sort, merge or choose among them.
     */
    private List<PriceEntityDTO> priceEntity;
    private String features;

    public ApiSupplierDtlVODTO getApiSupplierDtlVO() {
        return apiSupplierDtlVO;
    }

    public void setApiSupplierDtlVO(ApiSupplierDtlVODTO apiSupplierDtlVO) {
        this.apiSupplierDtlVO = apiSupplierDtlVO;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public Integer getDeliverGoods() {
        return deliverGoods;
    }

    public void setDeliverGoods(Integer deliverGoods) {
        this.deliverGoods = deliverGoods;
    }

    public String getSnapshoot() {
        return snapshoot;
    }

    public void setSnapshoot(String snapshoot) {
        this.snapshoot = snapshoot;
    }

    public ImportedAttributeDTO getImportedAttribute() {
        return importedAttribute;
    }

    public void setImportedAttribute(ImportedAttributeDTO importedAttribute) {
        this.importedAttribute = importedAttribute;
    }

    public String getSellingPoints() {
        return sellingPoints;
    }

    public void setSellingPoints(String sellingPoints) {
        this.sellingPoints = sellingPoints;
    }

    public Boolean getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Boolean productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CustomAttributeValuesDTO> getCustomAttributeValues() {
        return customAttributeValues;
    }

    public void setCustomAttributeValues(List<CustomAttributeValuesDTO> customAttributeValues) {
        this.customAttributeValues = customAttributeValues;
    }

    public List<ProductAlbumInfoVOListDTO> getProductAlbumInfoVOList() {
        return productAlbumInfoVOList;
    }

    public void setProductAlbumInfoVOList(List<ProductAlbumInfoVOListDTO> productAlbumInfoVOList) {
        this.productAlbumInfoVOList = productAlbumInfoVOList;
    }

    public List<ProductAttributeDTO> getProductAttribute() {
        return productAttribute;
    }

    public void setProductAttribute(List<ProductAttributeDTO> productAttribute) {
        this.productAttribute = productAttribute;
    }

    public List<PriceEntityDTO> getPriceEntity() {
        return priceEntity;
    }

    public void setPriceEntity(List<PriceEntityDTO> priceEntity) {
        this.priceEntity = priceEntity;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    /**
     * Supplier details, filled by Gson through the apiSupplierDtlVO key; its own fields again map
     * by exact Java name, so under default naming a key that differs only in letter case is
     * ignored.
     */
    public static class ApiSupplierDtlVODTO {

        private String logoUrl;
        private ContactVODTO contactVO;
        private EnterpriseBusinessVODTO enterpriseBusinessVO;
        private String enterpriseIntroduction;
        private String cityName;
        /**
         * Declared as Object, so Gson has no target class: by default a JSON object arrives as a
         * map of key to value, an array as a list and a number as a Double, and readers must cast
         * to match.
         */
        private Object enterpriseManagementInfoVO;
        private String businessLicenseUrl;
        private Integer managementModel;
        private String enterpriseName;
        /**
         * Held as one String even though mainProducts and mainIndustries are lists; this class
         * parses nothing out of it.
         */
        private String imgUrls;
        private String detailsAddress;
        private Integer cityId;
        private String mainProductTitle;
        private String creditCode;
        private String enterpriseId;
        /**
         * Elements are plain strings, so a JSON array holding objects in this slot makes Gson fail
         * instead of skipping them.
         */
        private List<String> mainProducts;
        /**
         * Wildcard lists: Gson resolves the element type to Object, so each object in the JSON
         * array becomes a generic map rather than a typed bean, and elements must be cast on read.
         */
        private List<?> sceneAlbumInfoVOList;
        private List<?> qualificationVOList;
        private List<String> mainIndustries;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public ContactVODTO getContactVO() {
            return contactVO;
        }

        public void setContactVO(ContactVODTO contactVO) {
            this.contactVO = contactVO;
        }

        public EnterpriseBusinessVODTO getEnterpriseBusinessVO() {
            return enterpriseBusinessVO;
        }

        public void setEnterpriseBusinessVO(EnterpriseBusinessVODTO enterpriseBusinessVO) {
            this.enterpriseBusinessVO = enterpriseBusinessVO;
        }

        public String getEnterpriseIntroduction() {
            return enterpriseIntroduction;
        }

        public void setEnterpriseIntroduction(String enterpriseIntroduction) {
            this.enterpriseIntroduction = enterpriseIntroduction;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Object getEnterpriseManagementInfoVO() {
            return enterpriseManagementInfoVO;
        }

        public void setEnterpriseManagementInfoVO(Object enterpriseManagementInfoVO) {
            this.enterpriseManagementInfoVO = enterpriseManagementInfoVO;
        }

        public String getBusinessLicenseUrl() {
            return businessLicenseUrl;
        }

        public void setBusinessLicenseUrl(String businessLicenseUrl) {
            this.businessLicenseUrl = businessLicenseUrl;
        }

        public Integer getManagementModel() {
            return managementModel;
        }

        public void setManagementModel(Integer managementModel) {
            this.managementModel = managementModel;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public void setImgUrls(String imgUrls) {
            this.imgUrls = imgUrls;
        }

        public String getDetailsAddress() {
            return detailsAddress;
        }

        public void setDetailsAddress(String detailsAddress) {
            this.detailsAddress = detailsAddress;
        }

        public Integer getCityId() {
            return cityId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getMainProductTitle() {
            return mainProductTitle;
        }

        public void setMainProductTitle(String mainProductTitle) {
            this.mainProductTitle = mainProductTitle;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public List<String> getMainProducts() {
            return mainProducts;
        }

        public void setMainProducts(List<String> mainProducts) {
            this.mainProducts = mainProducts;
        }

        public List<?> getSceneAlbumInfoVOList() {
            return sceneAlbumInfoVOList;
        }

        public void setSceneAlbumInfoVOList(List<?> sceneAlbumInfoVOList) {
            this.sceneAlbumInfoVOList = sceneAlbumInfoVOList;
        }

        public List<?> getQualificationVOList() {
            return qualificationVOList;
        }

        public void setQualificationVOList(List<?> qualificationVOList) {
            this.qualificationVOList = qualificationVOList;
        }

        public List<String> getMainIndustries() {
            return mainIndustries;
        }

        public void setMainIndustries(List<String> mainIndustries) {
            this.mainIndustries = mainIndustries;
        }

        /**
         * Contact entry of the supplier; every field is an independent value read straight from
         * JSON, and the Boolean openFlag and Integer sex stay null when their keys are missing.
         */
        public static class ContactVODTO {

            private String department;
            private Boolean openFlag;
            private String enterpriseId;
            private String auditStatus;
            private String remark;
            private String webchatCodeUrl;
            private String email;
            private Integer sex;
            private String landlinePhone;
            /**
             * The Java spelling is the JSON key, so only a response key spelled telphone fills
             * this field.
             */
            private String telphone;
            private String contactsName;
            private String position;

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public Boolean getOpenFlag() {
                return openFlag;
            }

            public void setOpenFlag(Boolean openFlag) {
                this.openFlag = openFlag;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getWebchatCodeUrl() {
                return webchatCodeUrl;
            }

            public void setWebchatCodeUrl(String webchatCodeUrl) {
                this.webchatCodeUrl = webchatCodeUrl;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public Integer getSex() {
                return sex;
            }

            public void setSex(Integer sex) {
                this.sex = sex;
            }

            public String getLandlinePhone() {
                return landlinePhone;
            }

            public void setLandlinePhone(String landlinePhone) {
                this.landlinePhone = landlinePhone;
            }

            public String getTelphone() {
                return telphone;
            }

            public void setTelphone(String telphone) {
                this.telphone = telphone;
            }

            public String getContactsName() {
                return contactsName;
            }

            public void setContactsName(String contactsName) {
                this.contactsName = contactsName;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }

        /**
         * Registration details of the supplier. Its first accessors appear above the field
         * declarations; neither Java nor Gson depends on declaration order, so fields and
         * accessors can be rearranged without changing mapping.
         */
        public static class EnterpriseBusinessVODTO {
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            private String name;
            private String address;
            /**
             * The numeric and string forms are filled separately; nothing here derives one from
             * the other, so they can disagree, or one can be null while the other is set.
             */
            private Double dealRegistCapi;
            private String dealRegistCapiStr;
            private String entType;
            private String id;
            private String operName;
            private String operatingPeriod;
            private String scope;
            /**
             * Kept as a raw String, like operatingPeriod; no date parsing happens in this class.
             */
            private String startDate;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Double getDealRegistCapi() {
                return dealRegistCapi;
            }

            public void setDealRegistCapi(Double dealRegistCapi) {
                this.dealRegistCapi = dealRegistCapi;
            }

            public String getDealRegistCapiStr() {
                return dealRegistCapiStr;
            }

            public void setDealRegistCapiStr(String dealRegistCapiStr) {
                this.dealRegistCapiStr = dealRegistCapiStr;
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
    }

    /**
     * Import-related values of the product, all held as Strings, including hasCert and
     * deliveryTime, so no boolean or date conversion is applied. As in EnterpriseBusinessVODTO,
     * two accessor pairs precede the field list with no effect on mapping.
     */
    public static class ImportedAttributeDTO {
        public String getInspectionNumber() {
            return inspectionNumber;
        }

        public void setInspectionNumber(String inspectionNumber) {
            this.inspectionNumber = inspectionNumber;
        }

        public String getDeclarationNumber() {
            return declarationNumber;
        }

        public void setDeclarationNumber(String declarationNumber) {
            this.declarationNumber = declarationNumber;
        }

        private String inspectionNumber;
        private String clearance;
        private String declarationNumber;
        private String importCert;
        private String importPort;
        private String deliveryTime;
        private String hasCert;

        public String getClearance() {
            return clearance;
        }

        public void setClearance(String clearance) {
            this.clearance = clearance;
        }

        public String getImportCert() {
            return importCert;
        }

        public void setImportCert(String importCert) {
            this.importCert = importCert;
        }

        public String getImportPort() {
            return importPort;
        }

        public void setImportPort(String importPort) {
            this.importPort = importPort;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getHasCert() {
            return hasCert;
        }

        public void setHasCert(String hasCert) {
            this.hasCert = hasCert;
        }
    }

    /**
     * One name with a list of string values, so a single name can carry several strings;
     * attributeValue is null, not empty, when its key is missing.
     */
    public static class CustomAttributeValuesDTO {

        private String attributeName;
        private List<String> attributeValue;
        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public List<String> getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeValue(List<String> attributeValue) {
            this.attributeValue = attributeValue;
        }

    }

    /**
     * One image entry of the product: the full image URL, three separate thumbnail URLs and
     * Integer pixel sizes. None is derived from another here, so a missing thumbnail is not filled
     * from imgUrl.
     */
    public static class ProductAlbumInfoVOListDTO {

        private Integer imgWidth;
        private String addTime;
        private Integer imgHeight;
        private String thumbnailUrlSmall;
        /**
         * Boolean flags accept JSON true and false (and the strings "true" and "false"); a numeric
         * 0 or 1 makes Gson fail.
         */
        private Boolean collectFlag;
        private Integer albumId;
        private Integer catalogId;
        private Boolean coverFlag;
        private String thumbnailUrlBig;
        private String enterpriseId;
        private String catalogName;
        private String name;
        private String imgUrl;
        private String thumbnailUrlMiddle;

        public Integer getImgWidth() {
            return imgWidth;
        }

        public void setImgWidth(Integer imgWidth) {
            this.imgWidth = imgWidth;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public Integer getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(Integer imgHeight) {
            this.imgHeight = imgHeight;
        }

        public String getThumbnailUrlSmall() {
            return thumbnailUrlSmall;
        }

        public void setThumbnailUrlSmall(String thumbnailUrlSmall) {
            this.thumbnailUrlSmall = thumbnailUrlSmall;
        }

        public Boolean getCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(Boolean collectFlag) {
            this.collectFlag = collectFlag;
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

        public Boolean getCoverFlag() {
            return coverFlag;
        }

        public void setCoverFlag(Boolean coverFlag) {
            this.coverFlag = coverFlag;
        }

        public String getThumbnailUrlBig() {
            return thumbnailUrlBig;
        }

        public void setThumbnailUrlBig(String thumbnailUrlBig) {
            this.thumbnailUrlBig = thumbnailUrlBig;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getThumbnailUrlMiddle() {
            return thumbnailUrlMiddle;
        }

        public void setThumbnailUrlMiddle(String thumbnailUrlMiddle) {
            this.thumbnailUrlMiddle = thumbnailUrlMiddle;
        }
    }

    /**
     * Same shape as CustomAttributeValuesDTO and GoodsBean.ProductAttributeDTO but a distinct
     * type; here too the fields follow the accessors, which does not affect mapping.
     */
    public static class ProductAttributeDTO {
        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public List<String> getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeValue(List<String> attributeValue) {
            this.attributeValue = attributeValue;
        }

        private String attributeName;
        private List<String> attributeValue;

    }

    /**
     * One price entry. productCountRange is kept as a String beside the Integer productCount and
     * productCountMin; this class neither parses the range nor checks it against the counts.
     */
    public static class PriceEntityDTO {

        private String productCountRange;
        /**
         * Separate from the top-level productCount of GoodDetailBean; nothing here sums entry
         * counts into it.
         */
        private Integer productCount;
        private Integer productCountMin;
        /**
         * Stored as a binary Double, so a JSON value such as 0.1 is held approximately, and sums
         * over many entries can pick up small rounding errors.
         */
        private Double productUnitPrice;

        public String getProductCountRange() {
            return productCountRange;
        }

        public void setProductCountRange(String productCountRange) {
            this.productCountRange = productCountRange;
        }

        public Integer getProductCount() {
            return productCount;
        }

        public void setProductCount(Integer productCount) {
            this.productCount = productCount;
        }

        public Integer getProductCountMin() {
            return productCountMin;
        }

        public void setProductCountMin(Integer productCountMin) {
            this.productCountMin = productCountMin;
        }

        public Double getProductUnitPrice() {
            return productUnitPrice;
        }

        public void setProductUnitPrice(Double productUnitPrice) {
            this.productUnitPrice = productUnitPrice;
        }
    }
}
