/*
 * Describes one entry of a paged list by a record id, an integer price, a time string and a
 * project name. It is Parcelable, so it can be passed between Android components; JianceListRoot
 * holds a list of these as its PageContent.
 */
package cn.jalmerel.bidding.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class JianCePageContent implements Parcelable{

    private int WinBidInfoId;
    /**
     * An int, so a price with a fractional part cannot be held here.
     */
    private int BidPrice;
    private String BidTime;
    private String ProjectName;

    public int getBidPrice() {
        return BidPrice;
    }

    public String getBidTime() {
        return BidTime;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public int getWinBidInfoId() {
        return WinBidInfoId;
    }

    public void setBidPrice(int BidPrice) {
        this.BidPrice = BidPrice;
    }

    public void setBidTime(String BidTime) {
        this.BidTime = BidTime;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public void setWinBidInfoId(int WinBidInfoId) {
        this.WinBidInfoId = WinBidInfoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.WinBidInfoId);
        dest.writeInt(this.BidPrice);
        dest.writeString(this.BidTime);
        dest.writeString(this.ProjectName);
    }

    /**
     * Gives an empty instance, with the id and price at 0 and the strings null, to be filled
     * through the setters.
     */
    public JianCePageContent() {
    }

    /**
     * Must read int, int, string, string in the same order that writeToParcel writes WinBidInfoId,
     * BidPrice, BidTime and ProjectName.
     */
    public JianCePageContent(Parcel in) {
        this.WinBidInfoId = in.readInt();
        this.BidPrice = in.readInt();
        this.BidTime = in.readString();
        this.ProjectName = in.readString();
    }

    public static final Creator<JianCePageContent> CREATOR = new Creator<JianCePageContent>() {
        @Override
        public JianCePageContent createFromParcel(Parcel source) {
            return new JianCePageContent(source);
        }

        @Override
        public JianCePageContent[] newArray(int size) {
            return new JianCePageContent[size];
        }
    };
}
