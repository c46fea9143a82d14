/*
 * Lists the companies the user monitors. refreshHelper, from BaseMonitorFragment, loads
 * MonitorListSource and shows the rows through MonitorCompanyAdapter. initData connects the
 * source, the adapter and its row listeners, and a state listener; when a refresh ends, that
 * listener shows a network failure, a login prompt or an add prompt. Every later refresh goes
 * through reloadData. It is triggered by the adapter's refresh callback, by a RESULT_OK from the
 * launched activities, and by EventBus integer events. An event that arrives while the fragment is
 * not resumed sets isLoaded, so that onResume reloads the list instead.
 */
package cn.jalmerel.bidding.monitor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import app.datasource.MonitorListSource;
import app.monitor.MonitorOwnerAddClickListener;
import app.monitor.MonitorOwnerEntryClickListener;
import app.ui.handler.MonitorOwnerHandler;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.MonitorCompanyAdapter;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.home.MonitorBean;
import cn.jalmerel.bidding.fragment.JianCeFragment;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我监控的: the companies the user monitors, first page of JianCeFragment.
 */
public class MonitorOwnerFragment extends BaseMonitorFragment {

    /**
     * The list state listener; the login and add prompts reach the fragment through ownerFragment.
     */
    public abstract class ViewBinder implements OnRefreshStateChangeListener {
        public final MonitorOwnerFragment ownerFragment = MonitorOwnerFragment.this;
    }

    /**
     * Set only by newInstance; a fragment created through the no-argument constructor keeps it
     * null.
     */
    public JianCeFragment jianCeFragment;

    private MonitorCompanyAdapter adapter;

    private MonitorListSource dataSource;

    /**
     * Starts MonitorAddActivity from the empty list and GroupActivity from a row's group; RESULT_OK
     * reloads the list.
     */
    private ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Each refresh start queues message 4000, which checks 8000 ms later whether it still loads.
     */
    protected final MonitorOwnerHandler timeoutHandler = new MonitorOwnerHandler(MonitorOwnerFragment.this);

    /**
     * The parent is kept in a field, not in the arguments Bundle.
     */
    public static MonitorOwnerFragment newInstance(JianCeFragment jianCeFragment) {
        MonitorOwnerFragment fragment = new MonitorOwnerFragment();
        fragment.jianCeFragment = jianCeFragment;
        return fragment;
    }

    /**
     * Static accessors let code outside this class reach the private source and launcher.
     */
    public static MonitorListSource getDataSource(MonitorOwnerFragment fragment) {
        return fragment.dataSource;
    }

    public static ActivityResultLauncher<Intent> getActivityLauncher(MonitorOwnerFragment fragment) {
        return fragment.activityLauncher;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the fragment is started, as registerForActivityResult requires.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Any other result, such as a cancel, leaves the list as it is.
            if (result.getResultCode() == Activity.RESULT_OK) {
                reloadData();
            }
        });
    }

    @Override
    public void initData() {
        //初始化数据源
        dataSource = new MonitorListSource(getActivity());
        // The source is attached before the adapter and before the first refresh.
        refreshHelper.setDataSource(dataSource);
        //显示在list上
        adapter = new MonitorCompanyAdapter(getActivity(), this);
        adapter.setRefreshListener(new MonitorCompanyAdapter.onRefreshListener() {
            @Override
            public void refreshList() {
                reloadData();
            }
        });
        // A row's group name or edit button moves that monitor to another group.
        adapter.setPositionListener(position -> {
            // Positions outside the current data are ignored, for example a click that arrives
            // after reloadData has emptied the list.
            if (adapter.getData() != null && adapter.getData().size() > position) {
                MonitorBean bean = adapter.getData().get(position);
                Integer groupId = bean.getMonitoringTypeId();
                // GroupActivity gets the current group id under its simple name, 0 when the
                // monitor has no group, and the monitor's id under its canonical name.
                activityLauncher.launch(new Intent(getActivity(), GroupActivity.class)
                        .putExtra(GroupActivity.class.getSimpleName(), groupId == null ? 0 : groupId)
                        .putExtra(GroupActivity.class.getCanonicalName(), bean.getId()));
            }
        });
        refreshHelper.setAdapter(adapter);
        refreshHelper.setOnStateChangeListener(new ViewBinder() {
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // The network check comes first, so when offline the failure view replaces both
                // prompts.
                if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                    refreshHelper.getLoadView().showFail(new Exception("加载失败，请检查网络"));
                    return;
                }
                Drawable image = getResources().getDrawable(R.drawable.monitor_img);
                // A logged-out user sees the login prompt whatever the list holds; in this prompt
                // the title slot is null and the text moves one argument later.
                if (!GyApplication.instance.isUserLogined()) {
                    //监控list显示提示信息
                    String title = getResources().getString(R.string.monitoring_agent_msg_title);
                    String content = getResources().getString(R.string.monitoring_agent_msg_content);
                    refreshHelper.getLoadView().showEmpty(R.drawable.item_empty, null, title, content,
                            image, new MonitorOwnerEntryClickListener(this));
                } else if (adapter != null && adapter.isEmpty()) {
                    //空列表展示链接可添加监控
                    String title = getResources().getString(R.string.monitoring_agent_empty_title);
                    String content = getResources().getString(R.string.monitoring_agent_empty_content);
                    String hint = getResources().getString(R.string.monitoring_agent_empty_hint);
                    // Logged in with no rows shows the add prompt; logged in with rows leaves the
                    // list view unchanged.
                    refreshHelper.getLoadView().showEmpty(R.drawable.item_empty, title, content, hint,
                            image, new MonitorOwnerAddClickListener(this));
                }
            }

            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {
                // Earlier 4000 messages are not removed here, so refreshes started in quick
                // succession each leave a pending check.
                timeoutHandler.sendEmptyMessageDelayed(4000, 8000L);
            }
        });
        // Starts the first load as soon as everything is connected.
        refreshHelper.refresh();
    }

    /**
     * Rows handle their own clicks in MonitorCompanyAdapter.
     */
    @Override
    public void loadData() {
    }

    /**
     * No-op until initData has created the source and adapter. The list is cleared first, so stale
     * rows never show during the refresh.
     */
    public void reloadData() {
        if ((dataSource != null) && (adapter != null)) {
            adapter.notifyDataChanged(new ArrayList(), true);
            // Attaches the source again if refreshHelper no longer has one.
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
            // Posted so that the jump to the top happens after the list has taken the cleared
            // data.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });
        }
    }

    /**
     * Acts only while a load is still running: offline shows the failure view, no rows stop the
     * spinner and show the empty view.
     */
    public void updateLoadState() {
        // refreshHelper is checked for null, so a call made before it exists does nothing.
        if ((refreshHelper != null) && refreshHelper.isLoading()) {
            if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                refreshHelper.getLoadView().showFail(new Exception("加载失败，请检查网络"));
                return;
            }
            if ((adapter == null) || (adapter.getCount() <= 0)) {
                // Stops the pull-to-refresh spinner before the empty view is shown.
                if ((refreshLayout != null) && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                refreshHelper.getLoadView().showEmpty();
            }
        }
    }

    /**
     * The listed codes request a reload; R.id.rb5 does so only when the user is logged out, and
     * any other Integer is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // 未在前台时推迟到 onResume 再刷新
        if ((event == 17) || (event == 15) || (event == MonitorAddActivity.MONITOR_ADD_CODE) || (event == JalmeRelContants.Event.UPDATE_MONITOR_DATA) || (event == 67)
                || ((event == R.id.rb5) && !GyApplication.instance.isUserLogined())) {
            if (isResumed()) {
                reloadData();
            } else {
                // isLoaded is used here as a pending-reload flag, which onResume reads.
                isLoaded = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so a second resume does not load again.
        if (isLoaded) {
            reloadData();
            isLoaded = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes all of the handler's pending messages, so no queued 4000 check runs
        // after the fragment is destroyed.
        timeoutHandler.removeCallbacksAndMessages(null);
    }
}
