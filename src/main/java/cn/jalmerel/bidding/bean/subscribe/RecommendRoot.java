/*
 * Holds one page of recommended titles: the envelope fields, the paging fields total, PageCount
 * and curPage, and PageContent as a plain list of strings. Values pass through unchanged, and no
 * method here computes paging.
 */
package cn.jalmerel.bidding.bean.subscribe;

import java.util.List;

public class RecommendRoot {
    /**
     * LoginState : 1
     * msg : 0
     * msgBox : 操作成功
     * responseTime : 0
     * total : 41
     * PageCount : 5
     * otherInfo : null
     * totalStr : 操作成功
     * curPage : 1
     * PageContent : ["信通公司2019年打印机维保项目","2019年标点石至天门浠隆羌镇段中小水电开发投资有限公司","昆明市2019年辖区内水源地水质检测服务采购项目","云南省普通高校招生体育、艺术类专业统一考试","栟茶镇分会场（石林县住房和城乡建设局）2019年省级部门预算单位政府集中采购预算执行调整变更（第二次）","鹤庆县农业农村局鹤庆县三华李自然保护区林木转基因PCR检测项目","昭阳街道西苑社区卫生服务站门禁监控升级项目","个旧市城乡规划编制研究中心2019城镇化和城市管理信息化概算编制项目（PPP项目）","大理至瑞丽铁路扩展工程（施工合同段）","云南省海东互通项目（海东互通）方案设计"]
     */

    private int LoginState;
    private int msg;
    private String msgBox;
    private int responseTime;
    /**
     * total counts all items, PageCount the pages and curPage the page held here. In the sample,
     * 41 items with ten titles on page 1 give PageCount 5, which is 41 divided by 10 rounded up.
     */
    private int total;
    private int PageCount;
    /**
     * Typed as Object because the sample only shows null here, so callers must check the runtime
     * type before using it.
     */
    private Object otherInfo;
    private String totalStr;
    private int curPage;
    /**
     * Entries are bare title strings with no id attached.
     */
    private List<String> PageContent;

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

    public Object getOtherInfo() {
        return otherInfo;
    }

    public List<String> getPageContent() {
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

    public String getTotalStr() {
        return totalStr;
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

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPageContent(List<String> PageContent) {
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

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }
}
