/*
 * Wraps a bidding document response: status fields plus a JsonContentDTO that describes the
 * document and holds a list of page snapshots. Data is reached through three plain getters, first
 * getJsonContent(), then getSnapshotList(), then each entry, so any of these links can be null
 * before its setter has run.
 */
package cn.jalmerel.bidding.bean.home;

import java.util.List;

public class BiddingDocumentRoot {

    private String clientIP;
    private JsonContentDTO JsonContent;
    private int LoginState;
    /**
     * msg and responseTime are int here, as in BannerRoot, while AuctionRoot and BidInfoDetailRoot
     * use a String msg and a long responseTime, so these classes cannot share status handling by
     * type.
     */
    private int msg;
    private String msgBox;
    private int responseTime;

    public String getClientIP() {
        return clientIP;
    }

    public JsonContentDTO getJsonContent() {
        return JsonContent;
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

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public void setJsonContent(JsonContentDTO JsonContent) {
        this.JsonContent = JsonContent;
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

    /**
     * Static nested classes, so a JsonContentDTO or a SnapshotListDTO can be built on its own
     * without an outer instance.
     */
    public static class JsonContentDTO {

        private int AttentionState;
        /**
         * docPage is an int kept apart from snapshotList, and nothing here keeps it equal to the
         * number of snapshots: with docPage set to 5 and three snapshots set, both values come
         * back unchanged.
         */
        private int docPage;
        private String docType;
        private String docUrl;
        private String showUrl;
        private List<SnapshotListDTO> snapshotList;
        /**
         * tenderId is an int while BidInfoDetailContent keeps its id as a String, so matching the
         * two needs a conversion.
         */
        private int tenderId;
        private String tenderTitle;

        public int getAttentionState() {
            return AttentionState;
        }

        public int getDocPage() {
            return docPage;
        }

        public String getDocType() {
            return docType;
        }

        public String getDocUrl() {
            return docUrl;
        }

        public String getShowUrl() {
            return showUrl;
        }

        public List<SnapshotListDTO> getSnapshotList() {
            return snapshotList;
        }

        public int getTenderId() {
            return tenderId;
        }

        public String getTenderTitle() {
            return tenderTitle;
        }

        public void setAttentionState(int AttentionState) {
            this.AttentionState = AttentionState;
        }

        public void setDocPage(int docPage) {
            this.docPage = docPage;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public void setDocUrl(String docUrl) {
            this.docUrl = docUrl;
        }

        public void setShowUrl(String showUrl) {
            this.showUrl = showUrl;
        }

        public void setSnapshotList(List<SnapshotListDTO> snapshotList) {
            this.snapshotList = snapshotList;
        }

        public void setTenderId(int tenderId) {
            this.tenderId = tenderId;
        }

        public void setTenderTitle(String tenderTitle) {
            this.tenderTitle = tenderTitle;
        }

        /**
         * Pairs a page number with the URL of that page's snapshot; entries keep the order of the
         * list that holds them, and nothing here sorts them by snapshotPage.
         */
        public static class SnapshotListDTO {

            private int snapshotPage;
            private String snapshotUrl;

            public int getSnapshotPage() {
                return snapshotPage;
            }

            public String getSnapshotUrl() {
                return snapshotUrl;
            }

            public void setSnapshotPage(int snapshotPage) {
                this.snapshotPage = snapshotPage;
            }

            public void setSnapshotUrl(String snapshotUrl) {
                this.snapshotUrl = snapshotUrl;
            }
        }
    }
}
