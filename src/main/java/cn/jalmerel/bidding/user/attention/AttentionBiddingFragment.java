/*
 * Shows the user's followed tender notices in a pull-to-refresh list with a count bar and an
 * export action. It also shows a tip layer that asks logged-in users to follow the official
 * account. initViews builds the views and the list handlers, and initData attaches an
 * AttentionSource and a MyAttentionAdapter, starts the load and sets the tip. Tapping a row opens
 * the bid detail for request 31, and an unfollow reported back removes the row. The follow button
 * records a push setting, fetches a bind QR code and opens a WeChat mini program with it. The tip
 * is recomputed after request 16 and whenever the integer 24 arrives on EventBus. Registration
 * happens in onCreate and is undone in onDestroy.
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
import cn.jalmerel.bidding.adapter.MyAttentionAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.common.WeChatRoot;
import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;
import cn.jalmerel.bidding.bean.user.AttentionBean;
import cn.jalmerel.bidding.bean.user.AttentionRoot;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.user.MyAttentionActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.zhy.http.okhttp.OkHttpUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 招标关注
 */
public class AttentionBiddingFragment extends BaseLazyFragment implements View.OnClickListener {

    public MVCSwipeRefreshHelper refreshHelper;
    public ListView listView;

    public View countBar;
    public TextView countText;
    public TextView exportText;

    /**
     * Holds the follow tip text, the follow button and the close icon, and is shown or hidden only
     * by updateSubscribeTip and the close icon.
     */
    public  View subscribeTipLayer;
    public TextView tipText;
    public Button followButton;
    public AttentionSource dataSource;
    public MyAttentionAdapter adapter;

    /**
     * Set on each row click and read in onActivityResult to remove the unfollowed row.
     */
    public int position; //从详情页带回来的参数使用

    /**
     * Cast from getActivity() in onCreate, so this fragment only works inside a
     * MyAttentionActivity; any other host throws a ClassCastException there.
     */
    public MyAttentionActivity activity;
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_attention_bidding, container,false);
        initViews(view);
        return view;
    }

    @Override
    public void initData() {
        // 接入后台接口
        dataSource = new AttentionSource(activity);

        dataSource.setListener(new AttentionSource.Listener() {
            @Override
            public void onBefore() {

            }

            // An empty count hides the whole count bar; otherwise the number is shown in orange,
            // as in 共8条数据 for "8".
            @Override
            public void onResult(String count) {
                if (!TextUtils.isEmpty(count)) {
                    countText.setText(Html.fromHtml("共<font color='#fa6400'>"+count + "</font>条数据", Html.FROM_HTML_MODE_LEGACY));
                    countBar.setVisibility(View.VISIBLE);

                } else {
                    countBar.setVisibility(View.GONE);
                }
            }
        });

        // No type is set here, so the list uses whatever query type the source holds by default.
        refreshHelper.setDataSource(dataSource);

        adapter = new MyAttentionAdapter(activity);
        refreshHelper.setAdapter(adapter);

        refreshHelper.refresh();

        // The tip depends only on login and subscription state, not on the list, so it is set
        // without waiting for the load.
        updateSubscribeTip();
    }

    public final void initViews(View view) {

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_attention);
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);

        subscribeTipLayer = view.findViewById(R.id.ll_follow_tip);
        tipText = (TextView) view.findViewById(R.id.tv_no_follow_tip);
        followButton = (Button) view.findViewById(R.id.btn_follow);
        // The close icon, the follow button, the count text and the export text all go through
        // this class's onClick.
        view.findViewById(R.id.iv_tip_close).setOnClickListener(this);
        followButton.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.list_view_attention);

        // After each refresh, an empty adapter swaps the list for the empty-state view.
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


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is handled only when the index lies inside the loaded data; otherwise
                // only the action log is written.
                if (adapter != null && adapter.getData() !=null && adapter.getData().size() >0 && adapter.getData().size() > position) {
                        AttentionBiddingFragment.this.position = position;
                        AttentionBean attentionBean = adapter.getData().get(position).getInfo();
                        Intent intent = new Intent(getContext(), BidInfoDetailActivity.class);
                        // The same notice id is sent under two keys, together with the current
                        // follow state and the process id. Request code 31 lets onActivityResult
                        // tell this result apart.
                        intent.putExtra("Bid_InfomationId", attentionBean.getId());
                        intent.putExtra("RelateInfomationId", attentionBean.getId());
                        intent.putExtra("isAttention", attentionBean.getAttentionState());
                        intent.putExtra("BidProcessId", attentionBean.getProcessId());
                        startActivityForResult(intent,31);
                }else{
                    //行为日志
                    GyApplication.instance.writeUserActionLog("24-1-0-0");
                }
            }
        });

        countBar = view.findViewById(R.id.rl_count_bar);
        countText = (TextView) view.findViewById(R.id.text_result_count);
        countText.setOnClickListener(this);

        exportText = (TextView) view.findViewById(R.id.text_export);
        exportText.setOnClickListener(this);
    }

    /**
     * 可能从详情页面取消收藏返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A detail page that returns OK with isAttention 0 means the user unfollowed. The last row
        // is cleared and fetched again, and any other row is removed locally by its stored index.
        if(resultCode == Activity.RESULT_OK && 31 == requestCode && data.getIntExtra("isAttention",-1) == 0){
            if( adapter.getData().size()<=1){
                ArrayList<AttentionRoot.PageContentDTO> mData = new ArrayList<>();
                // Clearing first keeps the empty row off screen until the refresh below reloads
                // the list and the count.
                adapter.notifyDataChanged(mData, true);


                //刷新一下
                if(refreshHelper != null){
                    // The data source is attached again only if the helper has none, so the
                    // refresh can run.
                    if(refreshHelper.getDataSource()==null){
                        refreshHelper.setDataSource(dataSource);
                    }
                    refreshHelper.refresh();
                }

            }else{

                adapter.getData().remove(position);
                adapter.notifyDataChanged(null, false);
            }

        }

        // For request 16, with any result code, the tip is recomputed. 24 is then posted, which
        // also reaches this fragment's own onMessageEvent and recomputes the tip a second time.
        if(requestCode == 16){
            updateSubscribeTip();
            EventBus.getDefault().post(24);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_follow:
                launchWeChatBind();
                break;
            case R.id.iv_tip_close:
                // Closing only hides the layer for this view; updateSubscribeTip can show it again
                // later.
                subscribeTipLayer.setVisibility(View.GONE);
                break;

            case R.id.text_export:
                BiddingListHelper.exportBiddingList(dataSource, AttentionBiddingFragment.this);
                break;
        }
    }
    /**
     * Called on the main thread for every Integer posted on the default bus; only 24 changes
     * anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer message) {
        if (message == 24) {
            updateSubscribeTip();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so events can reach updateSubscribeTip early; its
        // null checks cover that case.
        EventBus.getDefault().register(this);

        activity =(MyAttentionActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        //销毁接口
        refreshHelper.destory();
    }

    /**
     * 跳入小程序绑定公众号
     */
    public final void launchWeChatBind() {
        // The push setting is sent without waiting for its reply, so it and the QR code request
        // run independently.
        setUserPush();

        // The QR code request carries no parameters.
        ApiRequest loadDataRequest = new ApiRequest(true,"/jrzb-weixin/api/weixin/getBindQRCode", new String[0][]);
        OkHttpUtils.postString().url(loadDataRequest.url).content(loadDataRequest.body).build().execute(new NetCallback<WeChatRoot>(){

            @Override
            public void onFail(String errorMessage) {
                ToastUtils.showToast(GyApplication.instance, errorMessage);
            }

            @Override
            public void onSuccess(WeChatRoot response, int id) {
                String qrcode = response.getJsonContent().getBindQrCode();
                // An empty bind code means the feature is not available, and a toast says so
                // instead of launching anything.
                if(!TextUtils.isEmpty(qrcode)){
                    final IWXAPI mWxApi = WXAPIFactory.createWXAPI(GyApplication.instance, "YOUR_WECHAT_APP_ID");
                    // Without WeChat installed, the user gets a toast and nothing is launched.
                    if(!mWxApi.isWXAppInstalled()){
                        ToastUtils.showToast(GyApplication.instance, "无法使用此功能，请安装微信！");
                        return;
                    }
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    // The code is passed as a query value; a code of abc gives the path
                    // pages/components/goWeb?bindQrCode=abc.
                    req.path = "pages/components/goWeb?bindQrCode=" + qrcode;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                    mWxApi.sendReq(req);
                    // Tells the host activity that the WeChat launch was sent, and is skipped when
                    // the fragment has no activity.
                    if(activity != null){
                        activity.setBiddingWeChat(true);
                    }
                }else{
                    ToastUtils.showToast(GyApplication.instance, "暂不支持此功能，请联系客服！");
                }
            }
        });
    }

    /**
     * Posts pushType "3" with isUse "true" and ignores the reply, including every failure. The
     * request is tagged with this fragment.
     */
    public final void setUserPush() {
        Map<String, String> params = new HashMap<>();
        params.put("pushType", "3");
        params.put("isUse", "true");
        ApiRequest loadDataRequest = new ApiRequest(true,"/jrzb-behavior/api/pushnew/setUserPush", StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(loadDataRequest.url).content(loadDataRequest.body).tag(this).build().execute(new NetCallback<SubscribeEmail>(){

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);

            }

            @Override
            public void onFail(String errorMessage) {

            }

            @Override
            public void onFail(String errorMessage, int id) {
                super.onFail(errorMessage, id);
            }

            @Override
            public void onSuccess(SubscribeEmail response, int id) {

            }
        });

    }


    //更新微信的状态
    public void updateSubscribeTip() {
        // The layer is shown only for a logged-in user whose subscription flag is not 1. For
        // example, a flag of 0 shows it and a flag of 1 hides it, and a logged-out user never sees
        // it.
        if (GyApplication.instance.isUserLogined()) {
            int type =  GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser();
            // followButton is set in initViews together with tipText and the layer, so checking it
            // covers all three.
            if (1 != type && followButton != null) {
                followButton.setText("去关注");
                tipText.setText("关注公众号，不错过任何项目信息");
                subscribeTipLayer.setVisibility(View.VISIBLE);
            } else {
                // The layer may still be null if this runs before initViews, for example from an
                // early event.
                if (subscribeTipLayer != null) {
                    subscribeTipLayer.setVisibility(View.GONE);
                }
            }
        } else {
            if (subscribeTipLayer != null) {
                subscribeTipLayer.setVisibility(View.GONE);
            }
        }
    }
}
