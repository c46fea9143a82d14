/*
 * Lists the quota limits that one VIP type grants, as one nullable Integer for each counted
 * action, such as keyword subscriptions, exports, detail views, enterprise monitoring and file
 * downloads. It is a plain holder: VipPrivilegeRoot carries a list of these, and nothing here
 * checks or decrements the counts.
 */
package cn.jalmerel.bidding.bean.pay;

/**
 * Carries no annotations, so a mapper that matches by field name needs keys spelled exactly as
 * these camelCase names.
 */
public class VipPrivilegeBean {

    /**
     * Every field is an Integer, so a count the source omits stays null rather than 0. Assigning
     * one to an int unboxes it and throws NullPointerException, so callers should check for null
     * first.
     */
    private Integer vipType;//会员类型
    private Integer subscribeKeywordCount;//订阅关键词数量
    private Integer exportListCount;//导出列表数量
    private Integer exportDetailCount;//导出详情数量
    private Integer bidProjectViewCount;//招标项目详情查看次数
    /**
     * proposeProjectViewCount has no note beside it, but it follows the same nullable Integer
     * pattern as the other counts.
     */
    private Integer proposeProjectViewCount;
    private Integer contactViewCount;//联系方式查看次数
    private Integer transactionViewCount;//成交详情查看次数
    private Integer enterpriseViewCount;//企业详情查看次数
    private Integer enterpriseMonitoringCount;//企业监控数量
    private Integer enterpriseAnalysisViewCount;//企业分析查看次数
    private Integer productAnalysisViewCount;//产品分析查看次数
    private Integer auctionProjectViewCount;//拍卖项目查看次数
    private Integer predictionProjectViewCount;//预测项目查看次数
    private Integer fileDownLoadCount;//文件下载次数

    /**
     * The accessors are ordered alphabetically by field name, not in field order. Each getter
     * returns the stored Integer as it is, and each setter replaces it and accepts null.
     */
    public Integer getAuctionProjectViewCount() {
        return auctionProjectViewCount;
    }

    public void setAuctionProjectViewCount(Integer auctionProjectViewCount) {
        this.auctionProjectViewCount = auctionProjectViewCount;
    }

    public Integer getBidProjectViewCount() {
        return bidProjectViewCount;
    }

    public void setBidProjectViewCount(Integer bidProjectViewCount) {
        this.bidProjectViewCount = bidProjectViewCount;
    }

    public Integer getContactViewCount() {
        return contactViewCount;
    }

    public void setContactViewCount(Integer contactViewCount) {
        this.contactViewCount = contactViewCount;
    }

    public Integer getEnterpriseAnalysisViewCount() {
        return enterpriseAnalysisViewCount;
    }

    public void setEnterpriseAnalysisViewCount(Integer enterpriseAnalysisViewCount) {
        this.enterpriseAnalysisViewCount = enterpriseAnalysisViewCount;
    }

    public Integer getEnterpriseMonitoringCount() {
        return enterpriseMonitoringCount;
    }

    public void setEnterpriseMonitoringCount(Integer enterpriseMonitoringCount) {
        this.enterpriseMonitoringCount = enterpriseMonitoringCount;
    }

    public Integer getEnterpriseViewCount() {
        return enterpriseViewCount;
    }

    public void setEnterpriseViewCount(Integer enterpriseViewCount) {
        this.enterpriseViewCount = enterpriseViewCount;
    }

    public Integer getExportDetailCount() {
        return exportDetailCount;
    }

    public void setExportDetailCount(Integer exportDetailCount) {
        this.exportDetailCount = exportDetailCount;
    }

    public Integer getExportListCount() {
        return exportListCount;
    }

    public void setExportListCount(Integer exportListCount) {
        this.exportListCount = exportListCount;
    }

    /**
     * The field and its accessors spell DownLoad with a capital L, so code that reflects on names
     * or calls these methods must match that spelling exactly.
     */
    public Integer getFileDownLoadCount() {
        return fileDownLoadCount;
    }

    public void setFileDownLoadCount(Integer fileDownLoadCount) {
        this.fileDownLoadCount = fileDownLoadCount;
    }

    public Integer getPredictionProjectViewCount() {
        return predictionProjectViewCount;
    }

    public void setPredictionProjectViewCount(Integer predictionProjectViewCount) {
        this.predictionProjectViewCount = predictionProjectViewCount;
    }

    public Integer getProductAnalysisViewCount() {
        return productAnalysisViewCount;
    }

    public void setProductAnalysisViewCount(Integer productAnalysisViewCount) {
        this.productAnalysisViewCount = productAnalysisViewCount;
    }

    public Integer getProposeProjectViewCount() {
        return proposeProjectViewCount;
    }

    public void setProposeProjectViewCount(Integer proposeProjectViewCount) {
        this.proposeProjectViewCount = proposeProjectViewCount;
    }

    public Integer getSubscribeKeywordCount() {
        return subscribeKeywordCount;
    }

    public void setSubscribeKeywordCount(Integer subscribeKeywordCount) {
        this.subscribeKeywordCount = subscribeKeywordCount;
    }

    public Integer getTransactionViewCount() {
        return transactionViewCount;
    }

    public void setTransactionViewCount(Integer transactionViewCount) {
        this.transactionViewCount = transactionViewCount;
    }

    /**
     * vipType comes back as an Integer. Comparing two of these with == tests object identity, so
     * use equals or intValue for values outside the small cached range.
     */
    public Integer getVipType() {
        return vipType;
    }

    public void setVipType(Integer vipType) {
        this.vipType = vipType;
    }
}
