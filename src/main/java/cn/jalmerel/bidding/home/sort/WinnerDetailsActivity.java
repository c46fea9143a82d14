/*
 * Shows the details of one winning enterprise, fetched by guid or by name from the enterprise
 * details endpoint. onCreate binds the views, then readIntentExtras starts the request.
 * DetailsCallback hands the result to bindCompany, which fills the header, unit-type chips,
 * counts, latest bid and product rankings, then builds the contact tabs and starts the paged
 * bidding list. Click handlers share the fetched CompanyDetailsBean and guid to send attention and
 * monitoring requests, open related screens and toggle expandable sections. Public static
 * accessors and getActs methods expose the activity's private state to tasks and listeners that
 * receive these objects.
 */
package cn.jalmerel.bidding.home.sort;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datasource.BiddingSearchDataSource2;
import app.datasource.EnterpriseContactSource;
import app.datasource.RankDataSource;
import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.net.callback2.NetCallback;
import app.company.list.AnalysisApi;
import app.company.list.CompanyListApi;
import app.ui.listener.WinnerCompanyClickListener;
import app.ui.listener.WinnerContactsClickListener;
import app.ui.listener.WinnerFollowTask;
import app.ui.listener.WinnerLoadingTask;
import app.ui.listener.WinnerRefreshTask;
import app.util.DensityUtil;
import app.util.DialogFactory;
import app.util.PhoneUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.KeywordAdapter;
import cn.jalmerel.bidding.adapter.home.ProjectContactsAdapter;
import cn.jalmerel.bidding.adapter.query.QueryBiddingAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.Monitor.MonitorRoot;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyDetailsBean;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;
import cn.jalmerel.bidding.bean.home.BidUnitTypeListDTO;
import cn.jalmerel.bidding.bean.home.BiddingProductBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.monitor.GroupActivity;
import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.FeedbackActivity;
import cn.jalmerel.bidding.views.bottomdialog.ContactDialog;
import cn.jalmerel.bidding.views.bottomdialog.MemberPayDialog;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;
import cn.jalmerel.bidding.views.listener.OnCancelClickListener;
import cn.jalmerel.bidding.views.listener.OnItemSelectListener;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.JustifyContent;
import com.google.android.flexbox.FlexWrap;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.mvc.OnStateChangeListener;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;


/**
 * Acts as the click listener for the views registered in bindViews; onClick tells them apart by
 * view id.
 */
public class WinnerDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView nameView, operNameView, capitalView, startDateView;
    private TextView phoneView;

    private TextView titleView, publishTimeView;
    private TextView regionView;
    private TextView winCountView, winPriceView, tenderCountView;

    private ListView winListView, contactListView;
    private RecyclerView winRankingView, tenderRankingView;
    private View emptyContactView;

    private LinearLayout statusBarLayout;
    private LinearLayout bidUnitLayout;
    private View winExpandArrow, tenderExpandArrow;
    private View contactSection;
    private View tenderRankingSection, winRankingSection, latestBidSection;

    private FlexboxLayoutManager tenderLayoutManager;
    private BiddingSearchDataSource2 winDataSource;
    private EnterpriseContactSource contactDataSource;
    private QueryBiddingAdapter queryAdapter;
    private ProjectContactsAdapter contactsAdapter;

    private MVCNormalHelper contactHelper;
    private MVCNormalHelper winListHelper;
    private TextView attentionView;
    private View tenderShowArrow;
    private View tenderHideArrow;
    private View tenderHideView;
    private ImageView arrowView;
    private TextView monitorView;

    private TabLayout tabLayout;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private TabViewHolder currentTab;

    /**
     * Set from the bean in bindCompany; only its first entry is ever displayed.
     */
    private List<String> telephoneList;
    /**
     * Null until a details response with content arrives; most actions that read it return early
     * while it is null.
     */
    private CompanyDetailsBean company;
    /**
     * Starts as the intent value and is replaced in bindCompany by the server's guid, so a launch
     * by name alone still gets a guid for contacts, analysis and ranking screens.
     */
    private String guid;
    private String name;
    /**
     * 1 means followed and any other value means not followed; set from the bean and changed by
     * AttentionCallback after a successful request.
     */
    private int attentionState;
    /**
     * Index of the bidding row last opened, used when request 12 returns so that row can be marked
     * read.
     */
    private int selectedPosition;

    /**
     * Flags read and flipped by toggleExpand and rotateArrow; each starts false, so every section
     * and the arrow begin collapsed.
     */
    private boolean winExpanded, tenderExpanded, arrowExpanded = false;

    /**
     * Holds the contact type last passed to initContactList (1, 2 or 3) and is read through
     * getContactPage.
     */
    private int contactPage = 1;

    @Override
    public void setLoadViewFactory() {
        // Selects the company variant of the load-view factory used by the MVC helpers on this
        // screen.
        MVCHelper.setCompanyLoadViewFactory();
    }

    @Override
    public void setTracking() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_winner_details);
        // Records a user action entry stamped with the current time before any view work.
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1,
                "首页-搜索页面-查中标单位-中标单位详情", "", ""));
        // Views must be bound before readIntentExtras runs, because the callbacks of its request
        // write into them.
        bindViews();
        readIntentExtras();
    }

    /**
     * Looks up the views that bindCompany and the toggles change, and registers this activity as
     * the click listener for the tappable ones.
     */
    private void bindViews() {
        nameView = findViewById(R.id.companyNameView);
        operNameView = findViewById(R.id.operNameView);
        capitalView = findViewById(R.id.capitalView);
        startDateView = findViewById(R.id.startDateView);
        phoneView = findViewById(R.id.phoneView);
        phoneView.setOnClickListener(this);

        latestBidSection = findViewById(R.id.latestBidSection);
        titleView = findViewById(R.id.titleView);
        publishTimeView = findViewById(R.id.publishTimeView);
        tenderRankingSection = findViewById(R.id.sectionTenderRanking);

        regionView = findViewById(R.id.regionView);
        tabLayout = findViewById(R.id.tabLayout);

        findViewById(R.id.winSection).setOnClickListener(this);
        winCountView = findViewById(R.id.winCountView);
        winPriceView = findViewById(R.id.winPriceView);
        tenderCountView = findViewById(R.id.tenderCountView);

        findViewById(R.id.analysisImageView).setOnClickListener(this);
        findViewById(R.id.tenderLayout).setOnClickListener(this);
        findViewById(R.id.winLayout).setOnClickListener(this);
        tenderShowArrow = findViewById(R.id.imgTenderShow);
        tenderHideArrow = findViewById(R.id.imgTenderHide);
        tenderHideView = findViewById(R.id.viewTenderHide);
        findViewById(R.id.imgTenderShow).setOnClickListener(this);
        findViewById(R.id.imgTenderHide).setOnClickListener(this);
        findViewById(R.id.expandTenderRanking).setOnClickListener(this);
        tenderExpandArrow = findViewById(R.id.expandTenderRanking);
        winExpandArrow = findViewById(R.id.expandWinRanking);
        findViewById(R.id.expandWinRanking).setOnClickListener(this);

        bidUnitLayout = findViewById(R.id.linearBidUnitType);
        contactSection = findViewById(R.id.linearEnterpriseInfo);
        tenderRankingView = findViewById(R.id.recyclerViewTenderRanking);
        // Tender ranking chips flow left to right and wrap onto new rows instead of scrolling
        // sideways.
        tenderLayoutManager = new FlexboxLayoutManager(this);
        tenderLayoutManager.setFlexDirection(FlexDirection.ROW);
        tenderLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        tenderLayoutManager.setFlexWrap(FlexWrap.WRAP);
        tenderRankingView.setLayoutManager(tenderLayoutManager);

        winRankingSection = findViewById(R.id.sectionWinRanking);
        winRankingView = findViewById(R.id.recyclerViewWinRanking);
        initFlexLayoutManager();

        contactListView = findViewById(R.id.listEnterpriseInfo);
        // The helper drives refresh, load-more and empty states for the contact list; its data
        // source and adapter are attached later in initContactList.
        contactHelper = new MVCNormalHelper<>(contactListView);
        emptyContactView = findViewById(R.id.empty_contacts);

        winListView = findViewById(R.id.listCompany);
        // Same helper for the bidding list; loadCompanyBidding attaches its source and adapter
        // once the enterprise guid is known.
        winListHelper = new MVCNormalHelper<>(winListView);

        arrowView = findViewById(R.id.arrowView);

        attentionView = findViewById(R.id.attentionTextView);
        attentionView.setOnClickListener(this);

        setupStatusBar();
        findViewById(R.id.backView).setOnClickListener(this);
        findViewById(R.id.arrowView).setOnClickListener(this);
        monitorView = findViewById(R.id.monitorTextView);
        monitorView.setOnClickListener(this);
        findViewById(R.id.attentionTextView).setOnClickListener(this);
        findViewById(R.id.collectTextView).setOnClickListener(this);
        findViewById(R.id.feedTextView).setOnClickListener(this);
        findViewById(R.id.leftImageView).setOnClickListener(this);
    }

    /**
     * Gives the win ranking the same wrapping row layout as the tender ranking, using a separate
     * manager instance because a RecyclerView's layout manager can't be attached to two views.
     */
    private void initFlexLayoutManager() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        winRankingView.setLayoutManager(layoutManager);
    }

    private void setupStatusBar() {
        // The window is drawn full screen, so the bottom bar is lifted above the navigation bar
        // and a placeholder view is sized to the status bar height to keep content clear of both.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        statusBarLayout = findViewById(R.id.bottomLayout);
        ViewUtils.adjustBottomMargin(this, navigationBarHeight, statusBarLayout);

        View statusBarView = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);

        ImmersionBar.with(this).statusBarView(R.id.top_layout).fullScreen(true).init();
        ImageView imageView = findViewById(R.id.iv_bg);
        // Loads the background drawable through Glide, using the same drawable as its placeholder.
        Glide.with(this).asDrawable()
                .load(getResources().getDrawable(R.drawable.ic_color))
                .apply(new RequestOptions().placeholder(R.drawable.ic_color))
                .into(imageView);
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
        // Back returns RESULT_OK to the caller before finishing, the same as the leftImageView
        // button; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readIntentExtras() {
        // The guid arrives under this class's simple name and the company name under its canonical
        // name; with both empty no request is made and the screen keeps its layout defaults.
        guid = getIntent().getStringExtra(WinnerDetailsActivity.class.getSimpleName());
        name = getIntent().getStringExtra(WinnerDetailsActivity.class.getCanonicalName());
        if (!TextUtils.isEmpty(guid) || !TextUtils.isEmpty(name)) {
            loadDetails();
        }
    }

    /**
     * Only non-empty values become parameters, so a launch with just a name sends only name.
     * ApiRequest builds the URL and body from the path and parameters, and DetailsCallback
     * receives the response as a CompanyDetailsRoot.
     */
    private void loadDetails() {
        String[][] parameters;
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(guid)) map.put("guid", guid);
        if (!TextUtils.isEmpty(name)) map.put("name", name);
        parameters = StringUtils.toParamArray(map);

        ApiRequest apiRequest = new ApiRequest("/jrzb-enterprise/api/newEnterprise/getDetails", parameters);
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build().execute(new DetailsCallback(this));
    }

    private void bindCompany(CompanyDetailsBean data) {
        // The bean is stored before the null check, so a response without content leaves company
        // null and the screen unfilled.
        company = data;
        if (company == null) return;

        // Replaces the intent guid with the server's, which later contact, ranking and analysis
        // calls read.
        guid = data.getGuid();
        nameView.setText(data.getName());
        // Empty text fields show -- instead of a blank label.
        if (!TextUtils.isEmpty(data.getOperName())) {
            operNameView.setText(data.getOperName());
        } else {
            operNameView.setText("--");
        }
        if (!TextUtils.isEmpty(data.getRegistCapiStr())) {
            capitalView.setText(data.getRegistCapiStr());
        } else {
            capitalView.setText("--");
        }
        if (!TextUtils.isEmpty(data.getStartDate())) {
            startDateView.setText(data.getStartDate());
        } else {
            startDateView.setText("--");
        }

        // State 0 offers to start monitoring and any other value offers to cancel, the same split
        // toggleMonitoring makes.
        if (data.getMonitoringState() == 0) {
            monitorView.setText("监控");
        } else {
            monitorView.setText("取消监控");
        }

        telephoneList = data.getTelephoneList();
        // Only the first number is shown, coloured through an HTML font tag; a null or empty list
        // shows the no-number text instead.
        if (telephoneList == null || telephoneList.size() <= 0) {
            phoneView.setText(Html.fromHtml("电话：" + "<font color='#0284ff'>" + "暂无" + "</font>"));
        } else {
            phoneView.setText(Html.fromHtml("电话：" + "<font color='#0284ff'>" + (telephoneList.get(0)) + "</font>"));
        }

        List<BidUnitTypeListDTO> bidUnitTypeList = data.getBidUnitTypeList();
        boolean tenderEnabled = false;
        // With unit types present the chip row is rebuilt: the enterprise status chip first in
        // green, then one chip per type coloured by code 101, 102 or 103. A type with any other
        // code keeps the chip layout's default styling.
        if (bidUnitTypeList != null && bidUnitTypeList.size() > 0) {
            bidUnitLayout.setVisibility(View.VISIBLE);
            // Clearing the row first keeps a second bind from appending duplicate chips.
            bidUnitLayout.removeAllViews();
            if (!TextUtils.isEmpty(data.getEnterpriseStatus())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_bidding_unit_type_view, null);
                TextView unitTypeTextView = view.findViewById(R.id.tvUnitType1);
                unitTypeTextView.setText(data.getEnterpriseStatus());
                unitTypeTextView.setTextColor(Color.parseColor("#249870"));
                unitTypeTextView.setBackgroundResource(R.drawable.bg_corner_both_color_enabled);
                bidUnitLayout.addView(view);
            }
            for (int i = 0; i < bidUnitTypeList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_bidding_unit_type_view, null);
                TextView unitTypeTextView = view.findViewById(R.id.tvUnitType1);
                unitTypeTextView.setText(bidUnitTypeList.get(i).getName());
                if (101 == bidUnitTypeList.get(i).getType()) {
                    unitTypeTextView.setTextColor(Color.parseColor("#0284ff"));
                    unitTypeTextView.setBackgroundResource(R.drawable.bg_corner_blue_enabled);
                } else if (102 == bidUnitTypeList.get(i).getType()) {
                    unitTypeTextView.setTextColor(Color.parseColor("#A063D7"));
                    unitTypeTextView.setBackgroundResource(R.drawable.bg_corner_purple_enabled);
                } else if (103 == bidUnitTypeList.get(i).getType()) {
                    unitTypeTextView.setTextColor(Color.parseColor("#ff6c00"));
                    unitTypeTextView.setBackgroundResource(R.drawable.bg_corner_orange_enabled);
                }
                bidUnitLayout.addView(view);
            }

            // Any type 101 enables the tender relation arrow; for example types [102, 101] set
            // tenderEnabled on the second item. Without it the arrow is GONE and the hide view is
            // INVISIBLE, so it still takes its space.
            for (BidUnitTypeListDTO bidUnit : bidUnitTypeList) {
                if (101 == bidUnit.getType()) {
                    tenderEnabled = true;
                    break;
                }
            }
            if (tenderEnabled) {
                tenderShowArrow.setVisibility(View.VISIBLE);
                tenderHideView.setVisibility(View.GONE);
            } else {
                tenderShowArrow.setVisibility(View.GONE);
                tenderHideView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without unit types only the status chip is rebuilt, and the tender arrow views keep
            // the visibility they already had.
            bidUnitLayout.removeAllViews();
            if (!TextUtils.isEmpty(data.getEnterpriseStatus())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_bidding_unit_type_view, null);
                TextView unitTypeTextView = view.findViewById(R.id.tvUnitType1);
                unitTypeTextView.setText(data.getEnterpriseStatus());
                unitTypeTextView.setTextColor(Color.parseColor("#249870"));
                unitTypeTextView.setBackgroundResource(R.drawable.bg_corner_both_color_enabled);
                bidUnitLayout.addView(view);
            }
        }

        // Counts are printed as plain numbers, so an enterprise with no wins shows 0 rather than a
        // placeholder.
        winCountView.setText(String.valueOf(data.getWinCountOne()));
        ViewUtils.setTextOrPlaceholder(winPriceView, data.getWinPriceOneStr());
        tenderCountView.setText(String.valueOf(data.getTenderUnitCount()));

        // The latest bid section shows only when the response carries one; tapping its title opens
        // that bidding's detail screen.
        BiddingBean lastBidding = data.getLastApiAllDataInfoVO();
        if (lastBidding != null) {
            publishTimeView.setText(lastBidding.getPublishTime());
            titleView.setText(lastBidding.getTitle());
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BiddingListHelper.startDetailActivity(WinnerDetailsActivity.this, lastBidding);
                }
            });
            latestBidSection.setVisibility(View.VISIBLE);
        } else {
            latestBidSection.setVisibility(View.GONE);
        }

        // 招标排名
        if (data.getProductTenderRankingList() != null && data.getProductTenderRankingList().size() > 0) {
            // Each ranking section shows only for a non-empty list; the type code decides which
            // RecyclerView and expand arrow showProductRanking uses.
            showProductRanking(data.getProductTenderRankingList(), CompanyBiddingActivity.TYPE_OWNER_CODE);
            tenderRankingSection.setVisibility(View.VISIBLE);
        } else {
            tenderRankingSection.setVisibility(View.GONE);
        }
        // 中标排名
        if (data.getProductWinRankingList() != null && data.getProductWinRankingList().size() > 0) {
            winRankingSection.setVisibility(View.VISIBLE);
            showProductRanking(data.getProductWinRankingList(), CompanyBiddingActivity.TYPE_WIN_CODE);
        } else {
            winRankingSection.setVisibility(View.GONE);
        }

        attentionState = data.getAttentionState();
        updateAttentionButton();

        // Contact tabs are set up before loadCompanyBidding, so the first initContactList call
        // still sees winDataSource null and takes its setup branch.
        initTabTitles();
        // Uses the guid from the response for the bidding list.
        loadCompanyBidding(data.getGuid());
    }

    /**
     * Adds a title for each contact group with a positive count, always in tender, win, agency
     * order, and loads the first such group, so the list shown matches tab 0. Example: counts 0, 3
     * and 2 give two tabs, win and agency, and load type 2. With all counts zero no tabs are made
     * and the empty view is hidden.
     */
    private void initTabTitles() {
        if (company.getTenderContactCount() > 0) {
            tabTitles.add("招标联系人");
        }
        if (company.getWinContactCount() > 0) {
            tabTitles.add("中标联系人");
        }
        if (company.getAgencyContactCount() > 0) {
            tabTitles.add("代理联系人");
        }
        if (company.getTenderContactCount() > 0) {
            initContactList(1);
        } else if (company.getWinContactCount() > 0) {
            initContactList(2);
        } else if (company.getAgencyContactCount() > 0) {
            initContactList(3);
        } else {
            emptyContactView.setVisibility(View.GONE);
            return;
        }
        initTabs();
    }

    /**
     * Builds one custom-view tab per title, all gray without an indicator, then restyles tab 0 as
     * selected with blue text and the indicator. currentTab ends up holding the last tab built.
     */
    private void initTabs() {
        currentTab = null;
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            // 为每个选项卡设置自定义的标题和图标
            tab.setCustomView(R.layout.tab_custom_bidding);
            if (tab.getCustomView() != null) {
                currentTab = new TabViewHolder(tab.getCustomView());
                currentTab.nameView.setText(tabTitles.get(i));
                currentTab.nameView.findViewById(R.id.iconView);
                currentTab.iconView.setBackgroundResource(0);
                currentTab.nameView.setTextColor(Color.parseColor("#333333"));
                if (i == 0) {
                    currentTab.nameView.setSelected(true);
                    currentTab.nameView.setTextSize(16);
                    currentTab.iconView.setBackgroundResource(R.drawable.bg_tab_indicator);
                    currentTab.nameView.setTextColor(getResources().getColor(R.color.tab_blue_blue_color));
                }
            }
        }
        // A selection restyles the chosen tab and resets every other tab to gray, then maps its
        // title to a contact type by substring: a title containing the tender word gives 1, the
        // win word 2, and anything else, such as the agency title, 3.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            private int position;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    currentTab = new TabViewHolder(tab.getCustomView());
                    currentTab.nameView.setSelected(true);
                    currentTab.nameView.setTextSize(16);
                    position = tab.getPosition();
                    currentTab.nameView.setTextColor(getResources().getColor(R.color.tab_blue_blue_color));
                    currentTab.iconView.setBackgroundResource(R.drawable.bg_tab_indicator);
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (i != position) {
                            TabLayout.Tab tab1 = tabLayout.getTabAt(i);
                            if (tab1 != null && tab1.getCustomView() != null) {
                                currentTab = new TabViewHolder(tab1.getCustomView());
                                currentTab.nameView.setTextColor(getResources().getColor(R.color.gray_text));
                                currentTab.nameView.setTextSize(16);
                                currentTab.iconView.setBackgroundResource(0);
                            }
                        }
                    }
                    // Stops if the position falls beyond the title list.
                    if (tabTitles.size() <= position) return;
                    String name = tabTitles.get(position);
                    if (!TextUtils.isEmpty(name)) {
                        if (name.contains("招标")) {
                            initContactList(1);
                        } else if (name.contains("中标")) {
                            initContactList(2);
                        } else {
                            initContactList(3);
                        }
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

    /**
     * Creates the contact source, adapter and refresh listener only while winDataSource is null,
     * which holds for the call from initTabTitles. Later calls from tab selection find it set, so
     * they change the type, empty the adapter, refresh and scroll to the top.
     */
    private void initContactList(int contactType/*1-招标联系人，2-中标联系人，3-代理联系人*/) {
        contactPage = contactType;
        if (winDataSource == null) {
            contactsAdapter = new ProjectContactsAdapter(this);
            contactDataSource = new EnterpriseContactSource(this);
            contactDataSource.setGuid(guid);
            contactDataSource.setContactsType(contactType);
            contactHelper.setDataSource(contactDataSource);
            contactHelper.setOnStateChangeListener(new ContactsHolder() {
                @Override
                public void onStartRefresh(IDataAdapter adapter) {
                }

                @Override
                public void onEndRefresh(IDataAdapter adapter, Object data) {
                    // Sizes the list by row count: 3 or more rows get 200dp and a custom footer
                    // whose listener receives this holder; 2 rows get 160dp and 1 row 100dp, both
                    // with the no-more footer; none gets 265dp and the empty view. Example: 2
                    // contacts give 160dp.
                    if (contactsAdapter.getCount() >= 3) {
                        setListHeight(contactListView, 200);
                        contactHelper.getLoadMoreView().showCustomeView("", "", null,
                                new WinnerContactsClickListener(this));
                    } else if (contactsAdapter.getCount() >= 2) {
                        contactHelper.getLoadMoreView().showNomore();
                        setListHeight(contactListView, 160);
                    } else if (contactsAdapter.getCount() >= 1) {
                        setListHeight(contactListView, 100);
                        contactHelper.getLoadMoreView().showNomore();
                    } else {
                        setListHeight(contactListView, 265);
                        contactHelper.getLoadView().showEmpty("暂无联系人", R.drawable.empty_ico);
                    }
                }
            });
            contactHelper.setAdapter(contactsAdapter);
            contactHelper.refresh();
        } else {
            contactDataSource.setContactsType(contactType);
            if (contactDataSource != null && contactsAdapter != null) {
                contactsAdapter.notifyDataChanged(new ArrayList(), true);
                if (contactHelper.getDataSource() == null) {
                    contactHelper.setDataSource(winDataSource);
                }
                contactHelper.refresh();
                // The scroll to the top is posted so it runs after the current UI work, once the
                // refresh call has returned.
                contactListView.post(new Runnable() {
                    @Override
                    public void run() {
                        contactListView.setSelection(0);
                    }
                });
            }
        }
    }

    /**
     * The first call builds the bidding source for this enterprise with a page size of 5, the
     * state listener, the adapter and row clicks, then refreshes. Later calls only swap the
     * enterprise guid and go through refreshQueryList.
     */
    private void loadCompanyBidding(String enterpriseGuid) {
        if (winDataSource == null) {
            winDataSource = new BiddingSearchDataSource2(this);
            winDataSource.setFlagEnabled(true);
            winDataSource.setPageSize(5);
            winDataSource.setEnterpriseGuid(enterpriseGuid);
            winListHelper.setDataSource(winDataSource);
            winListHelper.setOnStateChangeListener(new CompanyHolder() {
                @Override
                public void onStartRefresh(IDataAdapter adapter) {
                    WinnerDetailsActivity.this.showLoadingDialog("加载中...");
                }

                @Override
                public void onEndRefresh(IDataAdapter adapter, Object data) {
                    WinnerDetailsActivity.this.dimissLoadingDialog();
                    // A full first page of 5 rows adds a custom more footer and sizes the list
                    // with 900; fewer rows use 800 and the no-more footer; no rows use 500.
                    // Example: 3 results take the middle branch. The loading dialog opened when
                    // the refresh started is closed first.
                    if (queryAdapter.getCount() >= 5) {
                        winListHelper.getLoadMoreView().showCustomeView("", "", null,
                                new WinnerCompanyClickListener(this));
                        CompanyListApi.adjustListHeight(WinnerDetailsActivity.this, winListView, 900);
                    } else if (queryAdapter.getCount() > 0) {
                        CompanyListApi.adjustListHeight(WinnerDetailsActivity.this, winListView, 800);
                        winListHelper.getLoadMoreView().showNomore();
                    } else {
                        CompanyListApi.adjustListHeight(WinnerDetailsActivity.this, winListView, 500);
                    }
                }

                @Override
                public void onStartLoadMore(IDataAdapter adapter) {
                }

                @Override
                public void onEndLoadMore(IDataAdapter adapter, Object data) {
                }
            });

            queryAdapter = new QueryBiddingAdapter(this);
            queryAdapter.setIsCompany(true);
            // A row click remembers its position and opens the bidding detail with request code
            // 12, so onActivityResult can mark that row read; the size check ignores positions
            // beyond the adapter's data.
            winListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if (queryAdapter != null && queryAdapter.getData().size() > position) {
                        selectedPosition = position;
                        Intent intent = new Intent(WinnerDetailsActivity.this, BidInfoDetailActivity.class);
                        intent.putExtra("Bid_InfomationId", queryAdapter.getData().get(position).getId());
                        startActivityForResult(intent, 12);
                    }
                }
            });

            winListHelper.setAdapter(queryAdapter);
            winListHelper.refresh();
        } else {
            winDataSource.setEnterpriseGuid(enterpriseGuid);
            refreshQueryList();
        }
    }

    /**
     * Empties the adapter before refreshing so old rows vanish at once, attaches the source if the
     * helper has none, and posts a scroll back to the top.
     */
    private void refreshQueryList() {
        if (winDataSource != null && queryAdapter != null) {
            queryAdapter.notifyDataChanged(new ArrayList(), true);
            if (winListHelper.getDataSource() == null) {
                winListHelper.setDataSource(winDataSource);
            }
            winListHelper.refresh();
            winListView.post(new Runnable() {
                @Override
                public void run() {
                    winListView.setSelection(0);
                }
            });
        }
    }

    /**
     * Turns the products into chip names, handing the helper the expand arrow of the matching
     * section, and binds a KeywordAdapter to that section. Tapping a chip opens
     * CompanyBiddingActivity with the company name, guid, ranking type, both full ranking lists
     * and the tapped item.
     */
    private void showProductRanking(List<BiddingProductBean> products, int type) {
        List<String> productList = ViewUtils.buildProductNames(products,
                type == CompanyBiddingActivity.TYPE_OWNER_CODE ? tenderExpandArrow : winExpandArrow);
        KeywordAdapter adapter = new KeywordAdapter(R.layout.item_bidding_keyword, productList);
        adapter.setSelectListener(new OnItemSelectListener() {
            @Override
            public void onClick(String item) {
                startActivity(
                        new Intent(WinnerDetailsActivity.this, CompanyBiddingActivity.class)
                                .putExtra(CompanyDetailsActivity.class.getSimpleName(), company.getName())
                                .putExtra(CompanyBiddingActivity.class.getSimpleName(), guid)
                                .putExtra(CompanyBiddingActivity.class.getCanonicalName(), type)
                                .putParcelableArrayListExtra("TenderRankingList", (ArrayList) company.getProductTenderRankingList())
                                .putParcelableArrayListExtra("WinRankingList", (ArrayList) company.getProductWinRankingList())
                                .putExtra("currentItem", item));
            }
        });
        if (CompanyBiddingActivity.TYPE_WIN_CODE == type) {
            winRankingView.setAdapter(adapter);
        } else {
            tenderRankingView.setAdapter(adapter);
        }
    }

    /**
     * setCompoundDrawables draws a drawable only within the bounds it already has, so bounds are
     * set to its minimum size before it is placed above the text.
     */
    private void updateAttentionButton() {
        if (attentionState == 1) {
            attentionView.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.drawable.ico_attention_check);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionView.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ico_attention_uncheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionView.setCompoundDrawables(null, drawable, null, null);
            attentionView.setText("关注");
        }
    }

    /**
     * Sends the target state, 1 to follow or 0 to unfollow, with the company guid. The local state
     * changes only in AttentionCallback.onSuccess, so a failed request leaves the button as it
     * was.
     */
    private void toggleAttention(int isAttention/*0-取消关注，1-关注*/) {
        if (company == null) return;

        String[][] params = new String[][]{
                {"id", company.getGuid() + ""}, {"isAttention", isAttention + ""}, {"type", "10"}};
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/attention/doAttention", params);
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build().execute(new AttentionCallback(this, isAttention));
    }

    /**
     * The dialog's cancel turns the arrow back, pairing with the rotateArrow call made when the
     * dialog opened.
     */
    private void showContactDialog() {
        if (company == null) return;
        ContactDialog contactDialog = new ContactDialog();
        contactDialog.setCurrentCompany(company);
        contactDialog.setCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onClick(View view) {
                rotateArrow();
            }
        });

        contactDialog.show(getSupportFragmentManager());
    }

    /**
     * Cancelling monitoring asks for confirmation first; starting it goes straight to
     * toggleMonitoring.
     */
    private void onMonitorClick() {
        if (company == null) return;
        // 弹框
        if (1 == company.getMonitoringState()) {
            DialogFactory.getInstance().showActionDialog("您确定要取消监控该公司吗?", this,
                    new DialogFactory.DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggleMonitoring();
                        }
                    });
        } else {
            toggleMonitoring();
        }
    }

    /**
     * An unmonitored company is not changed here: the group picker opens with 0 and the guid, and
     * the method returns. Past that return the state is nonzero, so the request goes to the cancel
     * endpoint.
     */
    private void toggleMonitoring() {
        if (company == null) return;
        if (company.getMonitoringState() == 0) {
            Intent intent = new Intent(this, GroupActivity.class);
            intent.putExtra(GroupActivity.class.getSimpleName(), 0);
            intent.putExtra(CompanyDetailsActivity.class.getCanonicalName(), company.getGuid());
            startActivity(intent);
            return;
        }
        String[][] params;
        String url;
        if (company.getMonitoringState() == 0) {
            url = "/jrzb-behavior/api/enterpriseMonitoring/addEnterpriseMonitoring";
            params = new String[][]{
                    {"enterpriseGuid", company.getGuid() + ""},
                    {"isPushAllInfoData", "1"}};
        } else {
            url = "/jrzb-behavior/api/enterpriseMonitoring/cancelEnterpriseMonitoring";
            params = new String[][]{
                    {"enterpriseGuid", company.getGuid() + ""},
                    {"isPushAllInfoData", "1"}};
        }
        ApiRequest apiRequest = new ApiRequest(url, params);
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build().execute(new NetCallback<MonitorRoot>() {
            @Override
            public void onSuccess(MonitorRoot response, int id) {
                ToastUtils.showToast(GyApplication.instance, response.getMsgBox());
                company.setMonitoringState(company.getMonitoringState() == 0 ? 1 : 0);
                if (company.getMonitoringState() == 0) {
                    monitorView.setText("监控");
                } else {
                    monitorView.setText("取消监控");
                }
                //发布监控
                EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onFail(String result) {
                showToast(result);
            }
        });
    }

    /**
     * Converts the given dp height to pixels through DensityUtil before applying it, so callers
     * pass density-independent sizes.
     */
    private void setListHeight(ListView listView, int height) {
        ViewGroup.LayoutParams marketLayoutParams = listView.getLayoutParams();

        marketLayoutParams.height = DensityUtil.dp2px(this, height);
        listView.setLayoutParams(marketLayoutParams);
    }

    /**
     * Rotates from the current end, -180 to 0 when expanded and 0 to 180 when collapsed, then
     * flips the flag; the flag stays in step with the screen only if every turn goes through here.
     */
    private void rotateArrow() {
        if (arrowExpanded) {
            ObjectAnimator.ofFloat(arrowView, "rotation", -180f, 0f).start();
        } else {
            ObjectAnimator.ofFloat(arrowView, "rotation", 0f, 180f).start();
        }
        arrowExpanded = !arrowExpanded;
    }

    /**
     * Type 0 reads tenderExpanded and any other type winExpanded. An expanded section shrinks to
     * 60dp and its arrow turns back; a collapsed one grows to WRAP_CONTENT so every chip row
     * shows. Only the chosen flag flips.
     */
    private void toggleExpand(RecyclerView v, View expandArrow, int type/*1-中标排名，0-招标排名*/) {
        boolean flag = type == 0 ? tenderExpanded : winExpanded;
        if (flag) {
            ObjectAnimator.ofFloat(expandArrow, "rotation", -180f, 0f).start();
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(this, 60.0F);
            v.setLayoutParams(layoutParams);
        } else {
            ObjectAnimator.ofFloat(expandArrow, "rotation", 0f, 180f).start();
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            v.setLayoutParams(layoutParams);
        }
        if (type == 0) {
            tenderExpanded = !tenderExpanded;
        } else {
            winExpanded = !winExpanded;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 12 returning RESULT_OK is handled, and the saved index is checked against
        // the current data size before the row is marked read.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12:
                    if (queryAdapter != null && selectedPosition <= queryAdapter.getData().size() - 1) {
                        queryAdapter.getData().get(selectedPosition).setIsRead(true);
                        queryAdapter.notifyDataChanged(null, false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backView:
            case R.id.arrowView:
                // Opening the contact dialog turns the arrow; the dialog's cancel turns it back.
                showContactDialog();
                rotateArrow();
                break;
            case R.id.attentionTextView:
                // Requests the opposite of the current attention state.
                if (attentionState == 1) {
                    toggleAttention(0);
                } else {
                    toggleAttention(1);
                }
                break;
            case R.id.phoneView:
                // Dials the first listed number; with no numbers the tap does nothing.
                if (company != null && company.getTelephoneList() != null && company.getTelephoneList().size() > 0) {
                    PhoneUtils.dial(this, company.getTelephoneList().get(0));
                }
                break;
            case R.id.monitorTextView:
                //监控
                onMonitorClick();
                break;
            case R.id.feedTextView:
                //报错
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.imgTenderShow:
            case R.id.imgTenderHide:
                // The show arrow opens the relation graph with 1 and the hide arrow with 2.
                AnalysisApi.loadRelationGraph(this, guid, view.getId() == R.id.imgTenderShow ? 1 : 2);
                break;
            case R.id.expandTenderRanking:
                toggleExpand(tenderRankingView, tenderExpandArrow, 0);
                break;
            case R.id.expandWinRanking:
                toggleExpand(winRankingView, winExpandArrow, 1);

                break;
            case R.id.winSection:
            case R.id.tenderCountView:
            case R.id.winLayout:
            case R.id.tenderLayout:
            case R.id.analysisImageView:
                // Every stats area opens the same enterprise analysis for the current guid.
                AnalysisApi.loadAnalysis(this, guid, AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_102);

                break;
            case R.id.winMoreView:
                startActivity(new Intent(this, CompanyBiddingActivity.class)
                        .putExtra(CompanyDetailsActivity.class.getSimpleName(), company.getName())
                        .putExtra(CompanyBiddingActivity.class.getSimpleName(), company.getGuid())
                        .putExtra(CompanyBiddingActivity.class.getCanonicalName(), CompanyBiddingActivity.TYPE_WIN_CODE));
                break;
            case R.id.leftImageView:
                // Same exit as the back key: RESULT_OK, then finish.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Finds the title and indicator views inside a tab's custom layout; a new holder is made on
     * each use, so it keeps no state beyond those two views.
     */
    public static class TabViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public TabViewHolder(View itemView) {
            nameView = itemView.findViewById(R.id.nameView);
            iconView = itemView.findViewById(R.id.iconView);
        }
    }


    private void onBuyVipClick(View view) {
        Intent intent = new Intent(this, BuyVipActivity.class);
        startActivity(intent);
    }

    /**
     * Confirm opens the purchase screen and cancel closes this activity; reached through
     * openMemberDialog.
     */
    private void showTipDialog() {
        MemberPayDialog dialog = new MemberPayDialog();
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager());

        dialog.setmOnOkClickListener(view -> onBuyVipClick(view));

        dialog.setmOnCancelClickListener(this::finish);

    }

    @Override
    public void setStatusBar() {

    }

    /**
     * Refresh listener of the contact list; its footer opens the contacts of this activity.
     */
    public abstract class ContactsHolder implements OnRefreshStateChangeListener {
        /**
         * The anonymous subclasses pass themselves, not the activity, to their footer listeners;
         * this returns the enclosing activity for code that holds only the listener.
         */
        public WinnerDetailsActivity getActs() {
            return WinnerDetailsActivity.this;
        }
    }

    /**
     * State listener of the bidding list; its footer opens the biddings of this activity.
     */
    public abstract class CompanyHolder implements OnStateChangeListener {
        /**
         * Returns the enclosing activity for code that holds only this bidding-list listener.
         */
        public WinnerDetailsActivity getActs() {
            return WinnerDetailsActivity.this;
        }
    }

    /**
     * These static accessors expose private fields and the member dialog to code outside this
     * class that holds the activity.
     */
    public static CompanyDetailsBean getCompany(WinnerDetailsActivity activity) {
        return activity.company;
    }

    public static BiddingSearchDataSource2 getWinDataSource(WinnerDetailsActivity activity) {
        return activity.winDataSource;
    }

    public static String getGuid(WinnerDetailsActivity activity) {
        return activity.guid;
    }

    public static int getContactPage(WinnerDetailsActivity activity) {
        return activity.contactPage;
    }

    public static void openMemberDialog(WinnerDetailsActivity activity) {
        activity.showTipDialog();
    }

    /**
     * Binds the details response into the activity. A failure with code 100 runs WinnerRefreshTask
     * on the UI thread, while other coded failures and network errors show the server error hint
     * and close the screen.
     */
    public static class DetailsCallback extends NetCallback<CompanyDetailsRoot> {
        public final WinnerDetailsActivity activity;
        /**
         * Becomes true once onAfter runs, and is read through isFinished.
         */
        private boolean finished;

        public DetailsCallback(WinnerDetailsActivity activity) {
            this.activity = activity;
        }

        public static boolean isFinished(DetailsCallback callback) {
            return callback.finished;
        }

        public WinnerDetailsActivity getActs() {
            return activity;
        }

        @Override
        public void onSuccess(CompanyDetailsRoot response, int id) {
            CompanyDetailsBean data = response.getJsonContent();
            activity.bindCompany(data);
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            finished = true;
            activity.dimissLoadingDialog();
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // Schedules WinnerLoadingTask 300 ms after the request starts, handing it this
            // callback; onAfter later marks the callback finished and closes the loading dialog.
            Handler handler = new Handler();
            handler.postDelayed(new WinnerLoadingTask(this), 300);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showToast(GyApplication.instance, activity.getString(R.string.server_error_hint));
            activity.finish();
        }

        @Override
        public void onFail(String result) {
            activity.showToast(result);
        }

        @Override
        public void onFail(String result, int code) {
            super.onFail(result, code);
            // Code 100 is the only failure that keeps the screen open; it is retried through
            // WinnerRefreshTask.
            if (code == 100) {
                activity.runOnUiThread(new WinnerRefreshTask(this));
            } else {
                ToastUtils.showToast(GyApplication.instance, activity.getString(R.string.server_error_hint));
                activity.finish();
            }
        }
    }

    /**
     * Carries the requested state so onSuccess knows which way the change went; after updating the
     * button it posts ATTENTION_CHANGE_CODE on EventBus.
     */
    public static class AttentionCallback extends BaseStringCallback {
        public final WinnerDetailsActivity activity;
        public final int isAttention;
        private boolean finished;

        public AttentionCallback(WinnerDetailsActivity activity, int isAttention) {
            this.activity = activity;
            this.isAttention = isAttention;
        }

        public static boolean isFinished(AttentionCallback callback) {
            return callback.finished;
        }

        public WinnerDetailsActivity getActs() {
            return activity;
        }

        public int getTargetState() {
            return isAttention;
        }

        @Override
        public void onSuccess(String response, int id) {
            if (isAttention == 0) {
                activity.showToast("关注已取消");
                activity.attentionState = 0;
                activity.updateAttentionButton();
            } else {
                activity.showToast("关注成功");
                activity.attentionState = 1;
                activity.updateAttentionButton();
            }
            EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            finished = true;
            activity.dimissLoadingDialog();
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            Handler handler = new Handler();
            // Same 300 ms delayed start as the details request, here with WinnerFollowTask holding
            // this callback.
            handler.postDelayed(new WinnerFollowTask(this), 300);
        }

        @Override
        public void onFail(String result) {
            activity.showToast(result);
        }
    }
}
