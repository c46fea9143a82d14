/*
 * Holds one photo catalogue entry as plain fields, with a nested record for its cover image. Every
 * field is a boxed type or a String, so a value missing from the input stays null rather than
 * zero. The outer class and CoverApiAlbumInfoVODTO share no state, and the nested record is
 * reached only through coverApiAlbumInfoVO. Gson SerializedName annotations in the nested class
 * bind three X-suffixed fields to plain names, so the outer and inner catalogId, catalogName and
 * enterpriseId are stored separately.
 */
package cn.jalmerel.bidding.bean.home;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one leaves all ten fields null until
 * setters or reflection fill them.
 */
public class ShopPhotoBean {
    private Integer albumCount;
    /**
     * Boolean rather than boolean: a caller testing it as if (getCanDel()) unboxes it and throws
     * NullPointerException when it is null; openFlag behaves the same way.
     */
    private Boolean canDel;
    private Integer catalogId;
    private String catalogName;
    private Integer catalogType;
    private String cornerMark;
    /**
     * Null when the entry has no cover object, so callers reading imgUrl or the thumbnails through
     * it must check for null first.
     */
    private CoverApiAlbumInfoVODTO coverApiAlbumInfoVO;
    private String enterpriseId;
    private Boolean openFlag;
    /**
     * Stored as given; nothing in this class orders entries by it.
     */
    private Integer sort;

    public Integer getAlbumCount() {
        return albumCount;
    }

    public Boolean getCanDel() {
        return canDel;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public Integer getCatalogType() {
        return catalogType;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public CoverApiAlbumInfoVODTO getCoverApiAlbumInfoVO() {
        return coverApiAlbumInfoVO;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public Boolean getOpenFlag() {
        return openFlag;
    }

    public Integer getSort() {
        return sort;
    }

    public void setAlbumCount(Integer albumCount) {
        this.albumCount = albumCount;
    }

    public void setCanDel(Boolean canDel) {
        this.canDel = canDel;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCatalogType(Integer catalogType) {
        this.catalogType = catalogType;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public void setCoverApiAlbumInfoVO(CoverApiAlbumInfoVODTO coverApiAlbumInfoVO) {
        this.coverApiAlbumInfoVO = coverApiAlbumInfoVO;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setOpenFlag(Boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Cover image record attached to a ShopPhotoBean. Three fields reuse names found on the outer
     * class. In Java they carry an X suffix, while their SerializedName values keep the plain names.
     */
    public static class CoverApiAlbumInfoVODTO {
        /**
         * Kept as a String; nothing here parses it into a date.
         */
        private String addTime;
        private Integer albumId;
        /**
         * The SerializedName value, not the field name, reads "catalogId". Renaming the field leaves that
         * value alone, but editing the value changes the name tied to this field.
         */
        @SerializedName("catalogId")
        private Integer catalogIdX;
        @SerializedName("catalogName")
        private String catalogNameX;
        private Boolean collectFlag;
        private Boolean coverFlag;
        @SerializedName("enterpriseId")
        private String enterpriseIdX;
        /**
         * Width and height are separate nullable Integers, so an aspect ratio needs both non-null
         * and a non-zero height. Integer division also truncates: 800 / 600 gives 1, so cast to
         * float before dividing.
         */
        private Integer imgHeight;
        private String imgUrl;
        private Integer imgWidth;
        private String name;
        /**
         * The three thumbnail URLs are stored apart from imgUrl, and any one of them may be null
         * while the others are set.
         */
        private String thumbnailUrlBig;
        private String thumbnailUrlMiddle;
        private String thumbnailUrlSmall;

        public String getAddTime() {
            return addTime;
        }

        public Integer getAlbumId() {
            return albumId;
        }

        /**
         * Returns the nested record's catalogId value, which is held apart from the outer
         * ShopPhotoBean.getCatalogId even when both come from the same input.
         */
        public Integer getCatalogIdX() {
            return catalogIdX;
        }

        public String getCatalogNameX() {
            return catalogNameX;
        }

        public Boolean getCollectFlag() {
            return collectFlag;
        }

        public Boolean getCoverFlag() {
            return coverFlag;
        }

        public String getEnterpriseIdX() {
            return enterpriseIdX;
        }

        public Integer getImgHeight() {
            return imgHeight;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public Integer getImgWidth() {
            return imgWidth;
        }

        public String getName() {
            return name;
        }

        public String getThumbnailUrlBig() {
            return thumbnailUrlBig;
        }

        public String getThumbnailUrlMiddle() {
            return thumbnailUrlMiddle;
        }

        public String getThumbnailUrlSmall() {
            return thumbnailUrlSmall;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setAlbumId(Integer albumId) {
            this.albumId = albumId;
        }

        public void setCatalogIdX(Integer catalogIdX) {
            this.catalogIdX = catalogIdX;
        }

        public void setCatalogNameX(String catalogNameX) {
            this.catalogNameX = catalogNameX;
        }

        public void setCollectFlag(Boolean collectFlag) {
            this.collectFlag = collectFlag;
        }

        public void setCoverFlag(Boolean coverFlag) {
            this.coverFlag = coverFlag;
        }

        public void setEnterpriseIdX(String enterpriseIdX) {
            this.enterpriseIdX = enterpriseIdX;
        }

        public void setImgHeight(Integer imgHeight) {
            this.imgHeight = imgHeight;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setImgWidth(Integer imgWidth) {
            this.imgWidth = imgWidth;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumbnailUrlBig(String thumbnailUrlBig) {
            this.thumbnailUrlBig = thumbnailUrlBig;
        }

        public void setThumbnailUrlMiddle(String thumbnailUrlMiddle) {
            this.thumbnailUrlMiddle = thumbnailUrlMiddle;
        }

        public void setThumbnailUrlSmall(String thumbnailUrlSmall) {
            this.thumbnailUrlSmall = thumbnailUrlSmall;
        }
    }
}
