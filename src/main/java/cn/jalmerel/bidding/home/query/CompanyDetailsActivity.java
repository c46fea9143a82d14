/*
 * Shows one enterprise's detail screen. onCreate inflates the layout and initViews looks up views
 * and registers click handlers. readIntentExtras then takes a guid and/or name from the intent,
 * and loadDetails posts them to the details endpoint. DetailsCallback passes the parsed bean to
 * bindCompany, which fills the header, tag chips, counters and ranking keyword lists, then starts
 * the contact tabs and the paged bidding list; each list is driven by an MVCNormalHelper with a
 * data source created on first use. The monitor and follow buttons post to behaviour endpoints,
 * update company.monitoringState or attentionState on success and post an EventBus code. The back
 * button and back key both return attentionState to the caller.
 */
package cn.jalmerel.bidding.home.query;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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

import app.bidding.api.ApiRequest;
import app.datasource.BiddingSearchDataSource2;
import app.datasource.EnterpriseContactSource;
import app.datasource.RankDataSource;
import app.net.callback2.BaseStringCallback;
import app.net.callback2.NetCallback;
import app.company.list.AnalysisApi;
import app.company.list.CompanyListApi;
import app.query.listeners.CompanyDetailsBiddingClickListener;
import app.query.listeners.CompanyDetailsContactsClickListener;
import app.query.listeners.CompanyDetailsFollowToggleRunnable;
import app.query.listeners.CompanyDetailsLoadingRunnable;
import app.query.listeners.CompanyDetailsRefreshRunnable;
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
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;
import cn.jalmerel.bidding.bean.company.CompanyDetailsBean;
import cn.jalmerel.bidding.bean.home.BidUnitTypeListDTO;
import cn.jalmerel.bidding.bean.home.BiddingProductBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.sort.AnalysisActivity;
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
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;


/**
 * 公司详情
 */
public class CompanyDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This instance is replaced in initViews by a freshly configured FlexboxLayoutManager before
     * anything is attached to ownerRankingList.
     */
    public FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(this);

    public TextView nameView;
    public TextView operNameView;
    public TextView capitalView;

    public TabLayout tabLayout;

    public TextView startDateView;
    public TextView phoneView;

    public View lastBiddingLayout;
    public TextView titleView;
    public TextView publishTimeView;
    public TextView extraInfoView;

    public View ownerRankingLayout;
    public RecyclerView ownerRankingList;
    public ImageView arrowView;
    /**
     * Owner keyword list state for toggleRankingList: false makes the next toggle expand it to
     * WRAP_CONTENT, true makes it clamp to 60dp.
     */
    public boolean ownerExpanded;
    /**
     * Compared with BidUnitTypeListDTO.getType() in bindCompany and updateBidUnitTypes to pick
     * chip colours and which counters are shown; the type 103 is compared as a literal beside
     * these two.
     */
    public static final int ENTERPRISE_OWNER_CODE = 101;
    public static final int ENTERPRISE_WINNER_CODE = 102;

    public View winRankingLayout;
    public RecyclerView winRankingList;
    public View winArrow;
    /**
     * Same role as ownerExpanded, but for winRankingList; toggleRankingList chooses between the
     * two flags by index.
     */
    public boolean winExpanded;

    /**
     * Arrow rotation state for the contact row: toggleExpanded flips it when the contact dialog
     * opens and again when the dialog is cancelled, so the arrow turns back.
     */
    public boolean expanded = false;
    public TextView tenderCountView;
    public TextView tenderPriceView;
    public TextView winCountView;
    public TextView winCountTitle;
    public TextView winAmountTitle;
    public TextView ownerTitle;
    public View ownerArrow;
    public View emptyBidUnitView;
    public View bothDivider;
    public ImageView ownerIcon;
    public ImageView winIcon;
    public View winDivider;

    public ListView monitorListView;
    public MVCNormalHelper monitorHelper;
    public ListView contactListView;
    public MVCNormalHelper contactHelper;

    public View contactTabContainer;

    public View headerView;
    /**
     * Last contact type requested, 1, 2 or 3, set at the start of loadContacts and read through
     * getContactType.
     */
    public int contactType = 1;
    /**
     * Filled by setupContactTabs in the order tender, win, agency, and only for nonzero counts, so
     * list index equals tab position; onTabSelected maps a position back to a title with it.
     * Nothing shown here clears it.
     */
    public ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Null until bindCompany runs, which is why the click paths that read it check for null first.
     */
    public CompanyDetailsBean company;

    public TextView monitorButton;

    public LinearLayout tagLayout;
    public LinearLayout tagContainer;

    public String companyName;
    public String companyGuid;

    public List<String> telephoneList;
    public TextView attentionButton;
    /**
     * 1 means followed: updateAttentionButton shows the followed text and icon for 1 and the
     * follow text for any other value. Only AttentionCallback.onSuccess and bindCompany change it.
     */
    public int attentionState;
    public BiddingSearchDataSource2 monitorDataSource;
    public EnterpriseContactSource contactDataSource;

    public ProjectContactsAdapter contactAdapter;
    public QueryBiddingAdapter monitorAdapter;

    /**
     * Adds one tab per entry of tabTitles with the home_tab_layout custom view. It styles tab 0 as
     * selected by hand, then installs a listener that restyles all tabs and reloads the contact
     * list for the chosen title.
     */
    public final void setupTabs() {
        // tabHolder is a scratch holder: each assignment wraps a different tab's custom view, so
        // after the loop it refers to the last tab styled.
        tabHolder = null;
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.home_tab_layout);
                View customView = tab.getCustomView();
                if (customView != null) {
                    tabHolder = new TabHolder(tab.getCustomView());
                    tabHolder.titleView.setText(tabTitles.get(i));
                    tabHolder.titleView.findViewById(R.id.iconView);
                    tabHolder.iconView.setBackgroundResource(0);
                    tabHolder.titleView.setTextColor(Color.parseColor("#333333"));
                    // The first tab gets selected styling here because the listener is added only
                    // after the tabs, so it does not run for the initial selection.
                    if (i == 0) {
                        tabHolder.titleView.setSelected(true);
                        tabHolder.titleView.setTextSize(16);
                        tabHolder.iconView.setBackgroundResource(R.mipmap.guide);
                        tabHolder.titleView.setTextColor(getResources().getColor(R.color.common_title_color));
                    }
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Position of the tab just selected; kept on the listener object and compared against
            // each index in the reset loop below.
            public int selectedPosition;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    tabHolder = new TabHolder(tab.getCustomView());
                    tabHolder.titleView.setSelected(true);
                    tabHolder.titleView.setTextSize(16);
                    selectedPosition = tab.getPosition();
                    tabHolder.titleView.setTextColor(getResources().getColor(R.color.common_title_color));
                    tabHolder.iconView.setBackgroundResource(R.mipmap.guide);
                    // Every tab except the selected one is reset to the secondary colour and loses
                    // its icon, so only the selected tab shows the guide icon.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (i != selectedPosition) {
                            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
                            if (tabItem != null) {
                                View tabCustomView = tabItem.getCustomView();
                                if (tabCustomView != null) {
                                    tabHolder = new TabHolder(tabItem.getCustomView());
                                    tabHolder.titleView.setTextColor(getResources().getColor(R.color.common_five_color));
                                    tabHolder.titleView.setTextSize(16);
                                    tabHolder.iconView.setBackgroundResource(0);
                                }
                            }
                        }
                    }
                    // Guards the title lookup when the tab count is larger than the number of
                    // titles.
                    if (tabTitles.size() <= selectedPosition) return;
                    String title = tabTitles.get(selectedPosition);
                    if (!TextUtils.isEmpty(title)) {
                        // The title is matched by keyword rather than position: a tender title
                        // gives type 1, a win title gives 2, and any other title gives 3. These
                        // are the same codes setupContactTabs uses. For example, selecting the
                        // agency tab matches neither keyword and calls loadContacts(3).
                        if (title.contains("招标")) {
                            loadContacts(1);
                        } else if (title.contains("中标")) {
                            loadContacts(2);
                        } else {
                            loadContacts(3);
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
     * 初始化view
     */
    public final void initFlexLayout() {
        // Row direction with wrapping, so the win keyword chips flow left to right and break onto
        // new lines instead of scrolling sideways.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        winRankingList.setLayoutManager(flexboxLayoutManager);
    }

    /**
     * Must run after setContentView, since every lookup here targets the inflated layout. It
     * creates both MVCNormalHelpers, which loadContacts and loadBiddings use later, and calls
     * initStatusBar partway through.
     */
    public final void initViews() {
        nameView = findViewById(R.id.nameView);
        operNameView = findViewById(R.id.operNameView);
        capitalView = findViewById(R.id.capitalView);
        startDateView = findViewById(R.id.startDateView);
        phoneView = findViewById(R.id.phoneView);
        phoneView.setOnClickListener(this);
        lastBiddingLayout = findViewById(R.id.lastBiddingLayout);
        titleView = findViewById(R.id.titleView);
        publishTimeView = findViewById(R.id.publishTimeView);
        ownerRankingLayout = findViewById(R.id.ownerRankingLayout);
        extraInfoView = findViewById(R.id.extraInfoView);
        winRankingLayout = findViewById(R.id.winRankingLayout);
        winRankingList = findViewById(R.id.winRankingList);
        initFlexLayout();
        tenderCountView = findViewById(R.id.tenderCountView);
        tenderPriceView = findViewById(R.id.tenderPriceView);
        winCountView = findViewById(R.id.winCountView);
        winCountTitle = findViewById(R.id.winCountTitle);
        winAmountTitle = findViewById(R.id.winAmountTitle);
        ownerTitle = findViewById(R.id.ownerTitle);
        emptyBidUnitView = findViewById(R.id.emptyBidUnitView);
        bothDivider = findViewById(R.id.bothDivider);
        findViewById(R.id.ratioView).setOnClickListener(this);
        // 业主单位
        findViewById(R.id.ownerRankingView).setOnClickListener(this);
        // ownerArrow is the same view that receives the owner-ranking clicks; setupRankingList
        // passes it, or winArrow, to ViewUtils.buildProductNames.
        ownerArrow = findViewById(R.id.ownerRankingView);
        // 中标单位
        winArrow = findViewById(R.id.winRankingView);
        winArrow.setOnClickListener(this);
        ownerIcon = findViewById(R.id.ownerIcon);
        winIcon = findViewById(R.id.winIcon);
        winDivider = findViewById(R.id.winDivider);
        ownerIcon.setOnClickListener(this);
        winIcon.setOnClickListener(this);
        // 占标比例
        findViewById(R.id.tenderRatio).setOnClickListener(this);
        // 中标比例
        findViewById(R.id.winRatio).setOnClickListener(this);
        findViewById(R.id.winRatioView).setOnClickListener(this);
        tagContainer = findViewById(R.id.tagContainer);
        headerView = findViewById(R.id.headerView);
        ownerRankingList = findViewById(R.id.ownerRankingList);
        // This replaces the field initializer's manager with one set to row direction, flex-start
        // alignment and wrapping.
        flexLayoutManager = new FlexboxLayoutManager(this);
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        ownerRankingList.setLayoutManager(flexLayoutManager);
        contactListView = findViewById(R.id.contactListView);
        // Both helpers start without a data source or adapter; those are attached only when the
        // first contacts or biddings are requested.
        contactHelper = new MVCNormalHelper<>(contactListView);
        tabLayout = findViewById(R.id.tabLayout);
        contactTabContainer = findViewById(R.id.contactTabContainer);
        monitorListView = findViewById(R.id.monitorListView);
        monitorHelper = new MVCNormalHelper<>(monitorListView);
        arrowView = findViewById(R.id.arrowView);
        attentionButton = findViewById(R.id.attentionButton);
        attentionButton.setOnClickListener(this);
        initStatusBar();
        findViewById(R.id.contactInfoView).setOnClickListener(this);
        findViewById(R.id.arrowView).setOnClickListener(this);
        monitorButton = findViewById(R.id.monitorButton);
        monitorButton.setOnClickListener(this);
        findViewById(R.id.attentionButton).setOnClickListener(this);
        findViewById(R.id.shareButton).setOnClickListener(this);
        findViewById(R.id.feedbackButton).setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);
    }

    /**
     * Turns a product ranking list into keyword chips. type picks both the arrow view passed to
     * buildProductNames and the target RecyclerView: TYPE_WIN_CODE goes to winRankingList, and any
     * other value goes to ownerRankingList. Clicking a chip opens CompanyBiddingActivity with the
     * name, guid, type, both ranking lists and the clicked keyword as currentItem.
     */
    public final void setupRankingList(List<BiddingProductBean> list, int type) {
        List<String> names = ViewUtils.buildProductNames(list, type == CompanyBiddingActivity.TYPE_OWNER_CODE ? ownerArrow : winArrow);
        KeywordAdapter adapter = new KeywordAdapter(R.layout.company_ranking_keyword_layout, names);
        adapter.setSelectListener(new OnItemSelectListener() {
            @Override
            public void onClick(String item) {
                // Reads company at click time, so this relies on bindCompany having stored a
                // non-null bean, which holds because it is the only caller.
                startActivity(new Intent(CompanyDetailsActivity.this, CompanyBiddingActivity.class)
                        .putExtra(CompanyDetailsActivity.class.getSimpleName(), company.getName())
                        .putExtra(CompanyBiddingActivity.class.getSimpleName(), companyGuid)
                        .putExtra(CompanyBiddingActivity.class.getCanonicalName(), type)
                        .putParcelableArrayListExtra("TenderRankingList", (ArrayList<? extends Parcelable>) company.getProductTenderRankingList())
                        .putParcelableArrayListExtra("WinRankingList", (ArrayList<? extends Parcelable>) company.getProductWinRankingList())
                        .putExtra("currentItem", item));
            }
        });
        if (CompanyBiddingActivity.TYPE_WIN_CODE == type) {
            winRankingList.setAdapter(adapter);
        } else {
            ownerRankingList.setAdapter(adapter);
        }
    }

    /**
     * Tabs are created only for contact groups with a nonzero count, and the first such group is
     * loaded at once so its list appears before any tab is touched. For example, with counts 0, 4,
     * 2 the titles become win then agency, loadContacts(2) runs, and tab 0 (win) matches the
     * loaded data. With all counts at zero the container is hidden and no tabs are built.
     */
    public final void setupContactTabs() {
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
            loadContacts(1);
        } else if (company.getWinContactCount() > 0) {
            loadContacts(2);
        } else if (company.getAgencyContactCount() > 0) {
            loadContacts(3);
        } else {
            contactTabContainer.setVisibility(View.GONE);
            return;
        }
        setupTabs();
    }

    /**
     * Entry point for a details response. A null bean is stored and the method returns, leaving
     * every view as it was. The guid is copied first because setupContactTabs (through
     * loadContacts) and loadBiddings read it.
     */
    public final void bindCompany(CompanyDetailsBean data) {
        company = data;
        if (company == null) return;

        companyGuid = company.getGuid();
        // 公司
        nameView.setText(company.getName());
        // 法人
        if (!TextUtils.isEmpty(company.getOperName())) {
            operNameView.setText(company.getOperName());
        } else {
            operNameView.setText("--");
        }
        //注册资本
        if (!TextUtils.isEmpty(company.getRegistCapiStr())) {
            capitalView.setText(company.getRegistCapiStr());
        } else {
            capitalView.setText("--");
        }
        // 注册时间
        if (!TextUtils.isEmpty(company.getStartDate())) {
            startDateView.setText(company.getStartDate());
        } else {
            startDateView.setText("--");
        }
        // 监控
        if (company.getMonitoringState() == 0) {
            monitorButton.setText("监控");
        } else {
            monitorButton.setText("取消监控");
        }

        // 电话
        telephoneList = company.getTelephoneList();
        // Only the first number is shown; the phoneView click handler dials that same first entry.
        if (telephoneList != null && telephoneList.size() > 0) {
            phoneView.setText(Html.fromHtml("电话：<font color='#0284ff'>" + telephoneList.get(0) + "</font>"));
        } else {
            phoneView.setText(Html.fromHtml("电话：<font color='#0284ff'>暂无</font>"));
        }

        List<BidUnitTypeListDTO> typeList = company.getBidUnitTypeList();
        // Chips are rebuilt from scratch on every bind (removeAllViews), with the green status
        // chip first when a status is present. Then there is one chip per unit type: 101 is blue,
        // 102 purple, 103 orange, and other types keep the layout's default style. The else branch
        // builds only the status chip and leaves the container's visibility unchanged.
        if (typeList != null && typeList.size() > 0) {
            tagContainer.setVisibility(View.VISIBLE);
            tagContainer.removeAllViews();
            if (!TextUtils.isEmpty(company.getEnterpriseStatus())) {
                View view = LayoutInflater.from(CompanyDetailsActivity.this).inflate(R.layout.company_company_status_layout, null);
                TextView nameView = view.findViewById(R.id.statusTextView);
                nameView.setText(company.getEnterpriseStatus());
                nameView.setTextColor(Color.parseColor("#249870"));
                nameView.setBackgroundResource(R.mipmap.tag_green);
                tagContainer.addView(view);
            }
            for (int i = 0; i < typeList.size(); i++) {
                View view = LayoutInflater.from(CompanyDetailsActivity.this).inflate(R.layout.company_company_status_layout, null);
                TextView nameView = view.findViewById(R.id.statusTextView);
                nameView.setText(typeList.get(i).getName());
                if (ENTERPRISE_OWNER_CODE == typeList.get(i).getType()) {
                    nameView.setTextColor(Color.parseColor("#0284ff"));
                    nameView.setBackgroundResource(R.mipmap.tag_blue);
                } else if (ENTERPRISE_WINNER_CODE == typeList.get(i).getType()) {
                    nameView.setTextColor(Color.parseColor("#A063D7"));
                    nameView.setBackgroundResource(R.mipmap.tag_purple);
                } else if (103 == typeList.get(i).getType()) {
                    nameView.setTextColor(Color.parseColor("#ff6c00"));
                    nameView.setBackgroundResource(R.mipmap.tag_oringe);
                }
                tagContainer.addView(view);
            }
        } else {
            tagContainer.removeAllViews();
            if (!TextUtils.isEmpty(company.getEnterpriseStatus())) {
                View view = LayoutInflater.from(CompanyDetailsActivity.this).inflate(R.layout.company_company_status_layout, null);
                TextView nameView = view.findViewById(R.id.statusTextView);
                nameView.setText(company.getEnterpriseStatus());
                nameView.setTextColor(Color.parseColor("#249870"));
                nameView.setBackgroundResource(R.mipmap.tag_green);
                tagContainer.addView(view);
            }
        }

        // Runs after company has been assigned, because updateBidUnitTypes reads counts and prices
        // from it.
        updateBidUnitTypes(typeList);

        // 最新招投标
        final BiddingBean lastBidding = company.getLastApiAllDataInfoVO();
        if (lastBidding != null) {
            publishTimeView.setText(lastBidding.getPublishTime());
            titleView.setText(lastBidding.getTitle());
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BiddingListHelper.startDetailActivity(CompanyDetailsActivity.this, lastBidding);
                }
            });
            lastBiddingLayout.setVisibility(View.VISIBLE);
        } else {
            lastBiddingLayout.setVisibility(View.GONE);
        }

        // 业主排行
        if (company.getProductTenderRankingList() != null && company.getProductTenderRankingList().size() > 0) {
            setupRankingList(company.getProductTenderRankingList(), CompanyBiddingActivity.TYPE_OWNER_CODE);
            ownerRankingLayout.setVisibility(View.VISIBLE);
        } else {
            ownerRankingLayout.setVisibility(View.GONE);
        }
        // 中标排行
        if (company.getProductWinRankingList() != null && company.getProductWinRankingList().size() > 0) {
            winRankingLayout.setVisibility(View.VISIBLE);
            // data and company are the same object at this point, since company was assigned from
            // data at the top.
            setupRankingList(data.getProductWinRankingList(), CompanyBiddingActivity.TYPE_WIN_CODE);
        } else {
            winRankingLayout.setVisibility(View.GONE);
        }

        // The attention button, the contact tabs and the bidding list are set up last, after all
        // header views are filled.
        attentionState = company.getAttentionState();
        updateAttentionButton();
        setupContactTabs();
        loadBiddings(company.getGuid());
    }

    /**
     * Runs only once loadBiddings has created both the source and the adapter. It clears the rows,
     * reattaches the source if the helper has lost it, refreshes, and posts the scroll to the top
     * so it runs after the list has been laid out with the new rows.
     */
    public final void refreshMonitorList() {
        if (monitorDataSource != null && monitorAdapter != null) {
            monitorAdapter.notifyDataChanged(new ArrayList<>(), true);
            if (monitorHelper.getDataSource() == null) {
                monitorHelper.setDataSource(monitorDataSource);
            }
            monitorHelper.refresh();
            monitorListView.post(new Runnable() {
                @Override
                public void run() {
                    monitorListView.setSelection(0);
                }
            });
        }
    }

    /**
     * 加载公司的招投标列表
     */
    public final void loadBiddings(String guid) {
        // The first call builds the bidding source with a page size of 5 for this guid, plus the
        // state listener, adapter and row click handler. Later calls only point the existing
        // source at the new guid and go through refreshMonitorList.
        if (monitorDataSource == null) {
            monitorDataSource = new BiddingSearchDataSource2(this);
            monitorDataSource.setFlagEnabled(true);
            monitorDataSource.setPageSize(5);
            monitorDataSource.setEnterpriseGuid(guid);
            monitorHelper.setDataSource(monitorDataSource);
            monitorHelper.setOnStateChangeListener(new CompanyDetailsBiddingHost() {
                @Override
                public void onEndRefresh(IDataAdapter adapter, Object result) {
                    // Closes the dialog opened in onStartRefresh below, which brackets each
                    // refresh.
                    dimissLoadingDialog();
                    // A count of at least 5 means a full first page, so a custom "more" footer is
                    // shown with height argument 900. A count of 1 to 4 gets height argument 800
                    // and the no-more footer. For example, 3 rows end in the no-more state. With 0
                    // rows neither branch runs, and the height and footer stay as they were.
                    if (monitorAdapter.getCount() >= 5) {
                        monitorHelper.getLoadMoreView().showCustomeView("", "", null, new CompanyDetailsBiddingClickListener(this));
                        CompanyListApi.setListViewHeight(CompanyDetailsActivity.this, monitorListView, 900);
                    } else if (monitorAdapter.getCount() > 0) {
                        CompanyListApi.setListViewHeight(CompanyDetailsActivity.this, monitorListView, 800);
                        monitorHelper.getLoadMoreView().showNomore();
                    }
                }

                @Override
                public void onStartRefresh(IDataAdapter adapter) {
                    showLoadingDialog("加载中...");
                }

                @Override
                public void onEndLoadMore(IDataAdapter adapter, Object result) {
                }

                @Override
                public void onStartLoadMore(IDataAdapter adapter) {
                }
            });
            monitorAdapter = new QueryBiddingAdapter(this);
            monitorAdapter.setIsCompany(true);
            monitorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The size check drops clicks on positions past the data, such as a footer
                    // row. selectedIndex remembers the row so onActivityResult can mark it read,
                    // and request code 12 links the two.
                    if (monitorAdapter != null && monitorAdapter.getData().size() > position) {
                        selectedIndex = position;
                        Intent intent = new Intent(CompanyDetailsActivity.this, BidInfoDetailActivity.class);
                        intent.putExtra("Bid_InfomationId", monitorAdapter.getData().get(position).getId());
                        startActivityForResult(intent, 12);
                    }
                }
            });
            monitorHelper.setAdapter(monitorAdapter);
            monitorHelper.refresh();
        } else {
            monitorDataSource.setEnterpriseGuid(guid);
            refreshMonitorList();
        }
    }

    /**
     * contactType is stored before anything else so getContactType always reports the latest
     * request. The first call builds the contact source with a page size of 3 for companyGuid,
     * with its own listener and adapter. Later calls switch the type on the existing source, clear
     * the rows and refresh.
     */
    public final void loadContacts(int type) {
        contactType = type;
        if (contactDataSource == null) {
            contactDataSource = new EnterpriseContactSource(this);
            //默认加载3条数据
            contactDataSource.setPageSize(3);
            contactDataSource.setGuid(companyGuid);
            contactDataSource.setContactsType(type);
            contactHelper.setDataSource(contactDataSource);
            contactHelper.setOnStateChangeListener(new CompanyDetailsContactsHost() {
                @Override
                public void onStartRefresh(IDataAdapter adapter) {
                }

                @Override
                public void onEndRefresh(IDataAdapter adapter, Object result) {
                    // Heights in dp step with the row count: 3 or more gives 200 plus a "more"
                    // footer, 2 gives 160, 1 gives 100, and 0 gives 265 with the empty view. For
                    // example, 2 contacts give 160dp and the no-more footer.
                    if (contactAdapter.getCount() >= 3) {
                        setListViewHeight(contactListView, 200);
                        contactHelper.getLoadMoreView().showCustomeView("", "", null, new CompanyDetailsContactsClickListener(this));
                    } else if (contactAdapter.getCount() >= 2) {
                        contactHelper.getLoadMoreView().showNomore();
                        setListViewHeight(contactListView, 160);
                    } else if (contactAdapter.getCount() >= 1) {
                        setListViewHeight(contactListView, 100);
                        contactHelper.getLoadMoreView().showNomore();
                    } else {
                        setListViewHeight(contactListView, 265);
                        contactHelper.getLoadView().showEmpty("暂无联系人", R.mipmap.ic_jssq_ny);
                    }
                }
            });
            contactAdapter = new ProjectContactsAdapter(this);
            contactHelper.setAdapter(contactAdapter);
            contactHelper.refresh();
        } else {
            contactDataSource.setContactsType(type);
            if (contactDataSource != null && contactAdapter != null) {
                // Emptying the adapter before refreshing keeps rows of the previous contact type
                // from showing while the new type loads.
                contactAdapter.notifyDataChanged(new ArrayList<>(), true);
                if (contactHelper.getDataSource() == null) {
                    contactHelper.setDataSource(monitorDataSource);
                }
                contactHelper.refresh();
                // Scrolls back to the top after the refresh has been queued, so a switched tab
                // starts at its first row.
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
     * Index of the bidding row last opened from the list; meaningful only together with request
     * code 12.
     */
    public int selectedIndex;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 12) {
            // The index is checked against the current data because the list may have been
            // refreshed to fewer rows while the detail screen was open. The row is then marked
            // read and the adapter redraws.
            if (monitorAdapter != null && selectedIndex <= monitorAdapter.getData().size() - 1) {
                monitorAdapter.getData().get(selectedIndex).setIsRead(true);
                monitorAdapter.notifyDataChanged(null, false);
            }
        }
    }

    /**
     * Shared scratch holder for tab custom views, reassigned each time a tab is styled in
     * setupTabs and its listener.
     */
    public TabHolder tabHolder;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // arrowView falls through to contactInfoView, so both open the contact dialog and
            // rotate the arrow; cancelling the dialog rotates it back.
            case R.id.arrowView:
                // 联系人
            case R.id.contactInfoView:
                showContactDialog();
                toggleExpanded();
                break;
            case R.id.monitorButton:
                onMonitorClick();
                break;
            case R.id.feedbackButton:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.backButton:
                // This button and the back key both return RESULT_OK to the caller, with the
                // current follow state as "isAttention".
                setResult(RESULT_OK, getIntent().putExtra("isAttention", attentionState));
                finish();
                break;
            case R.id.attentionButton:
                // The request carries the opposite of the current state: 1 sends 0 (unfollow) and
                // anything else sends 1. attentionState itself changes only when the request
                // succeeds.
                if (attentionState == 1) {
                    doAttention(0);
                } else {
                    doAttention(1);
                }
                break;
            case R.id.ratioView:
            case R.id.winRatioView:
            case R.id.tenderRatio:
            case R.id.winRatio:
            case R.id.winCountView:
                // The analysis opens with type 102 only when the win count is strictly greater
                // than the tender count; ties and a null company use 101. For example, 8 wins and
                // 8 tenders give 101.
                if (company != null && company.getWinCountOne() > company.getTenderCountOne()) {
                    AnalysisApi.loadAnalysis(this, companyGuid, AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_102);
                } else {
                    AnalysisApi.loadAnalysis(this, companyGuid, AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_101);
                }
                break;
            case R.id.ownerRankingView:
                // Index 0 selects ownerExpanded and 1 selects winExpanded inside
                // toggleRankingList.
                toggleRankingList(ownerRankingList, ownerArrow, 0);
                break;
            case R.id.winRankingView:
                toggleRankingList(winRankingList, winArrow, 1);
                break;
            case R.id.allBiddingView:
                startActivity(new Intent(this, CompanyBiddingActivity.class)
                        .putExtra(CompanyDetailsActivity.class.getSimpleName(), company.getName())
                        .putExtra(CompanyBiddingActivity.class.getSimpleName(), company.getGuid())
                        .putExtra(CompanyBiddingActivity.class.getCanonicalName(), CompanyBiddingActivity.TYPE_BIDDING_CODE));
                break;
            case R.id.ownerIcon:
                AnalysisApi.loadRelationGraph(this, companyGuid, 1);
                break;
            case R.id.winIcon:
                AnalysisApi.loadRelationGraph(this, companyGuid, 2);
                break;
            case R.id.phoneView:
                // Dialling needs a non-empty phone list and uses only its first entry, the same
                // one shown in phoneView.
                if (company != null && company.getTelephoneList() != null && company.getTelephoneList().size() > 0) {
                    PhoneUtils.dial(this, company.getTelephoneList().get(0));
                }
                break;
        }
    }

    /**
     * Cancelling an active monitor (state 1) first asks for confirmation; any other state goes
     * straight to toggleMonitoring.
     */
    public final void onMonitorClick() {
        if (company == null) return;
        if (1 == company.getMonitoringState()) {
            DialogFactory.getInstance().showActionDialog("您确定要取消监控该公司吗?", this, new DialogFactory.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    toggleMonitoring();
                }
            });
        } else {
            toggleMonitoring();
        }
    }

    /**
     * With state 0 no request is sent: GroupActivity opens with group extra 0 and the company
     * guid, and the method returns. Past that return the state is nonzero, so the request is built
     * for the cancel endpoint. A successful response flips the state between 0 and 1, relabels the
     * button and posts MONITOR_ADD_CODE on EventBus.
     */
    public final void toggleMonitoring() {
        if (company == null) return;
        if (company.getMonitoringState() == 0) {
            Intent intent = new Intent(this, GroupActivity.class);
            intent.putExtra(GroupActivity.class.getSimpleName(), 0);
            intent.putExtra(CompanyDetailsActivity.class.getCanonicalName(), company.getGuid());
            startActivity(intent);
            return;
        }
        ApiRequest request = new ApiRequest(
                company.getMonitoringState() == 0 ? "/jrzb-behavior/api/enterpriseMonitoring/addEnterpriseMonitoring"
                        : "/jrzb-behavior/api/enterpriseMonitoring/cancelEnterpriseMonitoring",
                new String[][]{
                        {"enterpriseGuid", "" + company.getGuid()},
                        {"isPushAllInfoData", "1"}
                }
        );
        NetCallback<MonitorRoot> callback = new NetCallback<MonitorRoot>() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onFail(String error) {
                // A failed request leaves monitoringState and the button label unchanged.
                CompanyDetailsActivity.this.showToast(error);
            }

            @Override
            public void onSuccess(MonitorRoot response, int id) {
                ToastUtils.showToast(GyApplication.instance, response.getMsgBox());
                // Flips 0 to 1 and any other value to 0, so after a successful cancel the state is
                // 0 and the add label returns.
                company.setMonitoringState(company.getMonitoringState() == 0 ? 1 : 0);
                if (company.getMonitoringState() == 0) {
                    monitorButton.setText("监控");
                } else {
                    monitorButton.setText("取消监控");
                }
                EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);
            }
        };
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(callback);
    }

    /**
     * 更新招投标数据
     *
     * @param typeList
     */
    public final void updateBidUnitTypes(List<BidUnitTypeListDTO> typeList) {
        // The first loop walks the types in order. The first 101 or 102 entry writes its counters
        // and stops the loop, while any other type writes the owner-side values and moves on. For
        // example, [103, 102] first writes tender values, then overwrites them with win values and
        // relabels the titles. For 102 the tender views show win figures and winCountView shows
        // the tender unit count. Reads company, so company must be non-null.
        if (typeList != null && typeList.size() > 0) {
            for (int i = 0; i < typeList.size(); i++) {
                if (ENTERPRISE_OWNER_CODE == typeList.get(i).getType()) {
                    tenderCountView.setText(String.valueOf(company.getTenderCountOne()));
                    ViewUtils.setTextOrPlaceholder(tenderPriceView, company.getTenderPriceOneStr());
                    winCountView.setText(String.valueOf(company.getWinUnitCount()));
                    break;
                } else if (ENTERPRISE_WINNER_CODE == typeList.get(i).getType()) {
                    tenderCountView.setText(String.valueOf(company.getWinCountOne()));
                    ViewUtils.setTextOrPlaceholder(tenderPriceView, company.getWinPriceOneStr());
                    winCountView.setText(String.valueOf(company.getTenderUnitCount()));
                    winCountTitle.setText("中标数量");
                    winAmountTitle.setText("中标金额");
                    ownerTitle.setText("业主单位");
                    break;
                } else {
                    tenderCountView.setText(String.valueOf(company.getTenderCountOne()));
                    ViewUtils.setTextOrPlaceholder(tenderPriceView, company.getTenderPriceOneStr());
                    winCountView.setText(String.valueOf(company.getWinUnitCount()));
                }
            }

            // Despite their names these flags mean 'contains', not 'only'. Both present shows
            // bothDivider; only 101 hides winIcon while keeping its space; only 102 removes
            // ownerIcon and hides winDivider; neither hides bothDivider.
            boolean ownerOnly = false;
            boolean winnerOnly = false;
            for (int i = 0; i < typeList.size(); i++) {
                if (ENTERPRISE_OWNER_CODE == typeList.get(i).getType()) {
                    ownerOnly = true;
                }
                if (ENTERPRISE_WINNER_CODE == typeList.get(i).getType()) {
                    winnerOnly = true;
                }
            }
            if (ownerOnly && winnerOnly) {
                bothDivider.setVisibility(View.VISIBLE);
            } else if (ownerOnly) {
                winIcon.setVisibility(View.INVISIBLE);
            } else if (winnerOnly) {
                ownerIcon.setVisibility(View.GONE);
                winDivider.setVisibility(View.INVISIBLE);
            } else {
                bothDivider.setVisibility(View.GONE);
            }
            // A single type-103 entry hides emptyBidUnitView, and a null or empty list hides it as
            // well in the else branch.
            if (typeList.size() == 1 && 103 == typeList.get(0).getType()) {
                if (emptyBidUnitView != null) {
                    emptyBidUnitView.setVisibility(View.GONE);
                }
            }
        } else {
            if (emptyBidUnitView != null) {
                emptyBidUnitView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizes the statusBarView placeholder to the real status bar height and shifts tagLayout's
     * bottom margin by the navigation bar height, then turns on full-screen immersion. The
     * background is loaded through Glide with the same drawable as its placeholder. tagLayout is
     * looked up here rather than in initViews.
     */
    public final void initStatusBar() {
        //获取状态栏高度
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        tagLayout = findViewById(R.id.tagLayout);
        ViewUtils.adjustBottomMargin(this, navigationBarHeight, tagLayout);
        View statusBarView = findViewById(R.id.statusBarView);
        ViewGroup.LayoutParams statusBarParams = statusBarView.getLayoutParams();
        statusBarParams.height = statusBarHeight;
        statusBarView.setLayoutParams(statusBarParams);
        ImmersionBar.with(this)
                .statusBarView(R.id.statusBarHolder)
                .fullScreen(true)
                .init();
        ImageView backgroundView = findViewById(R.id.backgroundView);
        Glide.with(this).asDrawable().load(getResources().getDrawable(R.mipmap.query_background)).apply(new RequestOptions().placeholder(R.mipmap.query_background)).into(backgroundView);
    }

    /**
     * Does nothing before company is bound. The cancel listener rotates the arrow back, matching
     * the toggle that onClick performs when it opens the dialog.
     */
    public final void showContactDialog() {
        if (company == null) return;
        ContactDialog contactDialog = new ContactDialog();
        contactDialog.setCurrentCompany(company);
        contactDialog.setCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onClick(View view) {
                toggleExpanded();
            }
        });
        contactDialog.show(getSupportFragmentManager());
    }

    /**
     * Each call animates the arrow from its current end angle to the other one, then flips the
     * flag; for example, from false it rotates 0 to 180 and expanded becomes true.
     */
    public final void toggleExpanded() {
        if (expanded) {
            ObjectAnimator.ofFloat(arrowView, "rotation", -180f, 0f).start();
        } else {
            ObjectAnimator.ofFloat(arrowView, "rotation", 0f, 180f).start();
        }
        expanded = !expanded;
    }

    /**
     * index 0 reads and writes ownerExpanded, any other value winExpanded. A collapsed list grows
     * to WRAP_CONTENT with the arrow turned to 180; an expanded one is clamped to 60dp and the
     * arrow turns back. The first click on either list expands it, since both flags start false.
     */
    public final void toggleRankingList(RecyclerView recyclerView, View arrowView, int index) {
        boolean isExpend;
        if (index == 0) {
            isExpend = ownerExpanded;
        } else {
            isExpend = winExpanded;
        }
        if (isExpend) {
            ObjectAnimator.ofFloat(arrowView, "rotation", -180f, 0f).start();
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = DensityUtil.dp2px(this, 60);
            recyclerView.setLayoutParams(params);
        } else {
            ObjectAnimator.ofFloat(arrowView, "rotation", 0f, 180f).start();
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params);
        }
        if (index == 0) {
            ownerExpanded = !isExpend;
        } else {
            winExpanded = !isExpend;
        }
    }

    /**
     * 关注和取消关注
     */
    public final void doAttention(int attention) {
        if (company == null) return;
        ApiRequest request = new ApiRequest(
                "/jrzb-behavior/api/attention/doAttention",
                new String[][]{
                        {"id", "" + company.getGuid()},
                        {"isAttention", "" + attention},
                        {"type", "10"}
                }
        );
        AttentionCallback callback = new AttentionCallback(this, attention);
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(callback);
    }

    /**
     * OK opens the VIP purchase screen and cancel finishes this activity; it is reachable from
     * outside through callShowTipDialog.
     */
    public final void showTipDialog() {
        MemberPayDialog memberPayDialog = new MemberPayDialog();
        memberPayDialog.setCancelable(true);
        memberPayDialog.show(getSupportFragmentManager());
        memberPayDialog.setmOnOkClickListener(this::openVip);
        memberPayDialog.setmOnCancelClickListener(this::finish);
    }

    private void openVip(View v) {
        startActivity(new Intent(this, BuyVipActivity.class));
    }

    @Override
    public void setLoadViewFactory() {
        // Switches the shared load-view factory to the company variant used by this screen's list
        // helpers.
        MVCHelper.setCompanyLoadViewFactory();
    }

    public final void updateAttentionButton() {
        if (attentionState == 1) {
            attentionButton.setText("已关注");
            Drawable loginDrawable = getResources().getDrawable(R.mipmap.icon_query_company_attention);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first or the icon would not show.
            loginDrawable.setBounds(0, 0, loginDrawable.getMinimumWidth(), loginDrawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(null, loginDrawable, null, null);
        } else {
            Drawable loginDrawable = getResources().getDrawable(R.mipmap.icon_query_company_follow);
            loginDrawable.setBounds(0, 0, loginDrawable.getMinimumWidth(), loginDrawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(null, loginDrawable, null, null);
            attentionButton.setText("关注");
        }
    }

    /*************************父类方法***************************/
    @Override
    public void setStatusBar() {

    }

    @Override
    public void setTracking() {

    }

    /*************************生命周期***************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initViews, and initViews must finish
        // before readIntentExtras starts a request whose callback writes into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_company_details);
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1, "首页-搜索页面-查公司-公司详情", "", ""));
        initViews();
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // The guid is read under the simple class name key and the company name under the
        // canonical name key. A request is made if either is present; with neither, the screen
        // stays unfilled.
        companyGuid = getIntent().getStringExtra(CompanyDetailsActivity.class.getSimpleName());
        companyName = getIntent().getStringExtra(CompanyDetailsActivity.class.getCanonicalName());
        if (!TextUtils.isEmpty(companyGuid) || !TextUtils.isEmpty(companyName)) {
            loadDetails();
        }
    }

    /**
     * 加载公司详情
     */
    public final void loadDetails() {
        // Only non-empty values are sent, so a lookup by name alone carries no guid parameter, and
        // the reverse.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(companyGuid)) {
            params.put("guid", companyGuid);
        }
        if (!TextUtils.isEmpty(companyName)) {
            params.put("name", companyName);
        }
        ApiRequest request = new ApiRequest(
                "/jrzb-enterprise/api/newEnterprise/getDetails",
                StringUtils.toParamArray(params)
        );
        DetailsCallback callback = new DetailsCallback(this);
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(callback);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors the back button: the current follow state goes back as "isAttention" and the
            // key event is consumed.
            setResult(RESULT_OK, getIntent().putExtra("isAttention", attentionState));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*************************内部类***************************/
    public static class TabHolder {
        public TextView titleView;
        public ImageView iconView;

        public TabHolder(View view) {
            this.titleView = view.findViewById(R.id.titileView);
            this.iconView = view.findViewById(R.id.iconView);
        }
    }

    public final void setListViewHeight(ListView listView, int height) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height argument is in dp and is converted to pixels for the current screen density.
        params.height = DensityUtil.dp2px(this, height);//设置高度
        listView.setLayoutParams(params);
    }

    /**
     * State listener of the bidding list; its more footer opens the full bidding list of owner.
     */
    public abstract class CompanyDetailsBiddingHost implements OnStateChangeListener {
        /**
         * Gives listener code built around this object a direct reference to the enclosing
         * activity.
         */
        public final CompanyDetailsActivity owner = CompanyDetailsActivity.this;
    }

    /**
     * Refresh listener of the contact list; its more footer opens the contacts of owner.
     */
    public abstract class CompanyDetailsContactsHost implements OnRefreshStateChangeListener {
        public final CompanyDetailsActivity owner = CompanyDetailsActivity.this;
    }

    /**
     * Static accessors that let code holding an activity reference read its state and open the tip
     * dialog.
     */
    public static BiddingSearchDataSource2 getMonitorDataSource(CompanyDetailsActivity activity) {
        return activity.monitorDataSource;
    }

    public static CompanyDetailsBean getCompany(CompanyDetailsActivity activity) {
        return activity.company;
    }

    public static String getCompanyGuid(CompanyDetailsActivity activity) {
        return activity.companyGuid;
    }

    public static int getContactType(CompanyDetailsActivity activity) {
        return activity.contactType;
    }

    public static void callShowTipDialog(CompanyDetailsActivity activity) {
        activity.showTipDialog();
    }

    public static class DetailsCallback extends NetCallback<CompanyDetailsRoot> {

        /**
         * Set in onAfter and exposed through isFinished; the runnable posted 300 ms after onBefore
         * receives this callback object.
         */
        public boolean finished;

        public static boolean isFinished(DetailsCallback callback) {
            return callback.finished;
        }
        public final CompanyDetailsActivity owner;

        public DetailsCallback(CompanyDetailsActivity activity) {
            this.owner = activity;
        }

        @Override
        public void onSuccess(CompanyDetailsRoot response, int id) {
            // Hands the parsed bean to bindCompany, which returns early when it is null.
            owner.bindCompany(response.getJsonContent());
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            finished = true;
            owner.dimissLoadingDialog();
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            new Handler().postDelayed(new CompanyDetailsLoadingRunnable(this), 300);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Any transport error shows the network-error prompt and closes the screen, since it
            // has nothing to show without details.
            ToastUtils.showToast(GyApplication.instance, owner.getString(R.string.prompt_network_error));
            owner.finish();
        }

        @Override
        public void onFail(String error) {
            owner.showToast(error);
        }

        @Override
        public void onFail(String error, int code) {
            super.onFail(error, code);
            // Code 100 runs the refresh runnable on the UI thread; any other failure code shows
            // the message and closes the screen.
            if (code == 100) {
                owner.runOnUiThread(new CompanyDetailsRefreshRunnable(this));
            } else {
                ToastUtils.showToast(GyApplication.instance, error);
                owner.finish();
            }
        }
    }

    /**
     * 请求回调
     */
    public static class AttentionCallback extends BaseStringCallback {

        public final CompanyDetailsActivity owner;
        public final int followFlag;
        /**
         * Set in onAfter and exposed through isFinished, mirroring DetailsCallback; the runnable
         * posted 300 ms after onBefore receives this callback.
         */
        public boolean finished;

        public static boolean isFinished(AttentionCallback callback) {
            return callback.finished;
        }

        public AttentionCallback(CompanyDetailsActivity activity, int isAttention) {
            this.owner = activity;
            this.followFlag = isAttention;
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            finished = true;
            owner.dimissLoadingDialog();
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            new Handler().postDelayed(new CompanyDetailsFollowToggleRunnable(this), 300);
        }

        @Override
        public void onFail(String error) {
            owner.showToast(error);
        }

        @Override
        public void onSuccess(String response, int id) {
            // followFlag is the state that was requested: 0 stores 0, and any other value stores
            // 1, whatever the response body says. The button is then redrawn and
            // ATTENTION_CHANGE_CODE is posted for other screens.
            if (followFlag == 0) {
                owner.showToast("关注已取消");
                owner.attentionState = 0;
                owner.updateAttentionButton();
            } else {
                owner.showToast("关注成功");
                owner.attentionState = 1;
                owner.updateAttentionButton();
            }
            EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);
        }
    }
}
