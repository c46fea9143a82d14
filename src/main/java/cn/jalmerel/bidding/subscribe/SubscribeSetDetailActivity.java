/*
 * Shows the user's saved subscription conditions in a pull-to-refresh list, along with a line
 * summarising which push channels are switched on. onCreate wires the views, then builds the
 * MVCSwipeRefreshHelper, data source and adapter, and starts both the list refresh and a
 * push-settings request. setupList relies on bindViews having created the helper first. Changes
 * arrive three ways: the add screen's result through the launcher, the push-settings screen
 * through onActivityResult, and EventBus integers on the main thread. mIsModify records list
 * reloads, so leaving by the back key or back button returns RESULT_OK, while tapping an item
 * returns that item's id instead.
 */
package cn.jalmerel.bidding.subscribe;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bidding.api.ApiRequest;
import app.bidding.subscribe.SetDetailAddClickListener;
import app.datasource.DensityUtils;
import app.datasource.SubscribeSetDataSource;
import app.net.callback2.NetCallback;
import app.util.LogUtil;
import app.util.StatusBarUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.SubscribeSetAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅条件列表
 */
public class SubscribeSetDetailActivity extends BaseActivity implements View.OnClickListener {
    /** The list state listener; its empty view's add button reaches the screen through activity. */
    public abstract class SetDetailOwner implements OnRefreshStateChangeListener {
        public final SubscribeSetDetailActivity activity = SubscribeSetDetailActivity.this;
    }


    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;
    public SubscribeSetAdapter adapter;
    public MVCSwipeRefreshHelper refreshHelper;
    public SubscribeSetDataSource dataSource;
    public TextView mStatusTv;
    /**
     * Set only after the list has been reloaded following an add or an update event;
     * finishWithResult reports RESULT_OK only when this is true.
     */
    public boolean mIsModify = false;
    /**
     * Total from the data source after the last refresh that found items; an empty refresh returns
     * early and keeps the old value. It is passed to the add screen.
     */
    public int mDataCount = 0;
    /**
     * Request code for the push-settings screen, matched again in onActivityResult.
     */
    public static final int CHANGE_PUSH_CODE = 0x20;
    /**
     * Registered once in setupList and used for the add screen, whose OK result triggers a delayed
     * reload.
     */
    public ActivityResultLauncher<Intent> launcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册订阅事件
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_subscribe_set_detail);
        bindBackButton();
        // bindViews must run before setupList, because setupList calls setDataSource on the helper
        // that bindViews creates; in the other order the helper would still be null.
        bindViews();
        setupList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHelper != null) {
            refreshHelper.destory();
        }
        //取消订阅事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key records the result first, and only then does the default key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    //eventbus接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // A list-data update reloads from the start and marks the screen modified; a settings
        // update only refreshes the push summary line.
        if (event == JalmeRelContants.Event.UPDATE_SUBSCRIBE_DATA) {
            //刷新
            refresh();
            mIsModify = true;
        }
        if (event == JalmeRelContants.Event.SUBSCRIBE_SETTING_UPDATE) {
            loadPushStatus();
        }
    }

    public final void finishWithResult() {
        // Without a change the result is left as it was, which for an Activity defaults to
        // RESULT_CANCELED.
        if (mIsModify) {
            setResult(RESULT_OK);
        }
        finish();
    }

    public final void refresh() {
        if (dataSource != null && adapter != null) {
            LogUtil.logError("do start refresh");
            // Empties the adapter before reloading so stale rows do not show while the request
            // runs; true marks this as a refresh rather than an append.
            adapter.notifyDataChanged(new ArrayList<>(), true);
            // Reattaches the data source if the helper has none, so refresh has something to load
            // from.
            if (refreshHelper.getDataSource() == null) {
                refreshHelper.setDataSource(dataSource);
            }
            refreshHelper.refresh();
            // The scroll is posted to the list's queue so it runs after the adapter change, which
            // lands the view on the first row.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(0);
                }
            });

        }
    }

    /*更新页面推送状态*/
    public final void loadPushStatus() {
        // Asks the server for the user's push settings with pushType 0; the entries read below
        // come from the response's page content.
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/pushnew/getUserPushSetList", new String[][]{{"pushType", "0"}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<SubscribeEmail>() {
            @Override
            public void onSuccess(SubscribeEmail bean, int id) {
                List<SubscribeEmail.PageContentDTO> pageContentDTOList = bean.getPageContent();
                if (pageContentDTOList != null && pageContentDTOList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    int subscribeWxAccountUser, bindWxAccountUser;
                    // Entries are walked from last to first, and each enabled one adds its label,
                    // with 、 between labels. For example, entries [APP on, email on] produce
                    // 邮箱、APP, then 推送 is appended, so the line reads 邮箱、APP推送.
                    for (int i = pageContentDTOList.size() - 1; i >= 0; i--) {
                        if (pageContentDTOList.size() > i && pageContentDTOList.get(i) != null) {
                            if (pageContentDTOList.get(i).getPushType() == 3 && pageContentDTOList.get(i).isIsUse()) {//微信公众号通知
                                // WeChat counts only when the stored user info has both the follow
                                // flag and the bind flag equal to 1; otherwise the enabled entry
                                // adds nothing.
                                subscribeWxAccountUser = GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser();
                                bindWxAccountUser = GyApplication.instance.getUserInfo().getIsBindWxAccountUser();
                                if (1 == subscribeWxAccountUser && 1 == bindWxAccountUser) {
                                    if (!TextUtils.isEmpty(sb.toString())) {
                                        sb.append("、");
                                    }
                                    sb.append("微信");
                                }
                            } else if (pageContentDTOList.get(i).getPushType() == 1 && pageContentDTOList.get(i).isIsUse()) {//APP 通知
                                if (!TextUtils.isEmpty(sb.toString())) {
                                    sb.append("、");
                                }
                                sb.append("APP");
                            } else if (pageContentDTOList.get(i).getPushType() == 2 && pageContentDTOList.get(i).isIsUse()) {//邮件通知
                                if (!TextUtils.isEmpty(sb.toString())) {
                                    sb.append("、");
                                }
                                sb.append("邮箱");
                            }
                        }
                    }
                    // If no entry contributed a label, the summary line is cleared.
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append("推送");
                        mStatusTv.setText(sb.toString());
                    } else {
                        mStatusTv.setText("");
                    }
                } else {//没有推送设置时，按系统通知权限显示
                    // With no settings returned, the line falls back to the system notification
                    // permission; when notifications are off, the text is left unchanged.
                    if (isPushEnabled()) {
                        mStatusTv.setText("App推送");
                        mStatusTv.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading dialog is shown here and dismissed in onAfter.
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void setLoadViewFactory() {
        // Installs DensityUtils as the global load-view factory only when the current factory is
        // of another type, so repeated calls keep the existing instance.
        if (!(MVCHelper.getLoadViewFractory() instanceof DensityUtils)) {
            MVCHelper.setLoadViewFractory(new DensityUtils());
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentStatusColor(this, getResources().getColor(R.color.color_status_bar_subscribe_detail), 0);

    }

    public final boolean isPushEnabled() {
        // Reads the app-wide notification switch from the system, not the server-side settings.
        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
        return manager.areNotificationsEnabled();
    }

    public final void bindBackButton() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
    }

    public final void setupList() {
        // 注册 Activity A 的输入参数, 并使用 CallBack 来处理返回结果
        if (launcher == null) {
            this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    // On an OK result the reload waits 1000 ms, then refreshes, marks the screen
                    // modified and posts SUBSCRIBE_ADD_SUCCESS to other subscribers.
                    new Handler().postDelayed(() -> {
                        refresh();
                        mIsModify = true;
                        EventBus.getDefault().post(JalmeRelContants.Event.SUBSCRIBE_ADD_SUCCESS);
                    }, 1000);
                }
            });
        }

        dataSource = new SubscribeSetDataSource(this);
        // The helper loads data from this source into the adapter set just below.
        refreshHelper.setDataSource(dataSource);
        adapter = new SubscribeSetAdapter(this);
        refreshHelper.setAdapter(adapter);
        refreshHelper.setOnStateChangeListener(new SetDetailOwner() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object success) {
                Drawable imgNoData = getResources().getDrawable(R.drawable.button_bg_item_selector);
                // An empty result swaps in a custom empty view whose button goes to
                // SetDetailAddClickListener, which is given this listener and so can reach the
                // activity; the early return skips updating mDataCount.
                if (SubscribeSetDetailActivity.this.adapter != null && SubscribeSetDetailActivity.this.adapter.isEmpty()) {
                    String title = getResources().getString(R.string.subscribe_set_empty_title);
                    String description = getResources().getString(R.string.hint_subscribe_set_empty);
                    String button = getResources().getString(R.string.subscribe_set_empty_button);
                    //自定义无数据页面
                    refreshHelper.getLoadView().showEmpty(R.drawable.no_data_subscribe, title, description, button, imgNoData, new SetDetailAddClickListener(this));
                    return;
                }

                if (dataSource != null) {
                    // Keeps the server total so it can be passed to the add screen.
                    mDataCount = dataSource.getTotal();
                }
                if (SubscribeSetDetailActivity.this.adapter != null && SubscribeSetDetailActivity.this.adapter.getData() != null) {
                    SubscribeSetDetailActivity.this.adapter.getData().size();
                }
            }
        });
        //开始刷新
        refreshHelper.refresh();
        // The push summary loads independently of the list refresh started above.
        loadPushStatus();
    }

    public final void bindViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        listView = (ListView) findViewById(R.id.listView);
        findViewById(R.id.btn_add_subscribe).setOnClickListener(this);
        findViewById(R.id.btn_change_push).setOnClickListener(this);
        mStatusTv = (TextView) findViewById(R.id.tv_message_sub_count);

        // Created here and configured in setupList, which has to run afterwards.
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The bound check ignores positions past the adapter's rows. A valid tap returns
                // the item's id under SUBSCRIBE_POSITION_ID with RESULT_OK and closes the screen
                // without going through finishWithResult.
                if (adapter != null && adapter.getCount() > pos) {
                    Intent intent = new Intent();
                    intent.putExtra("SUBSCRIBE_POSITION_ID", adapter.getItem(pos).getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_add_subscribe://添加订阅
                // The current total goes to the add screen under that screen's simple class name;
                // the launcher is null only if setupList has not run.
                Intent intent = new Intent(SubscribeSetDetailActivity.this, SubscribeAddInfoActivity.class).putExtra(SubscribeAddInfoActivity.class.getSimpleName(), mDataCount);
                if (launcher != null) {
                    launcher.launch(intent);
                }
                break;
            case R.id.btn_change_push: //修改推送状态
                // Uses the request-code route; onActivityResult reloads the summary for any result
                // code, including cancel.
                startActivityForResult(new Intent(this, SubscribeEmailActivity.class), CHANGE_PUSH_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHANGE_PUSH_CODE) {
            loadPushStatus();
        }
    }

    /**
     * Exposes the add-screen launcher to code outside the activity.
     */
    public ActivityResultLauncher<Intent> getActivityResultLauncher() {
        return launcher;
    }
}
