/*
 * Lists the user's browsed bidding announcements with pull-to-refresh, following the same pattern
 * as the other footprint fragments. Views are bound in initViews; initData then attaches a
 * BrowseHistorySource, a result-count listener and a BidInfoHistoryAdapter to the refresh helper
 * and triggers the first load. A row tap logs the record id, remembers the row and opens the bid
 * detail screen with four extras, and the export button hands the source to BiddingListHelper. No
 * setType call is made here, so the source is used with whatever type it has after construction.
 */
package cn.jalmerel.bidding.user.footprint;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.AttentionSource;
import app.datasource.BrowseHistorySource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BidInfoHistoryAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * 招标的足迹列表
 */
public class BiddingFootprintFragment  extends BaseFragment implements View.OnClickListener {

    public BrowseHistorySource dataSource;
    public MVCSwipeRefreshHelper refreshHelper;
    public BidInfoHistoryAdapter adapter;
    public ListView listView;
    public TextView countText;
    public View resultLayout;
    public TextView exportButton;

    /**
     * Index of the last row opened from the list, written on each valid tap.
     */
    public int selectedPosition;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_footprint_bidding;
    }

    @Override
    public void initViews(View view) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);

        listView = (ListView) view.findViewById(R.id.id_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null && adapter.getData() != null &&
                        adapter.getData().size() > 0 && adapter.getData().size() > position) {
                    // The action code embeds the tapped record's id, so id 805 gives 23-1-805-0;
                    // an invalid position logs 23-1-0-0 instead.
                    GyApplication.instance.writeUserActionLog("23-1-" + adapter.getData().get(position).getInfo().getId()  + "-0");
                    selectedPosition = position;
                    Intent intent = new Intent(getContext(), BidInfoDetailActivity.class);
                    // The same record id is sent under both id keys, alongside the record's
                    // attention state and process id.
                    intent.putExtra("Bid_InfomationId", adapter.getData().get(position).getInfo().getId());
                    intent.putExtra("RelateInfomationId", adapter.getData().get(position).getInfo().getId());
                    intent.putExtra("isAttention", adapter.getData().get(position).getInfo().getAttentionState());
                    intent.putExtra("BidProcessId", adapter.getData().get(position).getInfo().getProcessId());
                    startActivityForResult(intent, 55);

                } else  {
                    GyApplication.instance.writeUserActionLog("23-1-0-0");
                }
            }
        });

        resultLayout = view.findViewById(R.id.result_layout);
        countText = (TextView)view.findViewById(R.id.count_txt);
        countText.setOnClickListener(this);
        exportButton = (TextView)view.findViewById(R.id.export_btn);
        exportButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        dataSource = new BrowseHistorySource(getActivity());
        refreshHelper.setDataSource(dataSource);
        dataSource.setListener(new AttentionSource.Listener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String count) {
                // Empty or null counts collapse the result bar; a value such as "7" is rendered as
                // 共7条数据, with the number in orange via Html.fromHtml.
                if (!TextUtils.isEmpty(count)) {
                    String txt_count_hint = "共<font color='#fa6400'>" + count + "</font>条数据";
                    countText.setText(Html.fromHtml(txt_count_hint, Html.FROM_HTML_MODE_LEGACY));
                    resultLayout.setVisibility(View.VISIBLE);
                } else {
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });
        adapter = new BidInfoHistoryAdapter(getContext());
        // Attaching the adapter before refresh lets the helper fill it as soon as the first page
        // arrives.
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.export_btn:
                // Reads the dataSource field, so it relies on initData having already run.
                BiddingListHelper.exportBiddingList(dataSource, this);
                break;
        }
    }
}
