/*
 * A small mutable holder of nine fields, eight Strings and one boolean, read and written through
 * direct accessors. The price and both release times are kept as text, so sorting or arithmetic on
 * them needs parsing by the caller.
 */
package cn.jalmerel.bidding.bean.home;

public class AuctionBean {
    /**
     * The type code and type name are stored separately and never cross-checked, so either can be
     * set without the other.
     */
    private String auctionTypeCode;
    private String auctionTypeName;
    private String cityName;
    private String guid;
    /**
     * A boolean field isRead with accessors isRead() and setRead gives the bean property the name
     * "read", and it is false when unset. AuctionDetailsBean uses a Boolean with getIsRead and
     * setIsRead instead, so the two types expose different property names and defaults.
     */
    private boolean isRead;
    private String releaseTime;
    private String releaseTimeStr;
    private String startPrice;
    private String title;
    public String getAuctionTypeCode() {
        return auctionTypeCode;
    }

    public String getAuctionTypeName() {
        return auctionTypeName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getGuid() {
        return guid;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getReleaseTimeStr() {
        return releaseTimeStr;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAuctionTypeCode(String auctionTypeCode) {
        this.auctionTypeCode = auctionTypeCode;
    }

    public void setAuctionTypeName(String auctionTypeName) {
        this.auctionTypeName = auctionTypeName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setReleaseTimeStr(String releaseTimeStr) {
        this.releaseTimeStr = releaseTimeStr;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
