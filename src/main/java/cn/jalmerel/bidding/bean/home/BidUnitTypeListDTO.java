package cn.jalmerel.bidding.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bid unit type of a company (tenderer, winner, agency...): a display name and its numeric
 * type code. Parcelable because CompanyDetailsBean writes the list into its Parcel.
 */
public class BidUnitTypeListDTO implements Parcelable {
    private String name;
    private int type;

    public BidUnitTypeListDTO() {
    }

    protected BidUnitTypeListDTO(Parcel in) {
        name = in.readString();
        type = in.readInt();
    }

    public static final Creator<BidUnitTypeListDTO> CREATOR = new Creator<BidUnitTypeListDTO>() {
        @Override
        public BidUnitTypeListDTO createFromParcel(Parcel in) {
            return new BidUnitTypeListDTO(in);
        }

        @Override
        public BidUnitTypeListDTO[] newArray(int size) {
            return new BidUnitTypeListDTO[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
    }
}
