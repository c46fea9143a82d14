/*
 * Base for the monitor list fragments. initViews finds the swipe-refresh layout and list view in
 * fragment_monitor, sets the MVC load-view factory, wraps the refresh layout in an
 * MVCSwipeRefreshHelper and then calls the subclass's loadData. The fragment is registered on the
 * default EventBus from onCreate until onDestroy, which also destroys the helper.
 */
package cn.jalmerel.bidding.monitor;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.DensityUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseFragment;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import org.greenrobot.eventbus.EventBus;

public abstract  class BaseMonitorFragment extends BaseFragment{

   public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public boolean isLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor;
    }

    @Override
    public void initViews(View root) {
        refreshLayout = root.findViewById(R.id.pattern_one);
        listView = root.findViewById(R.id.listView);
        MVCHelper.setLoadViewFractory(new DensityUtils());
        refreshHelper = new MVCSwipeRefreshHelper(refreshLayout);
        // Runs last so that a subclass's loadData can rely on refreshLayout, listView and
        // refreshHelper being set.
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the fragment receives events for its whole
        // created lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers a fragment destroyed before initViews ever created the helper.
        if(refreshHelper!=null) refreshHelper.destory();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public abstract void loadData();

}
