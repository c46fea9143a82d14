/*
 * Shows the monitored companies that match the host activity's keyword in a pull-to-refresh list,
 * and opens a company's details when a row is tapped. onCreate captures the host
 * MonitorAddActivity and registers for EventBus events. initViews creates the list and refresh
 * helper, and initData then attaches the data source and adapter to that helper and starts the
 * first load, so initViews has to run before initData. refreshResults reloads with the host's
 * current keyword whenever the fragment is shown again or a MONITOR_ADD_CODE event arrives, and a
 * RESULT_OK return from the details screen marks the tapped row as read.
 */
package cn.jalmerel.bidding.monitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.LoginGuard;
import app.datasource.CompanyListSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.MonitorAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
监控的查询结果
 */

public class MonitorResultFragment extends BaseFragment {
    public ListView listView;

    /**
     * Created once in initData and reused by refreshResults, which only swaps in the host's newest
     * keyword before reloading.
     */
    public CompanyListSource dataSource;
    public MonitorAdapter adapter;
    public MVCSwipeRefreshHelper refreshHelper;
    //搜索后此界面应属于的界面
    public MonitorAddActivity hostActivity;
    /**
     * Index of the row last opened in details, kept until onActivityResult uses it to mark that
     * same row read.
     */
    public int clickedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor_result;
    }

    @Override
    public void initData() {
        dataSource = new CompanyListSource(getActivity());
        dataSource.setMonitoringFlag(1);
        // hostActivity is assigned in onCreate, so initData depends on onCreate having run and on
        // the host really being a MonitorAddActivity.
        dataSource.setKeyword(hostActivity.getKeyword());
        dataSource.setListener(new CompanyListSource.CompanyListListener() {

            @Override
            public void onResult(String msg) {

            }

            @Override
            public void onBefore() {
            }

            @Override
            public void showButtonType(int buttonType) {
                // Passes the helper along with the button type so the host can show its user-state
                // view against this list.
                if (hostActivity != null)
                    hostActivity.showUserState(refreshHelper, buttonType);
            }
        });
        adapter = new MonitorAdapter(getActivity());
        adapter.setShowHeader(false);
        adapter.setKeyword(hostActivity.getKeyword());
        adapter.setMonitoringTypeId(hostActivity.getMonitoringTypeId());
        // Both adapter and data source must be on the helper before refresh() below, or the first
        // load has nowhere to fetch from or render into.
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter dataAdapter) {
                // 开始刷新时收起软键盘
                if (hostActivity != null && hostActivity.getEtSearchKeyword() != null) {
                    // Uses the search field's window token, since that field is what holds the
                    // keyboard open while the user types.
                    InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(hostActivity.getEtSearchKeyword().getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onEndRefresh(IDataAdapter dataAdapter, Object o) {
            }
        });
        refreshHelper.refresh();
    }

    @Override
    public void initViews(View view) {
        SwipeRefreshLayout refreshView = (SwipeRefreshLayout) view.findViewById(R.id.refresh_view_result);
        listView = (ListView) view.findViewById(R.id.list_monitor);
        refreshHelper = new MVCSwipeRefreshHelper(refreshView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps at or past the loaded row count are ignored, for example a tap during the
                // instant after refreshResults has emptied the list.
                if (!(adapter != null && adapter.getData() != null && adapter.getData().size() > position))
                    return;
                // A true result from the login guard stops the tap here, so clickedPosition keeps
                // its old value.
                if (LoginGuard.requireLogin(getActivity()))
                    return;
                clickedPosition = position;
                // The company guid travels under the details class's simple name as the key;
                // request code 12 is the one onActivityResult checks for.
                startActivityForResult(new Intent(getActivity(), CompanyDetailsActivity.class).putExtra(CompanyDetailsActivity.class.getSimpleName(), adapter.getData().get(clickedPosition).getGuid()), 12);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the row unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        // The bound check allows indexes 0 to size minus 1, so with 3 rows positions 0..2 pass,
        // and a list that shrank meanwhile is left untouched.
        if (requestCode == 12 && adapter != null && clickedPosition <= adapter.getData().size() - 1) {
            adapter.getData().get(clickedPosition).setRead(true);
            // Redraws the rows so the new read state shows without reloading from the server.
            adapter.notifyDataChanged(null, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (MonitorAddActivity) getActivity();
        // Paired with the unregister in onDestroy, so events reach this fragment for its whole
        // lifetime.
        EventBus.getDefault().register(MonitorResultFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible again reloads the results, so a keyword changed while the fragment was
        // hidden takes effect.
        if (!hidden) {
            refreshResults();
        }
        super.onHiddenChanged(hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // The Integer event is unboxed for the comparison, so only the MONITOR_ADD_CODE value
        // triggers a reload.
        if (event == MonitorAddActivity.MONITOR_ADD_CODE) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(MonitorResultFragment.this);
    }

    public void refreshResults() {
        // Does nothing until initData has built the source and adapter, which makes early calls
        // from events or visibility changes harmless.
        if (dataSource == null || adapter == null) return;
        dataSource.setKeyword(hostActivity.getKeyword());
        adapter.setKeyword(hostActivity.getKeyword());
        // Clearing the rows first keeps results for the old keyword from showing while the new
        // load runs.
        adapter.notifyDataChanged(new ArrayList<CompanyBean>(), true);
        if (refreshHelper != null) {
            // Re-attaches the data source if the helper has none, so refresh() below always has
            // something to load.
            if (refreshHelper.getDataSource() == null) refreshHelper.setDataSource(dataSource);
            refreshHelper.refresh();
        }
        // Posted so the jump back to the top happens after the list has laid out its new content.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(0);
            }
        });
    }
}
