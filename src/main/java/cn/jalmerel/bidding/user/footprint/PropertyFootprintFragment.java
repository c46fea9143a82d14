/*
 * Presents browsed property-rights records as a pull-to-refresh list using the auction footprint
 * layout. initViews binds the list, count bar and export button. initData builds a type-43
 * BrowseHistorySource whose listener updates the count bar, then passes the source and a
 * PropertyFootprintAdapter to the refresh helper and refreshes. Tapping a loaded row opens the
 * property detail screen with that record's id, and the export button hands the same source to
 * BiddingListHelper.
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
import cn.jalmerel.bidding.adapter.user.PropertyFootprintAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.home.property.PropertyDetailsActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * 产权的足迹列表
 */
public class PropertyFootprintFragment  extends BaseFragment implements View.OnClickListener {

    /**
     * A field rather than a local so onClick can export from the source the list was loaded with.
     */
    public BrowseHistorySource dataSource;
    public MVCSwipeRefreshHelper refreshHelper;
    public PropertyFootprintAdapter adapter;
    public ListView listView;
    public TextView countText;
    public View resultLayout;
    public TextView exportButton;
    @Override
    public int getLayoutId() {
        // Reuses the auction footprint layout, so the ids looked up in initViews must exist there.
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
                // Only a position below the data size opens details; otherwise, for example
                // position 4 with 4 items, the generic action 23-1-0-0 is logged and nothing
                // opens.
                if (adapter != null && adapter.getData() != null &&
                        adapter.getData().size() > 0 && adapter.getData().size() > position) {
                    Intent intent = new Intent(getContext(), PropertyDetailsActivity.class);
                    // Unlike the bidding and prediction lists, no action log is written on a
                    // successful tap.
                    intent.putExtra(PropertyDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getInfo().getId());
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
                // Non-empty counts such as "3" render as 共3条数据 with 3 in orange and reveal the
                // bar; a null or empty count hides it.
                if (!TextUtils.isEmpty(count)) {
                    String txt_count_hint = "共<font color='#fa6400'>" + count + "</font>条数据";
                    countText.setText(Html.fromHtml(txt_count_hint, Html.FROM_HTML_MODE_LEGACY));
                    resultLayout.setVisibility(View.VISIBLE);
                } else {
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });
        dataSource.setType(43);
        refreshHelper.setDataSource(dataSource);
        adapter = new PropertyFootprintAdapter(getContext());
        refreshHelper.setAdapter(adapter);
        // Starts the first load; initViews must already have created refreshHelper.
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
