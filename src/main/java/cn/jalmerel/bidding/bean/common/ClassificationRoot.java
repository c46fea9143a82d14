/*
 * Holds the classification and option data for bid notices together with the response status
 * around it. The outer class keeps status values (login state, two message texts, a last time and
 * a response time) and one JsonContentBean. That nested bean holds thirty-one lists of option
 * entries, such as time ranges, process trees, industries, amount ranges and transaction types.
 * Values enter through the setters and leave through the getters. No method here filters, sorts,
 * copies or checks anything, so every list a reader gets is the instance that was stored, or null
 * if nothing was stored.
 */
package cn.jalmerel.bidding.bean.common;

import cn.jalmerel.bidding.bean.home.BidProcessTypeBean;
import cn.jalmerel.bidding.bean.home.PurchaseIndustry;
import cn.jalmerel.bidding.bean.subscribe.IndustryPageContent;

import java.util.List;

// 标讯的所有类型和一些业务类型
public class ClassificationRoot {
    /**
     * Null until setJsonContent is called, so a reader must check it before reaching any of the
     * option lists. The capitalised name, like LoginState, is kept as it stands, so anything that
     * maps fields by their exact name depends on this spelling.
     */
    private JsonContentBean JsonContent;
    /**
     * Both lastTime and responseTime are plain longs that default to 0 when never set; this class
     * fixes no unit or clock for them.
     */
    private long lastTime;
    /**
     * Defaults to 0 if never set; this class attaches no meaning to any value.
     */
    private int LoginState;
    /**
     * msg and msgBox are two separate text fields; both stay null until set, and neither setter
     * trims or checks the text.
     */
    private String msg;
    private String msgBox;
    private long responseTime;

    public JsonContentBean getJsonContent() {
        return JsonContent;
    }

    public long getLastTime() {
        return lastTime;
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

    /**
     * Stores the given reference as it is; passing null removes the nested content, and
     * getJsonContent then returns null.
     */
    public void setJsonContent(JsonContentBean jsonContentBean) {
        JsonContent = jsonContentBean;
    }

    public void setLastTime(long time) {
        lastTime = time;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public void setMsg(String message) {
        msg = message;
    }

    public void setMsgBox(String message) {
        msgBox = message;
    }

    public void setResponseTime(long time) {
        responseTime = time;
    }

    /**
     * Static nested, so it can be built without an outer ClassificationRoot. Several lists share
     * one element type: TypeListBean backs most of the simple option lists,
     * BidQueryTimeTypeListBean backs three publication-time lists, BudgetBean backs both amount
     * lists and BidProcessTypeBean backs both process trees. A change to one of those types
     * therefore affects every list that uses it.
     */
    public static class JsonContentBean {
        private List<BidProcessTypeBean> allDataProcessTypeTreeNew;   // 全量标讯查询流程类型新
        private List<AuctionTimeTypeListBean> auctionTimeTypeList;   // 竞价时间
        private List<AuctionTypeListBean> auctionTypeList;  // 拍卖类型
        private List<TypeListBean> bidDeadlineTypeList;   // 投标截止时间
        private List<BidMergeQueryTimeTypeListBean> bidMergeQueryTimeTypeList;
        private List<BidProcessTypeBean> bidProcessTypeTree;   // 流程树
        private List<BidQueryTimeTypeListBean> bidQueryTimeTypeList;   // 标讯发布时间
        private List<BidQueryTimeTypeListBean> bidSearchHistoryTimeList;   // 搜索历史发布时间
        private List<BidQueryTimeTypeListBean> bidSearchTimeList;  // 查询发布时间
        private List<TypeListBean> bidUnitTypeList;  // 查询预算单位类型
        /**
         * One field backs two accessor pairs: getBidindustryList, getBidindustryNewList,
         * setBidindustryList and setBidindustryNewList all read or write this same list, so
         * whichever setter runs last wins.
         */
        private List<IndustryPageContent> bidindustryList;
        /**
         * Likewise shared by getBidprocessList, getBidprocessNewList, setBidprocessList and
         * setBidprocessNewList; there is no separate field for the name without New.
         */
        private List<BidprocessListBean> bidprocessNewList;   // 标讯流程查询流程新
        private List<TypeListBean> contractPeriodTimeTypeList;  // 合同周期
        private List<TypeListBean> entQueryTimeTypeList;
        private List<TypeListBean> followUpStageTypeList;   // 后续阶段查询
        private List<TypeListBean> newProjectPhaseList;
        private List<TypeListBean> predictionTimeList;
        private List<TypeListBean> procurementProcessList;  // 采购方式
        private List<TypeListBean> productClassifyList;  // 查询商品分类
        private List<ProposedPhaseListBean> projectPhaseList; // 拟建项目阶段列表
        private List<ProposedInfoTimeTypeListBean> proposedInfoTimeTypeList;
        /**
         * Industry entries come in two element types here: this list holds PurchaseIndustry while
         * bidindustryList holds IndustryPageContent, so one cannot be assigned to the other
         * without conversion.
         */
        private List<PurchaseIndustry> purchasingIndustryList;
        private List<PurchasingTimeTypeListBean> purchasingTimeTypeList;
        private List<TypeListBean> supplierManagementModelList;
        private List<TypeListBean> tenderEntTypeList;
        private List<TypeListBean> transactionPriceTypeList; // 交易价格
        private List<TransactionTypeListBean> transactionTypeList;   // 交易类型
        private List<TypeListBean> webAppendixList;
        private List<BudgetBean> webBidAmountList; // 投标金额
        private List<BudgetBean> webBudgetAmountList; // 招标预算金额
        private List<TypeListBean> webContactDetailsList;

        /**
         * Every getter in this class returns its field directly, so the caller receives the stored
         * list itself, or null if it was never set. Adding or removing entries on the returned
         * list changes what later readers see.
         */
        public List<BidProcessTypeBean> getAllDataProcessTypeTreeNew() {
            return allDataProcessTypeTreeNew;
        }

        public List<AuctionTimeTypeListBean> getAuctionTimeTypeList() {
            return auctionTimeTypeList;
        }

        public List<AuctionTypeListBean> getAuctionTypeList() {
            return auctionTypeList;
        }

        public List<TypeListBean> getBidDeadlineTypeList() {
            return bidDeadlineTypeList;
        }

        public List<BidMergeQueryTimeTypeListBean> getBidMergeQueryTimeTypeList() {
            return bidMergeQueryTimeTypeList;
        }

        public List<BidProcessTypeBean> getBidProcessTypeTree() {
            return bidProcessTypeTree;
        }

        public List<BidQueryTimeTypeListBean> getBidQueryTimeTypeList() {
            return bidQueryTimeTypeList;
        }

        public List<BidQueryTimeTypeListBean> getBidSearchHistoryTimeList() {
            return bidSearchHistoryTimeList;
        }

        public List<BidQueryTimeTypeListBean> getBidSearchTimeList() {
            return bidSearchTimeList;
        }

        public List<TypeListBean> getBidUnitTypeList() {
            return bidUnitTypeList;
        }

        public List<IndustryPageContent> getBidindustryList() {
            return bidindustryList;
        }

        /**
         * Returns the same field as getBidindustryList; for example, after setBidindustryList(a)
         * this also returns a.
         */
        public List<IndustryPageContent> getBidindustryNewList() {
            return bidindustryList;
        }

        /**
         * Reads bidprocessNewList, the same field as getBidprocessNewList; no list is stored under
         * the shorter name.
         */
        public List<BidprocessListBean> getBidprocessList() {
            return bidprocessNewList;
        }

        public List<BidprocessListBean> getBidprocessNewList() {
            return bidprocessNewList;
        }

        public List<TypeListBean> getContractPeriodTimeTypeList() {
            return contractPeriodTimeTypeList;
        }

        public List<TypeListBean> getEntQueryTimeTypeList() {
            return entQueryTimeTypeList;
        }

        public List<TypeListBean> getFollowUpStageTypeList() {
            return followUpStageTypeList;
        }

        public List<TypeListBean> getNewProjectPhaseList() {
            return newProjectPhaseList;
        }

        public List<TypeListBean> getPredictionTimeList() {
            return predictionTimeList;
        }

        public List<TypeListBean> getProcurementProcessList() {
            return procurementProcessList;
        }

        public List<TypeListBean> getProductClassifyList() {
            return productClassifyList;
        }

        public List<ProposedPhaseListBean> getProjectPhaseList() {
            return projectPhaseList;
        }

        public List<ProposedInfoTimeTypeListBean> getProposedInfoTimeTypeList() {
            return proposedInfoTimeTypeList;
        }

        public List<PurchaseIndustry> getPurchasingIndustryList() {
            return purchasingIndustryList;
        }

        public List<PurchasingTimeTypeListBean> getPurchasingTimeTypeList() {
            return purchasingTimeTypeList;
        }

        public List<TypeListBean> getSupplierManagementModelList() {
            return supplierManagementModelList;
        }

        public List<TypeListBean> getTenderEntTypeList() {
            return tenderEntTypeList;
        }

        public List<TypeListBean> getTransactionPriceTypeList() {
            return transactionPriceTypeList;
        }

        public List<TransactionTypeListBean> getTransactionTypeList() {
            return transactionTypeList;
        }

        public List<TypeListBean> getWebAppendixList() {
            return webAppendixList;
        }

        public List<BudgetBean> getWebBidAmountList() {
            return webBidAmountList;
        }

        public List<BudgetBean> getWebBudgetAmountList() {
            return webBudgetAmountList;
        }

        public List<TypeListBean> getWebContactDetailsList() {
            return webContactDetailsList;
        }

        /**
         * Every setter stores the caller's list without copying or null checks, so the bean and
         * the caller share one list afterwards, and passing null clears the entry.
         */
        public void setAllDataProcessTypeTreeNew(List<BidProcessTypeBean> list) {
            allDataProcessTypeTreeNew = list;
        }

        public void setAuctionTimeTypeList(List<AuctionTimeTypeListBean> list) {
            auctionTimeTypeList = list;
        }

        public void setAuctionTypeList(List<AuctionTypeListBean> list) {
            auctionTypeList = list;
        }

        public void setBidDeadlineTypeList(List<TypeListBean> list) {
            bidDeadlineTypeList = list;
        }

        public void setBidMergeQueryTimeTypeList(List<BidMergeQueryTimeTypeListBean> list) {
            bidMergeQueryTimeTypeList = list;
        }

        public void setBidProcessTypeTree(List<BidProcessTypeBean> list) {
            bidProcessTypeTree = list;
        }

        public void setBidQueryTimeTypeList(List<BidQueryTimeTypeListBean> list) {
            bidQueryTimeTypeList = list;
        }

        public void setBidSearchHistoryTimeList(List<BidQueryTimeTypeListBean> list) {
            bidSearchHistoryTimeList = list;
        }

        public void setBidSearchTimeList(List<BidQueryTimeTypeListBean> list) {
            bidSearchTimeList = list;
        }

        public void setBidUnitTypeList(List<TypeListBean> list) {
            bidUnitTypeList = list;
        }

        public void setBidindustryList(List<IndustryPageContent> list) {
            bidindustryList = list;
        }

        /**
         * Writes bidindustryList, overwriting whatever setBidindustryList stored before; the
         * reverse holds too.
         */
        public void setBidindustryNewList(List<IndustryPageContent> list) {
            bidindustryList = list;
        }

        /**
         * Writes the same field as setBidprocessNewList; calling setBidprocessList(a) and then
         * setBidprocessNewList(b) leaves b in place.
         */
        public void setBidprocessList(List<BidprocessListBean> list) {
            bidprocessNewList = list;
        }

        public void setBidprocessNewList(List<BidprocessListBean> list) {
            bidprocessNewList = list;
        }

        public void setContractPeriodTimeTypeList(List<TypeListBean> list) {
            contractPeriodTimeTypeList = list;
        }

        public void setEntQueryTimeTypeList(List<TypeListBean> list) {
            entQueryTimeTypeList = list;
        }

        public void setFollowUpStageTypeList(List<TypeListBean> list) {
            followUpStageTypeList = list;
        }

        public void setNewProjectPhaseList(List<TypeListBean> list) {
            newProjectPhaseList = list;
        }

        public void setPredictionTimeList(List<TypeListBean> list) {
            predictionTimeList = list;
        }

        public void setProcurementProcessList(List<TypeListBean> list) {
            procurementProcessList = list;
        }

        public void setProductClassifyList(List<TypeListBean> list) {
            productClassifyList = list;
        }

        public void setProjectPhaseList(List<ProposedPhaseListBean> list) {
            projectPhaseList = list;
        }

        public void setProposedInfoTimeTypeList(List<ProposedInfoTimeTypeListBean> list) {
            proposedInfoTimeTypeList = list;
        }

        public void setPurchasingIndustryList(List<PurchaseIndustry> list) {
            purchasingIndustryList = list;
        }

        public void setPurchasingTimeTypeList(List<PurchasingTimeTypeListBean> list) {
            purchasingTimeTypeList = list;
        }

        public void setSupplierManagementModelList(List<TypeListBean> list) {
            supplierManagementModelList = list;
        }

        public void setTenderEntTypeList(List<TypeListBean> list) {
            tenderEntTypeList = list;
        }

        public void setTransactionPriceTypeList(List<TypeListBean> list) {
            transactionPriceTypeList = list;
        }

        public void setTransactionTypeList(List<TransactionTypeListBean> list) {
            transactionTypeList = list;
        }

        public void setWebAppendixList(List<TypeListBean> list) {
            webAppendixList = list;
        }

        /**
         * The bid amount and budget amount lists use the same BudgetBean type but are separate
         * fields, so setting one leaves the other unchanged.
         */
        public void setWebBidAmountList(List<BudgetBean> list) {
            webBidAmountList = list;
        }

        public void setWebBudgetAmountList(List<BudgetBean> list) {
            webBudgetAmountList = list;
        }

        public void setWebContactDetailsList(List<TypeListBean> list) {
            webContactDetailsList = list;
        }
    }
}
