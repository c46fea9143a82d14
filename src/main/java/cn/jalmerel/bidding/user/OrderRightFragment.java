/*
 * Shows an order list topped by a one-dp blank header, with a MyOrderListAdapter set straight on
 * the ListView and no data source or refresh helper. The list therefore holds only what the
 * adapter itself supplies. Tapping an order's action button only shows a toast with the row
 * position, and its cancel button does nothing.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.DensityUtil;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.MyOrderListAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;

public class OrderRightFragment extends BaseLazyFragment {

    /**
     * Found in initViews but never tied to any refresh logic in this class.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    public ListView listView;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_right, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void initData() {

        MyOrderListAdapter adapter = new MyOrderListAdapter(getActivity());
        // Set directly on the ListView rather than through a helper, so nothing here loads or
        // refreshes rows.
        listView.setAdapter(adapter);

        adapter.setOnActionBtnClickListener(new MyOrderListAdapter.OnActionBtnClickListener() {
            @Override
            public void onClick(View view, int position, double amount, boolean isBuyVip) {

                // The toast shows "pay now" with the tapped position appended, for example ending
                // in "---->3".
                ToastUtils.showToast(getActivity(), "立即支付, position---->" + position);
            }

            @Override
            public void onCancel(View view, int position) {

            }
        });

    }

    public final void initViews(View view) {

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        listView = view.findViewById(R.id.listview);

        //设置头部
        View headerView = new View(getActivity());
        // The same one-dp blank header that the other order list uses.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(getActivity(), 1.0F)));
        listView.addHeaderView(headerView);

    }
}
