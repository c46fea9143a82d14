/*
 * Holds one paged list response: page counters and totals, status integers and a message text, a
 * list of NiJianPageContent records, a list of keyword strings, an untyped extra object and a
 * NiJianOtherContent with two more counts. Accessors store and return values as given, with no
 * checks or copies, so lists are shared with whoever set them. The nested PageContentDTO repeats
 * the record fields of NiJianPageContent, keeps the read flag in a field named read, and has no
 * snapshot field.
 */
package cn.jalmerel.bidding.bean.proposed;

import java.util.List;

public class NiJianRoot {

    private int canGetDataCount;
    private int canGetNextPage;
    private int curPage;
    private int LoginState;
    private int msg;
    private String msgBox;
    /**
     * Typed as Object, so whatever is stored comes back as Object and callers must cast it
     * themselves; otherContent below holds a typed NiJianOtherContent.
     */
    private Object otherInfo;
    private NiJianOtherContent otherContent;
    /**
     * total is an int and totalStr holds a separate text form; nothing here keeps the two in step,
     * so each must be set on its own.
     */
    private int total;
    private String totalStr;
    /**
     * Field names mix cases (PageCount and LoginState beside curPage), but every accessor gives a
     * lower-case property name such as pageCount or loginState, so introspection sees uniform
     * names.
     */
    private int PageCount;
    private int responseTime;
    private int showButtonType;
    /**
     * Both lists stay null until their setters run and are handed back by reference, so callers
     * should check for null before iterating.
     */
    private List<NiJianPageContent> PageContent;
    private List<String> keyWordResults;

    public int getCanGetDataCount() {
        return canGetDataCount;
    }

    public int getCanGetNextPage() {
        return canGetNextPage;
    }

    public int getCurPage() {
        return curPage;
    }

    public List<String> getKeyWordResults() {
        return keyWordResults;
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

    public NiJianOtherContent getOtherContent() {
        return otherContent;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public List<NiJianPageContent> getPageContent() {
        return PageContent;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public int getShowButtonType() {
        return showButtonType;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setCanGetDataCount(int canGetDataCount) {
        this.canGetDataCount = canGetDataCount;
    }

    public void setCanGetNextPage(int canGetNextPage) {
        this.canGetNextPage = canGetNextPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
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

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPageContent(List<NiJianPageContent> pageContent) {
        PageContent = pageContent;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setShowButtonType(int showButtonType) {
        this.showButtonType = showButtonType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    /**
     * Static nested class, so it is built without a NiJianRoot instance; its fields match
     * NiJianPageContent except for the snapshot string.
     */
    public static class PageContentDTO {

        private int attentionState;
        private int browseCount;
        private String browseTime;
        /**
         * browseTimeLong is an int here and publishTimeLong is a long, the same widths as in
         * NiJianPageContent.
         */
        private int browseTimeLong;
        private int cityId;
        private String cityName;
        private String id;
        /**
         * Named read, where NiJianPageContent uses isRead, yet both classes expose the same
         * isRead/setRead pair and so the same read property.
         */
        private boolean read;
        private int projectPhaseId;
        private String projectPhaseName;
        private String publishTime;
        private long publishTimeLong;
        private String title;

        public int getAttentionState() {
            return attentionState;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public String getBrowseTime() {
            return browseTime;
        }

        public int getBrowseTimeLong() {
            return browseTimeLong;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getId() {
            return id;
        }

        public int getProjectPhaseId() {
            return projectPhaseId;
        }

        public String getProjectPhaseName() {
            return projectPhaseName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public long getPublishTimeLong() {
            return publishTimeLong;
        }

        public String getTitle() {
            return title;
        }

        public boolean isRead() {
            return read;
        }

        public void setAttentionState(int attentionState) {
            this.attentionState = attentionState;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public void setBrowseTime(String browseTime) {
            this.browseTime = browseTime;
        }

        public void setBrowseTimeLong(int browseTimeLong) {
            this.browseTimeLong = browseTimeLong;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProjectPhaseId(int projectPhaseId) {
            this.projectPhaseId = projectPhaseId;
        }

        public void setProjectPhaseName(String projectPhaseName) {
            this.projectPhaseName = projectPhaseName;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setPublishTimeLong(long publishTimeLong) {
            this.publishTimeLong = publishTimeLong;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
