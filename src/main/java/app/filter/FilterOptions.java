/*
 * Builds the option lists for the app's filter menus as ExpandItem entries, mostly from one
 * classification JSON document kept in the SpUtils store under "ClassificationData". The static
 * load methods parse that stored JSON again on every call and map one sub-list to ExpandItems,
 * often with a leading catch-all entry. The shared instance keeps a second set of lists in public
 * fields, filled by applyContent through its setters. refreshData fills these lists from the
 * stored JSON while it is fresh; otherwise it uses the bundled asset and posts a network request,
 * and many setters also post that request when their list arrives empty. VIP privilege counts are
 * read the same way from a separate stored "getVipPrivilegesVOList" document.
 */
package app.filter;

import android.content.Context;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.util.ListUtils;
import app.util.SpUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.AuctionTimeTypeListBean;
import cn.jalmerel.bidding.bean.common.AuctionTypeListBean;
import cn.jalmerel.bidding.bean.common.BidMergeQueryTimeTypeListBean;
import cn.jalmerel.bidding.bean.common.BidQueryTimeTypeListBean;
import cn.jalmerel.bidding.bean.common.BidprocessListBean;
import cn.jalmerel.bidding.bean.common.BudgetBean;
import cn.jalmerel.bidding.bean.common.ClassificationRoot;
import cn.jalmerel.bidding.bean.common.ProposedInfoTimeTypeListBean;
import cn.jalmerel.bidding.bean.common.TransactionTypeListBean;
import cn.jalmerel.bidding.bean.common.TypeListBean;
import cn.jalmerel.bidding.bean.home.BidProcessTypeBean;
import cn.jalmerel.bidding.bean.pay.VipPrivilegeBean;
import cn.jalmerel.bidding.bean.pay.VipPrivilegeRoot;
import cn.jalmerel.bidding.bean.subscribe.IndustryPageContent;

import com.google.gson.Gson;

import com.zhy.http.okhttp.OkHttpUtils;

import expandtab.adapter.ExpandItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds per-instance option lists alongside stateless static helpers; the static loaders never
 * touch the instance fields, while findQueryTimeByName goes through getInstance.
 */
public class FilterOptions {

    /**
     * Created lazily by getInstance; because the field is public, code outside getInstance can
     * read or replace it directly.
     */
    public static FilterOptions instance;

    /**
     * Each list below stays null until its setter receives a non-empty source list, and a later
     * empty or null source leaves the previous list in place rather than clearing it.
     */
    public ArrayList<ExpandItem> industryOptions;
    public ArrayList<ExpandItem> bidProcessOptions;
    /**
     * Raw server beans kept next to bidProcessOptions so findBidProcessByName can return the full
     * bean rather than an ExpandItem; assigned only when setBidProcessOptions gets a non-empty
     * list.
     */
    public List<BidprocessListBean> bidProcessList;
    public ArrayList<ExpandItem> proposedInfoTimeOptions;
    public List<ExpandItem> procurementOptions;
    public List<ExpandItem> supplierOptions;
    public ArrayList<ExpandItem> bidMergeQueryTimeOptions;
    public ArrayList<ExpandItem> bidSearchHistoryTimeOptions;
    public ArrayList<ExpandItem> bidUnitTypeOptions;
    public ArrayList<ExpandItem> transactionPriceOptions;
    public ArrayList<ExpandItem> transactionTypeOptions;
    public ArrayList<ExpandItem> auctionTypeOptions;
    public ArrayList<ExpandItem> auctionTimeOptions;


    /**
     * 按 code / allTitle 在列表中匹配，返回匹配项的显示名称
     */
    public static String matchName (ExpandItem option, List<ExpandItem> list){
        // A null option gives "" at once, so callers can pass an unselected filter without
        // checking it first.
        if(option == null) return "";
        // list must be non-null; items are tried in order and the first one that passes its branch
        // wins, so duplicates later in the list are never reported.
        for(ExpandItem item : list){
            // The branch is picked per item: the pair test runs when the option has a code and the
            // current item has an allTitle. Example: option code "50000", allTitle "200000"
            // matches an item with code "50000" and allTitle "200000"; against an item with code
            // "50000" and no allTitle it falls to the code-only branch and matches on code alone.
            if(!TextUtils.isEmpty(option.getCode()) && !TextUtils.isEmpty(item.getAllTitle())) {//如果有两个Code,就判断2个
                if (option.getCode().equals(item.getCode())
                        && option.getAllTitle().equals(item.getAllTitle())) {
                    return item.getDisplayName();
                }
            }else if(!TextUtils.isEmpty(option.getCode())) {//如果只有1个,就只判断1个
                if(option.getCode().equals(item.getCode())){
                    return item.getDisplayName();
                }
            }else if(!TextUtils.isEmpty(option.getAllTitle())){
                if(option.getAllTitle().equals(item.getAllTitle())){
                    return item.getDisplayName();
                }
            }
        }
        // Also the result when the option has neither code nor allTitle, since none of the three
        // branches can then match.
        return "";
    }

    /**
     * Matches by display name against the query-time options parsed fresh from the stored JSON on
     * each call, so a long list costs one full parse per lookup.
     */
    public static ExpandItem findQueryTimeByName(String name) {
        if (!TextUtils.isEmpty(name)) {
            List<ExpandItem> queryTimeList = getInstance().loadBidQueryTimeOptions();
            for (int i = 0; i < queryTimeList.size(); i++) {
                if (name.equals(queryTimeList.get(i).getDisplayName())) {
                    return queryTimeList.get(i);
                }
            }
        }
        // An empty name or no match yields a new blank ExpandItem instead of null, so callers can
        // call getters on the result without a null check.
        return new ExpandItem();
    }

    /**
     * When the bean list has not been set, this starts refreshData and returns null even if the
     * refresh filled the list synchronously; a caller must ask again to get a result.
     */
    public BidprocessListBean findBidProcessByName(String name) {
        if(bidProcessList == null){
            refreshData();
            return null;
        }
        for (int i = 0; i < bidProcessList.size(); i++) {
            // Beans with an empty name are skipped; name itself must be non-null whenever the list
            // has any named bean, because name.equals is called on it.
            if (!TextUtils.isEmpty(bidProcessList.get(i).getName())) {
                if (name.equals(bidProcessList.get(i).getName())) {
                    return bidProcessList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Compares against each option's id field, not its code field; the first equal id wins, and an
     * empty id or no match gives "".
     */
    public static String findNameByCode(String id, List<ExpandItem> list) {
        if (!TextUtils.isEmpty(id)) {
            for (ExpandItem option : list) {
                if (option.getId().equals(id)) {
                    return option.getDisplayName();
                }
            }
        }
        return "";
    }

    /**
     * code: 0 导出数量, 1 订阅关键词数量, 2 企业监控数量
     */
    public static int getVipPrivilegeCount(int vipType,int code){
        // Parses the stored VIP privilege JSON on every call. The first bean whose vipType equals
        // the argument decides the answer when code is 0, 1 or 2; any other code skips every bean,
        // so the result is 0. A missing cache, an empty list or a parse failure also gives 0.
        String responString = SpUtils.getDefault().getString("getVipPrivilegesVOList");
        if(!TextUtils.isEmpty(responString)){
            try{
                VipPrivilegeRoot rootBean = new Gson().fromJson(responString, VipPrivilegeRoot.class);
                List<VipPrivilegeBean> dataList = rootBean.getPageContent();
                if(dataList != null && dataList.size() > 0 ){
                    for(VipPrivilegeBean item : dataList){
                        if(item.getVipType() == vipType){
                            if(code == 0){
                                return item.getExportListCount();
                            }else if(1 == code){
                                return item.getSubscribeKeywordCount();
                            }else if(2 == code){
                                return item.getEnterpriseMonitoringCount();
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 获取项目分类
     */
    public static List<ExpandItem> loadProductClassifyOptions() {
        // Each call reads and parses the whole stored classification JSON. A null root content or
        // a null sub-list throws inside the try, which is printed and turns into an empty list,
        // the same result as having no stored JSON.
        String responString = SpUtils.getDefault().getString("ClassificationData");
        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    List<TypeListBean> data = rootBean.getJsonContent().getProductClassifyList();
                    List<ExpandItem> options = new ArrayList<>();
                    // The leading "不限" entry has an empty id, so choosing it sends no
                    // classification value; server entries follow in server order.
                    options.add(new ExpandItem("","不限"));
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        // The numeric type is turned into text by concatenation, so type 3 becomes
                        // id "3"; these ids are what findNameByCode compares against.
                        option.setId(data.get(i).getType() + "");
                        option.setName(data.get(i).getName());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  new ArrayList<>();
    }

    /**
     * 获取项目阶段
     */
    public static List<ExpandItem> loadNewProjectPhaseOptions() {
        String responString = SpUtils.getDefault().getString("ClassificationData");
        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    // Same mapping as the product classification loader, but the leading entry is
                    // "全部" with an empty id.
                    List<TypeListBean> data = rootBean.getJsonContent().getNewProjectPhaseList();
                    List<ExpandItem> options = new ArrayList<>();
                    options.add(new ExpandItem("","全部"));
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setId(data.get(i).getType() + "");
                        option.setName(data.get(i).getName());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  new ArrayList<>();
    }

    /**
     * 获取跟进阶段
     */
    public static List<ExpandItem> loadFollowUpStageOptions() {
        String responString = SpUtils.getDefault().getString("ClassificationData");
        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    // No leading catch-all entry here, so the list holds only the server's stages
                    // and is empty when the server sends none.
                    List<TypeListBean> data = rootBean.getJsonContent().getFollowUpStageTypeList();
                    List<ExpandItem> options = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setId(data.get(i).getType() + "");
                        option.setName(data.get(i).getName());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  new ArrayList<>();
    }

    /**
     * 获取预测时间
     */
    public static List<ExpandItem> loadPredictionTimeOptions() {
        String responString = SpUtils.getDefault().getString("ClassificationData");
        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    // Like the follow-up stage loader, this list has no leading entry and mirrors
                    // the server list one to one.
                    List<TypeListBean> data = rootBean.getJsonContent().getPredictionTimeList();
                    List<ExpandItem> options = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setId(data.get(i).getType() + "");
                        option.setName(data.get(i).getName());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  new ArrayList<>();
    }


    /**
     * 获取招标企业类型
     */
    public static List<ExpandItem> loadTenderEntTypeOptions() {
        String responString = SpUtils.getDefault().getString("ClassificationData");
        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    // Leading "不限" entry with an empty id, then one entry per tender enterprise
                    // type.
                    List<TypeListBean> data = rootBean.getJsonContent().getTenderEntTypeList();
                    List<ExpandItem> options = new ArrayList<>();
                    options.add(new ExpandItem("","不限"));
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setId(data.get(i).getType() + "");
                        option.setName(data.get(i).getName());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  new ArrayList<>();
    }

    /**
     * 获取企业查询时间
     */
    public static List<ExpandItem> loadEntQueryTimeOptions() {
        String responString = SpUtils.getDefault().getString("ClassificationData");
        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    List<TypeListBean> data = rootBean.getJsonContent().getEntQueryTimeTypeList();
                    List<ExpandItem> options = new ArrayList<>();
                    // Unlike the other loaders, the catch-all here carries id "0" rather than an
                    // empty id, so choosing it sends an explicit 0.
                    options.add(new ExpandItem("0","全部"));
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setId(data.get(i).getType() + "");
                        option.setName(data.get(i).getName());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  new ArrayList<>();
    }

    /**
     * 读取本地保存的预算金额区间
     */
    public static List<ExpandItem> loadWebBudgetAmountOptions() {
        String responString = SpUtils.getDefault().getString("ClassificationData");

        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    // Range entries store the start value in code, the end value in allTitle and
                    // the text shown in name, the pair layout that matchName's code-plus-allTitle
                    // branch and formatAmountName expect.
                    List<BudgetBean> data = rootBean.getJsonContent().getWebBudgetAmountList();
                    List<ExpandItem> options = new ArrayList<>();
                    // The catch-all range has id "-1" but no code or allTitle, so matchName can
                    // only find it through an option that also carries neither.
                    options.add(new ExpandItem("-1","不限"));
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setCode(data.get(i).getStartValue());
                        option.setAllTitle(data.get(i).getEndValue());
                        option.setName(data.get(i).getShowValue());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return  new ArrayList<>();
    }

    /**
     * 读取本地保存的 webBidAmount 金额区间
     */
    public static List<ExpandItem> loadWebBidAmountOptions() {
        String responString = SpUtils.getDefault().getString("ClassificationData");
        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    // Same start/end/show mapping as the budget loader, read from the bid amount
                    // list and with the same "-1" catch-all.
                    List<BudgetBean> data = rootBean.getJsonContent().getWebBidAmountList();
                    List<ExpandItem> options = new ArrayList<>();
                    options.add(new ExpandItem("-1","不限"));
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setCode(data.get(i).getStartValue());
                        option.setAllTitle(data.get(i).getEndValue());
                        option.setName(data.get(i).getShowValue());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  new ArrayList<>();
    }

    /**
     * 读取本地保存的联系方式筛选项
     */
    public static List<ExpandItem> loadWebContactDetailsOptions() {
        String responString = SpUtils.getDefault().getString("ClassificationData");

        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    // Plain id/name mapping after a "不限" entry with an empty id.
                    List<TypeListBean> data = rootBean.getJsonContent().getWebContactDetailsList();
                    List<ExpandItem> options = new ArrayList<>();
                    options.add(new ExpandItem("","不限"));
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setId(data.get(i).getType() + "");
                        option.setName(data.get(i).getName());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return  new ArrayList<>();
    }

    /**
     *读取本地保存的附件筛选项
     */
    public static List<ExpandItem> loadWebAppendixOptions() {
        String responString = SpUtils.getDefault().getString("ClassificationData");
        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    // Same shape as the contact details loader, read from the appendix list.
                    List<TypeListBean> data = rootBean.getJsonContent().getWebAppendixList();
                    List<ExpandItem> options = new ArrayList<>();
                    options.add(new ExpandItem("","不限"));
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setId(data.get(i).getType() + "");
                        option.setName(data.get(i).getName());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  new ArrayList<>();
    }

    /**
     * 获取投标截止时间
     */
    public static List<ExpandItem> loadBidDeadlineOptions() {
        String responString = SpUtils.getDefault().getString("ClassificationData");
        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    // Same shape again, read from the bid deadline type list, with an empty-id
                    // "不限" first.
                    List<TypeListBean> data = rootBean.getJsonContent().getBidDeadlineTypeList();
                    List<ExpandItem> options = new ArrayList<>();
                    options.add(new ExpandItem("","不限"));
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setId(data.get(i).getType() + "");
                        option.setName(data.get(i).getName());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  new ArrayList<>();
    }

    /**
     * 获取栏目类型列表
     */
    public static List<List<ExpandItem>> loadProcessTypeGroups() {

        // The result list is created before parsing, so an exception part way through returns the
        // groups already built, at least the lone "全部" group once parsing has got that far.
        List<List<ExpandItem>> options = new ArrayList<>();
        String responString = SpUtils.getDefault().getString("ClassificationData");

        if (!TextUtils.isEmpty(responString)) {
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if (rootBean != null) {
                    List<BidProcessTypeBean> data = rootBean.getJsonContent().getAllDataProcessTypeTreeNew();

                    List<ExpandItem> allOption = new ArrayList<>();
                    // Group 0 is always the single ("0", "全部") entry, so group i+1 holds the
                    // options of parent i.
                    allOption.add(new ExpandItem("0", "全部"));
                    options.add(allOption);

                    for (int i = 0; i < data.size(); i++) {
                        StringBuilder idStr = new StringBuilder();
                        List<ExpandItem> option = new ArrayList<>();
                        // For each child, one option is added with its own type as id, and idStr
                        // collects every child type joined by commas for the parent's summary
                        // entry.
                        for (int j = 0; j < data.get(i).getChildList().size(); j++) {
                            String idOne = data.get(i).getChildList().get(j).getBidProcessType() + "";
                            String nameOne = data.get(i).getChildList().get(j).getBidProcessTypeName();
                            option.add(new ExpandItem(idOne, nameOne));
                            if(TextUtils.isEmpty(idStr)){
                                idStr.append(data.get(i).getChildList().get(j).getBidProcessType());
                            }else{
                                idStr.append(",");
                                idStr.append(data.get(i).getChildList().get(j).getBidProcessType());
                            }
                        }
                        // For 招标公告 and 中标结果 a summary entry carrying all child ids is inserted at
                        // the front. Example: children 1 "A" and 2 "B" under 招标公告 give
                        // [("1,2","全部招标"), ("1","A"), ("2","B")]. For the five renaming cases
                        // nothing is inserted; the first child is renamed only when its name
                        // matches exactly, and it keeps its own single id.
                        switch (data.get(i).getBidProcessTypeName()){
                            case "招标公告":
                                option.add(0, new ExpandItem(idStr.toString(), "全部招标"));
                                break;
                            case "中标结果":
                                option.add(0, new ExpandItem(idStr.toString(), "全部中标"));
                                break;
                            case "拟建信息":
                                if(option.size() > 0 && option.get(0).getName().equals("拟建"))  option.get(0).setName("全部拟建");
                                break;
                            case "拍卖信息":
                                if(option.size() > 0 && option.get(0).getName().equals("拍卖"))  option.get(0).setName("全部拍卖");
                                break;
                            case "招标预告":
                                if(option.size() > 0 && option.get(0).getName().equals("预告"))  option.get(0).setName("全部预告");
                                break;
                            case "产权交易":
                                if(option.size() > 0 && option.get(0).getName().equals("产权交易"))option.get(0).setName("全部产权");
                                break;
                            case "商机预测":
                                if(option.size() > 0 && option.get(0).getName().equals("预测"))option.get(0).setName("全部预测");
                                break;
                            // Any other parent name, including 采购信息 here, gets a plain "全部"
                            // summary holding the joined child ids.
                            default:
                                option.add(0, new ExpandItem(idStr.toString(), "全部"));
                                break;
                        }
                        options.add(option);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  options;
    }

    /**
     * 获取栏目类型列表
     */
    public static List<ExpandItem> loadProcessTypeOptions(String tabName) {
        // Reads the stored tree and hands it to buildProcessTypeOptions, so the result matches
        // that builder exactly; no stored JSON or a failure gives an empty list.
        String responString = SpUtils.getDefault().getString("ClassificationData");

        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    List<BidProcessTypeBean> dataList = rootBean.getJsonContent().getAllDataProcessTypeTreeNew();
                    return buildProcessTypeOptions(dataList, tabName);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  new ArrayList<>();
    }

    public static String joinProcessTypeCodes(String tabName) {
        // Builds a comma-separated code list for a tab. With more than one option, index 0 is
        // skipped when it is a 全部 summary. For example, 招标公告 with children 1, 2, 3 gives options "1,2,3",
        // 1, 2, 3 and the result "1,2,3". For 全部 or an empty tabName, index 0 is ("0", 全部) and the
        // rest are per-tab joins, so every child code is concatenated. A single option contributes
        // its own id, and no options or any failure gives "".
        StringBuilder codeStr = new StringBuilder();
        String responString = SpUtils.getDefault().getString("ClassificationData");

        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    List<BidProcessTypeBean> dataList = rootBean.getJsonContent().getAllDataProcessTypeTreeNew();
                    List<ExpandItem> options = buildProcessTypeOptions(dataList, tabName);
                    if (options.size() > 1) {
                        // 跳过首项的汇总项
                        int start = options.get(0).getName() != null && options.get(0).getName().startsWith("全部") ? 1 : 0;
                        for (int i = start; i < options.size(); i++) {
                            if(TextUtils.isEmpty(codeStr)){
                                codeStr.append(options.get(i).getId());
                            }else{
                                codeStr.append(",");
                                codeStr.append(options.get(i).getId());
                            }
                        }
                    } else if (options.size() == 1) {
                        codeStr.append(options.get(0).getId());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return codeStr.toString();
    }

    public static List<ExpandItem> buildProcessTypeOptions(List<BidProcessTypeBean> dataList, String tabName) {
        // Two modes: a named tab gives that parent's children, while an empty tabName or "全部"
        // gives one entry per parent. dataList must be non-null.
        List<ExpandItem> options = new ArrayList<>();
        if (!TextUtils.isEmpty(tabName) && !tabName.equals("全部")) {
            for (int i = 0; i < dataList.size(); i++) {
                // The first parent whose name equals tabName is used; if none matches, the result
                // is an empty list.
                if (dataList.get(i).getBidProcessTypeName().equals(tabName)) {
                    StringBuilder codeStr = new StringBuilder();
                    for (int j = 0; j < dataList.get(i).getChildList().size(); j++) {
                        String nameOne = dataList.get(i).getChildList().get(j).getBidProcessTypeName();
                        // Child type becomes the option id as text, and codeStr gathers all child
                        // types comma-joined for a summary entry.
                        String idOne = dataList.get(i).getChildList().get(j).getBidProcessType() + "";
                        options.add(new ExpandItem(idOne, nameOne));
                        if(TextUtils.isEmpty(codeStr)){
                            codeStr.append(dataList.get(i).getChildList().get(j).getBidProcessType());
                        }else{
                            codeStr.append(",");
                            codeStr.append(dataList.get(i).getChildList().get(j).getBidProcessType());
                        }
                    }
                    // Same summary rules as loadProcessTypeGroups, with one extra case: 采购信息 gets
                    // a front entry named "全部采购" instead of the plain "全部".
                    switch (tabName){
                        case "招标公告":
                            options.add(0, new ExpandItem(codeStr.toString(), "全部招标"));
                            break;
                        case "中标结果":
                            options.add(0, new ExpandItem(codeStr.toString(), "全部中标"));
                            break;
                        case "拟建信息":
                            if(options.size() > 0 && options.get(0).getName().equals("拟建")) {
                                options.get(0).setName("全部拟建");
                            }
                            break;
                        case "拍卖信息":
                            if(options.size() > 0 && options.get(0).getName().equals("拍卖")) {
                                options.get(0).setName("全部拍卖");
                            }
                            break;
                        case "招标预告":
                            if(options.size() > 0 && options.get(0).getName().equals("预告")) {
                                options.get(0).setName("全部预告");
                            }
                            break;
                        case "产权交易":
                            if(options.size() > 0 && options.get(0).getName().equals("产权交易")) {
                                options.get(0).setName("全部产权");
                            }
                            break;
                        case "商机预测":
                            if(options.size() > 0 && options.get(0).getName().equals("预测")) {
                                options.get(0).setName("全部预测");
                            }
                            break;
                        case "采购信息":
                            options.add(0, new ExpandItem(codeStr.toString(), "全部采购"));
                            break;
                        default:
                            options.add(0, new ExpandItem(codeStr.toString(), "全部"));
                            break;
                    }
                    // Leaves the parent loop after the first match, so later parents with the same
                    // name are ignored.
                    break;
                }
            }
        } else {
            // The overview mode: a ("0","全部") entry, then per parent its comma-joined child types
            // as id and the parent name as text. Example: parent A with children 1, 2 and parent B
            // with child 5 give [("0","全部"), ("1,2","A"), ("5","B")]; a parent without children
            // gets an empty id.
            options.add(new ExpandItem("0", "全部"));
            for (int i = 0; i < dataList.size(); i++) {
                StringBuilder idStr = new StringBuilder();
                for (int j = 0; j < dataList.get(i).getChildList().size(); j++) {
                    if(TextUtils.isEmpty(idStr)){
                        idStr.append(dataList.get(i).getChildList().get(j).getBidProcessType());
                    }else{
                        idStr.append(",");
                        idStr.append(dataList.get(i).getChildList().get(j).getBidProcessType());
                    }
                }
                options.add(new ExpandItem(idStr.toString(), dataList.get(i).getBidProcessTypeName()));
            }
        }
        return options;
    }

    /**
     * 读取本地保存的查询时间选项
     */
    public List<ExpandItem> loadBidQueryTimeOptions() {
        // Instance method that reads no instance state; it parses the stored JSON on each call
        // just as the static loaders do.
        String responString = SpUtils.getDefault().getString("ClassificationData");
        if (!TextUtils.isEmpty(responString)) {
            try {
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if (rootBean != null) {
                    List<BidQueryTimeTypeListBean> data = rootBean.getJsonContent().getBidQueryTimeTypeList();
                    List<ExpandItem> options = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setId(data.get(i).getType() + "");
                        option.setName(data.get(i).getName());
                        // The two publish-time bounds go into code and allTitle, the same pair
                        // slots the amount ranges use, so matchName can match a query-time
                        // selection by both bounds.
                        option.setCode(data.get(i).getPubTime1());
                        option.setAllTitle(data.get(i).getPubTime2());
                        options.add(option);
                    }
                    return options;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new ArrayList<>();
    }

    /**
     * 读取本地保存的合同期限选项
     */
    public static List<ExpandItem> loadContractPeriodOptions() {

        String responString = SpUtils.getDefault().getString("ClassificationData");
        if(!TextUtils.isEmpty(responString)){
            try{
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                if(rootBean != null){
                    // No leading entry; one option per contract period type, or an empty list when
                    // nothing is stored or parsing fails.
                    List<TypeListBean> data = rootBean.getJsonContent().getContractPeriodTimeTypeList();
                    List<ExpandItem> options = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ExpandItem option = new ExpandItem();
                        option.setId(data.get(i).getType() + "");
                        option.setName(data.get(i).getName());
                        options.add(option);
                    }
                    return options;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  new ArrayList<>();
    }

    /**
     * 根据起止金额(元)生成以"万"为单位的显示名称
     */
    public static String formatAmountName(ExpandItem option) {
        // code is the start and allTitle the end, in yuan, shown in 万 by integer division by
        // 10000. "50000" and "200000" give "5万-20万", "1000000" and "0" give "100万以上", "0" and
        // "500000" give "50万以内", and both "0" give 不限. An end with no start also gives 不限. Amounts
        // below 10000 truncate, so "5000" shows as "0万以上". Non-integer text throws
        // NumberFormatException. option must be non-null, and the name is written back into
        // it as well as returned.
        if (!TextUtils.isEmpty(option.getCode()) && !TextUtils.isEmpty(option.getAllTitle())) {
            if (!option.getCode().equals("0") && !option.getAllTitle().equals("0")) {
                option.setName(new BigInteger(option.getCode()).divide(BigInteger.valueOf(10000)) + "万-" + new BigInteger(option.getAllTitle()).divide(BigInteger.valueOf(10000)) + "万");
            } else if (!option.getCode().equals("0")) {
                option.setName(new BigInteger(option.getCode()).divide(BigInteger.valueOf(10000)) + "万以上");
            } else if (!option.getAllTitle().equals("0")) {
                option.setName(new BigInteger(option.getAllTitle()).divide(BigInteger.valueOf(10000)) + "万以内");
            } else {
                option.setName("不限");
            }
        } else if (!TextUtils.isEmpty(option.getCode())) {
            option.setName(new BigInteger(option.getCode()).divide(BigInteger.valueOf(10000)) + "万以上");
        } else {
            option.setName("不限");
        }
        return option.getDisplayName();
    }

    /**
     * Static entry point that forwards to applyContent on the given instance; filterOptions must
     * be non-null.
     */
    public static void applyContentTo(FilterOptions filterOptions, ClassificationRoot.JsonContentBean jsonContent) {
        filterOptions.applyContent(jsonContent);
    }

    /**
     * Checks, then locks on the class and checks again, so concurrent first calls create one
     * instance. The constructor loads nothing, so every list stays null until refreshData or
     * applyContent runs.
     */
    public static FilterOptions getInstance(){
        if (instance == null){
            synchronized (FilterOptions.class){
                if (instance==null) instance = new FilterOptions();
            }
        }
        return instance;
    }

    /**
     * Like the other lazy getters, a null list triggers refreshData, which can fill it
     * synchronously from a fresh stored JSON or from the asset; network results arrive later, so
     * the value returned here may still be null.
     */
    public ArrayList<ExpandItem> getIndustryOptions() {
        if(industryOptions == null) refreshData();
        return industryOptions;
    }

    public ArrayList<ExpandItem> getBidProcessOptions() {
        if(bidProcessOptions == null) refreshData();
        return bidProcessOptions;
    }

    public ArrayList<ExpandItem> getProposedInfoTimeOptions() {
        if(proposedInfoTimeOptions == null) refreshData();
        return proposedInfoTimeOptions;
    }

    public List<ExpandItem> getSupplierOptions() {
        // Unlike the other getters, an empty list also triggers a refresh, not only a null one.
        if(supplierOptions == null || supplierOptions.size() <= 0) refreshData();
        return supplierOptions;
    }

    public  ArrayList<ExpandItem> getTransactionPriceOptions() {
        if(transactionPriceOptions == null) refreshData();
        return transactionPriceOptions;
    }

    public  ArrayList<ExpandItem> getTransactionTypeOptions() {
        if(transactionTypeOptions == null) refreshData();
        return transactionTypeOptions;
    }

    public ArrayList<ExpandItem> getAuctionTypeOptions() {
        if(auctionTypeOptions == null) refreshData();
        return auctionTypeOptions;
    }

    public ArrayList<ExpandItem> getAuctionTimeOptions() {
        if(auctionTimeOptions == null) refreshData();
        return auctionTimeOptions;
    }

    public ArrayList<ExpandItem> getBidUnitTypeOptions() {
        if(bidUnitTypeOptions == null) refreshData();
        return bidUnitTypeOptions;
    }

    /**
     * hasValidCache applies the stored content itself when it is fresh, so this block runs only
     * when the stored JSON is missing, stale or unreadable.
     */
    public void refreshData(){

        // 缓存无效时先从 asset 读取本地数据, 再请求最新数据
        if (!hasValidCache()) {
            try {
                String responString = readAssetText(GyApplication.instance, "classfication");
                if (!TextUtils.isEmpty(responString)) {
                    // The asset text overwrites the stored JSON, so later static loaders read the
                    // asset's data until a network response replaces it; whether the next
                    // hasValidCache accepts it depends on the asset's own responseTime.
                    SpUtils.getDefault().putString("ClassificationData", responString);

                    ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);
                    if (rootBean != null && rootBean.getJsonContent() != null) {
                        applyContent(rootBean.getJsonContent());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The network request goes out whether or not the asset could be read or parsed, so a
            // fresh copy is always requested when the cache was not valid.
            requestAllBaseData();
        }

        //获取会员vip 权益
        if (!hasValidVipCache()) {
            // VIP privileges have no bundled fallback; only the network request refreshes them,
            // and getVipPrivilegeCount returns 0 until a response is stored.
            requestVipPrivileges();
        }
    }

    public final void applyContent(ClassificationRoot.JsonContentBean jsonContent) {
        // A null content is ignored and leaves every list as it was.
        if(jsonContent == null) return;
        // Setters run in this order; setBidSearchHistoryTimeOptions, setBidUnitTypeOptions,
        // setProcurementOptions and setSupplierOptions each post requestAllBaseData on an empty
        // list, so a sparse document can post several identical requests in one call.
        setIndustryOptions(jsonContent.getBidindustryList());
        setBidProcessOptions(jsonContent.getBidprocessNewList());
        setProposedInfoTimeOptions(jsonContent.getProposedInfoTimeTypeList());
        setProcurementOptions(jsonContent.getProcurementProcessList());
        setSupplierOptions(jsonContent.getSupplierManagementModelList());
        setBidMergeQueryTimeOptions(jsonContent.getBidMergeQueryTimeTypeList());
        setBidSearchHistoryTimeOptions(jsonContent.getBidSearchHistoryTimeList());
        setBidUnitTypeOptions(jsonContent.getBidUnitTypeList());
        setTransactionPriceOptions(jsonContent.getTransactionPriceTypeList());
        setTransactionTypeOptions(jsonContent.getTransactionTypeList());
        setAuctionTypeOptions(jsonContent.getAuctionTypeList());
        setAuctionTimeOptions(jsonContent.getAuctionTimeTypeList());

        // The lists read only by the static loaders are not stored on the instance; when any of
        // them is empty a full base-data request is posted so the stored JSON gets replaced.
        if(jsonContent.getAllDataProcessTypeTreeNew() == null || jsonContent.getAllDataProcessTypeTreeNew().size() <= 0
                || jsonContent.getNewProjectPhaseList() == null || jsonContent.getNewProjectPhaseList().size() <= 0
                || jsonContent.getFollowUpStageTypeList() == null || jsonContent.getFollowUpStageTypeList().size() <= 0
                || jsonContent.getPredictionTimeList().size() <= 0 || jsonContent.getContractPeriodTimeTypeList().size() == 0
                || jsonContent.getProductClassifyList().size() == 0 || jsonContent.getBidDeadlineTypeList().size() == 0){
            requestAllBaseData();
        }

        boolean hasAuction = false;
        // A tree with no parent named "拍卖信息" is also treated as incomplete and triggers another
        // base-data request.
        if (jsonContent.getAllDataProcessTypeTreeNew() != null) for(BidProcessTypeBean item : jsonContent.getAllDataProcessTypeTreeNew()){
            if(item.getBidProcessTypeName().equals("拍卖信息")){
                hasAuction = true;
                break;
            }
        }
        if (!hasAuction){
            requestAllBaseData();
        }
    }

    public final void setAuctionTimeOptions(List<AuctionTimeTypeListBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            auctionTimeOptions = new ArrayList<>();
            // Leading "全部" with an empty id; the remaining ids are the server's numeric types as
            // text.
            auctionTimeOptions.add(new ExpandItem("","全部"));
            for (int i = 0; i < beanList.size(); i++) {
                auctionTimeOptions.add(new ExpandItem(beanList.get(i).getType() + "", beanList.get(i).getName()));
            }
        }
    }

    public final void setAuctionTypeOptions(List<AuctionTypeListBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            auctionTypeOptions = new ArrayList<>();
            auctionTypeOptions.add(new ExpandItem("","全部"));
            for (int i = 0; i < beanList.size(); i++) {
                // Uses the dictionary code and name rather than a type field, after an empty-id
                // "全部" entry.
                auctionTypeOptions.add(new ExpandItem(beanList.get(i).getDicCode() + "", beanList.get(i).getDicName()));
            }
        }
    }

    public final void setBidUnitTypeOptions(List<TypeListBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            bidUnitTypeOptions = new ArrayList<>();
            // The catch-all here uses id "-1"; an empty or null source keeps the previous list and
            // asks the server again.
            bidUnitTypeOptions.add(new ExpandItem("-1", "全部"));
            for (int i = 0; i < beanList.size(); i++) {
                bidUnitTypeOptions.add(new ExpandItem(beanList.get(i).getType() + "", beanList.get(i).getName()));
            }
        }else{
            requestAllBaseData();
        }
    }

    public final void setBidSearchHistoryTimeOptions(List<BidQueryTimeTypeListBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            bidSearchHistoryTimeOptions = new ArrayList<>();
            for (int i = 0; i < beanList.size(); i++) {
                // Ids are the item positions 0, 1, 2 rather than server types, so they shift if
                // the server reorders the list; code and allTitle hold the two publish-time
                // bounds.
                ExpandItem item = new ExpandItem(i + "", beanList.get(i).getName());
                item.setCode(beanList.get(i).getPubTime1());
                item.setAllTitle(beanList.get(i).getPubTime2());
                bidSearchHistoryTimeOptions.add(item);
            }
        }else{
            requestAllBaseData();
        }
    }

    public final void setIndustryOptions(List<IndustryPageContent> beanList) {
        if (beanList != null && beanList.size() > 0) {
            industryOptions = new ArrayList<>();
            // Industry ids come from the bean's id field, after a "-1" "不限" entry.
            industryOptions.add(new ExpandItem("-1","不限"));
            for (int i = 0; i < beanList.size(); i++) {
                industryOptions.add(new ExpandItem(beanList.get(i).getId() + "", beanList.get(i).getName()));
            }
        }
    }

    public final void setBidMergeQueryTimeOptions(List<BidMergeQueryTimeTypeListBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            bidMergeQueryTimeOptions = new ArrayList<>();
            // No catch-all entry; the list mirrors the server list one to one.
            for (int i = 0; i < beanList.size(); i++) {
                bidMergeQueryTimeOptions.add(new ExpandItem(beanList.get(i).getType() + "", beanList.get(i).getName()));
            }
        }
    }

    /**
     * 获取asset 目录下加载出本地的json字符串
     */
    public  String readAssetText(Context context, String fileName) throws IOException {
        // A null context or file name returns null, which refreshData treats like an empty asset;
        // a missing asset throws IOException from open.
        if (context == null || fileName == null) {
            return null;
        }
        InputStream inputStream = context.getAssets().open(fileName);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1, so files of any size are read whole.
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.close();
        inputStream.close();
        // ByteArrayOutputStream.toString() decodes with the platform default charset.
        return outputStream.toString();
    }

    public final void setBidProcessOptions(List<BidprocessListBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            bidProcessOptions = new ArrayList<>();
            // Adds a "-1" "全部" entry, then one option per bean keyed by its id; the raw bean list
            // is kept below for name lookups.
            bidProcessOptions.add(new ExpandItem("-1","全部"));
            for (int i = 0; i < beanList.size(); i++) {
                bidProcessOptions.add(new ExpandItem(beanList.get(i).getId()+"", beanList.get(i).getName()));
            }
            bidProcessList = beanList;
        }
    }

    public final void setProposedInfoTimeOptions(List<ProposedInfoTimeTypeListBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            proposedInfoTimeOptions = new ArrayList<>();
            // Same "-1" catch-all pattern, keyed by the bean's type.
            proposedInfoTimeOptions.add(new ExpandItem("-1","全部"));
            for (int i = 0; i < beanList.size(); i++) {
                proposedInfoTimeOptions.add(new ExpandItem(beanList.get(i).getType() + "", beanList.get(i).getName()));
            }
        }
    }

    public final void setProcurementOptions(List<TypeListBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            procurementOptions = new ArrayList<>();
            // An empty or null source keeps the previous list and posts a base-data request.
            procurementOptions.add(new ExpandItem("-1","全部"));
            for (int i = 0; i < beanList.size(); i++) {
                procurementOptions.add(new ExpandItem(beanList.get(i).getType() + "", beanList.get(i).getName()));
            }
        }else{
            requestAllBaseData();
        }
    }

    public final void setSupplierOptions(List<TypeListBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            // No catch-all entry, and an empty source posts a request, which pairs with
            // getSupplierOptions refreshing on an empty list too.
            supplierOptions = new ArrayList<>();
            for (int i = 0; i < beanList.size(); i++) {
                supplierOptions.add(new ExpandItem(beanList.get(i).getType()+"", beanList.get(i).getName()));
            }
        }else{
            requestAllBaseData();
        }
    }

    public final void setTransactionPriceOptions(List<TypeListBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            transactionPriceOptions = new ArrayList<>();
            // Empty-id "全部" first, then price types keyed by type.
            transactionPriceOptions.add(new ExpandItem("","全部"));
            for (int i = 0; i < beanList.size(); i++) {
                transactionPriceOptions.add(new ExpandItem(beanList.get(i).getType() + "", beanList.get(i).getName()));
            }
        }
    }

    public final void setTransactionTypeOptions(List<TransactionTypeListBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            transactionTypeOptions = new ArrayList<>();
            // Keyed by dictionary code and name, after an empty-id "全部".
            transactionTypeOptions.add(new ExpandItem("","全部"));
            for (int i = 0; i < beanList.size(); i++) {
                transactionTypeOptions.add(new ExpandItem(beanList.get(i).getDicCode() + "", beanList.get(i).getDicName()));
            }
        }
    }

    /**
     * 检测缓存是否存在 + 响应时间是否有效
     */
    public final boolean hasValidCache() {
        // Not a pure check: when the stored JSON parses and ListUtils.isWithinFifteenDays accepts
        // its responseTime, the content is applied to this instance before true is returned.
        String responString = SpUtils.getDefault().getString("ClassificationData");
        if (!TextUtils.isEmpty(responString)) {
            try {
                ClassificationRoot rootBean = new Gson().fromJson(responString, ClassificationRoot.class);

                if (rootBean != null) {
                    if (ListUtils.isWithinFifteenDays(rootBean.getResponseTime())) {
                        //分类缓存数据有效
                        applyContent(rootBean.getJsonContent());
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // No stored JSON, a failed parse, a null root or a rejected responseTime all give false,
        // which makes refreshData fall back to the asset.
        return false;
    }

    public final boolean hasValidVipCache() {
        // Same freshness test as hasValidCache, but nothing is applied, because VIP data is only
        // read on demand by getVipPrivilegeCount.
        String responString = SpUtils.getDefault().getString("getVipPrivilegesVOList");
        if (!TextUtils.isEmpty(responString)) {
            try {
                VipPrivilegeRoot rootBean = new Gson().fromJson(responString, VipPrivilegeRoot.class);
                if (rootBean != null) {
                    if (ListUtils.isWithinFifteenDays(rootBean.getResponseTime())) {
                        //vip 缓存数据有效
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public final void requestAllBaseData() {
        // Posts with no parameters; the response goes to a ClassificationCallback that receives
        // this instance, and the call is tagged with this instance in OkHttpUtils.
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getAllBaseData", new String[0][]);
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new ClassificationCallback(this));
    }

    public final void requestVipPrivileges() {
        // Sends vipType "-1" as the only parameter; the response goes to a VipPrivilegeCallback
        // built with this instance, and the call is tagged with it.
        ApiRequest vipPrivilegesRequest = new ApiRequest("/jrzb-pub/api/pubInfo/getVipPrivilegesVOList", new String[][]{{"vipType", "-1"}});
        OkHttpUtils.postString().url(vipPrivilegesRequest.url).content(vipPrivilegesRequest.body).tag(this).build().execute(new VipPrivilegeCallback(this));
    }
}
