/*
 * Builds and refreshes the account screen: user ID, membership state, counters for orders, follows
 * and footprints, three feature grids and a customer-service contact list. onCreate subscribes to
 * EventBus and keeps the host MainActivity. onCreateView inflates the layout and wires views in
 * initView. onActivityCreated then fills them through initData, which reads login and member state
 * from GyApplication and starts the count request. Pull-to-refresh and integer EventBus events
 * call loadUserInfo, initData or loadCounts again. loadUserInfo stores fresh user data, reloads it
 * into GyApplication and posts event 15.
 */
package cn.jalmerel.bidding.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bidding.api.ApiRequest;
import app.ui.presenter.AgreementManager;
import app.filter.ContactActions;
import app.filter.ContactUtil;
import app.net.callback2.NetCallback;
import app.util.LogUtil;
import app.util.DensityUtil;
import app.util.SharedPrefsUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.UserGridViewAdapter;
import cn.jalmerel.bidding.adapter.user.CustomerServiceAdapter;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.user.ContactPageContent;
import cn.jalmerel.bidding.bean.user.CountBean;
import cn.jalmerel.bidding.bean.user.CountRoot;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.user.MyAttentionActivity;
import cn.jalmerel.bidding.user.MyFootprintActivity;
import cn.jalmerel.bidding.user.UserInfoSetActivity;
import cn.jalmerel.bidding.user.UserOrderListActivity;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;
import cn.jalmerel.bidding.views.NoScrollGridView;
import cn.jalmerel.bidding.views.NoScrollListView;

import com.gyf.immersionbar.ImmersionBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreate from getActivity(); supplies the Context for grid adapters and drawable
     * lookups, and is null-checked before user info is saved.
     */
    public MainActivity mainActivity;

    public NoScrollListView listView;
    /**
     * Its adapter type is 1 when logged out and 11 when logged in; the second and third grids keep
     * types 2 and 3 from setupGridViews.
     */
    public NoScrollGridView gridViewFirst;
    public NoScrollGridView gridViewSecond;
    public NoScrollGridView gridViewThird;

    //显示用户ID
    public TextView userIdText;
    //当用户是会员时显示会员到期时间
    public TextView vipDescText;
    public Button vipButton;

    /**
     * Set to INVISIBLE rather than GONE when logged out, so its space in the layout is kept.
     */
    public TextView vipStatusText;
    public TextView cardText;//我的名片
    public TextView attentionCountText;
    public TextView footprintCountText;
    /**
     * Like the follow and footprint counters, it shows the number for 1 to 99, "99+" above that,
     * and "--" otherwise: 5 shows "5", 150 shows "99+", 0 shows "--".
     */
    public TextView orderCountText;
    public ImageView vipBadgeImage; //会员标志
    public View contentPanel;

    /**
     * Hidden with GONE when ContactUtil returns a null or empty list.
     */
    public View servicePanel;

    /**
     * Inflated in onCreateView before initView runs; every view lookup goes through it, so
     * initView and setupStatusBar cannot run earlier.
     */
    public View rootView;//根view

    public SwipeRefreshLayout refreshLayout;

    /**
     * Stays null until loadServiceList finds at least one contact, which is why the item listener
     * checks it.
     */
    public CustomerServiceAdapter serviceAdapter;


    /**
     * Rebinds every user-dependent view from state already held by GyApplication, without waiting
     * on the network. It runs on creation, on events, on logout and after a refresh, and each call
     * also starts a count request and rebuilds the contact list.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void initData() {
        if (!GyApplication.instance.isUserLogined()) {//未登录
            userIdText.setText("未登录");
            vipDescText.setText("登录发现更多");
            cardText.setText("去登录");
            vipStatusText.setVisibility(View.INVISIBLE);
            vipButton.setBackgroundResource(R.drawable.btn_l_dy_vip);
            orderCountText.setText("--");
            attentionCountText.setText("--");
            footprintCountText.setText("--");
            vipBadgeImage.setImageResource(R.drawable.pic_dy_un_bg);
            gridViewFirst.setAdapter(new UserGridViewAdapter(mainActivity, 1));
        } else { //已登录
            UserInfoContent userInfo = GyApplication.instance.getUserInfo();
            userIdText.setText("ID:" + userInfo.getUserId());
            cardText.setText("我的名片");
            vipStatusText.setVisibility(View.VISIBLE);

            //订单数量
            if (userInfo.getNoPayCount() > 0 && userInfo.getNoPayCount() <= 99)
                orderCountText.setText(String.valueOf(userInfo.getNoPayCount()));
            else if (userInfo.getNoPayCount() > 99) orderCountText.setText("99+");
            else orderCountText.setText("--");

            if (GyApplication.instance.isUserMember()) {//已开通VIP
                vipDescText.setText(userInfo.getVipName() + "有效期：" + userInfo.getValidityTime());
                vipStatusText.setText("已开通");
                Drawable drawable = mainActivity.getResources().getDrawable(R.drawable.icon_vip_y_small);
                // setCompoundDrawables draws using the drawable's existing bounds, so the bounds
                // are set to its minimum size first; without them the icon would not be drawn.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vipStatusText.setCompoundDrawables(drawable, null, null, null);
                vipButton.setBackgroundResource(R.drawable.btn_l_d_vip);
                vipBadgeImage.setImageResource(R.drawable.pic_dy_bg);
                vipStatusText.setBackgroundResource(R.drawable.shape_vip_opened_bg);
            } else {
                //普通用户
                vipDescText.setText("开通会员享受特权");
                vipStatusText.setText("未开通");
                vipButton.setBackgroundResource(R.drawable.btn_l_dy_vip);
                vipStatusText.setBackgroundResource(R.drawable.shape_vip_bg_n);
                Drawable drawable = mainActivity.getResources().getDrawable(R.drawable.icon_noopen_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                vipStatusText.setCompoundDrawables(drawable, null, null, null);
                vipBadgeImage.setImageResource(R.drawable.pic_dy_un_bg);
            }

            // Logged-in users get this adapter instead of the one setupGridViews installed.
            // Logged-out users get the type-1 adapter back.
            gridViewFirst.setAdapter(new UserGridViewAdapter(mainActivity, 11));
        }
        // Runs in both branches, so a successful count response can replace the "--" set above for
        // logged-out users.
        loadCounts();
        loadServiceList();
    }

    /**
     * Sizes the status-bar area first, then finds the views and routes their clicks to onClick. It
     * finishes by installing the default grid adapters, which initData later partly replaces.
     */
    public final void initView() {
        //适配状态栏
        setupStatusBar();
        userIdText = rootView.findViewById(R.id.user_id_text);
        vipStatusText = rootView.findViewById(R.id.vip_status_text);
        cardText = rootView.findViewById(R.id.my_card_text);
        vipDescText = rootView.findViewById(R.id.vip_desc_text);
        attentionCountText = rootView.findViewById(R.id.attention_count_text);
        footprintCountText = rootView.findViewById(R.id.footprint_count_text);
        orderCountText = rootView.findViewById(R.id.order_count_text);

        contentPanel = rootView.findViewById(R.id.content_panel);
        vipBadgeImage = rootView.findViewById(R.id.vip_badge_image);

        listView = rootView.findViewById(R.id.list_view);
        gridViewFirst = rootView.findViewById(R.id.grid_view_first);
        gridViewThird = rootView.findViewById(R.id.grid_view_third);
        gridViewSecond = rootView.findViewById(R.id.grid_view_second);
        servicePanel = rootView.findViewById(R.id.service_panel);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo();
            }
        });

        vipButton = rootView.findViewById(R.id.open_vip_btn);
        // Both the row layouts and their count texts get listeners, so a tap on either one reaches
        // the same onClick case.
        rootView.findViewById(R.id.open_vip_btn).setOnClickListener(this);
        rootView.findViewById(R.id.top_head_image).setOnClickListener(this);
        cardText.setOnClickListener(this);
        attentionCountText.setOnClickListener(this);
        footprintCountText.setOnClickListener(this);
        rootView.findViewById(R.id.attention_layout).setOnClickListener(this);
        rootView.findViewById(R.id.footprint_layout).setOnClickListener(this);
        rootView.findViewById(R.id.my_orders_layout).setOnClickListener(this);
        orderCountText.setOnClickListener(this);

        setupGridViews();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps made before any adapter exists, and positions the current adapter
                // does not hold.
                if (serviceAdapter != null && serviceAdapter.getCount() > position) {
                    ContactPageContent pageContent = serviceAdapter.getItem(position);
                    ContactActions.openContact(getContext(), pageContent);
                }
            }
        });
    }

    //加载客服信息
    public final void loadServiceList() {
        List<ContactPageContent> list = ContactUtil.getContactList();
        if (list != null && list.size() > 0) {
            servicePanel.setVisibility(View.VISIBLE);
            List<ContactPageContent> realList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ContactPageContent pageContent = list.get(i);
                // Keeps only entries with a type of at most 4. For types 1, 3, 5 and 2, the
                // adapter gets three entries. If every entry is filtered out, the panel stays
                // visible with an empty list.
                if (pageContent.getType() <= 4) {
                    realList.add(list.get(i));
                }
            }
            serviceAdapter = new CustomerServiceAdapter(getContext(), realList);
            listView.setAdapter(serviceAdapter);
        } else {
            servicePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once the activity exists and after onCreateView has bound the views, so initData
        // can use both the views and mainActivity.
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.attention_layout://我的关注
            case R.id.attention_count_text://关注数量
                startActivityIfLoggedIn(MyAttentionActivity.class);
                break;

            case R.id.footprint_layout://我的足迹
            case R.id.footprint_count_text://足迹数量
                startActivityIfLoggedIn(MyFootprintActivity.class);
                break;

            case R.id.open_vip_btn://会员中心
                // The same button serves for opening and for renewing membership. Only the
                // tracking label depends on member state, and navigation still requires login.
                if (GyApplication.instance.isUserMember()) {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "续费VIP", ""));
                } else {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "立即开通", ""));
                }
                startActivityIfLoggedIn(PayMainActivity.class);
                break;

            case R.id.my_card_text://我的名片
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的", "我的名片", ""));
                startActivityIfLoggedIn(UserInfoSetActivity.class);
                break;

            case R.id.top_head_image://未登录时跳转登录
                // Tapping the avatar does nothing for a logged-in user.
                if (!GyApplication.instance.isUserLogined()) {
                    AgreementManager.getInstance().openLoginPage(getActivity());
                }
                break;

            case R.id.my_orders_layout:
            case R.id.order_count_text://我的订单
                startActivityIfLoggedIn(UserOrderListActivity.class);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from here until the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_user, container, false);

        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer msg) {
        LogUtil.logError("UserFragment receive msg>>>>" + msg);
        // The checks are independent ifs. Code 15 rebinds from cached data, and the rb4 view ID
        // rebinds only when logged out. Code 35 refetches user info from the server, and the
        // attention-change code reloads only the counters.
        if (msg == 15) {//用户数据已更新
            initData();
        }

        if (msg == R.id.rb4 && !GyApplication.instance.isUserLogined()) //退出登录
        {
            initData();
        }

        if (msg == 35)//用户数据从网络更新到本地
        {
            // On success, loadUserInfo posts 15, which this subscriber also receives, so initData
            // then runs a second time.
            loadUserInfo();
        }

        if (msg == JalmeRelContants.Event.ATTENTION_CHANGE_CODE)//收藏和足迹数据更改
        {
            loadCounts();
        }
    }

    //服务器读取用户统计数量
    public final void loadCounts() {
        // Requests counts with dataType 0. onFail is empty, so after a failure the counters keep
        // their previous text.
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/data/getDataCount", new String[][]{{"dataType", "0"}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<CountRoot>() {
            @Override
            public void onSuccess(CountRoot res, int id) {
                CountBean count = res.getJsonContent();
                // Only the follow and footprint counters come from this response; the order
                // counter comes from the user info that initData reads.
                if (count != null) {
                    //我的关注
                    if (count.getAttentionBidAndCompanyCount() > 0 && count.getAttentionBidAndCompanyCount() <= 99)
                        attentionCountText.setText("" + count.getAttentionBidAndCompanyCount());
                    else if (count.getAttentionBidAndCompanyCount() > 99)
                        attentionCountText.setText("99+");
                    else
                        attentionCountText.setText("--");

                    //我的足迹
                    if (count.getBidBrowseCount() > 0 && count.getBidBrowseCount() <= 99)
                        footprintCountText.setText(String.valueOf(count.getBidBrowseCount()));
                    else if (count.getBidBrowseCount() > 99)
                        footprintCountText.setText("99+");
                    else
                        footprintCountText.setText("--");
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    //如果没有登录 跳转到登录页面, 如果已经登录, 跳转到activityClass的页面
    public final void startActivityIfLoggedIn(Class<?> activityClass) {
        // Here, being logged in means cached user info exists, not the isUserLogined check used
        // elsewhere.
        boolean isLogined = GyApplication.instance.getUserInfo() == null ? false : true;
        if (isLogined) {
            startActivity(new Intent(getActivity(), activityClass));
        } else {
            AgreementManager.getInstance().openLoginPage(getActivity());
        }
    }

    public final void setupGridViews() {
        gridViewFirst.setAdapter(new UserGridViewAdapter(mainActivity, 1));
        gridViewSecond.setAdapter(new UserGridViewAdapter(mainActivity, 2));
        gridViewThird.setAdapter(new UserGridViewAdapter(mainActivity, 3));
    }

    public final void setupStatusBar() {
        // If the status bar is 72 px, the holder becomes 72 px tall and the header image becomes
        // 72 px plus 265 dp after dp2px conversion.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        View statusBarView = rootView.findViewById(R.id.status_bar_holder);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);

        setupImmersionBar();

        //修改顶部背景图片高度
        ImageView bg = rootView.findViewById(R.id.bg_image);
        ViewGroup.LayoutParams lp = bg.getLayoutParams();
        // The header grows by the status-bar height, so its visible part below the transparent bar
        // keeps a constant 265 dp.
        lp.height = statusBarHeight + DensityUtil.dp2px(getContext(), 265);
        bg.setLayoutParams(lp);

        //加载背景图片
        Glide.with(this).asDrawable().load(getResources().getDrawable(R.drawable.pic_wd_background)).apply((new RequestOptions()).placeholder(R.drawable.pic_wd_background)).into(bg);

    }

    //向服务器请求用户信息
    public final void loadUserInfo() {

        // With no user there is nothing to fetch; only the spinner from a pull is stopped, and no
        // count request is made.
        if (!GyApplication.instance.isUserLogined()) {
            //关闭刷新
            if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            return;
        }

        ApiRequest request = new ApiRequest("/jrzb-user/api/userinfo/getUserInfo", new String[][]{});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<UserRoot>() {
            @Override
            public void onSuccess(UserRoot res, int id) {
                LogUtil.logError("3>>>>>用户信息保存成功, 开始更新用户缓存数据...");

                UserInfoContent content = res.getJsonContent();
                // A null payload leaves the cache untouched; onAfter still ends the refresh.
                if (content == null) return;
                // Copies the current ApiRequest.ApiConfig.token onto the record before it is
                // serialized to shared preferences under "user_info".
                content.setTokenKey(ApiRequest.ApiConfig.token);
                if (mainActivity != null)
                    SharedPrefsUtils.putSerializable(mainActivity, "user_info", content);

                // Must come before initData, because initData reads the user and member state from
                // GyApplication rather than from this response.
                GyApplication.instance.loadUserInfo();

                initData();


                //通知用户数据已更新
                EventBus.getDefault().post(15);
            }

            @Override
            public void onAfter(int id) {
                // The spinner is stopped here rather than in onSuccess, because in OkHttpUtils
                // callbacks onAfter follows the handling of either outcome.
                super.onAfter(id);
                //关闭刷新
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

        // Issued right after the user-info request without waiting for it, so both requests run at
        // the same time.
        loadCounts();
    }

    public void setupImmersionBar() {
        // Skipped when the fragment is detached, because ImmersionBar.with(this) needs the
        // fragment's activity.
        if (getActivity() == null) return;

        // Uses dark status-bar text and navigation icons over a transparent, full-screen layout;
        // the holder sized in setupStatusBar keeps content from sitting under the status bar.
        ImmersionBar.with(this)
                .statusBarView(R.id.immersion_status_bar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .transparentNavigationBar()
                .fullScreen(true)
                .init();

    }
}
