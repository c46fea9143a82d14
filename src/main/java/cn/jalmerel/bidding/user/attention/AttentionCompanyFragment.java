/*
 * Shows the user's followed companies in a pull-to-refresh list and opens a company's detail page
 * when a row is tapped. initViews builds the list helper and the row click handler, and initData
 * sets the company query type, attaches the source and an AttentionCompanyAdapter, and starts the
 * first load. The tapped index is kept, so an unfollow reported back from the detail page can
 * remove that row.
 */
package cn.jalmerel.bidding.user.attention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.AttentionSource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.AttentionCompanyAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.user.AttentionRoot;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

/**
 * 企业关注
 */
public class AttentionCompanyFragment extends BaseLazyFragment{

    public MVCSwipeRefreshHelper refreshHelper;
    public ListView listView;
    public AttentionCompanyAdapter adapter;

    public AttentionSource dataSource;
    /**
     * Set on each row click and read in onActivityResult to find the row to remove.
     */
    public int position;
    /**
     * Taken from getActivity() in onCreate and used as the context for the data source and the
     * adapter.
     */
    public Activity activity;
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_attention_company, container,false);
        initViews(view);
        return view;
    }

    @Override
    public void initData() {
        // 接入后台接口
        dataSource = new AttentionSource(activity);

        // The company type makes this source load followed companies.
        dataSource.setType(AttentionSource.TYPE_COMPANY);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // After each refresh, an empty adapter replaces the list with the empty-state hint
                // and picture.
                if (adapter != null && adapter.isEmpty()) {
                    refreshHelper.getLoadView().showEmpty("暂无数据，关注数据后再查看", R.drawable.bg_no_data);
                }

            }
        });

        adapter = new AttentionCompanyAdapter(activity);

        // The adapter is attached before the first refresh because the helper fills it with the
        // loaded rows.
        refreshHelper.setAdapter(adapter);

        refreshHelper.refresh();
    }

    public final void initViews(View view) {

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_follow);
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);

        listView = (ListView) view.findViewById(R.id.list_view_follow);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap opens a company only when the index lies inside the loaded rows; any
                // other tap only writes the action log.
                if (adapter != null && adapter.getData() !=null && adapter.getData().size() >0 && adapter.getData().size() > position) {
                        AttentionCompanyFragment.this.position = position;
                        // The company is opened by its guid, sent under the detail activity's
                        // simple class name, with request 31 so onActivityResult sees an unfollow.
                        startActivityForResult(new Intent(getActivity(), CompanyDetailsActivity.class)
                                .putExtra(CompanyDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getInfo().getGuid()), 31);
                }else{
                    //行为日志
                    GyApplication.instance.writeUserActionLog("24-1-0-0");
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch runs only for an OK result from request 31 whose isAttention extra is 0,
        // meaning the company was unfollowed. The extra defaults to -1, so a missing extra leaves
        // the list unchanged.
        if(resultCode == Activity.RESULT_OK && 31 == requestCode && data.getIntExtra("isAttention",-1) == 0){
            //取消收藏，删除这条数据
            if( adapter.getData().size()<=1){
                ArrayList<AttentionRoot.PageContentDTO> mData = new ArrayList<>();
                // The last row is cleared and then fetched again, so the server decides the count
                // and the empty view.
                adapter.notifyDataChanged(mData , true);


                //刷新一下
                if(refreshHelper != null){
                    // The source is attached again only if the helper has none, so the refresh can
                    // load.
                    if(refreshHelper.getDataSource()==null){
                        refreshHelper.setDataSource(dataSource);
                    }
                    refreshHelper.refresh();
                }

            }else{

                // With two or more rows, only the stored index is removed and the adapter is told
                // to redraw in place.
                adapter.getData().remove(position);
                adapter.notifyDataChanged(null, false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //销毁接口
        refreshHelper.destory();
    }

}
