/*
 * Shows a monitored list loaded by refreshHelper from a MonitorListSource into a MonitorAdapter.
 * initData wires the source, the adapter and a state listener, then starts the first load. When a
 * load ends, the listener shows a login prompt to logged-out users or an add prompt when the list
 * is empty. reloadData clears the adapter, refreshes and scrolls to the top. It is triggered by
 * the adapter's callback, an OK result from MonitorAddActivity and event-bus codes; most of those
 * codes only set isLoaded when the fragment is not resumed.
 */
package cn.jalmerel.bidding.monitor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import app.datasource.MonitorListSource;
import app.monitor.MonitorOpponentEntryClickListener;
import app.monitor.MonitorOpponentAddClickListener;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.MonitorAdapter;
import cn.jalmerel.bidding.bean.JalmeRelContants;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 监控竞争对手
 */
public class MonitorOpponentFragment extends BaseMonitorFragment {

    /** The list state listener; the login and add prompts reach the fragment through opponentFragment. */
    public abstract class ViewBinder implements OnRefreshStateChangeListener {
        public final MonitorOpponentFragment opponentFragment = MonitorOpponentFragment.this;
    }

    /**
     * Null until initData runs. Inside onEndRefresh a parameter with the same name shadows it, so
     * there adapter means the one the helper passes in.
     */
    private MonitorAdapter adapter;

    /**
     * Kept so reloadData can reattach it when refreshHelper has none.
     */
    private MonitorListSource dataSource;

    protected MonitorAdapter getMonitorAdapter() {
        return adapter;
    }

    @Override
    public void initData() {
        //初始化数据源
        dataSource = new MonitorListSource(getActivity());
        // Source, adapter and state listener are all set before the refresh() call at the end of
        // initData.
        refreshHelper.setDataSource(dataSource);
        //显示在list上
        adapter = new MonitorAdapter(getActivity());
        adapter.setRefreshListener(new MonitorAdapter.onRefreshListener() {
            @Override
            public void refreshList() {
                // Lets the adapter trigger a full reload of this fragment.
                MonitorOpponentFragment.this.reloadData();
            }
        });
        refreshHelper.setAdapter(adapter);
        //初始化刷新进度条
        refreshHelper.setOnStateChangeListener(new ViewBinder() {
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // No network check comes before this, so an offline load still reaches the login
                // or add prompt.
                Drawable image = getResources().getDrawable(R.drawable.monitor_img);
                // Logged-out users get the login prompt regardless of the result; the title slot
                // is passed as null here.
                if (!GyApplication.instance.isUserLogined()) {
                    //监控list显示提示信息
                    String title = getResources().getString(R.string.monitoring_agent_msg_title);
                    String content = getResources().getString(R.string.monitoring_agent_msg_content);
                    refreshHelper.getLoadView().showEmpty(R.drawable.item_empty, null, title, content,
                            image, new MonitorOpponentEntryClickListener(this));
                } else if (adapter != null && adapter.isEmpty()) {
                    //空列表展示提示信息
                    String title = getResources().getString(R.string.monitoring_agent_empty_title);
                    // Reached only when logged in with zero rows; it reuses the monitoring_agent
                    // strings.
                    String content = getResources().getString(R.string.monitoring_agent_empty_content);
                    String hint = getResources().getString(R.string.monitoring_agent_empty_hint);
                    refreshHelper.getLoadView().showEmpty(R.drawable.item_empty, title, content, hint,
                            image, new MonitorOpponentAddClickListener(this));
                }
            }

            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {

            }
        });
        // Starts the first load once everything is wired.
        refreshHelper.refresh();
    }

    /**
     * 数据点击事件
     */
    @Override
    public void loadData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (getMonitorAdapter() != null && getMonitorAdapter().getData() != null) {
                    getMonitorAdapter().getData().size();
                }
            }

        });
    }

    public void reloadData() {
        // Does nothing until initData has created both the source and the adapter.
        if ((dataSource != null) && (adapter != null)) {
            //清空原数据
            adapter.notifyDataChanged(new ArrayList(), true);
            //设置数据源
            if (refreshHelper.getDataSource() == null) {
                // Attaches the source only when none is set, so an existing one is kept.
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
            //滚动到顶部
            listView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on a later pass of the UI thread, after the clear and refresh calls
                    // have returned.
                    listView.setSelection(0);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result for MONITOR_ADD_CODE reloads; other requests and cancelled results are
        // ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == MonitorAddActivity.MONITOR_ADD_CODE)) {
            reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // 未在前台时推迟到 onResume 再刷新
        if ((event == 17) || (event == 15) || (event == MonitorAddActivity.MONITOR_ADD_CODE) || (event == JalmeRelContants.Event.UPDATE_MONITOR_DATA)) {
            // isResumed is false while the fragment is paused or stopped. An event arriving then
            // only raises isLoaded, and the list keeps its old rows for now.
            if (isResumed()) {
                reloadData();
            }else{
                isLoaded = true;
            }
        }
        // rb5 counts only when the user is logged out, and it follows the same resume rule as the
        // codes above.
        if ((event == R.id.rb5) && !GyApplication.instance.isUserLogined()) {
            if (isResumed()) {
                reloadData();
            }else{
                isLoaded = true;
            }
        }
        // Code 67 reloads immediately, whether or not the fragment is resumed.
        if ((event == 67)) {
            reloadData();
        }
    }

}
