/*
 * Shows recommended bid announcements on page 0 of the home ViewPager, loaded through an
 * MVCNormalHelper from a SearchHistoryDataSource into a BidInfoAdapter. setupView binds the list
 * once, then initData wires the source, adapter and state listener and starts the first refresh. A
 * tap requires login, opens the detail screen under request code 12 and writes an action log
 * entry, and the result marks that row read. Event 101 updates the city ids and reloads.
 */
package cn.jalmerel.bidding.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import app.datasource.SearchHistoryDataSource;
import app.filter.LoginGuard;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BidInfoAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.views.ExpandListView;
import cn.jalmerel.bidding.views.ExpandViewPager;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnStateChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRecommendFragment extends BaseLazyFragment {
    public ExpandViewPager viewPager;
    public MVCNormalHelper helper;
    public View contentView;
    public BidInfoAdapter bidAdapter;     // 适配器
    public SearchHistoryDataSource dataSource;   // 数据源

    /**
     * 公告数据的展示列表
     */
    public ExpandListView listView;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public HomeRecommendFragment() {
    }

    /**
     * Set in onCreate. The adapter is built from it, while the data source takes getActivity()
     * directly.
     */
    public Activity activity;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        // Inflated and bound only once; later calls return the cached view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_home_recommend, container, false);
            setupView(contentView);
            contentView.setTag(contentView);
        } else {
            contentView.getTag();
        }
        return contentView;
    }

    /**
     * 列表为空时，定位结果返回后只自动重新刷新一次
     */
    public boolean shouldRefresh = true;

    @Override
    public void initData() {
        /**
         * 数据源
         */
        dataSource = new SearchHistoryDataSource(5, getActivity());
        helper.setDataSource(dataSource);
        bidAdapter = new BidInfoAdapter(activity);
        helper.setAdapter(bidAdapter);
        helper.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter mAdapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // An empty result is retried once when the location result is 11. The early return
                // skips showing the section view for that round.
                if (helper != null
                        && helper.getAdapter() != null
                        && helper.getAdapter().isEmpty()) {

                    //列表为空且定位结果为11时
                    if (shouldRefresh == true
                            && GyApplication.instance != null
                            && GyApplication.instance.getLocationResult() == 11) {
                        //重新刷新一下数据！
                        refreshData();
                        // Nothing here sets the flag back to true, so this retry fires at most
                        // once per fragment instance.
                        shouldRefresh = false;
                        return;
                    }
                }
                if (helper != null) {
                    // Every end of a refresh or load-more that is not retried shows the load-more
                    // view's section view.
                    helper.getLoadMoreView().showSectionView();
                }
            }

            @Override
            public void onStartLoadMore(IDataAdapter adapter) {
            }

            @Override
            public void onEndLoadMore(IDataAdapter adapter, Object result) {
                helper.getLoadMoreView().showSectionView();
            }
        });
        helper.refresh();
    }

    public final void setupView(View view) {
        // 注册到宿主VIEWPAGER中
        if (null != viewPager) {
            viewPager.setObjectForPosition(view, 0);
        }
        listView = (ExpandListView) view.findViewById(R.id.listview_home_recommend);
        helper = new MVCNormalHelper<BiddingBean>(listView);
        //添加点击功能
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When requireLogin returns true, the tap is dropped.
                if (LoginGuard.requireLogin(HomeRecommendFragment.this.getActivity())) {
                    return;
                }
                // Ignores taps that arrive before the adapter exists, taps on an empty list, and
                // positions past the end of the data.
                if (bidAdapter == null || bidAdapter.getData() == null || bidAdapter.getData().size() <= 0
                        || bidAdapter.getData().size() <= position) {
                    return;
                }
                // Stored for onActivityResult, which marks this row read.
                HomeRecommendFragment.this.position = position;
                if (HomeRecommendFragment.this.position < bidAdapter.getData().size()) {
                    Intent intent = new Intent(getActivity(), BidInfoDetailActivity.class);
                    intent.putExtra("Bid_InfomationId", bidAdapter.getData().get(HomeRecommendFragment.this.position).getId());
                    intent.putExtra("RelateInfomationId", bidAdapter.getData().get(HomeRecommendFragment.this.position).getId());
                    intent.putExtra("isAttention", bidAdapter.getData().get(HomeRecommendFragment.this.position).getAttentionState());
                    intent.putExtra("BidProcessId", bidAdapter.getData().get(HomeRecommendFragment.this.position).getProcessId());
                    startActivityForResult(intent, 12);
                    // The log entry embeds the announcement id between fixed segments; for
                    // example, id 42 gives "1-9-42-0".
                    String action = "1-9-" + bidAdapter.getData().get(HomeRecommendFragment.this.position).getId() + "-0";
                    GyApplication.instance.writeUserActionLog(action);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The row is marked read only while the stored position still indexes the data. If a
        // refresh shrank the list to 3 rows while position was 5, nothing happens.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            if (bidAdapter != null && bidAdapter.getData() != null && bidAdapter.getData().size() > 0
                    && bidAdapter.getData().size() > position) {
                bidAdapter.getData().get(position).setIsRead(true);
                bidAdapter.notifyDataChanged(null, false);
            }
        }
    }

    /**
     * 101 时按当前定位城市重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        if (event == JalmeRelContants.Event.HOME_REFRESH_PAGE) {
            if (dataSource != null) {
                // The city ids are updated before refreshData so the reload uses the current
                // location. If dataSource is null, refreshData returns early anyway.
                dataSource.setCityIds(GyApplication.instance.getLocationSearchCityId());
            }
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop; refreshData re-attaches the data source if the helper reports none.
        if (helper != null) helper.destory();
    }

    /**
     * Set on each accepted tap and read by onActivityResult.
     */
    public int position;


    /** 刷新数据 */
    public final void refreshData() {
        // Does nothing until initData has created the source and adapter. Unlike the follow tab,
        // it keeps the current rows while reloading.
        if (dataSource == null || bidAdapter == null) return;
        if (helper.getDataSource() == null) {
            helper.setDataSource(dataSource);
        }
        helper.refresh();
    }
}
