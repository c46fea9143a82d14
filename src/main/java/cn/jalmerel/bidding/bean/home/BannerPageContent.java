/*
 * Describes one banner entry: int id, type, trigger and URL-type codes, plus image, jump target,
 * related id and title strings, with a toString that prints all eight fields.
 */
package cn.jalmerel.bidding.bean.home;

public class BannerPageContent {
    /**
     * The four int fields default to 0 and the four String fields default to null until their
     * setters run.
     */
    private int bannerId;
    private int bannerType;
    private String imgUrl;
    private String jumpUrl;
    private String relateId;
    private String title;
    private int triggerEvent;
    private int urlType;

    public int getBannerId() {
        return bannerId;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getRelateId() {
        return relateId;
    }

    public String getTitle() {
        return title;
    }

    public int getTriggerEvent() {
        return triggerEvent;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTriggerEvent(int triggerEvent) {
        this.triggerEvent = triggerEvent;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    /**
     * Concatenates every field in declaration order and wraps each String in single quotes; for
     * bannerId 3 with nothing else set it yields BannerPageContent{bannerId=3, bannerType=0,
     * imgUrl='null', jumpUrl='null', relateId='null', title='null', triggerEvent=0, urlType=0}.
     */
    @Override
    public String toString() {
        return "BannerPageContent{" +
                "bannerId=" + bannerId +
                ", bannerType=" + bannerType +
                ", imgUrl='" + imgUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", relateId='" + relateId + '\'' +
                ", title='" + title + '\'' +
                ", triggerEvent=" + triggerEvent +
                ", urlType=" + urlType +
                '}';
    }
}
