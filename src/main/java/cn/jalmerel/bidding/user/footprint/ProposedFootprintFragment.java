/*
 * Shows the user's browsing history as a pull-to-refresh list, with a banner for the total count
 * and an export action. initViews must run before initData, because initData wires the refresh
 * helper it creates to a BrowseHistorySource and a ProposedFootprintAdapter. The source's listener
 * shows or hides the count banner from its result string. refresh() starts the first load. Tapping
 * a row opens NiJianDetailActivity for that entry's info id, and the export button passes the same
 * source to BiddingListHelper.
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
import cn.jalmerel.bidding.adapter.user.ProposedFootprintAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.common.BrowseHistoryRoot;
import cn.jalmerel.bidding.proposed.NiJianDetailActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import java.util.List;

public class ProposedFootprintFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Built in initViews around the layout's SwipeRefreshLayout. It gets its data source and
     * adapter only in initData, so it must not be refreshed before that.
     */
    public MVCSwipeRefreshHelper refreshHelper;
    public ProposedFootprintAdapter adapter;
    public BrowseHistorySource dataLoader;
    public ListView listView;
    public View countLayout;
    public TextView countText;
    public TextView exportButton;

    @Override
    public int getLayoutId() {
        return R.layout.footprint_list_layout;
    }

    @Override
    public void initViews(View view) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.footprint_swipeRefreshLayout);
        refreshHelper = new MVCSwipeRefreshHelper<List<BrowseHistoryRoot.PageContentDTO>>(swipeRefreshLayout);

        listView = view.findViewById(R.id.list_item);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position must index into the adapter's current data; the size() > position
                // test alone already implies a non-empty list. Example: with 3 items, position 3
                // fails the test and only writes the action log entry.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0&& adapter.getData().size() > position) {
                    Intent intent = new Intent(getContext(), NiJianDetailActivity.class);
                    // The extra key is the detail activity's simple class name, and the value is
                    // the clicked entry's info id, not the list position.
                    intent.putExtra(NiJianDetailActivity.class.getSimpleName(), adapter.getData().get(position).getInfo().getId());
                    // Request code 55; onActivityResult in this fragment has an empty body, so
                    // whatever the detail screen returns is ignored here.
                    startActivityForResult(intent, 55);
                } else {
                    GyApplication.instance.writeUserActionLog("23-1-0-0");
                }
            }
        });

        countLayout = view.findViewById(R.id.history_count_layout);
        countText = view.findViewById(R.id.history_count);
        // The count text shares onClick, which reacts only to history_export, so tapping the count
        // does nothing.
        countText.setOnClickListener(this);
        exportButton = view.findViewById(R.id.history_export);
        exportButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        dataLoader = new BrowseHistorySource(getActivity());
        refreshHelper.setDataSource(dataLoader);
        dataLoader.setListener(new AttentionSource.Listener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String result) {
                // A non-empty result is shown inside a highlighted span, for example "12" renders
                // as 共12条数据 with 12 in orange. A null or empty result hides the whole count layout
                // instead.
                if (!TextUtils.isEmpty(result)) {
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>" + result + "</font>条数据", Html.FROM_HTML_MODE_LEGACY));
                    countLayout.setVisibility(View.VISIBLE);
                } else {
                    countLayout.setVisibility(View.GONE);
                }
            }
        });
        // The type is set before refresh() so the first load already uses it.
        dataLoader.setType(40);
        refreshHelper.setDataSource(dataLoader);
        adapter = new ProposedFootprintAdapter(getContext());
        // The adapter is attached before refresh() so the first page has a view to fill.
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.history_export) {
            // Passes the loader that feeds the list, so the export works from the same source and
            // type set up in initData.
            BiddingListHelper.exportBiddingList(dataLoader, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
