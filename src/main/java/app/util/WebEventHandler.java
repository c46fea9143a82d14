/*
 * Turns events raised by web pages into native actions. handleEventJson parses JSON into a
 * WebEventInfo, and handleWebEvent picks one action by checking its fields in a fixed order; that
 * action may start an activity, show a dialog or fire a network request. The public helpers below
 * carry out the heavier actions and can also be called directly. Several branches check
 * GyApplication's login state and send logged-out users to the login page instead. Nothing is kept
 * between calls: every method works only from its arguments and app-wide singletons.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;

import app.datasource.CompanyListSource;
import app.datasource.RankDataSource;
import app.company.list.AnalysisApi;
import app.ui.presenter.AgreementManager;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.UserWebViwActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.common.OtherParam;
import cn.jalmerel.bidding.bean.company.WebEventInfo;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.BiddingDynamicActivity;
import cn.jalmerel.bidding.home.BiddingShareActivity;
import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity;
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;
import cn.jalmerel.bidding.home.property.PropertyDetailsActivity;
import cn.jalmerel.bidding.home.purchase.GoodDetailsActivity;
import cn.jalmerel.bidding.home.purchase.ShopActivity;
import cn.jalmerel.bidding.home.purchase.SupplyActivity;
import cn.jalmerel.bidding.home.purchase.SupplyDetailsActivity;
import cn.jalmerel.bidding.home.query.BiddingInfoActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.home.query.QueryActivity;
import cn.jalmerel.bidding.home.sort.AnalysisActivity;
import cn.jalmerel.bidding.home.sort.BiddingCaseActivity;
import cn.jalmerel.bidding.home.sort.BiddingContactsActivity;
import cn.jalmerel.bidding.home.sort.EnterpriseRankActivity;
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity;
import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity;
import cn.jalmerel.bidding.proposed.NiJianDetailActivity;
import cn.jalmerel.bidding.user.BusinessEditionBrifeActivity;
import cn.jalmerel.bidding.user.FeedbackActivity;
import cn.jalmerel.bidding.user.InvitingFriendsActivity;
import cn.jalmerel.bidding.user.MyCouponActivity;
import cn.jalmerel.bidding.user.ProjectContactActivity;
import cn.jalmerel.bidding.user.RegisterActivity;
import cn.jalmerel.bidding.user.UserOrderListActivity;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;
import cn.jalmerel.bidding.views.bottomdialog.BottomListDialog;
import cn.jalmerel.bidding.views.bottomdialog.ShareBottomDialog;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * Holds only static methods, so callers use it without an instance.
 */
public abstract class WebEventHandler {

    /** 分享页面和url */
    public static void share(BaseActivity activity, String content) {
        // The content string is handed on unchanged as the share dialog's url argument.
        showShareDialog(activity, content);
    }

    /** 事件处理 */
    public static void handleEventJson(BaseActivity activity, String eventJson) {
        try {
            // 解析 JSON 为事件模型
            WebEventInfo eventModel = new Gson().fromJson(eventJson, WebEventInfo.class);
            handleWebEvent(activity, eventModel);

        } catch (Exception e) {
            // Any failure here is only printed, and so is the boolean from handleWebEvent, so
            // callers never learn whether the event was handled. That covers a JsonSyntaxException
            // from Gson and the NullPointerException a null parse result causes on its first
            // getter.
            e.printStackTrace();
        }

    }

    /**
     * Runs the first matching action, testing in this order: enterpriseId, tel, innerLink,
     * outLink, alertContent, a non-zero alertType, triggerEvent codes, then urlType 1 or 2 with a
     * jumpUrl. Returns false when no field matches or trigger 100 has no jumpUrl, and true
     * otherwise, even when the chosen branch ends up doing nothing. Example: a model with tel set
     * and triggerEvent 1 shows the phone dialog and never opens registration.
     */
    public static boolean handleWebEvent(BaseActivity activity, WebEventInfo model) {
        OtherParam otherParam = null;
        // otherParam arrives as a nested JSON string, so it needs its own Gson pass; a malformed
        // one throws out of this method, which handleEventJson catches.
        if (!TextUtils.isEmpty(model.getOtherParam())) {
            otherParam = new Gson().fromJson(model.getOtherParam(), OtherParam.class);
        }
        // Falls back to an empty OtherParam, so the branches that read it (for example 46, 50 or
        // 57) never dereference a null otherParam.
        if (otherParam == null) {
            otherParam = new OtherParam();
        }

        // 企业明细，103 打开代理机构明细
        if (!TextUtils.isEmpty(model.getEnterpriseId())) {
            // Any other unit type, including the default, opens the company page. As in most
            // branches here, the id travels under the target class's simple name, the key
            // convention used throughout this method.
            if (103 == model.getUnitType()) {
                activity.startActivity(new Intent(activity, AgencyDetailsActivity.class)
                        .putExtra(AgencyDetailsActivity.class.getSimpleName(), model.getEnterpriseId()));
            } else {
                activity.startActivity(new Intent(activity, CompanyDetailsActivity.class)
                        .putExtra(CompanyDetailsActivity.class.getSimpleName(), model.getEnterpriseId()));
            }
        }
        // 电话操作
        else if (!TextUtils.isEmpty(model.getTel())) {
            showPhoneActions(activity, model.getTel());
        }
        // 内部链接
        else if (!TextUtils.isEmpty(model.getInnerLink())) {
            // The title goes under the simple-name key and the link under the canonical-name key,
            // so both extras fit on one intent.
            activity.startActivity(new Intent(activity, UserWebViwActivity.class)
                    .putExtra(UserWebViwActivity.class.getSimpleName(), model.getTitle())
                    .putExtra(UserWebViwActivity.class.getCanonicalName(), model.getInnerLink()));
        }
        // 外部链接
        else if (!TextUtils.isEmpty(model.getOutLink())) {
            openOutLink(activity, model.getOutLink());
        }
        // 弹出提示
        else if (!TextUtils.isEmpty(model.getAlertContent())) {
            // Shows a confirm dialog with the alert text; its button click goes to a
            // FinishClickListener bound to this activity.
            DialogFactory.getInstance().buildConfirmDialog("出错了！", model.getAlertContent(), "确定", activity,
                    new FinishClickListener(activity));
        }
        // 处理 拨打电话，跳转注册、登录、查询等动作
        else if (model.getAlertType() != 0) {
            // Alert types are checked before trigger events, so a model carrying both acts on
            // alertType alone. Types 2 to 4 require a logged-in user, while 5 and 22 to 26 do not.
            // An unlisted type does nothing yet still returns true.
            if (1 == model.getAlertType()) {
                // 跳转登录
                AgreementManager.getInstance().openLoginPage(activity);

            } else if (2 == model.getAlertType()) {
                // 跳转VIP付款页面
                if (GyApplication.instance.isUserLogined()) {
                    activity.startActivity(new Intent(activity, PayMainActivity.class));
                } else {
                    AgreementManager.getInstance().openLoginPage(activity);
                }
            } else if (3 == model.getAlertType()) {
                if (GyApplication.instance.isUserLogined()) {
                    // The value 4 is passed to MainActivity under its simple-name key; trigger 25
                    // below sends the same value without the login check.
                    activity.startActivity(new Intent(activity, MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 4));
                } else {
                    AgreementManager.getInstance().openLoginPage(activity);
                }
            } else if (4 == model.getAlertType()) {
                if (GyApplication.instance.isUserLogined()) {
                    activity.startActivity(new Intent(activity, MyCouponActivity.class));
                } else {
                    AgreementManager.getInstance().openLoginPage(activity);
                }
            } else if (5 == model.getAlertType()) {
                // 项目联系人
                activity.startActivity(new Intent(activity, ProjectContactActivity.class));
            } else if (22 == model.getAlertType()) {
                // 招标资讯详情
                activity.startActivity(new Intent(activity, BidInfoDetailActivity.class).putExtra("Bid_InfomationId", model.getId()));
            } else if (23 == model.getAlertType()) {
                // 招标资讯分享
                activity.startActivity(new Intent(activity, BiddingShareActivity.class).putExtra(BidInfoDetailActivity.class.getSimpleName(), model.getId()));

            } else if (24 == model.getAlertType()) {
                // 供应商资料
                activity.startActivity(new Intent(activity, SupplyDetailsActivity.class).putExtra(SupplyDetailsActivity.class.getSimpleName(), model.getSupplierId()));
            } else if (25 == model.getAlertType()) {
                // Like types 22 and 23, this reads getId() rather than the getRelateId() that the
                // trigger-event branches use; PhoneUtils takes the request from here.
                PhoneUtils.requestSupplierInfoTel(activity, model.getId());

            } else if (26 == model.getAlertType()) {
                // request tel for purchase
                PhoneUtils.requestPurchaseTel(activity, model.getId());
            }

        }
        // 跳转注册
        else if (1 == model.getTriggerEvent()) {
            // Trigger events are only consulted once every earlier field is empty and alertType is
            // 0; registration needs no login check.
            activity.startActivity(new Intent(activity, RegisterActivity.class));

        }
        // 跳转登录
        else if (2 == model.getTriggerEvent()) {
            AgreementManager.getInstance().openLoginPage(activity);
        }
        // 跳转VIP付款页面
        else if (3 == model.getTriggerEvent()) {
            // Triggers 3, 4 and 5 share this gate: a logged-out user reaches the login page
            // instead of the target screen.
            if (GyApplication.instance.isUserLogined()) {
                activity.startActivity(new Intent(activity, PayMainActivity.class));
            } else {
                AgreementManager.getInstance().openLoginPage(activity);
            }
        }
        // 跳转商家版页面
        else if (4 == model.getTriggerEvent()) {
            if (GyApplication.instance.isUserLogined()) {
                activity.startActivity(new Intent(activity, BusinessEditionBrifeActivity.class));
            } else {
                AgreementManager.getInstance().openLoginPage(activity);
            }

        } else if (5 == model.getTriggerEvent()) {
            // 跳转邀请好友界面
            if (GyApplication.instance.isUserLogined()) {
                activity.startActivity(new Intent(activity, InvitingFriendsActivity.class));
            } else {
                AgreementManager.getInstance().openLoginPage(activity);
            }

        } else if (6 == model.getTriggerEvent()) {
            // requestSharePage only builds and sends a request; the catch keeps any failure there
            // from escaping handleWebEvent, which then still returns true.
            try {
                requestSharePage(activity);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 跳转招标动态界面，显示指定内容
        else if (7 == model.getTriggerEvent()) {
            // Triggers 7 and 22 both forward relateId, but under different literal keys rather
            // than a class-name key.
            activity.startActivity(new Intent(activity, BiddingDynamicActivity.class).putExtra(
                    "BidArticleId", model.getRelateId()));
        }
        else if (8 == model.getTriggerEvent()) {
            // The numbers passed to QueryActivity (5 here, then 0, 10 and 13 below) all travel
            // under its simple-name key; only trigger 26 adds a keyword.
            activity.startActivity(new Intent(activity, QueryActivity.class).putExtra(QueryActivity.class.getSimpleName(),
                    5));
        }
        // 优惠券使用界面
        else if (9 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, MyCouponActivity.class));
        }
        // 返回主页
        else if (21 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra(MainActivity.class.getSimpleName(),
                    2));
        }

        // 招标资讯详情
        else if (22 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, BidInfoDetailActivity.class).putExtra("Bid_InfomationId",
                    model.getRelateId()));
        }
        else if (23 == model.getTriggerEvent()) {
            // This is the only MainActivity jump that adds FLAG_ACTIVITY_NEW_TASK; the value 0
            // goes under the simple-name key.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(MainActivity.class.getSimpleName(), 0);
            activity.startActivity(intent);
        }
        else if (24 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra(MainActivity.class.getSimpleName(),
                    3));
        }
        else if (25 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra(MainActivity.class.getSimpleName(),
                    4));
        }
        else if (26 == model.getTriggerEvent()) {
            // relateId is reused here as the search keyword rather than as an id.
            activity.startActivity(new Intent(activity, QueryActivity.class)
                    .putExtra(QueryActivity.class.getSimpleName(), 0)
                    .putExtra("keyword", model.getRelateId()));
        }
        else if (27 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, QueryActivity.class).putExtra(QueryActivity.class.getSimpleName(),
                    10));
        }
        else if (28 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, QueryActivity.class).putExtra(QueryActivity.class.getSimpleName(),
                    13));
        }
        // 打开企业明细
        else if (29 == model.getTriggerEvent()) {
            // Triggers 29, 30, 38 and 39 share openDetailPage, which falls back from relateId to
            // otherParam's guid and then to a lookup by name.
            openDetailPage(activity, model, otherParam, CompanyDetailsActivity.class);
        }
        // 打开招标机构明细
        else if (30 == model.getTriggerEvent()) {
            openDetailPage(activity, model, otherParam, AgencyDetailsActivity.class);
        }
        // 跳转页面到VIP付款界面
        else if (31 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, PayMainActivity.class).putExtra("PayType", 2));
        }
        // 反馈界面
        else if (32 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
        }
        // FAQ
        else if (33 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, WebViwActivity.class)
                    .putExtra(WebViwActivity.class.getSimpleName(), activity.getString(R.string.about_faq))
                    .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.HELP_TYPE_CODE));
        }
        // 订单界面
        else if (34 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, UserOrderListActivity.class));
        }
        // 企业排名
        else if (35 == model.getTriggerEvent()) {
            // Triggers 35, 36, 37, 40 and 41 open the rank page with relateId and a
            // CompanyListSource mode; 40 and 41 also add RankDataSource.FIRST_PAGE under
            // "dataType".
            activity.startActivity(new Intent(activity, EnterpriseRankActivity.class)
                    .putExtra(EnterpriseRankActivity.class.getSimpleName(), model.getRelateId())
                    .putExtra(EnterpriseRankActivity.class.getCanonicalName(), CompanyListSource.MODE_ALL));
        }
        // 投标商榜
        else if (36 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, EnterpriseRankActivity.class)
                    .putExtra(EnterpriseRankActivity.class.getSimpleName(), model.getRelateId())
                    .putExtra(EnterpriseRankActivity.class.getCanonicalName(), CompanyListSource.MODE_BIDDING));
        }
        // 中标商排名
        else if (37 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, EnterpriseRankActivity.class)
                    .putExtra(EnterpriseRankActivity.class.getSimpleName(), model.getRelateId())
                    .putExtra(EnterpriseRankActivity.class.getCanonicalName(), CompanyListSource.MODE_WINNING));
        }
        // 招标机构
        else if (38 == model.getTriggerEvent()) {
            openDetailPage(activity, model, otherParam, OwnerDetailsActivity.class);
        }
        // 中标商明细
        else if (39 == model.getTriggerEvent()) {
            openDetailPage(activity, model, otherParam, WinnerDetailsActivity.class);
        }
        // 投标-榜单
        else if (40 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, EnterpriseRankActivity.class)
                    .putExtra(EnterpriseRankActivity.class.getSimpleName(), model.getRelateId())
                    .putExtra(EnterpriseRankActivity.class.getCanonicalName(), CompanyListSource.MODE_BIDDING)
                    .putExtra("dataType", RankDataSource.FIRST_PAGE));

        }
        // 企业-榜单
        else if (41 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, EnterpriseRankActivity.class)
                    .putExtra(EnterpriseRankActivity.class.getSimpleName(), model.getRelateId())
                    .putExtra(EnterpriseRankActivity.class.getCanonicalName(), CompanyListSource.MODE_ALL)
                    .putExtra("dataType", RankDataSource.FIRST_PAGE));
        }
        else if (42 == model.getTriggerEvent()) {
            // Triggers 42 and 43 differ only in the 1 or 2 placed under the canonical-name key.
            activity.startActivity(new Intent(activity, BiddingContactsActivity.class)
                    .putExtra(BiddingContactsActivity.class.getSimpleName(), model.getRelateId())
                    .putExtra(BiddingContactsActivity.class.getCanonicalName(), 1));
        }
        else if (43 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, BiddingContactsActivity.class)
                    .putExtra(BiddingContactsActivity.class.getSimpleName(), model.getRelateId())
                    .putExtra(BiddingContactsActivity.class.getCanonicalName(), 2));
        }
        // 中标商中标案例
        else if (44 == model.getTriggerEvent()) {
            // The keys are the other way round here: the number 1 goes under the simple name and
            // relateId under the canonical name.
            activity.startActivity(new Intent(activity, BiddingCaseActivity.class)
                    .putExtra(BiddingCaseActivity.class.getSimpleName(), 1)
                    .putExtra(BiddingCaseActivity.class.getCanonicalName(), model.getRelateId()));
        }
        // 获取联系方式
        else if (45 == model.getTriggerEvent()) {
            // PhoneUtils fetches the contact number for relateId and handles the result itself, so
            // this branch returns true before any reply arrives.
            PhoneUtils.requestCompleteTel(activity, model.getRelateId());
        }

        // 某公司投标
        else if (46 == model.getTriggerEvent()) {
            // product and bidProcessTypes come from otherParam, which is the empty default when
            // the event carried none.
            activity.startActivity(new Intent(activity, BiddingInfoActivity.class)
                    .putExtra(BiddingInfoActivity.class.getSimpleName(), model.getRelateId())
                    .putExtra("product", otherParam.getProduct())
                    .putExtra("bidProcessTypes", otherParam.getBidProcessTypes()));
        }
        // 某公司中标
        else if (47 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, BiddingInfoActivity.class)
                    .putExtra(BiddingInfoActivity.class.getSimpleName(), model.getRelateId())
                    .putExtra("product", otherParam.getProduct())
                    .putExtra("bidProcessTypes", otherParam.getBidProcessTypes()));
        }
        // 公司投标榜单分析
        else if (48 == model.getTriggerEvent()) {
            // Triggers 48 and 49 hand relateId to AnalysisApi with the enterprise analysis type
            // and differ only in the bidding or winning company type.
            AnalysisApi.loadAnalysis(activity, model.getRelateId(),
                    AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_BIDDING);
        }
        // 公司中标榜单分析
        else if (49 == model.getTriggerEvent()) {
            AnalysisApi.loadAnalysis(activity, model.getRelateId(), AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_WINNING);
        }
        // 公司投标
        else if (50 == model.getTriggerEvent()) {
            // Triggers 50 and 51 take the enterprise guid from otherParam instead of relateId,
            // together with its companyType.
            activity.startActivity(new Intent(activity, BiddingInfoActivity.class)
                    .putExtra(BiddingInfoActivity.class.getSimpleName(), otherParam.getEnterpriseGuid())
                    .putExtra("companyType", otherParam.getCompanyType()));
        }
        // 公司中标
        else if (51 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, BiddingInfoActivity.class)
                    .putExtra(BiddingInfoActivity.class.getSimpleName(), otherParam.getEnterpriseGuid())
                    .putExtra("companyType", otherParam.getCompanyType()));
        }
        // 到付款页面
        else if (52 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, PayMainActivity.class));
        }
        // 日历写入事件
        else if (57 == model.getTriggerEvent()) {
            // Every calendar field comes from otherParam, not from the model itself.
            addCalendarEvent(activity, otherParam);
        }
        // 拟建详情
        else if (63 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, NiJianDetailActivity.class)
                    .putExtra(NiJianDetailActivity.class.getSimpleName(), model.getRelateId()));
        }
        // 产权交易详情
        else if (64 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, PropertyDetailsActivity.class)
                    .putExtra(PropertyDetailsActivity.class.getSimpleName(), model.getRelateId()));
        }
        // 拍卖详情
        else if (65 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, AuctionDetailsActivity.class)
                    .putExtra(AuctionDetailsActivity.class.getSimpleName(), model.getRelateId()));
        }
        // 商品详情
        else if (67 == model.getTriggerEvent()) {
            // 67 is tested before 66; the order has no effect because each code can match only one
            // branch.
            activity.startActivity(new Intent(activity, GoodDetailsActivity.class)
                    .putExtra(GoodDetailsActivity.class.getSimpleName(), model.getRelateId()));
        }
        // 店铺详情
        else if (66 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, ShopActivity.class)
                    .putExtra(ShopActivity.class.getSimpleName(), model.getRelateId()));
        }
        // 打开指定页面，内置浏览器使用
        else if (100 == model.getTriggerEvent()) {
            // An empty jumpUrl makes trigger 100 return false, the only trigger code that can do
            // so.
            if (TextUtils.isEmpty(model.getJumpUrl())) {
                return false;
            }
            activity.startActivity(new Intent(activity, WebViwActivity.class)
                    .putExtra(WebViwActivity.class.getSimpleName(), model.getTitle())
                    .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.OPEN_URL_TYPE_CODE)
                    .putExtra("WEB_URL", model.getJumpUrl()));
        }
        // 货源列表
        else if (101 == model.getTriggerEvent()) {
            activity.startActivity(new Intent(activity, SupplyActivity.class));
        }
        // 处理url行为类型
        else if (model.getUrlType() == 1 && !TextUtils.isEmpty(model.getJumpUrl())) {
            // urlType is consulted only when no trigger code above matched. Type 1 hands the URL
            // to whichever external app handles ACTION_VIEW.
            try {
                if (TextUtils.isEmpty(model.getJumpUrl())) {
                    return false;
                }
                Uri uri = Uri.parse(model.getJumpUrl());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // No app can open the link, so a not-supported toast is shown; the event still
                // counts as handled and returns true.
                ToastUtils.showToast(activity, activity.getString(R.string.not_support_link));
            }
        }
        // 处理url行为
        else if (model.getUrlType() == 2 && !TextUtils.isEmpty(model.getJumpUrl())) {
            if (!TextUtils.isEmpty(model.getJumpUrl())) {
                // Type 2 opens the URL inside WebViwActivity with OPEN_URL_TYPE_CODE, using the
                // same extras as trigger 100.
                activity.startActivity(new Intent(activity, WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), model.getTitle())
                        .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.OPEN_URL_TYPE_CODE)
                        .putExtra("WEB_URL", model.getJumpUrl()));
            }
        }
        else {
            // Nothing matched, for example a model with every string empty and alertType,
            // triggerEvent and urlType all 0.
            return false;
        }
        return true;

    }

    /** 显示分享界面 */
    public static void requestSharePage(final BaseActivity activity) {
        // ApiRequest builds the url and body from the path and an empty parameter array;
        // OkHttpUtils posts the body as a string and gives the response to a UrlCallback bound to
        // the activity.
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getSharePage", new String[0][]);
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new UrlCallback(activity));
    }

    /** 跳转明细页面 */
    public static void openDetailPage(BaseActivity activity, WebEventInfo model, OtherParam otherParam, Class<?> clazz) {
        // Stops at the first usable value: relateId, then otherParam's guid, each passed straight
        // to the detail page; only a bare name needs a network lookup first. With all three empty,
        // nothing happens and handleWebEvent still returns true.
        if (!TextUtils.isEmpty(model.getRelateId())) {
            activity.startActivity(new Intent(activity, clazz).putExtra(clazz.getSimpleName(),
                    model.getRelateId()));
        }
        else if (!TextUtils.isEmpty(otherParam.getGuid())) {
            activity.startActivity(new Intent(activity, clazz).putExtra(clazz.getSimpleName(),
                    otherParam.getGuid()));
        }
        else if (!TextUtils.isEmpty(otherParam.getName())) {
            requestEnterpriseDetails(activity, otherParam.getName(), clazz);
        }
    }

    /**
     * Offers call, copy and save-to-contacts for the number in a bottom sheet; a
     * PhoneActionListener built with the number receives the chosen item.
     */
    public static void showPhoneActions(BaseActivity activity, String tel) {
        BottomListDialog dialog = new BottomListDialog();
        dialog.setTitle("选择操作类型");
        dialog.setDataList(new String[] { "呼叫", "复制", "保存到通讯录" });
        dialog.show(activity.getSupportFragmentManager());
        dialog.setItemClickListener(new PhoneActionListener(tel, activity));

    }

    /** 添加日历日程 */
    public static void addCalendarEvent(Context context, OtherParam otherParam) {
        try {
            // Opens the calendar app's insert screen prefilled from otherParam, with availability
            // set to busy; the system calendar writes nothing until the user saves there.
            context.startActivity(new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, otherParam.getBeginTime())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, otherParam.getEndTime())
                    .putExtra(CalendarContract.Events.TITLE, otherParam.getScheduleTitle())
                    .putExtra(CalendarContract.Events.DESCRIPTION, otherParam.getScheduleContent())
                    .putExtra(CalendarContract.Events.ALL_DAY, otherParam.isAllDayFlag())
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY));
        }
        catch (Exception e) {
            // A device without a calendar app raises ActivityNotFoundException, which this catch
            // prints and drops along with any other failure.
            e.printStackTrace();
        }
    }

    /** 打开外部网页链接 */
    public static void openOutLink(BaseActivity activity, String strUrl) {
        // Empty input returns silently without a toast.
        if (StringUtils.isEmpty(strUrl)) {
            return;
        }
        // Each failure gets its own toast: a NullPointerException from parsing, or an
        // ActivityNotFoundException when no app can view the URI.
        try {
            Uri uri = Uri.parse(strUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (NullPointerException e) {
            e.printStackTrace();
            activity.showToast("没有找到网址！");
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            activity.showToast("没有找到页面！");
        }
    }

    /**
     * Shows the share sheet first, then attaches a ShareMenuListener that holds the activity and
     * the url.
     */
    public static void showShareDialog(BaseActivity activity, String url) {
        ShareBottomDialog dialog = new ShareBottomDialog();
        dialog.show(activity.getSupportFragmentManager());
        dialog.setMenuItemClickListener(new ShareMenuListener(activity,url));
    }

    /** 跳转企业明细 */
    public static void requestEnterpriseDetails(Activity context, String searchKey, Class<?> clazz) {
        final HashMap<String, String> map = new HashMap<>();
        // Only a non-empty name is added; openDetailPage only calls this with a non-empty name,
        // but a direct call with an empty one posts an empty parameter map.
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("name", searchKey);
        }

        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/getDetails", StringUtils.toParamArray(map));
        // StringUtils turns the map into the parameter array that ApiRequest expects. The callback
        // receives the context, the target detail class and the name that was searched for.
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new CompanyDetailsCallback2(context, clazz, searchKey));
    }
}
