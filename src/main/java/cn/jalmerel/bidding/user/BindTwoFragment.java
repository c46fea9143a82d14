/*
 * Second page of the WeChat binding flow. The bind button fetches a bind code from the server,
 * copies it to the clipboard and, if WeChat is installed, opens the mini program with the code in
 * its path, while the contact link opens ContactUsActivity. Nothing is loaded when the page opens.
 */
package cn.jalmerel.bidding.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.user.WeChatRoot;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.zhy.http.okhttp.OkHttpUtils;

public class BindTwoFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_two;
    }

    @Override
    public void initViews(View contentView) {
        contentView.findViewById(R.id.btn_bind_now).setOnClickListener(this);

        //这里的是否访问联系方式
        contentView.findViewById(R.id.tv_contact_info).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Follows the same steps as the first page's bind button. An empty code is ignored, and the
     * clipboard copy happens before the install check, so the code stays copied even without
     * WeChat. On failure the server's error message is shown as a toast.
     */
    public final void openWeChatMiniProgram(){

        ApiRequest request = new ApiRequest("/jrzb-weixin/api/weixin/getBindCode");
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<WeChatRoot>() {
            @Override
            public void onSuccess(WeChatRoot entity, int requestId) {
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
                    // Opens the published mini program rather than a development or trial build.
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

    @Override
    public void onClick(View v) {
        // Only the bind button and the contact link are wired; any other id falls through with no
        // effect.
        int id = v.getId();
        if (R.id.btn_bind_now == id){
            //立即绑定微信
            openWeChatMiniProgram();
        }else if (R.id.tv_contact_info == id) {
            startActivity(new Intent(getContext(), ContactUsActivity.class));
        }
    }
}
