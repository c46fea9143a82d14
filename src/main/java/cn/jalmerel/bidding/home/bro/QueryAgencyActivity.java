/*
 * Shows a swipe-refreshable, paged list of agencies that can be filtered by search keyword, city
 * and sort order. onCreate calls bindViews before initList, and that order is required: initList
 * reads the search text and uses the refresh helper that bindViews creates. initList builds the
 * AgencySource and adapter, attaches both to the MVCSwipeRefreshHelper and starts the first load.
 * The search button, the city picker and the sort picker all go through refresh(), which clears
 * the list and reloads from page one. Tapping a row opens AgencyDetailsActivity with request code
 * 12, and an OK result marks that row as read.
 */
package cn.jalmerel.bidding.home.bro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.AgencySource;
import app.filter.LoginGuard;
import app.util.StatusBarUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.QueryAgencyAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.AgencyBean;
import cn.jalmerel.bidding.views.AutoEditText;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.obvavio.expandtab.ExpandPopTabView;
import com.obvavio.expandtab.PopCityListView;
import com.obvavio.expandtab.PopOneNameListView;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

public class QueryAgencyActivity extends BaseActivity implements View.OnClickListener {

    private AutoEditText searchInput;

    private QueryAgencyAdapter adapter;
    private MVCSwipeRefreshHelper refreshHelper;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Makes setTracking skip its first call and log every later call; initList writes an identical
     * track entry when the screen is created.
     */
    private boolean firstVisit = true;
    /**
     * Index of the row last opened; onActivityResult uses it to mark that row as read.
     */
    private int selectedPosition;
    private ListView listView;
    private AgencySource dataSource;
    private TextView resultCountText;
    private View resultCountLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_agency_filter);
        initBackButton();
        // Creates the views, refresh helper and filter tabs that initList depends on.
        bindViews();
        initList();
    }

    private void initBackButton() {
    	findViewById(R.id.topbar_left_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }
    
    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentStatusColor(this, getResources().getColor(R.color.try_theme_color),0);
    }


    @Override
    public void setTracking() {
        // The first call only clears the flag and logs nothing.
        if (!firstVisit) {
            TrackBean trackBean = new TrackBean(Long.valueOf(System.currentTimeMillis()), 1, "首页A-代理机构", "", "");
            GyApplication.instance.writeUserActionLog(trackBean);
        }
        firstVisit = false;
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            refresh();
        }
    }

    private void initFilterTabs(final ExpandPopTabView etv) {
        String codes = GyApplication.instance.getCityIdFromCache();
        String locationSearchCityName = GyApplication.instance.getLocationSearchCityName();
        // The city tab is labelled with the cached location city name when there is one, otherwise
        // "全国"; the picker's default selection is "全国" in both cases.
        if (!TextUtils.isEmpty(locationSearchCityName)) {
            addCityItem(etv, CityManager.getInstance().getParentLists(), CityManager.getInstance().getChildrenListLists(), "全国", "全国", locationSearchCityName);
        } else {
            addCityItem(etv, CityManager.getInstance().getParentLists(), CityManager.getInstance().getChildrenListLists(), "全国", "全国", "全国");
        }
        List<ExpandItem> orderLists = new ArrayList<>();
        {
            // These values are parsed with Integer.parseInt in addItem and passed to setOrderType,
            // so each one must stay numeric.
            orderLists.add(new ExpandItem("0", "智能排序"));
            orderLists.add(new ExpandItem("1", "代理数量降序"));
            orderLists.add(new ExpandItem("2", "代理金额降序"));
        }
        addItem(etv, orderLists, "智能排序", "智能排序");
    }

    /**
     * 初始化搜索input,fliter
     */
    private void bindViews() {
        searchInput = findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(this);
        resultCountText = findViewById(R.id.tv_result_count);
        resultCountLayout = findViewById(R.id.view_result_count);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        listView = findViewById(R.id.list_view);
        refreshHelper = new MVCSwipeRefreshHelper(refreshLayout);
        ExpandPopTabView etv = findViewById(R.id.etv);
        etv.setOnExpandLister(new ExpandPopTabView.OnExpandListener() {
            @Override
            public void onExpand() {
                // Hides the soft keyboard whenever a filter tab expands; any exception is printed
                // and otherwise ignored.
                if (searchInput != null) {
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check ignores taps on positions the current data no longer has. When
                // LoginGuard.requireLogin returns true, the click ends here and no details screen
                // opens.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                    if (LoginGuard.requireLogin(QueryAgencyActivity.this)) return;
                    selectedPosition = position;
                    // The agency guid is passed under the key AgencyDetailsActivity's simple name;
                    // request code 12 is matched in onActivityResult.
                    startActivityForResult(new Intent(QueryAgencyActivity.this, AgencyDetailsActivity.class).putExtra(AgencyDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getGuid()), 12);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    // Returning true consumes the IME search action.
                    return true;
                }
                return false;
            }
        });
        initFilterTabs(etv);
    }

    private void refresh() {
        // Does nothing until initList has created the source and adapter, so a filter pick made
        // before that is ignored.
        if (dataSource != null && adapter != null) {
            dataSource.setKeyword(searchInput.getText().toString());
            adapter.setKeyword(searchInput.getText().toString());
            // Clearing with an empty list and re-enabling "has more" makes paging start again from
            // an empty list.
            adapter.notifyDataChanged(new ArrayList<AgencyBean>(), true);
            dataSource.onHasMoreChanged(true);
            if (refreshHelper != null) {
                // Reattaches the data source if the helper no longer holds one.
                if (refreshHelper.getDataSource() == null)
                    refreshHelper.setDataSource(dataSource);
                refreshHelper.refresh();
            }
            // Posting the scroll lets the list apply the cleared data before it jumps to the top
            // row.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
    }

    private void onSearch() {

    }

    /**
     * Shows the total count from the source in orange inside "共…条数据". For example, count "25"
     * shows 共25条数据 with 25 coloured. A null or empty count hides the count bar. onBefore does
     * nothing.
     */
    private void observeResultCount(AgencySource source) {
        source.setListener(new AgencySource.Listener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String count) {
                if (!TextUtils.isEmpty(count)) {
                    resultCountText.setText(Html.fromHtml("共<font color='#fa6400'>" + count + "</font>条数据"));
                    resultCountLayout.setVisibility(View.VISIBLE);
                } else {
                    resultCountLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initList() {
        // Logs the visit, then builds the source using the current search text and the cached city
        // ids.
        TrackBean trackBean = new TrackBean(Long.valueOf(System.currentTimeMillis()), 1, "首页A-代理机构", "", "");
        GyApplication.instance.writeUserActionLog(trackBean);
        dataSource = new AgencySource(this);
        dataSource.setKeyword(searchInput.getText().toString());
        observeResultCount(dataSource);
        String codes = GyApplication.instance.getCityIdFromCache();
        dataSource.setCityIds(codes + "");

        adapter = new QueryAgencyAdapter(this);
        adapter.setKeyword(searchInput.getText().toString());
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        // Each refresh start logs a "搜索" track entry and hides the keyboard. Each refresh end
        // calls changeListFootViewByUserState, but only when the adapter is empty.
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {

            @Override
            public void onStartRefresh(IDataAdapter result) {
                TrackBean trackBean = new TrackBean(Long.valueOf(System.currentTimeMillis()), 3, "首页A-代理机构", "搜索", "");
                GyApplication.instance.writeUserActionLog(trackBean);
                if (searchInput != null) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }

            }

            @Override
            public void onEndRefresh(IDataAdapter dataAdapter, Object result) {
                if (adapter != null && adapter.isEmpty()) {
                    changeListFootViewByUserState(refreshHelper);
                }
            }
        });
        // First load of the list.
        refreshHelper.refresh();
    }

    /**
     * Only cityIds from the city picker becomes the source's city ids. showText and parentIds are not used.
     */
    public void addCityItem(ExpandPopTabView etv, final List<ExpandItem> provinces, List<ArrayList<ExpandItem>> citys, String title, String selectCode, String name) {
        // The city picker starts with title and selectCode as its default, and name is the label
        // of the tab. Picking a city passes only cityIds to the source and then reloads.
        PopCityListView popCityListView = new PopCityListView(this);
        popCityListView.setDefaultSelect(title, selectCode);
        popCityListView.setData(etv, provinces, citys, new PopCityListView.OnCitySelectListener() {
            @Override
            public void getValue(String showText, String parentIds, String cityIds) {
                if (dataSource != null) {
                    dataSource.setCityIds(cityIds);
                    refresh();
                }
            }
        });
        etv.addItemToExpandTab(name, popCityListView);
    }

    public void addItem(ExpandPopTabView etv, final List<ExpandItem> trades, String selectCode, String name) {
        // A pick parses its value into the source's order type and reloads; for example, "2" sets
        // order type 2. A non-numeric value throws NumberFormatException, which is caught and
        // printed, so no reload happens.
        PopOneNameListView dropView = new PopOneNameListView(this);
        dropView.setDefaultSelectByValue(selectCode);
        dropView.setData(trades, etv, new PopOneNameListView.OnItemSelectListener() {
            @Override
            public void onItemSelect(String value, String text) {
                try {
                    if (dataSource != null) {
                        dataSource.setOrderType(Integer.parseInt(value));
                    }
                    refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        etv.addItemToExpandTab(name, dropView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 12 is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                // Bounds-checks selectedPosition against the current data before marking it read,
                // then asks the adapter to redraw with no new data.
                if (adapter != null && selectedPosition <= adapter.getData().size() - 1) {
                    adapter.getData().get(selectedPosition).setIsRead(true);
                    adapter.notifyDataChanged(null,false);
                }
            }
        }
    }
}
