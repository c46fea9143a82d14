/*
 * A search tab for property-transaction listings (the "产权交易" category). It builds city,
 * transaction-type and time filters in the tab view and fills a BiddingSearchDataSource from the
 * host's keyword and city. It then hands that data source and the adapter to refreshHelper, which
 * loads the pages. Filter picks, sort picks and the fragment becoming visible all write into the
 * data source and call refreshResults, which clears the list and reloads from the top. Tapping a
 * row opens a detail screen through resultLauncher, and a RESULT_OK return marks the row at
 * clickedPosition as read.
 */
package cn.jalmerel.bidding.home.property;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import app.datasource.BiddingSearchDataSource;
import app.core.common.view.QueryView;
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
import com.obvavio.expandtab.PopOneListView;
import com.obvavio.expandtab.PopOneTimeListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

public class PropertyFragment extends QueryBaseFragment implements View.OnClickListener {

    /**
     * Created in initData and shared with refreshHelper. Other methods null-check it because they
     * can run before initData has set it.
     */
    public QueryInfoAdapter adapter;
    /**
     * Holds the current search criteria. Filters, sort, export and subscribe all read or write
     * this one object.
     */
    public BiddingSearchDataSource searchDataSource;
    /**
     * Set in initViews. openResultDetails launches it without a null check, so initViews must run
     * before any row is opened.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Runs when the detail screen returns. Only RESULT_OK marks the row that openResultDetails
     * stored in clickedPosition as read.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            result.getData();
            if (adapter != null) {
                // The list may have been refreshed to fewer rows while the detail screen was open.
                // For example, clickedPosition 5 with 3 rows skips the update.
                if (clickedPosition <= adapter.getData().size() - 1 ){
                    BiddingBean info = adapter.getData().get(clickedPosition);
                    info.setIsRead(true);
                    // Redraws the existing rows so the new read state shows.
                    adapter.notifyDataChanged(null, false);
                }
            }
        }
    }
    @Override
    public void initData() {
        // The filters are built before the data source exists. Their listeners null-check
        // searchDataSource, so a selection made in that gap changes nothing.
        initFilters();
        searchDataSource = new BiddingSearchDataSource(0, getActivity());
        searchDataSource.setCityIds(host.getCityID());
        searchDataSource.setKeyWord(host.getKeyword());
        searchDataSource.setDataType(43);
        searchDataSource.setFuzzyMatching(0);
        // The city name goes in as the extra keyword. A city pick later replaces it with the
        // picked text.
        searchDataSource.setExtraKeyword(host.getCityName());
        searchDataSource.setKeyWord(host.getKeyword());
        searchDataSource.setKeyWordType(host.getKeyWordType());

        // The category's process-type codes are set only when the join is non-empty; otherwise the
        // data source keeps its own value.
        String processType = FilterOptions.joinProcessTypeCodes("产权交易");
        if (!TextUtils.isEmpty(processType)) {
            searchDataSource.setBidProcessTypes(processType);
        }
        adapter = new QueryInfoAdapter(getContext());
        // The callbacks are attached before the first refresh, so the count text and keyword
        // results update from the first load.
        setupSearchCallbacks(searchDataSource);

        // When a refresh starts, the host's soft keyboard is hidden; when it ends, the empty view
        // is toggled. Load-more events are ignored.
        refreshHelper.setOnStateChangeListener(new OnStateChangeListener<List<BiddingBean>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<BiddingBean>> adapter) {
                if (host != null) {
                    host.hideSoftInput();
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter<List<BiddingBean>> adapter, List<BiddingBean> result) {
                // The empty view is shown only when a non-blank keyword was searched and the refresh
                // returned no items. A null or whitespace-only keyword hides it.
                if (host != null && host.getKeyword() != null && !TextUtils.isEmpty(host.getKeyword().trim())
                        && (result == null || result.isEmpty())) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartLoadMore(IDataAdapter<List<BiddingBean>> adapter) {

            }

            @Override
            public void onEndLoadMore(IDataAdapter<List<BiddingBean>> adapter, List<BiddingBean> result) {

            }
        });
        // The data source and adapter must both be attached before refresh() starts the first
        // load.
        refreshHelper.setDataSource(searchDataSource);
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Detail results are routed to handleActivityResult.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);
    }

    @Override
    public void initFilters() {
        // This also runs from onHiddenChanged. removeAllItems() is called only when the tab view
        // already holds views.
        if ((tabView != null && tabView.getViewLists() != null) && tabView.getViewLists().size() > 0) {
            tabView.removeAllItems();
        }
        //加载城市数据
        setupCityFilter(tabView, CityManager.getInstance().getParentLists(),
                CityManager.getInstance().getChildrenListLists(), "全国", "全国", "全国");
        //加载交易类型数据
        setupTransactionTypeFilter(1, tabView, FilterOptions.getInstance().getTransactionTypeOptions(), "全部", "交易类型");
        //加载时间数据
        setupTimeFilter(tabView, FilterOptions.getInstance().loadBidQueryTimeOptions(), "全部", "时间");
    }

    @Override
    public void onClick(View v) {
        // The base class handles the other clicks. Only the export and subscribe ids are handled
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_query_export:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-产权交易", "导出数据", ""));
                // Exports using whatever criteria the data source currently holds.
                BiddingListHelper.exportBiddingList(searchDataSource, this);
                break;
            case R.id.tv_query_subscribe:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-产权交易", "去订阅", ""));
                // If searchDataSource is null, the subscribe screen still opens, but with an empty
                // content object.
                SubscribeSetPageContent subscribeSetPageContent = new SubscribeSetPageContent();
                if (this.searchDataSource != null) {
                    subscribeSetPageContent.setCityIds(this.searchDataSource.getCityIds());
                    subscribeSetPageContent.setCityNames(this.searchDataSource.getCityName());
                    // The process id becomes a string by concatenation with an empty string.
                    final String processId = this.searchDataSource.getBidProcessId() + "";
                    subscribeSetPageContent.setProcessIds(processId);
                    subscribeSetPageContent.setProcessNames(this.searchDataSource.getIndustryName());
                    subscribeSetPageContent.setKeyword(this.searchDataSource.getKeyWord());
                    // The data source's process types are copied first, then replaced by the
                    // category codes whenever those are non-empty.
                    subscribeSetPageContent.setProcessTypes(this.searchDataSource.getBidProcessTypes());
                    String processTypes = FilterOptions.joinProcessTypeCodes("产权交易");
                    if (!TextUtils.isEmpty(processTypes)) {
                        subscribeSetPageContent.setProcessTypes(processTypes);
                    }
                }
                startActivity(new Intent(getContext(), SubscribeAddInfoActivity.class).putExtra("SubscribeSetPageContent", subscribeSetPageContent));
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the filters are rebuilt and the data source is reset before
        // reloading, so the tab and the query start over together.
        if (!hidden) {  // 当Fragment显示时
            // 重新加载数据
            initFilters();
            if (searchDataSource != null)
                searchDataSource.resetFilters();
            refreshResults();
        }
    }

    @Override
    public void onSortSelected(ExpandItem item) {
        try {
            if (searchDataSource != null) {
                // A non-numeric sort id throws before the label or order changes, so a bad item
                // leaves the current sort in place.
                searchDataSource.setOrderType(Integer.parseInt(item.getId()));
                sortText.setText(item.getName());
                refreshResults();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshResults() {
        if (searchDataSource != null && adapter != null) {
            searchDataSource.setKeyWord(host.getKeyword());
            searchDataSource.setCityIds(host.getCityID());
            adapter.setKeyword(host.getKeyword());
            /**
             * 重要，每次刷新关键字都变了，所以也要改Adapter里的关键字
             */
            adapter.notifyDataChanged(new ArrayList<BiddingBean>(), true);
            searchDataSource.setCanLoadMoreFlag(true);
            if (refreshHelper != null) {
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(searchDataSource);
                }
                refreshHelper.refresh();
            }
            // Posting defers the scroll until the list has processed the cleared data.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
    }

    @Override
    public void openResultDetails(int position) {
        if (adapter != null) {
            // Rejects an empty list and out-of-range positions. For example, with 4 rows, position
            // 4 is ignored and clickedPosition keeps its old value.
            if (adapter.getData() != null && adapter.getData().size() > 0 && adapter.getData().size() > position) {
                if (position <= adapter.getData().size() - 1) {
                    clickedPosition = position;
                    Intent intent = new Intent(getActivity(), PropertyDetailsActivity.class);
                    // The extra key is the detail activity's simple class name, and the value is
                    // the row's id.
                    intent.putExtra(PropertyDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getId());
                    resultLauncher.launch(intent);
                }
            }
        }
    }
    /**
     * A trade_type of 1 writes the selection as transaction types; any other value writes it as a
     * price type. This tab passes 1. Any exception from the write or the refresh is caught and
     * printed, so the list is not reloaded.
     */
    public void setupTransactionTypeFilter(int trade_type, ExpandPopTabView expandTabView, final List<ExpandItem> transactionTypeOptions, final String id, final String name) {
        PopOneListView transactionTypeView = new PopOneListView(getContext());
        transactionTypeView.setDefaultSelectByValue(id);
        transactionTypeView.setData(transactionTypeOptions, expandTabView, new PopOneListView.OnOneSelectListener() {
            @Override
            public void onSelected(String value, String desc) {
                if (searchDataSource != null) {
                    try {
                        if (trade_type == 1) {
                            searchDataSource.setTransactionTypes(value);
                        } else {
                            searchDataSource.setTransactionPriceType(value);
                        }
                        refreshResults();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        expandTabView.addItemToExpandTab(name, transactionTypeView);
    }

    public void setupCityFilter(ExpandPopTabView expandTabView, final List<ExpandItem> provinces, final List<ArrayList<ExpandItem>> cities, final String provinceId, final String cityId, String desc) {
        PopCityListView cityView = new PopCityListView(getContext());
        // The tab label comes from the globally saved city name when one exists. "北京,上海" becomes
        // "北京,上..." and a name without a comma is used as is. A null desc stays null.
        String user_specified_city_name = GyApplication.instance.getLocationSearchCityName();
        if (!TextUtils.isEmpty(user_specified_city_name)) {
            // 如果包含逗号，则只显示第一个城市和第二个城市的首字加省略号
            if (user_specified_city_name.contains(",")) {
                String strs[] = user_specified_city_name.split(",");
                if (desc != null)
                    desc = strs[0] + "," + strs[1].substring(0, 1) + "...";
            } else {
                if (desc != null)
                    desc = user_specified_city_name;
            }
        }
        // 设置初始化城市
        cityView.setDefaultSelect(provinceId, cityId);
        cityView.setData(expandTabView, provinces, cities, new PopCityListView.OnCitySelectListener() {
            @Override
            public void getValue(String showText, String parentId, String cityId) {
                // A city pick updates the data source and the host, then reloads. It also saves
                // the city globally, which is what the next setupCityFilter reads for its label
                // and preselection.
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-产权交易", "地区选择", showText));
                if (searchDataSource != null) {
                    searchDataSource.setCityIds(cityId);
                    searchDataSource.setExtraKeyword(showText);
                    if (host != null) {
                        host.setCityID(cityId);
                        host.setCityName(showText);
                    }
                    refreshResults();
                }
                // 全局保存所选城市
                GyApplication.instance.setLocationSearchCityId(cityId);
                GyApplication.instance.setLocationSearchCityName(showText);
            }
        });
        // After setData, the globally saved city ids are preselected, which can differ from the
        // "全国" defaults passed in.
        cityView.setDefaultSelectedCities(GyApplication.instance.getLocationSearchCityId());
        expandTabView.addItemToExpandTab(desc, cityView);
    }

    public void setupTimeFilter(ExpandPopTabView expandTabView, final List<ExpandItem> timeOptions, final String id, String name) {
        PopOneTimeListView timeView = new PopOneTimeListView(getContext());
        timeView.setDefaultSelectByValue(id);
        // Time handling is delegated to applyTimeFilter, which receives the data source field as
        // it stands when the item is picked.
        timeView.setData(timeOptions, expandTabView, new PopOneTimeListView.OnItemSelectListener2() {
            @Override
            public void onItemSelected(ExpandItem item) {
                applyTimeFilter(searchDataSource, item);
            }
        });
        expandTabView.addItemToExpandTab(name, timeView);
    }
    /**
     * Wires the data source's UI callbacks to this fragment's views. onResult shows the total
     * count with the number highlighted, or hides filterAnchor when the count is empty.
     * showButtonType passes the mode and refreshHelper to the host.
     */
    public final void setupSearchCallbacks(BiddingSearchDataSource searchDataSource) {
        searchDataSource.setUiCallback(new BiddingSearchDataSource.SearchUiCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onKeyWordResult(List<String> list) {
                if (adapter != null) adapter.setKeyWordResults(list);
            }

            @Override
            public void onResult(String all) {
                if (!TextUtils.isEmpty(all)) {
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>" + all + "</font>条数据"));
                    filterAnchor.setVisibility(View.VISIBLE);
                } else {
                    filterAnchor.setVisibility(View.GONE);
                }
            }

            @Override
            public void showButtonType(int mode) {
                if (host != null) host.showUserState(refreshHelper, mode);
            }
        });
        // The type-selected listener is attached but does nothing with its result.
        searchDataSource.setResultListener(new BiddingSearchDataSource.OnTypeSelectedListener() {
            @Override
            public void onResult(int result) {
            }
        });
    }
}
