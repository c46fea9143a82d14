package cn.jalmerel.bidding.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product of a company's tender or win ranking: the product name and how many times it
 * occurs. Parcelable because the ranking lists travel inside CompanyDetailsBean and as intent
 * extras ("TenderRankingList", "WinRankingList").
 */
public class BiddingProductBean implements Parcelable {
    private String name;
    private int count;

    public BiddingProductBean() {
    }

    protected BiddingProductBean(Parcel in) {
        name = in.readString();
        count = in.readInt();
    }

    public static final Creator<BiddingProductBean> CREATOR = new Creator<BiddingProductBean>() {
        @Override
        public BiddingProductBean createFromParcel(Parcel in) {
            return new BiddingProductBean(in);
        }

        @Override
        public BiddingProductBean[] newArray(int size) {
            return new BiddingProductBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
    }
}
