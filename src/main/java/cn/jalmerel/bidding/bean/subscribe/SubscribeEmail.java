/*
 * Holds a paged list of email push settings: the envelope fields, the paging counts and
 * PageContent as a list of PageContentDTO. Each entry describes one push address with its hour
 * window, two push codes, an owner id and an enabled flag. Every member only stores or returns its
 * field. msg is an int here; other samples in this package show 0 beside a success text, and this
 * one shows a nonzero value.
 */
package cn.jalmerel.bidding.bean.subscribe;

import java.util.List;

public class SubscribeEmail {
    /**
     * LoginState : 1
     * msg : 212
     * msgBox : 侦测到系统正受到非法攻击，服务器已经中断连接！
     * responseTime : 0
     * total : 1
     * PageCount : 1
     * curPage : 1
     * PageContent : [{"id":"...","pushEmail":"...","startHour":0,"endHour":23,"pushType":1,"pushTimeType":1,"userId":0,"isUse":true}]
     */

    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;
    private int total;
    private int PageCount;
    private int curPage;
    /**
     * Null until set; getPageContent hands back this same list object, so edits made through it
     * show up for every holder of this SubscribeEmail.
     */
    private List<PageContentDTO> PageContent;

    public int getCurPage() {
        return curPage;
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

    public void setLoginState(int LoginState) {
        this.LoginState = LoginState;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setMsgBox(String msgBox) {
        this.msgBox = msgBox;
    }

    public void setPageContent(List<PageContentDTO> PageContent) {
        this.PageContent = PageContent;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One push setting: id and pushEmail are strings, and the rest are ints plus one boolean,
     * matching the sample entry.
     */
    public static class PageContentDTO {
        /**
         * id : ...
         * pushEmail : ...
         * startHour : 0
         * endHour : 23
         * pushType : 1
         * pushTimeType : 1
         * userId : 0
         * isUse : true
         */

        private String id;
        private String pushEmail;
        /**
         * startHour and endHour are whole numbers, running from 0 to 23 in the sample; no code
         * here checks that they lie in a range or that startHour is not after endHour.
         */
        private int startHour;
        private int endHour;
        /**
         * pushType and pushTimeType are int codes with the sample value 1; this class does not
         * define what they mean.
         */
        private int pushType;
        private int pushTimeType;
        private int userId;
        private boolean isUse;

        public int getEndHour() {
            return endHour;
        }

        public String getId() {
            return id;
        }

        public String getPushEmail() {
            return pushEmail;
        }

        public int getPushTimeType() {
            return pushTimeType;
        }

        public int getPushType() {
            return pushType;
        }

        public int getStartHour() {
            return startHour;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * Getter for isUse, named with the usual "is" prefix for a boolean on top of the field's
         * own prefix; setIsUse is its pair.
         */
        public boolean isIsUse() {
            return isUse;
        }

        public void setEndHour(int endHour) {
            this.endHour = endHour;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsUse(boolean isUse) {
            this.isUse = isUse;
        }

        public void setPushEmail(String pushEmail) {
            this.pushEmail = pushEmail;
        }

        public void setPushTimeType(int pushTimeType) {
            this.pushTimeType = pushTimeType;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }

        public void setStartHour(int startHour) {
            this.startHour = startHour;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
