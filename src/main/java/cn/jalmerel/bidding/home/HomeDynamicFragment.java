/*
 * Lazy home tab that lists article updates through MVCNormalHelper with auto load-more. The view
 * is inflated once and cached, and initData wires the data source and adapter and then starts the
 * first refresh. Refreshes also come from returning from a detail page, request code 64, and from
 * integer EventBus events, which can trigger either a refresh or a load-more. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy.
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

import app.datasource.ArticleListSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.DynamicAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.home.DynamicPageContent;
import cn.jalmerel.bidding.views.ExpandListView;
import cn.jalmerel.bidding.views.ExpandViewPager;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.OnStateChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HomeDynamicFragment extends BaseLazyFragment{

    // 声明一个View
    private View rootView;
    /**
     * Captured in onCreate and used by initData to build the data source and adapter.
     */
    private Activity hostActivity;
    private ExpandViewPager viewPager;

    private ExpandListView listView;			// 列表视图
    private DynamicAdapter dynamicAdapter; // 动态列表适配器
    private ArticleListSource dataSource;
    private MVCNormalHelper mvcHelper;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // The cached root means a repeated call reuses the same list and helper instead of
        // rebuilding them.
        if (this.rootView == null)
        {
            this.rootView = inflater.inflate(R.layout.fragment_homedynamic, container, false);
            this.initListView(rootView);

            rootView.setTag(rootView);
        }
        else
        {
            Object obj = rootView.getTag();
        }
        return rootView;
    }

    @Override
    public void initData() {
        dataSource = new ArticleListSource(hostActivity);
        mvcHelper.setDataSource(dataSource);
        dynamicAdapter = new DynamicAdapter(hostActivity);
        mvcHelper.setAdapter(dynamicAdapter);
        mvcHelper.setAutoLoadMore(true);
        mvcHelper.setOnStateChangeListener(new OnStateChangeListener() {

            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object data) {
                // After a refresh with no items, the empty view shows this message.
                if (adapter.isEmpty())
                    mvcHelper.getLoadView().showEmpty("很遗憾，没有找到相关资讯！", -1);
            }

            @Override
            public void onStartLoadMore(IDataAdapter adapter) {
            }

            @Override
            public void onEndLoadMore(IDataAdapter adapter, Object data) {

            }
        });

        mvcHelper.refresh();
    }

    private void initListView(View parent)
    {
        if (viewPager != null)
        {
            viewPager.setObjectForPosition(parent, 1);
        }
        listView = (ExpandListView) parent.findViewById(R.id.listview_homedynamic);
        listView.setFastScrollEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        // The helper owns list loading from here on; the adapter and data source are attached
        // later in initData.
        mvcHelper = new MVCNormalHelper(listView);

        // 列表点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (dynamicAdapter != null && dynamicAdapter.getData() != null && dynamicAdapter.getData().size() > 0)
                {
                    // Both comparisons check the same bound, so the position must index an
                    // existing item.
                    if (dynamicAdapter.getData().size() > position && position < dynamicAdapter.getData().size())
                    {
                        Intent intent = new Intent(getActivity(), BiddingDynamicActivity.class);
                        DynamicPageContent pageContent = dynamicAdapter.getData().get(position);
                        intent.putExtra("BidArticleId", pageContent.getBidarticleid());
                        // Request code 64 is matched in onActivityResult to refresh the list on
                        // return.
                        startActivityForResult(intent, 64);
                    }
                }
            }
        });
    }

    /**
     * Does nothing before the view exists. It reattaches the stored data source if the helper has
     * none, then refreshes.
     */
    public void refreshData(){
        if (mvcHelper != null){
            if (mvcHelper.getDataSource() == null){
                mvcHelper.setDataSource(dataSource);
            }
            mvcHelper.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 64){
            refreshData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        // Registration here is paired with the unregister in onDestroy, so events are received for
        // the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer code){

        if (code == JalmeRelContants.Event.HOME_REFRESH_PAGE)
        {
            refreshData();
        }

        if (code == JalmeRelContants.Event.HOME_LOAD_MORE){
            if (mvcHelper != null){
                if (mvcHelper.getDataSource() == null){
                    mvcHelper.setDataSource(dataSource);
                }
                mvcHelper.loadMore();
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (mvcHelper != null){
            // The helper is released on every stop, but the reference is kept and is used again by
            // later refresh or load-more calls.
            mvcHelper.destory();
        }
    }
}
