/*
 * Lists the user's browsed prediction records with pull-to-refresh, reusing the bidding footprint
 * layout. initViews binds the list, count bar and export button. initData then creates a
 * BrowseHistorySource, attaches a count listener, sets type 41, and gives the source and a
 * PredictionFootprintAdapter to the refresh helper before the first refresh. A tap on a loaded row
 * logs its id, records the position and opens the prediction detail screen, and the export button
 * sends the shared source to BiddingListHelper.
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
import cn.jalmerel.bidding.adapter.user.PredictionFootprintAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.home.PredictionDetailActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * 预测的足迹列表
 */
public class PredictionFootprintFragment  extends BaseFragment implements View.OnClickListener {

    public BrowseHistorySource dataSource;
    public MVCSwipeRefreshHelper refreshHelper;
    public PredictionFootprintAdapter adapter;
    public ListView listView;
    public TextView countText;
    public View resultLayout;
    public TextView exportButton;

    /**
     * Set to the row index each time a valid row opens the detail screen.
     */
    public int selectedPosition;
    @Override
    public int getLayoutId() {
        // Shares the bidding footprint layout, so that layout must contain the same view ids
        // looked up in initViews.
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
                // Guards against a missing adapter, no data, or a position past the end: with 5
                // items, only positions 0 to 4 open a detail screen.
                if (adapter != null && adapter.getData() != null &&
                        adapter.getData().size() > 0 && adapter.getData().size() > position) {
                    GyApplication.instance.writeUserActionLog("23-1-" + adapter.getData().get(position).getInfo().getId()  + "-0");
                    selectedPosition = position;
                    Intent intent = new Intent(getContext(), PredictionDetailActivity.class);
                    // The prediction screen takes the record id under its simple class name as the
                    // key.
                    intent.putExtra(PredictionDetailActivity.class.getSimpleName(), adapter.getData().get(position).getInfo().getId());
                    startActivityForResult(intent, 55);

                } else {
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
                // A count like "30" becomes 共30条数据 with the digits in orange and shows the bar; a
                // null or empty count hides it.
                if (!TextUtils.isEmpty(count)) {
                    String txt_count_hint = "共<font color='#fa6400'>" + count + "</font>条数据";
                    countText.setText(Html.fromHtml(txt_count_hint, Html.FROM_HTML_MODE_LEGACY));
                    resultLayout.setVisibility(View.VISIBLE);
                } else {
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });
        // Type 41 is applied after the listener is set, and the source is registered with the
        // helper again before the adapter is added.
        dataSource.setType(41);
        refreshHelper.setDataSource(dataSource);

        adapter = new PredictionFootprintAdapter(getContext());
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
                BiddingListHelper.exportBiddingList(dataSource, this);
                break;
        }
    }
}
