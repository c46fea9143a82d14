/*
 * Shows the user's followed proposed-project items in a pull-to-refresh list and opens a detail
 * screen for a tapped row. initViews, called from createContentView, assigns refreshHelper,
 * countText and emptyView, so initData must run after it. initData builds the AttentionSource,
 * attaches it and the adapter to the refresh helper and starts the first load. The detail screen
 * is started with request code 12. Its result either drops the tapped row or marks it read. The
 * export button hands the same data source to BiddingListHelper.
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
import cn.jalmerel.bidding.adapter.AttentionProposedAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.proposed.NiJianDetailActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.ArrayList;

public class AttentionProposedFragment extends BaseLazyFragment implements View.OnClickListener {

    public ListView listView;
    /**
     * Set in onCreate from getActivity(). initData passes it to the data source and the adapter,
     * so it must be set before initData runs.
     */
    public Activity activity;

    public AttentionProposedAdapter adapter;

    public MVCSwipeRefreshHelper refreshHelper;

    public AttentionSource dataSource;

    public View emptyView;

    public TextView countText;

    public TextView exportButton;

    /**
     * Index of the last row opened. onActivityResult uses it to pick the row to remove or mark
     * read, so it refers to the list as it was when the row was tapped.
     */
    public int clickedPosition;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_list, container, false);
        initViews(view);
        return view;
    }


    @Override
    public void initData() {
        dataSource = new AttentionSource(activity);
        dataSource.setListener(new AttentionSource.Listener() {
            @Override
            public void onResult(String count) {
                // A non-empty count is rendered with Html so that only the number inside the
                // sentence gets the font colour.
                if (!TextUtils.isEmpty(count)) {
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>" + count + "</font>条数据", Html.FROM_HTML_MODE_LEGACY));
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBefore() {

            }
        });
        dataSource.setType(AttentionSource.TYPE_PROPOSED);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {

            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // The empty state is decided after each refresh ends: if the adapter has no rows,
                // the load view shows the attention-specific message and image.
                if (null != adapter && adapter.isEmpty()) {
                    refreshHelper.getLoadView().showEmpty("暂无数据，关注数据后再查看", R.drawable.empty_img_attention);
                }
            }
        });
        adapter = new AttentionProposedAdapter(activity);
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    public final void initViews(View view) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on positions at or beyond the data size do not open anything and only write
                // the user action log.
                if (null != adapter && null != adapter.getData() && adapter.getData().size() > 0 && adapter.getData().size() > position) {
                    clickedPosition = position;
                    Intent intent = new Intent(getActivity(), NiJianDetailActivity.class);
                    // The item id goes in as a string under the detail activity's simple class
                    // name, so the receiver must read it with that same key.
                    intent.putExtra(NiJianDetailActivity.class.getSimpleName(), adapter.getData().get(position).getInfo().getId() + "");
                    startActivityForResult(intent, 12);
                } else {
                    GyApplication.instance.writeUserActionLog("24-1-0-0");
                }
            }
        });
        emptyView = view.findViewById(R.id.layout_empty_view);
        countText = (TextView) view.findViewById(R.id.text_count);
        countText.setOnClickListener(this);
        exportButton = (TextView) view.findViewById(R.id.text_export);
        exportButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for request 12 are handled. An isAttention extra of 0 removes the row,
        // and -1 is the value used when the extra is missing.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            if (data.getIntExtra("isAttention", -1) == 0) {
                // With one row or fewer, the list is cleared and fully reloaded instead of
                // removing the row, so onEndRefresh can show the empty message. For example, 3
                // rows with clickedPosition 1 take the else branch and leave 2 rows.
                if (adapter.getData().size() <= 1) {
                    adapter.notifyDataChanged(new ArrayList(), true);
                    if (null != refreshHelper) {
                        if (null == refreshHelper.getDataSource()) {
                            // If the helper no longer holds a data source, the fragment's own
                            // source is attached again before reloading.
                            refreshHelper.setDataSource(dataSource);
                        }
                        refreshHelper.refresh();
                    }
                } else {
                    adapter.getData().remove(clickedPosition);
                    adapter.notifyDataChanged(null, false);
                }
                return;
            }
        }

        // Any other OK result for request 12, including an isAttention that is not 0 or is
        // missing, marks the tapped item read. The bounds and null checks skip this if the list
        // changed in the meantime.
        if (requestCode == 12 && Activity.RESULT_OK == resultCode && clickedPosition < adapter.getData().size() && adapter.getData().get(clickedPosition).getInfo() != null) {
            adapter.getData().get(clickedPosition).getInfo().setIsRead(true);
            adapter.notifyDataChanged(null, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_export) {
            BiddingListHelper.exportBiddingList(dataSource, this);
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
        // Releases the refresh helper. Because refreshHelper is assigned in initViews, this
        // assumes the view was created.
        refreshHelper.destory();
    }
}
