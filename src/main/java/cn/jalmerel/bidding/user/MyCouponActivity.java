/*
 * Shows the user's coupons in a ListView with pull-to-refresh. An MVCSwipeRefreshHelper connects a
 * CouponDataSource to a MyCouponListAdapter and starts the first load in initList. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy. In between, integer event 35
 * triggers a reload. The rules link in the title bar logs an action and opens WebViwActivity with
 * the coupon rules URL.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.CouponDataSource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.MyCouponListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponActivity extends BaseActivity {

    public ListView                 listView;
    public SwipeRefreshLayout       swipeLayout;

    public MVCSwipeRefreshHelper    refreshHelper;
    public CouponDataSource         dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        // Registered here and unregistered in onDestroy, so events reach the activity only while
        // it is alive.
        EventBus.getDefault().register(this);
        initTitleBar();
        // initViews must run before initList, because initList uses the refreshHelper that
        // initViews creates.
        initViews();
        initList();
    }

    public final void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText("我的优惠券");

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.right_rules_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRules(MyCouponActivity.this);
            }
        });
    }

    public final void initList() {
        dataSource = new CouponDataSource(this);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.setAdapter(new MyCouponListAdapter(this));
        // Starts the first load as soon as the data source and adapter are attached.
        refreshHelper.refresh();
    }

    public final void initViews() {
        listView = ((ListView) findViewById(R.id.list_view));
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);
    }

    // event code 35 asks for the coupon list to be reloaded
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        if (event == 35) {
            if (refreshHelper != null) {
                // Puts the data source back if the helper no longer holds one, so the refresh has
                // something to load from.
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper before the EventBus registration is removed.
        refreshHelper.destory();
        EventBus.getDefault().unregister(this);
    }

    public final void startCouponWebView() {
        GyApplication.instance.writeUserActionLog("21-1-0-0");
        // The extras are keyed by WebViwActivity's simple and canonical class names. They carry
        // the rules URL from a string resource and the coupon type code.
        startActivity(new Intent(getApplicationContext(), WebViwActivity.class).putExtra(
                        WebViwActivity.class.getSimpleName(), getString(R.string.coupon_center_rule_url)).putExtra(
                        WebViwActivity.class.getCanonicalName(), WebViwActivity.COUPON_TYPE_CODE));
    }

    public static void openRules(MyCouponActivity activity) {
        activity.startCouponWebView();
    }
}
