/*
 * Wraps the detail of one dynamic article: a nested JsonContentBean holding the article fields,
 * plus login state, message text, message box text and a response time. The outer class only
 * stores and returns the nested bean, so all article data is reached through getJsonContent() and
 * then that bean's getters. Many nested fields are typed Object, which leaves their runtime type
 * to whatever value was passed to the setter.
 */
package cn.jalmerel.bidding.bean.home;

public class BidDynamicDetailRoot {

    /**
     * Null until setJsonContent runs, so callers should check it before reading any article field.
     */
    private JsonContentBean JsonContent;
    private int LoginState;
    private String msg;
    private String msgBox;
    /**
     * Held as a long, so it can carry values beyond the int range that the roots storing
     * responseTime as int can hold.
     */
    private long responseTime;

    public JsonContentBean getJsonContent() {
        return JsonContent;
    }

    public int getLoginState() {
        return LoginState;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgBox() {
        return msgBox;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setJsonContent(JsonContentBean JsonContent) {
        this.JsonContent = JsonContent;
    }

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Static nested class, so it can be created without an outer instance; it overlaps with
     * BidDynamicDetailContent but adds content, edit and flag fields and types several of them as
     * Object.
     */
    public static class JsonContentBean {

        /**
         * addtime and addtimeStr are separate Strings stored independently; nothing here derives
         * one from the other, so they can disagree.
         */
        private String addtime;
        private String addtimeStr;
        /**
         * Object-typed fields accept any value; a caller must test with instanceof before casting,
         * and a wrong cast throws ClassCastException where the cast is made, not in this class.
         */
        private Object adduserid;
        private String author;
        private Object bidarticlefromid;
        /**
         * bidarticleid and click are int and read 0 when unset, while bidindustryclassid is Object
         * and reads null when unset.
         */
        private int bidarticleid;
        private Object bidindustryclassid;
        private int click;
        /**
         * content is a plain String stored as given, with no length or format check.
         */
        private String content;
        private String contentshowUrl;
        private Object daodu;
        private Object edittime;
        private Object edituserid;
        private String fromimage;
        private String fromtitle;
        private String imgurl;
        /**
         * The is-prefixed flags are Object, not boolean, so each may hold a Boolean, a Number, a
         * String or null, and every reader has to decide how to interpret it.
         */
        private Object isdelete;
        private Object ishot;
        private Object islock;
        private Object isred;
        private Object istop;
        /**
         * keyword is Object here while BidDynamicDetailContent stores Keyword as a String, so
         * copying a value between the two needs a conversion.
         */
        private Object keyword;
        private Object sortid;
        private String title;
        private String zhaiyao;

        public String getAddtime() {
            return addtime;
        }

        public String getAddtimeStr() {
            return addtimeStr;
        }

        public Object getAdduserid() {
            return adduserid;
        }

        public String getAuthor() {
            return author;
        }

        public Object getBidarticlefromid() {
            return bidarticlefromid;
        }

        public int getBidarticleid() {
            return bidarticleid;
        }

        public Object getBidindustryclassid() {
            return bidindustryclassid;
        }

        public int getClick() {
            return click;
        }

        public String getContent() {
            return content;
        }

        public String getContentshowUrl() {
            return contentshowUrl;
        }

        public Object getDaodu() {
            return daodu;
        }

        public Object getEdittime() {
            return edittime;
        }

        public Object getEdituserid() {
            return edituserid;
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

        public Object getIsdelete() {
            return isdelete;
        }

        public Object getIshot() {
            return ishot;
        }

        public Object getIslock() {
            return islock;
        }

        public Object getIsred() {
            return isred;
        }

        public Object getIstop() {
            return istop;
        }

        public Object getKeyword() {
            return keyword;
        }

        public Object getSortid() {
            return sortid;
        }

        public String getTitle() {
            return title;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAddtimeStr(String addtimeStr) {
            this.addtimeStr = addtimeStr;
        }

        public void setAdduserid(Object adduserid) {
            this.adduserid = adduserid;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBidarticlefromid(Object bidarticlefromid) {
            this.bidarticlefromid = bidarticlefromid;
        }

        public void setBidarticleid(int bidarticleid) {
            this.bidarticleid = bidarticleid;
        }

        public void setBidindustryclassid(Object bidindustryclassid) {
            this.bidindustryclassid = bidindustryclassid;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentshowUrl(String contentshowUrl) {
            this.contentshowUrl = contentshowUrl;
        }

        public void setDaodu(Object daodu) {
            this.daodu = daodu;
        }

        public void setEdittime(Object edittime) {
            this.edittime = edittime;
        }

        public void setEdituserid(Object edituserid) {
            this.edituserid = edituserid;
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

        public void setIsdelete(Object isdelete) {
            this.isdelete = isdelete;
        }

        public void setIshot(Object ishot) {
            this.ishot = ishot;
        }

        public void setIslock(Object islock) {
            this.islock = islock;
        }

        public void setIsred(Object isred) {
            this.isred = isred;
        }

        public void setIstop(Object istop) {
            this.istop = istop;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public void setSortid(Object sortid) {
            this.sortid = sortid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setZhaiyao(String zhaiyao) {
            this.zhaiyao = zhaiyao;
        }
    }
}
