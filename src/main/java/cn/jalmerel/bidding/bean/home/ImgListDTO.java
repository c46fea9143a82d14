/*
 * Describes one image by id, full URL and thumbnail URL, and lets it travel between Android
 * components as a Parcel. writeToParcel writes the fields, and the Parcel constructor reads them
 * back in the same fixed order. CREATOR is the static hook Android uses to rebuild single
 * instances and arrays of them.
 */
package cn.jalmerel.bidding.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 多图片
 */
public class ImgListDTO implements Parcelable  {

    private int imgId;
    private String imgUrl;
    private String thumbnailUrl;

    /**
     * Reads int, string, string in exactly the order writeToParcel writes them. Reordering either
     * side shifts every value; for example, the stored imgUrl would come back in thumbnailUrl.
     */
    public ImgListDTO(Parcel in) {
        this.imgId = in.readInt();
        this.imgUrl = in.readString();
        this.thumbnailUrl = in.readString();
    }

    public int getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.imgId);
        dest.writeString(this.imgUrl);
        dest.writeString(this.thumbnailUrl);
    }

    public static final Creator<ImgListDTO> CREATOR = new Creator<ImgListDTO>() {
        @Override
        public ImgListDTO createFromParcel(Parcel source) {
            return new ImgListDTO(source);
        }

        @Override
        public ImgListDTO[] newArray(int size) {
            return new ImgListDTO[size];
        }
    };
}
