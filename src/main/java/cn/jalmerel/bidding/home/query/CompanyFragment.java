/*
 * Shows the company search results for the host search screen, using the refresh helper, tab view,
 * list view and host inherited from QueryBaseFragment. initData builds one CompanyListSource and
 * one QueryCompanyAdapter from the host's keyword and city ids and starts the first load. Later
 * changes to keyword, city or role go through refreshResults, which copies the current host values
 * into that same source and adapter, clears the list and reloads. Showing the fragment again
 * rebuilds both filter tabs, resets the source filters and reloads. openResultDetails opens a
 * company's details, and a RESULT_OK return marks that row as read.
 */
package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.datasource.CompanyListSource;
import app.filter.FilterOptions;
import app.filter.LoginGuard;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.adapter.query.QueryCompanyAdapter;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.CompanyBean;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopOneListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业信息列表
 */
public class CompanyFragment extends QueryBaseFragment {

    /**
     * Holds the shown CompanyBean rows. Its keyword is set wherever the data source's keyword is
     * set, so both always reflect the same search.
     */
    public QueryCompanyAdapter companyAdapter;
    /**
     * Carries the keyword, city id and bid unit type filters. Load results and the total count
     * come back through the listener installed by setDataSourceCallbacks.
     */
    public CompanyListSource companyDataSource;

    @Override
    public void initData() {
        // 根据传来的参数设置筛选条件
        companyDataSource = new CompanyListSource(getActivity());
        companyDataSource.setKeyword(host.getKeyword());
        companyDataSource.setCityIds(host.getCityID());

        // The listener is registered before the refresh below so that the count from the very
        // first load reaches countText.
        setDataSourceCallbacks(companyDataSource);

        companyAdapter = new QueryCompanyAdapter(getActivity());
        companyAdapter.setKeyword(host.getKeyword());
        refreshHelper.setAdapter(companyAdapter);
        refreshHelper.setDataSource(companyDataSource);
        // onStartRefresh fires for every refresh started through refreshHelper, including those
        // from refreshResults. Each reload therefore writes a track log entry and hides the host's
        // soft keyboard.
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-搜索页面-查公司", "搜索", ""));
                if (null!=host) {
                    host.hideSoftInput();
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {

            }
        });

        refreshHelper.refresh();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);          // 真正要操作View的地方
        // Company results use neither the time control nor the sort control, so both base layout
        // views are hidden.
        timeText.setVisibility(View.GONE);
        sortText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) { // 点击事件

    }

    /**
     * This runs again each time the fragment is shown. tabView.removeAllItems() is only called when the tab
     * view already holds tabs, and the city tab is added before the role tab.
     */
    @Override
    public void initFilters() {
        if (tabView!=null && tabView.getViewLists()!=null && tabView.getViewLists().size()>0) {
            tabView.removeAllItems();
        }

        List<ExpandItem> allRegionLists = CityManager.getInstance().getParentLists();      // 省
        List<ArrayList<ExpandItem>> cityLists = CityManager.getInstance().getChildrenListLists();  // 市
        // The city tab is added first. The three "全国" arguments are the default province, the
        // default city and the tab label. showCityFilter replaces the label with the saved city
        // name when one exists.
        showCityFilter(tabView, allRegionLists, cityLists, "全国", "全国", "全国");

        List<ExpandItem> bidUnTypes = FilterOptions.getInstance().getBidUnitTypeOptions();
        // The role tab lists the bid unit type options and defaults to "全部". A pick sets the data
        // source's bid unit type.
        showIndustryFilter(1, tabView, bidUnTypes, "全部", "企业角色");
    }

    @Override
    public void refreshResults() {
        // Returns early when initData has not yet built the source and adapter, for example when
        // onHiddenChanged runs first.
        if (null==companyDataSource||null==companyAdapter) {
            return;
        }
        companyDataSource.setKeyword(host.getKeyword());
        companyDataSource.setCityIds(host.getCityID());

        companyAdapter.setKeyword(host.getKeyword());

        // An empty list with the refresh flag set replaces the old rows, so results for the
        // previous keyword are not shown while the new load runs.
        companyAdapter.notifyDataChanged(new ArrayList<CompanyBean>(), true);
        if (null!=refreshHelper) {
            // Re-attaches the data source if the helper has none, so that refresh() has something
            // to load.
            if (null==refreshHelper.getDataSource()) {
                refreshHelper.setDataSource(companyDataSource);
            }
            refreshHelper.refresh();
        }
        // Posted so the scroll to the top runs after the list has taken the cleared data.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }

    @Override
    public void openResultDetails(int realPosition) {
        // realPosition must index into the adapter data. An out-of-range position opens nothing.
        if (null==companyAdapter || null==companyAdapter.getData()||companyAdapter.getData().size()<=realPosition)
            return;

        if (LoginGuard.requireLogin(getActivity()))
            return;

        // The position is kept so that onActivityResult can mark the same row. Request code 12
        // links the result back to this call.
        this.clickedPosition = realPosition;
        // 跳转企业详情页
        Intent intent = new Intent(getActivity(), CompanyDetailsActivity.class);
        // The company guid travels under the details activity's simple class name.
        // CompanyMemberActivity and CompanyShareholderActivity read the guid from their own
        // intents under the same key.
        intent.putExtra(CompanyDetailsActivity.class.getSimpleName(), companyAdapter.getData().get(clickedPosition).getGuid());
        startActivityForResult(intent, 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== Activity.RESULT_OK) {
            if (requestCode==12) {
                if (null!=companyAdapter) {
                    // The bounds check covers a list that was reloaded and shrank while the
                    // details screen was open. After the flag is set, the adapter is asked to
                    // redraw.
                    if (clickedPosition<=companyAdapter.getData().size()-1) {
                        companyAdapter.getData().get(clickedPosition).setRead(true);
                        companyAdapter.notifyDataChanged(null,false);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initFilters();
            // resetFilters runs before refreshResults, which then sets the keyword and city id
            // again from the host. The reload therefore uses the host's current values on top of
            // the reset filters.
            if (null!=companyDataSource) {
                companyDataSource.resetFilters();
            }
            refreshResults();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showCityFilter(ExpandPopTabView expandPopTabView, List<ExpandItem> provinces, List<ArrayList<ExpandItem>> cities, String provinceDefaultSelect, String cityDefaultSelect, String showText) {
        // The saved name can hold several names separated by commas. For example, "Aa,Bcd,E"
        // becomes the label "Aa,B...": the first name, the first character of the second name,
        // then an ellipsis. A single name is used whole. An empty value keeps the passed label.
        String cityName = GyApplication.instance.getEnterpriseSearchCityName();
        if (!TextUtils.isEmpty(cityName)) {
            if (cityName.contains(",")) {
                String[] names = cityName.split(",");
                if (showText!=null) {
                    showText = names[0] + "," + names[1].substring(0, 1) + "...";
                }
            } else {
                if (showText!=null) {
                    showText = cityName;
                }
            }
        }

        PopCityListView cityListView = new PopCityListView(getContext());
        cityListView.setDefaultSelect(provinceDefaultSelect, cityDefaultSelect);
        cityListView.setData(expandPopTabView, provinces, cities, new PopCityListView.OnCitySelectListener() {
            @Override
            public void getValue(String provincePosition, String cityPosition, String cityId) {
                if (companyDataSource!=null) {
                    companyDataSource.setCityIds(cityId);
                    host.saveEnterpriseCity(cityId, provincePosition);
                    if (null!=host) {
                        host.setCityID(cityId);
                        host.setCityName(provincePosition);
                    }
                }

                // 刷新列表
                refreshResults();
            }
        });
        // 默认选择项
        cityListView.setDefaultSelectedCities(GyApplication.instance.getEnterpriseSearchCityId());
        expandPopTabView.addItemToExpandTab(showText, cityListView);
    }

    public void showIndustryFilter(int selectTabPosition, ExpandPopTabView expandPopTabView, List<ExpandItem> industryList, String defaultSelect, String showText) {
        PopOneListView oneListView = new PopOneListView(getContext());
        oneListView.setDefaultSelectByValue(defaultSelect);
        oneListView.setData(industryList,expandPopTabView, new PopOneListView.OnOneSelectListener(){
            @Override
            public void onSelected(String selectTxt, String value) {
                if (null!=companyDataSource) {
                    // The shown text, not the value, is used as the bid unit type filter.
                    companyDataSource.setBidUnitType(selectTxt);
                }
                // 刷新列表
                refreshResults();
            }
        });
        expandPopTabView.addItemToExpandTab(showText, oneListView);
    }


    public final void setDataSourceCallbacks(CompanyListSource dataSource) {
        // 给资源注册数据返回接口
        dataSource.setListener(new CompanyListSource.CompanyListListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String count) {
                // A count such as "12" renders "共12家企业" with the number in orange, and the filter
                // anchor is shown. An empty count hides the anchor.
                if (!TextUtils.isEmpty(count)) {
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>"+count+"</font>家企业"));
                    filterAnchor.setVisibility(View.VISIBLE);
                } else {
                    filterAnchor.setVisibility(View.GONE);
                }
            }

            @Override
            public void showButtonType(int showType) {
                if (null!=host) {
                    host.showUserState(refreshHelper, showType);
                }
            }
        });
    }
}
