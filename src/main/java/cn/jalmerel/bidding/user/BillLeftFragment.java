/*
 * Lists orders that can still be invoiced, lets the user tick single rows or tick them all, and
 * shows the count and summed amount of the ticked rows. The ticked rows' ids and total are then
 * handed to BillInfoActivity. createContentView builds the views, and initData then wires a
 * BillApplyListAdapter and a RechargeOrderSource into an MVCSwipeRefreshHelper; every finished
 * refresh clears all ticks. Row clicks and the select-all box both change checkedCount and then
 * call updateSummary, which rebuilds totalPrice and rechargeIds from the adapter's checked map. An
 * EventBus integer event empties and reloads the list, and the subscription lasts from onCreate to
 * onDestroy.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.RechargeOrderSource;
import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BillApplyListAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.JalmeRelContants;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.utils.NetworkUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillLeftFragment extends BaseLazyFragment {

    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public BillApplyListAdapter adapter;
    public TextView tipText;
    public View emptyView;
    public Button payButton;

    public TextView summaryText;

    public CheckBox selectAllBox;

    /**
     * Number of ticked rows. Row clicks raise or lower it by one, while select-all and refresh set
     * it outright; updateSummary trusts this value rather than recounting.
     */
    public int checkedCount;
    public double totalPrice;
    /**
     * Comma-joined recharge ids of the ticked rows, for example "7,9", rebuilt by
     * calculateTotalPrice.
     */
    public String rechargeIds;
    /**
     * One-shot flag: while true, the next select-all change event is swallowed and the flag
     * cleared, so a programmatic uncheck of the box does not untick every row.
     */
    public boolean suppressCheckChange;
    public RechargeOrderSource dataSource;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView =  inflater.inflate(R.layout.fragment_vp_common_left, container, false);
        emptyView = contentView.findViewById(R.id.empty_view);
        payButton = (Button) contentView.findViewById(R.id.btn_pay_order);
        selectAllBox = (CheckBox) contentView.findViewById(R.id.cb_select_all);
        summaryText = (TextView) contentView.findViewById(R.id.tv_order_summary);
        tipText = (TextView) contentView.findViewById(R.id.tv_bottom_tip);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        refreshHelper = new MVCSwipeRefreshHelper(refreshLayout);
        listView = (ListView) contentView.findViewById(R.id.listview);
        View headerView = new View(getActivity());
        // A 1dp blank header shifts list positions by one, which is why the click handler finds
        // its row through the view's tag rather than by position.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), 1.0F)));
        listView.addHeaderView(headerView);
        initPayButton();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If every row was ticked before this click, the click unticks one row, and the
                // setChecked(false) that follows would otherwise clear all rows; the flag lets
                // that single change pass. In the other direction, ticking the last open row runs
                // the listener normally, which ticks every row and sets checkedCount to the row
                // count, matching the real state.
                suppressCheckChange = false;
                if (isAllItemsChecked()){
                    suppressCheckChange = true;
                }
                BillApplyListAdapter.ViewHolder holder = (BillApplyListAdapter.ViewHolder) view.getTag();
                if (holder != null && holder.checkBox !=null) {
                    holder.checkBox.toggle();
                    if (holder.checkBox.isChecked()){
                        checkedCount++;
                    }else {
                        checkedCount--;
                    }
                    updateSummary();
                    // A CompoundButton fires its listener only when its state actually changes, so
                    // setting the box to its current value does not reach the select-all handler.
                    if (isAllItemsChecked()){
                        selectAllBox.setChecked(true);
                        LogUtil.logError("1>>>");
                    }else {
                        selectAllBox.setChecked(false);
                        LogUtil.logError("3>>");
                    }

                }
            }
        });

        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (suppressCheckChange){
                    suppressCheckChange = false;
                }else {
                    LogUtil.logError("2>>>>>adapter.getCount()---->" + adapter.getCount());
                    LogUtil.logError("adapter.getData().size()---> " + adapter.getData().size());
                    // Writes the same state for every index from 0 to count-1, redraws the rows
                    // from the map, and sets the count to either all rows or none.
                    if (adapter != null && adapter.getCount() > 0) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            adapter.getCheckedMap().put(i, isChecked);
                        }
                        if (isChecked) {
                            checkedCount = adapter.getCount();
                        } else {
                            checkedCount = 0;
                        }
                        adapter.notifyDataSetChanged();
                        updateSummary();
                    }
                }
            }

        });
        return contentView;
    }

    @Override
    public void initData() {
        adapter = new BillApplyListAdapter(getActivity());
        refreshHelper.setAdapter(adapter);
        dataSource = new RechargeOrderSource(getActivity(), 200);
        dataSource.setInvoiceState(1);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.refresh();
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {
            }
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                if (adapter != null && adapter.isEmpty()){
                    emptyView.setVisibility(View.VISIBLE);
                }else {
                    emptyView.setVisibility(View.GONE);
                }
                boolean noData = false;
                if (adapter != null && adapter.isEmpty()) {
                    noData = true;
                }
                // The empty-list message is set only while the network is up.
                if (noData && NetworkUtils.hasNetwork(getActivity())) {
                    refreshHelper.getLoadView().showEmpty("暂无可申请开票的订单", -1);
                }
                // The parameter named adapter shadows the field, hence the qualified name. After
                // each refresh all rows end unticked, the count is zero and the box is cleared, so
                // the summary hides and the pay button is disabled.
                if (BillLeftFragment.this.adapter !=null) {
                    BillLeftFragment.this.adapter.initCheckBox(false);
                    checkedCount = 0;
                    selectAllBox.setChecked(false);
                    updateSummary();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
    /**
     * Runs on the main thread. On the list-update event it empties the adapter, restores the data
     * source if the helper has none, and refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer msg){
        if (msg == JalmeRelContants.Event.UPDATE_BILL_ORDER_LIST && refreshHelper !=null && adapter != null){
            adapter.notifyDataChanged(new ArrayList(),true);
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(this.dataSource);
            }
           refreshHelper.refresh();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHelper !=null) {
            refreshHelper.destory();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The checked map is reinitialised with false first whenever its size differs from the data
     * size. Rows are then read by index, and each ticked amount is divided by 100: amounts 1250
     * and 300 give 12.5 + 3.0 = 15.5, and the ids "7,9," are trimmed to "7,9". The local
     * totalPrice shadows the field, which only updateSummary assigns.
     */
    public final double calculateTotalPrice(){
        double totalPrice = 0.0;
        rechargeIds = "";
        if (adapter!=null && adapter.getCount()>0) {
            if (adapter.getCheckedMap().size() != adapter.getData().size()){
                adapter.initCheckBox(false);
            }
            for (int i = 0;i <adapter.getCheckedMap().size();i ++){
                 if (adapter.getCheckedMap().get(i)){
                     totalPrice = totalPrice + (adapter.getData().get(i).getRechargemoney()/100.0);
                     rechargeIds = rechargeIds+adapter.getData().get(i).getRechargeid()+",";
                 }
            }
            //如果有逗号，则去掉最后一个逗号标识
            if (rechargeIds.length()>0 && rechargeIds.contains(",")){
                rechargeIds = rechargeIds.substring(0,rechargeIds.lastIndexOf(","));
            }
        }

        return  totalPrice;
    }

    /**
     * return true表示全部选上了，false表示未全部选上
     */
    public final boolean isAllItemsChecked() {
        LogUtil.logError("adapter.getCount()---->" + adapter.getCount());
        LogUtil.logError("adapter.getData().size()---> " + adapter.getData().size());
        // True only when the adapter has rows and every index from 0 to count-1 maps to true; an
        // empty list gives false. The last-index branch returns true only after all earlier rows
        // have passed the unticked check.
        if (adapter !=null && adapter.getCount()>0) {
            for (int i = 0; i <adapter.getCount(); i++) {
                if (i == adapter.getCount() -1){  //判断最后一条是不是为true
                    if (adapter.getCheckedMap().get(i)){
                        return true;
                    }
                }
                if (!adapter.getCheckedMap().get(i)){//有未选上的，则明确知道了未全部选上
                    return false;
                }
            }
        }
            return false;
    }
    /**
     * The click reads rechargeIds and totalPrice as last set by updateSummary; the button is
     * enabled only while checkedCount is positive.
     */
    public final void initPayButton(){
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BillInfoActivity.class);
                intent.putExtra("strRechargeIds",rechargeIds);
                intent.putExtra("totalPrice",totalPrice);
                startActivity(intent);
            }
        });
    }

    /**
     * With no ticked rows the summary hides, the pay button is disabled and totalPrice becomes 0.
     * Otherwise the total is recomputed and shown with the count in the highlight colour. The
     * amount is rounded half-up to two places and turned back into a double, so 0.1 + 0.2 =
     * 0.30000000000000004 shows as 0.3, and 15.50 shows as 15.5.
     */
    public final void updateSummary(){
        if (checkedCount <= 0){
            summaryText.setVisibility(View.GONE);
            payButton.setEnabled(false);
            totalPrice = 0.0;
        }else {
            payButton.setEnabled(true);
            summaryText.setVisibility(View.VISIBLE);
            int color = getResources().getColor(R.color.orange_highlight);
            totalPrice = calculateTotalPrice();
            summaryText.setText(Html.fromHtml("<font color='"+color+"'>"+checkedCount+"</font>个订单, 共<font color='"+color+"'>¥"+new BigDecimal(totalPrice).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()+"</font>"));
        }

    }

}
