/*
 * Describes one icon belonging to a popup: its ids, size, URL, path, display position, user
 * condition and sort order. The fields are public and also have getters and setters, so direct
 * writes and setter calls change the same state.
 */
package cn.jalmerel.bidding.bean.common;

public class ImageBean {
    /**
     * Assigns all nine arguments to their fields as given. The five int parameters sit next to
     * each other by position and nothing checks them, so swapping two compiles silently and stores
     * the wrong values.
     */
    public ImageBean(Long id, int popupId, int iconSize, int popupIconId, String iconUrl, String iconPath, int showPosition, String showUserCondition, int sortBy) {
        this.id = id;
        this.popupId = popupId;
        this.iconSize = iconSize;
        this.popupIconId = popupIconId;
        this.iconUrl = iconUrl;
        this.iconPath = iconPath;
        this.showPosition = showPosition;
        this.showUserCondition = showUserCondition;
        this.sortBy = sortBy;
    }

    /**
     * Leaves id and the string fields null and every int field 0, for callers that fill the bean
     * afterwards through setters or direct field access.
     */
    public ImageBean() {
    }

    /**
     * id is a boxed Long, so it can be null, unlike the int fields, and unboxing getId() to a long
     * without a check throws a NullPointerException.
     */
    public Long id;
    public int popupId;
    public int iconSize;
    public int popupIconId;
    public String iconUrl;
    public String iconPath;
    public int showPosition;
    public String showUserCondition;
    public int sortBy;

    public String getIconPath() {
        return iconPath;
    }

    public int getIconSize() {
        return iconSize;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return id;
    }

    public int getPopupIconId() {
        return popupIconId;
    }

    public int getPopupId() {
        return popupId;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public String getShowUserCondition() {
        return showUserCondition;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPopupIconId(int popupIconId) {
        this.popupIconId = popupIconId;
    }

    public void setPopupId(int popupId) {
        this.popupId = popupId;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    public void setShowUserCondition(String showUserCondition) {
        this.showUserCondition = showUserCondition;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }
}
