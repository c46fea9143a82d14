/*
 * Describes one image with its URLs, sizes, album and catalog ids and flags, as a mutable bean
 * whose accessors store and return each field unchanged. All numeric and flag fields use wrapper
 * types, so an unset value reads null rather than 0 or false.
 */
package cn.jalmerel.bidding.bean.company;

public class PhotoBean {

    /**
     * addTime is kept as a String with no parsing, so its format is whatever was set.
     */
    private String addTime;
    /**
     * albumId is an Integer rather than an int. Assigning getAlbumId(), or any other Integer
     * getter here, to an int unboxes it and throws NullPointerException when the value is null.
     */
    private Integer albumId;
    private Integer catalogId;
    private String catalogName;
    /**
     * Boolean wrappers give three states: true, false and null. A check such as if
     * (getCoverFlag()) therefore throws NullPointerException when the flag was never set.
     */
    private Boolean collectFlag;
    private Boolean coverFlag;
    /**
     * enterpriseId is a String while albumId and catalogId are Integers, so any comparison must
     * use the matching type.
     */
    private String enterpriseId;
    private Integer imgHeight;
    private String imgUrl;
    private Integer imgWidth;
    private String name;
    /**
     * The three thumbnail URLs and imgUrl are separate Strings. None is built from another, so
     * each must be set on its own.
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

    public void setThumbnailUrlSmall(String thumbnailUrlSmall) {
        this.thumbnailUrlSmall = thumbnailUrlSmall;
    }
}
