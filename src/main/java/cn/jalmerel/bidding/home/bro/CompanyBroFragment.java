/*
 * Shows the company search results for the host activity's keyword, with a city filter tab, a
 * company role filter tab and a result count bar. initViews finds the views, builds the swipe
 * refresh helper, wires row clicks and adds the filter tabs. initData then builds the data source
 * and adapter, hands both to that helper and starts the first load, so it needs initViews to have
 * run first. Each filter choice, and each return to visibility, goes through refreshList, which
 * reloads with the activity's current keyword. Opening a row's details uses request code 12, and a
 * RESULT_OK return marks that row as read.
 */
package cn.jalmerel.bidding.home.bro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.CompanyListSource;
import app.filter.FilterOptions;
import app.filter.LoginGuard;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.QueryCompanyBroAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopOneListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜企业：选项卡，结果列表，筛选
 */

public class CompanyBroFragment extends BaseFragment {

    /**
     * Set in onCreate by casting the hosting activity, so any other host fails with a
     * ClassCastException; gives the keyword and the search box, and shows the user state.
     */
    private QueryCompanyActivity activity;
    //数据
    private CompanyListSource dataSource;
    /**
     * Built in initViews from the SwipeRefreshLayout; it links the adapter to the data source and
     * runs each load.
     */
    private MVCSwipeRefreshHelper refreshHelper;
    private ListView listView;
    private QueryCompanyBroAdapter adapter;
    private View resultCountLayout;
    private TextView resultCountView;//结果数量
    //banner
    private BGABanner banner;
    //跳转详情页面时点击的位置
    private int clickedPosition;
    private ExpandPopTabView expandTabView;// 条件筛选区域

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_bro;
    }

    @Override
    public void initViews(View view) {
        expandTabView = (ExpandPopTabView) view.findViewById(R.id.company_filter_expand);
        expandTabView.setVisibility(View.VISIBLE);
        resultCountLayout = view.findViewById(R.id.resultCountLayout);
        resultCountView = (TextView) view.findViewById(R.id.tv_result_notice);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
        listView = view.findViewById(R.id.msgList);

        refreshHelper = new MVCSwipeRefreshHelper(refreshLayout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    // Rejects positions outside the current rows; with 5 rows, position 5 is
                    // ignored.
                    if (adapter.getData() != null && adapter.getData().size() > position) {
                        // When the login guard returns true, the click ends here and
                        // clickedPosition stays unchanged.
                        if(LoginGuard.requireLogin(getActivity())){
                            return;
                        }
                        clickedPosition = position;
                        // The company guid goes in under the details class's simple name, and
                        // request code 12 is checked again in onActivityResult.
                        startActivityForResult(new Intent(getActivity(), CompanyDetailsActivity.class)
                                .putExtra(CompanyDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getGuid()),12);
                    }
                }
            }
        });

        initFilterTabs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the details request with code 12 marks a row as read.
        if(resultCode == Activity.RESULT_OK && requestCode == 12){
            // The saved position must still fall inside the current rows: with 5 rows, position 4
            // passes, but after a reload to 3 rows it is skipped.
            if(adapter!=null && clickedPosition<=adapter.getData().size()-1){
                adapter.getData().get(clickedPosition).setRead(true);
                // Asks the adapter to redraw so that the read flag shows.
                adapter.notifyDataChanged(null,false);
            }
        }
    }

    @Override
    public void initData() {
        dataSource = new CompanyListSource(getActivity());
        // The data source and the adapter both take the activity's keyword, and refreshList later
        // sets it on both again.
        dataSource.setKeyword(activity.getKeyword());
        bindDataListener(dataSource);
        adapter = new QueryCompanyBroAdapter(getActivity());
        adapter.setKeyword(activity.getKeyword());
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        //隐藏输入法
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<List<CompanyBean>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<CompanyBean>> dataAdapter) {
                if(activity!=null && activity.getEtSearchKeyword()!=null && activity!=null){
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(
                                activity.getEtSearchKeyword().getWindowToken(),0);
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter<List<CompanyBean>> dataAdapter, List<CompanyBean> result) {

            }
        });
        // Starts the first load of results.
        refreshHelper.refresh();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (QueryCompanyActivity) getActivity();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, the list reloads with the keyword the activity
        // holds at that moment.
        if (!hidden)
            refreshList();
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null)
            banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null)
            banner.startAutoPlay();
    }

    /**
     * 城市选择
     *
     * @param expandTabView
     * @param popCityLeft   城市
     * @param popCityRight  区县
     * @param title         标签顶部的标题初始值
     */
    public void showCityPopup(ExpandPopTabView expandTabView, List<ExpandItem> popCityLeft, List<ArrayList<ExpandItem>> popCityRight, String defaultCityName, String defaultCountyName, String title) {
        // Builds the city/county popup with both defaults preselected. A selection stores the
        // picked id as the data source's city ids and reloads the list, and the popup becomes a
        // tab titled with title.
        PopCityListView popCityView = new PopCityListView(getContext());
        //设置默认值
        popCityView.setDefaultSelect(defaultCityName, defaultCountyName);

        popCityView.setData(expandTabView, popCityLeft, popCityRight, new PopCityListView.OnCitySelectListener() {

            @Override
            public void getValue(String distrciName, String showText, String id) {
                if (dataSource != null) {
                    dataSource.setCityIds(id);
                }
                refreshList();
            }
        });
        expandTabView.addItemToExpandTab(title, popCityView);

    }

    /**
     * 单项选择
     *
     * @param expandTabView
     * @param data
     * @param defaultItem   默认选项（当前选择项）
     * @param title         标签顶部的标题初始值
     */
    public void showOnePopup(int tabPosition, ExpandPopTabView expandTabView, List<ExpandItem> data, String defaultItem, String title) {
        // Builds a single-choice list preselected by value. The value of a selection becomes the
        // data source's bid unit type before the list reloads, and the list is added as a tab
        // titled with title.
        PopOneListView popOne = new PopOneListView(getContext());
        popOne.setDefaultSelectByValue(defaultItem);
        popOne.setData(data, expandTabView, new PopOneListView.OnOneSelectListener() {

            @Override
            public void onSelected(String value, String showText) {
                if (dataSource != null) {
                    dataSource.setBidUnitType(value);
                }
                refreshList();
            }
        });
        expandTabView.addItemToExpandTab(title, popOne);
    }

    /**
     * 初始化菜单数据
     */
    private void initFilterTabs() {
        //城市
        showCityPopup(expandTabView, CityManager.getInstance().getParentLists(), CityManager.getInstance().getChildrenListLists()
                , "全国", "全国", "全国");
        //企业角色
        showOnePopup(1, expandTabView, FilterOptions.getInstance().getBidUnitTypeOptions()
                , "全部","企业角色");
    }

    public void refreshList() {
        // Does nothing until initData has created both the data source and the adapter.
        if (dataSource != null && adapter != null) {
            dataSource.setKeyword(activity.getKeyword());
            adapter.setKeyword(activity.getKeyword());
            //先清空当前的页面数据再刷新
            adapter.notifyDataChanged(new ArrayList<CompanyBean>(), true);
            if (refreshHelper != null) {
                // Attaches the data source again if the helper has none.
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
            // Posted so the jump to the first row runs on a later pass of the message loop, after
            // the list has taken in the emptied data.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });

        }
    }

    private void bindDataListener(CompanyListSource dataSource) {
        // Result callbacks from the data source drive the count bar and the activity's user state
        // display.
        dataSource.setListener(new CompanyListSource.CompanyListListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String count) {
                // An empty or null count hides the bar. A count of "35" shows 共35条数据, with 35 in
                // orange.
                if (!TextUtils.isEmpty(count)) {
                    resultCountView.setText(Html.fromHtml("共<font color='#fa6400'>" + count + "</font>条数据"));
                    resultCountLayout.setVisibility(View.VISIBLE);
                } else {
                    resultCountLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void showButtonType(int buttonType) {
                if (activity != null) {
                    // Passes the button type on to the activity together with the refresh helper.
                    activity.showUserState(refreshHelper, buttonType);
                }
            }
        });

    }
}
