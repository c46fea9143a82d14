/*
 * Shows the user's followed auction items in a pull-to-refresh list with a total-count bar, and
 * opens an item's detail page when a row is tapped. initViews builds the list helper and the row
 * click handler, and initData then attaches an AttentionSource and an AuctionAttentionAdapter to
 * the helper and starts the first load. The row index stored at click time is read back in
 * onActivityResult. There, the row is removed if the item was unfollowed, or marked read
 * otherwise.
 */
package cn.jalmerel.bidding.user.attention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.AttentionSource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.user.AuctionAttentionAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.user.AttentionRoot;
import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

/**
 * 竞拍关注
 */
public class AttentionAuctionFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Created in initViews. initData gives it a data source and an adapter, and onDestroy releases
     * it, so initViews must run before initData and onDestroy.
     */
    public MVCSwipeRefreshHelper refreshHelper;
    public ListView listView;
    public AuctionAttentionAdapter adapter;

    public View countBar;
    public TextView countText;
    public AttentionSource dataSource;
    /**
     * Written on each row click and read in onActivityResult to find the row the detail page was
     * opened from.
     */
    public int position; //从详情页带回来的参数使用

    public TextView exportText;
    /**
     * Taken from getActivity() in onCreate and handed to the data source and the adapter as their
     * context.
     */
    public Activity activity;
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_attention_auction, container,false);
        initViews(view);
        return view;
    }

    @Override
    public void initData() {
        // 接入后台接口
        dataSource = new AttentionSource(activity);

        // The source reports the total count as a string. An empty or null count hides the bar
        // instead of showing an empty number.
        dataSource.setListener(new AttentionSource.Listener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String count) {
                if (!TextUtils.isEmpty(count)) {
                    // For a count of "12" the bar reads 共12条数据, with 12 in orange; the legacy flag
                    // makes the font tag apply.
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>"+count+ "</font>条数据", Html.FROM_HTML_MODE_LEGACY));
                    countBar.setVisibility(View.VISIBLE);

                } else {
                    countBar.setVisibility(View.GONE);
                }
            }
        });
        
        dataSource.setType(44);
        // The helper needs both a data source and an adapter before refresh is called, which is
        // why the adapter is set just before the refresh.
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // After each refresh, an empty adapter swaps the list for the empty-state view
                // with its hint text and picture.
                if (adapter != null && adapter.isEmpty()) {
                    refreshHelper.getLoadView().showEmpty("暂无数据，关注数据后再查看", R.drawable.bg_no_data);
                }

            }
        });

        adapter = new AuctionAttentionAdapter(activity);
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
                // The index must fall inside the current data. With 3 rows, indexes 0 to 2 open
                // details, and anything else only writes the action log.
                if (adapter != null && adapter.getData() !=null && adapter.getData().size() >0 && adapter.getData().size() > position) {
                        // Rows without info have no id to open, so the tap is ignored.
                        if (adapter.getData().get(position).getInfo() == null) return;
                        AttentionAuctionFragment.this.position = position;
                        Intent intent = new Intent(getActivity(), AuctionDetailsActivity.class);
                        // The id is sent as a string under the detail activity's simple class
                        // name, and request code 12 is what onActivityResult checks for.
                        intent.putExtra(AuctionDetailsActivity.class.getSimpleName(), String.valueOf(adapter.getData().get(position).getInfo().getId()));
                        startActivityForResult(intent,12);
                }else{
                    //行为日志
                    GyApplication.instance.writeUserActionLog("24-1-0-0");
                }

            }
        });

        countBar = view.findViewById(R.id.rl_count_bar);
        countText = (TextView) view.findViewById(R.id.text_result_count);
        countText.setOnClickListener(this);

        exportText = (TextView) view.findViewById(R.id.text_export);
        exportText.setOnClickListener(this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the result is RESULT_OK for request 12 and "isAttention" is 0, the row at the
        // stored position is dropped. With one row or fewer left, the list is cleared and fetched
        // again so the server decides the empty view and the count. Otherwise the row is removed
        // locally and nothing is fetched.
        if(resultCode == Activity.RESULT_OK && 12 == requestCode && data.getIntExtra("isAttention",-1) == 0){
            //取消收藏，删除这条数据
            if( adapter.getData().size()<=1){
                // When the last row is unfollowed, the list is emptied first. The refresh below
                // then fetches again, so the server decides the empty view and the count.
                ArrayList<AttentionRoot.PageContentDTO> mData = new ArrayList<>();
                adapter.notifyDataChanged(mData , true);


                //刷新一下
                if(refreshHelper != null){
                    // The data source is attached again only if the helper has lost it, so the
                    // refresh below has something to load from.
                    if(refreshHelper.getDataSource()==null){
                        refreshHelper.setDataSource(dataSource);
                    }
                    refreshHelper.refresh();
                }

            }else{

                // With more than one row, only the stored index is dropped and the adapter is told
                // to redraw in place.
                adapter.getData().remove(position);
                adapter.notifyDataChanged(null, false);
            }
            // Returning here keeps the read-marking branch below from touching the row that was
            // just removed.
            return;
        }
        // Any other OK result for request 12 marks the opened row as read, but only if the stored
        // index is still in range and the row has info.
        if(requestCode == 12 && Activity.RESULT_OK==resultCode && position <adapter.getData().size()&& adapter.getData().get(position).getInfo() !=null){
            adapter.getData().get(position).getInfo().setIsRead(true);
            adapter.notifyDataChanged(null, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_export:
                // Export works from the same data source as the list, so it uses this list's
                // query.
                BiddingListHelper.exportBiddingList(dataSource, AttentionAuctionFragment.this);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured here so that initData, which runs after the view exists, already has a context.
        activity = getActivity();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        //销毁接口
        refreshHelper.destory();
    }

}
