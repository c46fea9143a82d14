/*
 * Holds a home-screen category entry: an id, an image resource id, a name and a description,
 * reachable through plain getters and setters.
 */
package cn.jalmerel.bidding.bean.home;

public class Category {
    private int categoryId;
    private int imageResourceId;
    private String name;
    private String des;

    /**
     * categoryId stays 0 in this form unless setCategoryId is called later.
     */
    public Category(int imageResourceId, String name, String des) {
        this.imageResourceId = imageResourceId;
        this.name = name;
        this.des = des;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getDes() {
        return des;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getName() {
        return name;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets only id and name; imageResourceId stays 0 and des stays null.
     */
    public Category(int categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

    /**
     * des stays null here; with no no-argument constructor, every instance starts from one of
     * these three forms.
     */
    public Category(int categoryId, int imageResourceId, String name) {
        this.categoryId = categoryId;
        this.imageResourceId = imageResourceId;
        this.name = name;
    }
}
