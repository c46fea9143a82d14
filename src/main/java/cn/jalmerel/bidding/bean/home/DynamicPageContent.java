/*
 * Represents one item of an article feed: ids, title, author, source image and title, two image
 * URLs, a click count, a read flag and three forms of the add time, exposed through plain
 * accessors with no logic.
 */
package cn.jalmerel.bidding.bean.home;

/**
 * 动态
 * @ClassName DynamicPageContent
 */
public class DynamicPageContent {

    /**
     * addtime, addtimeStr and addtimeStr1 are stored independently; none is computed from another,
     * so each must be set on its own.
     */
    private String addtime;
    private String addtimeStr;
    private String addtimeStr1;
    private String author;
    /**
     * bidarticleid is a String, so it must be compared with equals.
     */
    private String bidarticleid;
    /**
     * click is an int and stays 0 when never set.
     */
    private int click;
    private String fromimage;
    private String fromtitle;
    /**
     * imgurl and imgurlnew are separate fields; the class does not choose between them.
     */
    private String imgurl;
    private String imgurlnew;
    /**
     * The field is named isRead and so is its getter, which is legal because fields and methods
     * have separate namespaces; the setter is setRead.
     */
    private boolean isRead;
    private String title;
    private String zhaiyao;

    public String getAddtime() {
        return addtime;
    }

    public String getAddtimeStr() {
        return addtimeStr;
    }

    public String getAddtimeStr1() {
        return addtimeStr1;
    }

    public String getAuthor() {
        return author;
    }

    public String getBidarticleid() {
        return bidarticleid;
    }

    public int getClick() {
        return click;
    }

    public String getFromimage() {
        return fromimage;
    }

    public String getFromtitle() {
        return fromtitle;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getImgurlnew() {
        return imgurlnew;
    }

    public String getTitle() {
        return title;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAddtimeStr(String addtimeStr) {
        this.addtimeStr = addtimeStr;
    }

    public void setAddtimeStr1(String addtimeStr1) {
        this.addtimeStr1 = addtimeStr1;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBidarticleid(String bidarticleid) {
        this.bidarticleid = bidarticleid;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setFromimage(String fromimage) {
        this.fromimage = fromimage;
    }

    public void setFromtitle(String fromtitle) {
        this.fromtitle = fromtitle;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgurlnew(String imgurlnew) {
        this.imgurlnew = imgurlnew;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZhaiyao(String zhaiyao) {
        this.zhaiyao = zhaiyao;
    }
}
