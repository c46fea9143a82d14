/*
 * Runs the purchase-information search screen: it builds a region, time, type and "更多筛选" filter
 * tab row, feeds every choice into one shared BiddingSearchDataSource and reloads the list through
 * the inherited refreshHelper. initData must run before the filter tabs are used, because the tab
 * listeners write into biddingDataSource and refreshResults does nothing while it or
 * biddingAdapter is null. The data-source callbacks update the count label and the more-filter
 * panel, and the refresh listener picks the empty-state view. Opening a row records its position
 * so a successful return from the detail screen can mark that row as read.
 */
package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.datasource.BiddingSearchDataSource;
import app.filter.FilterOptions;
import app.ui.presenter.AgreementManager;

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
import expandtab.adapter.PairSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 查采购
 */
public class PurchaseFragment extends QueryBaseFragment {


    /**
     * The single data source for this screen; initData replaces it, and every filter handler and
     * refresh reads it again at event time.
     */
    public BiddingSearchDataSource biddingDataSource;
    /**
     * Created in addMoreFilterTab and rebuilt each time initFilters runs; null until the tabs
     * exist, so every use is null-checked.
     */
    public PopMoreListView moreFilterView;
    public QueryBiddingAdapter biddingAdapter;

    /**
     * The tab listeners call these getters each time they fire instead of holding a reference, so
     * they always reach the data source and views the fragment holds at that moment.
     */
    public static BiddingSearchDataSource getBiddingDataSource(PurchaseFragment fragment) {
        return fragment.biddingDataSource;
    }

    public static PopMoreListView getMoreFilterView(PurchaseFragment fragment) {
        return fragment.moreFilterView;
    }

    public static QueryBiddingAdapter getBiddingAdapter(PurchaseFragment fragment) {
        return fragment.biddingAdapter;
    }


    /**
     * 查采购筛选
     */
    @Override
    public void initFilters() {

        // initFilters is called again from onHiddenChanged, so existing tabs are cleared first;
        // without this the four tabs would be appended a second time.
        if (tabView != null) {
            if (tabView.getViewLists() != null && tabView.getViewLists().size() > 0) {
                tabView.removeAllItems();
            }
        }

        // Tabs appear in the order they are added: region, publish time, purchase type, then the
        // more-filter panel.
        CityManager cityManage = CityManager.getInstance();
        //地区
        addCityTab(tabView, cityManage.getParentLists(), cityManage.getChildrenListLists(), "全国", "全国", "全国");
        //时间
        addOneTimeTab(tabView, FilterOptions.getInstance().loadBidQueryTimeOptions(), "近半年", "近半年");
        //采购类型
        addOneListTab(2, tabView, FilterOptions.loadProcessTypeOptions("采购信息"), "全部", "采购类型");
        //标签更多
        addMoreFilterTab(tabView);

    }

    /**
     * Builds the publish-time tab: the default is chosen by value, and each selection hands the
     * chosen item and the current data source to the inherited applyTimeFilter.
     */
    public void addOneTimeTab(ExpandPopTabView tabView, List<ExpandItem> timeList, String defaultTime, String text) {
        PopOneTimeListView view1;
        view1 = new PopOneTimeListView(getContext());
        view1.setDefaultSelectByValue(defaultTime);
        view1.setData(timeList, tabView, new PopOneTimeListView.OnItemSelectListener2() {
            @Override
            public void onItemSelected(ExpandItem item) {
                applyTimeFilter(getBiddingDataSource(PurchaseFragment.this), item);
            }
        });
        tabView.addItemToExpandTab(text, view1);
    }


    /**
     * 查采购
     */
    @Override
    public void initData() {

        // The data source starts from the host's shared search state (city, keyword, industry,
        // keyword type, show type), so switching to this screen keeps the user's earlier search.
        biddingDataSource = new BiddingSearchDataSource(0, getActivity());
        biddingDataSource.setCityIds(host.getCityID());
        biddingDataSource.setExtraKeyword(host.getCityName());
        biddingDataSource.setKeyWord(host.getKeyword());
        biddingDataSource.setDirectProcurement(host.isDirectProcurement());
        biddingDataSource.setBidIndustryClassId(host.getIndustryId());
        biddingDataSource.setKeyWordType(host.getKeyWordType());
        biddingDataSource.setShowType(host.getShowType());

        // The purchase-type codes are joined into one string; when the join comes back empty the
        // filter is not set.
        String processTypes = FilterOptions.joinProcessTypeCodes("采购信息");
        if (!TextUtils.isEmpty(processTypes)) biddingDataSource.setBidProcessTypes(processTypes);

        biddingDataSource.setResultNum(2);

        // Callbacks are bound before the first refresh below, so the first result count already
        // reaches the count label.
        bindDataSourceCallbacks(biddingDataSource);

        biddingAdapter = new QueryBiddingAdapter(getActivity());
        if (host != null) {
            biddingAdapter.setKeyword(host.getKeyword());
            biddingAdapter.setShowType(host.getShowType());
        }

        // Adapter and data source are attached before setOnStateChangeListener and refresh, so the
        // first load goes into this adapter.
        refreshHelper.setAdapter(biddingAdapter);
        refreshHelper.setDataSource(biddingDataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                if (host != null) host.hideSoftInput();
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // On an empty result the query-empty view is shown. The option to switch to fuzzy
                // matching is offered only while fuzzy matching is not already 1. Tapping
                // btnQueryPurchase sets it to 1, reloads and keeps the more-filter panel's match
                // type in step; any other button opens the contact screen.
                if (adapter.isEmpty()) {
                    final boolean canSwitchOptimized = biddingDataSource.getFuzzyMatching() != 1;
                    refreshHelper.getLoadView().showQueryEmpty(canSwitchOptimized, (View v) -> {
                        if (v.getId() == R.id.btnQueryPurchase) {
                            if (biddingDataSource != null) {
                                biddingDataSource.setFuzzyMatching(1);
                                refreshResults();
                                if (moreFilterView != null) moreFilterView.setMatchType(1);
                            }
                        } else {
                            startActivity(new Intent(getContext(), ContactUsActivity.class));
                        }
                    });
                    // emptyView is hidden when the list is empty and, when the list has rows,
                    // shown only if the host keyword is non-blank after trimming; for example a
                    // keyword of "  " hides it.
                    emptyView.setVisibility(View.GONE);
                } else {
                    if (host != null && host.getKeyword() != null && !TextUtils.isEmpty(host.getKeyword().trim())) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
                // After each load the panel gets the keyword the data source actually used, which
                // may differ from what the host holds.
                if (moreFilterView != null) {
                    moreFilterView.setQueryKeyword(biddingDataSource.getKeyWord());
                }
            }
        });
        refreshHelper.refresh();
    }

    public final void bindDataSourceCallbacks(BiddingSearchDataSource ds) {
        ds.setUiCallback(new BiddingSearchDataSource.SearchUiCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onKeyWordResult(List<String> keywords) {
                if (biddingAdapter != null) {
                    biddingAdapter.setKeyWordResults(keywords);
                }
            }

            @Override
            public void onResult(String count) {
                if (!TextUtils.isEmpty(count)) {
                    // The count is shown inside a colored HTML span; an empty count hides the
                    // whole filter anchor instead of showing a blank number.
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>" + count + "</font>条数据"));
                    filterAnchor.setVisibility(View.VISIBLE);
                } else {
                    filterAnchor.setVisibility(View.GONE);
                }

                if (moreFilterView != null && tabView != null) {
                    moreFilterView.showFilteredCount(count);
                }
            }

            @Override
            public void showButtonType(int buttonType) {
                if (host != null) {
                    host.showUserState(refreshHelper, buttonType);
                }
            }
        });

        // An empty listener is registered; type results are ignored on this screen.
        ds.setResultListener(new BiddingSearchDataSource.OnTypeSelectedListener() {
            @Override
            public void onResult(int type) {
            }
        });
    }

    public final void addMoreFilterTab(ExpandPopTabView tabView) {
        // The panel starts with the show type saved on the host, so a layout chosen in applyFilter
        // survives a rebuild of the tabs.
        moreFilterView = new PopMoreListView(getContext(), 10);
        // 使用 host 保存的展示类型初始化
        if (host != null) {
            moreFilterView.setShowType(host.getShowType());
        }
        // The option lists are passed in this fixed order. The panel's callback delivers thirteen
        // values that go straight to applyFilter in the same order.
        moreFilterView.setDataSource(
                FilterOptions.loadWebBudgetAmountOptions(),
                FilterOptions.loadWebBidAmountOptions(),
                FilterOptions.getInstance().getIndustryOptions(),
                FilterOptions.loadWebContactDetailsOptions(),
                FilterOptions.loadWebAppendixOptions(),
                FilterOptions.loadTenderEntTypeOptions(),
                FilterOptions.loadProductClassifyOptions(),
                FilterOptions.loadBidDeadlineOptions(),
                tabView,
                (kwType, fuzzyMatching, bidAmount, budgetAmount, industryId, contactDetails, hasAppendix, showType, exclude, tenderEntType, productClassify, unDeadlineType, excludedType) -> applyFilter(
                        kwType, fuzzyMatching, bidAmount, budgetAmount, industryId,
                        contactDetails, hasAppendix, showType, exclude,
                        tenderEntType, productClassify, unDeadlineType, excludedType));
        // Each single option picked in the panel is written to the user action log as a name and
        // value pair.
        moreFilterView.setItemListener(new PairSelectListener() {
            @Override
            public void onPairSelected(String name, String value) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),
                        3, "首页-搜索页面-查标讯",
                        name, value));
            }
        });
        // When a tab expands, syncMoreFilter runs so the panel's exclude words reflect what the
        // data source currently holds.
        tabView.setOnExpandLister(PurchaseFragment.this::syncMoreFilter);
        tabView.addItemToExpandTab("更多筛选", moreFilterView);
    }

    /**
     * Copies every panel value into the data source and reloads once at the end. Range items carry
     * their bounds in two fields: getCode is the lower bound and getAllTitle the upper, for both
     * bid and budget amount. An empty industryId, a null productClassify and a null unDeadlineType
     * leave the earlier value in place. The show type is also saved on the host so later screens
     * start with it.
     */
    private void applyFilter(int kwType, int fuzzyMatching, ExpandItem bidAmount, ExpandItem budgetAmount, String industryId, String contactDetails, String hasAppendix, int showType, String exclude, ExpandItem tenderEntType, ExpandItem productClassify, ExpandItem unDeadlineType, int excludedType) {
        // 更新页面展示类型
        if (biddingAdapter != null) biddingAdapter.setShowType(showType);
        // Saving the show type on the host lets initData and addMoreFilterTab start with it the
        // next time they run.
        if (host != null) host.saveShowType(showType);
        if (biddingDataSource != null) {
            biddingDataSource.setKeyWordType(kwType);
            biddingDataSource.setExcludedWordType(excludedType);
            biddingDataSource.setFuzzyMatching(fuzzyMatching);
            biddingDataSource.setStartBidAmount(bidAmount.getCode());
            biddingDataSource.setEndBidAmount(bidAmount.getAllTitle());
            biddingDataSource.setStartBudgetAmount(budgetAmount.getCode());
            biddingDataSource.setEndBudgetAmount(budgetAmount.getAllTitle());
            biddingDataSource.setContactTypes(contactDetails);
            biddingDataSource.setFileTypes(hasAppendix);
            biddingDataSource.setShowType(showType);
            if (!TextUtils.isEmpty(industryId))
                biddingDataSource.setBidIndustryClassId(Integer.parseInt(industryId));
            biddingDataSource.setExcludeWords(exclude);
            biddingDataSource.setTenderTypes(tenderEntType.getId());
            if (productClassify != null)
                biddingDataSource.setProductClassifys(productClassify.getId());
            if (unDeadlineType != null)
                biddingDataSource.setUnDeadlineType(unDeadlineType.getId());
            refreshResults();
        }
    }

    /**
     * Keeps the panel's exclude keywords in step with the exclude words the data source holds;
     * nothing happens before both exist.
     */
    private void syncMoreFilter() {
        if (biddingDataSource != null && moreFilterView != null) {
            moreFilterView.resetExcludeKeywordsIfChanged(biddingDataSource.getExcludeWords());
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the screen becomes visible again, the tabs are rebuilt and the data source's
        // filters are reset. The purchase process types are then set again, as in initData, before
        // reloading.
        if (!hidden) {
            initFilters();
            if (biddingDataSource != null) {
                biddingDataSource.resetFilters();
                String processTypes = FilterOptions.joinProcessTypeCodes("采购信息");
                if (!TextUtils.isEmpty(processTypes))
                    biddingDataSource.setBidProcessTypes(processTypes);
            }
            refreshResults();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 is the detail screen opened in openResultDetails.
        // The bounds check covers a list that changed since the click.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            // Only a result with request code 12 and RESULT_OK marks the row at clickedPosition as
            // read and redraws the list without reloading it.
            if (biddingAdapter != null && clickedPosition <= biddingAdapter.getData().size() - 1) {
                biddingAdapter.getData().get(clickedPosition).setIsRead(true);
                biddingAdapter.notifyDataChanged(null, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The subscribe and export actions both work from the current biddingDataSource and its
        // filters; any other clicked view id opens the login page.
        switch (v.getId()) {
            case R.id.rlQueryFilterSubscribe:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),
                        3, "首页-搜索页面-查采购",
                        "去订阅", ""));
                BiddingListHelper.query2Subscribe(getContext(), biddingDataSource);
                break;
            case R.id.rlQueryFilterExport:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),
                        3, "首页-搜索页面-查采购",
                        "导出数据", ""));
                BiddingListHelper.exportBiddingList(biddingDataSource, PurchaseFragment.this);
                break;
            default:
                AgreementManager.getInstance().openLoginPage(getActivity());
                break;
        }
    }

    @Override
    public void onSortSelected(ExpandItem data) {
        // The sort item's id must be numeric. If parsing fails, the exception is printed and
        // neither the sort label nor the list changes.
        try {
            if (biddingDataSource != null) {
                biddingDataSource.setOrderType(Integer.parseInt(data.getId()));

                sortText.setText(data.getName());
                refreshResults();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every filter change ends here. Keyword and city are read again from the host, the adapter is
     * emptied, loading more is allowed again, and a fresh load starts. The scroll to the top is
     * posted so it runs after the list has taken the emptied data.
     */
    @Override
    public void refreshResults() {
        if (biddingDataSource != null && biddingAdapter != null) {
            biddingDataSource.setKeyWord(host.getKeyword());
            biddingDataSource.setCityIds(host.getCityID());
            biddingAdapter.setKeyword(host.getKeyword());

            biddingAdapter.notifyDataChanged(new ArrayList<>(), true);
            biddingDataSource.setCanLoadMoreFlag(true);
            if (refreshHelper != null) {
                // The data source is attached again if the helper has none at this point.
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(biddingDataSource);
                }
                refreshHelper.refresh();
            }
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
        // The position must index an existing row; for example with 5 rows only positions 0 to 4
        // open a detail screen.
        if (biddingAdapter != null && biddingAdapter.getData() != null && biddingAdapter.getData().size() > 0 && biddingAdapter.getData().size() > position && position <= biddingAdapter.getData().size() - 1) {
            // The position is stored for onActivityResult, which marks this row as read when the
            // detail screen returns with request code 12.
            clickedPosition = position;
            Intent intent = new Intent(getActivity(), BidInfoDetailActivity.class);
            intent.putExtra("Bid_InfomationId", biddingAdapter.getData().get(position).getId());
            intent.putExtra("BidProcessId", biddingAdapter.getData().get(position).getProcessId());
            if (biddingAdapter != null && !TextUtils.isEmpty(biddingAdapter.getKeyword())) {
                intent.putExtra("KEYWORD_NAME", biddingAdapter.getKeyword());
            }
            startActivityForResult(intent, 12);
        }
    }


    /**
     * mode 1 treats the selection as a publish-time range looked up by name, using code as start
     * and allTitle as end. Any other mode uses the selected id as the process types. initFilters
     * calls it only with mode 2.
     */
    public void addOneListTab(final int mode, ExpandPopTabView tab, List<ExpandItem> datas, String datas_def, String text) {

        final PopOneListView view1;
        view1 = new PopOneListView(getContext());
        view1.setDefaultSelectByValue(datas_def);
        view1.setData(datas, tab, new PopOneListView.OnOneSelectListener() {
            @Override
            public void onSelected(String id, String name) {
                if (getBiddingDataSource(PurchaseFragment.this) != null) {
                    // Any exception here, such as a null item returned by the name lookup, is
                    // printed and the refresh is skipped.
                    try {
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),
                                3, "首页-搜索页面-查标讯",
                                "信息类型", name));
                        if (1 == mode) {
                            ExpandItem item = FilterOptions.findQueryTimeByName(name);
                            getBiddingDataSource(PurchaseFragment.this).setPubTime1(item.getCode());
                            getBiddingDataSource(PurchaseFragment.this).setPubTime2(item.getAllTitle());

                        } else {
                            getBiddingDataSource(PurchaseFragment.this).setBidProcessTypes(id);
                        }
                        refreshResults();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        tab.addItemToExpandTab(text, view1);
    }


    /**
     * The tab label comes from the saved location search city. For several cities it is cut to the
     * first name plus the first character of the second; for example "X1,Y2,Z3" becomes "X1,Y...".
     * A single name is used as it is.
     */
    public void addCityTab(ExpandPopTabView tab, List<ExpandItem> names, List<ArrayList<ExpandItem>> valueLists, String allTitle, String allId, String text) {

        String locationSearchCityName = GyApplication.instance.getLocationSearchCityName();
        if (!TextUtils.isEmpty(locationSearchCityName)) {

            if (locationSearchCityName.contains(",")) {
                String[] cityArray = locationSearchCityName.split(",");
                if (text != null) {
                    text = cityArray[0] + "," + cityArray[1].substring(0, 1) + "...";
                }
            } else {

                if (text != null) {
                    text = locationSearchCityName;
                }
            }


        }

        PopCityListView view = new PopCityListView(getContext());
        view.setDefaultSelect(allTitle, allId);
        // A chosen region sets the city ids and the extra keyword on the data source and is copied
        // to the host, so refreshResults, which reads the city back from the host, keeps it.
        view.setData(tab, names, valueLists, new PopCityListView.OnCitySelectListener() {
            @Override
            public void getValue(String title, String code, String id) {
                if (getBiddingDataSource(PurchaseFragment.this) != null) {

                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),
                            3, "首页-搜索页面-查采购",
                            "地区选择", title));
                    getBiddingDataSource(PurchaseFragment.this).setCityIds(id);
                    getBiddingDataSource(PurchaseFragment.this).setExtraKeyword(title);

                    if (host != null) {
                        host.setCityID(id);
                        host.setCityName(title);
                    }
                    refreshResults();
                }
            }
        });
        // The saved location city ids decide which cities start out selected in the region list.
        String cityIds = GyApplication.instance.getLocationSearchCityId();
        view.setDefaultSelectedCities(cityIds);
        tab.addItemToExpandTab(text, view);
    }

}
