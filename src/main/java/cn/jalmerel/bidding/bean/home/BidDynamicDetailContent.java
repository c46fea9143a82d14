/*
 * Carries one dynamic-article entry: title, author, keyword, image and source fields as strings,
 * plus an article id, an industry class id and a click count as ints. Each value passes unchanged
 * through its getter and setter pair.
 */
package cn.jalmerel.bidding.bean.home;

public class BidDynamicDetailContent {

    /**
     * AddTime is kept as a String, so any date parsing or ordering by time has to happen in the
     * calling code.
     */
    private String AddTime;
    private String Author;
    /**
     * BidArticleId, BidIndustryClassId and Click are primitive int, so an unset value reads as 0
     * and cannot be told apart from a real 0.
     */
    private int BidArticleId;
    private int BidIndustryClassId;
    private int Click;
    /**
     * ContentShowUrl, FromUrl and ImgUrl are plain strings; nothing here checks that they form
     * valid URLs.
     */
    private String ContentShowUrl;
    private String Daodu;
    private String FromImage;
    private String FromTitle;
    private String FromUrl;
    private String ImgUrl;
    private String Keyword;
    private String Title;
    /**
     * Daodu and Zhaiyao are free-text Strings with no length or format limit in this class.
     */
    private String Zhaiyao;

    public String getAddTime() {
        return AddTime;
    }

    public String getAuthor() {
        return Author;
    }

    public int getBidArticleId() {
        return BidArticleId;
    }

    public int getBidIndustryClassId() {
        return BidIndustryClassId;
    }

    public int getClick() {
        return Click;
    }

    public String getContentShowUrl() {
        return ContentShowUrl;
    }

    public String getDaodu() {
        return Daodu;
    }

    public String getFromImage() {
        return FromImage;
    }

    public String getFromTitle() {
        return FromTitle;
    }

    public String getFromUrl() {
        return FromUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getKeyword() {
        return Keyword;
    }

    public String getTitle() {
        return Title;
    }

    public String getZhaiyao() {
        return Zhaiyao;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public void setBidArticleId(int BidArticleId) {
        this.BidArticleId = BidArticleId;
    }

    public void setBidIndustryClassId(int BidIndustryClassId) {
        this.BidIndustryClassId = BidIndustryClassId;
    }

    public void setClick(int Click) {
        this.Click = Click;
    }

    public void setContentShowUrl(String ContentShowUrl) {
        this.ContentShowUrl = ContentShowUrl;
    }

    public void setDaodu(String Daodu) {
        this.Daodu = Daodu;
    }

    public void setFromImage(String FromImage) {
        this.FromImage = FromImage;
    }

    public void setFromTitle(String FromTitle) {
        this.FromTitle = FromTitle;
    }

    public void setFromUrl(String FromUrl) {
        this.FromUrl = FromUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setZhaiyao(String Zhaiyao) {
        this.Zhaiyao = Zhaiyao;
    }

}
