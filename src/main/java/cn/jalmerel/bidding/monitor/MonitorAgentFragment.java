/*
 * Shows a list of recommended companies, loaded by refreshHelper from a RecommendedCompanySource
 * into a MonitorRecommendAdapter. initData wires the source, the adapter and a state listener,
 * then starts the first load. When a load ends, the listener replaces the list with a
 * network-failure view, a login prompt or an add prompt. reloadData clears the adapter, refreshes
 * and scrolls to the top. It is reached from the adapter's callback, an OK result from
 * MonitorAddActivity and several event-bus codes; only the logged-out rb5 event is deferred,
 * through isLoaded, until onResume.
 */
package cn.jalmerel.bidding.monitor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import app.ui.handler.MonitorAgentHandler;
import app.datasource.RecommendedCompanySource;
import app.monitor.MonitorAgentEntryClickListener;
import app.monitor.MonitorAgentAddClickListener;
import app.util.LogUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.MonitorRecommendAdapter;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 监控代理
 * A simple {@link Fragment} subclass.
 */
public class MonitorAgentFragment extends BaseMonitorFragment {

    /** The list state listener; the login and add prompts reach the fragment through agentFragment. */
    public abstract class ViewBinder implements OnRefreshStateChangeListener {
        public final MonitorAgentFragment agentFragment = MonitorAgentFragment.this;
    }

    /**
     * Null until initData runs, which is why reloadData, updateLoadingState and the item click
     * handler all check it first.
     */
    private MonitorRecommendAdapter recommendAdapter;

    /**
     * Kept so reloadData can reattach it when refreshHelper reports no data source.
     */
    private RecommendedCompanySource dataSource;

    /**
     * Built with this fragment as its owner; onStartRefresh posts message 4001 to it each time a
     * load starts.
     */
    protected final MonitorAgentHandler timeoutHandler = new MonitorAgentHandler(MonitorAgentFragment.this);

    protected MonitorRecommendAdapter getRecommendAdapter() {
        return recommendAdapter;
    }

    protected MonitorAgentHandler getTimeoutHandler() {
        return timeoutHandler;
    }

    @Override
    public void initData() {
        //初始化数据源
        dataSource = new RecommendedCompanySource(getActivity());
        // Source, adapter and state listener are all set before the refresh() call at the end of
        // initData, so the first load runs fully wired.
        refreshHelper.setDataSource(dataSource);
        bindDataSource(dataSource);
        //显示在list上
        recommendAdapter = new MonitorRecommendAdapter(getActivity());
        // Lets the adapter start a full reload of this fragment by calling back into reloadData.
        recommendAdapter.setRefreshListener(new MonitorRecommendAdapter.onRefreshListener() {
            @Override
            public void refreshList() {
                reloadData();
            }
        });
        refreshHelper.setAdapter(recommendAdapter);
        //初始化刷新进度条
        refreshHelper.setOnStateChangeListener(new ViewBinder() {
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // Network is checked first, so an offline device sees the failure view rather than
                // the login or add prompt, even when the adapter is empty.
                if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                    refreshHelper.getLoadView().showFail(new Exception("加载失败，请检查网络"));
                    return;
                }
                Drawable image = getResources().getDrawable(R.drawable.monitor_img);
                // Logged-out users get the login prompt whatever the result holds; this call
                // passes null where the empty-list branch passes a title.
                if (!GyApplication.instance.isUserLogined()) {
                    //监控list显示提示信息
                    String title = getResources().getString(R.string.monitoring_agent_msg_title);
                    String content = getResources().getString(R.string.monitoring_agent_msg_content);
                    refreshHelper.getLoadView().showEmpty(R.drawable.item_empty, null, title, content,
                            image, new MonitorAgentEntryClickListener(this));
                } else if (adapter != null && adapter.isEmpty()) {
                    //空列表展示链接可跳转监控代理
                    String title = getResources().getString(R.string.monitoring_agent_empty_title);
                    // Reached only when logged in with zero rows; a logged-in user with rows gets
                    // no empty view from this listener.
                    String content = getResources().getString(R.string.monitoring_agent_empty_content);
                    String hint = getResources().getString(R.string.monitoring_agent_empty_hint);
                    refreshHelper.getLoadView().showEmpty(R.drawable.item_empty, title, content, hint,
                            image, new MonitorAgentAddClickListener(this));
                }
            }

            @Override
            public void onStartRefresh(IDataAdapter iDataAdapter) {
                if (getTimeoutHandler() != null) {
                    // Posted with an 8000 ms delay, measured from the start of each load.
                    getTimeoutHandler().sendEmptyMessageDelayed(4001, 8000L);
                }
            }

            ;
        });
        // Starts the first load as soon as initData has wired everything.
        refreshHelper.refresh();
    }

    public final void bindDataSource(RecommendedCompanySource dataSource) {
    }

    /**
     * 数据点击事件
     */
    @Override
    public void loadData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rejects any position outside the current data, for example position 5 with 3
                // rows, so get(position) cannot throw; the row's enterprise GUID is passed under
                // the key CompanyDetailsActivity's simple class name.
                if (getRecommendAdapter() != null && getRecommendAdapter().getData() != null && (getRecommendAdapter().getData().size() > position) && (position >= 0)) {
                    startActivity(new Intent(getContext(), CompanyDetailsActivity.class).putExtra(CompanyDetailsActivity.class.getSimpleName(), getRecommendAdapter().getData().get(position).getEnterpriseGuid()));
                }
            }
        });

    }

    public void reloadData() {
        // Does nothing until initData has created both the source and the adapter.
        if ((dataSource != null) && (recommendAdapter != null)) {
            LogUtil.logError("do start refresh");
            //清空原数据
            recommendAdapter.notifyDataChanged(new ArrayList(), true);
            //设置数据源
            if (refreshHelper.getDataSource() == null) {
                // Attaches the source only when none is set, so an existing source is never
                // replaced.
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
            //滚动到顶部
            listView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted rather than called directly, so the jump to row 0 runs on a later
                    // pass of the UI thread, after this method returns.
                    listView.setSelection(0);
                }
            });
        }
    }

    public void updateLoadingState() {
        // Acts only while a load is in progress. Without network it shows the failure view. With
        // no adapter or zero rows it stops the pull-to-refresh spinner and shows the plain empty
        // view. With rows present it does nothing.
        if ((refreshHelper != null) && refreshHelper.isLoading()) {
            if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                refreshHelper.getLoadView().showFail(new Exception("加载失败，请检查网络"));
                return;
            }
            if ((recommendAdapter == null) || (recommendAdapter.getCount() <= 0)) {
                if ((refreshLayout != null) && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                refreshHelper.getLoadView().showEmpty();
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result for MONITOR_ADD_CODE reloads; cancelled results and other request
        // codes are ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == MonitorAddActivity.MONITOR_ADD_CODE)) {
            reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // These four codes reload at once, even while the fragment is in the background.
        if ((event == 17) || (event == 15) || (event == JalmeRelContants.Event.UPDATE_LOCATION) || (event == MonitorAddActivity.MONITOR_ADD_CODE)) {
            reloadData();
        }
        // 未在前台时推迟到 onResume 再刷新
        if ((event == R.id.rb5) && (!GyApplication.instance.isUserLogined())) {
            // Reached only for rb5 while logged out; a logged-in rb5 event triggers nothing.
            if(isResumed()){
                reloadData();
            }else{
                isLoaded = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the flag once: one reload, then it is cleared so that later resumes do not
        // reload again.
        if(isLoaded){
            reloadData();
            isLoaded = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
