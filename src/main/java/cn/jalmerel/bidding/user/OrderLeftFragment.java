/*
 * Shows one list of the user's recharge orders, its kind chosen by the integer "type" argument,
 * loaded through a RechargeOrderSource and an MVCSwipeRefreshHelper that feeds a
 * MyOrderListAdapter. onCreate reads the type and registers on the default EventBus.
 * createContentView builds the helper and list through initViews, and initData then wires up the
 * source, the adapter and the button listener and starts the first load. For type 200 the action
 * button leads to a payment or VIP screen; for any other type it either asks to delete the order
 * or starts payment through PayManager. A successful delete, or an EventBus integer 70, reloads
 * the list.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import app.datasource.RechargeOrderSource;
import app.net.callback2.NetCallback;
import app.util.DensityUtil;
import app.util.DialogFactory;
import app.util.LogUtil;
import app.util.PayManager;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.MyOrderListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.bean.company.OrderPageContent;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.utils.NetworkUtils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderLeftFragment extends BaseLazyFragment {

    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MVCSwipeRefreshHelper refreshHelper;
    public MyOrderListAdapter adapter;

    /**
     * Read from the arguments in onCreate. 200 selects the paid-order texts and button behaviour;
     * any other value, including the default -1, selects the unpaid-order ones.
     */
    public int type;

    /**
     * Kept in a field so that later refreshes can put it back on the helper when the helper holds
     * no source.
     */
    public RechargeOrderSource dataSource;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_main_layout, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void initData() {

        // Needs type already set by onCreate and refreshHelper already built by initViews; before
        // initViews runs, refreshHelper is still null here.
        dataSource = new RechargeOrderSource(getActivity(), type);
        refreshHelper.setDataSource(dataSource);

        adapter = new MyOrderListAdapter(getActivity());
        refreshHelper.setAdapter(adapter);

        adapter.setOnActionBtnClickListener(new MyOrderListAdapter.OnActionBtnClickListener() {
            @Override
            public void onClick(View view, int position, double amount, boolean isBuyVip) {

                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {

                        // Example: a type 200 row whose package type is 1 opens PayMainActivity
                        // with PayType 2, while a row whose package type is 0 or less opens
                        // BuyVipActivity.
                        if (type == 200) {

                            GyApplication.instance.writeUserActionLog("18-3-" + ((OrderPageContent) adapter.getData().get(position)).getRechargecode() + "-0");

                            if (adapter.getData().get(position) != null && ((OrderPageContent) adapter.getData().get(position)).getPricingpackagetype() > 0) {

                                    Intent intent = new Intent(getActivity(), PayMainActivity.class);
                                    intent.putExtra("PayType", 2);
                                    startActivity(intent);

                            } else {
                                startActivity(new Intent(getActivity(), BuyVipActivity.class));
                            }
                        } else {

                            GyApplication.instance.writeUserActionLog("18-4-" + ((OrderPageContent) adapter.getData().get(position)).getRechargecode() + "-0");

                            // The button deletes only when the order is not a continued payment
                            // and is deletable. With isPayContinue 0 and canDelete 1 the delete
                            // dialog opens; with isPayContinue 1 payment starts whatever canDelete
                            // is.
                            if (((OrderPageContent) adapter.getData().get(position)).getIsPayContinue() != 1 && ((OrderPageContent) adapter.getData().get(position)).getCanDelete() == 1) {

                                showDeleteConfirm(position);

                            } else {

                                startPayment(position, amount, isBuyVip);
                            }
                        }

                }


            }

            @Override
            public void onCancel(View view, int position) {

                // The cancel button deletes only in lists whose type is not 200; in the type 200
                // list it is ignored.
                if (type != 200) {
                    showDeleteConfirm(position);
                }
            }

        });

        refreshHelper.refresh();
        // The adapter parameter in these callbacks shadows the field of the same name.
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {

                // An empty result gets a text only while the network is up: "no paid orders yet"
                // for type 200 and "no unpaid orders yet" otherwise. With no network, this
                // listener leaves the load view as it is.
                if (adapter != null && adapter.isEmpty()) {

                    if (NetworkUtils.hasNetwork(getActivity())) {

                        //..........data empty for already pay...........
                        if (type == 200) {
                            refreshHelper.getLoadView().showEmpty("暂无已支付订单", -1);
                        } else {
                            refreshHelper.getLoadView().showEmpty("暂无未支付订单", -1);
                        }
                    }
                }

            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在Fragment中使用EventBus onCreate方法中注册
        type = getArguments().getInt("type", -1);
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, so events can arrive before the view and the helper exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHelper != null) {
            refreshHelper.destory();
        }
        //在Fragment中使用EventBus onDestroy方法中解除注册
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer message) {

        LogUtil.logError("OrderFragment receive msg>>>>" + message);

        // Only the integer 70 triggers a reload; other values are just logged. The null check
        // covers events that arrive before initViews has built the helper.
        if (message == 70) {
            //refresh
            if (refreshHelper != null) {
                // Puts the kept source back on the helper before refreshing, if the helper holds
                // none.
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
        }
    }

    public final void initViews(View view) {

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);

        listView = view.findViewById(R.id.listview);

        //设置头部
        View headerView = new View(getActivity());
        // Adds a blank header one dp tall, converted to pixels for the screen density, above the
        // first order row.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(getActivity(), 1.0F)));
        listView.addHeaderView(headerView);

    }

    /**
     * rechargeId receives the order's rechargeid from showDeleteConfirm, not a list index. It is
     * sent as the rechargeId value.
     */
    public final void deleteOrder(int rechargeId) {

        // The id is sent as a decimal string, so 1234 becomes "1234".
        ApiRequest request = new ApiRequest(ApiUrls.PayUrls.deleteMyOrder, new String[][]{
                {"rechargeId", rechargeId + ""}
        });

        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<CommonRoot>() {
            @Override
            public void onSuccess(CommonRoot response, int id) {

                // The activity check covers a response that arrives after the fragment has been
                // detached.
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), response.getMsgBox());
                }

                refreshAndScrollTop();

                // When the adapter reports no orders left, the user info is reloaded from the
                // server.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() <= 0) {
                    GyApplication.instance.loadUserInfoFromHttp(null);
                }
            }

            @Override
            public void onFail(String error) {

                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), error);
                }
            }
        });
    }

    public final void showDeleteConfirm(int position) {

        // A position at or past the current row count does nothing, so no dialog opens for a row
        // that no longer exists.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {

            final int rechargeId = ((OrderPageContent) adapter.getData().get(position)).getRechargeid();

            DialogFactory.getInstance().showActionDialog("您确定要删除订单吗?", getActivity(), new DialogFactory.DialogClickListener() {
                @Override
                public void onClick(View view) {
                    // The order id is read when the dialog opens, so a later reload of the list
                    // does not change which order is deleted.
                    deleteOrder(rechargeId);
                }
            });
        }
    }

    public final void startPayment(int position, double amount, boolean isBuyVip) {

        PayManager payManager = new PayManager();
        // The cast cuts the amount to a whole number, so 99.9 becomes 99.
        payManager.setAmount((int) amount);
        payManager.setVip(isBuyVip);

        OrderPageContent dataBean = (OrderPageContent) adapter.getData().get(position);
        if (dataBean != null) {
            // Rechargetype 1 asks PayManager for a recharge code and any other value asks for a
            // purchase code. Both pass the order's rechargecode and need the host activity to be a
            // BaseActivity.
            if (dataBean.getRechargetype() == 1) {
                payManager.requestRechargeCode((BaseActivity) getActivity(), dataBean.getRechargecode());
            } else {
                payManager.requestPurchaseCode((BaseActivity) getActivity(), dataBean.getRechargecode());
            }
        }
    }


    public final void refreshAndScrollTop() {

        // Does nothing until initData has made the source and the adapter and initViews has made
        // the helper.
        if (dataSource != null && adapter != null && refreshHelper != null) {

            LogUtil.logError("do start refresh");

            // Hands the adapter an empty list before the reload starts.
            adapter.notifyDataChanged(new ArrayList<>(), true);

            if (refreshHelper != null) {
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }


            // Posted so the jump to the first row runs after the current UI pass has applied the
            // emptied list.
            listView.post(new Runnable() {
                @Override
                public void run() {

                    listView.setSelection(0);
                }
            });
        }
    }

}
