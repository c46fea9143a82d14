/*
 * Builds, on every call, a new list of Category or ExpandItem entries for the app's tabs, grids,
 * menus and VIP comparison table, so callers may change what they get back without affecting later
 * calls. Each Category pairs an integer id with an optional icon resource and a title. The same
 * title can carry different ids in different lists (招标公告 is 2 in mainCategories but 1 in
 * typeCategories), so an id only has meaning together with the list it came from. Most lists are
 * fixed. userMenu reads the logged-in user from GyApplication at call time, and vipPrivileges
 * takes its quota figures from FilterOptions.getVipPrivilegeCount.
 */
package app.filter;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.Category;
import cn.jalmerel.bidding.bean.user.UserInfoContent;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Data providers for the various tab, menu and option lists shown across the app.
 */
public abstract class CategoryLists {

    /** Tab categories shown for the general (bidding) sections. */
    public static List<Category> mainCategories() {
        // Entries appear in insertion order, not id order: 2 comes before 1. Reordering lines
        // changes the layout but not the id each entry reports.
        List<Category> list = new ArrayList<>();
        list.add(new Category(0, R.mipmap.ic_all_category, "全部标讯"));
        list.add(new Category(2, R.mipmap.ic_recruitment_notice, "招标公告"));
        list.add(new Category(1, R.mipmap.ic_recruitment_in_advance, "招标预告"));
        list.add(new Category(3, R.mipmap.ic_result_the_announcement, "中标结果"));
        list.add(new Category(96, R.mipmap.ic_recruitment_plan, "合同临期"));
        list.add(new Category(80, R.mipmap.ic_holdno, "采购信息"));
        list.add(new Category(81, R.mipmap.ic_project_leader, "项目联系人"));
        list.add(new Category(89, R.mipmap.ic_project_schedule, "项目进度"));
        list.add(new Category(60, R.mipmap.ic_order, "招标订阅"));
        list.add(new Category(66, R.mipmap.ic_company, "企业监控"));
        list.add(new Category(86, R.mipmap.ic_business_prediction, "商机预测"));
        list.add(new Category(95, R.mipmap.ic_pre_project, "拟建项目"));
        list.add(new Category(40, R.mipmap.ic_pai, "拍卖"));
        list.add(new Category(6, R.mipmap.ic_assets, "产权交易"));
        return list;
    }

    /** Categories for the data-analysis section. */
    public static List<Category> analysisCategories() {
        // Ids 84, 23, 83, 85 and 82 are the same codes used for these titles in searchCategories
        // and noticeCategories, so a change to one should be mirrored in the others.
        List<Category> list = new ArrayList<>();
        list.add(new Category(84, R.mipmap.ic_enterprise_notice, "企业分析"));
        list.add(new Category(23, R.mipmap.ic_recruitment_enterprise, "标讯企业"));
        list.add(new Category(83, R.mipmap.ic_the_company, "业主单位"));
        list.add(new Category(87, R.mipmap.ic_unit_the_announcement, "中标单位"));
        list.add(new Category(88, R.mipmap.ic_proxy_unit, "代理单位"));
        list.add(new Category(85, R.mipmap.ic_result_the_analysis, "中标分析"));
        list.add(new Category(82, R.mipmap.ic_product_analysis, "产品分析"));
        list.add(new Category(90, R.mipmap.ic_result_the_history, "历史中标"));
        list.add(new Category(91, R.mipmap.ic_invite_bid_relation, "招标关系图谱"));
        list.add(new Category(94, R.mipmap.ic_bid_relation, "投标关系图谱"));
        return list;
    }

    /** Quick-search categories. */
    public static List<Category> searchCategories() {
        // This list uses the search_ icon set rather than the ic_ set. Ids 1, 2 and 3 keep the
        // same codes as in mainCategories even though the titles are worded differently.
        List<Category> list = new ArrayList<>();
        list.add(new Category(1, R.mipmap.search_recruitment_in_advance, "招标预告"));
        list.add(new Category(2, R.mipmap.search_recruitment_notice, "找招标"));
        list.add(new Category(3, R.mipmap.search_recruitment_the_announcement, "找中标"));
        list.add(new Category(81, R.mipmap.search_project_leader, "找人脉"));
        list.add(new Category(83, R.mipmap.search_the_company, "找业主"));
        list.add(new Category(82, R.mipmap.search_product_analysis, "产品分析"));
        list.add(new Category(84, R.mipmap.search_enterprise_notice, "企业分析"));
        list.add(new Category(85, R.mipmap.search_result_the_analysis, "中标分析"));
        list.add(new Category(23, R.mipmap.search_recruitment_enterprise, "标讯企业"));
        // Id 29 also closes noticeCategories, but userMenu(2) uses 29 for a different item, so 29
        // is not unique across lists.
        list.add(new Category(29, R.mipmap.search_more, "更多功能"));
        return list;
    }

    /** Notice and enterprise categories with a "more" entry. */
    public static List<Category> noticeCategories() {
        // Each shared title keeps the id it has in mainCategories; only the order and the closing
        // id 29 entry differ.
        List<Category> list = new ArrayList<>();
        list.add(new Category(2, R.mipmap.ic_recruitment_notice, "招标公告"));
        list.add(new Category(3, R.mipmap.ic_result_the_announcement, "中标结果"));
        list.add(new Category(1, R.mipmap.ic_recruitment_in_advance, "招标预告"));
        list.add(new Category(96, R.mipmap.ic_recruitment_plan, "合同临期"));
        list.add(new Category(86, R.mipmap.ic_business_prediction, "商机预测"));
        list.add(new Category(95, R.mipmap.ic_pre_project, "拟建项目"));
        list.add(new Category(83, R.mipmap.ic_the_company, "业主单位"));
        list.add(new Category(87, R.mipmap.ic_unit_the_announcement, "中标单位"));
        list.add(new Category(84, R.mipmap.ic_enterprise_notice, "企业分析"));
        list.add(new Category(29, R.mipmap.ic_more, "更多功能"));
        return list;
    }

    /** Export categories. */
    public static List<Category> exportCategories() {
        // Here id 1 labels data export, which is not what id 1 means in mainCategories or
        // searchCategories.
        List<Category> list = new ArrayList<>();
        list.add(new Category(2, R.mipmap.ic_real_time_map, "招标公告"));
        list.add(new Category(3, R.mipmap.ic_result_map, "中标结果"));
        list.add(new Category(1, R.mipmap.ic_data_export, "数据导出"));
        list.add(new Category(73, R.mipmap.ic_project_leader_map, "项目联系人"));
        list.add(new Category(80, R.mipmap.ic_intelligent_push_map, "招标推送"));
        // Five entries in a row share id 80, so a caller that must tell them apart has to use
        // position or title rather than id.
        list.add(new Category(80, R.mipmap.ic_accurate_filter_map, "精准筛选"));
        list.add(new Category(80, R.mipmap.ic_map_calendar, "项目进度"));
        list.add(new Category(80, R.mipmap.ic_history_win_unit, "历史中标单位"));
        list.add(new Category(80, R.mipmap.ic_purchase_msg_map, "采购信息"));
        return list;
    }

    /** Rows of the VIP privileges comparison table. */
    public static List<Category> vipPrivileges() {
        // A flat list read in groups of four: a row label, then the personal, SVIP and enterprise
        // cells. There are 15 groups, 60 entries in total, and a four-column layout stays aligned
        // only if every group adds exactly four entries.
        List<Category> vipPrivileges = new ArrayList<>();
        // Header row: the first cell heads the label column and the next three name the tiers.
        vipPrivileges.add(new Category(0, "服务内容"));
        vipPrivileges.add(new Category(0, "个人版"));
        vipPrivileges.add(new Category(0, "SVIP"));
        vipPrivileges.add(new Category(0, "企业版"));

        vipPrivileges.add(new Category(0, "账号数量"));
        vipPrivileges.add(new Category(0, "1个"));
        vipPrivileges.add(new Category(0, "1个"));
        vipPrivileges.add(new Category(0, "3个/5个/10个"));

        vipPrivileges.add(new Category(0, "标讯查询"));
        vipPrivileges.add(new Category(0, "不限"));
        vipPrivileges.add(new Category(0, "不限"));
        vipPrivileges.add(new Category(0, "不限"));

        // The embedded \n splits the label over two lines within its cell.
        vipPrivileges.add(new Category(0, "标讯列表\n导出"));
        // The first argument follows the column (0, 1, 2) and the second picks the quota (0 here,
        // 1 for the subscription-word row, 2 for the enterprise-monitoring row). Whatever the call
        // returns is turned into text by concatenation and followed by the unit, so a value of 50
        // would read 50条/天.
        vipPrivileges.add(new Category(0, FilterOptions.getVipPrivilegeCount(0, 0) + "条/天"));
        vipPrivileges.add(new Category(0, FilterOptions.getVipPrivilegeCount(1, 0) + "条/天"));
        vipPrivileges.add(new Category(0, FilterOptions.getVipPrivilegeCount(2, 0) + "条/天/账号"));

        vipPrivileges.add(new Category(0, "项目进度"));
        // An id of 1 with an empty title sets these cells apart from the text cells, which use id
        // 0. How such a cell is drawn is left to whatever renders the table.
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));

        vipPrivileges.add(new Category(0, "联系方式"));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));

        vipPrivileges.add(new Category(0, "联系人管理"));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));

        vipPrivileges.add(new Category(0, "历史中标\n单位"));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));

        vipPrivileges.add(new Category(0, "订阅词数量"));
        // Same column-to-first-argument pattern as the export row, with quota index 1; the
        // enterprise cell adds a per-account suffix.
        vipPrivileges.add(new Category(0, FilterOptions.getVipPrivilegeCount(0, 1) + "个"));
        vipPrivileges.add(new Category(0, FilterOptions.getVipPrivilegeCount(1, 1) + "个"));
        vipPrivileges.add(new Category(0, FilterOptions.getVipPrivilegeCount(2, 1) + "个/账号"));

        vipPrivileges.add(new Category(0, "企业监控"));
        // Quota index 2 selects the monitoring figure for each tier in turn.
        vipPrivileges.add(new Category(0, FilterOptions.getVipPrivilegeCount(0, 2) + "个"));
        vipPrivileges.add(new Category(0, FilterOptions.getVipPrivilegeCount(1, 2) + "个"));
        vipPrivileges.add(new Category(0, FilterOptions.getVipPrivilegeCount(2, 2) + "个/账号"));

        vipPrivileges.add(new Category(0, "推送方式"));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));

        vipPrivileges.add(new Category(0, "招投标企业\n查询"));
        vipPrivileges.add(new Category(0, "不限"));
        vipPrivileges.add(new Category(0, "不限"));
        vipPrivileges.add(new Category(0, "不限"));

        vipPrivileges.add(new Category(0, "企业详情"));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));

        vipPrivileges.add(new Category(0, "企业关联招\n投标"));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));

        vipPrivileges.add(new Category(0, "多平台使用"));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));
        vipPrivileges.add(new Category(1, ""));
        return vipPrivileges;
    }

    /** Export-record menu categories. */
    public static List<Category> exportRecordCategories() {
        List<Category> list = new ArrayList<>();
        list.add(new Category(92, R.mipmap.search_data_export, "数据导出"));
        list.add(new Category(93, R.mipmap.search_exporting_record, "数据导出记录"));
        return list;
    }

    /** Project stage options, keyed by their index. */
    public static List<ExpandItem> projectStages() {
        // The loop below runs to a literal 9, which must equal this array's length. Adding a stage
        // means changing both, or the last name is skipped or the index overruns.
        String[] stageName = new String[]{"全部", "备案核准", "节能评估", "选址用地", "规划许可", "环评辐射", "可研规划", "勘察设计", "工程实施"};

        List<ExpandItem> stageList = new ArrayList<>();
        for (int i = 0; i < 9; ++i) {
            // Prepending an empty string turns the index into the item key. For example, i = 0
            // gives key "0" for 全部 and i = 8 gives "8" for 工程实施.
            stageList.add(new ExpandItem("" + i, stageName[i]));
        }
        return stageList;
    }

    /** Notice type categories without icons. */
    public static List<Category> typeCategories() {
        // No icons, and the ids are not in display order: 15 is listed fourth and 8 fifth. Several
        // titles also carry different ids than in mainCategories.
        List<Category> list = new ArrayList<>();
        list.add(new Category(0, "全部标讯"));
        list.add(new Category(1, "招标公告"));
        list.add(new Category(2, "中标结果"));
        list.add(new Category(15, "合同临期"));
        list.add(new Category(8, "招标预告"));
        list.add(new Category(3, "采购信息"));
        list.add(new Category(4, "拟建项目"));
        list.add(new Category(5, "商机预测"));
        list.add(new Category(9, "拍卖"));
        list.add(new Category(10, "产权交易"));
        list.add(new Category(11, "标讯企业"));
        list.add(new Category(12, "业主单位"));
        list.add(new Category(13, "中标单位"));
        list.add(new Category(14, "代理机构"));
        return list;
    }

    /** Detail action menu items. */
    public static List<Category> detailMenu() {

        // Every item has id 0, so callers can only tell the actions apart by position. These icons
        // come from drawable resources, not mipmap.
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(0, R.drawable.ic_detail_schedule, "项目进度"));
        categories.add(new Category(0, R.drawable.ic_detail_file_download, "附件下载"));
        categories.add(new Category(0, R.drawable.ic_detail_relation_people, "项目联系人"));
        categories.add(new Category(0, R.drawable.ic_detail_tender, "企业招投标"));
        categories.add(new Category(0, R.drawable.ic_detail_enterprise_analysis, "企业分析"));
        categories.add(new Category(0, R.drawable.ic_detail_product_analysis, "产品分析"));
        categories.add(new Category(0, R.drawable.ic_detail_obs_bid_analysis, "中标分析"));
        categories.add(new Category(0, R.drawable.ic_detail_members_equity, "尊享会员权益"));

        return categories;
    }

    /** Subscription section categories. */
    public static List<Category> subscriptionCategories() {
        // Ids 60 and 66 match the same two entries in mainCategories.
        List<Category> list = new ArrayList<>();
        list.add(new Category(60, R.mipmap.ic_order, "招标订阅"));
        list.add(new Category(66, R.mipmap.ic_company, "企业监控"));
        return list;
    }

    /** Account menu items for the given section id (1, 11, 2 or 3). */
    public static List<Category> userMenu(int tabId) {
        // Any tabId other than 1, 11, 2 or 3 falls through every branch and returns an empty list.
        List<Category> categories = new ArrayList<>();

        // Section 1 is a fixed list of six items that does not depend on login state.
        if (1 == tabId) {
            categories.add(new Category(12, R.mipmap.ic_upgrade, "企业版"));
            categories.add(new Category(21, R.drawable.ic_buy_record, "购买记录"));
            categories.add(new Category(22, R.drawable.ic_invoice_record, "申请发票"));
            categories.add(new Category(27, R.drawable.ic_export_record, "导出记录"));
            categories.add(new Category(23, R.drawable.ic_coupon, "优惠券"));
            categories.add(new Category(33, R.mipmap.ic_project_contacts, "项目联系人"));

        } else if (11 == tabId) {
            // Section 11 starts with the same six items as section 1 and then adds entries that
            // depend on the user.
            categories.add(new Category(12, R.mipmap.ic_upgrade, "企业版"));
            categories.add(new Category(21, R.drawable.ic_buy_record, "购买记录"));
            categories.add(new Category(22, R.drawable.ic_invoice_record, "申请发票"));
            categories.add(new Category(27, R.drawable.ic_export_record, "导出记录"));
            categories.add(new Category(23, R.drawable.ic_coupon, "优惠券"));

            categories.add(new Category(33, R.mipmap.ic_project_contacts, "项目联系人"));

            // The optional entries are inserted between 项目联系人 and 完善信息, so the positions of later
            // items shift with login state. Handlers should go by id, not index.
            if (GyApplication.instance.isUserLogined()) {
                UserInfoContent infoContent = GyApplication.instance.getUserInfo();
                //判断是否是团体版的主账号,只有主账号才可以管理团体成员表
                if (null != infoContent && infoContent.getPricingPackageType() > 0 && infoContent.getUserId() == infoContent.getCompanyUserId()) {
                    categories.add(new Category(13, R.mipmap.ic_group_manager, "成员管理"));
                }
            }
            // The phone-binding entry appears whenever the flag is anything other than 1,
            // including 0. getUserInfo is called again for every check, and each call is
            // null-checked before its value is used.
            if (GyApplication.instance.isUserLogined() && null != GyApplication.instance.getUserInfo() && 1 != GyApplication.instance.getUserInfo().getIsBindPhone()) {
                categories.add(new Category(25, R.mipmap.ic_bind_mobile, "绑定手机"));
            }
            // The WeChat binding entry appears only when both the bind flag and the subscribe flag
            // are 0; a nonzero value in either hides it.
            if (GyApplication.instance.isUserLogined() && null != GyApplication.instance.getUserInfo() && 0 == GyApplication.instance.getUserInfo().getIsBindWxAccountUser() && 0 == GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser()) {
                categories.add(new Category(24, R.mipmap.ic_wx_binding, "微信绑定"));
            }
            // These last four items are added for section 11 whether or not a user is logged in.
            categories.add(new Category(34, R.drawable.ic_user_info, "完善信息"));
            categories.add(new Category(37, R.mipmap.ic_my_traces, "我的跟进"));
            categories.add(new Category(38, R.mipmap.ic_help_user, "新手指引"));
            categories.add(new Category(39, R.mipmap.ic_provider_attestation, "供应商入驻"));
        } else if (2 == tabId) {
            // Section 2 needs no user state and always returns these four items.
            categories.add(new Category(30, R.drawable.ic_feedback, "意见反馈"));
            categories.add(new Category(35, R.drawable.ic_help, "帮助中心"));

            categories.add(new Category(29, R.mipmap.ic_more_share, "分享"));
            categories.add(new Category(32, R.mipmap.ic_more_setting, "设置"));

        } else if (3 == tabId) {
            // Member exchange is always listed. The invite entry also requires a logged-in user
            // with a non-null profile whose invite flag is exactly 1.
            categories.add(new Category(36, R.mipmap.ic_member_exchange, "会员兑换"));
            if (GyApplication.instance.isUserLogined()) {
                UserInfoContent infoContent = GyApplication.instance.getUserInfo();
                if (null != infoContent && 1 == infoContent.getIsShowInviteFriend()) {
                    categories.add(new Category(26, R.mipmap.ic_invite_friend, "邀请领会员"));
                }
            }

        }
        return categories;
    }
}
