/*
 * Holds one supply listing with its image list and lets Android move it between components as a
 * Parcelable. writeToParcel writes ten scalar fields and then imgList. CREATOR calls the Parcel
 * constructor, which reads them back in the same order. The no-argument constructor leaves the
 * strings and imgList null and the ints 0, for setters or reflection to fill.
 */
package cn.jalmerel.bidding.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SupplyBean implements Parcelable{

    private String cityIds;
    private String cityNames;
    private String otherExplain;
    private String productName;
    /**
     * A String, so arithmetic needs a parse first; for example, "12.50" must be parsed before it
     * can be added to another price.
     */
    private String productPrice;
    private String productSpecs;
    private int publishType;
    private String remarks;
    private int supplierBaseId;
    private int supplierPublishId;
    /**
     * Written with Parcel.writeList, which handles each element by its runtime type. Each
     * ImgListDTO must therefore be a type Parcel.writeValue accepts, such as Parcelable or
     * Serializable, or writing throws.
     */
    private List<ImgListDTO> imgList;

    public String getCityIds() {
        return cityIds;
    }

    public String getCityNames() {
        return cityNames;
    }

    public List<ImgListDTO> getImgList() {
        return imgList;
    }

    public String getOtherExplain() {
        return otherExplain;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductSpecs() {
        return productSpecs;
    }

    public int getPublishType() {
        return publishType;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSupplierBaseId() {
        return supplierBaseId;
    }

    public static final Creator<SupplyBean> CREATOR = new Creator<SupplyBean>() {
        @Override
        public SupplyBean createFromParcel(Parcel in) {
            return new SupplyBean(in);
        }

        @Override
        public SupplyBean[] newArray(int size) {
            return new SupplyBean[size];
        }
    };

    public int getSupplierPublishId() {
        return supplierPublishId;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public void setCityNames(String cityNames) {
        this.cityNames = cityNames;
    }

    public void setImgList(List<ImgListDTO> imgList) {
        this.imgList = imgList;
    }

    public void setOtherExplain(String otherExplain) {
        this.otherExplain = otherExplain;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductSpecs(String productSpecs) {
        this.productSpecs = productSpecs;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSupplierBaseId(int supplierBaseId) {
        this.supplierBaseId = supplierBaseId;
    }

    public void setSupplierPublishId(int supplierPublishId) {
        this.supplierPublishId = supplierPublishId;
    }

    /**
     * Reads match writeToParcel one for one: six strings, publishType, remarks, then
     * supplierBaseId, supplierPublishId and imgList. Because remarks sits between ints, reordering either
     * side misplaces every later value.
     */
    public SupplyBean(Parcel in) {
        cityIds = in.readString();
        cityNames = in.readString();
        otherExplain = in.readString();
        productName = in.readString();
        productPrice = in.readString();
        productSpecs = in.readString();
        publishType = in.readInt();
        remarks = in.readString();
        supplierBaseId = in.readInt();
        supplierPublishId = in.readInt();
        // readArrayList returns null when a null list was written, and otherwise an ArrayList
        // whose elements are rebuilt using ImgListDTO's class loader. That raw list is assigned
        // unchecked to List<ImgListDTO>.
        imgList = in.readArrayList(ImgListDTO.class.getClassLoader());

    }


    public SupplyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel in, int i) {
        in.writeString(cityIds);
        in.writeString(cityNames);
        in.writeString(otherExplain);
        in.writeString(productName);
        in.writeString(productPrice);
        in.writeString(productSpecs);
        in.writeInt(publishType);
        in.writeString(remarks);
        in.writeInt(supplierBaseId);
        in.writeInt(supplierPublishId);
        in.writeList(imgList);
    }
}
