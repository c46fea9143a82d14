/*
 * Auction results tab inside a query host. initData configures a BiddingSearchDataSource from the
 * host's city, keyword and keyword type, fixes the data type and the "拍卖信息" process types, then
 * wires it with a QueryInfoAdapter into refreshHelper and loads. City and time filters, sort
 * choices and the fragment becoming visible again all update the data source and call
 * refreshResults, which re-reads keyword and city from the host, clears the adapter and reloads
 * from the top. Row clicks open AuctionDetailsActivity through resultLauncher, and RESULT_OK marks
 * the clicked row read. Clicks can also build subscription settings from the current filters or
 * export the list.
 */
package cn.jalmerel.bidding.home.auction;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.datasource.BiddingSearchDataSource;
import app.filter.FilterOptions;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.QueryInfoAdapter;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;
import cn.jalmerel.bidding.home.query.QueryBaseFragment;
import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopOneTimeListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖信息
 */
public class AuctionFragment extends QueryBaseFragment implements View.OnClickListener {

    public QueryInfoAdapter adapter;
    public BiddingSearchDataSource dataSource;

    /**
     * Registered in initViews; openResultDetails launches through it, so initViews must run before
     * any row is opened.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void initData() {
        // Filters are built before dataSource exists; the city listener checks dataSource for null
        // only when a selection is made.
        initFilters();
        dataSource = new BiddingSearchDataSource(0, getActivity());
        dataSource.setCityIds(host.getCityID());
        dataSource.setKeyWord(host.getKeyword());
        dataSource.setExtraKeyword(host.getCityName());
        dataSource.setKeyWordType(host.getKeyWordType());

        dataSource.setFuzzyMatching(0);
        dataSource.setDataType(44);

        // Process types are set only when the joined auction codes are non-empty; otherwise the
        // data source keeps its own value.
        String selectedProcessTypes = FilterOptions.joinProcessTypeCodes("拍卖信息");
        if (!TextUtils.isEmpty(selectedProcessTypes)) {
            dataSource.setBidProcessTypes(selectedProcessTypes);
        }

        adapter = new QueryInfoAdapter(getContext());
        // Callbacks are bound before the first refresh so the first result already fills the count
        // header and keyword hints.
        bindDataCallbacks(dataSource);
        refreshHelper.setOnStateChangeListener(new OnStateChangeListener<List<BiddingBean>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<BiddingBean>> adapter) {
                if (host != null) {
                    // Hides the keyboard when a refresh starts, as long as the host is present.
                    host.hideSoftInput();
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter<List<BiddingBean>> adapter, List<BiddingBean> result) {
                // The empty view appears only when the host has a keyword with non-blank text and
                // the refresh returned no items. A null host also hides it.
                if (host == null || host.getKeyword() == null || TextUtils.isEmpty(host.getKeyword().trim())
                        || (result != null && !result.isEmpty())) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onStartLoadMore(IDataAdapter<List<BiddingBean>> adapter) {

            }

            @Override
            public void onEndLoadMore(IDataAdapter<List<BiddingBean>> adapter, List<BiddingBean> result) {
            }
        });
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setAdapter(adapter);
        // Initial load after the listener, data source and adapter are attached.
        refreshHelper.refresh();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Results are handled in one method so the launcher callback stays short.
            handleActivityResult(result);
        });
    }

    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // The clicked position is checked against the current size, e.g. size 10 allows
            // positions 0 to 9; a list that shrank in the meantime is left unchanged.
            if (adapter != null && clickedPosition <= adapter.getData().size() - 1) {
                adapter.getData().get(clickedPosition).setIsRead(true);
                adapter.notifyDataChanged(null, false);
            }

        }
    }

    @Override
    public void initFilters() {
        // Existing tab items are removed first, so repeated calls from onHiddenChanged do not
        // stack duplicate tabs.
        if (tabView != null && tabView.getViewLists() != null && tabView.getViewLists().size() > 0) {
            tabView.removeAllItems();
        }
        addCityFilter(tabView,
                CityManager.getInstance().getParentLists(),
                CityManager.getInstance().getChildrenListLists(),
                "全国",
                "全国",
                "全国");
        // The time tab is built from the bid query time options, with "全部" as the default.
        addTimeFilter(tabView,
                FilterOptions.getInstance().loadBidQueryTimeOptions(),
                "全部",
                "时间");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivSubscribeBtn:
                // The user action is logged before the subscription settings are built.
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-拍卖", "去订阅", ""));
                SubscribeSetPageContent bidding = new SubscribeSetPageContent();
                if (dataSource != null) {
                    bidding.setCityIds(dataSource.getCityIds());
                    bidding.setCityNames(dataSource.getCityName());
                    // String concatenation turns the numeric process id into text.
                    bidding.setProcessIds("" + dataSource.getBidProcessId());
                    bidding.setProcessNames(dataSource.getIndustryName());
                    bidding.setKeyword(dataSource.getKeyWord());
                    bidding.setProcessTypes(dataSource.getBidProcessTypes());

                    // The joined auction codes, when non-empty, overwrite the process types copied
                    // from the data source just above.
                    String typeStr = FilterOptions.joinProcessTypeCodes("拍卖信息");
                    if (!TextUtils.isEmpty(typeStr)) {
                        bidding.setProcessTypes(typeStr);
                    }
                }
                // Without a data source, an empty SubscribeSetPageContent is still passed to the
                // subscription screen.
                startActivity(new Intent(getContext(), SubscribeAddInfoActivity.class)
                        .putExtra(SubscribeSetPageContent.class.getSimpleName(), bidding));
                break;
            case R.id.tvExportBiddingListBtn:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-拍卖", "导出数据", ""));
                // The export receives the current data source and therefore uses its current
                // filters.
                BiddingListHelper.exportBiddingList(dataSource, this);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 重新初始化筛选项
            initFilters();
            // When the tab is shown again, the filters are rebuilt, the data source filters reset
            // and the results reloaded, so earlier selections do not carry over.
            if (dataSource != null) {
                dataSource.resetFilters();
            }
            refreshResults();
        }
    }

    @Override
    public void onSortSelected(ExpandItem item) {
        try {
            if (dataSource != null) {
                // The item id is parsed as the order type; a non-numeric id is caught before
                // sortText or the results change.
                dataSource.setOrderType(Integer.parseInt(item.getId()));
                sortText.setText(item.getName());
                refreshResults();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加省份城市筛选项
     *
     * @param provinces     省份列表
     * @param children      城市列表
     * @param defaultValue  默认省份
     * @param defaultValue2 默认城市
     * @param text          筛选项标题
     */
    public void addCityFilter(ExpandPopTabView v,
                              List<ExpandItem> provinces,
                              List<ArrayList<ExpandItem>> children,
                              String defaultValue, String defaultValue2, String text) {
        // The tab title comes from the stored location name. A comma list such as "A,Bc" becomes
        // "A,B...", keeping the first city and the first character of the second; a single name is
        // used as it is.
        String localCityName = GyApplication.instance.getLocationSearchCityName();
        if (!TextUtils.isEmpty(localCityName)) {
            if (localCityName.contains(",")) {
                String[] citys = localCityName.split(",");
                if (text != null) {
                    text = citys[0] + "," + citys[1].substring(0, 1) + "...";
                }
            } else if (text != null) {
                text = localCityName;
            }
        }
        PopCityListView cityListView = new PopCityListView(getContext());
        cityListView.setDefaultSelect(defaultValue, defaultValue2);
        cityListView.setData(v, provinces, children, new PopCityListView.OnCitySelectListener() {
            @Override
            public void getValue(String showText, String showIndustryText, String values) {
                //用户行为日志
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-拍卖", "地区选择", showText));
                // The chosen ids and name go to the data source and the host, so that
                // refreshResults, which re-reads the city from the host, keeps them.
                if (dataSource != null) {
                    dataSource.setCityIds(values);
                    dataSource.setExtraKeyword(showText);
                    if (host != null) {
                        host.setCityID(values);
                        host.setCityName(showText);
                    }
                    refreshResults();
                }
                // The application-wide location is updated even when dataSource is null, so the
                // selection is remembered for later filter builds.
                GyApplication.instance.setLocationSearchCityId(values);
                GyApplication.instance.setLocationSearchCityName(showText);
            }
        });
        // Preselects the stored city ids, so the tab reopens with the last selection.
        cityListView.setDefaultSelectedCities(GyApplication.instance.getLocationSearchCityId());
        v.addItemToExpandTab(text, cityListView);
    }

    /**
     * 添加筛选项
     *
     * @param lists        筛选项
     * @param defaultValue 默认值
     * @param text         筛选项标题
     */
    public void addTimeFilter(ExpandPopTabView v,
                              List<ExpandItem> lists, String defaultValue, String text) {
        PopOneTimeListView poplist2 = new PopOneTimeListView(getContext());
        poplist2.setTimeType(1);
        poplist2.setDefaultSelectByValue(defaultValue);
        poplist2.setData(lists, v, new PopOneTimeListView.OnItemSelectListener2() {

            @Override
            public void onItemSelected(ExpandItem item) {
                // Delegates to the inherited applyTimeFilter with the current data source.
                applyTimeFilter(dataSource, item);
            }
        });
        v.addItemToExpandTab(text, poplist2);
    }

    /**
     * 刷新结果列表
     */
    @Override
    public void refreshResults() {
        if (dataSource != null && adapter != null) {
            // Keyword and city are re-read from the host, so changes made in the host apply to the
            // next load.
            dataSource.setKeyWord(host.getKeyword());
            dataSource.setCityIds(host.getCityID());

            adapter.setKeyword(host.getKeyword());
            // Old rows are cleared at once, so stale results do not show during the reload.
            adapter.notifyDataChanged(new ArrayList<>(), true);
            // Load-more is enabled again for the new query before the reload.
            dataSource.setCanLoadMoreFlag(true);
            if (refreshHelper != null) {
                if (refreshHelper.getDataSource() == null) {
                    // The data source is attached again if the helper has none, so that refresh
                    // has something to load.
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
            // Posting defers the scroll until the list has handled the cleared data, so the new
            // results start at the top.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
    }

    public final void bindDataCallbacks(final BiddingSearchDataSource dataSource) {
        dataSource.setUiCallback(new BiddingSearchDataSource.SearchUiCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String count) {
                // A non-empty count shows "共N条数据" with the number highlighted and shows
                // filterAnchor; an empty count hides filterAnchor.
                if (!TextUtils.isEmpty(count)) {
                    countText.setText(Html.fromHtml("共" + "<font color='#fa6400'>" + count + "</font>" + "条数据"));
                    filterAnchor.setVisibility(View.VISIBLE);
                } else {
                    filterAnchor.setVisibility(View.GONE);
                }
            }

            @Override
            public void onKeyWordResult(List<String> lists) {
                if (adapter != null) {
                    // Keyword results from the search are passed to the adapter.
                    adapter.setKeyWordResults(lists);
                }
            }

            @Override
            public void showButtonType(int type) {
                if (host != null) {
                    // Button or footer state is left to the host, which is given refreshHelper and
                    // the type code.
                    host.showUserState(refreshHelper, type);
                }
            }
        });

        // The project type reported here is received but not used.
        dataSource.setResultListener(new BiddingSearchDataSource.OnTypeSelectedListener() {
            @Override
            public void onResult(int projectType) {
            }
        });
    }

    @Override
    public void openResultDetails(int pos) {
        // An empty list or a position at or beyond the size returns without opening anything.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0 || adapter.getData().size() <= pos) {
            return;
        }
        if (pos <= adapter.getData().size() - 1) {
            // The position is stored for handleActivityResult; the row's id, not a guid, is sent
            // under the detail class's simple name as the key.
            clickedPosition = pos;
            Intent intent = new Intent(getActivity(), AuctionDetailsActivity.class);
            intent.putExtra(AuctionDetailsActivity.class.getSimpleName(), adapter.getData().get(pos).getId());
            // 使用ActivityResultLauncher启动新Activity
            resultLauncher.launch(intent);
        }
    }

}
