/*
 * Shows the user's subscribed bid listings in a pull-to-refresh list and swaps in a login or "no
 * subscription" empty view when there is nothing to list. The view is built in onCreateView, then
 * onActivityCreated wires a SubscribeListDatasource2 and SubscribeAdapter into an
 * MVCSwipeRefreshHelper and starts the first load. EventBus integer events and results from the
 * subscription, settings and detail screens start later reloads. The end-of-refresh callback
 * updates the push-count banner, the edit button, the main screen's badge and a one-time
 * notification prompt. Two one-time guide overlays point at the edit button or the empty view's
 * subscribe button.
 */
package cn.jalmerel.bidding.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.app.NotificationManagerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.SubscribeAdapter;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.subscribe.SubscribePageContent;
import cn.jalmerel.bidding.datasource.SubscribeListDatasource2;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;
import cn.jalmerel.bidding.subscribe.SubscribeSetActivity;
import cn.jalmerel.bidding.user.LoginActivity;
import app.util.DensityUtil;
import cn.jalmerel.bidding.utils.DialogUtils;
import cn.jalmerel.bidding.utils.GuideUtils;
import app.util.LogUtil;
import cn.jalmerel.bidding.views.GuideView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.mvc.imp.DefaultLoadViewFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs only inside MainActivity, because onCreate casts the host activity to it and later reads
 * its checked tab, radio group and badge.
 */
public class SubsribeFragment extends Fragment {
    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MVCSwipeRefreshHelper helper;
    private SubscribeListDatasource2 datasource;
    private SubscribeAdapter adapter;
    private ListView mListView;
    /**
     * Request code for the bid detail screen; onActivityResult uses it to update the clicked row
     * in place.
     */
    private static final int GET_HAST_RED_LOG = 13;
    /**
     * Serves both as the request code for the subscription add and settings screens and as an
     * EventBus event value that onMessageEvent reacts to.
     */
    private static final int SUBSCRIBE_SET_CHANGE = 15;
    /**
     * Row of the last opened bid, kept so onActivityResult can update that row's read and
     * attention state.
     */
    private int clickPosition;
    private MainActivity mainActivity;

    private boolean isReceiveMsg = false;
    /**
     * Set when a settings-change event arrives and cleared after the next refresh when the rb3 tab
     * is shown, so a reload waits until the tab is visible.
     */
    private boolean userinfoChanged = false;
    /**
     * True from onCreate until the notification prompt has been shown once, so the prompt appears
     * at most once per fragment instance.
     */
    private boolean isFirstLoad;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so events keep arriving while the
        // fragment is stopped or its view is gone.
        EventBus.getDefault().register(this);
        mainActivity = (MainActivity) getActivity();
        isFirstLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (helper != null) {
            // Releases the refresh helper when the fragment leaves the screen.
            helper.destory();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_subscribe, container, false);
        // Creates the helper and looks up the views, which initData needs before it can attach the
        // data source and adapter.
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so helper and mListView already exist when initData uses them.
        initData();
    }

    /**
     * Runs on the main thread because every branch touches views or starts a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // A reload for these events happens here only when another tab is checked; on the rb3 tab
        // a settings change is sent back round as an rb3 event instead.
        if (event == 17 || event == SUBSCRIBE_SET_CHANGE || event == JalmeRelContants.Event.UPDATE_SUBSCRIBE_DATA || event == JalmeRelContants.Event.SUBSCRIBE_ADD_SUCCESS) {
            LogUtil.logError("SubsribeFragment receive msg>>>>" + event);
            if (mainActivity.getCheckRadioButton() != R.id.rb3) {
                refresh();
            }
        }
        //订阅设置属性已修改
        if (event == SUBSCRIBE_SET_CHANGE) {
            userinfoChanged = true;
            if (mainActivity.getCheckRadioButton() == R.id.rb3) {
                LogUtil.logError("current page is subscribeFragment");
                // Posting the tab id sends the event back into this method, where the rb3 branch
                // sees userinfoChanged set and refreshes.
                EventBus.getDefault().post(R.id.rb3);
            }
        }
        //切换到页面触发刷新
        if (event == R.id.rb3 && (userinfoChanged || !GyApplication.instance.isUserLogined())) {
            LogUtil.logError("event == R.id.rb3 && !GyApplication.instance.isUserLogined()");
            refresh();
            userinfoChanged = false;
        }

        // A badge number of -1 on the subscribe dot causes a reload that keeps the current rows on
        // screen.
        if (event == R.id.rb3 && mainActivity.subscribeNewMsgDot.getBadgeNumber() == -1) {
            refreshNoClearData();
        }
    }

    /**
     * Attaches the data source and adapter to the helper, installs the refresh callbacks, and then
     * starts the first load.
     */
    private void initData() {
        // The int argument is passed through unchanged; what it selects is not shown.
        datasource = new SubscribeListDatasource2(getActivity(), 0);
        helper.setDataSource(datasource);
        adapter = new SubscribeAdapter(getActivity());
        helper.setAdapter(adapter);
        helper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter dataAdapter) {
                //刷新的时候，覆盖层布局隐藏
                mTvHasPushCount.setVisibility(View.GONE);
            }

            @Override
            public void onEndRefresh(IDataAdapter dataAdapter, Object result) {
                LogUtil.logError("onEndRefresh");
                // Cleared after every refresh; nothing shown here reads this flag.
                isReceiveMsg = false;
                Drawable drawable = getResources().getDrawable(R.drawable.button_bg_selector);

                // Three outcomes follow: no login gives a login empty view; a logged-in user with
                // no rows gets a subscribe prompt; rows give the banner, the edit button and the
                // badge update.
                if (!GyApplication.instance.isUserLogined()) {
                    LogUtil.logError("user is not logined");
                    mTvHasPushCount.setVisibility(View.GONE);
                    mBtnEdit.setVisibility(View.GONE);
                    String content = getResources().getString(R.string.not_login_tip_text_with_subscribe);
                    String buttonText = getResources().getString(R.string.login_text);
                    helper.getLoadView().showEmpty(R.drawable.no_login_image, null, content, buttonText, drawable, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                } else {
                    LogUtil.logError("isDataEmpty-------------->" + adapter.isEmpty());
                    if (adapter != null && adapter.isEmpty()) {

                        mTvHasPushCount.setVisibility(View.GONE);
                        mBtnEdit.setVisibility(View.GONE);
                        String from = getResources().getString(R.string.subscribe_tip_title);

                        String strNoRecord = getResources().getString(R.string.no_subscribe_record);
                        String strGoRightNow = getResources().getString(R.string.subscribe_right_now);
                        helper.getLoadView().showEmpty(R.drawable.rss_no_dingyue, from, strNoRecord, strGoRightNow, drawable, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the adapter again at click time, so a list that has filled
                                // since then opens the settings screen instead of the add screen.
                                if (adapter != null && adapter.isEmpty()) {
                                    //去创建页面
                                    startActivityForResult(new Intent(getActivity(), SubscribeAddInfoActivity.class), SUBSCRIBE_SET_CHANGE);

                                } else {
                                    startActivityForResult(new Intent(getActivity(), SubscribeSetActivity.class), SUBSCRIBE_SET_CHANGE);
                                }
                            }
                        });

                        //记录空页面上的订阅按钮,供引导页使用
                        DefaultLoadViewFactory.LoadViewHelper loadViewHelper = (DefaultLoadViewFactory.LoadViewHelper) helper.getLoadView();
                        // The cast needs the helper's load view to come from
                        // DefaultLoadViewFactory; the current layout is the empty view just shown,
                        // which holds the btn_action button.
                        View found = loadViewHelper.helper.getCurrentLayout();
                        // Only this branch assigns btnSubscribe, so showRectanbleGuide does
                        // nothing until an empty list has been shown once.
                        btnSubscribe = (Button) found.findViewById(R.id.btn_action);

                    } else {
                        LogUtil.logError("datasource.mSubscribeOtherContent--->" + datasource.mSubscribeOtherContent);

                        // The count comes from the data source, not the adapter; a count of 0 or
                        // less leaves the banner hidden.
                        if (datasource.mSubscribeOtherContent != null) {

                            int newRecordCount = datasource.mSubscribeOtherContent.getNewRecordCount();

                            if (newRecordCount > 0) {
                                mTvHasPushCount.setText("为您推送" + datasource.mSubscribeOtherContent.getNewRecordCount() + "条招标信息");
                                mTvHasPushCount.setVisibility(View.VISIBLE);
                                //再隐藏
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvHasPushCount.setVisibility(View.GONE);
                                    }
                                }, 1500);
                            }
                        }

                        //当有数据的时候,记录最新的Bid当数据
                        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                            // The first row is taken as the newest pushed bid, and its id is
                            // stored in the application object.
                            GyApplication.instance.setNewPushBidId(((SubscribePageContent) adapter.getData().get(0)).getBid_InfomationId());
                            mBtnEdit.setVisibility(View.VISIBLE);
                            //首次加载时若未开启通知则提示去开启
                            NotificationManagerCompat manager = NotificationManagerCompat.from(getActivity());
                            boolean isOpened = manager.areNotificationsEnabled();
                            // The prompt is skipped when notifications are on, and isFirstLoad
                            // stays true then, so a later load can still prompt once they are
                            // turned off.
                            if (isFirstLoad && !isOpened) {
                                isFirstLoad = false;
                                String textContent = "您的设备未开启消息推送通知，开启后可实时接收最新订阅信息";
                                DialogUtils.getInstance().showDialog(textContent, "去开启", false, getActivity(), new DialogUtils.ClickOkListener() {
                                    @Override
                                    public void onClick(View view) {
                                        toOpenNotification();
                                    }
                                });
                            }
                        }
                        //读取底部导航栏当前的选中状态
                        if (mainActivity.mRadioGroup.getCheckedRadioButtonId() == R.id.rb3) {
                            LogUtil.logError("hide red dot");
                            ((MainActivity) getActivity()).subscribeNewMsgDot.setBadgeNumber(0);
                        }
                    }
                }
            }
        });
        // The first load starts only after the callbacks are set, so its end also runs through
        // onEndRefresh.
        refresh();
    }

    /**
     * Opens the system settings for this app so the user can turn notifications on from there.
     */
    private void toOpenNotification() {

        Intent localIntent = new Intent();
        // The flag lets the settings screen open as its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            // On API 9 and above, the application details screen is opened by action string with
            // this app's package URI.
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            // Below API 9, an explicit settings component is named, and the package is passed as
            // an extra.
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
        }
        startActivity(localIntent);
    }

    //椭圆包括控件的引导页
    public void showOvalGuide() {

        // The shown state is saved by GuideUtils, so once setGuide3 has run the guide is never
        // shown again.
        final boolean guide3 = GuideUtils.getGuide3(getActivity());
        // Shows only for a logged-in user on the rb3 tab, and only once the edit button exists.
        if (guide3 || mBtnEdit == null || !GyApplication.instance.isUserLogined() || mainActivity.getCheckRadioButton() != R.id.rb3) {
            //现在不显示当前提示
            return;
        }

        View guideLayout = View.inflate(getActivity(), R.layout.guide_layout3, null);
        // A circle of 20dp radius around the edit button, with the guide layout placed 41dp right
        // and 41dp up from the anchor given by LEFT_BOTTOM.
        int radius = DensityUtil.dp2px(getActivity(), 20);
        int offset_y = DensityUtil.dp2px(getActivity(), 41);
        int offset_x = DensityUtil.dp2px(getActivity(), 41);
        final GuideView guideView = GuideView.Builder.newInstance(getActivity())
                .setTargetView(mBtnEdit)
                .setCustomGuideView(guideLayout)
                .setDirction(GuideView.Direction.LEFT_BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setOnclickExit(false)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setRadius(radius)
                .setOffset(offset_x, -offset_y)
                .build();
        guideView.show();

        // Closing the guide also opens the settings screen with the same request code, so a
        // confirmed change reloads the list.
        View found = guideLayout.findViewById(R.id.btn_close);
        found.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guideView.hide();
                //跳到规则设置页面
                startActivityForResult(new Intent(getActivity(), SubscribeSetActivity.class), SUBSCRIBE_SET_CHANGE);
            }
        });

        // Hides the guide if the tab changed while it was being built.
        if (mainActivity.getCheckRadioButton() != R.id.rb3) {
            guideView.hide();
        }

        //状态维护
        GuideUtils.setGuide3(getActivity(), true);
    }

    //矩形包括控件的引导页
    public void showRectanbleGuide() {
        // Needs btnSubscribe, which is set only when the empty "no subscription" view has been
        // shown.
        final boolean guide2 = GuideUtils.getGuide2(getActivity());
        if (guide2 || btnSubscribe == null || !GyApplication.instance.isUserLogined() || mainActivity.getCheckRadioButton() != R.id.rb3) {
            //现在不显示当前提示
            return;
        }


        View guideLayout = View.inflate(getActivity(), R.layout.guide_layout2, null);
        // A rectangle with 4dp corner radius around the subscribe button, with the guide layout
        // 53dp to the right and 29dp up from the bottom anchor.
        int radius = DensityUtil.dp2px(getActivity(), 4);
        int offset_x = DensityUtil.dp2px(getActivity(), 53);
        int offset_y = DensityUtil.dp2px(getActivity(), 29);

        final GuideView guideView = GuideView.Builder.newInstance(getActivity())
                .setTargetView(btnSubscribe)
                .setCustomGuideView(guideLayout)
                .setPageType(1)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setOnclickExit(false)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setRadius(radius)
                .setOffset(offset_x, -offset_y)
                .build();
        guideView.show();

        View found = guideLayout.findViewById(R.id.btn_close);
        found.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guideView.hide();
                //跳到创建订阅页面
                startActivityForResult(new Intent(getActivity(), SubscribeAddInfoActivity.class), SUBSCRIBE_SET_CHANGE);
            }
        });

        if (mainActivity.getCheckRadioButton() != R.id.rb3) {
            guideView.hide();
        }

        //状态维护
        GuideUtils.setGuide2(getActivity(), true);
    }

    /**
     * Does nothing until initData has set datasource and adapter, so events that arrive before the
     * view exists are dropped.
     */
    private void refresh() {
        LogUtil.logError("datasource------->" + datasource);
        LogUtil.logError("adapter------------->" + adapter);
        if (datasource == null || adapter == null) {
            return;
        }
        LogUtil.logError("do start refresh");
        // Passes true with an empty list before reloading, unlike refreshNoClearData, which passes
        // false.
        adapter.notifyDataChanged(new ArrayList(), true);
        helper.refresh();
        // Posting defers the scroll until the list has handled the data change, so row 0 is
        // selected in the updated list.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                // Scroll back to the first row
                mListView.setSelection(0);
            }
        });
    }

    /**
     * Same reload as refresh, but with false passed alongside the empty list.
     */
    private void refreshNoClearData() {
        if (datasource == null || adapter == null) {
            return;
        }
        LogUtil.logError("do start refresh----refreshNoClearData");
        adapter.notifyDataChanged(new ArrayList(), false);
        helper.refresh();
        mListView.post(new Runnable() {
            @Override
            public void run() {
                // Scroll back to the first row
                mListView.setSelection(0);
            }
        });
    }

    /**
     * Assigned in initView; showOvalGuide checks it for null because it can run before the view
     * exists.
     */
    private View mBtnEdit;
    private Button btnSubscribe;
    private TextView mTvHasPushCount;

    private void initView() {
        //注册实际控件
        mBtnEdit = rootView.findViewById(R.id.btn_edit);
        // The button picks its screen at click time: add when the adapter is empty, settings when
        // it has rows.
        mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null && adapter.isEmpty()) {
                    //去创建页面
                    startActivityForResult(new Intent(getActivity(), SubscribeAddInfoActivity.class), SUBSCRIBE_SET_CHANGE);

                } else {
                    startActivityForResult(new Intent(getActivity(), SubscribeSetActivity.class), SUBSCRIBE_SET_CHANGE);
                }
            }
        });

        mTvHasPushCount = (TextView) rootView.findViewById(R.id.tv_has_push_count);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        mListView = (ListView) rootView.findViewById(R.id.listview);
        // Created before initData runs; initData calls setDataSource on it directly.
        helper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Builds an action log of the form 12-2-id-0; a tap on row 3 with bid id 845 gives
                // "12-2-845-0".
                String actionLog = "12";
                //位置信息
                actionLog += "-2";
                if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
                    actionLog += "-0";
                } else {
                    // A position past the last data row logs id 0 and opens nothing.
                    if (!(position > adapter.getData().size() - 1)) {
                        actionLog += "-" + ((SubscribePageContent) adapter.getData().get(position)).getBid_InfomationId();
                    } else {
                        actionLog += "-0";
                    }
                }
                //作用标识
                actionLog += "-0";
                GyApplication.instance.writeUserActionLog(actionLog);
                // A user who is not logged in gets a login dialog instead of the detail screen,
                // but the action log is still written.
                if (!GyApplication.instance.isUserLogined()) {
                    String title = "您尚未登录, 登陆后可查看详细信息";
                    DialogUtils.getInstance().showDialog(title, "去登录", getActivity(), new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View view) {
                            //未登录  提示框
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                } else if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                    Intent intent = new Intent(getActivity(), BidInfoDetailActivity.class);
                    if (!(position > adapter.getData().size() - 1)) {
                        // Saved before launching, so the result can be applied to the same row
                        // when the detail screen returns.
                        clickPosition = position;
                        intent.putExtra("Bid_InfomationId", ((SubscribePageContent) adapter.getData().get(position)).getBid_InfomationId());
                        intent.putExtra("RelateInfomationId", ((SubscribePageContent) adapter.getData().get(position)).getRelateInfomationId());
                        intent.putExtra("isAttention", ((SubscribePageContent) adapter.getData().get(position)).getAttentionState());
                        intent.putExtra("BidProcessId", ((SubscribePageContent) adapter.getData().get(position)).getBidProcessId());
                        startActivityForResult(intent, GET_HAST_RED_LOG);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies only when the detail screen returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == GET_HAST_RED_LOG) {
            //跳转后将浏览数字为1和是否关注(小红心)状态修改
            if (clickPosition <= adapter.getData().size() - 1) {
                ((SubscribePageContent) adapter.getData().get(clickPosition)).setUserBrowseCount(1);
                // isAttention
                int isAttention = data.getIntExtra("isAttention", -1);
                ((SubscribePageContent) adapter.getData().get(clickPosition)).setAttentionState(isAttention);

                ((SubscribePageContent) adapter.getData().get(clickPosition)).setIsRead(1);
                // Redraws the list with the changed items in place, without reloading from the
                // data source.
                adapter.notifyDataChanged(null, false);
            }
        }
        // An OK result from the add or settings screen reloads the list from the start.
        if (resultCode == Activity.RESULT_OK && requestCode == SUBSCRIBE_SET_CHANGE) {
            refresh();
        }
    }
}
