/*
 * Lists recharge orders that can still be invoiced, lets the user tick some of them, and forwards
 * their comma-joined ids and summed amount to BillInfoActivity. A MVCSwipeRefreshHelper feeds a
 * RechargeOrderSource with invoice state 1 into BillApplyListAdapter, and every tick is cleared
 * after each refresh. Item clicks and the select-all box both update the adapter's checked map and
 * the shared count, then call refreshTotalValue, which runs getTotalPrice to rebuild totalPrice
 * and rechargeids. onCreate must run initViews before initRefresh and setupSubmitButton, because
 * those use the helper and views it creates. An EventBus integer event clears the list and reloads
 * it.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.datasource.RechargeOrderSource;
import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BillApplyListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.bean.company.OrderPageContent;
import cn.jalmerel.bidding.views.bottomdialog.BillDescriptionDialog;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.utils.NetworkUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请开票
 */

public class BillApplyActivity extends BaseActivity {

    private MVCSwipeRefreshHelper mvcHelper;
    private BillApplyListAdapter adapter;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View emptyView;
    private Button confirmBtn;
    private TextView absInfo;
    private CheckBox allCheckBox;
    /**
     * Comma-separated ids of the checked orders, rebuilt by getTotalPrice on every selection
     * change and passed as the "strRechargeIds" extra.
     */
    private String rechargeids;
    /**
     * Sum of the checked orders' amounts, set to 0 when nothing is selected and passed as the
     * "totalPrice" extra.
     */
    private double totalPrice;
    private RechargeOrderSource dataSource;
    /**
     * Item clicks move it up or down by one, the select-all box sets it to the full item count or
     * 0, and each finished refresh resets it to 0; refreshTotalValue treats 0 or below as no
     * selection.
     */
    private int count;// 选择的项的数量
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_apply);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // between those two points.
        EventBus.getDefault().register(this);
        initTitleBar();
        initViews();
        initRefresh();
        setupSubmitButton();

    }

    @Override
    public void onDestroy() {
        // The refresh helper is released before unregistering from EventBus; the null check covers
        // a helper that was never created.
        super.onDestroy();
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer status) {
        // 刷新列表
        if (status == JalmeRelContants.Event.UPDATE_BILL_ORDER_LIST && mvcHelper != null && adapter != null) {
            adapter.notifyDataChanged(new ArrayList(), true);
            if (mvcHelper.getDataSource() == null) {
                mvcHelper.setDataSource(dataSource);
            }
            mvcHelper.refresh();
        }
    }

    private void setupSubmitButton() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GyApplication.instance.writeUserActionLog("19-2-0-0");

                // Both extras come from the last refreshTotalValue run, so they match the summary
                // line; the button is disabled while nothing is selected.
                Intent intent = new Intent(getApplicationContext(), BillInfoActivity.class);
                intent.putExtra("strRechargeIds", rechargeids);
                intent.putExtra("totalPrice", totalPrice);
                startActivity(intent);
            }
        });
    }

    private void showInvoiceDescription() {
        // Asks the server for the invoice description page of WebViwActivity.INVOICE_TYPE_CODE; a
        // failure only shows the returned message as a toast.
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getPageInfo",
                new String[][]{{"type", "" + WebViwActivity.INVOICE_TYPE_CODE}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<URLBean>() {
            @Override
            public void onFail(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(URLBean response, int returnCode) {
                // The dialog opens only when the response carries a non-empty URL, which is passed
                // under the dialog's simple class name as the argument key; otherwise nothing
                // happens.
                if (response.getJsonContent() != null && !TextUtils.isEmpty(response.getJsonContent().getUrl())) {
                    GyApplication.instance.writeUserActionLog("19-1-0-0");

                    Bundle bd = new Bundle();
                    bd.putString(BillDescriptionDialog.class.getSimpleName(), response.getJsonContent().getUrl() );

                    BillDescriptionDialog dialog = new BillDescriptionDialog();
                    dialog.setArguments(bd);
                    dialog.show( getSupportFragmentManager());
                }
            }
        });
    }


    private void initTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_text);
        tvTitle.setText("申请发票");
        findViewById(R.id.iv_atv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvMenu = (TextView) findViewById(R.id.tv_title_menu);
        tvMenu.setText("开票说明");
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvoiceDescription();
            }
        });
    }

    private void initRefresh() {
        // Wires the adapter and the data source into the helper that initViews created and starts
        // the first load at once.
        adapter = new BillApplyListAdapter(getApplicationContext());
        mvcHelper.setAdapter(adapter);
        dataSource = new RechargeOrderSource(BillApplyActivity.this, 200);
        dataSource.setInvoiceState(1);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.refresh();

        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {

            @Override
            public void onStartRefresh(IDataAdapter adapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {

                // The plain empty view follows whether the adapter has rows; the helper's load
                // view shows the "no orders" message only when a network is also available.
                if (adapter != null && adapter.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                if (adapter != null && adapter.isEmpty()
                        && NetworkUtils.hasNetwork(getApplicationContext())) {
                    mvcHelper.getLoadView().showEmpty("暂无可申请开票的订单", -1);
                }
                // Every completed refresh drops all ticks and zeroes count, so the summary and
                // submit button never refer to earlier data; unchecking allCheckBox here can also
                // fire its listener, which clears the map again.
                if (BillApplyActivity.this.adapter != null) {
                    BillApplyActivity.this.adapter.initCheckBox(false);
                    allCheckBox.setChecked(false);
                    count = 0;
                    refreshTotalValue();
                }
            }

        });
    }

    private void initViews() {
        emptyView = findViewById(R.id.empty);
        confirmBtn = (Button) findViewById(R.id.btn_next);
        allCheckBox = (CheckBox) findViewById(R.id.cb_select_all);
        absInfo = (TextView) findViewById(R.id.tv_abs_info);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mvcHelper = new MVCSwipeRefreshHelper<OrderPageContent>(swipeRefreshLayout);
        listView = (ListView) findViewById(R.id.lv_list);

        // A 1dp spacer header sits above the rows; it has no ViewHolder tag, so clicking it
        // toggles nothing and only reruns the summary.
        View headerView = new View(getApplicationContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getApplicationContext(), 1.0F)));
        listView.addHeaderView(headerView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // 点击前已全选时，取消全选框的联动处理
                isSuppressCheckAll = false;
                // If every row was ticked before this click, the click must untick one, and the
                // resulting setChecked(false) on the select-all box must not clear all the others;
                // the flag makes its listener skip that one call.
                if (areAllItemsChecked()) isSuppressCheckAll = true;

                // The row's checkbox is reached through its ViewHolder tag, so position, which
                // also counts the header, is not used.
                BillApplyListAdapter.ViewHolder holder = (BillApplyListAdapter.ViewHolder) view.getTag();
                if (holder != null && holder.checkBox != null) {
                    holder.checkBox.toggle();

                    if (holder.checkBox.isChecked()) {
                        count++;
                    } else {
                        count--;
                    }
                }

                refreshTotalValue();

                if (allCheckBox != null) {
                    // Keeps the select-all box in step with the rows: ticking the last unticked
                    // row checks it, and its listener then sets every entry true and count to the
                    // full size.
                    if (areAllItemsChecked()) {
                        allCheckBox.setChecked(true);
                        LogUtil.logError("1>>>");
                    } else {
                        allCheckBox.setChecked(false);
                        LogUtil.logError("3>>");
                    }
                }
            }
        });

        allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Consumes the one suppressed call set up by an item click and clears the flag, so
                // later taps on the box act normally.
                if (isSuppressCheckAll) {
                    isSuppressCheckAll = false;
                    return;
                }
                LogUtil.logError("2>>>>>adapter.getCount()---->" + adapter.getCount());
                LogUtil.logError("adapter.getData().size()---> " + adapter.getData().size());

                if (adapter != null && adapter.getCount() > 0) {

                    // Writes the new state into the checked map for each position from 0 to
                    // getCount()-1, then sets count to match and redraws the rows.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        adapter.getCheckedMap().put(i, isChecked);
                    }
                    if (isChecked) {
                        count = adapter.getCount();
                    } else {
                        count = 0;
                    }

                    adapter.notifyDataSetChanged();

                    refreshTotalValue();
                }

            }
        });
    }

    /**
     * Returns true only when every position from 0 to getCount()-1 is checked, and false for an
     * empty adapter. With entries {true, false, true} the loop stops at index 1 and returns false;
     * with {true, true, true} it reaches the last index and returns true.
     */
    private boolean areAllItemsChecked() {
        LogUtil.logError("adapter.getCount()---->" + adapter.getCount());
        LogUtil.logError("adapter.getData().size()---> " + adapter.getData().size());
        if (adapter != null && adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == adapter.getCount() - 1 && adapter.getCheckedMap().get(i)) {
                    return true;
                }
                if (!adapter.getCheckedMap().get(i)) {
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * Set by an item click when all rows were already ticked, and read once by the select-all
     * listener to ignore the change that this click causes.
     */
    private boolean isSuppressCheckAll;

    private void refreshTotalValue() {
        // With no selection the summary is hidden, submit is disabled and totalPrice is zeroed,
        // while rechargeids is left as it was.
        if (count <= 0) {
            absInfo.setVisibility(View.GONE);
            confirmBtn.setEnabled(false);
            totalPrice = 0.00;
        } else {
            confirmBtn.setEnabled(true);
            absInfo.setVisibility(View.VISIBLE);
            int colorPrimary = getResources().getColor(R.color.color_primary_red);
            totalPrice = getTotalPrice();
            // The amount is rounded half-up to two decimals and then printed as a double, so 12.5
            // shows as "¥12.5" and 3.456 as "¥3.46".
            absInfo.setText(Html.fromHtml("<font color='" + colorPrimary + "'>" + count + "</font>个订单, 共<font color='" + colorPrimary + "'>¥"
                    + new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "</font>"));

        }
    }

    /**
     * 计算选中订单的总额，并拼接选中的充值id
     */
    private double getTotalPrice() {

        rechargeids = "";

        double totalPrice = 0.00;

        if (adapter != null && adapter.getCount() > 0) {
            // When the checked map and the data list differ in size, the adapter's checks are
            // reinitialised to unchecked before the loop reads them.
            if (adapter.getCheckedMap().size() != adapter.getData().size()) {
                adapter.initCheckBox(false);
            }

            for (int i = 0; i < adapter.getCheckedMap().size(); i++) {
                if (adapter.getCheckedMap().get(i)) {

                    // Each stored amount is divided by 100, so a rechargemoney of 12345 adds
                    // 123.45.
                    totalPrice += adapter.getData().get(i).getRechargemoney() / 100.00;

                    rechargeids += (adapter.getData().get(i).getRechargeid() + ",");
                }
            }

            // Each id is appended with a trailing comma and the last comma is cut here, so ids 7
            // and 9 give "7,9" rather than "7,9,".
            if (rechargeids.length() > 0 && rechargeids.contains(",")) {
                rechargeids = rechargeids.substring(0, rechargeids.lastIndexOf(","));
            }
        }

        return totalPrice;
    }

}
