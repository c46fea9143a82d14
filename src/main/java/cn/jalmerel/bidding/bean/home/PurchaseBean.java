/*
 * Holds one purchase listing and lets it pass between Android components as a Parcelable. The
 * Parcel constructor, reached through CREATOR, reads fields back in exactly the order
 * writeToParcel writes them, ending with the image list. A Parcel carries no field names, so both
 * sequences must change together or every later field is read from the wrong slot. Getters and
 * setters do no checks.
 */
package cn.jalmerel.bidding.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PurchaseBean implements Parcelable {
    private String contactsPerson;
    private String contactsTell;    // 联系电话
    private String productDetail;
    private String productName;
    private int publishType;
    private String purchaseEndDate;
    private int purchaseId;
    private int cityId;
    private String cityName;
    private String purchaseNum;
    private int purchaseTermType;
    private String remarks;
    private String bidId;
    /**
     * Parcelled with writeTypedList and createTypedArrayList using ImgListDTO.CREATOR, so
     * ImgListDTO must be Parcelable with a public CREATOR of its own.
     */
    private List<ImgListDTO> imgList;  //图片列表

    /**
     * Each read takes the next value from the parcel, so the order here mirrors writeToParcel step
     * by step. For example, a String written and read as an int would shift every field after it.
     */
    public PurchaseBean(Parcel in) {
        contactsPerson = in.readString();
        contactsTell = in.readString();
        productDetail = in.readString();
        productName = in.readString();
        publishType = in.readInt();
        purchaseEndDate = in.readString();
        purchaseId = in.readInt();
        cityId = in.readInt();
        cityName = in.readString();
        purchaseNum = in.readString();
        purchaseTermType = in.readInt();
        remarks = in.readString();
        bidId = in.readString();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        imgList = in.createTypedArrayList(ImgListDTO.CREATOR);
    }
    /**
     * Android finds this field by name when rebuilding the object, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<PurchaseBean> CREATOR = new Creator<PurchaseBean>() {
        @Override
        public PurchaseBean createFromParcel(Parcel in) {
            return new PurchaseBean(in);
        }

        @Override
        public PurchaseBean[] newArray(int size) {
            return new PurchaseBean[size];
        }
    };

    public String getBidId() {
        return bidId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContactsPerson() {
        return contactsPerson;
    }

    public String getContactsTell() {
        return contactsTell;
    }

    /**
     * Returns the stored list itself, possibly null.
     */
    public List<ImgListDTO> getImgList() {
        return imgList;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public String getProductName() {
        return productName;
    }

    public int getPublishType() {
        return publishType;
    }

    public String getPurchaseEndDate() {
        return purchaseEndDate;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public String getPurchaseNum() {
        return purchaseNum;
    }

    public int getPurchaseTermType() {
        return purchaseTermType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactsPerson(String contactsPerson) {
        this.contactsPerson = contactsPerson;
    }

    public void setContactsTell(String contactsTell) {
        this.contactsTell = contactsTell;
    }

    public void setImgList(List<ImgListDTO> imgList) {
        this.imgList = imgList;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setPurchaseEndDate(String purchaseEndDate) {
        this.purchaseEndDate = purchaseEndDate;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public void setPurchaseTermType(int purchaseTermType) {
        this.purchaseTermType = purchaseTermType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public int describeContents() {
        // 0 tells the platform that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null String is written and read back as null, while ints have no null and always carry
        // a value. Adding a field between purchaseId and cityId here without the same change in
        // the constructor would make the constructor read the new value into cityId.
        dest.writeString(contactsPerson);
        dest.writeString(contactsTell);
        dest.writeString(productDetail);
        dest.writeString(productName);
        dest.writeInt(publishType);
        dest.writeString(purchaseEndDate);
        dest.writeInt(purchaseId);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeString(purchaseNum);
        dest.writeInt(purchaseTermType);
        dest.writeString(remarks);
        dest.writeString(bidId);
        dest.writeTypedList(imgList);
    }
}
