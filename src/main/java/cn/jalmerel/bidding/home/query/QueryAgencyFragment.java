/*
 * Runs the agency-search screen: a CompanyListSource with bid unit type "103" is paged through the
 * inherited refreshHelper into a QueryEnterpriseAdapter. A row of region, time and sort tabs
 * writes into that source and reloads it. Keyword and city come from the host, and region choices
 * are copied back to it and saved as the enterprise search city. Opening an agency first passes
 * through a login check, and a successful return marks the opened row as read.
 */
package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.datasource.CompanyListSource;
import app.filter.FilterOptions;
import app.filter.LoginGuard;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.adapter.query.QueryEnterpriseAdapter;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopOneListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查代理
 */
public class QueryAgencyFragment extends QueryBaseFragment {


    public CompanyListSource agencyDataSource;

    public QueryEnterpriseAdapter enterpriseAdapter;

    /**
     * The tab listeners read the data source through this getter each time they fire, so they use
     * whichever instance initData last created.
     */
    public static CompanyListSource getAgencyDataSource(QueryAgencyFragment fragment) {
        return fragment.agencyDataSource;
    }

    /**
     * This screen handles no clicks of its own.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 查代理
     */
    @Override
    public void initData() {

        // Bid unit type "103" is set here and again after resetFilters in onHiddenChanged, so
        // every query this screen makes carries it.
        agencyDataSource = new CompanyListSource(getActivity());
        agencyDataSource.setBidUnitType("103");
        agencyDataSource.setCityIds(host.getCityID());
        agencyDataSource.setKeyword(host.getKeyword());
        bindDataSourceCallbacks(agencyDataSource);

        enterpriseAdapter = new QueryEnterpriseAdapter(getActivity(), CompanyListSource.MODE_WINNING);
        enterpriseAdapter.setKeyword(host.getKeyword());

        refreshHelper.setAdapter(enterpriseAdapter);
        refreshHelper.setDataSource(agencyDataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
                if (host != null) host.hideSoftInput();
            }

            // Nothing happens when loading ends; this screen has no empty-state handling.
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {


            }
        });

        refreshHelper.refresh();

    }

    @Override
    public void initViews(View v) {
        super.initViews(v);
        // The inherited time and sort labels are hidden, because time and sort are chosen through
        // the tabs built in initFilters.
        timeText.setVisibility(View.GONE);
        sortText.setVisibility(View.GONE);
    }

    public final void bindDataSourceCallbacks(CompanyListSource ds) {
        ds.setListener(new CompanyListSource.CompanyListListener() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onResult(String count) {
                if (!TextUtils.isEmpty(count)) {
                    // An empty count hides the filter anchor; otherwise the number of companies is
                    // shown in a colored HTML span.
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>" + count + "</font>家企业"));
                    filterAnchor.setVisibility(View.VISIBLE);
                } else {
                    filterAnchor.setVisibility(View.GONE);
                }
            }

            @Override
            public void showButtonType(int buttonType) {
                if (host != null) {
                    host.showUserState(refreshHelper, buttonType);
                }
            }
        });
    }


    /**
     * 查代理筛选
     */
    @Override
    public void initFilters() {

        // The tabs are cleared first because onHiddenChanged calls initFilters again, and the tabs
        // would otherwise be duplicated.
        if (tabView != null) {
            if (tabView.getViewLists() != null && tabView.getViewLists().size() > 0) {
                tabView.removeAllItems();
            }
        }
        CityManager cityManage = CityManager.getInstance();
        //地区
        addCityTab(tabView, cityManage.getParentLists(), cityManage.getChildrenListLists(), "全国", "全国", "全国");
        //时间
        addOneListTab(1, tabView, FilterOptions.loadEntQueryTimeOptions(), "全部", "代理时间");
        //排序
        List<ExpandItem> sortList = new ArrayList<>();
        // Sort option ids are the CompanyListSource mode constants turned into strings; the
        // default selection is matched by the title "代理总次数".
        sortList.add(new ExpandItem("" + CompanyListSource.MODE_SECOND, "代理总次数"));
        sortList.add(new ExpandItem("" + CompanyListSource.MODE_FIFTH, "代理总金额"));
        addOneListTab(2, tabView, sortList, "代理总次数", "排序");
    }


    public void addOneListTab(final int mode, ExpandPopTabView tab, List<ExpandItem> datas, String datas_def, String text) {
        final PopOneListView view1;
        view1 = new PopOneListView(getContext());

        view1.setDefaultSelectByValue(datas_def);
        view1.setData(datas, tab, new PopOneListView.OnOneSelectListener() {
            @Override
            public void onSelected(String id, String name) {
                // mode 1 sets the time type from the selected id; any other mode sets the order
                // type. refreshResults runs even when no data source exists and then does nothing.
                if (1 == mode) {
                    if (getAgencyDataSource(QueryAgencyFragment.this) != null) {
                        getAgencyDataSource(QueryAgencyFragment.this).setEntQueryTimeType(id);

                    }

                } else {

                    if (getAgencyDataSource(QueryAgencyFragment.this) != null) {
                        getAgencyDataSource(QueryAgencyFragment.this).setOrderType(id);
                    }
                }
                refreshResults();
            }
        });
        tab.addItemToExpandTab(text, view1);
    }


    /**
     * Builds the region tab the same way as the purchase screen, but the label and the initial
     * selection come from the saved enterprise search city, and a choice is saved back through
     * host.saveEnterpriseCity.
     */
    public void addCityTab(ExpandPopTabView tab, List<ExpandItem> names, List<ArrayList<ExpandItem>> valueLists, String allTitle, String allId, String text) {

        String enterpriseSearchCityName = GyApplication.instance.getEnterpriseSearchCityName();
        if (!TextUtils.isEmpty(enterpriseSearchCityName)) {

            // For several saved cities the label becomes the first name, a comma and the first
            // character of the second; for example "X1,Y2" becomes "X1,Y...".
            if (enterpriseSearchCityName.contains(",")) {
                String[] cityArray = enterpriseSearchCityName.split(",");
                if (text != null) {
                    text = cityArray[0] + "," + cityArray[1].substring(0, 1) + "...";
                }
            } else {

                if (text != null) {
                    text = enterpriseSearchCityName;
                }
            }


        }
        PopCityListView view = new PopCityListView(getContext());
        view.setDefaultSelect(allTitle, allId);
        view.setData(tab, names, valueLists, new PopCityListView.OnCitySelectListener() {
            @Override
            public void getValue(String title, String showText, String id) {

                if (getAgencyDataSource(QueryAgencyFragment.this) != null) {
                    getAgencyDataSource(QueryAgencyFragment.this).setCityIds(id);
                    host.saveEnterpriseCity(id, title);
                }

                // The host city is updated because refreshResults reads the city ids back from the
                // host.
                if (host != null) {
                    host.setCityID(id);
                    host.setCityName(title);
                }
                refreshResults();
            }
        });

        String indexs = GyApplication.instance.getEnterpriseSearchCityId();

        view.setDefaultSelectedCities(indexs);
        tab.addItemToExpandTab(text, view);
    }


    @Override
    public void openResultDetails(int position) {

        // The login check runs only for a valid position. If LoginGuard reports that login is
        // required, clickedPosition stays unchanged and no detail screen opens.
        if (enterpriseAdapter != null && enterpriseAdapter.getData() != null && enterpriseAdapter.getData().size() > position) {
            if (LoginGuard.requireLogin(getActivity()))
                return;
            clickedPosition = position;
            Intent intent = new Intent(getActivity(), AgencyDetailsActivity.class);
            // The agency guid is passed under the detail activity's simple class name as the extra
            // key.
            intent.putExtra(AgencyDetailsActivity.class.getSimpleName(), enterpriseAdapter.getData().get(position).getGuid());
            startActivityForResult(intent, 12);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 comes from openResultDetails. The bounds check
        // guards against data that shrank after the click.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            if (enterpriseAdapter != null && clickedPosition <= enterpriseAdapter.getData().size() - 1) {
                enterpriseAdapter.getData().get(clickedPosition).setRead(true);
                enterpriseAdapter.notifyDataChanged(null, false);
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initFilters();
            // After the reset the bid unit type is set again, so reloads stay limited to the same
            // unit type as initData.
            if (agencyDataSource != null) {
                agencyDataSource.resetFilters();
                agencyDataSource.setBidUnitType("103");
            }
            refreshResults();
        }
    }

    @Override
    public void refreshResults() {
        // Like the purchase screen, the keyword and city are read again from the host, the list is
        // emptied and reloaded, and the scroll to the top is posted. The load-more flag is not
        // touched here.
        if (agencyDataSource != null && enterpriseAdapter != null) {
            agencyDataSource.setKeyword(host.getKeyword());
            agencyDataSource.setCityIds(host.getCityID());

            enterpriseAdapter.setKeyword(host.getKeyword());

            enterpriseAdapter.notifyDataChanged(new ArrayList<>(), true);

            if (refreshHelper != null) {
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(agencyDataSource);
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
}
