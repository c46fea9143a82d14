/*
 * Searches winning suppliers with the same flow as the purchaser search. A CompanyListSource
 * tagged "102" feeds a QueryEnterpriseAdapter in MODE_BIDDING through the base refreshHelper. The
 * filter tabs write fields on dataSource and call refreshResults, which pulls the keyword and city
 * from host before reloading. There are only city, time and sort tabs, with no company-type tab,
 * and rows open WinnerDetailsActivity. When that screen returns RESULT_OK, the opened row is
 * marked read.
 */
package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.filter.FilterOptions;
import app.filter.LoginGuard;
import app.datasource.CompanyListSource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.adapter.query.QueryEnterpriseAdapter;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopOneListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询供应商Fragment
 */
public class QuerySupplyFragment extends QueryBaseFragment {
    /**
     * 企业搜索列表内容
     */
    public CompanyListSource dataSource;
    /**
     * 搜索供应商列表adapter
     */
    public QueryEnterpriseAdapter enterpriseAdapter;


    /**
     * 获取fragment的企业列表数据源
     *
     * @param fragment
     * @return
     */
    public static CompanyListSource getDataSource(QuerySupplyFragment fragment) {
        // Filter callbacks use this to reach the data source; it returns null before initData
        // runs.
        return fragment.dataSource;
    }

    /**
     * 初始化搜索内容
     */
    @Override
    public void initData() {
        // This reads the keyword and city from host, resolved in onCreate, and fills
        // refreshHelper, created in initViews.
        dataSource = new CompanyListSource(getActivity());
        dataSource.setBidUnitType("102");//标记为中标企业搜索
        dataSource.setCityIds(host.getCityID());
        dataSource.setKeyword(host.getKeyword());
        // The result listener is bound before the first refresh so that its count reaches the
        // header.
        bindResultListener(dataSource);
        enterpriseAdapter = new QueryEnterpriseAdapter(getActivity(),CompanyListSource.MODE_BIDDING);
        enterpriseAdapter.setKeyword(host.getKeyword());
        refreshHelper.setAdapter(enterpriseAdapter);
        refreshHelper.setDataSource(dataSource);

        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                // The soft keyboard is hidden through host whenever a refresh starts.
                if (null != host) host.hideSoftInput();
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object code) {

            }
        });

        // This is the first load, using host's keyword and city.
        refreshHelper.refresh();

    }

    /**
     * 初始化内容列表和筛选器列表
     *
     * @param view
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        // With both header texts hidden, sorting is only offered through the sort tab.
        timeText.setVisibility(View.GONE);
        sortText.setVisibility(View.GONE);
    }

    /**
     * 初始化筛选器数据
     */
    @Override
    public void initFilters() {
        // Tabs from an earlier call are removed, since onHiddenChanged rebuilds them.
        if (null != tabView && tabView.getViewLists() != null && tabView.getViewLists().size() > 0) {
            tabView.removeAllItems();
        }

        List<ExpandItem> listOne = null;

        // 筛选条件区
        addCityTab(tabView,
                CityManager.getInstance().getParentLists(),
                CityManager.getInstance().getChildrenListLists(),
                "全国", "全国", "全国");
        // Type 1 sends the choice to setEntQueryTimeType.
        addOneListTab(1, tabView, FilterOptions.loadEntQueryTimeOptions(), "全部", "中标时间");

        // 排序
        listOne = new ArrayList<>();
        // The ids are the mode constants as strings, and they go to setOrderType unchanged.
        listOne.add(new ExpandItem(CompanyListSource.MODE_SECOND + "", "中标总次数"));
        listOne.add(new ExpandItem(CompanyListSource.MODE_FIFTH + "", "中标总金额"));
        // The sort tab starts with the total-wins option preselected by its display text.
        addOneListTab(2, tabView, listOne, "中标总次数", "排序");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 12 is the request code used by openResultDetails. With an
        // empty list, size - 1 is -1, so no row is marked read.
        if(resultCode == Activity.RESULT_OK && requestCode == 12){
            if (null != enterpriseAdapter && clickedPosition <= enterpriseAdapter.getData().size() - 1) {
                CompanyBean bean = enterpriseAdapter.getData().get(clickedPosition);
                bean.setRead(true);
                enterpriseAdapter.notifyDataChanged(null,false);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 重用fragment切换搜索框关键字时，对Fragment参数数据的重置
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initFilters();
            if (dataSource != null) {
                // "102" is restored after resetFilters so the reset cannot drop the search type.
                dataSource.resetFilters();
                dataSource.setBidUnitType("102");
            }
            refreshResults();
        }
    }

    /**
     * 设置完筛选条件的刷新事件
     */
    @Override
    public void refreshResults() {
        // Nothing happens until initData has built both dataSource and the adapter.
        if (null != dataSource && enterpriseAdapter != null) {
            dataSource.setKeyword(host.getKeyword());
            // Host's city id replaces whatever the city tab stored on dataSource, so city choices
            // have to go to host.
            dataSource.setCityIds(host.getCityID());
            enterpriseAdapter.setKeyword(host.getKeyword());
            // Emptying the adapter first keeps the old rows from showing next to the new query.
            enterpriseAdapter.notifyDataChanged(new ArrayList<>(),true);

            if (null != refreshHelper) {
                // The data source is put back on the helper if it has none.
                if (null == refreshHelper.getDataSource()) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }

            // This is posted so the scroll to the top happens after the list has handled the data
            // change.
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
        if(null != enterpriseAdapter && null != enterpriseAdapter.getData() && enterpriseAdapter.getData().size() > position){

            // The method stops here when requireLogin returns true, leaving clickedPosition as it
            // was.
            if(LoginGuard.requireLogin(getActivity())) return;

            // The position is recorded so onActivityResult can mark this row read.
            clickedPosition = position;
            // The row's guid is passed under the activity's simple class name, and request code 12
            // is checked on return.
            startActivityForResult(new Intent(getActivity(), WinnerDetailsActivity.class).putExtra(WinnerDetailsActivity.class.getSimpleName(),enterpriseAdapter.getData().get(position).getGuid()), 12);
        }
    }

    /**
     * 两级城市列表分页
     *
     * @param tabView
     * @param firstLists
     * @param secondLists
     * @param firstDefault
     * @param secondDefault
     * @param selectTitle
     */
    public void addCityTab(ExpandPopTabView tabView, List<ExpandItem> firstLists, List<ArrayList<ExpandItem>> secondLists, String firstDefault, String secondDefault, String selectTitle) {

        String enterpriseSearchCityName = GyApplication.instance.getEnterpriseSearchCityName();

        if (!TextUtils.isEmpty(enterpriseSearchCityName)) {
            // A comma-separated name becomes the first city, a comma, the first character of the
            // second city and "...". For example, "Wuhan,Changsha" gives "Wuhan,C...".
            if (enterpriseSearchCityName.contains(",")) {
                String ss[] = enterpriseSearchCityName.split(",");

                if (selectTitle != null)
                    selectTitle = ss[0] + "," + ss[1].substring(0, 1) + "...";

            } else {
                if (selectTitle != null)
                    selectTitle = enterpriseSearchCityName;
            }
        }

        PopCityListView popCityListView = new PopCityListView(getContext());
        popCityListView.setDefaultSelect(firstDefault, secondDefault);

        popCityListView.setData(tabView, firstLists, secondLists, new PopCityListView.OnCitySelectListener() {
            @Override
            public void getValue(String cityName, String cityId, String ids) {
                // The city is saved through host only once dataSource exists.
                if (null != getDataSource(QuerySupplyFragment.this)) {
                    getDataSource(QuerySupplyFragment.this).setCityIds(ids);
                    host.saveEnterpriseCity(ids, cityName);
                }

                if (null != host) {
                    // host's copy is what refreshResults reads, so this update decides which city
                    // is sent on reload.
                    host.setCityID(ids);
                    host.setCityName(cityName);
                }

                refreshResults();
            }

        });
        // The city ids saved earlier are preselected.
        popCityListView.setDefaultSelectedCities(GyApplication.instance.getEnterpriseSearchCityId());
        tabView.addItemToExpandTab(selectTitle, popCityListView);
    }

    /**
     * 单列复选分页项
     *
     * @param type
     * @param tabView
     * @param lists
     * @param defaultStr
     * @param selectTitle
     */
    public void addOneListTab(final int type, ExpandPopTabView tabView, List<ExpandItem> lists, String defaultStr, String selectTitle) {
        PopOneListView popOneListView = new PopOneListView(getContext());
        popOneListView.setDefaultSelectByValue(defaultStr);
        popOneListView.setData(lists, tabView, new PopOneListView.OnOneSelectListener() {
            @Override
            public void onSelected(String id, String name) {

                // Type 1 writes the time filter; any other type, here 2, writes the sort order.
                if (1 == type) {

                    if (getDataSource(QuerySupplyFragment.this) != null) {
                        getDataSource(QuerySupplyFragment.this).setEntQueryTimeType(id);
                    }

                } else {

                    if (getDataSource(QuerySupplyFragment.this) != null) {
                        getDataSource(QuerySupplyFragment.this).setOrderType(id);
                    }
                }

                refreshResults();
            }
        });
        tabView.addItemToExpandTab(selectTitle, popOneListView);
    }


    public final void bindResultListener(CompanyListSource dataSource) {
        dataSource.setListener(new CompanyListSource.CompanyListListener() {
            @Override
            public void onResult(String count) {
                if (!TextUtils.isEmpty(count)) {
                    // The count appears in orange inside the header text. For example, "8"
                    // displays as 共8家企业.
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>" + count + "</font>家企业"));
                    filterAnchor.setVisibility(View.VISIBLE);
                } else {
                    // An empty count hides the filter bar, which is also the anchor for the base
                    // sort popup.
                    filterAnchor.setVisibility(View.GONE);
                }
            }

            @Override
            public void showButtonType(int type) {
                // The type is forwarded to host with refreshHelper, and skipped when host is null.
                if(null != host) host.showUserState(refreshHelper,type);
            }

            @Override
            public void onBefore() {

            }
        });

    }
}
