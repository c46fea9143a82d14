/*
 * Bundles the filters of one search (keyword, city, progress, search type, publish-time range,
 * matching mode, direct-procurement flag and industry column) so they can be passed between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order; CREATOR hooks the constructor into the
 * platform's unmarshalling. Any field added or moved must change both methods in step, or later
 * values are read into the wrong fields.
 */
package cn.jalmerel.bidding.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *用于传递数据的类
 */
public class DataInfo implements Parcelable {
    /**
     * The platform looks up this public static field by name to rebuild DataInfo objects, so it
     * must stay named CREATOR.
     */
    public static final Parcelable.Creator<DataInfo> CREATOR = new Creator<DataInfo>() {

        @Override
        public DataInfo[] newArray(int size) {
               // Returns an array of nulls of the requested length for the platform to fill.
               return new DataInfo[size];
           }

        @Override
        public DataInfo createFromParcel(
                Parcel source) {
               // Delegates to the Parcel constructor, which must read values in writeToParcel's
               // order.
               return new DataInfo(source);
           }
    };
    //关键字
    private String keyWord;
    //城市id
    private String cityId;
    //城市名字
    private String cityName;
    //项目进度名字
    private String processName;
    //项目进度id
    private int processId;
    //查询类型
    private String searchType;
    //查询类型名字
    private String searchName;
    //发布时间类型
    private int timeType;
    //发布时间开始时间
    private String pubTime1;
    //发布时间结束时间
    private String pubTime2;
    //发布时间名字
    private String timeName;
    //匹配方式名字
    private String matchingName;
    //匹配方式
    private String matchingType;

    //是否直接采购
    private boolean isDirectProcurement;

    //项目分类
    /** 行业栏目ID */
    public String bidIndustryClassId;
    /** 行业栏目名称 电脑IT*/
    public String industryClassName;

    /**
     * Leaves every String null, processId and timeType 0 and the direct-procurement flag false;
     * writeString accepts these nulls and readString returns them as null.
     */
    public DataInfo() {
    }

    public String getBidIndustryClassId() {
        return bidIndustryClassId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getIndustryClassName() {
        return industryClassName;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getMatchingName() {
        return matchingName;
    }

    public String getMatchingType() {
        return matchingType;
    }

    public int getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public String getPubTime1() {
        return pubTime1;
    }

    public String getPubTime2() {
        return pubTime2;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getTimeName() {
        return timeName;
    }

    public int getTimeType() {
        return timeType;
    }

    public boolean isDirectProcurement() {
        return isDirectProcurement;
    }

    public void setBidIndustryClassId(String bidIndustryClassId) {
        this.bidIndustryClassId = bidIndustryClassId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDirectProcurement(boolean directProcurement) {
        isDirectProcurement = directProcurement;
    }

    public void setIndustryClassName(String industryClassName) {
        this.industryClassName = industryClassName;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setMatchingName(String matchingName) {
        this.matchingName = matchingName;
    }

    public void setMatchingType(String matchingType) {
        this.matchingType = matchingType;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setPubTime1(String pubTime1) {
        this.pubTime1 = pubTime1;
    }

    public void setPubTime2(String pubTime2) {
        this.pubTime2 = pubTime2;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    @Override
    public int describeContents() {
           // Returning 0 declares that the flattened form holds no file descriptors.
           return 0;
       }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 16 values; matchingType goes before matchingName, so the order that counts is
        // this list, not the field declaration order.
        dest.writeString(keyWord);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(processName);
        dest.writeInt(processId);
        dest.writeString(searchType);
        dest.writeString(searchName);
        dest.writeString(matchingType);
        dest.writeString(matchingName);

        dest.writeString(timeName);
        dest.writeString(pubTime1);
        dest.writeString(pubTime2);
        // timeType is written after both time strings, and the constructor must read it at that
        // same position.
        dest.writeInt(timeType);

        // Parcel has no boolean write here, so the flag is encoded as byte 1 for true and 0 for
        // false.
        dest.writeByte((byte) (isDirectProcurement ? 1 : 0));

        dest.writeString(bidIndustryClassId);
        dest.writeString(industryClassName);

    }

    public DataInfo(Parcel source) {
        keyWord = source.readString();
        cityId = source.readString();
        cityName = source.readString();
        processName = source.readString();
        processId = source.readInt();
        searchType = source.readString();
        searchName = source.readString();
        matchingType = source.readString();
        matchingName = source.readString();

        timeName = source.readString();
        pubTime1 = source.readString();
        pubTime2 = source.readString();
        timeType = source.readInt();
        // Any nonzero byte reads back as true, so the 1 written above restores true and a 0
        // restores false.
        isDirectProcurement = source.readByte() != 0;

        // The two industry fields come last; they are public, so code may also set them directly
        // without the setters.
        bidIndustryClassId = source.readString();
        industryClassName = source.readString();
    }
}
