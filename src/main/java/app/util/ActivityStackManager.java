/*
 * Keeps one static stack of open Activity instances, with the newest on top, and finishes them one
 * at a time, all those above a given class, all down to a given class, or all at once. Callers
 * reach the single manager through getInstance, which also creates the stack. They record each
 * activity with push. finishAbove, finishUntil and finishAll all go through remove, which both
 * finishes an activity and drops it from the stack. Class checks use exact class equality, so a
 * subclass never matches its parent. getPageName does not use the stack; it maps an activity's
 * simple class name to a fixed Chinese page path string, or to a default label.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.jalmerel.bidding.GuideActivity;
import cn.jalmerel.bidding.StartActivity;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.common.SelectCityActivity;
import cn.jalmerel.bidding.home.BiddingDynamicActivity;
import cn.jalmerel.bidding.home.BiddingShareActivity;
import cn.jalmerel.bidding.home.MessageActivity;
import cn.jalmerel.bidding.home.MessageListActivity;
import cn.jalmerel.bidding.home.MessageWebViwActivity;
import cn.jalmerel.bidding.home.PredictionDetailActivity;
import cn.jalmerel.bidding.home.UserServicesActivity;
import cn.jalmerel.bidding.home.auction.AuctionActivity;
import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity;
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;
import cn.jalmerel.bidding.home.bro.QueryBroActivity;
import cn.jalmerel.bidding.home.bro.QueryCompanyActivity;
import cn.jalmerel.bidding.home.company.AgencyCompanyActivity;
import cn.jalmerel.bidding.home.company.BiddingProjectActivity;
import cn.jalmerel.bidding.home.company.OwnerCompanyActivity;
import cn.jalmerel.bidding.home.company.WinCompanyActivity;
import cn.jalmerel.bidding.home.company.WinProjectActivity;
import cn.jalmerel.bidding.home.information.InformationActivity;
import cn.jalmerel.bidding.home.property.PropertyActivity;
import cn.jalmerel.bidding.home.property.PropertyDetailsActivity;
import cn.jalmerel.bidding.home.purchase.MyPurchaseActivity;
import cn.jalmerel.bidding.home.purchase.PurchaseActivity;
import cn.jalmerel.bidding.home.purchase.PurchaseDetailsActivity;
import cn.jalmerel.bidding.home.purchase.PurchasePublishActivity;
import cn.jalmerel.bidding.home.purchase.SupplyActivity;
import cn.jalmerel.bidding.home.purchase.SupplyDetailsActivity;
import cn.jalmerel.bidding.home.purchase.SupplyPublishActivity;
import cn.jalmerel.bidding.home.query.BiddingInfoActivity;
import cn.jalmerel.bidding.home.query.CompanyADetailsActivity;
import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.home.query.DataConfirmActivity;
import cn.jalmerel.bidding.home.query.DataExportActivity;
import cn.jalmerel.bidding.home.sort.BiddingAtlasActivity;
import cn.jalmerel.bidding.home.sort.BiddingCaseActivity;
import cn.jalmerel.bidding.home.sort.BiddingContactsActivity;
import cn.jalmerel.bidding.home.sort.ContactsActivity;
import cn.jalmerel.bidding.home.sort.ContactsDetailsActivity;
import cn.jalmerel.bidding.home.sort.EnterpriseAnalysisListActivity;
import cn.jalmerel.bidding.home.sort.EnterpriseRankActivity;
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity;
import cn.jalmerel.bidding.home.sort.ProductAnalysisActivity;
import cn.jalmerel.bidding.home.sort.WinnerAnalysisActivity;
import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity;
import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.monitor.MonitorSetDetailActivity;
import cn.jalmerel.bidding.proposed.NiJianDetailActivity;
import cn.jalmerel.bidding.proposed.ProposedActivity;
import cn.jalmerel.bidding.subscribe.ExportPreviewActivity;
import cn.jalmerel.bidding.subscribe.SelectSubscribeCityActivity;
import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;
import cn.jalmerel.bidding.subscribe.SubscribeEmailActivity;
import cn.jalmerel.bidding.subscribe.SubscribePreviewActivity;
import cn.jalmerel.bidding.subscribe.SubscribeSetDetailActivity;
import cn.jalmerel.bidding.user.AboutActivity;
import cn.jalmerel.bidding.user.AddMemberActivity;
import cn.jalmerel.bidding.user.BillApplyActivity;
import cn.jalmerel.bidding.user.BillInfoActivity;
import cn.jalmerel.bidding.user.BillOpenActivity;
import cn.jalmerel.bidding.user.BillRecordActivity;
import cn.jalmerel.bidding.user.BindingPhoneActivity;
import cn.jalmerel.bidding.user.BusinessEditionBrifeActivity;
import cn.jalmerel.bidding.user.BuyVipRecordActivity;
import cn.jalmerel.bidding.user.ContactUsActivity;
import cn.jalmerel.bidding.user.EditUserInfoActivity;
import cn.jalmerel.bidding.user.EmailSettingActivity;
import cn.jalmerel.bidding.user.ExportRecordActivity;
import cn.jalmerel.bidding.user.FeedbackActivity;
import cn.jalmerel.bidding.user.InvitingFriendsActivity;
import cn.jalmerel.bidding.user.LogOffActivity;
import cn.jalmerel.bidding.user.LogOffFinishActivity;
import cn.jalmerel.bidding.user.LogOffPhoneActivity;
import cn.jalmerel.bidding.user.LogOffPromptActivity;
import cn.jalmerel.bidding.user.MemberExchangeActivity;
import cn.jalmerel.bidding.user.MemberOfBusinessEditionActivity;
import cn.jalmerel.bidding.user.MemberPrivilegesActivity;
import cn.jalmerel.bidding.user.MyAttentionActivity;
import cn.jalmerel.bidding.user.MyFootprintActivity;
import cn.jalmerel.bidding.user.PaySuccessActivity;
import cn.jalmerel.bidding.user.ProjectContactActivity;
import cn.jalmerel.bidding.user.RegisterActivity;
import cn.jalmerel.bidding.user.ResetPasswordActivity;
import cn.jalmerel.bidding.user.SettingActivity;
import cn.jalmerel.bidding.user.UserInfoSetActivity;
import cn.jalmerel.bidding.user.UserOrderListActivity;
import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;
import cn.jalmerel.bidding.user.follow.ProjectFollowActivity;
import cn.jalmerel.bidding.user.paycenter.PayMainAActivity;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;
import cn.jalmerel.bidding.user.paycenter.TransferPayActivity;

import java.util.Stack;

/**
 * Activity堆栈式管理 <br>
 * 描述 : Activity堆栈的管理,其实就是检测当前是什么界面，可用来存储Activity<br>
 */
public class ActivityStackManager {

    /**
     * 单例模式
     */
    public static ActivityStackManager instance;

    /**
     * Activity的堆栈
     */
    public static Stack<Activity> activityStack;

    /**
     * Set to true when finishUntil or finishAll starts and set back to false by the next push, so
     * it stays true from a bulk finish until the next activity is recorded; finishAbove and remove
     * never change it.
     */
    public boolean clearing;

    /**
     * 单例模式
     */
    public static ActivityStackManager getInstance() {
        // Locks on the class object on every call, not only the first, so two threads cannot both
        // see instance as null and build two managers or two stacks.
        synchronized (ActivityStackManager.class) {
            if (instance == null) {
                instance = new ActivityStackManager();
                // The stack is created only here, together with the instance, so getInstance must
                // run before any method that touches activityStack; getTop is the only method that
                // checks it for null.
                activityStack = new Stack<>();
            }
            return instance;
        }
    }

    /**
     * 结束指定activity之上的所有activity
     *
     * @param cls 指定的类
     *            如果没有指定的activity，不finish activity
     */
    public void finishAbove(Class<?> cls) {
        // size is read once, before any removal, so the count of passes in the second loop is
        // fixed from the starting length.
        int size = activityStack.size();
        int fIndex = -1;
        // The loop has no break, so fIndex ends at the highest matching index; if cls appears
        // twice, only the activities above the upper one are finished.
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i).getClass().equals(cls)) {
                fIndex = i;
            }
        }
        // If cls is not on the stack, fIndex stays -1 and nothing is finished.
        if (fIndex != -1) {
            System.out.println("回退删除");
            // Runs size - fIndex - 1 times, once for each activity above the match.
            for (int i = (fIndex + 1); i < size; i++) {
                // Always targets the slot just above the match, because each remove shifts the
                // later entries down by one and the next one moves into index fIndex + 1. Example:
                // stack [A, B, C, D] with cls B gives fIndex 1; the two passes remove C and then
                // D, leaving [A, B].
                remove(activityStack.get(fIndex + 1));
            }
        }
    }

    /**
     * 判断是否存在指定的activity界面
     *
     * @param cls 指定类
     * @return true 存在 ；false 不存在
     */
    public boolean hasActivity(Class<?> cls) {
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            // Compares exact runtime classes, so an instance of a subclass of cls does not count;
            // returns on the first match, and false when the stack is empty.
            if (activityStack.get(i).getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取页面的名字
     */
    public String getPageName(BaseActivity activity) {

        // Matching uses the simple name only, so a class with the same simple name in another
        // package gets the same label.
        String classPageName = activity.getClass().getSimpleName();
        // getSimpleName returns an empty string for an anonymous class, so such an activity skips
        // every check below and falls through to the default label.
        if (!TextUtils.isEmpty(classPageName)) {
            // The checks run top to bottom and the first match returns. Example: a SettingActivity
            // instance has the simple name SettingActivity, fails every earlier comparison, and
            // returns the settings path string.
            if (classPageName.equals(SelectCityActivity.class.getSimpleName())) {//选择地区
                return "首页-我的位置";
            }
            if (classPageName.equals(DataExportActivity.class.getSimpleName())) {//数据导出
                return "首页-搜索页面-数据导出";
            }
            if (classPageName.equals(DataConfirmActivity.class.getSimpleName())) {//数据信息确认
                return "首页-搜索页面-数据导出-数据信息确认";
            }
            if (classPageName.equals(WebViwActivity.class.getSimpleName())) {//H5显示页面
                return "通用h5显示页";
            }
            // Two different classes share one label here, as the two pay classes do further down,
            // so the returned string cannot tell them apart.
            if (classPageName.equals(CompanyDetailsActivity.class.getSimpleName()) || classPageName.equals(CompanyADetailsActivity.class.getSimpleName())) {//公司详情
                return "首页-搜索页面-查公司-公司详情";
            }
            if (classPageName.equals(PropertyActivity.class.getSimpleName())) {//产权交易
                return "首页-产权交易";
            }
            if (classPageName.equals(PropertyDetailsActivity.class.getSimpleName())) {//产权交易-详情页
                return "首页-产权交易-详情页";
            }
            if (classPageName.equals(AuctionActivity.class.getSimpleName())) {//拍卖
                return "首页-拍卖";
            }
            if (classPageName.equals(AuctionDetailsActivity.class.getSimpleName())) {//拍卖-详情页
                return "首页-拍卖-详情页";
            }
            if (classPageName.equals(InformationActivity.class.getSimpleName())) {//资讯
                return "首页-资讯";
            }
            if (classPageName.equals(BiddingDynamicActivity.class.getSimpleName())) {//资讯-详情页
                return "首页-资讯-详情页";
            }
            if (classPageName.equals(UserServicesActivity.class.getSimpleName())) {//更多功能
                return "首页-更多功能";
            }
            if (classPageName.equals(SupplyActivity.class.getSimpleName())) {//供应商列表
                return "首页-供应商列表";
            }
            if (classPageName.equals(SupplyPublishActivity.class.getSimpleName())) {//供应信息发布
                return "首页-供应商列表-供应信息发布";
            }
            if (classPageName.equals(SupplyDetailsActivity.class.getSimpleName())) {//供应商列表-详情页
                return "首页-供应商列表-详情页";
            }
            if (classPageName.equals(PurchaseActivity.class.getSimpleName())) {//采购列表
                return "首页-采购列表";
            }
            if (classPageName.equals(PurchasePublishActivity.class.getSimpleName())) {//采购信息发布
                return "首页-采购信息发布";
            }
            if (classPageName.equals(PurchaseDetailsActivity.class.getSimpleName())) {//采购列表-详情页
                return "首页-采购列表-详情页";
            }
            if (classPageName.equals(MyPurchaseActivity.class.getSimpleName())) {//采购列表-我的采购列表
                return "首页-采购列表-我的采购列表";
            }
            if (classPageName.equals(PredictionDetailActivity.class.getSimpleName())) {//预测-详情
                return "首页-预测-详情";
            }
            if (classPageName.equals(FollowUpContentActivity.class.getSimpleName())) {//预测-跟进内容
                return "首页-预测-跟进内容";
            }
            if (classPageName.equals(ProjectFollowActivity.class.getSimpleName())) {//预测-我的跟进
                return "首页-预测-我的跟进";
            }
            if (classPageName.equals(NiJianDetailActivity.class.getSimpleName())) {//拟建-详情页
                return "拟建-详情页";
            }
            if (classPageName.equals(MonitorSetDetailActivity.class.getSimpleName())) {//监控-详情页
                return "监控-详情页";
            }
            if (classPageName.equals(MonitorAddActivity.class.getSimpleName())) {//监控-添加
                return "监控-添加";
            }
            if (classPageName.equals(SubscribeEmailActivity.class.getSimpleName())) {//订阅-接收消息设置
                return "订阅-接收消息设置";
            }
            if (classPageName.equals(SubscribeSetDetailActivity.class.getSimpleName())) {//订阅_订阅详情列表
                return "订阅_订阅详情列表";
            }
            if (classPageName.equals(SubscribeAddInfoActivity.class.getSimpleName())) {//订阅-添加订阅
                return "订阅-添加订阅";
            }
            if (classPageName.equals(SelectSubscribeCityActivity.class.getSimpleName())) {//订阅-添加订阅-选择地区
                return "订阅-添加订阅-选择地区";
            }
            if (classPageName.equals(ProjectContactActivity.class.getSimpleName())) {//我的-项目联系人
                return "我的-项目联系人";
            }
            if (classPageName.equals(BuyVipRecordActivity.class.getSimpleName())) {//我的-购买记录
                return "我的-购买记录";
            }
            if (classPageName.equals(ExportRecordActivity.class.getSimpleName())) {//我的-导出记录
                return "我的-导出记录";
            }
            if (classPageName.equals(EmailSettingActivity.class.getSimpleName())) {//我的-设置邮箱
                return "我的-设置邮箱";
            }
            if (classPageName.equals(BindingPhoneActivity.class.getSimpleName())) {//我的-绑定手机
                return "我的-绑定手机";
            }
            // Either pay page class gives the same label string.
            if (classPageName.equals(PayMainActivity.class.getSimpleName()) || classPageName.equals(PayMainAActivity.class.getSimpleName())) { //我的-开通会员
                return "我的-开通会员";
            }
            if (classPageName.equals(PaySuccessActivity.class.getSimpleName())) {//我的-开通会员-支付成功
                return "我的-开通会员-支付成功";
            }
            if (classPageName.equals(MemberPrivilegesActivity.class.getSimpleName())) {//我的-会员中心
                return "我的-会员中心";
            }
            if (classPageName.equals(UserOrderListActivity.class.getSimpleName())) {//我的-订单列表
                return "我的-订单列表";
            }
            if (classPageName.equals(FeedbackActivity.class.getSimpleName())) {//我的-意见反馈
                return "我的-意见反馈";
            }
            if (classPageName.equals(ContactUsActivity.class.getSimpleName())) {//我的-联系客服
                return "我的-联系客服";
            }
            if (classPageName.equals(ContactUsActivity.class.getSimpleName())) {//我的-设置-修改密码
                return "我的-设置-修改密码";
            }
            if (classPageName.equals(LogOffActivity.class.getSimpleName())) {//我的-设置-注销账号
                return "我的-设置-注销账号";
            }
            if (classPageName.equals(LogOffPhoneActivity.class.getSimpleName())) {//我的-设置-注销账号-安全验证
                return "我的-设置-注销账号-安全验证";
            }
            if (classPageName.equals(LogOffFinishActivity.class.getSimpleName())) {//我的-设置-申请注销-注销成功
                return "我的-设置-申请注销-注销成功";
            }
            if (classPageName.equals(LogOffPromptActivity.class.getSimpleName())) {//我的-设置-注销账号-未绑定手机
                return "我的-设置-注销账号-未绑定手机";
            }
            if (classPageName.equals(AboutActivity.class.getSimpleName())) {//我的-设置-关于我们
                return "我的-设置-关于我们";
            }
            if (classPageName.equals(SettingActivity.class.getSimpleName())) {//我的-设置
                return "我的-设置";
            }
            if (classPageName.equals(MyAttentionActivity.class.getSimpleName())) {//我的-关注列表
                return "我的-关注列表";
            }
            if (classPageName.equals(MyFootprintActivity.class.getSimpleName())) {//我的-足迹列表
                return "我的-足迹列表";
            }
            if (classPageName.equals(UserInfoSetActivity.class.getSimpleName())) {//我的-个人信息
                return "我的-个人信息";
            }
            if (classPageName.equals(EditUserInfoActivity.class.getSimpleName())) {//我的-个人信息-修改页
                return "我的-个人信息-修改页";
            }
            if (classPageName.equals(BusinessEditionBrifeActivity.class.getSimpleName())) {//我的-企业版
                return "我的-企业版";
            }
            if (classPageName.equals(MemberOfBusinessEditionActivity.class.getSimpleName())) {//我的-企业版-成员列表
                return "我的-企业版-成员列表";
            }
            if (classPageName.equals(AddMemberActivity.class.getSimpleName())) {//我的-企业版-添加会员
                return "我的-企业版-添加会员";
            }
            if (classPageName.equals(BillOpenActivity.class.getSimpleName())) {//我的-申请开票
                return "我的-申请开票";
            }
            if (classPageName.equals(BillApplyActivity.class.getSimpleName())) {//我的-订单-申请发票
                return "我的-订单-申请发票";
            }
            if (classPageName.equals(BillInfoActivity.class.getSimpleName())) {//我的-申请开票-添加发票信息页
                return "我的-申请开票-添加发票信息页";
            }
            if (classPageName.equals(BillRecordActivity.class.getSimpleName())) {//我的-申请开票-开票记录
                return "我的-申请开票-开票记录";
            }
            if (classPageName.equals(BillInfoActivity.class.getSimpleName())) {//我的-申请开票-添加发票信息页
                return "我的-申请开票-添加发票信息页";
            }
            if (classPageName.equals(ResetPasswordActivity.class.getSimpleName())) {//我的-忘记密码
                return "我的-忘记密码";
            }
            if (classPageName.equals(RegisterActivity.class.getSimpleName())) {//我的-注册账号
                return "我的-注册账号";
            }
            if (classPageName.equals(GuideActivity.class.getSimpleName())) {//引导页
                return "引导页";
            }
            if (classPageName.equals(StartActivity.class.getSimpleName())) {//启动页
                return "启动页";
            }
            if (classPageName.equals(QueryBroActivity.class.getSimpleName())) {//首页A-搜索页面
                return "首页A-搜索页面";
            }
            if (classPageName.equals(QueryCompanyActivity.class.getSimpleName())) {//首页A-公司查询
                return "首页A-公司查询";
            }
            if (classPageName.equals(MessageActivity.class.getSimpleName())) {//首页-消息中心
                return "首页-消息中心";
            }
            if (classPageName.equals(MessageListActivity.class.getSimpleName())) {//首页-消息中心-消息列表
                return "首页-消息中心-消息列表";
            }
            if (classPageName.equals(MessageWebViwActivity.class.getSimpleName())) {//首页-消息中心-消息列表-消息详情
                return "首页-消息中心-消息列表-消息详情";
            }
            if (classPageName.equals(BiddingProjectActivity.class.getSimpleName())) {//公司详情-招标项目
                return "公司详情-招标项目";
            }
            if (classPageName.equals(WinProjectActivity.class.getSimpleName())) {//公司详情-中标项目
                return "公司详情-中标项目";
            }
            if (classPageName.equals(WinCompanyActivity.class.getSimpleName())) {//公司详情-中标单位
                return "公司详情-中标单位";
            }
            if (classPageName.equals(AgencyCompanyActivity.class.getSimpleName())) {//公司详情-代理机构
                return "公司详情-代理机构";
            }
            if (classPageName.equals(OwnerCompanyActivity.class.getSimpleName())) {//公司详情-业主单位
                return "公司详情-业主单位";
            }
            if (classPageName.equals(BiddingShareActivity.class.getSimpleName())) {//首页-招标信息详情-中标分享
                return "首页-招标信息详情-中标分享";
            }
            if (classPageName.equals(OwnerDetailsActivity.class.getSimpleName())) {//首页-搜索页面-查业主-业主详情
                return "首页-搜索页面-查业主-业主详情";
            }
            if (classPageName.equals(WinnerDetailsActivity.class.getSimpleName())) {//首页-搜索页面-查中标单位-中标单位详情
                return "首页-搜索页面-查中标单位-中标单位详情";
            }
            if (classPageName.equals(AgencyDetailsActivity.class.getSimpleName())) {//首页-搜索页面-查代理-代理详情
                return "首页-搜索页面-查代理-代理详情";
            }
            if (classPageName.equals(BiddingAtlasActivity.class.getSimpleName())) {//首页-搜索页面-查公司-公司详情-图谱
                return "首页-搜索页面-查公司-公司详情-图谱";
            }
            if (classPageName.equals(CompanyBiddingActivity.class.getSimpleName())) {//首页-搜索页面-查公司-公司详情-招投标
                return "首页-搜索页面-查公司-公司详情-招投标";
            }
            if (classPageName.equals(BiddingContactsActivity.class.getSimpleName())) {//首页-搜索页面-查公司-公司详情-联系人
                return "首页-搜索页面-查公司-公司详情-联系人";
            }
            if (classPageName.equals(EnterpriseAnalysisListActivity.class.getSimpleName())) {//首页-企业分析
                return "首页-企业分析";
            }
            if (classPageName.equals(BiddingInfoActivity.class.getSimpleName())) {//首页-企业分析-标讯列表
                return "首页-企业分析-标讯列表";
            }
            if (classPageName.equals(EnterpriseRankActivity.class.getSimpleName())) {//首页-企业分析-单位排行
                return "首页-企业分析-单位排行";
            }
            if (classPageName.equals(ProductAnalysisActivity.class.getSimpleName())) {//首页-产品分析
                return "首页-产品分析";
            }
            if (classPageName.equals(WinnerAnalysisActivity.class.getSimpleName())) {//首页-中标分析
                return "首页-中标分析";
            }
            if (classPageName.equals(ContactsActivity.class.getSimpleName())) {//首页-项目联系人
                return "首页-项目联系人";
            }
            if (classPageName.equals(ContactsDetailsActivity.class.getSimpleName())) {//首页-项目联系人-详情
                return "首页-项目联系人-详情";
            }
            if (classPageName.equals(BiddingCaseActivity.class.getSimpleName())) {//首页-项目联系人-负责过的项目
                return "首页-项目联系人-负责过的项目";
            }
            if (classPageName.equals(ExportPreviewActivity.class.getSimpleName())) {//首页-搜索页面-数据导出-导出预览
                return "首页-搜索页面-数据导出-导出预览";
            }
            if (classPageName.equals(SubscribePreviewActivity.class.getSimpleName())) {//订阅-推送结果预览
                return "订阅-推送结果预览";
            }
            if (classPageName.equals(MemberExchangeActivity.class.getSimpleName())) {//我的-会员兑换
                return "我的-会员兑换";
            }
            if (classPageName.equals(TransferPayActivity.class.getSimpleName())) {//我的-对公转账
                return "我的-对公转账";
            }
            if (classPageName.equals(InvitingFriendsActivity.class.getSimpleName())) {//我的-邀请有礼
                return "我的-邀请有礼";
            }
            if (classPageName.equals(ProposedActivity.class.getSimpleName())) {//首页-拟建
                return "首页-拟建";
            }
        }
        // Reached for an empty simple name or for any class not listed above; the name goes to
        // LogUtil.logError before the default is returned, so an activity class missing from this
        // list shows up in that log on each call.
        LogUtil.logError("未命名页面： " + activity.getClass().getSimpleName());
        // Every path returns a non-empty string, so callers never get null from this method.
        return "未记录页面";
    }

    /**
     * 获取栈顶Activity（堆栈中最后一个压入的）
     */
    public Activity getTop() {
        // Returns null instead of throwing when the stack was never created or is empty;
        // finishUntil stops on that null and finishAll skips it.
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.lastElement();
        }
        return null;
    }

    /**
     * Records an activity as the new top of the stack.
     */
    public void push(Activity activity) {
        // Any push ends a bulk finish started by finishUntil or finishAll, so clearing is reset
        // here even when activity turns out to be null.
        if (clearing) {
            clearing = false;
        }
        // Null is ignored, so this method never puts a null entry on the stack.
        if (activity == null) {
            return;
        }
        // Both branches append at the top, since Stack.push and add both add to the end; an
        // activity already on the stack is therefore appended again and then appears twice.
        if (activityStack.contains(activity)) {
            activityStack.add(activity);
        } else {
            activityStack.push(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void remove(Activity activity) {
        if (activity != null) {
            // Only activities found on the stack are finished; a null or untracked activity is
            // left running and nothing is printed.
            if (activityStack.contains(activity)) {
                // The activity is finished here as well as removed, so callers of remove and of
                // the finish methods need not call finish themselves.
                activity.finish();
                // Stack.remove(Object) drops only the first, lowest matching entry, so an activity
                // pushed twice keeps its upper entry.
                activityStack.remove(activity);
                // Prints the finished class name and the remaining stack size to standard output
                // rather than through LogUtil.
                System.out.println("remove:" + activity.getClass().getName());
                System.out.println("activityStack.size:" + activityStack.size());
            }
        }
    }

    /**
     * 从栈顶开始结束Activity，直到指定类的Activity
     */
    public void finishUntil(Class<?> cls) {
        // size caps the number of passes, so the loop always ends after at most the starting
        // number of entries.
        int size = activityStack.size();
        // Set before the loop and left true afterwards; only push clears it.
        clearing = true;
        for (int i = 0; i < size; i++) {
            Activity activity = getTop();
            // Stops at the first top activity whose class is exactly cls, leaving it and
            // everything below it open; if cls is not on the stack, every activity is finished.
            // Example: stack [A, B, C] with cls A removes C, then B, and stops at A.
            if (activity == null || activity.getClass().equals(cls)) {
                break;
            }
            // Goes through remove, so each activity is finished and taken off the stack before the
            // next getTop reads the new top.
            remove(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        int size = activityStack.size();
        // Set before the loop and left true afterwards; the next push resets it.
        clearing = true;
        // Works from the top down, so the newest activity is finished first and the oldest last;
        // on an empty stack the loop body never runs.
        for (int i = 0; i < size; i++) {
            Activity activity = getTop();
            // getTop returns null only once the stack is empty or missing, so this check just
            // skips the remaining passes.
            if (activity != null) {
                remove(activity);
            }
        }
        // Requests a garbage collection after the finished activities have been dropped from the
        // stack; System.gc is only a hint to the JVM and may do nothing.
        System.gc();
    }

}
