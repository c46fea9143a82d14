/*
 * Shows one company's bidding records as a swipe-refreshable list, with a search box, four filter
 * tabs (role, time, type, region), a panel of product keyword chips and an export action. onCreate
 * reads the company and the preselected product from the intent, then builds the views and only
 * after that the query data source and adapter, because the data source wiring needs the refresh
 * helper and list view that initViews creates. Each filter callback writes its value into
 * queryHelper and calls refresh, which pushes the search keyword, clears the list and reloads page
 * one. The static accessors at the top let the anonymous listeners reach fields and methods
 * through an explicit activity reference.
 */
package cn.jalmerel.bidding.home.query;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.FilterOptions;
import app.datasource.RankDataSource;
import app.datasource.BiddingSearchDataSource2;
import app.datasource.CompanyListSource;
import app.company.list.AnalysisApi;
import app.util.ViewUtils;
import app.util.DensityUtil;
import app.util.StringUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.KeywordAdapter;
import cn.jalmerel.bidding.adapter.query.EnterpriseBiddingAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.ExportBiddingBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.home.BiddingProductBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.sort.AnalysisActivity;
import cn.jalmerel.bidding.views.bottomdialog.BottomExportDialog;
import cn.jalmerel.bidding.views.listener.GetDataCountListener;
import cn.jalmerel.bidding.views.listener.OnItemSelectListener;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.JustifyContent;
import com.google.android.flexbox.FlexWrap;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopDoubleListView;
import com.obvavio.expandtab.PopOneListView;
import com.obvavio.expandtab.PopOneTimeListView;
import com.obvavio.expandtab.PopTwoListView;

import com.google.gson.Gson;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：公司投标Activity
 **/
public class CompanyBiddingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Each static helper in this group only reads a field of the given activity, writes one and
     * returns the stored value, or forwards to an instance method; the anonymous listeners further
     * down go through these instead of touching fields directly.
     */
    public static EnterpriseBiddingAdapter getAdapter(CompanyBiddingActivity activity) {
        return activity.adapter;
    }

    public static TextView getCountText(CompanyBiddingActivity activity) {
        return activity.countText;
    }

    public static ListView getListView(CompanyBiddingActivity activity) {
        return activity.listView;
    }

    public static void triggerRefresh(CompanyBiddingActivity activity) {
        activity.refresh();
    }

    public static int setBidType(CompanyBiddingActivity activity, int type) {
        activity.bidType = type;
        return activity.bidType;
    }

    public static MVCSwipeRefreshHelper getRefreshHelper(CompanyBiddingActivity activity) {
        return activity.refreshHelper;
    }

    public static int setSelectedPosition(CompanyBiddingActivity activity, int pos) {
        activity.selectedPosition = pos;
        return activity.selectedPosition;
    }

    public static BiddingSearchDataSource2 getQueryHelper(CompanyBiddingActivity activity) {
        return activity.queryHelper;
    }

    public static void applyRegionFilterAction(CompanyBiddingActivity activity,
                                               BiddingSearchDataSource2 dataSource,
                                               ExpandItem item) {
        activity.applyRegionFilter(dataSource, item);
    }

    public static EditText getSearchEdit(CompanyBiddingActivity activity) {
        return activity.searchEdit;
    }

    public static void refreshKeywordTitle(CompanyBiddingActivity activity) {
        activity.updateKeywordPanel();
    }


    /**
     * 标书数据加载帮助类
     */
    public MVCSwipeRefreshHelper refreshHelper;
    /**
     * 公司Guid
     */
    public String enterpriseGuid;
    /**
     * 数据适配器
     */
    public EnterpriseBiddingAdapter adapter;
    /**
     * 默认标签类型
     */
    public int bidType = TYPE_BIDDING_CODE;
    /**
     * 标书查询帮助类
     */
    public BiddingSearchDataSource2 queryHelper;
    /**
     * 选中的一条数据
     */
    public int selectedPosition;
    /**
     * These role codes are plain mutable statics, not constants; TYPE_OWNER_CODE holds the same
     * value 101 as TYPE_BIDDING_CODE, so a comparison against one also matches the other.
     */
    public static int TYPE_ALL_CODE = 0;
    public static int TYPE_BIDDING_CODE = 101;
    public static int TYPE_OWNER_CODE = 101;
    public static int TYPE_WIN_CODE = 102;
    public static int TYPE_AGENCY_CODE = 103;
    public String companyName;
    public String currentItem;
    public List<BiddingProductBean> tenderRankingList;
    public List<BiddingProductBean> winRankingList;//中标
    public View keywordLayout;
    public TextView keywordTitle;
    public RecyclerView keywordRecycler;
    public List<BiddingProductBean> productList;
    public boolean expanded;
    public ImageView arrowView;
    public View expandedView;
    public View collapsedView;
    public KeywordAdapter keywordAdapter;
    public ListView listView;
    public TextView titleView, tipView;
    public PopTwoListView.OnSelectListener selectListener;
    public EditText searchEdit;
    public TextView countText;

    /**
     * Order matters here: setContentView must come before any findViewById, initViews creates
     * refreshHelper and listView, and initQueryHelper then uses both and triggers the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras are keyed by class names: the company name by CompanyDetailsActivity's simple
        // name, the enterprise Guid by this class's simple name, and the role code by this class's
        // canonical name.
        companyName = intent.getStringExtra(CompanyDetailsActivity.class.getSimpleName());
        enterpriseGuid = intent.getStringExtra(CompanyBiddingActivity.class.getSimpleName());
        // This replaces the field's initial TYPE_BIDDING_CODE; when the extra is absent the page
        // opens on the "all roles" code 0, which hides the keyword panel.
        bidType = intent.getIntExtra(CompanyBiddingActivity.class.getCanonicalName(), TYPE_ALL_CODE);
        // currentItem may hold a product name optionally followed by "&&" and more text; only the
        // part before "&&" is ever used as the product filter.
        currentItem = intent.getStringExtra("currentItem");
        tenderRankingList = intent.getParcelableArrayListExtra("TenderRankingList");
        winRankingList = intent.getParcelableArrayListExtra("WinRankingList");
        setContentView(R.layout.company_bidding_activity);
        initTitleBar();
        initViews();
        initQueryHelper();
    }

    /**
     * 查询条件改变刷新数据事件
     */
    public final void refresh() {
        // Filter tabs can fire before initQueryHelper has built the data source and adapter, so
        // the call is ignored until both exist.
        if (null == queryHelper || null == adapter) return;
        // The keyword is read from the search box on every refresh, so each filter change also
        // re-applies whatever text is currently typed.
        String keyWord = searchEdit.getText().toString();
        queryHelper.setKeyWord(keyWord);
        adapter.setKeyword(keyWord);
        // Emptying the adapter first means stale rows from the old filter are not shown while the
        // new first page loads.
        adapter.notifyDataChanged(new ArrayList<>(), true);
        // Re-attaches queryHelper if the helper has lost its data source, so the refresh below
        // always queries with the current filters.
        if (null == refreshHelper.getDataSource()) {
            refreshHelper.setDataSource(queryHelper);
        }
        refreshHelper.refresh();
        // Scrolling to the top is posted so it runs after the list has processed the cleared data,
        // not before.
        this.listView.post(new Runnable() {
            @Override
            public void run() {
                ListView listView1 = getListView(CompanyBiddingActivity.this);
                listView1.setSelection(0);
            }
        });
    }

    @Override
    public String getPageName() {
        return "首页-搜索页面-查公司-公司详情-投标项目";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only an OK return from request 12, the detail page opened by
        // the list click handler, is handled.
        if (-1 == resultCode) {
            if (12 == requestCode) {//标书详情界面返回
                // selectedPosition was saved at click time; the size check keeps a list that
                // shrank in the meantime from throwing on get.
                if (null != adapter && this.selectedPosition <= adapter.getData().size() - 1) {
                    BiddingBean bidBean = adapter.getData().get(selectedPosition);
                    // Marks the opened record as read and redraws with null data and false, which
                    // here only serves to refresh the existing rows.
                    bidBean.setIsRead(true);
                    adapter.notifyDataChanged(null, false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.refresh_btn == viewId) {//重新加载
            refresh();
        } else if (R.id.search_query_close_btn == viewId) {//搜索条件展开
            // Revealing the expanded conditions does not reload; the reload happens when the user
            // collapses them again with the other button, so edited conditions take effect then.
            expandedView.setVisibility(View.VISIBLE);
            collapsedView.setVisibility(View.GONE);
        } else if (R.id.search_query_expand_btn == viewId) {//搜索条件收缩
            expandedView.setVisibility(View.GONE);
            collapsedView.setVisibility(View.VISIBLE);
            refresh();
        } else if (R.id.arrow == viewId) {//展开关键词列表
            toggleKeywordPanel();
        } else if (R.id.qiye_biaojingdifang_layout == viewId) {//企业分析跳转
            // Opens the enterprise analysis for this company's Guid with the company rank type
            // 101.
            AnalysisApi.loadAnalysis(this, enterpriseGuid,
                    AnalysisActivity.ENTERPRISE_ANALYSIS_TYPE, RankDataSource.COMPANY_TYPE_101);
        } else if (R.id.export_btn == viewId) {//数据导出
            // Export copies the filters the data source currently holds, not the on-screen
            // widgets, so it matches what the last refresh queried.
            if (null != queryHelper) {
                ExportBiddingBean data = new ExportBiddingBean();
                data.setOrderType(queryHelper.getPageStatus());
                if (!StringUtils.isEmpty(queryHelper.getKeyWord())) {
                    data.setKeyWord(queryHelper.getKeyWord());
                }
                if (!StringUtils.isEmpty(queryHelper.getCityIds())) {
                    data.setCityIds(queryHelper.getCityIds());
                }

                // Blank dates and the "-1" marker are left out, so the export bean carries only a
                // real start or end date.
                if (!StringUtils.isEmpty(queryHelper.getPubTime1()) && !"-1".equals(queryHelper.getPubTime1())) {
                    data.setPubTime1(queryHelper.getPubTime1());
                }
                if (!StringUtils.isEmpty(queryHelper.getPubTime2()) && !"-1".equals(queryHelper.getPubTime2())) {
                    data.setPubTime2(queryHelper.getPubTime2());
                }
                data.setCompanyType(queryHelper.getCompanyType());
                data.setBidProcessTypes(queryHelper.getBidProcessTypes());
                data.setProduct(queryHelper.getProduct());
                data.setEnterpriseGuid(queryHelper.getEnterpriseGuid());
                // The filters travel to the export dialog as one Gson JSON string of the bean,
                // together with the bidding report type.
                String bill = new Gson().toJson(data);
                BottomExportDialog exportDialog = new BottomExportDialog();
                exportDialog.setExportCondition(bill);
                exportDialog.setReportType(BottomExportDialog.BIDDING_TYPE);
                exportDialog.show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onDestroy() {
        // The refresh helper is torn down before super.onDestroy so it stops loading and callbacks
        // while the activity still exists.
        if (null != refreshHelper) {
            refreshHelper.destory();
        }
        super.onDestroy();
    }

    /**
     * Stores a city selection callback; the one set in initViews writes the chosen code as city
     * ids and refreshes.
     */
    public void setSelectListener(PopTwoListView.OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar() {
        // Titles the page and makes the back button simply finish the activity.
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText("招投标");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化数据帮助类
     */
    public final void initQueryHelper() {
        // Builds the data source, seeds it from the intent (role, product, company Guid), wires
        // count and refresh callbacks, creates the adapter and starts the first load.
        queryHelper = new BiddingSearchDataSource2(this);
        // The company type is set only when a product came in with the intent: agency role maps to
        // MODE_WINNING, win role to MODE_BIDDING, any other role to MODE_ALL.
        if (!TextUtils.isEmpty(currentItem)) {
            if (bidType == TYPE_AGENCY_CODE) {
                queryHelper.setCompanyType(CompanyListSource.MODE_WINNING);
            } else if (bidType == TYPE_WIN_CODE) {
                queryHelper.setCompanyType(CompanyListSource.MODE_BIDDING);
            } else {
                queryHelper.setCompanyType(CompanyListSource.MODE_ALL);
            }
        }
        if (!TextUtils.isEmpty(currentItem)) {
            // For example, currentItem "Cable&&12" sets product "Cable", while "Cable" alone is
            // used as is.
            if (currentItem.contains("&&")) {
                String[] strings = currentItem.split("&&");
                queryHelper.setProduct(strings[0]);
            } else {
                queryHelper.setProduct(currentItem);
            }
        }
        // The data source reports through this listener: total count, the user state for the
        // button area, and the keywords it matched.
        queryHelper.setCountListener(new GetDataCountListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String total) {
                // The total is wrapped in an HTML font tag so the number shows in red inside the
                // count sentence.
                getCountText(CompanyBiddingActivity.this).setText(Html.fromHtml("共<font color='#FF0000'>" + total + "</font>条数据"));
            }

            @Override
            public void showButtonType(int type) {
                // Passes the type on, together with the refresh helper, to the inherited
                // showUserState.
                showUserState(getRefreshHelper(CompanyBiddingActivity.this), type);
            }

            @Override
            public void onKeyWordResult(List<String> keyWords) {
                // Matched keywords are forwarded only once the adapter exists, since the source
                // can report before assignment completes.
                if (null != getAdapter(CompanyBiddingActivity.this)) {
                    getAdapter(CompanyBiddingActivity.this).setKeyWordResults(keyWords);
                }
            }
        });
        //设置企业Guid
        queryHelper.setEnterpriseGuid(enterpriseGuid);
        // The data source must be attached before the refresh at the end of this method, which
        // loads the first page.
        refreshHelper.setDataSource(queryHelper);
        OnRefreshStateChangeListener listener = new OnRefreshStateChangeListener() {
            @Override
            public void onEndRefresh(IDataAdapter dataAdapter, Object loadResult) {

            }

            @Override
            public void onStartRefresh(IDataAdapter dataAdapter) {
                // Every refresh start hides the soft keyboard so results are not covered after a
                // search.
                if (null != getSearchEdit(CompanyBiddingActivity.this)) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != manager) {
                        manager.hideSoftInputFromWindow(getSearchEdit(CompanyBiddingActivity.this).getWindowToken(), 0);
                    }
                }
            }
        };
        refreshHelper.setOnStateChangeListener(listener);
        // The adapter gets the same product as the data source so both work with the same name.
        adapter = new EnterpriseBiddingAdapter(CompanyBiddingActivity.this);
        if (!TextUtils.isEmpty(currentItem)) {
            if (currentItem.contains("&&")) {
                String[] strings = currentItem.split("&&");
                adapter.setProduct(strings[0]);
            } else {
                adapter.setProduct(currentItem);
            }
        }

        adapter.setIsCompany(true);
        AdapterView.OnItemClickListener listener1 = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The size check keeps a stale position from throwing; the position is saved so
                // onActivityResult can mark that row as read.
                if (null != getAdapter(CompanyBiddingActivity.this) &&
                        getAdapter(CompanyBiddingActivity.this).getData().size() > pos) {
                    //跳转到详情页面
                    setSelectedPosition(CompanyBiddingActivity.this, pos);
                    Intent intent = new Intent(CompanyBiddingActivity.this,
                            BidInfoDetailActivity.class);
                    String id = getAdapter(CompanyBiddingActivity.this).getData().get(pos).getId();
                    intent.putExtra("Bid_InfomationId", id);
                    // Request code 12 is the one onActivityResult checks to mark the record as
                    // read.
                    startActivityForResult(intent, 12);
                }
            }
        };
        // Because initQueryHelper runs after initViews, this call replaces the item click listener
        // installed there.
        this.listView.setOnItemClickListener(listener1);
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
        // Builds the keyword panel last, once bidType, the ranking lists and currentItem are all
        // set.
        updateKeywordPanel();
    }

    /**
     * 初始化基础数据
     */
    public final void initViews() {
        // Creates the search box, buttons, keyword grid, swipe refresh helper and list, then adds
        // the four filter tabs to expandTabView in a fixed order.
        ExpandPopTabView expandTabView = (ExpandPopTabView) findViewById(R.id.expandtab_view);


        TextView.OnEditorActionListener searchListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning false for other
                // actions leaves them to default handling.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    //关键字查询
                    triggerRefresh(CompanyBiddingActivity.this);
                    return true;
                }
                return false;
            }
        };
        this.searchEdit = (EditText) findViewById(R.id.search_edit);
        this.searchEdit.setOnEditorActionListener(searchListener);
        this.searchEdit = (EditText) findViewById(R.id.search_edit);
        expandedView = findViewById(R.id.search_query_expand_layout);
        collapsedView = findViewById(R.id.search_query_close_layout);
        tipView = (TextView) findViewById(R.id.tip_view);
        countText = (TextView) findViewById(R.id.count_text);

        findViewById(R.id.export_btn).setOnClickListener(this);
        findViewById(R.id.search_query_expand_btn).setOnClickListener(this);
        findViewById(R.id.refresh_btn).setOnClickListener(this);
        findViewById(R.id.search_query_close_btn).setOnClickListener(this);
        findViewById(R.id.qiye_biaojingdifang_layout).setOnClickListener(this);
        arrowView = findViewById(R.id.arrow);
        arrowView.setOnClickListener(this);
        keywordLayout = findViewById(R.id.keyword_layout);
        keywordTitle = findViewById(R.id.keyword_title);
        keywordRecycler = findViewById(R.id.keyword_recycler);
        // Wraps keyword chips into rows from the left; horizontal scrolling is turned off so
        // overflow scrolls vertically inside the fixed recycler height.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false; // 禁止横向滑动
            }

            @Override
            public boolean canScrollVertically() {
                return true; // 启用纵向滑动
            }
        };
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        keywordRecycler.setLayoutManager(layoutManager);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swiperefreshlayout);
        MVCSwipeRefreshHelper mvcHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        // refreshHelper must exist before initQueryHelper runs, which is why onCreate calls
        // initViews first.
        refreshHelper = mvcHelper;
        listView = (ListView) findViewById(R.id.bid_info_list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A row opens details only if it exists in the adapter; a tap with no matching
                // data is only logged as a user action.
                if (null != getAdapter(CompanyBiddingActivity.this) &&
                        null != getAdapter(CompanyBiddingActivity.this).getData() &&
                        getAdapter(CompanyBiddingActivity.this).getData().size() > 0 &&
                        getAdapter(CompanyBiddingActivity.this).getData().size() > i) {
                    //跳转到详情页面
                    setSelectedPosition(CompanyBiddingActivity.this, i);
                    Intent intent = new Intent(getApplicationContext(), BidInfoDetailActivity.class);
                    String id = getAdapter(CompanyBiddingActivity.this).getData().get(i).getId();
                    intent.putExtra("Bid_InfomationId", id);
                    intent.putExtra("RelateInfomationId", adapter.getData().get(i).getId());
                    intent.putExtra("isAttention", adapter.getData().get(i).getAttentionState());
                    intent.putExtra("BidProcessId", adapter.getData().get(i).getProcessId());
                    // Request code 55 is not among the codes onActivityResult acts on.
                    startActivityForResult(intent, 55);
                } else {
                    //埋点相关
                    GyApplication.instance.writeUserActionLog("23-1-0-0");
                }
            }
        });
        // The stored city callback writes the selected code as city ids and refreshes, skipping
        // the write if the data source is not built yet.
        setSelectListener(new PopTwoListView.OnSelectListener() {
            @Override
            public void getValue(String showText, String onlyValue, String onlyCode) {
                if (null != getQueryHelper(CompanyBiddingActivity.this)) {
                    getQueryHelper(CompanyBiddingActivity.this).setCityIds(onlyCode);
                }
                CompanyBiddingActivity.this.triggerRefresh(CompanyBiddingActivity.this);
            }
        });
        //设置工具栏
        //工具栏名称
        List<ExpandItem> itemLists = new ArrayList<>();
        // The tab item ids are the role codes the selection handler switches on: 0 all, 101 owner,
        // 102 winner, 103 agency.
        itemLists.add(new ExpandItem("0", "全部"));
        itemLists.add(new ExpandItem("101", "业主单位"));
        itemLists.add(new ExpandItem("102", "中标单位"));
        itemLists.add(new ExpandItem("103", "代理机构"));
        // The role tab opens with the label matching the incoming bidType; for 0 or any unknown
        // code it starts on "全部" under the tab title "角色".
        if (TYPE_BIDDING_CODE == bidType) {
            addItem(2, expandTabView, itemLists, "业主单位", "业主单位");
        } else if (TYPE_WIN_CODE == bidType) {
            addItem(2, expandTabView, itemLists, "中标单位", "中标单位");
        } else if (TYPE_AGENCY_CODE == bidType) {
            addItem(2, expandTabView, itemLists, "代理机构", "代理机构");
        } else {
            addItem(2, expandTabView, itemLists, "全部", "角色");
        }
        //设置日期列表
        List<ExpandItem> timeData = new ArrayList<>(FilterOptions.getInstance().loadBidQueryTimeOptions());
        addItem(expandTabView, timeData, "全部", "时间");
        //类型列表
        try {
            List<ExpandItem> oneLevelDatas = FilterOptions.loadProcessTypeOptions("全部");
            List<List<ExpandItem>> twoLevelList = FilterOptions.loadProcessTypeGroups();
            addTwoLevelItem(expandTabView, oneLevelDatas, twoLevelList,
                    "全部", "全部", "类型");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //地区列表
        addCityItem(expandTabView, CityManager.getInstance().getParentLists(),
                CityManager.getInstance().getChildrenListLists(), "全国",
                "全部", "全国");
    }

    /**
     * Applies a time option to the data source, not a region: the item id selects either a custom
     * date range or a preset time type, then the list reloads.
     */
    public final void applyRegionFilter(BiddingSearchDataSource2 ds, ExpandItem item) {
        if (null == item || null == ds) {
            return;
        }
        try {
            String pubTime1 = "", pubTime2 = "";
            int timeType = 0;
            // Example: id "3" gives timeType 3 and blank dates; id "-100" takes the start date
            // from the item code and the end date from its full title, with timeType 0.
            if (!TextUtils.isEmpty(item.getId())) {
                // A non-numeric id throws here, before any setter runs, so the catch leaves the
                // filters unchanged and no refresh happens.
                int value = Integer.parseInt(item.getId());
                if (-100 == value) {
                    pubTime1 = item.getCode();
                    pubTime2 = item.getAllTitle();
                    timeType = 0;
                } else {
                    pubTime1 = "";
                    pubTime2 = "";
                    timeType = value;
                }
                ds.setPubTime1(pubTime1);
                ds.setPubTime2(pubTime2);
                ds.setTimeType(timeType);
            } else {
                ds.setPubTime1(pubTime1);
                ds.setPubTime2(pubTime2);
                ds.setTimeType(timeType);
            }
            CompanyBiddingActivity.this.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the product ranking that matches the current role as chips, the incoming product
     * first, and hides the panel when there is nothing to show.
     */
    public final void updateKeywordPanel() {
        keywordLayout.setVisibility(View.VISIBLE);
        List<BiddingProductBean> listData = null;
        // Code 101 uses the tender ranking labelled "招采产品" and 102 the win ranking labelled
        // "中标产品"; agency, all and unknown codes hide the panel.
        if (TYPE_BIDDING_CODE == bidType) {
            if (null != tenderRankingList && tenderRankingList.size() > 0) {
                listData = sortMatchedFirst(tenderRankingList, currentItem);
                // The reordered list is stored back, so a later call starts from the already
                // sorted order.
                tenderRankingList = listData;
                setupKeywordAdapter(listData);
                keywordTitle.setText("招采产品");
            } else {
                keywordLayout.setVisibility(View.GONE);
            }
        } else if (TYPE_OWNER_CODE == bidType) {
            if (null != tenderRankingList && tenderRankingList.size() > 0) {
                listData = sortMatchedFirst(winRankingList, currentItem);
                winRankingList = listData;
                setupKeywordAdapter(tenderRankingList);
                keywordTitle.setText("招采产品");
            } else {
                keywordLayout.setVisibility(View.GONE);
            }
        } else if (TYPE_WIN_CODE == bidType) {
            if (null != winRankingList && winRankingList.size() > 0) {
                listData = sortMatchedFirst(winRankingList, currentItem);
                winRankingList = listData;
                setupKeywordAdapter(listData);
                keywordTitle.setText("中标产品");
            } else {
                keywordLayout.setVisibility(View.GONE);
            }
        } else {
            keywordLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Moves products whose name equals the part of matchStr before "&&" to the front and keeps
     * every other item in its original order.
     */
    public final List<BiddingProductBean> sortMatchedFirst(List<BiddingProductBean> allList, String matchStr) {
        List<BiddingProductBean> allTender = new ArrayList<>();
        // With no match string the input list itself is returned, not a copy.
        if (TextUtils.isEmpty(matchStr)) {
            allTender = allList;
        } else {
            {
                for (int i = 0; i < allList.size(); i++) {
                    BiddingProductBean bean = allList.get(i);
                    if (TextUtils.isEmpty(allList.get(i).getName())) {
                        allTender.add(bean);
                    } else {
                        String[] strings = matchStr.split("&&");
                        if (!TextUtils.isEmpty(strings[0])) {
                            String current = strings[0];
                            if (current.equals(allList.get(i).getName())) {
                                // Each match is inserted at index 0, so several matches end up at
                                // the front in reverse order; for [A, B, C] and "B&&5" the result
                                // is [B, A, C].
                                allTender.add(0, bean);
                            } else {
                                allTender.add(bean);
                            }
                        } else {
                            // An empty segment before "&&" matches nothing, so the order is kept.
                            allTender.add(bean);
                        }
                    }
                }
            }
        }
        return allTender;
    }

    /**
     * Swaps the keyword panel between a short and a tall view, rotating the arrow 180 degrees to
     * match; the expanded flag flips only after the list is rebuilt.
     */
    public final void toggleKeywordPanel() {
        if (expanded) {
            // 收缩
            ObjectAnimator.ofFloat(arrowView, "rotation", -180f, 0f).start();
            updateKeywordList(false);
        } else {
            // 展开
            ObjectAnimator.ofFloat(arrowView, "rotation", 0f, 180f).start();
            updateKeywordList(true);
        }
        expanded = !expanded;
    }

    /**
     * Rebuilds the chip texts for the panel state and resizes the recycler: 60dp when collapsed,
     * 240dp when expanded.
     */
    public final void updateKeywordList(boolean isExpanded) {
        if (null != productList && productList.size() > 0) {
            List<String> buildData = new ArrayList<>();
            // The collapsed state uses ViewUtils.buildProductNames without the arrow view, unlike
            // the first build in setupKeywordAdapter.
            if (!isExpanded) {
                buildData = ViewUtils.buildProductNames(productList, null);
                ViewGroup.LayoutParams layoutParams = keywordRecycler.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(this, 60f);
                keywordRecycler.setLayoutParams(layoutParams);
            } else {
                // Expanded chips use the "name&&count" form; the chip click handler later keeps
                // only the part before "&&".
                for (int i = 0; i < productList.size(); i++) {
                    buildData.add(productList.get(i).getName() + "&&" + productList.get(i).getCount());
                }
                ViewGroup.LayoutParams layoutParams = keywordRecycler.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(this, 240f);
                keywordRecycler.setLayoutParams(layoutParams);
            }
            //更新关键词列表
            if (null != keywordAdapter) {
                // Only a panel that setupKeywordAdapter has already built gets the new chips;
                // nothing happens when there are no products.
                keywordAdapter.setList(buildData);
            }
        }
    }

    /**
     * Remembers the products for later toggles, builds the initial chip texts and creates a new
     * adapter preselecting currentItem, replacing any earlier one.
     */
    public final void setupKeywordAdapter(List<BiddingProductBean> productList) {
        this.productList = productList;
        List<String> buildData = ViewUtils.buildProductNames(productList, arrowView);
        keywordAdapter = new KeywordAdapter(R.layout.home_tag_search_item, buildData);
        keywordAdapter.setSelectText(currentItem);
        keywordAdapter.setSelectListener(new OnItemSelectListener() {
            @Override
            public void onClick(String name) {
                if (null != getQueryHelper(CompanyBiddingActivity.this) && null != getAdapter(CompanyBiddingActivity.this)) {
                    if (!TextUtils.isEmpty(name)) {
                        // The part before "&&" goes to both the data source and the list adapter
                        // so both use the same product; an empty name clears the product filter in
                        // both.
                        String[] strings = name.split("&&");
                        getQueryHelper(CompanyBiddingActivity.this).setProduct(strings[0]);
                        getAdapter(CompanyBiddingActivity.this).setProduct(strings[0]);
                    } else {
                        getAdapter(CompanyBiddingActivity.this).setProduct("");
                        getQueryHelper(CompanyBiddingActivity.this).setProduct("");
                    }
                    triggerRefresh(CompanyBiddingActivity.this);
                }
            }
        });
        keywordRecycler.setAdapter(keywordAdapter);
    }

    public final void addTwoLevelItem(ExpandPopTabView expandTabView,
                                      List<ExpandItem> oneLevelLists, List<List<ExpandItem>> childrenLists,
                                      String defaultValue, String defaultCode, String text) {
        final PopDoubleListView popDoubleListView = new PopDoubleListView(this);
        // The default value and code are handed over as the pending selection, so the tab starts
        // on "全部".
        popDoubleListView.setPendingSelection(defaultValue, defaultCode);
        popDoubleListView.setData(expandTabView, oneLevelLists, childrenLists, new PopDoubleListView.OnSelectListener() {
            @Override
            public void getValue(String showText, String currentValue, String currentId) {
                if (null != getQueryHelper(CompanyBiddingActivity.this)) {
                    // The selected child id becomes the bid process types filter, and the list
                    // reloads only when the data source exists.
                    getQueryHelper(CompanyBiddingActivity.this).setBidProcessTypes(currentId);
                    triggerRefresh(CompanyBiddingActivity.this);
                }
            }
        });
        expandTabView.addItemToExpandTab(text, popDoubleListView);
    }

    /**
     * The single-level time tab; each selection goes through applyRegionFilterAction, which sets
     * dates or the time type and reloads.
     */
    public void addItem(ExpandPopTabView expandTabView, List<ExpandItem> lists, String defaultValue, String text) {
        final PopOneTimeListView popOneListView = new PopOneTimeListView(this);
        popOneListView.setDefaultSelectByValue(defaultValue);
        popOneListView.setData(lists, expandTabView, new PopOneTimeListView.OnItemSelectListener2() {
            @Override
            public void onItemSelected(ExpandItem item) {
                applyRegionFilterAction(CompanyBiddingActivity.this, getQueryHelper(CompanyBiddingActivity.this), item);
            }
        });
        expandTabView.addItemToExpandTab(text, popOneListView);
    }


    /**
     * biddingWinStatus 2 makes this the role tab, which switches bidType and the data source's
     * role; any other value makes it a process filter that sets the bid process id.
     */
    public void addItem(final int biddingWinStatus, ExpandPopTabView expandTabView,
                        List<ExpandItem> lists, String defaultValue, String text) {
        final PopOneListView popOneListView = new PopOneListView(this);
        popOneListView.setDefaultSelectByValue(defaultValue);
        popOneListView.setData(lists, expandTabView, new PopOneListView.OnOneSelectListener() {
            @Override
            public void onSelected(String value, String cateId) {
                // For example, choosing "102" sets bidType and the source's bid type to 102 with
                // company type 102, then rebuilds the keyword panel for that role before
                // reloading.
                if (2 == biddingWinStatus) {//标签状态
                    switch (value) {
                        // For the owner option the data source still gets TYPE_BIDDING_CODE, which
                        // has the same value 101, with company type MODE_ALL.
                        case "101":
                            bidType = TYPE_OWNER_CODE;
                            if (null != getQueryHelper(CompanyBiddingActivity.this)) {
                                getQueryHelper(CompanyBiddingActivity.this).setBidType(TYPE_BIDDING_CODE);
                                getQueryHelper(CompanyBiddingActivity.this).setCompanyType(CompanyListSource.MODE_ALL);
                            }
                            break;
                        case "102":
                            bidType = TYPE_WIN_CODE;
                            if (null != getQueryHelper(CompanyBiddingActivity.this)) {
                                getQueryHelper(CompanyBiddingActivity.this).setBidType(TYPE_WIN_CODE);
                                getQueryHelper(CompanyBiddingActivity.this).setCompanyType(102);
                            }
                            break;
                        case "103":
                            bidType = TYPE_AGENCY_CODE;
                            if (null != getQueryHelper(CompanyBiddingActivity.this)) {
                                getQueryHelper(CompanyBiddingActivity.this).setBidType(TYPE_AGENCY_CODE);
                                getQueryHelper(CompanyBiddingActivity.this).setCompanyType(103);
                            }
                            break;
                        // Choosing "全部" (id "0") resets bidType to TYPE_BIDDING_CODE and sets
                        // company type 0.
                        default:
                            bidType = TYPE_BIDDING_CODE;
                            getQueryHelper(CompanyBiddingActivity.this).setBidType(TYPE_BIDDING_CODE);
                            getQueryHelper(CompanyBiddingActivity.this).setCompanyType(0);
                            break;
                    }
                    //更新关键词
                    refreshKeywordTitle(CompanyBiddingActivity.this);
                    // The keyword panel is rebuilt first, so the reload below starts with the
                    // chips for the new role already shown.
                    CompanyBiddingActivity.this.triggerRefresh(CompanyBiddingActivity.this);
                } else {
                    //切换状态
                    if (null != getQueryHelper(CompanyBiddingActivity.this)) {
                        getQueryHelper(CompanyBiddingActivity.this).setBidProcessId(value);
                        triggerRefresh(CompanyBiddingActivity.this);
                    }
                }
            }
        });
        expandTabView.addItemToExpandTab(text, popOneListView);
    }

    /**
     * The region tab starts on "全国"; choosing a province or city sets its code as city ids and
     * reloads.
     */
    public void addCityItem(ExpandPopTabView expandTabView,
                            List<ExpandItem> provinceLists, List<ArrayList<ExpandItem>> citysLists,
                            String defaultValue, String defaultCode, String text) {
        final PopCityListView popCityListView = new PopCityListView(this);
        popCityListView.setDefaultSelect(defaultValue, defaultCode);
        popCityListView.setData(expandTabView, provinceLists, citysLists, new PopCityListView.OnCitySelectListener() {

            @Override
            public void getValue(String showText, String onlyValue, String onlyCode) {
                if (null != getQueryHelper(CompanyBiddingActivity.this)) {
                    getQueryHelper(CompanyBiddingActivity.this).setCityIds(onlyCode);
                    CompanyBiddingActivity.this.triggerRefresh(CompanyBiddingActivity.this);
                }
                // The chosen city code and name are also stored in GyApplication, even when the
                // data source is not built yet.
                GyApplication.instance.setLocationSearchCityId(onlyCode);
                GyApplication.instance.setLocationSearchCityName(showText);
            }
        });
        expandTabView.addItemToExpandTab(text, popCityListView);
    }

}
