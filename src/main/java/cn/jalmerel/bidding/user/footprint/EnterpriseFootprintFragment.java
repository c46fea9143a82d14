/*
 * Shows browsed enterprise registrations in a pull-to-refresh list backed by a BrowseHistorySource
 * of type 10 and a FootprintEnterpriseAdapter. Unlike the other footprint lists, it has no count
 * bar or export button. The source is a local of initData and is reachable afterwards only through
 * the refresh helper. Tapping a valid row logs its id and opens the company detail screen keyed by
 * the record's guid.
 */
package cn.jalmerel.bidding.user.footprint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.BrowseHistorySource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.user.FootprintEnterpriseAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * 企业登记的足迹列表
 */
public class EnterpriseFootprintFragment  extends BaseFragment {

    public MVCSwipeRefreshHelper refreshHelper;
    public FootprintEnterpriseAdapter adapter;
    public ListView listView;

    /**
     * Position of the most recently opened row.
     */
    public int selectedPosition;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_footprint_enterprise;
    }

    @Override
    public void initViews(View view) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);

        listView = (ListView) view.findViewById(R.id.id_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows at or beyond the data size, such as position 2 when two items are loaded,
                // only log 23-1-0-0.
                if (adapter != null && adapter.getData() != null &&
                        adapter.getData().size() > 0 && adapter.getData().size() > position) {
                    GyApplication.instance.writeUserActionLog("23-1-" + adapter.getData().get(position).getInfo().getId()  + "-0");
                    selectedPosition = position;
                    Intent intent = new Intent(getContext(), CompanyDetailsActivity.class);
                    // The company screen is given the guid rather than the numeric id used for
                    // logging.
                    intent.putExtra(CompanyDetailsActivity.class.getSimpleName(), adapter.getData().get(position).getInfo().getGuid());
                    startActivityForResult(intent, 55);
                } else {
                    GyApplication.instance.writeUserActionLog("23-1-0-0");
                }
            }
        });
    }

    @Override
    public void initData() {
        BrowseHistorySource dataSource = new BrowseHistorySource(getActivity());
        dataSource.setType(10);
        // refreshHelper comes from initViews, so initViews must have run before this.
        refreshHelper.setDataSource(dataSource);

        adapter = new FootprintEnterpriseAdapter(getContext());
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
