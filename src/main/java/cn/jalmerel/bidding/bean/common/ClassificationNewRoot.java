/*
 * Holds one response whose nested JsonContentDTO carries five option lists: search time types,
 * industries, bidding processes, project phases and proposed-info time types. The outer object
 * adds a last-time value, a login flag, a message code and text, and a response time. Every field
 * is set and read through plain accessors with no checks and no derived values.
 */
package cn.jalmerel.bidding.bean.common;

import cn.jalmerel.bidding.bean.subscribe.IndustryPageContent;

import java.util.List;

public class ClassificationNewRoot {

    /**
     * A long, unlike responseTime below, which is an int and cannot exceed 2147483647.
     */
    private long lastTime;
    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;
    /**
     * Null until setJsonContent is called, so callers must check it before reading any of the
     * lists.
     */
    private JsonContentDTO JsonContent;

    public JsonContentDTO getJsonContent() {
        return JsonContent;
    }

    public long getLastTime() {
        return lastTime;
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

    public int getResponseTime() {
        return responseTime;
    }

    public void setJsonContent(JsonContentDTO JsonContent) {
        this.JsonContent = JsonContent;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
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

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public static class JsonContentDTO {
        /**
         * Each list setter below keeps the caller's reference rather than a copy, and each getter
         * returns that same reference, so edits made through either side are shared. An unset list
         * reads as null, which is distinct from an empty list.
         */
        private List<BidQueryTimeTypeListBean> bidSearchTimeList;
        /**
         * Reuses IndustryPageContent from the subscribe package instead of a type declared in this
         * package.
         */
        private List<IndustryPageContent> bidindustryList;
        private List<BidprocessListBean> bidprocessNewList;
        private List<ProposedPhaseListBean> projectPhaseList;
        private List<ProposedInfoTimeTypeListBean> proposedInfoTimeTypeList;

        public List<BidQueryTimeTypeListBean> getBidSearchTimeList() {
            return bidSearchTimeList;
        }

        public List<IndustryPageContent> getBidindustryList() {
            return bidindustryList;
        }

        public List<BidprocessListBean> getBidprocessNewList() {
            return bidprocessNewList;
        }

        public List<ProposedPhaseListBean> getProjectPhaseList() {
            return projectPhaseList;
        }

        public List<ProposedInfoTimeTypeListBean> getProposedInfoTimeTypeList() {
            return proposedInfoTimeTypeList;
        }

        public void setBidSearchTimeList(List<BidQueryTimeTypeListBean> bidSearchTimeList) {
            this.bidSearchTimeList = bidSearchTimeList;
        }

        public void setBidindustryList(List<IndustryPageContent> bidindustryList) {
            this.bidindustryList = bidindustryList;
        }

        public void setBidprocessNewList(List<BidprocessListBean> bidprocessNewList) {
            this.bidprocessNewList = bidprocessNewList;
        }

        public void setProjectPhaseList(List<ProposedPhaseListBean> projectPhaseList) {
            this.projectPhaseList = projectPhaseList;
        }

        public void setProposedInfoTimeTypeList(List<ProposedInfoTimeTypeListBean> proposedInfoTimeTypeList) {
            this.proposedInfoTimeTypeList = proposedInfoTimeTypeList;
        }
    }
}
