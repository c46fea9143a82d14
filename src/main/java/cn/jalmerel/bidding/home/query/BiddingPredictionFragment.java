/*
 * Shows prediction-type bidding results for the host's keyword and city, with a city tab, a time
 * tab, subscribe and export buttons, and a detail screen per item. initData builds a
 * BiddingSearchDataSource from host state, wires its UI callbacks, and hands it and a
 * QueryInfoAdapter to refreshHelper, which loads the first page. City, time and sort choices each
 * change the query and call refreshResults, which rereads keyword and city from host, clears the
 * list and reloads. Opening an item stores clickedPosition and starts the detail screen through
 * detailLauncher; an OK result marks that item read. initViews must run before openResultDetails,
 * because that is where detailLauncher is registered.
 */
package cn.jalmerel.bidding.home.query;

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
import app.filter.FilterOptions;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.QueryInfoAdapter;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;
import cn.jalmerel.bidding.home.PredictionDetailActivity;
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

public class BiddingPredictionFragment extends QueryBaseFragment implements View.OnClickListener {
    /**
     * Created in initData, so it is null until then; refreshResults and markItemReadOnResult check
     * it for that reason.
     */
    public QueryInfoAdapter infoAdapter;

    /**
     * Built in initData and read lazily by the tab callbacks, so the filter tabs can be set up
     * before it exists.
     */
    public BiddingSearchDataSource predictionQuery;

    /**
     * openResultDetails calls launch on this without a null check, so initViews must have run
     * first.
     */
    public ActivityResultLauncher<Intent> detailLauncher;

    @Override
    public void initData() {

        // Tabs are built before the query exists; their listeners read predictionQuery only when
        // the user makes a selection.
        initFilters();

        predictionQuery = new BiddingSearchDataSource(0, getActivity());

        predictionQuery.setCityIds(host.getCityID());
        predictionQuery.setKeyWord(host.getKeyword());
        predictionQuery.setFuzzyMatching(0);
        predictionQuery.setDataType(41);
        predictionQuery.setExtraKeyword(host.getCityName());

        predictionQuery.setKeyWord(host.getKeyword());
        predictionQuery.setKeyWordType(host.getKeyWordType());
        // onHiddenChanged restores the same value after resetFilters, so the first load and a
        // re-shown fragment start from one time setting.
        predictionQuery.setPredictionTimeType(4);
        // Process type codes are applied only when the joined string is non-empty; otherwise the
        // source keeps its own setting.
        String processTypes = FilterOptions.joinProcessTypeCodes("项目预测");
        if (!TextUtils.isEmpty(processTypes)){
            predictionQuery.setBidProcessTypes(processTypes);
        }
        infoAdapter = new QueryInfoAdapter(getContext());

        // Callbacks are attached before refresh so the first result count already reaches
        // countText.
        bindQueryCallbacks(predictionQuery);
        refreshHelper.setOnStateChangeListener(new OnStateChangeListener<List<BiddingBean>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<BiddingBean>> adapter) {

                if (host!=null){
                    host.hideSoftInput();
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter<List<BiddingBean>> adapter, List<BiddingBean> result) {
                // The empty view is shown only when a non-blank keyword was searched and the refresh
                // returned no items. A null host or a null or blank keyword hides it.
                if (host==null||host.getKeyword()==null||TextUtils.isEmpty(host.getKeyword().trim())||(result!=null&&!result.isEmpty())){
                    emptyView.setVisibility(View.GONE);
                }else {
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
        // The data source and adapter must both be set before refresh, which starts the first
        // load.
        refreshHelper.setDataSource(predictionQuery);
        refreshHelper.setAdapter(infoAdapter);
        refreshHelper.refresh();
    }

    /**
     * Routes the data source's keyword, count and button-state events into this fragment's
     * adapter, views and host.
     */
    public final void bindQueryCallbacks(BiddingSearchDataSource query) {
        query.setUiCallback(new BiddingSearchDataSource.SearchUiCallback() {
            @Override
            public void onKeyWordResult(List<String> results) {
                if (infoAdapter != null) {
                    infoAdapter.setKeyWordResults(results);
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String s) {

                // An empty count hides filterAnchor; a count such as "25" becomes "为您找到25条预测项目"
                // with the number drawn in orange.
                if (!TextUtils.isEmpty(s)) {

                    countText.setText(Html.fromHtml("为您找到<font color='#fa6400'>" + s + "</font>条预测项目",Html.FROM_HTML_MODE_LEGACY));
                    filterAnchor.setVisibility(View.VISIBLE);

                } else {
                    filterAnchor.setVisibility(View.GONE);
                }
            }

            @Override
            public void showButtonType(int btnType) {
                // Skipped while host is null; otherwise host decides the user-state view using
                // refreshHelper.
                if (host!=null) {
                    host.showUserState(refreshHelper,btnType);
                }
            }
        });
        query.setResultListener(new BiddingSearchDataSource.OnTypeSelectedListener() {
            @Override
            public void onResult(int type) {

            }
        });
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // registerForActivityResult has to be called while the fragment is being created, before
        // it is started, which is why it sits in initViews rather than in openResultDetails.
        detailLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::markItemReadOnResult);
        // Sorting is hidden here, though onSortSelected still writes to sortText.
        sortText.setVisibility(View.INVISIBLE);
    }

    /**
     * Ignores cancelled or failed results, and a stale position: with 3 items left, a
     * clickedPosition of 3 fails 3 > 2 and nothing is marked, which covers a list cleared by
     * refreshResults while the detail screen was open.
     */
    private void markItemReadOnResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        result.getData();
        if (infoAdapter == null
                || clickedPosition > infoAdapter.getData().size() - 1) {
            return;
        }
        infoAdapter.getData().get(clickedPosition).setIsRead(true);
        infoAdapter.notifyDataChanged(null, false);
    }

    private void scrollToTop() {
        listView.setSelection(0);
    }

    @Override
    public void initFilters() {
        // Existing tabs are removed first, so calling this again from onHiddenChanged does not add
        // a second city tab and a second time tab.
        if (tabView != null && tabView.getViewLists() != null && tabView.getViewLists().size() > 0) {
            tabView.removeAllItems();
        }
        // The city tab is added before the time tab.
        setupCityTab(tabView, CityManager.getInstance().getParentLists(),
                CityManager.getInstance().getChildrenListLists(), "全国", "全国", "全国");
        setupTimeTab(tabView, FilterOptions.loadPredictionTimeOptions(), "半年内", "半年内");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Copies the current query into the subscription form; when the "商机预测" codes join to a
        // non-empty string they replace the process types copied from the query.
        if (id == R.id.btn_subscribe_bidding) {
            GyApplication.instance.writeUserActionLog(
                    new TrackBean(System.currentTimeMillis(), 3,
                            "首页-搜索页面-查预测", "去订阅", ""));
            SubscribeSetPageContent ssp = new SubscribeSetPageContent();
            if (predictionQuery != null) {
                ssp.setCityIds(predictionQuery.getCityIds());
                ssp.setCityNames(predictionQuery.getCityName());
                ssp.setProcessIds(predictionQuery.getBidProcessId() + "");
                ssp.setProcessNames(predictionQuery.getIndustryName());
                ssp.setKeyword(predictionQuery.getKeyWord());
                ssp.setProcessTypes(predictionQuery.getBidProcessTypes());
                String processTypes = FilterOptions.joinProcessTypeCodes("商机预测");
                if (!TextUtils.isEmpty(processTypes)){
                    ssp.setProcessTypes(processTypes);
                }
            }
            startActivity(new Intent(getContext(), SubscribeAddInfoActivity.class)
                    .putExtra("SubscribeSetPageContent", ssp)
            );
        } else if (id == R.id.btn_export_bidding) {

            GyApplication.instance.writeUserActionLog(
                    new TrackBean(System.currentTimeMillis(), 3,
                            "首页-搜索页面-查预测", "导出数据", ""));
            // Passes the live query, so the export uses the filters currently applied.
            BiddingListHelper.exportBiddingList(predictionQuery, BiddingPredictionFragment.this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible the tabs are rebuilt to their defaults, so the query is reset to
        // match them and then reloaded.
        if (!hidden) {
            initFilters();
            if (predictionQuery != null) {
                predictionQuery.resetFilters();
                predictionQuery.setPredictionTimeType(4);
            }
            refreshResults();
        }
    }

    @Override
    public void onSortSelected(ExpandItem item) {
        try {
            if (predictionQuery != null) {
                // A non-numeric id throws in parseInt before setOrderType, so the order and sort
                // label stay unchanged.
                predictionQuery.setOrderType(Integer.parseInt(item.getId()));
                sortText.setText(item.getName());
                refreshResults();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshResults() {

        if (predictionQuery != null && infoAdapter != null) {
            // Keyword and city are read from host on every reload, and host is dereferenced here
            // without a null check, so it must be set whenever this runs.
            String keyWord = host.getKeyword();
            predictionQuery.setKeyWord(keyWord);
            predictionQuery.setCityIds(host.getCityID());
            infoAdapter.setKeyword(keyWord);
            // 清空页面所有结果
            infoAdapter.notifyDataChanged(new ArrayList<>(), true);
            if (refreshHelper != null) {
                //刷新
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(predictionQuery);
                }

                refreshHelper.refresh();
            }
            // Posted so the scroll happens after the list has taken the cleared data.
            listView.post(() -> scrollToTop());
        }
    }

    @Override
    public void applyTimeFilter(BiddingSearchDataSource query, ExpandItem item) {
        // A null item or query leaves the filter unchanged and triggers no reload.
        if (item == null || query == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(item.getId())) {
                int id = Integer.parseInt(item.getId());
                // -100 表示自定义时间段
                if (-100 == id) {
                    // Begin and end come from the item's code and full title, and type 0 lets
                    // those dates govern.
                    query.setPredictionBeginTime(item.getCode());
                    query.setPredictionEndTime(item.getAllTitle());
                    query.setPredictionTimeType(0);
                } else {
                    // A preset id such as "4" becomes time type 4, with any earlier custom dates
                    // cleared.
                    query.setPredictionBeginTime("");
                    query.setPredictionEndTime("");
                    query.setPredictionTimeType(id);
                }
            } else {
                // An item without an id clears the time filter entirely.
                query.setPredictionBeginTime("");
                query.setPredictionEndTime("");
                query.setPredictionTimeType(0);
            }
            refreshResults();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openResultDetails(int position) {
        // The position must fall inside the current list; the clicked index is kept so
        // markItemReadOnResult can find the row later.
        if (infoAdapter != null && position <= infoAdapter.getData().size() - 1) {
            clickedPosition = position;
            Intent intent = new Intent(getActivity(), PredictionDetailActivity.class);
            // The detail screen receives the item id under the key PredictionDetailActivity's
            // simple class name.
            intent.putExtra(PredictionDetailActivity.class.getSimpleName(), infoAdapter.getData().get(position).getId());

            detailLauncher.launch(intent);
        }
    }

    /**
     * Builds the region tab; its title comes from the saved location-search city name when one is
     * set, and a null extraTitle stays null.
     */
    public void setupCityTab(ExpandPopTabView expandTabView, List<ExpandItem> parentLists, List<ArrayList<ExpandItem>> childList, String pDefault, String cDefault, String extraTitle) {
        String cityName = GyApplication.instance.getLocationSearchCityName();

        if (!TextUtils.isEmpty(cityName)) {
            // A multi-city name such as "北京,上海" becomes "北京,上..." — the first city plus the first
            // character of the second.
            if (cityName.contains(",")) {
                String[] cites = cityName.split(",");
                if (extraTitle != null) {
                    extraTitle = cites[0] + "," + cites[1].substring(0, 1) + "...";
                }
            } else {
                if (extraTitle != null) {
                    extraTitle = cityName;
                }
            }
        }
        PopCityListView cityListView = new PopCityListView(getContext());
        cityListView.setDefaultSelect(pDefault, cDefault);
        cityListView.setData(expandTabView, parentLists, childList, new PopCityListView.OnCitySelectListener() {
            @Override
            public void getValue(String showText, String pCode, String pId) {

                //上传用户操作日志
                GyApplication.instance.writeUserActionLog(
                        new TrackBean(System.currentTimeMillis(), 3,
                                "首页-搜索页面-查预测", "地区选择", showText));
                // The choice goes to the query, to host and to the application-level location, so
                // the next setupCityTab shows it as the title and selection.
                if (getPredictionQuery(BiddingPredictionFragment.this) != null) {
                    String cityCode = pId;
                    getPredictionQuery(BiddingPredictionFragment.this).setCityIds(cityCode);
                    if (host!=null){
                        host.setCityID(cityCode);
                        host.setCityName(showText);
                    }
                    //点击触发刷新
                    refreshResults();
                }
                // These application-level values are saved even when the query does not exist yet.
                GyApplication.instance.setLocationSearchCityId(pId);
                GyApplication.instance.setLocationSearchCityName(showText);
            }
        });
        cityListView.setDefaultSelectedCities(GyApplication.instance.getLocationSearchCityId());
        expandTabView.addItemToExpandTab(extraTitle, cityListView);
    }

    public void setupTimeTab(ExpandPopTabView expandTabView, List<ExpandItem> items, String defalutValue, String extraTitle) {
        PopOneTimeListView timeListView = new PopOneTimeListView(getContext());
        timeListView.setTimeType(1);
        //设置默认选中项
        timeListView.setDefaultSelectByValue(defalutValue);
        // Each pick goes through applyFilterItem to applyTimeFilter with whatever predictionQuery
        // holds at that moment.
        timeListView.setData(items, expandTabView, item -> applyFilterItem(item));
        expandTabView.addItemToExpandTab(extraTitle, timeListView);
    }

    private void applyFilterItem(ExpandItem item) {
        applyTimeFilter(predictionQuery, item);
    }

    /**
     * Returns the field as is, which is null before initData.
     */
    public static QueryInfoAdapter getInfoAdapter(BiddingPredictionFragment regulationFragment) {
        return regulationFragment.infoAdapter;
    }

    /**
     * Returns the field as is; setupCityTab's listener checks it for null before use.
     */
    public static BiddingSearchDataSource getPredictionQuery(BiddingPredictionFragment regulationFragment) {
        return regulationFragment.predictionQuery;
    }
}
