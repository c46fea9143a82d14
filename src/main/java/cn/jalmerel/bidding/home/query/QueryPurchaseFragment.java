/*
 * Searches purchasing enterprises. A CompanyListSource tagged with unit type "101" feeds a
 * QueryEnterpriseAdapter through the base refreshHelper, with the keyword and city taken from
 * host. The filter tabs for city, query time, company type and sort order each write one field on
 * dataSource and then call refreshResults. refreshResults copies host's current keyword and city
 * back onto dataSource, clears the list and reloads. Showing the fragment again rebuilds the tabs,
 * resets the dataSource filters and reloads. Opening a row records its position so that row is
 * marked read when the details screen returns RESULT_OK.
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
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopBothListView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopOneListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询招采企业Fragment
 */

public class QueryPurchaseFragment extends QueryBaseFragment {
    /**
     * 企业搜索列表内容
     */
    public CompanyListSource dataSource;
    /**
     * 企业搜索列表Adapter
     */
    public QueryEnterpriseAdapter enterpriseAdapter;

    /**
     * 初始化搜索内容
     */
    @Override
    public void initData() {
        // This reads the keyword and city from host, which onCreate must have resolved, and fills
        // refreshHelper, which initViews created.
        dataSource = new CompanyListSource(getActivity());
        dataSource.setBidUnitType("101");//标记为招采搜索
        dataSource.setCityIds(host.getCityID());
        dataSource.setKeyword(host.getKeyword());
        // The listener is attached before the first refresh so that the first result count reaches
        // the header.
        bindResultListener(dataSource);
        // MODE_ALL sets the adapter mode for this screen; QuerySupplyFragment passes MODE_BIDDING
        // instead.
        enterpriseAdapter = new QueryEnterpriseAdapter(getActivity(),CompanyListSource.MODE_ALL);
        enterpriseAdapter.setKeyword(host.getKeyword());
        refreshHelper.setAdapter(enterpriseAdapter);
        refreshHelper.setDataSource(dataSource);

        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                // The soft keyboard is closed through host each time a refresh starts.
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
        // Both header texts are hidden, which leaves sorting to the sort tab added in initFilters.
        timeText.setVisibility(View.GONE);
        sortText.setVisibility(View.GONE);
    }

    /**
     * 初始化筛选器数据
     */
    @Override
    public void initFilters() {

        // initFilters runs again from onHiddenChanged, so existing items are cleared first to stop
        // the tabs from being added twice.
        if (null != tabView && tabView.getViewLists() != null && tabView.getViewLists().size() > 0) {
            tabView.removeAllItems();
        }

        List<ExpandItem> listOne = null;


        // Tabs appear in call order: city, time, company type, sort. The city tab has empty first
        // and second defaults and uses "全国" as the fallback title.
        addCityTab(tabView,
                CityManager.getInstance().getParentLists(),
                CityManager.getInstance().getChildrenListLists(),
                "", "", "全国");

        // Type 1 sends the choice to setEntQueryTimeType.
        addOneListTab(1, tabView, FilterOptions.loadEntQueryTimeOptions(), "全部", "招采时间");

        addBothListTab(tabView, FilterOptions.loadTenderEntTypeOptions());

        listOne = new ArrayList<>();
        // The sort ids are the mode constants turned into strings, and they reach setOrderType
        // unchanged.
        listOne.add(new ExpandItem(CompanyListSource.MODE_FIRST + "", "招采总次数"));
        listOne.add(new ExpandItem(CompanyListSource.MODE_FOURTH + "", "招采总金额"));

        // Any type other than 1, here 2, sends the choice to setOrderType.
        addOneListTab(2, tabView, listOne, "排序", "排序");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 12 is the request code used by openResultDetails. The
        // clicked row is marked read. With an empty list, size - 1 is -1, so nothing is marked.
        if(resultCode == Activity.RESULT_OK && requestCode == 12){
            if (null != enterpriseAdapter && clickedPosition <= enterpriseAdapter.getData().size() - 1) {
                CompanyBean bean = enterpriseAdapter.getData().get(clickedPosition);
                bean.setRead(true);
                enterpriseAdapter.notifyDataChanged(null,false);
            }
        }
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
                // The unit type is set again right after resetFilters, so the search stays a "101"
                // search whatever the reset clears. refreshResults then reloads the keyword and
                // city from host.
                dataSource.resetFilters();
                dataSource.setBidUnitType("101");
            }
            refreshResults();
        }
    }

    /**
     * 设置完筛选条件的刷新事件
     */
    public void refreshResults() {
        // Nothing happens until initData has created both the data source and the adapter.
        if (null != dataSource && enterpriseAdapter != null) {
            // The keyword and city are copied from host on every refresh, so a city set only on
            // dataSource would be overwritten here.
            dataSource.setKeyword(host.getKeyword());
            dataSource.setCityIds(host.getCityID());
            enterpriseAdapter.setKeyword(host.getKeyword());
            // The adapter is emptied first so the old rows are not shown alongside the new query.
            enterpriseAdapter.notifyDataChanged(new ArrayList<>(),true);

            if (null != refreshHelper) {
                // The data source is attached again if the helper has none, so refresh has
                // something to load.
                if (null == refreshHelper.getDataSource()) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }

            // This is posted so that the scroll to the first row runs after the list has handled
            // the data change.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void openResultDetails(int position) {
        // position must fall inside the adapter data; otherwise the click is ignored.
        if(null != enterpriseAdapter && null != enterpriseAdapter.getData() && enterpriseAdapter.getData().size() > position){

            // When requireLogin returns true, the details screen is not opened and clickedPosition
            // stays unchanged.
            if(LoginGuard.requireLogin(getActivity())) return;

            clickedPosition = position;
            // The extra key is the details activity's simple class name and the value is the row's
            // guid. Request code 12 is matched in onActivityResult.
            startActivityForResult(new Intent(getActivity(), OwnerDetailsActivity.class).putExtra(OwnerDetailsActivity.class.getSimpleName(),enterpriseAdapter.getData().get(position).getGuid()), 12);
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

        // The tab title comes from the saved enterprise search city name when one exists;
        // otherwise selectTitle stays as passed in.
        if (!TextUtils.isEmpty(enterpriseSearchCityName)) {
            if (enterpriseSearchCityName.contains(",")) {
                // Several cities are shortened to the first name, a comma, the first character of
                // the second name and "...". For example, "Beijing,Shanghai,Tianjin" becomes
                // "Beijing,S...".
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
                // The city is saved through host only when dataSource exists.
                if (null != getDataSource(QueryPurchaseFragment.this)) {
                    getDataSource(QueryPurchaseFragment.this).setCityIds(ids);
                    host.saveEnterpriseCity(ids, cityName);
                }

                if (null != host) {
                    // host has to be updated here because refreshResults copies host's city id
                    // onto dataSource, replacing the value set above.
                    host.setCityID(ids);
                    host.setCityName(cityName);
                }

                refreshResults();
            }

        });
        // The cities whose ids were saved earlier are preselected.
        popCityListView.setDefaultSelectedCities(GyApplication.instance.getEnterpriseSearchCityId());
        tabView.addItemToExpandTab(selectTitle, popCityListView);
    }

    /**
     * 公司类型双列复选
     *
     * @param tabView
     * @param lists
     */
    public final void addBothListTab(ExpandPopTabView tabView, List<ExpandItem> lists) {
        PopBothListView popBothListView = new PopBothListView(getContext());
        popBothListView.setDefaultBothText("全部公司");
        // The selected id string is stored as the tender types unchanged, and then the list
        // reloads.
        popBothListView.setupWithTab(lists, tabView, new PopBothListView.OnBothSelectedListener() {
            @Override
            public void onSelected(String id, String name) {

                if (getDataSource(QueryPurchaseFragment.this) != null) {
                    getDataSource(QueryPurchaseFragment.this).setTenderTypes(id);
                }

                refreshResults();
            }
        });
        tabView.addItemToExpandTab("公司类型", popBothListView);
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

                // Type 1 writes the query-time filter; any other value writes the sort order.
                if (1 == type) {

                    if (getDataSource(QueryPurchaseFragment.this) != null) {
                        getDataSource(QueryPurchaseFragment.this).setEntQueryTimeType(id);
                    }

                } else {

                    if (getDataSource(QueryPurchaseFragment.this) != null) {
                        getDataSource(QueryPurchaseFragment.this).setOrderType(id);
                    }
                }

                refreshResults();
            }
        });
        tabView.addItemToExpandTab(selectTitle, popOneListView);
    }


    /**
     * Header updates from the data source: the count is shown, the filter bar is shown or hidden,
     * and the button state is passed to host.
     */
    public final void bindResultListener(CompanyListSource dataSource) {
        dataSource.setListener(new CompanyListSource.CompanyListListener() {
            @Override
            public void onResult(String count) {
                if (!TextUtils.isEmpty(count)) {
                    // The count is put into HTML and shown in orange. For example, count "25"
                    // displays as 共25家企业 with 25 highlighted.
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
                // The type is forwarded to host along with refreshHelper, and ignored when host is
                // null.
                if(null != host) host.showUserState(refreshHelper,type);
            }

            @Override
            public void onBefore() {

            }
        });

    }

    /**
     * 获取fragment的企业列表数据源
     *
     * @param fragment
     * @return
     */
    public static CompanyListSource getDataSource(QueryPurchaseFragment fragment) {
        // This static accessor is used by the filter callbacks to read the dataSource field, which
        // is null before initData.
        return fragment.dataSource;
    }
}
