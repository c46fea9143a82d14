/*
 * Shows search results as BiddingBean rows inside a host search page, built on QueryBaseFragment's
 * shared views and refreshHelper. initData builds a single BiddingSearchDataSource from the host's
 * keyword and city, fixes its data type and process-type codes, and hands it to refreshHelper
 * together with a QueryInfoAdapter. The filter tabs, the sort choice and re-showing the fragment
 * all change that same query and then call refreshResults, which clears the list and reloads.
 * Opening a row stores its index in clickedPosition and launches NiJianDetailActivity through
 * resultLauncher; an OK result marks that row as read. The subscribe button copies the query into
 * a SubscribeSetPageContent.
 */
package cn.jalmerel.bidding.fragment;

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
import app.ui.callback.PositionListener;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.QueryInfoAdapter;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;
import cn.jalmerel.bidding.home.query.QueryBaseFragment;
import cn.jalmerel.bidding.proposed.NiJianDetailActivity;
import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopOneListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProposedFragment extends QueryBaseFragment implements View.OnClickListener {

    /**
     * adapter and query are created in initData, which runs from onActivityCreated; until then
     * both are null, so several handlers check for null first.
     */
    public QueryInfoAdapter adapter;
    public BiddingSearchDataSource query;

    /**
     * registerForActivityResult must be called before the fragment reaches STARTED, so the
     * launcher is registered during view setup rather than when a row is opened.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each time the activity is created, initData rebuilds the filters, query and adapter and
        // starts a first refresh.
        initData();
    }

    private void handleResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        switch (resultCode) {
            case Activity.RESULT_OK: {
                Intent data = result.getData();

                if (adapter != null) {
                    // The stored position is checked against the current row count because the
                    // list may have changed while the detail screen was open. For example, with 5
                    // rows position 4 is marked as read and position 5 is ignored.
                    if (clickedPosition <= adapter.getData().size() -1){
                        ((BiddingBean) adapter.getData().get(clickedPosition)).setIsRead(true);
                        adapter.notifyDataChanged(null, false);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first; the ids below are handled in addition to whatever the base
        // class handles.
        super.onClick(v);

        int vId = v.getId();
        if (vId == R.id.btData) {
            // Each user action is logged with the current time and this page's label before the
            // action runs.
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查拟建",
                    "导出数据",""));
            BiddingListHelper.exportBiddingList(query, this);
        } else if (vId == R.id.btCareDynamic) {
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查拟建",
                    "去订阅",""));
            // The subscribe page is pre-filled from the current query. If joining the category's
            // process-type codes gives a non-empty string, it replaces the query's own types, so
            // those serve only as a fallback. With no query, an empty content object is sent.
            SubscribeSetPageContent content = new SubscribeSetPageContent();
            if (query != null) {
                content.setCityIds(query.getCityIds());
                content.setCityNames(query.getCityName());
                content.setProcessIds("" + query.getBidProcessId());
                content.setProcessNames(query.getIndustryName());
                content.setKeyword(query.getKeyWord());
                content.setProcessTypes(query.getBidProcessTypes());
                String processTypeCodes = FilterOptions.joinProcessTypeCodes("拟建信息");
                if (!TextUtils.isEmpty(processTypeCodes)) {
                    content.setProcessTypes(processTypeCodes);
                }
            }
            startActivity(new Intent(getContext(), SubscribeAddInfoActivity.class)
                    .putExtra("SubscribeSetPageContent", content));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing the fragment again rebuilds the filter tabs, resets the query's filters and
        // reloads, so filter selections made before hiding are not kept.
        if (!hidden) {
            initFilters();
            if (query != null) {
                query.resetFilters();
            }

            refreshResults();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The query is put back as the data source if the helper has none, so refreshes after
        // resuming use this query.
        if (refreshHelper.getDataSource() == null) {
            refreshHelper.setDataSource(query);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSortSelected(ExpandItem element) {
        int orderTypeId;
        try {
            if (query != null) {
                // The sort id must parse as an integer. A non-numeric id is caught and logged,
                // leaving the order type and the sort label unchanged and skipping the refresh.
                orderTypeId = Integer.parseInt(element.getId());
                query.setOrderType(orderTypeId);
                sortText.setText(element.getName());
                //排序时改变查询刷新显示内容
                refreshResults();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openResultDetails(int position) {
        // Details open only for a position inside the loaded rows; for example, with 10 rows,
        // position 10 fails getCount() > position and nothing happens.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0 && adapter.getCount() > position) {
            // Stored before launching so that handleResult knows which row to mark as read.
            clickedPosition = position;
            Intent intent = new Intent(getContext(), NiJianDetailActivity.class);
            // The record id is passed as a string, keyed by the detail activity's simple class
            // name.
            intent.putExtra(NiJianDetailActivity.class.getSimpleName(),
                    String.valueOf(((BiddingBean) adapter.getData().get(position)).getId()));
            resultLauncher.launch(intent);
        }
    }


    @Override
    public void initViews(View v) {
        super.initViews(v);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                ProposedFragment.this::handleResult);
    }

    @Override
    public void refreshResults() {
        //重新设置查询条件刷新下拉列表内容
        if (null != query && adapter != null) {
            // City and keyword are re-read from host each time. The list is then emptied and
            // paging is enabled again before the refresh, so results from the previous search
            // never mix with the new ones.
            query.setCityIds(host.getCityID());
            query.setKeyWord(host.getKeyword());
            adapter.notifyDataChanged(new ArrayList<>(), true);
            query.setCanLoadMoreFlag(true);
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(query);
            }
            refreshHelper.refresh();

            // The scroll is posted so that it runs after the list view has processed the cleared
            // data.
            listView.post(this::scrollToTop);
        }
    }

    @Override
    public void initData() {
        initFilters();
        // 查询条件
        query = new BiddingSearchDataSource(0, getActivity());
        query.setCityIds(this.host.getCityID());
        query.setFuzzyMatching(0);
        query.setDataType(40);

        // The query starts from the host's keyword, city id, city name and keyword type, so it
        // matches what the host's search field shows.
        query.setKeyWord(this.host.getKeyword());
        query.setCityIds(this.host.getCityID());
        query.setExtraKeyword(this.host.getCityName());
        query.setKeyWordType(this.host.getKeyWordType());
        // If the joined codes are empty, the data source keeps its default process types.
        String typeCodes = FilterOptions.joinProcessTypeCodes("拟建信息");
        if (!TextUtils.isEmpty(typeCodes)) {
            query.setBidProcessTypes(typeCodes);
        }
        // Callbacks are bound before the first refresh, so the keywords and the total count reach
        // the adapter and the count label from the very first result.
        bindQueryCallbacks(query);
        adapter = new QueryInfoAdapter(getActivity());
        adapter.setOnPositionListener(new PositionListener() {
            @Override
            public void onPositionChanged(int position) {
            }
        });

        // 下拉刷新监听
        refreshHelper.setAdapter(adapter);

        refreshHelper.setDataSource(query);

        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
                // The empty view is shown only for a keyword that is non-blank after trimming and a
                // refresh that returned no items. A whitespace-only keyword counts as no keyword.
                if (host != null && host.getKeyword() != null && !TextUtils.isEmpty(host.getKeyword().trim())
                        && (o == null || ((List<?>) o).isEmpty())) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {
                // Starting any refresh hides the soft keyboard through the host.
                if (host != null) {
                    host.hideSoftInput();
                }
            }
        });

        // initData ends with a refresh, so the list loads as soon as the activity is created.
        refreshHelper.refresh();
    }

    private void scrollToTop() {
        listView.setSelection(0);
    }

    public final void bindQueryCallbacks(BiddingSearchDataSource query) {
        query.setUiCallback(new BiddingSearchDataSource.SearchUiCallback() {
            @Override
            public void onKeyWordResult(List<String> keywords) {
                if (adapter != null) {
                    adapter.setKeyWordResults(keywords);
                }
            }

            @Override
            public void onResult(String setResult) {
                // A non-empty count such as "120" is shown in orange inside the count text, and
                // the filter anchor appears. An empty count hides the anchor but leaves the
                // previous count text in place.
                if (!TextUtils.isEmpty(setResult)) {
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>"
                            + setResult + "</font>条数据"));
                    filterAnchor.setVisibility(View.VISIBLE);
                } else {
                    filterAnchor.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void showButtonType(int state) {
                if (host != null) {
                    // The state code is passed straight to the host together with the refresh
                    // helper.
                    host.showUserState(refreshHelper, state);
                }
            }
        });

        query.setResultListener(new BiddingSearchDataSource.OnTypeSelectedListener() {
            @Override
            public void onResult(int type) {
            }
        });
    }

    /**
     * 初始化单选筛选按钮事件
     */
    public void addOneFilterTab(final int type, ExpandPopTabView component, List<ExpandItem> optionItems, String defaultItem, String title) {
        // type chooses which query field a selection sets: 1 sets city ids, 2 sets project phase
        // ids and 3 sets the time type; any other type only refreshes. Every selection ends in
        // refreshResults, which does nothing while query is null.
        final PopOneListView tabLevelType = new PopOneListView(getActivity());
        tabLevelType.setDefaultSelectByValue(defaultItem);
        tabLevelType.setData(optionItems, component,
                new PopOneListView.OnOneSelectListener() {

                    @Override
                    public void onSelected(String id,
                                  String name) {
                        if (type == 1) {
                            //地区
                            if (query != null) {
                                query.setCityIds(id);
                            }

                        } else if (type == 2) {
                            //项目阶段
                            if (query != null) {
                                // The "-1" option is sent as an empty phase id string. A null
                                // id would throw here.
                                if (id.equals("-1")) {
                                    query.setProjectPhaseIds("");
                                } else {
                                    query.setProjectPhaseIds(id);
                                }
                            }
                        } else if (type == 3) {
                            //拟建信息信息时间设置
                            if (query != null) {
                                try {
                                    // A non-numeric time id is logged and the time type keeps its
                                    // old value, but the list still refreshes.
                                    int timeId = Integer.parseInt(id);
                                    query.setTimeType(timeId);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        refreshResults();
                    }
                });
        //设置tab列表项值
        component.addItemToExpandTab(title, tabLevelType);

    }

    @Override
    public void initFilters() {
        //先重置筛选按钮
        if (tabView != null && tabView.getViewLists() != null && tabView.getViewLists().size() > 0) {
            // Existing tabs are removed first, so calling initFilters again (as onHiddenChanged
            // does) rebuilds the three tabs instead of appending duplicates.
            tabView.removeAllItems();
        }

        // Tabs are added in order: city, then project phase (type 2), then time (type 3).
        addCityFilterTab(tabView, CityManager.getInstance().getParentLists(),
                CityManager.getInstance().getChildrenListLists(),
                "全国", "全国", "全国");

        addOneFilterTab(2, tabView, FilterOptions.loadNewProjectPhaseOptions(), "全部", "项目阶段");

        addOneFilterTab(3, tabView, FilterOptions.getInstance().getProposedInfoTimeOptions(), "全部", "时间段");
    }

    public void addCityFilterTab(ExpandPopTabView component, List<ExpandItem> cityOptions,
                                 List<ArrayList<ExpandItem>> districtOptions, String defaultProvince,
                                 String defaultCity, String emptyLabel) {
        // The city tab label comes from the last searched city name. "A,B,C" becomes "A,B...",
        // built from the first name and the first character of the second. A single name is used
        // as it is. With no stored name, the passed emptyLabel is kept.
        String defaultCityName = GyApplication.instance.getLocationSearchCityName();
        if (!TextUtils.isEmpty(defaultCityName)) {
            if (defaultCityName.contains(",")) {
                String[] values = defaultCityName.split(",");
                if (emptyLabel != null) {
                    emptyLabel = values[0] + "," + values[1].substring(0, 1) + "...";
                }
            } else {
                if (emptyLabel != null) {
                    emptyLabel = defaultCityName;
                }
            }
        }
        PopCityListView cityView = new PopCityListView(getContext());
        cityView.setDefaultSelect(defaultProvince, defaultCity);
        cityView.setData(component, cityOptions,
                districtOptions, new PopCityListView.OnCitySelectListener() {
                    @Override
                    public void getValue(String cityName, String parentIds, String cityId) {
                        // A city choice updates the query and the host's city id and name, then
                        // reloads. The choice is also stored on GyApplication even when query is
                        // null, and that stored name and id become the tab label and default
                        // selection the next time initFilters runs.
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查拟建",
                                "地区选择", cityName));
                        if (query != null) {
                            query.setCityIds(cityId);

                            if (host != null) {
                                host.setCityID(cityId);
                                host.setCityName(cityName);
                            }

                            refreshResults();
                        }

                        GyApplication.instance.setLocationSearchCityId(cityId);
                        GyApplication.instance.setLocationSearchCityName(cityName);
                    }
                });
        // The stored city id is applied after setData, so the list shows the last chosen cities.
        cityView.setDefaultSelectedCities(GyApplication.instance.getLocationSearchCityId());
        component.addItemToExpandTab(emptyLabel, cityView);

    }

}
