/*
 * Groups six display values for one card and fixes all of them in the constructor, with setters to
 * change them later. The values are two ints for the top background and image, a title, an
 * original price, a price and a title text colour.
 */
package cn.jalmerel.bidding.bean.user;

public class PrivilegesBean {
    private int topMainBg;
    private int topMainImage;
    private String title;
    /**
     * No rule ties price to orignalPrice, so either can be larger.
     */
    private int orignalPrice;
    private int price;
    private int titleTextColor;

    /**
     * Four of the six parameters are ints, so passing them in the wrong order still compiles. The
     * order is topMainBg, topMainImage, title, orignalPrice, price, titleTextColor.
     */
    public PrivilegesBean(int topMainBg, int topMainImage, String title, int orignalPrice, int price, int titleTextColor) {
        this.topMainBg = topMainBg;
        this.topMainImage = topMainImage;
        this.title = title;
        this.orignalPrice = orignalPrice;
        this.price = price;
        this.titleTextColor = titleTextColor;
    }

    public int getOrignalPrice() {
        return orignalPrice;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getTopMainBg() {
        return topMainBg;
    }

    public int getTopMainImage() {
        return topMainImage;
    }

    public void setOrignalPrice(int orignalPrice) {
        this.orignalPrice = orignalPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTopMainBg(int topMainBg) {
        this.topMainBg = topMainBg;
    }

    public void setTopMainImage(int topMainImage) {
        this.topMainImage = topMainImage;
    }
}
