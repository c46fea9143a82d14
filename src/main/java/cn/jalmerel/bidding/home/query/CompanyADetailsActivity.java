/*
 * Shows one company's detail screen. onCreate binds the views and reads a guid and a name from the
 * intent, and if either is present it posts a details request. CompanyADetailsRefreshTask hands
 * the parsed bean to bindDetailsView, which fills the header fields, seeds the follow and monitor
 * buttons, and builds a two-page pager of bidding and winning fragments. The follow and monitor
 * actions send their own requests. Their callbacks change attentionState or the bean's monitoring
 * state only on success, then post an EventBus event. The loaded details object is the shared
 * state: the follow, monitor and expand actions check it, and both pager fragments receive the
 * same instance.
 */
package cn.jalmerel.bidding.home.query;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.net.callback2.NetCallback;
import app.query.listeners.CompanyADetailsFollowRunnable;
import app.query.listeners.CompanyADetailsRefreshRunnable;
import app.query.listeners.CompanyADetailsTabRunnable;
import app.util.DensityUtil;
import app.util.DialogFactory;
import app.util.NavigationBarUtil;
import app.util.PhoneUtils;
import app.util.RomUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.Monitor.MonitorRoot;
import cn.jalmerel.bidding.bean.company.CompanyDetailsBean;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;
import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.FeedbackActivity;
import cn.jalmerel.bidding.views.ExpandViewPager;
import cn.jalmerel.bidding.views.bottomdialog.CenterDialog;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.mvc.MVCHelper;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;


/**
 * Acts as the single click listener for the header controls, so onClick dispatches on the clicked
 * view's id.
 */
public class CompanyADetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts collapsed, so the first toggleExpand rotates the arrow from 0 to 180 and shows the
     * extra rows. toggleExpand flips the flag only after it has changed the views.
     */
    public boolean expanded = false;
    public String guid;
    public String name;
    /**
     * Null until bindDetailsView runs with a non-null response. doAttention, toggleMonitor and
     * onMonitorClick return early while it is null, and the pager fragments are given this same
     * object.
     */
    public CompanyDetailsBean details;

    public TextView nameView;
    public TextView updateDateView;
    public TextView viewsCountView;
    public TextView operNameView;
    public TextView registCapiView;
    public TextView startDateView;
    public TextView monitorButton;
    public LinearLayout telephoneContainer;
    public TextView emailView;
    public TextView addressView;
    public View addressContainer;
    public TextView enterpriseStatusView;
    public TextView entTypeView;
    public TextView followButton;
    /**
     * A value of 1 means followed and any other value means not followed. It is seeded from the
     * details and overwritten by AttentionCallback after a successful request. The follow click
     * reads it to choose which request to send.
     */
    public int attentionState;
    public ImageView expandArrow;
    public ExpandViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Its length sets both the adapter's page count and the number of tabs that setupTabs styles.
     * Index 0 is the bidding page and index 1 is the winning page.
     */
    public static final String[] tabTitles = new String[]{"招标项目", "中标项目"};
    /**
     * Scratch holder that is reassigned for every tab wrapped. After a loop finishes, it refers to
     * the last tab wrapped, not necessarily the selected one.
     */
    public TabViewHolder currentTab;
    public LinearLayout bottomBar;
    /**
     * Its height is set in applyNavBarPadding so the space it reserves grows with the navigation
     * bar.
     */
    public View bottomSpacer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_company_details_a);
        bindViews();
        // Must run after bindViews, because the response callback that readIntentExtras can
        // trigger writes into the views bound there.
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and the back button both finish with RESULT_OK, so the caller receives OK
        // whether or not anything on this screen changed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(Activity.RESULT_OK);
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void setStatusBar() {
        // 状态栏由 initImmersionBar 统一设置
    }

    @Override
    public void setLoadViewFactory() {
        MVCHelper.setCompanyLoadViewFactory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.btn_monitor:
                onMonitorClick();
                break;
            case R.id.tv_follow:
                // Requests the opposite of the current state: when followed (1) it sends 0,
                // otherwise it sends 1. The button text changes only after AttentionCallback
                // reports success.
                if (attentionState == 1) {
                    doAttention(0);
                } else {
                    doAttention(1);
                }
                break;
            // The expand label and the arrow share the same toggle, so either one flips the state.
            case R.id.tv_expand:
            case R.id.iv_expand_arrow:
                toggleExpand();
                break;
            case R.id.fl_feedback:
                Intent intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ──────────────────────────────────────────────────────────────────────────
    // 核心视图绑定
    // ──────────────────────────────────────────────────────────────────────────

    public final void bindViews() {
        nameView = (TextView) findViewById(R.id.tv_company_name);
        updateDateView = (TextView) findViewById(R.id.tv_update_date);
        viewsCountView = (TextView) findViewById(R.id.tv_views_count);
        operNameView = (TextView) findViewById(R.id.tv_oper_name);
        registCapiView = (TextView) findViewById(R.id.tv_regist_capi);
        startDateView = (TextView) findViewById(R.id.tv_start_date);
        telephoneContainer = (LinearLayout) findViewById(R.id.ll_phone_container);
        emailView = (TextView) findViewById(R.id.tv_email);
        addressView = (TextView) findViewById(R.id.tv_address);
        addressContainer = findViewById(R.id.ll_address_container);
        expandArrow = (ImageView) findViewById(R.id.iv_expand_arrow);
        enterpriseStatusView = (TextView) findViewById(R.id.tv_enterprise_status);
        entTypeView = (TextView) findViewById(R.id.tv_ent_type);
        findViewById(R.id.ll_content);
        viewPager = (ExpandViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        bottomSpacer = findViewById(R.id.view);

        followButton = (TextView) findViewById(R.id.tv_follow);
        followButton.setOnClickListener(this);

        // initImmersionBar looks up its own views, including bottomBar, so it does not depend on
        // the fields assigned above.
        initImmersionBar();

        View backView = findViewById(R.id.btn_back);
        backView.setOnClickListener(this);
        TextView expandView = (TextView) findViewById(R.id.tv_expand);
        expandView.setOnClickListener(this);
        expandArrow.setOnClickListener(this);
        monitorButton = (TextView) findViewById(R.id.btn_monitor);
        monitorButton.setOnClickListener(this);
        findViewById(R.id.tv_follow).setOnClickListener(this);
        findViewById(R.id.fl_report).setOnClickListener(this);
        findViewById(R.id.fl_feedback).setOnClickListener(this);
    }

    // ──────────────────────────────────────────────────────────────────────────
    // 沉浸式状态栏初始化
    // ──────────────────────────────────────────────────────────────────────────

    public final void initImmersionBar() {
        // headerContainer 预留真实状态栏高度
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // The immersion library's navigation bar height is passed on only for the MIUI check. The
        // first padding check measures the height separately through NavigationBarUtil.
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);

        // bottomBar must be assigned on the line above first, because applyNavBarPadding reads and
        // casts its layout params.
        applyNavBarPadding(navigationBarHeight);

        View headerContainer = findViewById(R.id.header_container);
        ViewGroup.LayoutParams hlp = headerContainer.getLayoutParams();
        // The header container takes exactly the status bar height. With fullScreen set below,
        // content draws under the status bar, and this container keeps it clear.
        hlp.height = statusBarHeight;
        headerContainer.setLayoutParams(hlp);

        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .fullScreen(true)
                .init();

        ImageView headerBg = (ImageView) findViewById(R.id.iv_background_header);
        // Loads a local drawable through Glide, with the same drawable as placeholder, so the
        // header shows the image even before the load completes.
        Glide.with(this)
                .asDrawable()
                .load(getResources().getDrawable(R.drawable.icon_tenderer_detail_bg))
                .apply(new RequestOptions().placeholder(R.drawable.icon_tenderer_detail_bg))
                .into(headerBg);
    }

    /**
     * Applies two independent checks that move the bottom bar above the navigation bar. The second
     * can set the same margin again on MIUI.
     */
    public final void applyNavBarPadding(int navigationBarHeight) {
        int measuredNavBarHeight = NavigationBarUtil.getNavigationBarHeight(this);
        boolean hasNavigationBar = NavigationBarUtil.hasNavigationBar(this);
        // Applies only when a navigation bar is reported and either the API level is at most 30
        // (R) or the measured height exceeds 60 px. For example, a 50 px bar on API 33 skips this
        // branch. A 126 px bar gets a 126 px bottom margin, and the spacer becomes 54 dp in pixels
        // plus 126.
        if (hasNavigationBar && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || measuredNavBarHeight > 60)) {
            ((FrameLayout.LayoutParams) bottomBar.getLayoutParams()).setMargins(0, 0, 0, measuredNavBarHeight);
            ViewGroup.LayoutParams layoutParams = bottomSpacer.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(this, 54.0F) + measuredNavBarHeight;
            bottomSpacer.setLayoutParams(layoutParams);
        }

        if (RomUtils.isMiui() && NavigationBarUtil.isForceFsgNavBar(this)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomBar.getLayoutParams();
            // The gate here uses the ImmersionBar height passed in, but the margin uses a fresh
            // NavigationBarUtil measurement, so the two heights can differ.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || navigationBarHeight > 60) {
                layoutParams.setMargins(0, 0, 0, NavigationBarUtil.getNavigationBarHeight(this));
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // 关注状态
    // ──────────────────────────────────────────────────────────────────────────

    public final void updateFollowButton() {
        // Text and icon are chosen from attentionState alone. Callers must update attentionState
        // before calling this method.
        if (attentionState == 1) {
            followButton.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_gz_sel);
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the top
            // icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followButton.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_gz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followButton.setCompoundDrawables(null, drawable, null, null);
            followButton.setText("关注");
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // ViewPager + TabLayout 初始化
    // ──────────────────────────────────────────────────────────────────────────

    public final void setupViewPager() {
        // Called from bindDetailsView only after details is non-null. The adapter's getItem passes
        // details into the fragments.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Opens the bidding page if there are tenders, otherwise the winning page if there are
        // wins, otherwise the bidding page. For example, tender count 0 and win count 3 selects
        // index 1.
        if (details.getTenderCountOne() > 0) {
            viewPager.setCurrentItem(0);
            setupTabs(0);
        } else {
            if (details.getWinCountOne() > 0) {
                viewPager.setCurrentItem(1);
                setupTabs(1);
            } else {
                viewPager.setCurrentItem(0);
                setupTabs(0);
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Tabs 设置
    // ──────────────────────────────────────────────────────────────────────────

    public final void setupTabs(final int selected) {
        // Replaces each tab's view with the custom layout, styles every tab as unselected, then
        // highlights the selected index. After that it registers the listener that restyles tabs
        // on every later selection.
        currentTab = null;
        for (int i = 0; i < tabTitles.length; i++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            // setupWithViewPager has already created one tab per page title, so getTabAt only
            // returns null if the counts differ. Those tabs are skipped.
            tab.setCustomView(R.layout.item_gy_enterprise_tab);
            if (tab.getCustomView() == null) continue;

            currentTab = new TabViewHolder(tab.getCustomView());
            currentTab.titleView.setText(tabTitles[i]);
            currentTab.titleView.findViewById(R.id.iv_indicator_top);
            // Clears the indicator and applies the unselected grey first. The i == selected branch
            // below then overrides it for one tab.
            currentTab.indicatorView.setBackgroundResource(0);
            currentTab.titleView.setTextSize(16);
            currentTab.titleView.setTextColor(Color.parseColor("#333333"));
            // The info icon opens an explanation dialog chosen by the tab's position at click
            // time: 0 gives the bidding text, and any other position gives the winning text.
            currentTab.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tab.getPosition() == 0) {
                        DialogFactory.getInstance().showTitledDialog(
                                "招标项目",
                                "近一年该公司发布的所有招标公告信息",
                                "知道了",
                                CompanyADetailsActivity.this);
                    } else {
                        DialogFactory.getInstance().showTitledDialog(
                                "中标项目",
                                "近一年该公司发布的所有中标公告信息",
                                "知道了",
                                CompanyADetailsActivity.this);
                    }
                }
            });

            // Only the tab matching the selected argument gets the blue text and the indicator
            // drawable.
            if (i == selected) {
                currentTab.titleView.setSelected(true);
                currentTab.titleView.setTextSize(16);
                currentTab.indicatorView.setBackgroundResource(R.drawable.ic_select_child);
                currentTab.titleView.setTextColor(getResources().getColor(R.color.color_2060DB));
                if (viewPager != null) {
                    // Deferred by 100 ms on the pager's message queue. It then calls resetHeight
                    // with the selected index, not the tab's own position.
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.resetHeight(selected);
                        }
                    }, 100);
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new CompanyADetailsTabTask() {
            // Holds the index of the most recently selected tab. The loop below compares against
            // it to decide which tabs to reset.
            public int position;

            @Override
            public void onTabSelected(TabLayout.Tab t) {
                if (t.getCustomView() != null) {
                    currentTab = new TabViewHolder(t.getCustomView());
                    currentTab.titleView.setSelected(true);
                    currentTab.titleView.setTextSize(16);
                    position = t.getPosition();
                    currentTab.titleView.setTextColor(getResources().getColor(R.color.color_2060DB));
                    currentTab.indicatorView.setBackgroundResource(R.drawable.ic_select_child);
                    // Resets every other tab to black_22 with no indicator, so exactly one tab
                    // shows the selected style after each selection.
                    for (int j = 0; j < tabLayout.getTabCount(); j++) {
                        if (j != position) {
                            TabLayout.Tab tabTemp = tabLayout.getTabAt(j);
                            if (tabTemp != null && tabTemp.getCustomView() != null) {
                                currentTab = new TabViewHolder(tabTemp.getCustomView());
                                currentTab.titleView.setTextColor(getResources().getColor(R.color.black_22));
                                currentTab.titleView.setTextSize(16);
                                currentTab.indicatorView.setBackgroundResource(0);
                            }
                        }
                    }
                    if (viewPager != null) {
                        // The false argument switches pages without the smooth scroll animation.
                        viewPager.setCurrentItem(position, false);
                    }
                    if (viewPager != null) {
                        viewPager.postDelayed(
                                new CompanyADetailsTabRunnable(this, t),
                                100);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    // ──────────────────────────────────────────────────────────────────────────
    // 数据绑定
    // ──────────────────────────────────────────────────────────────────────────

    public final void bindDetailsView(CompanyDetailsBean bean) {
        // Stored before the null check, so a null bean clears earlier details and leaves the views
        // as they were.
        details = bean;
        if (details == null) return;

        // ── 公司基本信息 ──
        nameView.setText(details.getName());

        // 更新时间
        if (!TextUtils.isEmpty(details.getUpdateDate())) {
            updateDateView.setText("更新时间：" + details.getUpdateDate());
        } else {
            updateDateView.setText("更新时间：--");
        }

        // 浏览量
        if (details.getViewsCount() < 0) {
            viewsCountView.setVisibility(View.INVISIBLE);
        } else {
            viewsCountView.setVisibility(View.VISIBLE);
            viewsCountView.setText("浏览：" + details.getViewsCount());
        }

        // 法人代表（默认 "--"）
        if (!TextUtils.isEmpty(details.getOperName())) {
            operNameView.setText(details.getOperName());
        } else {
            operNameView.setText("--");
        }

        // 注册资本
        if (!TextUtils.isEmpty(details.getRegistCapiStr())) {
            registCapiView.setText(details.getRegistCapiStr());
        } else {
            registCapiView.setText("--");
        }

        // 成立日期
        if (!TextUtils.isEmpty(details.getStartDate())) {
            startDateView.setText(details.getStartDate());
        } else {
            startDateView.setText("--");
        }

        // 监控状态
        if (details.getMonitoringState() == 0) {
            monitorButton.setText("监控");
        } else {
            monitorButton.setText("取消监控");
        }

        // 联系电话（默认 "--"，点击拨号）
        List<String> telephoneList = details.getTelephoneList();
        // Adds one tappable row per phone number. An empty or null list adds a single
        // non-clickable row showing "--".
        if (telephoneList != null && details.getTelephoneList().size() > 0) {
            for (int i = 0; i < telephoneList.size(); i++) {
                // Inflated with a null parent, then added to the container. Each row gets 4 dp of
                // top padding converted to pixels.
                final TextView telephoneView = (TextView) LayoutInflater.from(CompanyADetailsActivity.this).inflate(R.layout.item_gy_phone, null);
                telephoneView.setText(telephoneList.get(i));
                telephoneView.setPadding(0, DensityUtil.dp2px(this, 4.0F), 0, 0);
                telephoneView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials the row's displayed text, so each row calls its own number.
                        PhoneUtils.dial(CompanyADetailsActivity.this, telephoneView.getText().toString());
                    }
                });
                telephoneContainer.addView(telephoneView);
            }
        } else {
            TextView view = (TextView) LayoutInflater.from(CompanyADetailsActivity.this).inflate(R.layout.item_gy_phone, null);
            view.setText("--");
            view.setPadding(0, DensityUtil.dp2px(this, 4.0F), 0, 0);
            telephoneContainer.addView(view);
        }

        // 邮箱
        if (!TextUtils.isEmpty(details.getEmail())) {
            emailView.setText("企业邮箱：" + details.getEmail());
        } else {
            emailView.setText("企业邮箱：--");
        }

        // 地址
        if (!TextUtils.isEmpty(details.getAddress())) {
            addressView.setText(details.getAddress());
        } else {
            addressView.setText("--");
        }

        // 经营状态（默认 "--"）
        if (!TextUtils.isEmpty(details.getEnterpriseStatus())) {
            enterpriseStatusView.setText(details.getEnterpriseStatus());
        } else {
            enterpriseStatusView.setText("--");
        }

        // 公司类型（默认 "--"）
        if (!TextUtils.isEmpty(details.getEntType())) {
            entTypeView.setText(details.getEntType());
        } else {
            entTypeView.setText("--");
        }

        // Copies the server's follow state into attentionState before the button is redrawn.
        attentionState = details.getAttentionState();
        updateFollowButton();

        // Runs last because the adapter's fragments are built from details, which is now known to
        // be non-null.
        setupViewPager();
    }

    // ──────────────────────────────────────────────────────────────────────────
    // 网络请求
    // ──────────────────────────────────────────────────────────────────────────

    public final void loadDetails() {
        // Only non-empty identifiers go into the request. For example, a guid alone with an empty
        // name sends just the guid pair.
        HashMap<String, String> kv = new HashMap<>();
        if (!TextUtils.isEmpty(guid)) {
            kv.put("guid", guid);
        }
        if (!TextUtils.isEmpty(name)) {
            kv.put("name", name);
        }
        // ApiRequest supplies the url and the body that the string post below sends.
        ApiRequest api = new ApiRequest("/jrzb-enterprise/api/newEnterprise/getDetails",
                StringUtils.toParamArray(kv));
        OkHttpUtils.postString().url(api.url)
                .content(api.body)
                .build()
                .execute(new CompanyADetailsRefreshTask());
    }

    public final void doAttention(final int attention) {
        if (details == null) return;
        // The id is the details guid. isAttention is the requested state, 0 or 1, and type is
        // fixed at 10.
        ApiRequest api = new ApiRequest("/jrzb-behavior/api/attention/doAttention",
                new String[][]{
                        {"id", details.getGuid() + ""},
                        {"isAttention", attention + ""},
                        {"type", "10"}
                });
        OkHttpUtils.postString().url(api.url)
                .content(api.body)
                .build()
                .execute(new AttentionCallback(CompanyADetailsActivity.this, attention));
    }

    public final void toggleMonitor() {
        if (details == null) return;
        // The endpoint is chosen from the current monitoring state: 0 adds monitoring and anything
        // else cancels it.
        ApiRequest api = new ApiRequest(details.getMonitoringState() == 0
                ? "/jrzb-behavior/api/enterpriseMonitoring/addEnterpriseMonitoring"
                : "/jrzb-behavior/api/enterpriseMonitoring/cancelEnterpriseMonitoring",
                new String[][]{{"enterpriseGuid", details.getGuid() + ""}});
        OkHttpUtils.postString().url(api.url)
                .content(api.body)
                .build()
                .execute(new NetCallback<MonitorRoot>() {
                    @Override
                    public void onSuccess(MonitorRoot monitorRoot, int id) {
                        ToastUtils.showToast(GyApplication.instance,
                                monitorRoot.getMsgBox());
                        // Flips the local state only after the server confirms, then redraws the
                        // label with the same 0 or other rule used in bindDetailsView.
                        details.setMonitoringState(details.getMonitoringState() == 0 ? 1 : 0);
                        if (details.getMonitoringState() == 0) {
                            monitorButton.setText("监控");
                        } else {
                            monitorButton.setText("取消监控");
                        }
                        // Tells other subscribers that the monitoring list changed.
                        EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure only a toast is shown, and the local monitoring state is left
                        // unchanged.
                        showToast(msg);
                    }
                });
    }

    // ──────────────────────────────────────────────────────────────────────────
    // 辅助方法
    // ──────────────────────────────────────────────────────────────────────────

    public final void readIntentExtras() {
        // Both extras are keyed by the same class, one by its simple name and one by its canonical
        // name, so a caller must use these exact keys.
        guid = getIntent().getStringExtra(CompanyDetailsActivity.class.getSimpleName());
        name = getIntent().getStringExtra(CompanyDetailsActivity.class.getCanonicalName());
        // With neither extra present, no request is sent and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(guid) || !TextUtils.isEmpty(name)) {
            loadDetails();
        }
    }

    public final void onMonitorClick() {
        if (details == null) return;
        // Only cancelling asks for confirmation. Adding monitoring sends the request immediately.
        if (1 == details.getMonitoringState()) {
            DialogFactory.getInstance().showActionDialog("您确定要取消监控该公司吗?",
                    CompanyADetailsActivity.this,
                    new DialogFactory.DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggleMonitor();
                        }
                    });
        } else {
            toggleMonitor();
        }
    }

    public final void toggleExpand() {
        if (expanded) {
            // Collapsing rotates the arrow back from -180 to 0 and hides both the email and
            // address rows.
            ObjectAnimator.ofFloat(expandArrow, "rotation", -180, 0).start();
            emailView.setVisibility(View.GONE);
            addressContainer.setVisibility(View.GONE);
        } else {
            ObjectAnimator.ofFloat(expandArrow, "rotation", 0, 180).start();
            emailView.setVisibility(View.VISIBLE);
            // The address row stays hidden when a loaded address is empty. If details has not
            // loaded yet, the row is shown.
            if (details != null && TextUtils.isEmpty(details.getAddress())) {
                addressContainer.setVisibility(View.GONE);
            } else {
                addressContainer.setVisibility(View.VISIBLE);
            }
        }
        expanded = !expanded;
    }

    /**
     * Offers a VIP purchase. OK starts the purchase screen with request code 21, and cancel
     * finishes this activity.
     */
    public final void showTipDialog() {
        CenterDialog dialog = new CenterDialog();
        dialog.setCancelable(true);
        dialog.setTitle("开通VIP 查看公司详情");
        dialog.show(getSupportFragmentManager());
        // The listeners are attached after show, on the same dialog instance.
        dialog.setmOnOkClickListener(new CenterDialog.OnOkClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(
                        new Intent(getApplicationContext(), BuyVipActivity.class), 21);
            }
        });
        dialog.setmOnCancelClickListener(new CenterDialog.OnCancelClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    // ──────────────────────────────────────────────────────────────────────────
    // 内部类
    // ──────────────────────────────────────────────────────────────────────────

    public static class TabViewHolder {

        public ImageView indicatorView;
        public TextView titleView;
        public ImageView iconView;

        /**
         * Wraps one custom tab view. A tab layout without these ids would leave the fields null.
         */
        public TabViewHolder(View tabView) {
            titleView = (TextView) tabView.findViewById(R.id.tv_title);
            indicatorView = (ImageView) tabView.findViewById(R.id.iv_indicator_top);
            iconView = (ImageView) tabView.findViewById(R.id.iv_getTenderInfo);
        }
    }

    /**
     * Builds each page's fragment on demand from the current details and the pager. Index 0 is the
     * bidding fragment and every other index is the winning fragment.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return CompanyBiddingFragment.newInstance(details, viewPager);
            } else {
                return CompanyWinFragment.newInstance(details, viewPager);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside tabTitles even if a larger position is passed.
            return tabTitles[position % tabTitles.length];
        }
    }

    /**
     * Callback of the details request. Code 100 schedules CompanyADetailsRefreshRunnable, which
     * shows the VIP dialog for owner.
     */
    public class CompanyADetailsRefreshTask extends NetCallback<CompanyDetailsRoot> {
        public final CompanyADetailsActivity owner = CompanyADetailsActivity.this;

        @Override
        public void onSuccess(CompanyDetailsRoot root, int id) {
            // A response without content yields a null bean, and bindDetailsView then returns
            // without touching the views.
            CompanyDetailsBean bean = root.getJsonContent();
            owner.bindDetailsView(bean);
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
        }

        @Override
        public void onFail(String msg) {
            showToast(msg);
        }

        /**
         * A transport error shows a generic network message instead of the server's text.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            showToast("网络异常，请稍后重试");
        }

        @Override
        public void onFail(String msg, int code) {
            // Runs the base handling first, then adds the VIP prompt only for code 100.
            super.onFail(msg, code);
            if (code == 100) {
                // Posted to the UI thread because the runnable works with this activity's dialogs
                // and views.
                owner.runOnUiThread(new CompanyADetailsRefreshRunnable(this));
            }
        }
    }

    /**
     * Tab selection listener; the runnable it posts resizes owner's view pager.
     */
    public abstract class CompanyADetailsTabTask implements TabLayout.OnTabSelectedListener {
        /**
         * Gives the anonymous listener in setupTabs an owner reference to pass to
         * CompanyADetailsTabRunnable.
         */
        public final CompanyADetailsActivity owner = CompanyADetailsActivity.this;
    }

    /**
     * Static accessor so code holding only the activity can reach its pager.
     */
    public static ExpandViewPager getViewPager(CompanyADetailsActivity activity) {
        return activity.viewPager;
    }

    /**
     * Static entry point to the VIP dialog, taking the activity as its argument.
     */
    public static void showVipDialog(CompanyADetailsActivity activity) {
        activity.showTipDialog();
    }

    /**
     * Static, so it reaches the activity only through owner. followFlag records which state was
     * requested, so success can set attentionState without reading the response.
     */
    public static class AttentionCallback extends BaseStringCallback {

        public final int followFlag;
        public final CompanyADetailsActivity owner;
        /**
         * Set in onAfter. isFinished exposes it, letting the delayed follow runnable see whether
         * the request has already completed.
         */
        public boolean finished;

        public static boolean isFinished(AttentionCallback callback) {
            return callback.finished;
        }

        public AttentionCallback(CompanyADetailsActivity activity, int attention) {
            this.owner = activity;
            this.followFlag = attention;
        }

        @Override
        public void onSuccess(String response, int id) {
            // A flag of 0 means an unfollow was requested. Success then sets state 0, otherwise
            // state 1, and redraws the button.
            if (followFlag == 0) {
                owner.showToast("关注已取消");
                owner.attentionState = 0;
                owner.updateFollowButton();
            } else {
                owner.showToast("关注成功");
                owner.attentionState = 1;
                owner.updateFollowButton();
            }
            // Notifies other subscribers that the follow state changed.
            EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // Schedules CompanyADetailsFollowRunnable 300 ms later on a Handler bound to the
            // calling thread's looper.
            new Handler().postDelayed(new CompanyADetailsFollowRunnable(this), 300);
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            // Marks the request complete before dismissing the loading dialog, so the delayed
            // runnable can read the flag.
            finished = true;
            owner.dimissLoadingDialog();
        }

        @Override
        public void onFail(String msg) {
            owner.showToast(msg);
        }

    }
}
