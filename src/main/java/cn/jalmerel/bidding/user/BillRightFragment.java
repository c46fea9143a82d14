/*
 * A lazily loaded tab that lists invoice records. createContentView builds a pull-to-refresh
 * ListView with a 1dp blank header, and initData attaches a BillRecordListAdapter and an
 * InvoiceListDataSource to an MVCSwipeRefreshHelper and starts a refresh. After each refresh the
 * bottom tip is shown only when the list has rows, and onDestroy releases the helper.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.InvoiceListDataSource;
import app.util.DensityUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BillRecordListAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

public class BillRightFragment extends BaseLazyFragment {

    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public TextView tipText;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView =  inflater.inflate(R.layout.fragment_vp_common_right, container, false);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        refreshHelper = new MVCSwipeRefreshHelper(refreshLayout);
        listView = (ListView) contentView.findViewById(R.id.listview);
        tipText = (TextView) contentView.findViewById(R.id.tv_bottom_tip);
        View headerView = new View(getActivity());
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), 1.0F)));
        listView.addHeaderView(headerView);
        return contentView;
    }

    /**
     * refreshHelper is created in createContentView, so this must run after it.
     */
    @Override
    public void initData() {
        BillRecordListAdapter adapter = new BillRecordListAdapter(getActivity());
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(new InvoiceListDataSource(getActivity()));
        refreshHelper.refresh();
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
            }
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                // A null adapter counts as non-empty here, so the tip stays visible.
                if (adapter != null && adapter.isEmpty()){
                    tipText.setVisibility(View.GONE);
                }else {
                    tipText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHelper !=null) {
            refreshHelper.destory();
        }
    }
}
