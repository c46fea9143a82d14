/*
 * First page of the WeChat binding flow, hosted by BindWeChatActivity. On initData it asks the
 * server for a binding QR code URL and loads it into the image view with Glide, skipping the load
 * when the activity is finishing or destroyed. The bind button fetches a bind code, copies it to
 * the clipboard and opens the WeChat mini program with the code in its path. The next button asks
 * the activity to move to the next page, and the contact link opens ContactUsActivity.
 */
package cn.jalmerel.bidding.user;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.common.WeChatRoot;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

public class BindOneFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreate by a cast, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    public BindWeChatActivity activity;
    public ImageView qrImageView;
    /**
     * URL of the QR image from the last successful fetch.
     */
    public String bindQrCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_one;
    }

    @Override
    public void initViews(View contentView) {
        qrImageView = (ImageView) contentView.findViewById(R.id.img_qr_code);
        contentView.findViewById(R.id.btn_bind_now).setOnClickListener(this);
        contentView.findViewById(R.id.btn_next).setOnClickListener(this);

        //这里的是否访问联系方式
        contentView.findViewById(R.id.tv_contact_info).setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BindWeChatActivity) getActivity();
    }

    @Override
    public void initData() {
        loadBindQrCode();
    }

    public final void loadBindQrCode(){

        ApiRequest request = new ApiRequest(true, "/jrzb-weixin/api/weixin/getBindQRCode");
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<WeChatRoot>() {
            @Override
            public void onSuccess(WeChatRoot entity, int requestId) {
                bindQrCode = entity.getJsonContent().getBindQrCode();
                if (!TextUtils.isEmpty(bindQrCode) && isActivityAlive(getActivity())){
                    // Disk caching is off, so each load fetches the image from the URL again, and
                    // the placeholder shows until it arrives. Glide refuses loads for destroyed
                    // activities, hence the alive check.
                    Glide.with(getActivity())
                            .load(bindQrCode)
                            .apply(new RequestOptions().placeholder(R.drawable.img_def_wx_bind_qrcode).diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(qrImageView);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showToast(getActivity(), errorMsg);
            }
        });
    }

    /**
     * An empty code does nothing. The code is copied to the clipboard before the install check, so
     * it stays copied even when WeChat is missing and the method returns with a toast. The request
     * is tagged with this fragment, which lets OkHttpUtils cancel it by that tag.
     */
    public final void openWeChatMiniProgram(){

        ApiRequest request = new ApiRequest("/jrzb-weixin/api/weixin/getBindCode");
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<cn.jalmerel.bidding.bean.user.WeChatRoot>() {
            @Override
            public void onSuccess(cn.jalmerel.bidding.bean.user.WeChatRoot entity, int requestId) {
                String bindCode = entity.getJsonContent().getBindCode();
                if (!TextUtils.isEmpty(bindCode)) {
                    //点击请添加到粘贴板
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", bindCode);
                    clipboard.setPrimaryClip(clip);
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(),"YOUR_WECHAT_APP_ID");
                    boolean isInstalled = api.isWXAppInstalled();
                    if (!isInstalled){
                        ToastUtils.showToast(getActivity(),"无法使用此功能，请安装微信！");
                        return;
                    }
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";      // 填小程序原始id
                    // 打开路径关联到业务,携带bindCode参数
                    req.path = "pages/mine/pages/wechat/wechat?data="+entity.getJsonContent().getBindCode();
                    // Release type opens the published mini program.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE ;// 默认为0，开发版、测试版、体验版
                    api.sendReq(req);
                }
            }
            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showToast(getActivity(), errorMsg);
            }
        });
    }

    /**
     * Returns false off the main thread or for a null context, and treats any context that is not
     * an Activity as alive. isDestroyed needs API 17, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isActivityAlive(Context context) {
        if (Util.isOnMainThread() && context != null) {
            if (context instanceof Activity) {
                Activity contextActivity = (Activity) context;
                if (contextActivity.isFinishing() || contextActivity.isDestroyed()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The bind-now button, the next button and the contact link act here; any other id falls
        // through with no effect.
        if (R.id.btn_bind_now == id){
            //立即绑定微信，启动微信小程序
            openWeChatMiniProgram();
        }else if (R.id.btn_next == id) {
            BindWeChatActivity.gotoNextPage(activity);
        }else if (R.id.tv_contact_info == id) {
            startActivity(new Intent(getContext(), ContactUsActivity.class));
        }
    }
}
