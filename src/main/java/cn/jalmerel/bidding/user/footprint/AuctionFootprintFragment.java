/*
 * Shows the user's auction browsing history as a pull-to-refresh list. initViews wires the swipe
 * layout, the list and the count and export views. initData then builds a BrowseHistorySource with
 * type 44, hooks a count listener, and hands the source and adapter to the refresh helper, which
 * loads the first page. Tapping a row opens the auction detail screen for that record's id, and
 * the export button passes the same source to BiddingListHelper. initData uses the refreshHelper
 * created in initViews, so initViews has to run first.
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
import cn.jalmerel.bidding.adapter.user.AuctionFootprintAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * 拍卖的足迹列表
 */
public class AuctionFootprintFragment  extends BaseFragment implements View.OnClickListener {

    /**
     * Kept as a field so the export click reaches the same configured source that feeds the list.
     */
    public BrowseHistorySource dataSource;
    public MVCSwipeRefreshHelper refreshHelper;
    public AuctionFootprintAdapter adapter;
    public ListView listView;
    public TextView countText;
    public View resultLayout;
    public TextView exportButton;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_footprint_auction;
    }

    @Override
    public void initViews(View view) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);

        listView = (ListView) view.findViewById(R.id.id_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item must exist in the adapter's data: with 3 loaded items, position 3 or
                // higher falls to the else branch and only logs an action.
                if (adapter != null && adapter.getData() != null &&
                        adapter.getData().size() > 0 && adapter.getData().size() > position) {
                    Intent intent = new Intent(getContext(), AuctionDetailsActivity.class);
                    // The detail screen receives the id under its own simple class name as the
                    // extra key.
                    intent.putExtra(AuctionDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getInfo().getId());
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
                // A null or empty count hides the whole result bar; otherwise a count such as "12"
                // shows 共12条数据 with 12 in orange.
                if (!TextUtils.isEmpty(count)) {
                    String txt_count_hint = "共<font color='#fa6400'>" + count + "</font>条数据";
                    countText.setText(Html.fromHtml(txt_count_hint, Html.FROM_HTML_MODE_LEGACY));
                    resultLayout.setVisibility(View.VISIBLE);
                } else {
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });
        // The source gets type 44 and is set on the helper again once the listener and type are in
        // place.
        dataSource.setType(44);
        refreshHelper.setDataSource(dataSource);

        adapter = new AuctionFootprintAdapter(getContext());

        refreshHelper.setAdapter(adapter);
        // The adapter is attached before refresh so the loaded rows have somewhere to go.
        refreshHelper.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.export_btn:
                BiddingListHelper.exportBiddingList(dataSource, this);
                break;
        }
    }
}
