/*
 * Runs the bid search limited to the 招标预告 process types, as one tab of the query screen. initData
 * builds a BiddingSearchDataSource from the host's keyword, city, industry and display settings,
 * binds its UI callbacks, and gives both data source and adapter to refreshHelper before the first
 * refresh. The city, time, sort and more-filter tabs each write into searchParams and call
 * refreshResults, which copies keyword and city back from the host, clears the list and refreshes.
 * When the tab becomes visible again, onHiddenChanged rebuilds the filter tabs and resets the
 * parameters. openResultDetails stores clickedPosition and starts the detail screen with request
 * code 12, which onActivityResult matches to mark that row as read.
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
import com.obvavio.expandtab.PopOneTimeListView;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.PairSelectListener;

import java.util.ArrayList;
import java.util.List;

public class PreviewFragment extends QueryBaseFragment {

    /**
     * Result list adapter; it carries the keyword and show type used to render rows.
     */
    private QueryBiddingAdapter biddingAdapter;
    /**
     * More-filter panel, kept so count badges, match type and exclude words can be synced with
     * searchParams.
     */
    private PopMoreListView moreFilterView;
    /**
     * The single set of search parameters shared by every filter handler and by refreshResults.
     */
    private BiddingSearchDataSource searchParams;

    @Override
    public void initData() {
        //创建查标dataSource
        searchParams = new BiddingSearchDataSource(0,getActivity());
        searchParams.setCityIds(super.host.getCityID());
        searchParams.setExtraKeyword(super.host.getCityName());
        searchParams.setKeyWord(super.host.getKeyword());
        searchParams.setDirectProcurement(super.host.isDirectProcurement());
        searchParams.setBidIndustryClassId(super.host.getIndustryId());
        searchParams.setKeyWordType(super.host.getKeyWordType());
        searchParams.setShowType(super.host.getShowType());

        // The process-type filter is set only when the joined code string is non-empty; an empty
        // string leaves the data source's own default.
        String bidProcessTypes = FilterOptions.joinProcessTypeCodes("招标预告");
        if (!TextUtils.isEmpty(bidProcessTypes)){
            searchParams.setBidProcessTypes(bidProcessTypes);
        }

        searchParams.setResultNum(1);

        // Callbacks are bound before the data source goes to refreshHelper, so the first refresh
        // already updates the count text.
        bindSearchCallbacks(searchParams);


        biddingAdapter = new QueryBiddingAdapter(getActivity());
        if (super.host != null){
            biddingAdapter.setKeyword(super.host.getKeyword());
            biddingAdapter.setShowType(super.host.getShowType());
        }

        // RefreshView设置适配器
        super.refreshHelper.setAdapter(biddingAdapter);

        // RefreshView设置自定义请求参数
        super.refreshHelper.setDataSource(searchParams);

        // RefreshView添加监听
        super.refreshHelper
                .setOnStateChangeListener(new OnRefreshStateChangeListener() {

                    // Hides the keyboard whenever a refresh starts, including refreshes started by
                    // filter changes.
                    @Override
                    public void onStartRefresh(IDataAdapter adapter) {
                        if (host != null){
                            host.hideSoftInput();
                        }
                    }


                    @Override
                    public void onEndRefresh(IDataAdapter adapter, Object data) {
                        // With no results the load view shows the query-empty state, its first
                        // argument true when fuzzy matching is not 1, and emptyView is hidden.
                        // With results and a non-blank host keyword emptyView is shown; otherwise
                        // it stays hidden.
                        if (adapter.isEmpty()) {
                            refreshHelper.getLoadView().showQueryEmpty(1 != searchParams.getFuzzyMatching(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onEmptyViewClick(v);
                                }
                            });
                            emptyView.setVisibility(View.GONE);
                        }else if (host != null && host.getKeyword() != null && !TextUtils.isEmpty(host.getKeyword().trim())){

                            emptyView.setVisibility(View.VISIBLE);
                        }else {
                            emptyView.setVisibility(View.GONE);
                        }

                        // Keeps the more-filter panel's keyword in step with the keyword just
                        // searched.
                        if (moreFilterView != null){
                            moreFilterView.setQueryKeyword(searchParams.getKeyWord());
                        }
                    }

                    private void onEmptyViewClick(View value){

                        // The reset button switches to fuzzy matching 1, searches again and marks
                        // the panel's match type to match; any other button in the empty view
                        // opens the contact screen.
                        if (R.id.btn_reset == value.getId()){

                            if (searchParams != null){
                                searchParams.setFuzzyMatching(1);
                                //重新搜索
                                refreshResults();
                                if (moreFilterView != null){
                                    //更新选中状态
                                    moreFilterView.setMatchType(1);
                                }
                            }

                        }else {
                            Intent intent = new Intent(getContext(), ContactUsActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        // First load; later loads go through refreshResults.
        super.refreshHelper.refresh();
    }

    @Override
    public void initFilters() {
        // Existing tabs are removed first, because onHiddenChanged calls initFilters again and
        // would otherwise add a second set.
        if (tabView != null){
            List<?> views = tabView.getViewLists();
            if (views != null && views.size()>0){
                //还原信息
                tabView.removeAllItems();

            }
        }

        // City tab with "全国" as default selection and fallback title; addCityFilter may replace
        // the title with the stored city name.
        addCityFilter(this.tabView, CityManager.getInstance().getParentLists(),CityManager.getInstance().getChildrenListLists(),
                "全国","全国","全国");

        // Time tab defaulting to "近半年".
        addOneTimeFilter(this.tabView, FilterOptions.getInstance().loadBidQueryTimeOptions(), "近半年", "近半年");

        addMoreFilter(this.tabView);


    }

    /**
     * applyTimeFilter writes the picked time item into searchParams; this method only creates the
     * tab and adds it.
     */
    public void addOneTimeFilter(ExpandPopTabView popView, List<ExpandItem> timeList, String defaultValue, String tabTitle) {
        PopOneTimeListView timeView = new PopOneTimeListView(getContext());
        timeView.setDefaultSelectByValue(defaultValue);
        timeView.setData(timeList, popView, new PopOneTimeListView.OnItemSelectListener2() {
            @Override
            public void onItemSelected(ExpandItem item) {
                applyTimeFilter(searchParams, item);
            }
        });
        popView.addItemToExpandTab(tabTitle, timeView);
    }

    /**
     * Routes data-source results to the count text, the filter badge, the adapter's keyword list
     * and the host's user-state buttons.
     */
    protected void bindSearchCallbacks(BiddingSearchDataSource queryParams) {
        queryParams.setUiCallback(new BiddingSearchDataSource.SearchUiCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String counts) {

                // A non-empty count shows "共N条数据" with N coloured, e.g. "128", and reveals
                // filterAnchor; an empty count hides it.
                if (!TextUtils.isEmpty(counts)){
                    //更新搜索总数显示
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>"+ counts +"</font>条数据"));
                    filterAnchor.setVisibility(View.VISIBLE);
                }else {
                    filterAnchor.setVisibility(View.GONE);
                }
                //更新筛选按钮上的角标数量
                if (moreFilterView != null && tabView != null){
                    // Mirrors the same total on the more-filter badge once both panel and tab view
                    // exist.
                    moreFilterView.showFilteredCount(counts);
                }
            }

            @Override
            public void onKeyWordResult(List<String> keywords) {

                if(biddingAdapter!=null){
                    // Result keywords are stored in the adapter, which renders the rows.
                    biddingAdapter.setKeyWordResults(keywords);
                }
            }

            @Override
            public void showButtonType(int type) {
                // The data source decides the button type; the host applies it to refreshHelper.
                if(host!=null)
                    host.showUserState(refreshHelper, type);
            }
        });

        // The type-selected listener is registered but takes no action.
        queryParams.setResultListener(new BiddingSearchDataSource.OnTypeSelectedListener() {
            @Override
            public void onResult(int selectedType) {

            }
        });
    }

    /**
     * The tab title comes from the globally stored search city name: "A,B,C" becomes "A,B..."
     * using the first character of the second name, a single name is used as is, and an empty name
     * keeps the passed title.
     */
    public void addCityFilter(ExpandPopTabView popView, List<ExpandItem> parentList, List<ArrayList<ExpandItem>> childrenLists, String defaultParent, String defaultChild, String tabTitle) {
        String cityName = GyApplication.instance.getLocationSearchCityName();
        if (!TextUtils.isEmpty(cityName)){
            if (cityName.contains(",")){
                //多地区短名称显示
                String[] cityNames = cityName.split(",");
                if (tabTitle != null){
                    tabTitle = cityNames[0]+","+cityNames[1].substring(0,1)+ "...";
                }
            }else if (tabTitle != null){
                tabTitle = cityName;
            }
        }

        PopCityListView cityView = new PopCityListView(getContext());
        cityView.setDefaultSelect(defaultParent,defaultChild);

        cityView.setData(popView, parentList, childrenLists, new PopCityListView.OnCitySelectListener() {
            @Override
            public void getValue(String distrName, String villeName, String showValue) {
                //搜索数据

                GyApplication.instance.setLocationSearchCityId(showValue);
                GyApplication.instance.setLocationSearchCityName(distrName);

                if (searchParams != null){
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查预告", "地区选择", distrName));

                    //设置网络参数
                    searchParams.setCityIds(showValue);
                    searchParams.setExtraKeyword(distrName);

                    if (host != null){
                        host.setCityID(showValue);
                        host.setCityName(distrName);
                    }

                    //执行网络搜索
                    refreshResults();
                }

            }
        });
        // Preselects the stored city ids so a rebuilt tab shows the previous choice.
        cityView.setDefaultSelectedCities(GyApplication.instance.getLocationSearchCityId());

        popView.addItemToExpandTab(tabTitle, cityView);
    }


    private void addMoreFilter(ExpandPopTabView popView) {
        moreFilterView = new  PopMoreListView(getContext(), 3);

        if (super.host != null){
            moreFilterView.setShowType(super.host.getShowType());
        }



        // The panel collects eight option groups and reports all choices at once; the lambda just
        // forwards them.
        moreFilterView.setDataSource(FilterOptions.loadWebBudgetAmountOptions(),
                FilterOptions.loadWebBidAmountOptions(),
                FilterOptions.getInstance().getIndustryOptions(),
                FilterOptions.loadWebContactDetailsOptions(),FilterOptions.loadWebAppendixOptions(), FilterOptions.loadTenderEntTypeOptions(), FilterOptions.loadProductClassifyOptions(), FilterOptions.loadBidDeadlineOptions(), popView,
                ( keyWordType, fuzzyMatching, startEndBidAmount, startEndBudgetAmount, serviceAreaId, contactTypes, fileTypes,
                  showType, excludeWords, tenderEntType, productClassify, bidDeadline, excludedWordType) -> {
                    applyFilterSelection(keyWordType, fuzzyMatching, startEndBidAmount, startEndBudgetAmount, serviceAreaId, contactTypes, fileTypes, showType, excludeWords,
                            tenderEntType, productClassify, bidDeadline, excludedWordType);
                });

        // Logs each individual pick in the panel.
        moreFilterView.setItemListener(new PairSelectListener() {
            @Override
            public void onPairSelected(String key, String value) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查标讯", key, value));

            }
        });

        // Each time a tab expands, the exclude-word box is refreshed from searchParams.
        popView.setOnExpandLister(this::updateMoreFilterState);
        popView.addItemToExpandTab("更多筛选", moreFilterView);
    }


    /**
     * Show type is applied to adapter and host even when searchParams is null. bidAmount,
     * prebidAmount and tenderType are dereferenced unconditionally, so they must be non-null; a
     * null productClassify or bidDeadline leaves that parameter unchanged.
     */
    private void applyFilterSelection(int keyWordType, int fuzzyMatching, ExpandItem bidAmount, ExpandItem prebidAmount,
                                      String purchaseWebId, String contactDetails, String appendix,
                                      int showType, String excludeKey, ExpandItem tenderType, ExpandItem productClassify,
                                      ExpandItem bidDeadline, int excludedWordType) {
        if (biddingAdapter != null) {
            biddingAdapter.setShowType(showType);
        }

        if (host != null) {
            host.saveShowType(showType);
        }
        if (searchParams == null) {
            return;
        }

        searchParams.setKeyWordType(keyWordType);
        searchParams.setExcludedWordType(excludedWordType);
        searchParams.setFuzzyMatching(fuzzyMatching);
        // Each amount range is split across two fields: its code gives the lower bound and its
        // full title the upper bound.
        searchParams.setStartBidAmount(bidAmount.getCode());
        searchParams.setEndBidAmount(bidAmount.getAllTitle());
        searchParams.setStartBudgetAmount(prebidAmount.getCode());
        searchParams.setEndBudgetAmount(prebidAmount.getAllTitle());
        searchParams.setContactTypes(contactDetails);
        searchParams.setFileTypes(appendix);
        searchParams.setShowType(showType);

        // The panel's area id is parsed as the industry class id; an empty id keeps the earlier
        // value.
        if (!TextUtils.isEmpty(purchaseWebId)) {
            searchParams.setBidIndustryClassId(Integer.parseInt(purchaseWebId));
        }
        searchParams.setExcludeWords(excludeKey);
        searchParams.setTenderTypes(tenderType.getId());
        if (productClassify != null) {
            searchParams.setProductClassifys(productClassify.getId());
        }
        if (bidDeadline != null) {
            searchParams.setUnDeadlineType(bidDeadline.getId());
        }

        refreshResults();
    }

    /**
     * Resyncs the exclude-keyword box, so text typed in the panel but not applied is reset to the
     * value in use.
     */
    private void updateMoreFilterState(){
        if (searchParams != null){
            if (moreFilterView != null){

                //更新排除输入框数据及按钮展示
                moreFilterView.resetExcludeKeywordsIfChanged(searchParams.getExcludeWords());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only on becoming visible: filters are rebuilt, parameters reset, and the preview process
        // types set again after resetFilters, so the tab stays limited to them.
        if (!hidden){

            initFilters();

            if (searchParams != null){
                //恢复参数
                searchParams.resetFilters();

                //还原为预告
                String bidProcessTypes = FilterOptions.joinProcessTypeCodes("招标预告");
                if (!TextUtils.isEmpty(bidProcessTypes)){
                    searchParams.setBidProcessTypes(bidProcessTypes);
                }
            }
            //执行搜索
            refreshResults();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 12 is the one openResultDetails uses; on RESULT_OK the row at
        // clickedPosition is marked read if it is still in range.
        if (Activity.RESULT_OK == resultCode && requestCode == 12){

            //更新已读状态
            if (biddingAdapter != null && clickedPosition <= biddingAdapter.getData().size()-1){
                biddingAdapter.getData().get(clickedPosition).setIsRead(true);
                biddingAdapter.notifyDataChanged(null, false);
            }


        }
    }

    @Override
    public void onSortSelected(ExpandItem orderType) {
        // Sort id is parsed as an int; a non-numeric id is caught and logged, leaving order, sort
        // text and results unchanged.
        try {
            if (searchParams != null){
                searchParams.setOrderType(Integer.parseInt(orderType.getId()));
                //更新列表顶部排序文字显示
                sortText.setText(orderType.getName());

                refreshResults();
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();

        // Export and subscribe both take the current searchParams, so they act on the filters now
        // applied.
        switch (viewId) {
            case R.id.btn_export:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查标讯", "导出数据", ""));

                BiddingListHelper.exportBiddingList(searchParams, this);
                break;
            case R.id.sub_bidding_btn:

                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查标讯", "去订阅", ""));
                BiddingListHelper.query2Subscribe(getContext(), searchParams);
                break;
        }
    }

    @Override
    public void refreshResults() {

        // Does nothing until initData has created both the parameters and the adapter.
        if (searchParams == null || biddingAdapter == null) return;
        //参数的更新
        searchParams.setKeyWord(host.getKeyword());
        searchParams.setCityIds(host.getCityID());

        //Adapter 提前清空数据并更新关键字
        biddingAdapter.setKeyword(host.getKeyword());
        // The list is emptied before the request so old rows are not shown during loading, and
        // paging is re-enabled for the new query.
        biddingAdapter.notifyDataChanged(new ArrayList<>(), true);
        searchParams.setCanLoadMoreFlag(true);

        // 刷新列表
        if (null!=refreshHelper) {
            // Reattaches the data source if refreshHelper no longer has one.
            if(null==refreshHelper.getDataSource()){
                refreshHelper.setDataSource(searchParams);
            }
            refreshHelper.refresh();
        }
        // Posted so the scroll to the top runs after the list has processed the cleared data.
        listView.post(new Runnable() {
            public void run() {
                listView.setSelection(0);
            }
        });

    }

    @Override
    public void openResultDetails(int position) {
        if (biddingAdapter != null && biddingAdapter.getData() != null && biddingAdapter.getData().size()>0){
            if (biddingAdapter.getData().size()>position && position <= biddingAdapter.getData().size()-1){
                //更新角标
                clickedPosition = position;

                Intent intent = new Intent(getActivity(), BidInfoDetailActivity.class);
                intent.putExtra("Bid_InfomationId", biddingAdapter.getData().get(position).getId());
                intent.putExtra("BidProcessId", biddingAdapter.getData().get(position).getProcessId());

                // The keyword is passed to the detail screen only when the adapter has a non-empty
                // one.
                if (biddingAdapter != null && !TextUtils.isEmpty(biddingAdapter.getKeyword())){
                    intent.putExtra("KEYWORD_NAME", biddingAdapter.getKeyword());
                }

                // Code 12 pairs with the check in onActivityResult.
                startActivityForResult(intent,12);
            }


        }
    }



}
