/*
 * Lists the user's followed projects with a result-count bar, an export action and a prompt to
 * follow an official WeChat account. onCreate registers with EventBus and captures the host, which
 * must be a MyAttentionActivity. createContentView builds the views and the refresh helper in
 * initViews; initData then attaches a prediction-type AttentionSource whose listener fills the
 * count bar, loads the first page and applies the tip. Taps open the detail screen with request
 * code 31, and an unfollow result edits or reloads the list. The follow button posts a push
 * subscription, then fetches a bind code and launches a WeChat mini program.
 */
package cn.jalmerel.bidding.user.attention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bidding.api.ApiRequest;
import app.datasource.AttentionSource;
import app.net.callback2.NetCallback;
import app.util.StringUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.user.PredictionAttentionAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.common.WeChatRoot;
import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;
import cn.jalmerel.bidding.home.PredictionDetailActivity;
import cn.jalmerel.bidding.user.MyAttentionActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 关注项目
 */
public class AttentionPredictionFragment extends BaseLazyFragment implements View.OnClickListener {

    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public AttentionSource dataSource;
    public PredictionAttentionAdapter adapter;
    /**
     * Host activity, cast in onCreate. It is passed to the data source and adapter, and it is told
     * through setBiddingWeChat when the mini program is launched.
     */
    public MyAttentionActivity activity;
    /**
     * Index of the last row opened. onActivityResult removes that row after an unfollow.
     */
    public int position;

    /**
     * Tip bar views are looked up in initViews and stay null until then, which is why
     * updateTipVisibility checks them.
     */
    public View tipLayout;
    public TextView tipText;
    public Button followButton;
    public View countLayout;
    public TextView countText;
    public TextView exportButton;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_attention_bidding, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void initData() {

        dataSource = new AttentionSource(activity);
        dataSource.setListener(new AttentionSource.Listener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(String count) {
                if (!TextUtils.isEmpty(count)) {
                    countText.setText(Html.fromHtml("共" + "<font color='#fa6400'>" + count + "</font>" + "条数据", 0));
                    countLayout.setVisibility(View.VISIBLE);
                } else {
                    countLayout.setVisibility(View.GONE);
                }
            }
        });
        // Type and listener are set before refresh(), so the first load already requests followed
        // projects and reports its count.
        dataSource.setType(AttentionSource.TYPE_PREDICTION);
        refreshHelper.setDataSource(dataSource);

        adapter = new PredictionAttentionAdapter(activity);
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();

        // Applied here because the tip views now exist.
        updateTipVisibility();
    }


    public final void initViews(View rootView) {

        SwipeRefreshLayout swipeLayout = rootView.findViewById(R.id.swipe_refresh_attention);
        refreshHelper = new MVCSwipeRefreshHelper(swipeLayout);

        tipLayout = rootView.findViewById(R.id.ll_follow_tip);
        tipText = rootView.findViewById(R.id.tv_no_follow_tip);
        followButton = rootView.findViewById(R.id.btn_follow);
        rootView.findViewById(R.id.iv_tip_close).setOnClickListener(this);
        followButton.setOnClickListener(this);

        listView = (ListView) rootView.findViewById(R.id.list_view_attention);
        // Shows the empty-state message whenever a load ends with no rows.
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                if (adapter != null && adapter.isEmpty()) {
                    refreshHelper.getLoadView().showEmpty("暂无数据，关注数据后再查看", R.drawable.bg_no_data);
                }
            }
        });
        // 点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is honoured only when its index falls inside the loaded list and that
                // item carries info. An out-of-range tap writes a user action log entry instead,
                // while an item without info is silently ignored.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0 && adapter.getData().size() > position) {
                    if (adapter.getData().get(position).getInfo() == null) return;
                    AttentionPredictionFragment.this.position = position;
                    Intent intent = new Intent(getActivity(), PredictionDetailActivity.class);
                    // The project's id is passed under the detail activity's simple class name.
                    // Request code 31 ties the result back to onActivityResult.
                    intent.putExtra(PredictionDetailActivity.class.getSimpleName(), adapter.getData().get(AttentionPredictionFragment.this.position).getInfo().getId());
                    startActivityForResult(intent, 31);
                } else {
                    GyApplication.instance.writeUserActionLog("24-1-0-0");
                }
            }
        });

        countLayout = rootView.findViewById(R.id.rl_count_bar);
        countText = rootView.findViewById(R.id.text_result_count);
        countText.setOnClickListener(this);
        exportButton = rootView.findViewById(R.id.text_export);
        exportButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && 31 == requestCode) {
            int isAttention = data.getIntExtra("isAttention", -1);
            if (0 == isAttention) {
                // 取消关注，刷新列表
                if (adapter.getData().size() <= 1) {
                    adapter.notifyDataChanged(new ArrayList<>(), true);
                    //数据源变空
                    if (refreshHelper != null) {
                        if (refreshHelper.getDataSource() == null) {
                            refreshHelper.setDataSource(dataSource);
                        }
                        refreshHelper.refresh();
                    }
                } else {
                    adapter.getData().remove(position);
                    adapter.notifyDataChanged(null, false);
                }
            }
        }

        // Checked independently of the result code. After request 16 the tip is re-evaluated and
        // event 24 is broadcast; this fragment's own subscriber also receives that event, so
        // updateTipVisibility runs twice here.
        if (requestCode == 16) {
            updateTipVisibility();
            EventBus.getDefault().post(24);
        }
    }

    /**
     * Receives Integer events on the main thread, which is needed to touch views. Only event 24
     * re-evaluates the tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer eventId) {
        if (eventId == 24) {
            updateTipVisibility();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().register(this);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        activity = (MyAttentionActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        refreshHelper.destory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关注公众号
            case R.id.btn_follow:
                openWeChatMiniProgram();
                break;
            case R.id.text_export:
                // Hands the current data source and this fragment to the shared export helper.
                BiddingListHelper.exportBiddingList(dataSource, this);
                break;
            case R.id.iv_tip_close:
                // Hides the tip only until the next updateTipVisibility call, which may show it
                // again.
                tipLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取绑定二维码并跳转微信小程序
     */
    public final void openWeChatMiniProgram() {
        // The push subscription is posted first and not awaited; its outcome does not affect the
        // bind-code request.
        subscribePush();
        // The empty parameter array means the bind-code request carries no parameters of its own.
        ApiRequest apiRequest = new ApiRequest(true, "/jrzb-weixin/api/weixin/getBindQRCode", new String[0][]);
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new NetCallback<WeChatRoot>() {
                    @Override
                    public void onFail(String errMsg) {
                        ToastUtils.showToast(GyApplication.instance, errMsg);
                    }

                    @Override
                    public void onSuccess(WeChatRoot root, int id) {
                        // A non-empty bind code is required. It is appended to the mini program
                        // page path as a query parameter, so code abc gives
                        // pages/components/goWeb?bindQrCode=abc. An empty code falls through to
                        // the contact-support toast.
                        String bindQrCode = root.getJsonContent().getBindQrCode();
                        if (!TextUtils.isEmpty(bindQrCode)) {
                            String appid = "YOUR_WECHAT_APP_ID";

                            IWXAPI wxapi = WXAPIFactory.createWXAPI(GyApplication.instance, appid);
                            // Without WeChat installed the request cannot be sent, so the user is
                            // asked to install it instead.
                            boolean isInstall = wxapi.isWXAppInstalled();
                            if (!isInstall) {
                                ToastUtils.showToast(GyApplication.instance, "无法使用此功能，请安装微信！");
                            } else {
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "YOUR_MINI_PROGRAM_ID";
                                req.path = "pages/components/goWeb?bindQrCode=" + bindQrCode;
                                // Opens the release build of the mini program.
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                                wxapi.sendReq(req);

                                // Tells the host that the WeChat binding flow was launched. This
                                // step is skipped if the fragment has no host.
                                if (activity != null) {
                                    activity.setBiddingWeChat(true);
                                }
                            }
                        } else {
                            ToastUtils.showToast(GyApplication.instance, "暂不支持此功能，请联系客服！");
                        }
                    }
                });
    }


    public final void subscribePush() {
        Map<String, String> pushMap = new HashMap<>();
        // The setting values are sent as strings and turned into the request's parameter array by
        // StringUtils.toParamArray.
        pushMap.put("pushType", "3");
        pushMap.put("isUse", "true");
        ApiRequest pushApiRequest = new ApiRequest(true, "/jrzb-behavior/api/pushnew/setUserPush", StringUtils.toParamArray(pushMap));
        // The request is tagged with this fragment, which lets OkHttpUtils cancel requests by that
        // tag. Every callback is empty or defers to the base class, so the response is ignored.
        OkHttpUtils.postString()
                .url(pushApiRequest.url)
                .content(pushApiRequest.body)
                .tag(this)
                .build()
                .execute(new NetCallback<SubscribeEmail>() {
                    @Override
                    public void onSuccess(SubscribeEmail data, int id) {

                    }

                    @Override
                    public void onFail(String errMsg) {

                    }

                    @Override
                    public void onFail(String errMsg, int id) {
                        super.onFail(errMsg, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }
                });
    }

    /**
     * The tip is shown only to logged-in users whose subscribe flag is not 1. Before initViews
     * the views are absent, so nothing is shown; initData applies the tip once they exist.
     */
    public void updateTipVisibility() {
        if (GyApplication.instance.isUserLogined()) {
            int subscribeWxAccount = GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser();
            // followButton is non-null only after initViews, which also sets tipText and
            // tipLayout, so this one check guards all three views before they are shown. The text
            // is reset on each showing.
            if (1 != subscribeWxAccount && followButton != null) {
                followButton.setText("去关注");
                tipText.setText("关注公众号，不错过任何项目信息");
                tipLayout.setVisibility(View.VISIBLE);
            } else {
                if (tipLayout != null) tipLayout.setVisibility(View.GONE);
            }
        } else {
            if (tipLayout != null) tipLayout.setVisibility(View.GONE);
        }
    }
}
