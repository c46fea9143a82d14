/*
 * Shows search results limited to winning-bid records and lets the user narrow them with four
 * filter tabs: region, time, information type and a panel of further options. Each filter callback
 * writes its choice into the shared BiddingSearchDataSource and then calls refreshResults, which
 * pulls the current keyword and city from the host, clears the adapter and asks refreshHelper to
 * reload. Data source callbacks push the total count back into the header and the options panel.
 * initData must run before filters can act, because most handlers do nothing while queryDataSource
 * or bidAdapter is still null.
 */
package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.datasource.BiddingSearchDataSource;
import app.filter.FilterOptions;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.QueryBiddingAdapter;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.user.ContactUsActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopMoreListView;
import com.obvavio.expandtab.PopOneListView;
import com.obvavio.expandtab.PopOneTimeListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

public class BiddingWinFragment extends QueryBaseFragment implements View.OnClickListener {
    /**
     * Options panel built by setupMoreFilterTab; it is null until then, so every use is
     * null-checked.
     */
    public PopMoreListView moreFilterView;
    public QueryBiddingAdapter bidAdapter;
    /**
     * Holds every query parameter; created in initData and shared by all filter handlers, the
     * export and subscribe buttons and the refresh helper.
     */
    public BiddingSearchDataSource queryDataSource;

    /**
     * These static accessors take the fragment explicitly; the time-filter callback and the
     * end-of-refresh listener reach the data source through getQueryDataSource rather than the
     * field.
     */
    public static BiddingSearchDataSource getQueryDataSource(BiddingWinFragment b) {
        return b.queryDataSource;
    }

    public static PopMoreListView getMoreFilterView(BiddingWinFragment b) {
        return b.moreFilterView;
    }

    public static QueryBiddingAdapter getBidAdapter(BiddingWinFragment b) {
        return b.bidAdapter;
    }

    /**
     * Receives everything chosen in the options panel. Each ExpandItem packs a range into two
     * fields: getCode is the lower bound and getAllTitle the upper. industryId is parsed only when
     * non-empty, so an empty choice keeps the class id set earlier. A non-numeric id would throw
     * NumberFormatException here.
     */
    private void applyQueryParams(
            int keyType, int fuzzyMatch, ExpandItem bidAmountItem, ExpandItem budgetItem,
            String industryId, String contactDetails, String appendix, int showType,
            String excludeWords, ExpandItem tenderType, ExpandItem productClassify,
            ExpandItem bidDeadline, int excludeType) {
        // Show type goes to the adapter and the host even when the data source is null, so the
        // display mode persists independently of the query.
        if (bidAdapter != null) bidAdapter.setShowType(showType);
        if (host != null) host.saveShowType(showType);
        if (queryDataSource != null) {
            queryDataSource.setKeyWordType(keyType);
            queryDataSource.setExcludedWordType(excludeType);
            queryDataSource.setFuzzyMatching(fuzzyMatch);
            queryDataSource.setStartBidAmount(bidAmountItem.getCode());
            queryDataSource.setEndBidAmount(bidAmountItem.getAllTitle());
            queryDataSource.setStartBudgetAmount(budgetItem.getCode());
            queryDataSource.setEndBudgetAmount(budgetItem.getAllTitle());
            queryDataSource.setContactTypes(contactDetails);
            queryDataSource.setFileTypes(appendix);
            queryDataSource.setShowType(showType);
            if (!TextUtils.isEmpty(industryId)) {
                queryDataSource.setBidIndustryClassId(Integer.parseInt(industryId));
            }
            queryDataSource.setExcludeWords(excludeWords);
            queryDataSource.setTenderTypes(tenderType.getId());
            // Product class and deadline are applied only when chosen; a null leaves the previous
            // value in the data source.
            if (productClassify != null) queryDataSource.setProductClassifys(productClassify.getId());
            if (bidDeadline != null) queryDataSource.setUnDeadlineType(bidDeadline.getId());
            // Reloads only inside the null check, so nothing is fetched before initData has
            // created the data source.
            refreshResults();
        }
    }

    /**
     * Runs whenever a tab expands and hands the panel the data source's current exclude words, so
     * the panel can reset its exclude keywords if they differ.
     */
    private void syncMoreFilterState() {
        if (queryDataSource != null && moreFilterView != null) {
            moreFilterView.resetExcludeKeywordsIfChanged(queryDataSource.getExcludeWords());
        }
    }

    public final void setupMoreFilterTab(ExpandPopTabView expandTabView) {
        // moreFilterView must be assigned before the callbacks below can fire, since
        // syncMoreFilterState and onResult read it.
        moreFilterView = new PopMoreListView(getContext(), 2);
        if (host != null) moreFilterView.setShowType(host.getShowType());
        moreFilterView.setDataSource(
                FilterOptions.loadWebBudgetAmountOptions(), FilterOptions.loadWebBidAmountOptions(),
                FilterOptions.getInstance().getIndustryOptions(), FilterOptions.loadWebContactDetailsOptions(),
                FilterOptions.loadWebAppendixOptions(), FilterOptions.loadTenderEntTypeOptions(),
                FilterOptions.loadProductClassifyOptions(), FilterOptions.loadBidDeadlineOptions(),
                expandTabView, (keyType, fuzzyMatch, bidAmountItem, budgetItem, industryId, contactDetails,
                                appendix, showType, excludeWords, tenderType, productClassify, bidDeadline, excludeType) ->
                        applyQueryParams(keyType, fuzzyMatch, bidAmountItem, budgetItem, industryId,
                                contactDetails, appendix, showType, excludeWords, tenderType,
                                productClassify, bidDeadline, excludeType));
        // Each item picked in the panel is written to the user action log with the two strings the
        // panel supplies.
        moreFilterView.setItemListener((s, s1) -> GyApplication.instance
                .writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查标讯", s, s1)));
        expandTabView.setOnExpandLister(BiddingWinFragment.this::syncMoreFilterState);
        expandTabView.addItemToExpandTab("更多筛选", moreFilterView);
    }

    public void setupTimeFilterTab(ExpandPopTabView expandTabView, List<ExpandItem> list, String def, String title) {
        PopOneTimeListView _time_filter_view = new PopOneTimeListView(getContext());
        _time_filter_view.setDefaultSelectByValue(def);
        // The selected item and the data source go to the inherited applyTimeFilter.
        _time_filter_view.setData(list, expandTabView, new PopOneTimeListView.OnItemSelectListener2() {
            @Override
            public void onItemSelected(ExpandItem expandItem) {
                applyTimeFilter(getQueryDataSource(BiddingWinFragment.this), expandItem);
            }
        });
        expandTabView.addItemToExpandTab(title, _time_filter_view);
    }

    public final void bindQueryDataSource(BiddingSearchDataSource ds) {
        ds.setUiCallback(new BiddingSearchDataSource.SearchUiCallback() {
            @Override
            public void onKeyWordResult(List<String> words) {
                if (bidAdapter != null) bidAdapter.setKeyWordResults(words);
            }

            @Override
            public void showButtonType(int type) {
                if (host != null) host.showUserState(refreshHelper, type);
            }

            @Override
            public void onResult(String str) {
                if (!TextUtils.isEmpty(str)) {
                    // A non-empty count is shown as HTML with the number in a highlight colour,
                    // and the filter anchor is revealed; an empty count hides the anchor.
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>" + str + "</font>条数据"));
                    filterAnchor.setVisibility(View.VISIBLE);
                } else {
                    filterAnchor.setVisibility(View.GONE);
                }
                // The count reaches the options panel only once both the panel and the tab bar
                // exist.
                if (moreFilterView != null && tabView != null) {
                    moreFilterView.showFilteredCount(str);
                }
            }

            @Override
            public void onBefore() {

            }
        });

        ds.setResultListener(new BiddingSearchDataSource.OnTypeSelectedListener() {
            @Override
            public void onResult(int type) {

            }
        });

    }

    @Override
    public void initFilters() {
        // Removing existing tabs first lets this method run again from onHiddenChanged without
        // duplicating them. Tabs appear in call order: region, time, type, then the options panel.
        if (tabView != null && tabView.getViewLists() != null && tabView.getViewLists().size() > 0) {
            tabView.removeAllItems();
        }
        List<ExpandItem> areaList = CityManager.getInstance().getParentLists();
        List<ArrayList<ExpandItem>> cityList = CityManager.getInstance().getChildrenListLists();
        setupRegionFilterTab(tabView, areaList, cityList, "全国", "全国", "全国");
        List<ExpandItem> timeList = FilterOptions.getInstance().loadBidQueryTimeOptions();
        setupTimeFilterTab(tabView, timeList, "近半年", "近半年");
        List<ExpandItem> typeList = FilterOptions.loadProcessTypeOptions("中标结果");
        setupInfoTypeFilterTab(2, tabView, typeList, "全部", "中标类型");
        setupMoreFilterTab(tabView);
    }

    @Override
    public void initData() {
        // Every starting parameter is copied from the host, so the first query matches the host's
        // current keyword, city, industry and display mode.
        queryDataSource = new BiddingSearchDataSource(0, getActivity());
        queryDataSource.setCityIds(host.getCityID());
        queryDataSource.setExtraKeyword(host.getCityName());
        queryDataSource.setKeyWord(host.getKeyword());
        queryDataSource.setDirectProcurement(host.isDirectProcurement());
        queryDataSource.setBidIndustryClassId(host.getIndustryId());
        queryDataSource.setKeyWordType(host.getKeyWordType());
        queryDataSource.setShowType(host.getShowType());

        // Limits the query to the process-type codes of the winning-result category; an empty join
        // leaves the data source's default untouched.
        String processTypes = FilterOptions.joinProcessTypeCodes("中标结果");
        if (!TextUtils.isEmpty(processTypes)) {
            queryDataSource.setBidProcessTypes(processTypes);
        }
        queryDataSource.setResultNum(1);
        // Callbacks are attached before the first refresh at the end of this method, so its count
        // and keyword results are not lost.
        bindQueryDataSource(queryDataSource);

        bidAdapter = new QueryBiddingAdapter(getActivity());
        if (host != null) {
            bidAdapter.setKeyword(host.getKeyword());
            bidAdapter.setShowType(host.getShowType());
        }
        // Adapter and data source must both be set on the helper before refresh is called.
        refreshHelper.setAdapter(bidAdapter);
        refreshHelper.setDataSource(queryDataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                if (host != null) host.hideSoftInput();
            }

            // A tap on the empty-query view switches to fuzzy matching (value 1), reloads and
            // updates the panel's match type to match. Any other view opens the contact screen.
            private void handleEmptyAction(View v) {
                if (v.getId() == R.id.ly_query_empty) {
                    if (queryDataSource != null) {
                        queryDataSource.setFuzzyMatching(1);
                        refreshResults();
                        if (moreFilterView != null) moreFilterView.setMatchType(1);
                    }
                } else {
                    startActivity(new Intent(getContext(), ContactUsActivity.class));
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // With no results the empty view is shown, and its first argument is true only
                // while fuzzy matching is not yet 1. Example: exact search returns nothing, so
                // true is passed; the user taps, fuzzy becomes 1, and if that search is also
                // empty, false is passed.
                if (adapter.isEmpty()) {
                    refreshHelper.getLoadView().showQueryEmpty(
                            !(1 == queryDataSource.getFuzzyMatching()),
                            v -> handleEmptyAction(v));
                    emptyView.setVisibility(View.GONE);
                } else {
                    // With results, the keyword hint view appears only when the host keyword is
                    // non-blank after trimming.
                    if (host != null && host.getKeyword() != null &&
                            !TextUtils.isEmpty(host.getKeyword().trim())) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
                // Keeps the panel's keyword in step with the keyword the finished query actually
                // used.
                if (moreFilterView != null)
                    moreFilterView.setQueryKeyword(getQueryDataSource(BiddingWinFragment.this).getKeyWord());
            }
        });
        refreshHelper.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the request code used in openResultDetails. The bounds check
        // matters because a refresh while the detail screen was open may have shortened the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            if (bidAdapter != null && clickedPosition <= bidAdapter.getData().size() - 1) {
                bidAdapter.getData().get(clickedPosition).setIsRead(true);
                bidAdapter.notifyDataChanged(null, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own buttons first; the two cases below read the current data
        // source, so export and subscription reflect every active filter.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_export:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查中标", "导出数据", ""));
                BiddingListHelper.exportBiddingList(queryDataSource, this);
                break;
            case R.id.btn_subscribe:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查中标", "去订阅", ""));
                BiddingListHelper.query2Subscribe(getContext(), queryDataSource);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view rebuilds all tabs and resets the data source's filters. The
        // winning-result process types are then set again, so the list stays limited to that
        // category. refreshResults runs even with a null data source because it checks for one
        // itself.
        if (!hidden) {
            initFilters();
            if (queryDataSource != null) {
                queryDataSource.resetFilters();
                String processTypes = FilterOptions.joinProcessTypeCodes("中标结果");
                if (!TextUtils.isEmpty(processTypes)) {
                    queryDataSource.setBidProcessTypes(processTypes);
                }
            }
            refreshResults();
        }
    }

    public void setupInfoTypeFilterTab(int type, ExpandPopTabView expandTabView, List<ExpandItem> list, String def, String title) {
        PopOneListView _type_filter_view = new PopOneListView(getContext());
        _type_filter_view.setDefaultSelectByValue(def);
        // The selected id replaces the process-type filter. If the setter or the refresh throws,
        // the exception is only printed and the list keeps its previous contents.
        _type_filter_view.setData(list, expandTabView, new PopOneListView.OnOneSelectListener() {
            @Override
            public void onSelected(String id, String name) {
                if (queryDataSource != null) {
                    GyApplication.instance
                            .writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查中标", "信息类型", name));
                    try {
                        queryDataSource.setBidProcessTypes(id);
                        refreshResults();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        expandTabView.addItemToExpandTab(title, _type_filter_view);
    }

    @Override
    public void onSortSelected(ExpandItem bean) {
        // The sort label changes only after the id parses as an integer; a non-numeric id leaves
        // order, label and list unchanged.
        try {
            if (queryDataSource != null) {
                queryDataSource.setOrderType(Integer.parseInt(bean.getId()));
                sortText.setText(bean.getName());
                refreshResults();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshResults() {
        // Does nothing until both the data source and the adapter exist, that is, before initData.
        if (queryDataSource != null && bidAdapter != null) {
            // Keyword and city are re-read from the host on every refresh, so edits made in the
            // host take effect without going through a filter.
            queryDataSource.setKeyWord(host.getKeyword());
            queryDataSource.setCityIds(host.getCityID());
            bidAdapter.setKeyword(host.getKeyword());
            // Clears the visible rows before reloading so stale results do not show, and
            // re-enables paging that an earlier last page may have turned off.
            bidAdapter.notifyDataChanged(new ArrayList<>(), true);
            queryDataSource.setCanLoadMoreFlag(true);
            if (refreshHelper != null) {
                // Reattaches the data source if the helper does not have one, then reloads.
                if (refreshHelper.getDataSource() == null)
                    refreshHelper.setDataSource(queryDataSource);
                refreshHelper.refresh();
            }
            // Posted so the scroll to the top runs after the list has processed the cleared data.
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
        // Opens details only for a position inside the current list. The position is stored so
        // onActivityResult can mark the same row as read.
        if (bidAdapter != null && bidAdapter.getData() != null && bidAdapter.getData().size() > 0
                && bidAdapter.getData().size() > position && position <= bidAdapter.getData().size() - 1) {
            clickedPosition = position;
            Intent intent = new Intent(getActivity(), BidInfoDetailActivity.class);
            intent.putExtra("Bid_InfomationId", bidAdapter.getData().get(position).getId());
            intent.putExtra("BidProcessId", bidAdapter.getData().get(position).getProcessId());
            // The keyword is passed only when the adapter has a non-empty one.
            if (bidAdapter != null && !TextUtils.isEmpty(bidAdapter.getKeyword())) {
                intent.putExtra("KEYWORD_NAME", bidAdapter.getKeyword());
            }
            startActivityForResult(intent, 12);
        }
    }

    public void setupRegionFilterTab(ExpandPopTabView expandTabView, List<ExpandItem> area_nodes,
                                     List<ArrayList<ExpandItem>> cities,
                                     String def_province, String def_city, String title) {
        // 设置默认的地区
        String locationCityName = GyApplication.instance.getLocationSearchCityName();
        // The tab title comes from the saved location name. A comma-separated value such as
        // "Beijing,Shanghai" becomes "Beijing,S...": the first name, the first character of the
        // second, then an ellipsis. A single name is used as is.
        if (!TextUtils.isEmpty(locationCityName)) {
            if (locationCityName.contains(",")) {
                String[] cn_value = locationCityName.split(",");
                if (title != null)
                    title = cn_value[0] + "," + cn_value[1].substring(0, 1) + "...";
            } else {
                if (title != null)
                    title = locationCityName;
            }
        }
        final PopCityListView cityListView = new PopCityListView(getContext());
        cityListView.setDefaultSelect(def_province, def_city);
        cityListView.setData(expandTabView, area_nodes, cities,
                new PopCityListView.OnCitySelectListener() {
                    @Override
                    public void getValue(String cityName, String provinceName, String cityCode) {
                        GyApplication.instance
                                .writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查中标", "地区选择", cityName));
                        if (queryDataSource != null) {
                            queryDataSource.setCityIds(cityCode);
                            queryDataSource.setExtraKeyword(cityName);
                            if (host != null) {
                                host.setCityID(cityCode);
                                host.setCityName(cityName);
                            }
                            refreshResults();
                        }
                        GyApplication.instance.setLocationSearchCityId(cityCode);
                        GyApplication.instance.setLocationSearchCityName(cityName);
                    }
                });
        // Preselects cities from the saved location id, after setDefaultSelect has set the
        // province and city defaults.
        cityListView.setDefaultSelectedCities(GyApplication.instance.getLocationSearchCityId());
        expandTabView.addItemToExpandTab(title, cityListView);
    }
}
