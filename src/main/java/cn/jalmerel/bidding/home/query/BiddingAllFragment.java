/*
 * Runs a searchable list of bidding results inside a host query screen. initData builds a
 * BiddingSearchDataSource from the host's keyword, city, industry and display settings, pairs it
 * with a QueryInfoAdapter in the inherited refreshHelper, and starts the first load. initFilters
 * fills the expandable tab bar with a region tab, a time tab, an information-type tab and a
 * more-filters panel. Each selection writes its value into the data source and calls
 * refreshResults, which re-reads keyword and city from the host, clears the list and reloads.
 * Data-source callbacks update the count text, keyword list and user state, and a tapped row opens
 * a detail screen chosen by its data type and is marked read when that screen returns.
 */
package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.datasource.BiddingSearchDataSource;
import app.core.common.view.QueryView;
import app.filter.FilterOptions;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.QueryInfoAdapter;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.PredictionDetailActivity;
import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity;
import cn.jalmerel.bidding.home.property.PropertyDetailsActivity;
import cn.jalmerel.bidding.proposed.NiJianDetailActivity;
import cn.jalmerel.bidding.user.ContactUsActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopDoubleListView;
import com.obvavio.expandtab.PopMoreListView;
import com.obvavio.expandtab.PopOneTimeListView;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.PairSelectListener;

import java.util.ArrayList;
import java.util.List;

public class BiddingAllFragment extends QueryBaseFragment {
    /**
     * Created in initData; refreshResults, onActivityResult and the data-source callbacks skip
     * their work while it is null.
     */
    public QueryInfoAdapter adapter;
    /**
     * Holds every current filter value and is handed to refreshHelper, so a setter on it only
     * takes effect on the next refresh.
     */
    public BiddingSearchDataSource dataSource;
    /**
     * Replaced by a new panel each time initMoreFilterTab runs, which happens on every initFilters
     * call; callers reach it only after a null check.
     */
    public PopMoreListView moreFilterView;

    /**
     * Called once from initData, before the helper is given the data source and refreshed, so the
     * count and keyword callbacks are in place for the first response.
     */
    public final void bindDataSourceListeners(BiddingSearchDataSource dataSource) {
        dataSource.setUiCallback(new BiddingSearchDataSource.SearchUiCallback() {
            @Override
            public void onResult(String count) {
                // An empty count string hides the filter anchor. A non-empty one
                // shows the total and makes it visible.
                if (!TextUtils.isEmpty(count)) {
                    BiddingAllFragment.this.countText.setText(Html.fromHtml("共<font color='#fa6400'>" + count + "</font>条数据"));
                    BiddingAllFragment.this.filterAnchor.setVisibility(View.VISIBLE);
                } else {
                    BiddingAllFragment.this.filterAnchor.setVisibility(View.GONE);
                }
                // Forwards the same count to the more-filters panel, but only once that panel and
                // the tab bar exist.
                if (BiddingAllFragment.this.moreFilterView != null && BiddingAllFragment.this.tabView != null) {
                    BiddingAllFragment.this.moreFilterView.showFilteredCount(count);
                }
            }

            @Override
            public void showButtonType(int type) {
                // The host decides which user-state view to show from the refresh helper and the
                // type code it is given.
                QueryView queryView = BiddingAllFragment.this.host;
                if (queryView != null) {
                    queryView.showUserState(BiddingAllFragment.this.refreshHelper, type);
                }
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onKeyWordResult(List<String> list) {
                // The keyword list is dropped if the adapter has not been created yet.
                if (BiddingAllFragment.this.adapter != null) {
                    BiddingAllFragment.this.adapter.setKeyWordResults(list);
                }
            }
        });
        dataSource.setResultListener(new BiddingSearchDataSource.OnTypeSelectedListener() {
            @Override
            public void onResult(int i) {
            }
        });
    }

    /**
     * Static accessors used by the anonymous listeners; each reads the field when it is called, so
     * a listener sees whatever value the field holds at that moment.
     */
    public static BiddingSearchDataSource dataSourceOf(BiddingAllFragment biddingAllFragment) {
        return biddingAllFragment.dataSource;
    }

    public static PopMoreListView moreFilterViewOf(BiddingAllFragment biddingAllFragment) {
        return biddingAllFragment.moreFilterView;
    }

    public static QueryInfoAdapter adapterOf(BiddingAllFragment biddingAllFragment) {
        return biddingAllFragment.adapter;
    }

    /**
     * Receives all thirteen values from the more-filters panel in one call. The show type reaches
     * the adapter and the host even when the data source is null; the other values are copied only
     * when it exists. Each amount range comes from one item, using its code as the start and its
     * all-title as the end. bidAmount, budgetAmount and tenderType are used without checks, while
     * a null productClassify or unDeadlineType keeps the previous value.
     */
    private void applyMoreFilters(int keyWordType, int fuzzyMatching, ExpandItem bidAmount, ExpandItem budgetAmount, String bidIndustryClassId, String contactTypes, String fileTypes, int showType, String excludeWords, ExpandItem tenderType, ExpandItem productClassify, ExpandItem unDeadlineType, int excludedWordType) {
        QueryInfoAdapter queryInfoAdapter = this.adapter;
        if (queryInfoAdapter != null) {
            queryInfoAdapter.setShowType(showType);
        }
        QueryView queryView = this.host;
        if (queryView != null) {
            queryView.saveShowType(showType);
        }
        if (this.dataSource != null) {
            this.dataSource.setKeyWordType(keyWordType);
            this.dataSource.setExcludedWordType(excludedWordType);
            this.dataSource.setFuzzyMatching(fuzzyMatching);
            this.dataSource.setStartBidAmount(bidAmount.getCode());
            this.dataSource.setEndBidAmount(bidAmount.getAllTitle());
            this.dataSource.setStartBudgetAmount(budgetAmount.getCode());
            this.dataSource.setEndBudgetAmount(budgetAmount.getAllTitle());
            this.dataSource.setContactTypes(contactTypes);
            this.dataSource.setFileTypes(fileTypes);
            this.dataSource.setShowType(showType);
            // An empty industry id keeps the previous value rather than clearing it; a non-numeric
            // id makes parseInt throw NumberFormatException, which is not caught here.
            if (!TextUtils.isEmpty(bidIndustryClassId)) {
                this.dataSource.setBidIndustryClassId(Integer.parseInt(bidIndustryClassId));
            }
            this.dataSource.setExcludeWords(excludeWords);
            this.dataSource.setTenderTypes(tenderType.getId());
            if (productClassify != null) {
                this.dataSource.setProductClassifys(productClassify.getId());
            }
            if (unDeadlineType != null) {
                this.dataSource.setUnDeadlineType(unDeadlineType.getId());
            }
            // One refresh after all the setters, so each apply reloads the list once rather than
            // once per changed value.
            refreshResults();
        }
    }

    /**
     * Called when the tab bar expands and hands the panel the data source's current exclude words,
     * for example after onHiddenChanged has reset the filters, so the panel can reset its own
     * field when they differ.
     */
    private void updateMoreFilterState() {
        BiddingSearchDataSource biddingSearchDataSource = this.dataSource;
        if (biddingSearchDataSource != null && this.moreFilterView != null) {
            String excludeWords = biddingSearchDataSource.getExcludeWords();
            this.moreFilterView.resetExcludeKeywordsIfChanged(excludeWords);
        }
    }

    /**
     * Builds the region tab. Its label comes from the city names stored in the application when
     * there are any, otherwise from the title argument. Selecting a region stores it in the data
     * source, the host and the application, and setDefaultSelectedCities reapplies the stored ids
     * each time the tab is rebuilt.
     */
    public void initCityTab(final ExpandPopTabView expandTabView, List<ExpandItem> list, List<ArrayList<ExpandItem>> listList, String parentName, String childName, String title) {
        final String cityNames = GyApplication.instance.getLocationSearchCityName();
        if (!TextUtils.isEmpty(cityNames)) {
            if (cityNames.contains(",")) {
                // Several cities: show the first one plus the start of the next
                String[] split = cityNames.split(",");
                if (title != null) {
                    // Example: the names "Beijing,Shanghai,Tianjin" with a non-null title give the
                    // label "Beijing,S...", which is the first name, a comma, the first character
                    // of the second name and an ellipsis. A null title stays null in both
                    // branches.
                    title = split[0] + ",";
                    String secondCity = split[1];
                    String substring = secondCity.substring(0, 1);
                    StringBuilder sb = new StringBuilder();
                    sb.append(title);
                    sb.append(substring);
                    sb.append("...");
                    title = sb.toString();
                }
            } else if (title != null) {
                title = cityNames;
            }
        }
        PopCityListView cityView = new PopCityListView(getContext());
        cityView.setDefaultSelect(parentName, childName);
        cityView.setData(expandTabView, list, listList, new PopCityListView.OnCitySelectListener() {
            @Override
            public void getValue(String cityName, String token, String cityId) {
                // The host receives the new city id before refreshResults runs. refreshResults
                // copies the host's city id back into the data source, so calling it earlier would
                // bring back the old id.
                GyApplication.instance.writeUserActionLog(new TrackBean(Long.valueOf(System.currentTimeMillis()), 3, "首页-搜索页面-查标讯", "地区选择", cityName));
                if (BiddingAllFragment.dataSourceOf(BiddingAllFragment.this) != null) {
                    BiddingAllFragment.dataSourceOf(BiddingAllFragment.this).setCityIds(cityId);
                    BiddingAllFragment.dataSourceOf(BiddingAllFragment.this).setExtraKeyword(cityName);
                    QueryView queryView = BiddingAllFragment.this.host;
                    if (queryView != null) {
                        queryView.setCityID(cityId);
                        BiddingAllFragment.this.host.setCityName(cityName);
                    }
                    BiddingAllFragment.this.refreshResults();
                }
                // Written even when the data source is null, so the next rebuild of the tab starts
                // from this selection.
                GyApplication.instance.setLocationSearchCityId(cityId);
                GyApplication.instance.setLocationSearchCityName(cityName);
            }
        });
        cityView.setDefaultSelectedCities(GyApplication.instance.getLocationSearchCityId());
        expandTabView.addItemToExpandTab(title, cityView);
    }

    @Override
    public void initData() {
        // The host's getters are called here without a null check, so the host must already be set
        // before initData runs.
        this.dataSource = new BiddingSearchDataSource(0, getActivity());
        this.dataSource.setCityIds(this.host.getCityID());
        this.dataSource.setExtraKeyword(this.host.getCityName());
        this.dataSource.setKeyWord(this.host.getKeyword());
        this.dataSource.setDirectProcurement(this.host.isDirectProcurement());
        this.dataSource.setBidIndustryClassId(this.host.getIndustryId());
        this.dataSource.setKeyWordType(this.host.getKeyWordType());
        this.dataSource.setShowType(this.host.getShowType());
        bindDataSourceListeners(this.dataSource);
        this.adapter = new QueryInfoAdapter(getActivity());
        QueryView queryView = this.host;
        if (queryView != null) {
            this.adapter.setShowType(queryView.getShowType());
            this.adapter.setKeyword(this.host.getKeyword());
        }
        // Both the adapter and the data source must be attached to the helper before the refresh
        // at the end of this method.
        this.refreshHelper.setAdapter(this.adapter);
        this.refreshHelper.setDataSource(this.dataSource);
        this.refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            // The inner button of the empty view switches to fuzzy matching value 1, reloads and
            // keeps the panel's match type in step with it; a tap on any other view opens the
            // contact screen.
            private void handleEmptyAction(View view) {
                if (view.getId() == R.id.loadView_inner_btn) {
                    if (BiddingAllFragment.this.dataSource != null) {
                        BiddingAllFragment.this.dataSource.setFuzzyMatching(1);
                        BiddingAllFragment.this.refreshResults();
                        if (BiddingAllFragment.this.moreFilterView != null) {
                            BiddingAllFragment.this.moreFilterView.setMatchType(1);
                        }
                    }
                    return;
                }
                BiddingAllFragment biddingAllFragment = BiddingAllFragment.this;
                biddingAllFragment.startActivity(new Intent(biddingAllFragment.getContext(), ContactUsActivity.class));
            }

            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object obj) {
                if (iDataAdapter.isEmpty()) {
                    // On an empty result the load view gets a flag that is true while fuzzy
                    // matching is not 1. With rows present, emptyView is shown only when the
                    // host's keyword is non-blank after trimming, so a keyword of "  " hides it.
                    BiddingAllFragment.this.refreshHelper.getLoadView().showQueryEmpty(1 != BiddingAllFragment.this.dataSource.getFuzzyMatching(), view -> handleEmptyAction(view));
                    BiddingAllFragment.this.emptyView.setVisibility(View.GONE);
                } else if (BiddingAllFragment.this.host != null && BiddingAllFragment.this.host.getKeyword() != null && !TextUtils.isEmpty(BiddingAllFragment.this.host.getKeyword().trim())) {
                    BiddingAllFragment.this.emptyView.setVisibility(View.VISIBLE);
                } else {
                    BiddingAllFragment.this.emptyView.setVisibility(View.GONE);
                }
                // After each refresh the panel is given the keyword that was actually queried.
                if (BiddingAllFragment.moreFilterViewOf(BiddingAllFragment.this) != null) {
                    BiddingAllFragment.moreFilterViewOf(BiddingAllFragment.this).setQueryKeyword(BiddingAllFragment.dataSourceOf(BiddingAllFragment.this).getKeyWord());
                }
            }

            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {
                QueryView queryView = BiddingAllFragment.this.host;
                if (queryView != null) {
                    // Hides the soft keyboard at the start of every refresh.
                    queryView.hideSoftInput();
                }
            }
        });
        this.refreshHelper.refresh();
    }

    @Override
    public void initFilters() {
        // Existing tabs are removed first because onHiddenChanged runs this again; without the
        // removal, the tabs would be added a second time each time the fragment is shown.
        if (this.tabView != null && this.tabView.getViewLists() != null && this.tabView.getViewLists().size() > 0) {
            this.tabView.removeAllItems();
        }
        // Tabs are added in the order region, time, information type, then more filters.
        initCityTab(this.tabView, CityManager.getInstance().getParentLists(), CityManager.getInstance().getChildrenListLists(), "全国", "全国", "全国");
        initSingleSelectTab(1, this.tabView, FilterOptions.getInstance().loadBidQueryTimeOptions(), "近半年", "近半年");
        // Only the information-type tab is guarded: if loading its options throws, that tab is
        // skipped and the more-filters tab is still added after the time tab.
        try {
            initInfoTypeTab(this.tabView, FilterOptions.loadProcessTypeOptions("全部"), FilterOptions.loadProcessTypeGroups(), "全部", "全部", "信息类型");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initMoreFilterTab(this.tabView);
    }

    /**
     * Builds a two-level list. Each selection is logged, even when the data source is null, and
     * its id becomes the data source's bid process types before a reload.
     */
    public final void initInfoTypeTab(ExpandPopTabView expandTabView, List<ExpandItem> list, List<List<ExpandItem>> listList, String pendingKey, String pendingValue, String title) {
        PopDoubleListView ndView = new PopDoubleListView(getContext());
        ndView.setPendingSelection(pendingKey, pendingValue);
        ndView.setData(expandTabView, list, listList, new PopDoubleListView.OnSelectListener() {
            @Override
            public void getValue(String name, String show, String id) {
                GyApplication.instance.writeUserActionLog(new TrackBean(Long.valueOf(System.currentTimeMillis()), 3, "首页-搜索页面-查标讯", "信息类型", name));
                if (BiddingAllFragment.dataSourceOf(BiddingAllFragment.this) != null) {
                    BiddingAllFragment.dataSourceOf(BiddingAllFragment.this).setBidProcessTypes(id);
                    BiddingAllFragment.this.refreshResults();
                }
            }
        });
        expandTabView.addItemToExpandTab(title, ndView);
    }

    public final void initMoreFilterTab(final ExpandPopTabView expandTabView) {
        // Receives the host's show type before its option data is set.
        this.moreFilterView = new PopMoreListView(getContext());
        QueryView queryView = this.host;
        if (queryView != null) {
            this.moreFilterView.setShowType(queryView.getShowType());
        }
        // Loads eight option lists from FilterOptions; the lambda passes the panel's values
        // unchanged to applyMoreFilters.
        this.moreFilterView.setDataSource(FilterOptions.loadWebBudgetAmountOptions(), FilterOptions.loadWebBidAmountOptions(), FilterOptions.getInstance().getIndustryOptions(), FilterOptions.loadWebContactDetailsOptions(), FilterOptions.loadWebAppendixOptions(), FilterOptions.loadTenderEntTypeOptions(), FilterOptions.loadProductClassifyOptions(), FilterOptions.loadBidDeadlineOptions(), expandTabView,
                (keyWordType, fuzzyMatching, bidAmount, budgetAmount, bidIndustryClassId, contactTypes, fileTypes, showType, excludeWords, tenderType, productClassify, unDeadlineType, excludedWordType) -> applyMoreFilters(keyWordType, fuzzyMatching, bidAmount, budgetAmount, bidIndustryClassId, contactTypes, fileTypes, showType, excludeWords, tenderType, productClassify, unDeadlineType, excludedWordType));
        // Choosing a pair in the panel only writes a user-action log entry.
        this.moreFilterView.setItemListener(new PairSelectListener() {
            @Override
            public void onPairSelected(String prefix, String title) {
                GyApplication.instance.writeUserActionLog(new TrackBean(Long.valueOf(System.currentTimeMillis()), 3, "首页-搜索页面-查标讯", prefix, title));
            }
        });
        // The listener is registered on the tab bar itself, so every expand that the bar reports
        // calls updateMoreFilterState.
        expandTabView.setOnExpandLister(() -> updateMoreFilterState());
        expandTabView.addItemToExpandTab("更多筛选", this.moreFilterView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen started with request code 12 that returns RESULT_OK marks its
        // row read. The position is checked against the current list because refreshResults may
        // have emptied or replaced it while the detail screen was open.
        if (resultCode == Activity.RESULT_OK && requestCode == 12 && this.adapter != null && this.clickedPosition <= this.adapter.getData().size() - 1) {
            this.adapter.getData().get(this.clickedPosition).setIsRead(true);
            this.adapter.notifyDataChanged(null, false);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Both actions log the action and then pass the current data source to BiddingListHelper,
        // so the subscription or export uses the filters in force.
        if (id == R.id.fg_record_query) {
            GyApplication.instance.writeUserActionLog(new TrackBean(Long.valueOf(System.currentTimeMillis()), 3, "首页-搜索页面-查标讯", "去订阅", ""));
            BiddingListHelper.query2Subscribe(getContext(), this.dataSource);
        } else if (id == R.id.tv_output) {
            GyApplication.instance.writeUserActionLog(new TrackBean(Long.valueOf(System.currentTimeMillis()), 3, "首页-搜索页面-查标讯", "导出数据", ""));
            BiddingListHelper.exportBiddingList(this.dataSource, this);
        }
    }

    @Override
    public void onHiddenChanged(boolean isNotshow) {
        super.onHiddenChanged(isNotshow);
        if (!isNotshow) {
            initFilters();
            if (this.dataSource != null) {
                this.dataSource.resetFilters();
            }
            refreshResults();
        }
    }

    @Override
    public void onSortSelected(ExpandItem item) {
        try {
            if (this.dataSource != null) {
                this.dataSource.setOrderType(Integer.parseInt(item.getId()));
                this.sortText.setText(item.getName());
                refreshResults();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openResultDetails(int position) {
        // A position outside the current rows does nothing. With 5 rows, position 5 is ignored and
        // position 4 opens the last row.
        if (this.adapter != null && this.adapter.getData() != null && this.adapter.getData().size() > 0 && this.adapter.getData().size() > position && position <= this.adapter.getData().size() - 1) {
            // Stored so that onActivityResult can mark this row read.
            this.clickedPosition = position;
            BiddingBean info = this.adapter.getData().get(position);
            // The row's data type value picks one of four detail screens, and any other value
            // opens the general bid detail. Each branch uses request code 12 and keys the id extra
            // by the target class's simple name, except the last branch, which uses fixed keys.
            // Only the first branch sends the id as a String.
            if (info.getDataType() == 40) {
                Intent intent = new Intent(getContext(), NiJianDetailActivity.class);
                intent.putExtra(NiJianDetailActivity.class.getSimpleName(), String.valueOf(this.adapter.getData().get(position).getId()));
                startActivityForResult(intent, 12);
            } else if (info.getDataType() == 41) {
                Intent intent = new Intent(getActivity(), PredictionDetailActivity.class);
                intent.putExtra(PredictionDetailActivity.class.getSimpleName(), info.getId());
                startActivityForResult(intent, 12);
            } else if (info.getDataType() == 44) {
                Intent intent = new Intent(getActivity(), AuctionDetailsActivity.class);
                intent.putExtra(AuctionDetailsActivity.class.getSimpleName(), info.getId());
                startActivityForResult(intent, 12);
            } else if (info.getDataType() == 43) {
                Intent intent = new Intent(getActivity(), PropertyDetailsActivity.class);
                intent.putExtra(PropertyDetailsActivity.class.getSimpleName(), info.getId());
                startActivityForResult(intent, 12);
            } else {
                Intent intent = new Intent(getActivity(), BidInfoDetailActivity.class);
                intent.putExtra("Bid_InfomationId", info.getId());
                intent.putExtra("BidProcessId", info.getProcessId());
                // The search keyword is passed along only when the adapter holds a non-empty one.
                if (this.adapter != null && !TextUtils.isEmpty(this.adapter.getKeyword())) {
                    intent.putExtra("KEYWORD_NAME", this.adapter.getKeyword());
                }
                startActivityForResult(intent, 12);
            }
        }
    }

    /**
     * Builds a single-select list with its default matched by value; a selection passes the
     * current data source, which may be null, and the chosen item to the inherited
     * applyTimeFilter.
     */
    public void initSingleSelectTab(int i, ExpandPopTabView expandTabView, List<ExpandItem> list, String roundAimValue, String title) {
        PopOneTimeListView oneTimeView = new PopOneTimeListView(getContext());
        oneTimeView.setDefaultSelectByValue(roundAimValue);
        oneTimeView.setData(list, expandTabView, new PopOneTimeListView.OnItemSelectListener2() {
            @Override
            public void onItemSelected(ExpandItem selectedItem) {
                BiddingAllFragment biddingAllFragment = BiddingAllFragment.this;
                biddingAllFragment.applyTimeFilter(BiddingAllFragment.dataSourceOf(biddingAllFragment), selectedItem);
            }
        });
        expandTabView.addItemToExpandTab(title, oneTimeView);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    public void refreshResults() {
        // Does nothing until initData has created both objects. After that, the host's keyword and
        // city id overwrite the data source's values, so changes made on the host take effect
        // here.
        if (this.dataSource != null && this.adapter != null) {
            this.dataSource.setKeyWord(this.host.getKeyword());
            this.dataSource.setCityIds(this.host.getCityID());
            this.adapter.setKeyword(this.host.getKeyword());
            // Clearing the rows before the reload drops stale rows and their positions, which is
            // why onActivityResult checks the clicked position again. The load-more flag is turned
            // back on so paging starts over.
            this.adapter.notifyDataChanged(new ArrayList(), true);
            this.dataSource.setCanLoadMoreFlag(true);
            MVCHelper mVCHelper = this.refreshHelper;
            if (mVCHelper != null) {
                // Attaches the data source again if the helper no longer holds it.
                if (mVCHelper.getDataSource() == null) {
                    this.refreshHelper.setDataSource(this.dataSource);
                }
                this.refreshHelper.refresh();
            }
            // Posted to the list's message queue, so the list jumps to its first row after the
            // queued updates already waiting there have run.
            this.listView.post(new Runnable() {
                @Override
                public void run() {
                    BiddingAllFragment.this.listView.setSelection(0);
                }
            });
        }
    }
}
