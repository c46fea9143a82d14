/*
 * Models one paged response that carries a list of popups. The outer class holds status and paging
 * values (LoginState, msg, msgBox, total, curPage, PageCount, responseTime), the PageContent list
 * and a list of strings in listDomain. Each PageContentDTO entry describes one popup, with its
 * jump settings grouped in a nested EventParameterMapDTO and its icons in a list of
 * ListPopupIconVODTO entries. Every class here is a plain holder: getters return stored values and
 * references as they are, and setters store them with no checks or conversion.
 */
package cn.jalmerel.bidding.bean.common;

import java.util.List;

public class PopupListRoot {

    /**
     * LoginState, PageCount and PageContent start with a capital letter, unlike the other fields.
     * Their setters take lowercase parameters (loginState, pageCount, pageContent) and assign
     * without this., which works only because the names differ in case. Renaming a parameter to
     * match its field would turn the line into a self-assignment that leaves the field unchanged.
     */
    private int LoginState;
    private int msg;
    /**
     * total, curPage and PageCount are independent ints stored as given. Nothing here ties them to
     * the size of PageContent, so a page holding 10 entries may report any total.
     */
    private int total;
    private String msgBox;
    private int curPage;
    private int PageCount;
    private int responseTime;
    /**
     * Both lists stay null until set. getPageContent and getListDomain hand back the stored list
     * itself, so a caller that changes it changes this object too, and setPageContent keeps the
     * caller's list rather than copying it.
     */
    private List<PageContentDTO> PageContent;
    private List<String> listDomain;

    public int getCurPage() {
        return curPage;
    }

    public List<String> getListDomain() {
        return listDomain;
    }

    public int getLoginState() {
        return LoginState;
    }

    public int getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public List<PageContentDTO> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public int getTotal() {
        return total;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setListDomain(List<String> listDomain) {
        this.listDomain = listDomain;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setPageContent(List<PageContentDTO> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One popup entry. Its time window is held twice: as the text fields startShowTime and
     * endShowTime, and as the long startShowTimeStamp and endShowTimeStamp. The two pairs are
     * stored independently, so setting one never updates the other and they can disagree.
     * deviceType is a String here but an int in ListPopupIconVODTO, so comparing the two needs a
     * conversion.
     */
    public static class PageContentDTO {

        private String deviceType;
        private int environmentType;
        private int intervalDuration;
        private int popupId;
        private String showContent;
        private int showDuration;
        private int showPosition;
        private int showType;
        private String showUserCondition;
        private String startShowTime;
        private String endShowTime;
        private String title;
        private int triggerEvent;
        /**
         * Null until set, as are the icon list and every String field. Code that reads jumpUrl,
         * relateId or urlType through it must check for null first, or the getter call on a
         * missing map throws NullPointerException.
         */
        private EventParameterMapDTO eventParameterMap;
        private long startShowTimeStamp;
        private long endShowTimeStamp;
        private String iconUrl;
        /**
         * getListPopupIconVO returns the stored reference, so changing that list changes this
         * entry. Each element carries its own popupId, stored separately from this entry's popupId
         * and never checked against it.
         */
        private List<ListPopupIconVODTO> listPopupIconVO;

        public String getDeviceType() {
            return deviceType;
        }

        public String getEndShowTime() {
            return endShowTime;
        }

        public long getEndShowTimeStamp() {
            return endShowTimeStamp;
        }

        public int getEnvironmentType() {
            return environmentType;
        }

        public EventParameterMapDTO getEventParameterMap() {
            return eventParameterMap;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getIntervalDuration() {
            return intervalDuration;
        }

        public List<ListPopupIconVODTO> getListPopupIconVO() {
            return listPopupIconVO;
        }

        public int getPopupId() {
            return popupId;
        }

        public String getShowContent() {
            return showContent;
        }

        public int getShowDuration() {
            return showDuration;
        }

        public int getShowPosition() {
            return showPosition;
        }

        public int getShowType() {
            return showType;
        }

        public String getShowUserCondition() {
            return showUserCondition;
        }

        public String getStartShowTime() {
            return startShowTime;
        }

        public long getStartShowTimeStamp() {
            return startShowTimeStamp;
        }

        public String getTitle() {
            return title;
        }

        public int getTriggerEvent() {
            return triggerEvent;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setEndShowTime(String endShowTime) {
            this.endShowTime = endShowTime;
        }

        public void setEndShowTimeStamp(long endShowTimeStamp) {
            this.endShowTimeStamp = endShowTimeStamp;
        }

        public void setEnvironmentType(int environmentType) {
            this.environmentType = environmentType;
        }

        public void setEventParameterMap(EventParameterMapDTO eventParameterMap) {
            this.eventParameterMap = eventParameterMap;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIntervalDuration(int intervalDuration) {
            this.intervalDuration = intervalDuration;
        }

        public void setListPopupIconVO(List<ListPopupIconVODTO> listPopupIconVO) {
            this.listPopupIconVO = listPopupIconVO;
        }

        public void setPopupId(int popupId) {
            this.popupId = popupId;
        }

        public void setShowContent(String showContent) {
            this.showContent = showContent;
        }

        public void setShowDuration(int showDuration) {
            this.showDuration = showDuration;
        }

        public void setShowPosition(int showPosition) {
            this.showPosition = showPosition;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setShowUserCondition(String showUserCondition) {
            this.showUserCondition = showUserCondition;
        }

        public void setStartShowTime(String startShowTime) {
            this.startShowTime = startShowTime;
        }

        public void setStartShowTimeStamp(long startShowTimeStamp) {
            this.startShowTimeStamp = startShowTimeStamp;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTriggerEvent(int triggerEvent) {
            this.triggerEvent = triggerEvent;
        }

        /**
         * Groups the three jump settings of a popup. urlType is an int that reads 0 when unset,
         * while the two Strings read null.
         */
        public static class EventParameterMapDTO {

            private String jumpUrl;
            private String relateId;
            private int urlType;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getRelateId() {
                return relateId;
            }

            public int getUrlType() {
                return urlType;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setRelateId(String relateId) {
                this.relateId = relateId;
            }

            public void setUrlType(int urlType) {
                this.urlType = urlType;
            }
        }

        /**
         * One icon of a popup, identified by popupIconId. Its int fields default to 0 and its two
         * Strings to null when unset. The icon's own iconUrl is kept apart from
         * PageContentDTO.iconUrl, and neither is filled from the other.
         */
        public static class ListPopupIconVODTO {

            private int deviceType;
            private int iconSize;
            private String iconSizeName;
            private String iconUrl;
            private int popupIconId;
            private int popupId;

            public int getDeviceType() {
                return deviceType;
            }

            public int getIconSize() {
                return iconSize;
            }

            public String getIconSizeName() {
                return iconSizeName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getPopupIconId() {
                return popupIconId;
            }

            public int getPopupId() {
                return popupId;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public void setIconSize(int iconSize) {
                this.iconSize = iconSize;
            }

            public void setIconSizeName(String iconSizeName) {
                this.iconSizeName = iconSizeName;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setPopupIconId(int popupIconId) {
                this.popupIconId = popupIconId;
            }

            public void setPopupId(int popupId) {
                this.popupId = popupId;
            }
        }
    }
}
