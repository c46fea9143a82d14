/*
 * Shows the details page of one bidding enterprise. The activity reads a guid and/or a name from
 * its intent and posts them to the enterprise details API, and DetailsCallback passes the parsed
 * bean to bindCompany, which fills the header, tags, statistics, product rankings, contact tabs
 * and the paged bidding list. Contacts and biddings each use an MVCNormalHelper created in
 * bindViews, so bindViews must run before any data arrives. The follow and monitor buttons post
 * their own requests, update the shared company and attentionState fields only on success, and
 * post a change code on EventBus. Static accessors and the two holder classes let listener and
 * task classes elsewhere reach the activity's state.
 */
package cn.jalmerel.bidding.home.sort;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import app.net.callback2.NetCallback;
import app.company.list.AnalysisApi;
import app.company.list.CompanyListApi;
import app.ui.listener.OwnerCompanyClickListener;
import app.ui.listener.OwnerContactsClickListener;
import app.ui.listener.OwnerContactsCopyClickListener;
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
import com.shizhefei.mvc.OnStateChangeListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import app.net.callback2.BaseStringCallback;
import app.ui.listener.OwnerFollowTask;
import app.ui.listener.OwnerLoadingTask;
import app.ui.listener.OwnerRefreshTask;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;
import okhttp3.Call;


/**
 * 首页查业主
 */
public class OwnerDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both come from the intent. bindCompany then replaces guid with the loaded company's guid, so
     * later contact and relation-graph requests use the server's value even when the page was
     * opened by name only.
     */
    public String companyName, guid;
    public TextView nameView, operNameView, capitalView, startDateView;
    public View latestBidView;
    public TextView titleView, publishTimeView;
    public LinearLayout tagContainer;
    public View tenderRankingLayout, winRankingLayout;
    public RecyclerView tenderRankingList, winRankingList;
    public FlexboxLayoutManager tenderLayoutManager;
    /**
     * Created in bindViews around contactListView and bidListView; loadContacts and loadBidList
     * later attach data sources, adapters and state listeners to them.
     */
    public MVCNormalHelper contactHelper, bidHelper;
    public ListView contactListView, bidListView;
    public EnterpriseContactSource contactDataSource;
    public ProjectContactsAdapter contactAdapter;
    public View emptyContactView, tenderExpandView, winExpandView;
    //招标联系人为1 中标联系人为2 代理联系人为3
    public int currentType = 1;
    /**
     * headerExpanded tracks the header arrow's rotation; tenderExpanded and winExpanded track
     * whether each ranking list is shown at full height. All three start false.
     */
    public boolean headerExpanded = false, tenderExpanded, winExpanded;
    public ImageView headerArrowView, winRankingButton;
    public TextView tenderCountView, tenderPriceView, winCountView, monitorButton, contactInfoView, phoneView;
    //关注按钮
    public int attentionState;
    public TextView attentionButton;
    public CompanyDetailsBean company;
    public QueryBiddingAdapter bidAdapter;
    public BiddingSearchDataSource2 bidDataSource;
    public LinearLayout statusTagLayout;
    /**
     * Taken from the company in bindCompany; only its first entry is shown or dialled.
     */
    public List<String> telephoneList;
    public TabLayout tabLayout;
    /**
     * Wraps one tab's custom view and looks up its title text and the line under it. A new holder
     * is built each time a tab is styled, so it keeps no state of its own.
     */
    public static class TabHolder {
        public TextView titleView;
        public ImageView indicatorView;
        public TabHolder(View view){
            titleView = view.findViewById(R.id.text_title);
            indicatorView = view.findViewById(R.id.nav_line);
        }
    }
    /**
     * Filled by setupContactTabs in the order tender, win, agency, holding only the kinds with a
     * positive count; tab i shows tabTitles.get(i).
     */
    public ArrayList<String> tabTitles=new ArrayList<>();
    /**
     * Points at whichever tab holder was styled last; it is only a working reference while
     * styling.
     */
    public TabHolder currentTabHolder;
    /**
     * Builds one tab per entry of tabTitles and styles tab 0 as selected (orange, size 16,
     * underline) and the rest plain gray. The listener below restyles the tabs on each selection
     * and reloads contacts of the chosen kind.
     */
    public final void selectTabText(){
        currentTabHolder=null;
        for (int i=0;i<tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab=tabLayout.getTabAt(i);
            if(tab!=null){
                tab.setCustomView(R.layout.home_detail_tab_item);
                if(tab.getCustomView()!=null){
                    currentTabHolder=new TabHolder(tab.getCustomView());
                    currentTabHolder.titleView.setText(tabTitles.get(i));
                    currentTabHolder.titleView.findViewById(R.id.nav_line);
                    currentTabHolder.indicatorView.setBackgroundResource(0);
                    currentTabHolder.titleView.setTextColor(Color.parseColor("#333333"));
                    if(i == 0) {
                        currentTabHolder.titleView.setSelected(true); //设置当前显示的
                        currentTabHolder.titleView.setTextSize(16);
                        currentTabHolder.indicatorView.setBackgroundResource(R.drawable.home_title_line_backgroud);
                        currentTabHolder.titleView.setTextColor(getResources().getColor(R.color.orange_color));
                    }
                }
            }
        }
        // Registered only after all tabs exist. TabLayout selects the first tab as it is added to
        // an empty layout, so that selection fires no listener, and the contacts already loaded by
        // setupContactTabs are not fetched a second time.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            public int mPosition;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getCustomView()!=null) {
                    currentTabHolder = new TabHolder(tab.getCustomView());
                    currentTabHolder.titleView.setSelected(true); //设置当前显示的
                    currentTabHolder.titleView.setTextSize(16);
                    mPosition = tab.getPosition();
                    currentTabHolder.titleView.setTextColor(getResources().getColor(R.color.orange_color));
                    currentTabHolder.indicatorView.setBackgroundResource(R.drawable.home_title_line_backgroud);
                    // Every other tab is reset to gray with no underline, so only one tab looks
                    // selected at a time.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (i != mPosition) {
                            TabLayout.Tab tab1 = tabLayout.getTabAt(i);
                            if (tab1 != null&&tab1.getCustomView()!=null) {
                                currentTabHolder = new TabHolder(tab1.getCustomView());
                                currentTabHolder.titleView.setTextColor(getResources().getColor(R.color.gray34));
                                currentTabHolder.titleView.setTextSize(16);
                                currentTabHolder.indicatorView.setBackgroundResource(0);
                            }
                        }
                    }
                    // Guards against a tab position with no matching title before the lookup.
                    if (tabTitles.size() <= mPosition) return;
                    String selectedItem = tabTitles.get(mPosition);
                    if (!TextUtils.isEmpty(selectedItem)) {
                        // The contact kind follows the tab title, not its index. With no tender
                        // contacts the titles are ["中标联系人", "代理联系人"], so tab 0 contains "中标" and
                        // loads type 2, and tab 1 falls through to type 3.
                        if (selectedItem.contains("招标")) {
                            loadContacts(1);
                        }else if (selectedItem.contains("中标")){
                            loadContacts(2);
                        }else {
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
    public View headerView;
    /*
     * 关注或取消关注接口
     * */
    public final void requestAttention(final int state) {
        if (company == null) return;
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/attention/doAttention",
                new String[][]{{"id", "" + company.getGuid()}, {"isAttention", "" + state}, {"type", "10"}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new AttentionCallback(this, state));
    }
    /*
     * 头部向下展开事件
     * */
    public final void toggleHeaderArrow() {
        if (headerArrowView == null) return;
        if (headerExpanded)
            ObjectAnimator.ofFloat(headerArrowView, "rotation", -180, 0).start();
        else ObjectAnimator.ofFloat(headerArrowView, "rotation", 0, 180).start();
        headerExpanded = !headerExpanded;
    }
    /*
     * 获得公司详情
     * */
    public final void loadDetails() {
        final HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(guid)) map.put("guid", guid);
        if (!TextUtils.isEmpty(companyName)) map.put("name", companyName);
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/getDetails", StringUtils.toParamArray(map));
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new DetailsCallback(this));
    }
    /*
     * 加载指定类型的联系人
     * */
    public final void loadContacts(final int type) {
        this.currentType = type;
        // contactHelper must already exist. bindViews guarantees this because onCreate runs it
        // before any details request.
        if (contactDataSource == null) {
            contactDataSource = new EnterpriseContactSource(this);
            //每页3个联系人
            contactDataSource.setPageSize(3);
            contactDataSource.setGuid(this.guid);
            contactDataSource.setContactsType(type);
            contactHelper.setDataSource(contactDataSource);
            contactHelper.setOnStateChangeListener(new ContactsHolder() {
                @Override
                public void onStartRefresh(IDataAdapter adapter) {
                }
                @Override
                public void onEndRefresh(IDataAdapter adapter, Object data) {
                    if (contactAdapter.getCount() >= 3) {
                        adjustListHeight(contactListView, 200);
                        // The footer listener receives this ContactsHolder, whose getActs returns
                        // the activity.
                        contactHelper.getLoadMoreView().showCustomeView("", "", null, new OwnerContactsCopyClickListener(this));
                    } else if (contactAdapter.getCount() >= 2) {
                        contactHelper.getLoadMoreView().showNomore();
                        adjustListHeight(contactListView, 160);
                    } else if (contactAdapter.getCount() >= 1) {
                        adjustListHeight(contactListView, 100);
                        contactHelper.getLoadMoreView().showNomore();
                    } else {
                        adjustListHeight(contactListView, 265);
                        contactHelper.getLoadView().showEmpty("暂无联系人", R.drawable.no_data_icon);
                    }
                }
                @Override
                public void onStartLoadMore(IDataAdapter adapter) {
                    // With a full page of three, the footer is swapped for one holding
                    // OwnerContactsClickListener as soon as a load-more starts.
                    if (contactAdapter.getCount() >= 3)
                        contactHelper.getLoadMoreView().showCustomeView(
                                "", "", null, new OwnerContactsClickListener(this));
                }

                @Override
                public void onEndLoadMore(IDataAdapter adapter, Object data) {
                }
            });
            contactAdapter = new ProjectContactsAdapter(this);
            contactHelper.setAdapter(contactAdapter);
            contactHelper.refresh(); //设置完数据,如果需要立即刷新，则调用此方法
        } else {
            contactDataSource.setContactsType(type);
            if (contactDataSource != null && contactAdapter != null) {
                // Empties the adapter first, so rows of the previous kind do not stay visible
                // while the new kind loads.
                contactAdapter.notifyDataChanged(new ArrayList<>(), true);
                if (contactHelper.getDataSource() == null)
                    contactHelper.setDataSource(bidDataSource);
                contactHelper.refresh();
                // Posted, so the scroll to the top happens after the list has processed the
                // cleared data.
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
     * 解析活动传进来的参数
     */
    public final void readIntentExtras() {
        this.guid = getIntent().getStringExtra(OwnerDetailsActivity.class.getSimpleName());
        this.companyName = getIntent().getStringExtra(OwnerDetailsActivity.class.getCanonicalName());
        if (!TextUtils.isEmpty(guid) || !TextUtils.isEmpty(companyName))
            loadDetails();
    }
    /**
     * Lays the win ranking keywords out in rows that start at the left and wrap onto new lines,
     * like the tender list set up in bindViews.
     */
    public final void initWinRankingLayout() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        winRankingList.setLayoutManager(layoutManager);
    }
    /**
     * Sets the spacer view's height to the status bar height and passes the navigation bar height
     * to ViewUtils.adjustBottomMargin for statusTagLayout. ImmersionBar then draws full screen
     * with top_view under the status bar, and Glide loads the bg_left drawable into the background
     * view with that same drawable as placeholder.
     */
    public final void initStatusBar() {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        statusTagLayout = findViewById(R.id.statusTagLayout);
        ViewUtils.adjustBottomMargin(this, navigationBarHeight, statusTagLayout);
        View statusView = findViewById(R.id.status_view);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
        ImageView leftBackgroundView = findViewById(R.id.background_view);
        Drawable placeholder = getResources().getDrawable(R.drawable.bg_left);
        Glide.with(this).asDrawable().load(placeholder).apply(new RequestOptions().placeholder(R.drawable.bg_left)).into(leftBackgroundView);
    }
    /**
     * Looks up every view, registers this activity as the click listener, and creates both MVC
     * helpers. onCreate calls it before readIntentExtras, so the network callbacks always find the
     * views bound.
     */
    public final void bindViews() {
        nameView = findViewById(R.id.nameView);
        operNameView = findViewById(R.id.operNameView);
        capitalView = findViewById(R.id.capitalView);
        startDateView = findViewById(R.id.startDateView);
        phoneView = findViewById(R.id.phoneView);
        phoneView.setOnClickListener(this);
        latestBidView = findViewById(R.id.latestBidView);
        titleView = findViewById(R.id.titleView);
        publishTimeView = findViewById(R.id.publishTimeView);
        tenderRankingLayout = findViewById(R.id.tenderRankingLayout);
        //联系人信息
        contactInfoView = findViewById(R.id.contactInfoView);
        tabLayout=findViewById(R.id.tabLayout);
        findViewById(R.id.phoneLayout).setOnClickListener(this);
        tenderCountView = findViewById(R.id.tenderCountView);
        tenderPriceView = findViewById(R.id.tenderPriceView);
        winCountView = findViewById(R.id.winCountView);
        findViewById(R.id.tenderLayout).setOnClickListener(this);
        findViewById(R.id.priceLayout).setOnClickListener(this);
        findViewById(R.id.winLayout).setOnClickListener(this);
        tagContainer = findViewById(R.id.tagContainer);
        headerView = findViewById(R.id.header_view);
        tenderExpandView = findViewById(R.id.tenderExpandView);
        winExpandView = findViewById(R.id.winExpandView);
        findViewById(R.id.winExpandView).setOnClickListener(this);
        tenderRankingList = findViewById(R.id.tenderRankingList);
        // Tender keywords start at the left and wrap onto new rows.
        tenderLayoutManager = new FlexboxLayoutManager(this);
        tenderLayoutManager.setFlexDirection(FlexDirection.ROW);
        tenderLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        tenderLayoutManager.setFlexWrap(FlexWrap.WRAP);
        tenderRankingList.setLayoutManager(tenderLayoutManager);
        winRankingLayout = findViewById(R.id.winRankingLayout);
        winRankingList = findViewById(R.id.winRankingList);
        initWinRankingLayout();
        contactListView = findViewById(R.id.contactListView);
        contactHelper = new MVCNormalHelper(contactListView);
        findViewById(R.id.btn_tender).setOnClickListener(this);
        winRankingButton = findViewById(R.id.btn_winning);
        findViewById(R.id.btn_winning).setOnClickListener(this);
        emptyContactView = findViewById(R.id.emptyContactView);
        bidListView = findViewById(R.id.bidListView);
        bidHelper = new MVCNormalHelper(bidListView);
        headerArrowView = findViewById(R.id.header_arrow);
        attentionButton = findViewById(R.id.attentionView);
        attentionButton.setOnClickListener(this);
        // initStatusBar runs here; it looks up its own views by id.
        initStatusBar(); //初始化状态栏
        findViewById(R.id.back_text).setOnClickListener(this);
        findViewById(R.id.header_arrow).setOnClickListener(this);
        monitorButton = findViewById(R.id.monitorTextView);
        monitorButton.setOnClickListener(this);
        findViewById(R.id.attentionView).setOnClickListener(this);
        findViewById(R.id.moreView).setOnClickListener(this);
        findViewById(R.id.feedbackTextView).setOnClickListener(this);
        findViewById(R.id.tenderExpandView).setOnClickListener(this);
        findViewById(R.id.back_image).setOnClickListener(this);
    }
    /*
     * 监控或取消监控
     * */
    public final void toggleMonitoring() {
        if (company == null) return;
        if (company.getMonitoringState() == 0) {
            Intent intent = new Intent(this, GroupActivity.class);
            intent.putExtra(GroupActivity.class.getSimpleName(), 0);
            intent.putExtra(CompanyDetailsActivity.class.getCanonicalName(), company.getGuid());
            startActivity(intent);
        } else {
            ApiRequest request;
            if (company.getMonitoringState() == 0)
                request = new ApiRequest("/jrzb-behavior/api/enterpriseMonitoring/addEnterpriseMonitoring",
                        new String[][]{{"enterpriseGuid", "" + company.getGuid()}, {"isPushAllInfoData", "1"}});
            else request = new ApiRequest("/jrzb-behavior/api/enterpriseMonitoring/cancelEnterpriseMonitoring",
                        new String[][]{{"enterpriseGuid", "" + company.getGuid()}, {"isPushAllInfoData", "1"}});
            OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<MonitorRoot>() {
                @Override
                public void onAfter(int resultCode) {
                    super.onAfter(resultCode);
                }
                @Override
                public void onBefore(Request request, int resultCode) {
                    super.onBefore(request, resultCode);
                }
                @Override
                public void onFail(String description) {
                    showToast(description);
                }
                @Override
                public void onSuccess(MonitorRoot root, int resultCode) {
                    ToastUtils.showToast(GyApplication.instance, root.getMsgBox());
                    // Flips between 0 and 1. For example, a successful cancel turns 1 into 0 and
                    // the label reads "监控" again.
                    company.setMonitoringState(company.getMonitoringState() == 0 ? 1 : 0);
                    if (company.getMonitoringState() == 0)
                        monitorButton.setText("监控");
                    else monitorButton.setText("取消监控");
                    EventBus.getDefault().post(MonitorAddActivity.MONITOR_ADD_CODE);
                }
            });
        }
    }
    /*
     * 刷新招标 中标 中标到
     * */
    public final void refreshBidList() {
        if (bidDataSource != null && bidAdapter != null) {
            //清除data
            bidAdapter.notifyDataChanged(new ArrayList<BiddingBean>(), true);
            // Reattaches the source if the helper has none, so refresh always has something to
            // load.
            if (bidHelper.getDataSource() == null)
                bidHelper.setDataSource(bidDataSource);
            bidHelper.refresh();
            bidListView.post(new Runnable() {
                @Override
                public void run() {
                    bidListView.setSelection(0);
                }
            });
        }
    }
    /**
     * height is in dp. When the list is already taller than 900 pixels, 100 dp is added: height
     * 200 on a list of 1000 px becomes dp2px(300), while on a list of 500 px it stays dp2px(200).
     */
    public final void adjustListHeight(ListView listView, int height) {
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        if (layoutParams.height > 900) {
            layoutParams.height = DensityUtil.dp2px(this, height + 100);
        } else
            layoutParams.height = DensityUtil.dp2px(this, height);
        listView.setLayoutParams(layoutParams);
    }
    /**
     * Row index of the bidding last opened from the list; onActivityResult uses it to mark that
     * row read.
     */
    public int clickedPosition;
    /*
     * 更新关注状态以及不同外部UI
     * */
    public final void updateAttentionButton() {
        //已经关注
        if (attentionState == 1) {
            attentionButton.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.drawable.followed_icon);
            // setCompoundDrawables draws with the drawable's existing bounds, so bounds are set to
            // the minimum size first; without them the icon has empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.follow_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(null, drawable, null, null);
            attentionButton.setText("关注");
        }
    }
    /*
     * 加载该企业的招投标列表
     * */
    public final void loadBidList(String enterpriseGuid) {
        if (bidDataSource == null) {
            bidDataSource = new BiddingSearchDataSource2(this);
            bidDataSource.setFlagEnabled(true);
            bidDataSource.setPageSize(5);
            bidDataSource.setEnterpriseGuid(enterpriseGuid);
            bidHelper.setDataSource(bidDataSource);
            bidHelper.setOnStateChangeListener(new CompanyHolder() {
                @Override
                public void onStartRefresh(IDataAdapter adapter) {
                    showLoadingDialog("加载中...");
                }
                @Override
                public void onEndRefresh(IDataAdapter adapter, Object data) {
                    dimissLoadingDialog();
                    // The height depends on the first page: 5 rows (a full page) gives 900 and a
                    // custom footer, 1 to 4 rows give 800 with the "no more" footer, and none
                    // gives 500.
                    if (bidAdapter.getCount() >= 5) {
                        CompanyListApi.adjustListHeight(OwnerDetailsActivity.this, bidListView, 900);
                        bidHelper.getLoadMoreView().showCustomeView("", "", null, new OwnerCompanyClickListener(this));
                    } else if (bidAdapter.getCount() > 0) {
                        CompanyListApi.adjustListHeight(OwnerDetailsActivity.this, bidListView, 800);
                        bidHelper.getLoadMoreView().showNomore();
                    } else
                        CompanyListApi.adjustListHeight(OwnerDetailsActivity.this, bidListView, 500);
                }
                @Override
                public void onStartLoadMore(IDataAdapter adapter) {
                }
                @Override
                public void onEndLoadMore(IDataAdapter adapter, Object data) {
                }
            });
            bidAdapter = new QueryBiddingAdapter(this);
            bidAdapter.setIsCompany(true);
            bidListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    if (bidAdapter != null) {
                        List<BiddingBean> list = bidAdapter.getData();
                        // Ignores positions past the loaded rows.
                        if (list.size() > position) {
                            clickedPosition = position;
                            Intent intent = new Intent(OwnerDetailsActivity.this, BidInfoDetailActivity.class);
                            intent.putExtra("Bid_InfomationId", bidAdapter.getData().get(position).getId());
                            // Request code 12 is matched in onActivityResult to mark the opened
                            // row read.
                            startActivityForResult(intent, 12);
                        }
                    }
                }
            });
            bidHelper.setAdapter(bidAdapter);
            bidHelper.refresh();
        } else {
            bidDataSource.setEnterpriseGuid(enterpriseGuid);
            refreshBidList();
        }
    }
    /**
     * Turns the product list into keyword titles via ViewUtils.buildProductNames, which also
     * receives the tender expand view when rankingType equals TYPE_OWNER_CODE and the win expand
     * view otherwise. Tapping a keyword opens CompanyBiddingActivity with the company name, guid,
     * ranking type, both ranking lists and the tapped keyword.
     */
    public final void bindRankingList(List<BiddingProductBean> list, final int rankingType) {
        final List<String> titles = ViewUtils.buildProductNames(list, rankingType == CompanyBiddingActivity.TYPE_OWNER_CODE ? tenderExpandView : winExpandView);
        KeywordAdapter adapter = new KeywordAdapter(R.layout.home_search_hot_keyword_item_layout, titles);
        adapter.setSelectListener(new OnItemSelectListener() {
            @Override
            public void onClick(String currentItem) {
                startActivity(new Intent(OwnerDetailsActivity.this, CompanyBiddingActivity.class)
                        .putExtra(CompanyDetailsActivity.class.getSimpleName(), company.getName())
                        .putExtra(CompanyBiddingActivity.class.getSimpleName(), guid)
                        .putExtra(CompanyBiddingActivity.class.getCanonicalName(), rankingType)
                        .putParcelableArrayListExtra("TenderRankingList", (ArrayList) company.getProductTenderRankingList())
                        .putParcelableArrayListExtra("WinRankingList", (ArrayList) company.getProductWinRankingList())
                        .putExtra("currentItem", currentItem));
            }
        });
        // TYPE_WIN_CODE fills the win list; any other type fills the tender list.
        if (CompanyBiddingActivity.TYPE_WIN_CODE == rankingType)
            winRankingList.setAdapter(adapter);
        else tenderRankingList.setAdapter(adapter);
    }
    /*
     * 设置联系人Tab的内容
     * */
    public final void setupContactTabs() {
        if (company.getTenderContactCount() > 0)
            tabTitles.add("招标联系人");
        if (company.getWinContactCount() > 0)
            tabTitles.add("中标联系人");
        if (company.getAgencyContactCount() > 0)
            tabTitles.add("代理联系人");

        //有联系人时才加载联系人
        if (company.getTenderContactCount() > 0) {
            loadContacts(1);
        } else if (company.getWinContactCount() > 0) {
            loadContacts(2);
        } else if (company.getAgencyContactCount() > 0) {
            loadContacts(3);
        }else {
            emptyContactView.setVisibility(View.GONE);
            return;
        }
        //联系人处理
        selectTabText();
    }
    /*
     * 显示联系人对话框
     * */
    public final void showContactDialog() {
        if (company == null) return;
        ContactDialog dialog = new ContactDialog();
        dialog.setCurrentCompany(company);
        dialog.setCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onClick(View v) {
                toggleHeaderArrow();
            }
        });
        dialog.show(getSupportFragmentManager());
    }
    /**
     * Stores the bean even when it is null and then stops, so a null response leaves earlier views
     * as they were. Otherwise it fills every section and finishes by setting up contacts, which
     * read this.guid and so rely on the guid being set at the top, and then the bidding list.
     */
    public final void bindCompany(final CompanyDetailsBean companyBean) {
        this.company = companyBean;
        if (company == null) return;
        this.guid = company.getGuid();
        nameView.setText(company.getName());
        // Empty text fields show "--".
        if (!TextUtils.isEmpty(company.getOperName()))
            operNameView.setText(company.getOperName());
        else operNameView.setText("--");
        if (!TextUtils.isEmpty(company.getRegistCapiStr()))
            capitalView.setText(company.getRegistCapiStr());
        else capitalView.setText("--");
        if (!TextUtils.isEmpty(company.getStartDate()))
            startDateView.setText(company.getStartDate());
        else startDateView.setText("--");
        if (company.getMonitoringState() == 0)
            monitorButton.setText("监控");
        else monitorButton.setText("取消监控");
        // Only the first number is shown, in blue through Html.fromHtml; with no numbers the text
        // reads "暂无".
        telephoneList = company.getTelephoneList();
        if (telephoneList != null && telephoneList.size() > 0) {
            String content = "电话：<font color='#0284ff'>" + telephoneList.get(0) + "</font>";
            phoneView.setText(Html.fromHtml(content));
        } else
            phoneView.setText(Html.fromHtml("电话：<font color='#0284ff'>暂无</font>"));
        List<BidUnitTypeListDTO> list = company.getBidUnitTypeList();
        //根据列表对应情况。设置Tag的情况
        if (list != null && list.size() > 0) {
            tagContainer.setVisibility(View.VISIBLE);
            // Cleared before adding, so a second bind does not duplicate tags.
            tagContainer.removeAllViews();
            //存在下，先加载企业状态
            if (!TextUtils.isEmpty(company.getEnterpriseStatus())) {
                View view = LayoutInflater.from(this).inflate(R.layout.tag_layout, null);
                TextView textView = view.findViewById(R.id.textView);
                textView.setText(company.getEnterpriseStatus());
                textView.setTextColor(Color.parseColor("#249870"));
                textView.setBackgroundResource(R.drawable.home_enterprise_tag_1);
                tagContainer.addView(view);
            }
            //加载其他TAG
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.tag_layout, null);
                TextView textView = view.findViewById(R.id.textView);
                textView.setText(list.get(i).getName());
                // Colors follow the type: 101 is blue, 102 purple, 103 orange. Other types keep
                // the layout's default look.
                if (101 == list.get(i).getType()) {
                    textView.setTextColor(Color.parseColor("#0284ff"));
                    textView.setBackgroundResource(R.drawable.home_tag_bg_1);
                } else if (102 == list.get(i).getType()) {
                    textView.setTextColor(Color.parseColor("#A063D7"));
                    textView.setBackgroundResource(R.drawable.home_tag_bg_2);
                } else if (103 == list.get(i).getType()) {
                    textView.setTextColor(Color.parseColor("#ff6c00"));
                    textView.setBackgroundResource(R.drawable.home_tag_bg_3);
                }
                tagContainer.addView(view);
            }
            // The win relation button is visible only when some tag has type 102. INVISIBLE rather
            // than GONE keeps its space in the layout.
            boolean isWinUnitType = false;
            for (BidUnitTypeListDTO tagBean : list) {
                if (102 == tagBean.getType()) {
                    isWinUnitType = true;
                    break;
                }
            }
            if (isWinUnitType)
                winRankingButton.setVisibility(View.VISIBLE);
            else winRankingButton.setVisibility(View.INVISIBLE);
        } else {
            // Without type tags only the status tag is redrawn, and winRankingButton keeps its
            // previous visibility.
            tagContainer.removeAllViews();
            if (!TextUtils.isEmpty(company.getEnterpriseStatus())) {
                View view = LayoutInflater.from(this).inflate(R.layout.tag_layout, null);
                TextView textView = view.findViewById(R.id.textView);
                textView.setText(company.getEnterpriseStatus());
                textView.setTextColor(Color.parseColor("#249870"));
                textView.setBackgroundResource(R.drawable.home_enterprise_tag_1);
                tagContainer.addView(view);
            }
        }
        // Counts are shown as plain numbers; the price goes through
        // ViewUtils.setTextOrPlaceholder.
        tenderCountView.setText(String.valueOf(company.getTenderCountOne()));
        ViewUtils.setTextOrPlaceholder(tenderPriceView, company.getTenderPriceOneStr());
        winCountView.setText(String.valueOf(company.getWinUnitCount()));
        final BiddingBean lastBidding = company.getLastApiAllDataInfoVO();
        // The section stays GONE unless the company has a latest bidding. Tapping its title opens
        // that bidding's detail page.
        int latestBidVisibility = View.GONE;
        if (lastBidding != null) {
            latestBidVisibility = View.VISIBLE;
            publishTimeView.setText(lastBidding.getPublishTime());
            titleView.setText(lastBidding.getTitle());
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BiddingListHelper.startDetailActivity(OwnerDetailsActivity.this, lastBidding);
                }
            });
        }
        latestBidView.setVisibility(latestBidVisibility);
        //招标产品排行
        if (company.getProductTenderRankingList() != null && company.getProductTenderRankingList().size() > 0) {
            tenderRankingLayout.setVisibility(View.VISIBLE);
            bindRankingList(company.getProductTenderRankingList(), CompanyBiddingActivity.TYPE_BIDDING_CODE);
        } else tenderRankingLayout.setVisibility(View.GONE);
        //中标产品排行
        if (company.getProductWinRankingList() != null && company.getProductWinRankingList().size() > 0) {
            winRankingLayout.setVisibility(View.VISIBLE);
            bindRankingList(company.getProductWinRankingList(), CompanyBiddingActivity.TYPE_WIN_CODE);
        } else winRankingLayout.setVisibility(View.GONE);

        // Copies the follow state so the button and later clicks use it.
        attentionState = company.getAttentionState();
        updateAttentionButton();
        //联系人方面
        setupContactTabs();
        //加载招投标列表
        loadBidList(company.getGuid());
    }
    /**
     * Cancelling (state 1) asks for confirmation first; any other state goes straight to
     * toggleMonitoring. Does nothing before the details have loaded.
     */
    public final void onMonitorClick() {
        if (company != null) {
            int state = company.getMonitoringState();
            if (1 == state) {
                DialogFactory.getInstance().showActionDialog("您确定要取消监控该公司吗?", OwnerDetailsActivity.this, new DialogFactory.DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleMonitoring();
                    }
                });
            } else
                toggleMonitoring();
        }
    }
    /*
     * 展开或收起招标、中标排行
     * */
    public final void toggleRankingExpand(RecyclerView recyclerView, View expandView, int type) {
        boolean expanded = type == 0 ? tenderExpanded : winExpanded;
        if (expanded) {
            ObjectAnimator.ofFloat(expandView, "rotation", -180, 0).start();
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(this, 60);
            recyclerView.setLayoutParams(layoutParams);
        } else {
            ObjectAnimator.ofFloat(expandView, "rotation", 0, 180).start();
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
        }
        if (type == 0)
            tenderExpanded = !tenderExpanded;
        else winExpanded = !winExpanded;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. For request 12, the bidding at clickedPosition is marked read
        // and the adapter redrawn, after checking the index is still inside the data; for example,
        // position 4 with 3 rows is skipped.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12:
                    if (bidAdapter != null && clickedPosition <= bidAdapter.getData().size() - 1) {
                        BiddingBean bidItem = bidAdapter.getData().get(clickedPosition);
                        bidItem.setIsRead(true);
                        bidAdapter.notifyDataChanged(null, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Most cases delegate to a helper method; ids with no case do nothing.
        switch (v.getId()) {
            // Both ids show the contact dialog and rotate the header arrow.
            case R.id.header_arrow:
            case R.id.back_text:
                showContactDialog();
                toggleHeaderArrow(); //头部
                break;
            case R.id.monitorTextView:
                onMonitorClick(); //取消监控或监控
                break;
            case R.id.feedbackTextView: //反馈数据错误
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            // Returns RESULT_OK to the caller, as the back key does in onKeyDown.
            case R.id.back_image: //退出activity
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.attentionView: //关注或者取消关注事件
                // Asks for the opposite of the current state. The button changes only after the
                // server replies.
                if (attentionState == 1)
                    requestAttention(0);
                else requestAttention(1);
                break;
            case R.id.tenderLayout:
            case R.id.priceLayout:
            case R.id.winCountView:
            case R.id.winLayout:
            case R.id.phoneLayout:
                // Each of these areas opens the enterprise analysis for this company; nothing
                // happens before the details have loaded.
                if (company == null) break;
                AnalysisApi.loadAnalysis(this, company.getGuid(),
                        AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_101);
                break;
            case R.id.tenderExpandView: //招标排行展开收起
                toggleRankingExpand(tenderRankingList, tenderExpandView, 0);
                break;
            case R.id.winExpandView: //中标排行展开收起
                toggleRankingExpand(winRankingList, winExpandView, 1);
                break;
            case R.id.btn_tender:
                // Relation graph kind 1 is for tender and 2 for win, both using the current guid.
                AnalysisApi.loadRelationGraph(this, guid, 1);
                break;
            case R.id.btn_winning:
                AnalysisApi.loadRelationGraph(this, guid, 2);
                break;
            case R.id.phoneView: //拨打电话
                // Dials the first listed number, only when there is one.
                if (company != null && company.getTelephoneList() != null &&
                        company.getTelephoneList().size() > 0)
                    PhoneUtils.dial(this, company.getTelephoneList().get(0));
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the layout first, logs a user action with the current time, binds the views, and
        // then reads the intent, which starts the details request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_details);
        GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1,
                        "首页-搜索页面-查业主-业主详情", "", ""));
        bindViews();
        readIntentExtras(); //加载信息
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with RESULT_OK and consumes the event; other keys go to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * An empty override, so the status bar is set up only by initStatusBar.
     */
    @Override
    public void setStatusBar() {
    }
    @Override
    public void setLoadViewFactory() {
        MVCHelper.setCompanyLoadViewFactory();
    }
    /**
     * Shows a cancellable member payment dialog. OK opens BuyVipActivity and cancel closes this
     * activity.
     */
    public final void showTipDialog() {
        MemberPayDialog dialog = new MemberPayDialog();
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager());
        dialog.setmOnOkClickListener(v -> onBuyVipClick(v));
        dialog.setmOnCancelClickListener(this::finish);
    }

    private void onBuyVipClick(View v) {
        startActivity(new Intent(this, BuyVipActivity.class));
    }
    /**
     * An empty override, so no tracking runs through this hook; the page view is logged in
     * onCreate instead.
     */
    @Override
    public void setTracking() {
    }

    /**
     * State listener of the contact list; its footers open the contacts of this activity.
     */
    public abstract class ContactsHolder implements OnStateChangeListener {
        /**
         * Being an inner class, it returns the enclosing instance. The anonymous subclass in
         * loadContacts can therefore pass itself to footer listeners and still expose the
         * activity.
         */
        public OwnerDetailsActivity getActs() {
            return OwnerDetailsActivity.this;
        }
    }

    /**
     * State listener of the bidding list; its footer opens the biddings of this activity.
     */
    public abstract class CompanyHolder implements OnStateChangeListener {
        /**
         * Gives OwnerCompanyClickListener, built with the anonymous subclass in loadBidList, the
         * same access to the activity.
         */
        public OwnerDetailsActivity getActs() {
            return OwnerDetailsActivity.this;
        }
    }

    /**
     * These static accessors read fields of, or call into, a given instance on behalf of classes
     * outside this one.
     */
    public static CompanyDetailsBean getCompany(OwnerDetailsActivity activity) {
        return activity.company;
    }

    public static BiddingSearchDataSource2 getBidDataSource(OwnerDetailsActivity activity) {
        return activity.bidDataSource;
    }

    public static String getGuid(OwnerDetailsActivity activity) {
        return activity.guid;
    }

    public static int getCurrentType(OwnerDetailsActivity activity) {
        return activity.currentType;
    }

    public static void showTipDialog2(OwnerDetailsActivity activity) {
        activity.showTipDialog();
    }

    /**
     * The callback of the details request. onBefore posts OwnerLoadingTask with this callback 300
     * ms later. onAfter sets finished, readable through isFinished, and dismisses the loading
     * dialog. Success binds the returned bean, and a network error shows the no-network toast and
     * closes the page.
     */
    public static class DetailsCallback extends NetCallback<CompanyDetailsRoot> {

        public boolean finished;
        public final OwnerDetailsActivity activity;

        public DetailsCallback(OwnerDetailsActivity activity) {
            this.activity = activity;
        }

        public static boolean isFinished(DetailsCallback callback) {
            return callback.finished;
        }

        public OwnerDetailsActivity getActs() {
            return activity;
        }
        @Override
        public void onSuccess(CompanyDetailsRoot root, int resultCode) {
            // A null content still reaches bindCompany, which stores it and returns.
            activity.bindCompany(root.getJsonContent());
        }
        @Override
        public void onAfter(int resultCode) {
            super.onAfter(resultCode);
            finished=true;
            activity.dimissLoadingDialog();
        }
        @Override
        public void onBefore(Request request, int resultCode) {
            super.onBefore(request, resultCode);
            //延迟300毫秒执行
            new Handler().postDelayed(new OwnerLoadingTask(this),300);
        }
        @Override
        public void onError(Call call, Exception e, int resultCode) {
            // The page is closed after the toast.
            ToastUtils.showToast(GyApplication.instance,activity.getString(R.string.NoNetworkContent));
            activity.finish();
        }
        //返回数据出错 后端的结果
        @Override
        public void onFail(String description) {
            activity.showToast(description);
        }
        @Override
        public void onFail(String description, int resultCode) {
            super.onFail(description, resultCode);
            // Result code 100 runs OwnerRefreshTask with this callback on the UI thread and keeps
            // the page open. Any other failure shows the message and closes the page.
            if(resultCode==100) {
                activity.runOnUiThread(new OwnerRefreshTask(this));
            }else{
                ToastUtils.showToast(GyApplication.instance, description);
                activity.finish();
            }
        }
    }

    //关注或取消关注请求的回调
    public static class AttentionCallback extends BaseStringCallback {

        public final OwnerDetailsActivity activity;
        /**
         * The state that was requested; onSuccess reads it to decide which way the follow changed.
         */
        public final int state;
        public boolean finished;

        public AttentionCallback(OwnerDetailsActivity activity, int state) {
            this.activity = activity;
            this.state = state;
        }

        public static boolean isFinished(AttentionCallback callback) {
            return callback.finished;
        }

        public OwnerDetailsActivity getActs() {
            return activity;
        }

        public int getTargetState() {
            return state;
        }

        @Override
        public void onAfter(int resultCode) {
            super.onAfter(resultCode);
            // finished becomes readable through isFinished before the loading dialog is dismissed.
            finished = true;
            activity.dimissLoadingDialog();
        }


        @Override
        public void onBefore(Request request, int resultCode) {
            // The no-argument Handler is bound to the Looper of the thread that runs onBefore.
            super.onBefore(request, resultCode);
            //延迟300毫秒执行
            new Handler().postDelayed(new OwnerFollowTask(this), 300);
        }

        @Override
        public void onFail(String description) {
            activity.showToast(description);
        }

        /**
         * State 0 means an unfollow was sent, so attentionState becomes 0 with "关注已取消"; any other
         * value sets it to 1 with "关注成功". Either way the button is redrawn and
         * ATTENTION_CHANGE_CODE is posted on EventBus for its subscribers.
         */
        @Override
        public void onSuccess(String content, int resultCode) {
            //已经关注
            if(state==0){
                activity.showToast("关注已取消");
                activity.attentionState = 0;
                activity.updateAttentionButton();
            }else { //没有关注，进行关注
                activity.showToast("关注成功");
                activity.attentionState = 1;
                activity.updateAttentionButton();
            }
            EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);
        }
    }
}
