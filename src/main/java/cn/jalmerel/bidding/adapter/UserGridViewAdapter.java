/*
 * Supplies the cells of a grid menu: the constructor picks the item list by the type number, and
 * getView binds each Category's name and icon to a recycled cell. getView also decides whether
 * item 13 is visible and attaches a click handler that switches on the category id. Most entries
 * go through goToPageByCheckLogin, which opens the page for a logged-in user and the login page
 * otherwise. Entries 11, 29 and, when logged in, 24 first make a network request. A supplier-info
 * lookup picks between two supply pages, a bind-code request launches a WeChat mini program, and a
 * share-page request opens a share dialog. Login state and user info are read from
 * GyApplication.instance when item 13 is bound and when an entry is tapped.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseJsonCallback;
import app.net.callback2.NetCallback;
import app.filter.CategoryLists;
import app.ui.presenter.AgreementManager;
import app.util.ShareHelper;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.common.WeChatRoot;
import cn.jalmerel.bidding.bean.home.Category;
import cn.jalmerel.bidding.bean.home.SupplierInfoRoot;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.common.NoviceGuideActivity;
import cn.jalmerel.bidding.home.PerfectDataActivity;
import cn.jalmerel.bidding.home.purchase.MyPurchaseActivity;
import cn.jalmerel.bidding.home.purchase.MySupplyActivity;
import cn.jalmerel.bidding.home.purchase.ShopActivity;
import cn.jalmerel.bidding.home.purchase.SupplyActivity;
import cn.jalmerel.bidding.home.purchase.SupplyPublishActivity;
import cn.jalmerel.bidding.user.BillOpenActivity;
import cn.jalmerel.bidding.user.BindingPhoneActivity;
import cn.jalmerel.bidding.user.BusinessEditionBrifeActivity;
import cn.jalmerel.bidding.user.BuyVipRecordActivity;
import cn.jalmerel.bidding.user.EmailSettingActivity;
import cn.jalmerel.bidding.user.ExportRecordActivity;
import cn.jalmerel.bidding.user.FeedbackActivity;
import cn.jalmerel.bidding.user.InvitingFriendsActivity;
import cn.jalmerel.bidding.user.MemberExchangeActivity;
import cn.jalmerel.bidding.user.MemberOfBusinessEditionActivity;
import cn.jalmerel.bidding.user.MemberPrivilegesActivity;
import cn.jalmerel.bidding.user.MyCouponActivity;
import cn.jalmerel.bidding.user.ProjectContactActivity;
import cn.jalmerel.bidding.user.SettingActivity;
import cn.jalmerel.bidding.user.follow.ProjectFollowActivity;
import cn.jalmerel.bidding.views.bottomdialog.ShareBottomDialog;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.List;

/**
 * Rows are known only by their position in listData. getItem always returns null and getItemId
 * always returns 0, so categories cannot be read back through the AdapterView item API.
 */
public class UserGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Used to start every activity and to show most toasts. share() also needs it to be a
     * MainActivity, so the share dialog appears only when the adapter was built from that
     * activity.
     */
    private Context context;
    private List<Category> listData;
    /**
     * Below 100 selects a user menu variant and keeps the default text size. 100 or more selects
     * the detail menu and shrinks the labels to size 10.
     */
    private int type;

    /**
     * The list is fixed here and never reloaded, so getCount stays constant. For example, type 5
     * loads CategoryLists.userMenu(5), while type 100 or 250 loads detailMenu() and ignores the
     * number.
     */
    public UserGridViewAdapter(Context context, int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
        if ( type < 100 ) {
            listData = CategoryLists.userMenu(type);
        } else {
            listData = CategoryLists.detailMenu();
        }
    }

    @Override
    public int getCount() {
        // Every list entry is one cell, hidden ones included: a GONE item 13 still counts toward
        // the total.
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only when the grid offers no recycled cell. The holder stored as the tag spares
        // repeated findViewById calls.
        if (view == null) {
            view = inflater.inflate(R.layout.item_gridview_user, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Category category = listData.get(i);
        holder.tvName.setText(category.getName());
        // Decoding the icon can exhaust memory. The error is caught so the cell still shows its
        // name, keeping whatever image the recycled view last held.
        try {
            holder.tvImg.setImageDrawable(context.getResources().getDrawable(category.getImageResourceId()));
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        // Id 13 (my membership) is shown to a logged-in user only with a pricing package type
        // above 0 whose user id equals the company user id; logged-out users always see it, and
        // tapping it leads to the login page. Every other id is always shown.
        if ( category.getCategoryId() == 13 ) {
            if ( GyApplication.instance.isUserLogined() ) {
                UserInfoContent userInfoContentData = GyApplication.instance.getUserInfo();
                if ( userInfoContentData != null && userInfoContentData.getPricingPackageType() > 0 && userInfoContentData.getUserId() == userInfoContentData.getCompanyUserId() ) {
                    holder.item.setVisibility(View.VISIBLE);
                } else {
                    holder.item.setVisibility(View.GONE);
                }
            } else {
                holder.item.setVisibility(View.VISIBLE);
            }
        } else {
            holder.item.setVisibility(View.VISIBLE);
        }

        if ( type >= 100 ) {
            holder.tvName.setTextSize(10);
        }

        // A new listener is set on every bind so a recycled cell acts for the category it now
        // shows. category is final so the anonymous class can capture it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids without a case, such as 14 to 19 or 31, do nothing when tapped.
                switch (category.getCategoryId()) {
                    case 10://我的采购
                        goToPageByCheckLogin( MyPurchaseActivity.class );
                        break;
                    case 11://我的供应
                        // Runs without a login check; the lookup result decides which page opens.
                        querySupplierInfo( context );
                        break;
                    case 12://企业版介绍
                        // Logs the tap with the current time, action kind 3 and the section and
                        // item labels before navigating, whether or not the user is logged in.
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "企业版", ""));
                        goToPageByCheckLogin( BusinessEditionBrifeActivity.class);
                        break;
                    case 13://我的会员
                        goToPageByCheckLogin( MemberOfBusinessEditionActivity.class);
                        break;
                    case 20://会员特权
                        goToPageByCheckLogin( MemberPrivilegesActivity.class);
                        break;
                    case 21://购买记录
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "购买记录", ""));
                        goToPageByCheckLogin( BuyVipRecordActivity.class);
                        break;
                    case 22://申请发票
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "申请发票", ""));
                        goToPageByCheckLogin( BillOpenActivity.class);
                        break;
                    case 23://我的优惠券
                        goToPageByCheckLogin( MyCouponActivity.class);
                        break;
                    case 24://绑定微信
                        // Checked here instead of through goToPageByCheckLogin because binding
                        // needs a server call first, not just a page start.
                        if (GyApplication.instance.isUserLogined()) {
                            goWeChat();
                        } else {
                            AgreementManager.getInstance().openLoginPage(context);
                        }
                        break;
                    case 25://绑定手机
                        goToPageByCheckLogin( BindingPhoneActivity.class);
                        break;
                    case 26://邀请好友
                        goToPageByCheckLogin( InvitingFriendsActivity.class);
                        break;
                    case 27://导出记录
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "导出记录", ""));
                        goToPageByCheckLogin( ExportRecordActivity.class);
                        break;
                    case 28://邮箱设置
                        goToPageByCheckLogin( EmailSettingActivity.class);
                        break;
                    case 29://分享好友
                        // No login check: the share link is fetched for any user.
                        getShareURL();
                        break;
                    case 30://意见反馈
                        goToPageByCheckLogin( FeedbackActivity.class);
                        break;
                    case 32://设置
                        // Settings, the profile form (34) and help (35) open without a login
                        // check.
                        context.startActivity(new Intent(context, SettingActivity.class));
                        break;
                    case 33://项目联系人
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "项目联系人", ""));
                        goToPageByCheckLogin( ProjectContactActivity.class);
                        break;
                    case 34://完善信息
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "完善信息", ""));
                        // The extra keyed by the class's simple name passes 1 to the form.
                        context.startActivity(new Intent(context, PerfectDataActivity.class).putExtra(PerfectDataActivity.class.getSimpleName(), 1));
                        break;
                    case 35://帮助
                        // Opens the web activity with two extras, keyed by the class's simple and
                        // canonical names: the help title string and the help type code.
                        context.startActivity(new Intent(context, WebViwActivity.class)
                                .putExtra(WebViwActivity.class.getSimpleName(), context.getString(R.string.menu_help))
                                .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.HELP_TYPE_CODE));
                        break;
                    case 36://会员兑换
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "会员兑换", ""));
                        goToPageByCheckLogin( MemberExchangeActivity.class);
                        break;
                    case 37://我的跟进
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "我的跟进", ""));
                        goToPageByCheckLogin( ProjectFollowActivity.class);
                        break;
                    case 38://新手指引
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "新手指引", ""));
                        goToPageByCheckLogin( NoviceGuideActivity.class);
                        break;
                    case 39://供应商入驻
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "供应商入驻", ""));
                        goToPageByCheckLogin(SupplyActivity.class);
                        break;
                    case 40://数字化采购
                        goToPageByCheckLogin( ShopActivity.class);
                        break;
                }
            }
        });
        return view;
    }

    /**
     * The single gate for pages that need an account. The target page is not remembered, so after
     * logging in the user must tap the entry again.
     */
    private void goToPageByCheckLogin(Class<?> pageClass ) {
        if ( GyApplication.instance.isUserLogined() ) {
            context.startActivity( new Intent( context, pageClass ) );
        } else {
            AgreementManager.getInstance().openLoginPage( context );
        }
    }

    private void goWeChat() {
        // Posts the body built by ApiRequest as a string. The reply must carry a non-empty bind QR
        // code before WeChat is used.
        ApiRequest apiRequest = new ApiRequest(true, "/jrzb-weixin/api/weixin/getBindQRCode");
        OkHttpUtils.postString().url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new NetCallback<WeChatRoot>() {
                    @Override
                    public void onSuccess(WeChatRoot data, int code) {
                        String url = data.getJsonContent().getBindQrCode();
                        // An empty or null code means binding is not available, so a
                        // contact-support toast is shown instead of launching WeChat.
                        if (!TextUtils.isEmpty(url)) {
                            // A WeChat API handle is created on each success. isWXAppInstalled
                            // guards sendReq, so devices without WeChat get a toast instead.
                            IWXAPI api = WXAPIFactory.createWXAPI( context, "YOUR_WECHAT_APP_ID");
                            if ( api.isWXAppInstalled() ){
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "YOUR_MINI_PROGRAM_ID";
                                // The code is appended as-is as the bindQrCode query value of the
                                // mini-program path, and the release build of the mini program is
                                // launched.
                                req.path = "pages/components/goWeb?bindQrCode=" + url;
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                                api.sendReq(req);
                            } else {
                                ToastUtils.showToast( context, "无法使用此功能，请安装微信！" );
                            }
                        } else {
                            ToastUtils.showToast( GyApplication.instance, "暂不支持此功能，请联系客服！" );
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failure text from the server or network is shown unchanged, using the
                        // application context.
                        ToastUtils.showToast(GyApplication.instance, msg);
                    }
                });
    }

    /**
     * The context parameter shadows the field. The click handler passes in the field itself, so
     * both are the same object.
     */
    private void querySupplierInfo(final Context context){//判断供应商信息是否已经填写
        ApiRequest request = new ApiRequest("/jrzb-supply-demand/api/supplier/querySupplierInfo");
        // Tagged with the adapter so that OkHttpUtils can cancel the request by that tag.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new BaseJsonCallback<SupplierInfoRoot>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showToast(context, "网络异常，请稍后重试！");
            }

            @Override
            public void onSuccess(SupplierInfoRoot supplierInfoData, int i) {
                // A missing content object or an empty enterprise name both count as not yet
                // registered and send the user to the publish form. Any other reply opens the list
                // of the user's supplies.
                if(supplierInfoData.getJsonContent() == null || TextUtils.isEmpty(supplierInfoData.getJsonContent().getEnterpriseName())){//没有填写
                    context.startActivity(new Intent(context, SupplyPublishActivity.class));//供应信息发布
                } else {
                    context.startActivity(new Intent(context, MySupplyActivity.class));//我的供应
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(context, msg);
            }

            @Override
            public void onBefore(Request request, int id) {
                // Only delegates to the base class; nothing is shown while loading.
                super.onBefore(request, id);
            }
        });
    }

    private void getShareURL() {
        // Passes an empty parameter array because the share page request takes no arguments.
        ApiRequest apiRequest = new ApiRequest("/jrzb-pub/api/pubInfo/getSharePage",new String[][]{});
        OkHttpUtils.postString().url(apiRequest.url)
                .content(apiRequest.body)
                .tag(this)
                .build()
                .execute(new NetCallback<URLBean>() {
                    @Override
                    public void onSuccess(URLBean data, int code) {
                        // The URL from the reply goes straight to share, which opens the dialog
                        // only under MainActivity.
                        share(data.getJsonContent().getUrl());
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showToast(context,msg);
                    }
                });

    }

    //分享
    private void share(final String shareUrl) {
        // The dialog needs a FragmentManager, which only the MainActivity cast provides. From any
        // other context the fetched link is dropped without a message.
        if (!(context instanceof MainActivity)) return;
        ShareBottomDialog shareBottomDialog = new ShareBottomDialog();
        shareBottomDialog.show(((MainActivity) context).getSupportFragmentManager());
        // The listener is set after show. The tapped position chooses the share platform inside
        // ShareHelper.
        shareBottomDialog.setMenuItemClickListener(new ShareBottomDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(int position) {
                String title = context.getResources().getString(R.string.share_url_title);
                String desc = context.getResources().getString(R.string.share_url_desc);
                ShareHelper.shareByPlatform((MainActivity) context, shareUrl, position, title, desc);
                // Positions 0, 1, 3 and 4 each write their own fixed log code after sharing. Any
                // other position shares without a log entry.
                switch (position) {
                    case 0:
                        GyApplication.instance.writeUserActionLog("27-1-0-0");
                        break;
                    case 1:
                        GyApplication.instance.writeUserActionLog("27-2-0-0");
                        break;
                    case 3:
                        GyApplication.instance.writeUserActionLog("27-3-0-0");
                        break;
                    case 4:
                        GyApplication.instance.writeUserActionLog("27-4-0-0");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Holds the three child views one cell needs. item is the view whose visibility getView sets,
     * hiding id 13 when the membership rule fails.
     */
    public static class ViewHolder {
        private TextView tvName;
        private ImageView tvImg;
        private View item;

        public ViewHolder(View view) {
            item = view.findViewById(R.id.item);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvImg = (ImageView) view.findViewById(R.id.tv_img);
        }
    }
}
