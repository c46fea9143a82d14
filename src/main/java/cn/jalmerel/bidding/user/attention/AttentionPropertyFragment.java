/*
 * Lists the user's followed property items in a pull-to-refresh list with a result-count bar and
 * an export action. onCreate stores the host activity, and createContentView builds the views and
 * the refresh helper through initViews. initData then attaches an AttentionSource whose listener
 * fills the count bar, sets the adapter and loads the first page. A tap opens the property detail
 * screen with request code 12. On an OK result, an unfollow removes the row or reloads the list,
 * and any other OK result marks the row as read.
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
import cn.jalmerel.bidding.adapter.user.PropertyAttentionAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.home.property.PropertyDetailsActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

/**
 * @Description: 关注项目
 */
public class AttentionPropertyFragment extends BaseLazyFragment implements View.OnClickListener {

    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public AttentionSource dataSource;
    public PropertyAttentionAdapter adapter;
    /**
     * Index of the last opened row, used by onActivityResult both to remove it and to mark it
     * read.
     */
    public int position;
    public Activity activity;

    public View countLayout;
    public TextView countText;
    public TextView exportButton;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_attention_auction, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void initData() {
        dataSource = new AttentionSource(activity);
        dataSource.setListener(new AttentionSource.Listener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String count) {
                // For count "8" the bar reads 共8条数据 with 8 highlighted; an empty or null count
                // hides the bar.
                if (!TextUtils.isEmpty(count)) {
                    countText.setText(Html.fromHtml("共" + "<font color='#fa6400'>" + count + "</font>" + "条数据", 0));
                    countLayout.setVisibility(View.VISIBLE);
                } else {
                    countLayout.setVisibility(View.GONE);
                }
            }
        });
        // Type is set before refresh(), so the first load already uses it.
        dataSource.setType(43);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // Shows the empty-state message whenever a load ends with no rows.
                if (adapter != null && adapter.isEmpty()) {
                    refreshHelper.getLoadView().showEmpty("暂无数据，关注数据后再查看", R.drawable.bg_no_data);
                }
            }
        });

        adapter = new PropertyAttentionAdapter(activity);
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }


    public final void initViews(View rootView) {
        SwipeRefreshLayout swipeLayout = rootView.findViewById(R.id.swipe_refresh_follow);
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);

        listView = (ListView) rootView.findViewById(R.id.list_view_follow);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Accepts a tap only inside the loaded list and for an item with info.
                // Out-of-range taps write a user action log entry, while items without info are
                // ignored.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0 && adapter.getData().size() > position) {
                    if (adapter.getData().get(position).getInfo() == null) return;
                    AttentionPropertyFragment.this.position = position;
                    Intent intent = new Intent(getActivity(), PropertyDetailsActivity.class);
                    // The id becomes a String by concatenation, so the detail screen receives a
                    // string extra keyed by its simple class name.
                    intent.putExtra(PropertyDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getInfo().getId() + "");
                    startActivityForResult(intent, 12);
                } else {
                    GyApplication.instance.writeUserActionLog("24-1-0-0");
                }
            }
        });


        countLayout = rootView.findViewById(R.id.rl_count_bar);
        countText = rootView.findViewById(R.id.text_result_count);
        countText.setOnClickListener(this);
        exportButton = rootView.findViewById(R.id.text_export);
        exportButton.setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //在详情界面点击了关注/取消关注,再次回到关注列表
        if (resultCode == Activity.RESULT_OK && 12 == requestCode) {
            int isAttention = data.getIntExtra("isAttention", -1);
            if (0 == isAttention) {
                //取消关注
                if (adapter.getData().size() <= 1) {
                    adapter.notifyDataChanged(new ArrayList<>(), true);
                    //数据源变空
                    if (refreshHelper != null) {
                        if (refreshHelper.getDataSource() == null) {
                            refreshHelper.setDataSource(dataSource);
                        }
                        refreshHelper.refresh();
                    }
                } else {
                    adapter.getData().remove(position);
                    adapter.notifyDataChanged(null, false);
                }
                // Returning here keeps the read-marking below from running after the unfollowed
                // row was removed.
                return;
            }
        }
        // Reached for an OK result whose isAttention is anything but 0, including -1 when the
        // extra is absent. position is bounds-checked because the list may have reloaded since the
        // tap.
        if (requestCode == 12 && Activity.RESULT_OK == resultCode) {
            if (position < adapter.getData().size() && adapter.getData().get(position).getInfo() != null) {
                adapter.getData().get(position).getInfo().setIsRead(true);
                adapter.notifyDataChanged(null, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the export view has an action here; other clicks fall through.
        switch (v.getId()) {
            case R.id.text_export:
                BiddingListHelper.exportBiddingList(dataSource, this);
                break;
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
        // Assumes initViews ran, since refreshHelper is created there.
        refreshHelper.destory();
    }
}
