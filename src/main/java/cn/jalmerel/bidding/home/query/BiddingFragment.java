/*
 * Runs a bid-notice search screen inside a host query page. It builds a BiddingSearchDataSource
 * from the host's keyword, city, industry and show type, and hands it with a QueryBiddingAdapter
 * to the inherited refreshHelper. initFilters adds four popups to tabView in a fixed order: city,
 * publish time, process type and the combined more-filters panel. The city, process-type,
 * more-filter and sort selections write into dataSource and then call refreshResults, which
 * re-reads keyword and city from host, clears the list and fetches again. Opening a row starts the
 * detail screen with request code 12, and an OK result for that code marks the row as read.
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
import expandtab.adapter.PairSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on host, refreshHelper, tabView, listView and the text views from QueryBaseFragment, so
 * those must exist before these methods run.
 */
public class BiddingFragment extends QueryBaseFragment implements View.OnClickListener {

    /**
     * Created in initData and null until then, which is why most methods check it first.
     */
    private QueryBiddingAdapter adapter;

    /**
     * Holds every active search criterion; onHiddenChanged resets it, and the popups and
     * applyQuery change it.
     */
    private BiddingSearchDataSource dataSource;
    /**
     * Created by initMorePopup and replaced each time initFilters rebuilds the tabs.
     */
    private PopMoreListView moreListView;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 is the one openResultDetails uses, so only an OK return from that detail
        // screen marks a row as read.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            // clickedPosition must still index the current list; if a refresh shrank it meanwhile,
            // e.g. position 5 with 3 rows, nothing is updated.
            if (adapter != null && clickedPosition <= adapter.getData().size() - 1) {
                adapter.getData().get(clickedPosition).setIsRead(true);
                adapter.notifyDataChanged(null, false);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The base class handles its clicks first; each button here logs a TrackBean and then acts
        // on the current dataSource.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_attention:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查招标", "去订阅", ""));
                // Passes dataSource as it is now, with whatever filters are set at the moment of
                // the click.
                BiddingListHelper.query2Subscribe(getContext(), dataSource);
                break;
            case R.id.tv_export:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查招标", "导出数据", ""));
                BiddingListHelper.exportBiddingList(dataSource, this);
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, the tabs are rebuilt with default labels and the
        // filters are reset, so earlier selections don't carry over.
        if (!hidden) {
            initFilters();
            if (dataSource != null) {
                dataSource.resetFilters();
                // Sets the same default process type initData uses; if the joined codes are empty,
                // the value stays as resetFilters left it.
                String bidProcessTypes = FilterOptions.joinProcessTypeCodes("招标公告");
                if (!TextUtils.isEmpty(bidProcessTypes)) dataSource.setBidProcessTypes(bidProcessTypes);
            }
            // Called even when dataSource is null, because refreshResults checks that itself.
            refreshResults();
        }
    }

    @Override
    public void initData() {
        // Every criterion is seeded from host, which these calls use without a null check, so host
        // must be set before initData.
        dataSource = new BiddingSearchDataSource(0, getActivity());
        dataSource.setCityIds(host.getCityID());

        dataSource.setExtraKeyword(host.getCityName());
        dataSource.setKeyWord(host.getKeyword());
        dataSource.setDirectProcurement(host.isDirectProcurement());
        dataSource.setBidIndustryClassId(host.getIndustryId());
        //  设置搜索词的类型
        dataSource.setKeyWordType(host.getKeyWordType());
        dataSource.setShowType(host.getShowType());
        // Same default process type as onHiddenChanged, applied only when the joined string is
        // non-empty.
        String bidProcessTypes = FilterOptions.joinProcessTypeCodes("招标公告");
        if (!TextUtils.isEmpty(bidProcessTypes)) dataSource.setBidProcessTypes(bidProcessTypes);

        dataSource.setResultNum(1);

        // Callbacks are wired before the refresh at the end of this method, so the first count
        // already reaches countText.
        bindDataSourceCallbacks(dataSource);
        adapter = new QueryBiddingAdapter(getActivity());
        if (host != null) {
            adapter.setKeyword(host.getKeyword());
            adapter.setShowType(host.getShowType());
        }
        // The helper takes both adapter and data source; refreshResults reattaches the data source
        // if the helper later returns none.
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {
                // The soft keyboard is hidden at the start of every refresh.
                if (host != null) host.hideSoftInput();
            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
                // On an empty result the first argument is true whenever getFuzzyMatching is
                // anything but 1; tapping tv_fuzzy_query sets it to 1 and reloads, and any other
                // tap in that view opens ContactUsActivity.
                if (iDataAdapter.isEmpty()) {
                    refreshHelper.getLoadView().showQueryEmpty(1 != dataSource.getFuzzyMatching(), v -> {
                        if (v.getId() == R.id.tv_fuzzy_query) {
                            if (dataSource != null) {
                                dataSource.setFuzzyMatching(1);
                                refreshResults();

                                // Keeps the panel's match type in step with the value just set on
                                // dataSource.
                                if (moreListView != null) moreListView.setMatchType(1);
                            }
                        } else
                            startActivity(new Intent(getContext(), ContactUsActivity.class));
                    });
                    // Hidden on empty results because the load view takes over.
                    emptyView.setVisibility(View.GONE);
                } else {
                    // emptyView shows only when rows came back and the keyword is non-blank; a
                    // keyword of "  " trims to empty and hides it.
                    if (host != null && host.getKeyword() != null && !TextUtils.isEmpty(host.getKeyword().trim())) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
                // After every refresh the panel gets the keyword dataSource actually searched
                // with.
                if (moreListView != null) moreListView.setQueryKeyword(dataSource.getKeyWord());
            }
        });

        refreshHelper.refresh();

    }

    /**
     * onBefore and the type listener are left empty; only the count, button state and keyword
     * callbacks drive the UI.
     */
    public final void bindDataSourceCallbacks(BiddingSearchDataSource source) {
        source.setUiCallback(new BiddingSearchDataSource.SearchUiCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onResult(String result) {
                // A non-empty count is wrapped in HTML so only the number is colored, e.g. "12"
                // renders between 共 and 条数据; an empty or null result hides filterAnchor instead.
                if (!TextUtils.isEmpty(result)) {
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>" + result + "</font>条数据"));
                    filterAnchor.setVisibility(View.VISIBLE);
                } else {
                    filterAnchor.setVisibility(View.GONE);
                }
                if (moreListView != null && tabView != null) {
                    // The count reaches the panel even when it is empty.
                    moreListView.showFilteredCount(result);
                }
            }

            @Override
            public void showButtonType(int type) {
                // host may be null here, so the button state is only shown through it when
                // present.
                if (host != null) host.showUserState(refreshHelper, type);
            }

            @Override
            public void onKeyWordResult(List<String> list) {
                // Keyword results go to the adapter, which initData creates after this binding.
                if (adapter != null) adapter.setKeyWordResults(list);
            }
        });
        source.setResultListener(new BiddingSearchDataSource.OnTypeSelectedListener() {
            @Override
            public void onResult(int type) {
            }
        });
    }


    @Override
    public void initFilters() {
        // Existing tabs are removed first so repeat calls, such as the one in onHiddenChanged,
        // don't stack duplicate tabs.
        if (tabView != null && tabView.getViewLists() != null && tabView.getViewLists().size() > 0)
            tabView.removeAllItems();
        // The call order sets the tab positions: city, publish time, process type, then more
        // filters.
        initCityPopup(tabView, CityManager.getInstance().getParentLists(), CityManager.getInstance().getChildrenListLists(), "全国", "全国", "全国");
        initOneTimePopup(tabView, FilterOptions.getInstance().loadBidQueryTimeOptions(), "近半年", "近半年");
        // The value 2 sends selections down the process-type branch of initOnePopup's listener
        // instead of the publish-time branch.
        initOnePopup(2, tabView, FilterOptions.loadProcessTypeOptions("招标公告"), "全部", "招标类型");
        initMorePopup(tabView);
    }

    /**
     * 初始化发布时间
     */
    public void initOneTimePopup(ExpandPopTabView expandTabView, List<ExpandItem> contentLists, String firstTitle, String secondTitle) {
        // firstTitle picks the default entry and secondTitle becomes the tab label; a selection
        // goes to applyTimeFilter with the current dataSource.
        PopOneTimeListView popOneTimeListView = new PopOneTimeListView(getContext());
        popOneTimeListView.setDefaultSelectByValue(firstTitle);
        popOneTimeListView.setData(contentLists, expandTabView, new PopOneTimeListView.OnItemSelectListener2() {
            @Override
            public void onItemSelected(ExpandItem expandItem) {
                applyTimeFilter(dataSource, expandItem);
            }
        });
        expandTabView.addItemToExpandTab(secondTitle, popOneTimeListView);
    }

    /**
     * Copies every more-filter value onto dataSource and reloads once; fileft is also stored as
     * the show type on the adapter and the host.
     */
    private void applyQuery(int selectType, int matchType, ExpandItem beginAmount, ExpandItem endAmount, String industryId,
                            String selectedContactDtlIds, String selectedAppendixIds, int fileft, String keywordFilter,
                            ExpandItem tenderProjectType, ExpandItem productClassify, ExpandItem deadlineType, int excludedWordType) {
        if (adapter != null) {
            adapter.setShowType(fileft);
        }
        if (host != null) {
            host.saveShowType(fileft);
        }
        if (dataSource != null) {
            dataSource.setKeyWordType(selectType);
            dataSource.setExcludedWordType(excludedWordType);
            dataSource.setFuzzyMatching(matchType);
            // Each amount item gives its start value from getCode and its end value from
            // getAllTitle; beginAmount feeds the bid range and endAmount the budget range.
            dataSource.setStartBidAmount(beginAmount.getCode());
            dataSource.setEndBidAmount(beginAmount.getAllTitle());
            dataSource.setStartBudgetAmount(endAmount.getCode());
            dataSource.setEndBudgetAmount(endAmount.getAllTitle());
            dataSource.setContactTypes(selectedContactDtlIds);
            dataSource.setFileTypes(selectedAppendixIds);
            dataSource.setShowType(fileft);
            // An empty industryId keeps the previously set industry class.
            if (!TextUtils.isEmpty(industryId)) {
                dataSource.setBidIndustryClassId(Integer.parseInt(industryId));
            }
            dataSource.setExcludeWords(keywordFilter);
            // tenderProjectType is used without a null check, so the panel must always supply it.
            dataSource.setTenderTypes(tenderProjectType.getId());
            // A null productClassify or deadlineType leaves the earlier value in dataSource.
            if (productClassify != null) {
                dataSource.setProductClassifys(productClassify.getId());
            }
            if (deadlineType != null) {
                dataSource.setUnDeadlineType(deadlineType.getId());
            }

            // The reload happens only inside the dataSource check; the adapter and host show type
            // are updated regardless.
            refreshResults();
        }
    }

    /**
     * Runs when the tab view expands and gives the panel the exclude words dataSource currently
     * holds.
     */
    private void updateMoreSelection() {
        if (dataSource != null && moreListView != null) {
            moreListView.resetExcludeKeywordsIfChanged(dataSource.getExcludeWords());
        }
    }

    /**
     * 初始化更多筛选.
     */
    public final void initMorePopup(ExpandPopTabView expandTabView) {
        // A new panel is built on every rebuild, and the field then points to it.
        moreListView = new PopMoreListView(getActivity(),1);

        if (host != null) {
            moreListView.setShowType(host.getShowType());
        }
        // The option lists are loaded again each time, and the panel's filter callback passes its
        // values straight to applyQuery.
        moreListView.setDataSource(FilterOptions.loadWebBudgetAmountOptions(), FilterOptions.loadWebBidAmountOptions(),
                FilterOptions.getInstance().getIndustryOptions(), FilterOptions.loadWebContactDetailsOptions(), FilterOptions.loadWebAppendixOptions(),
                FilterOptions.loadTenderEntTypeOptions(), FilterOptions.loadProductClassifyOptions(), FilterOptions.loadBidDeadlineOptions(), expandTabView
                , new PopMoreListView.FilterCallback() {
                    @Override
                    public void onFilterChanged(int selectType, int matchType, ExpandItem beginAmount, ExpandItem endAmount, String industryId
                            , String selectedContactDtlIds, String selectedAppendixIds, int fileft, String keywordFilter
                            , ExpandItem tenderProjectType, ExpandItem productClassify, ExpandItem deadlineType , int excludedWordType) {
                        applyQuery(selectType, matchType, beginAmount, endAmount, industryId
                                , selectedContactDtlIds, selectedAppendixIds, fileft, keywordFilter
                                , tenderProjectType, productClassify, deadlineType , excludedWordType);
                    }
                });

        moreListView.setItemListener(new PairSelectListener() {
            @Override
            public void onPairSelected(String name, String value) {
                // Each name and value pair chosen in the panel is logged as a user action.
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查标讯", name, value));
            }
        });

        // The listener is set on the tab view itself, not on the panel.
        expandTabView.setOnExpandLister(new ExpandPopTabView.OnExpandListener() {
            @Override
            public void onExpand() {
                updateMoreSelection();
            }
        });
        expandTabView.addItemToExpandTab("更多筛选", moreListView);
    }

    @Override
    public void onSortSelected(ExpandItem item) {
        try {
            if (dataSource != null) {
                // The item id must parse as an int; a non-numeric id is caught before the label is
                // set, so the order, label and results stay as they were.
                dataSource.setOrderType(Integer.parseInt(item.getId()));
                sortText.setText(item.getName());
                refreshResults();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void refreshResults() {
        // Needs both dataSource and adapter; host is used without a check, so it must be set
        // whenever they are.
        if (dataSource != null && adapter != null) {
            // Keyword and city are re-read from host on each call, so host is where they must be
            // changed.
            dataSource.setKeyWord(host.getKeyword());
            dataSource.setCityIds(host.getCityID());
            adapter.setKeyword(host.getKeyword());
            // Clears the shown rows before fetching so stale results don't stay on screen while
            // the new search loads.
            adapter.notifyDataChanged(new ArrayList(), true);
            // Load-more is enabled again for the new search.
            dataSource.setCanLoadMoreFlag(true);
            if (refreshHelper != null) {
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
            // Posted so the scroll to the top runs after the list has handled the cleared data.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
    }

    /**
     * These accessors expose private fields to code holding a fragment; each returns null before
     * initData or initMorePopup has run.
     */
    public static BiddingSearchDataSource getDataSource(BiddingFragment biddingFragment){
        return biddingFragment.dataSource;
    }

    public static PopMoreListView getMoreListView(BiddingFragment biddingFragment){
        return biddingFragment.moreListView;
    }

    public static QueryBiddingAdapter getAdapter(BiddingFragment biddingFragment) {
        return biddingFragment.adapter;
    }

    @Override
    public void openResultDetails(int position) {
        // Only a position inside the current list opens the detail screen.
        if (adapter != null && adapter.getData() != null
                && adapter.getData().size() > 0 && adapter.getData().size() > position && position <= adapter.getData().size() - 1) {
            // Stored so onActivityResult knows which row to mark as read.
            clickedPosition = position;
            Intent intent = new Intent(getActivity(), BidInfoDetailActivity.class);
            intent.putExtra("Bid_InfomationId", adapter.getData().get(position).getId());
            intent.putExtra("BidProcessId", adapter.getData().get(position).getProcessId());
            // The keyword extra is added only when the adapter holds a non-empty keyword.
            if (adapter != null && !TextUtils.isEmpty(adapter.getKeyword())) {
                intent.putExtra("KEYWORD_NAME", adapter.getKeyword());
            }

            startActivityForResult(intent, 12);
        }
    }

    /**
     * With popTimeOrMark 1 the title is looked up as a publish-time range, setting PubTime1 from
     * its code and PubTime2 from its full title. Any other value logs the choice and uses code as
     * the process-type codes. An exception while applying is printed, and that selection's refresh
     * is skipped.
     */
    public void initOnePopup(final int popTimeOrMark, final ExpandPopTabView expandTabView, List<ExpandItem> lists, String firstTitle, String secondTitle) {
        final PopOneListView popOneListView = new PopOneListView(getContext());
        popOneListView.setDefaultSelectByValue(firstTitle);
        popOneListView.setData(lists, expandTabView, new PopOneListView.OnOneSelectListener() {
            @Override
            public void onSelected(String code, String title) {
                if (dataSource != null) {
                    try {

                        if (popTimeOrMark == 1) {
                            ExpandItem item = FilterOptions.findQueryTimeByName(title);
                            dataSource.setPubTime1(item.getCode());
                            dataSource.setPubTime2(item.getAllTitle());
                        } else {
                            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查招标", "信息类型", title));
                            dataSource.setBidProcessTypes(code);
                        }
                        refreshResults();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        });
        expandTabView.addItemToExpandTab(secondTitle, popOneListView);
    }

    /**
     * label is the tab label, and a saved location overrides it. firstTitle and secondTitle are the
     * popup's default titles.
     */
    public void initCityPopup(final ExpandPopTabView expandTabView, List<ExpandItem> provinces, List<ArrayList<ExpandItem>> cities, String firstTitle, String secondTitle, String label) {
        // A saved location overrides the tab label. A comma-separated value such as "北京,上海"
        // becomes "北京,上...", and a single name is used as it is. A null label stays null.
        String locationSearchCityName = GyApplication.instance.getLocationSearchCityName();
        if (!TextUtils.isEmpty(locationSearchCityName)) {
            if (locationSearchCityName.contains(",")) {
                String[] cityArray = locationSearchCityName.split(",");
                if (label != null) {
                    label = cityArray[0] + "," + cityArray[1].substring(0, 1) + "...";
                }
            } else if (label != null) {
                label = locationSearchCityName;
            }
        }
        // firstTitle and secondTitle set the default selection; the tab label comes from label as
        // adjusted above.
        PopCityListView popCityListView = new PopCityListView(getContext());
        popCityListView.setDefaultSelect(firstTitle, secondTitle);
        popCityListView.setData(expandTabView, provinces, cities, new PopCityListView.OnCitySelectListener() {

            @Override
            public void getValue(String firstChild, String secondChild, String id) {
                // Each region choice is logged with its first-level name.
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查招标", "地区选择", firstChild));
                if (dataSource != null) {
                    // The city id and name go to both dataSource and host; refreshResults re-reads
                    // the city from host, so the host copy is what the next search uses.
                    dataSource.setCityIds(id);
                    dataSource.setExtraKeyword(firstChild);
                    if (host != null) {
                        host.setCityID(id);
                        host.setCityName(firstChild);
                    }
                    //  重新刷新城市, 就自动开始了刷新.
                    refreshResults();
                }


                // Saved globally even when dataSource is null, so the next initCityPopup labels
                // the tab and preselects cities from it.
                GyApplication.instance.setLocationSearchCityId(id);
                GyApplication.instance.setLocationSearchCityName(firstChild);
            }
        });
        // Restores the saved city selection in the popup.
        String locCityId = GyApplication.instance.getLocationSearchCityId();
        popCityListView.setDefaultSelectedCities(locCityId);
        expandTabView.addItemToExpandTab(label, popCityListView);
    }
}
