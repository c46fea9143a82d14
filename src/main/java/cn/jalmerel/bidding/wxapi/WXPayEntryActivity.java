package cn.jalmerel.bidding.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.wxpay.WxPay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat opens this activity with the result of a payment started by WxPay.pay. The error code
 * goes to WxPay.onResult, which tells the waiting PayCallback; the payment itself is then checked
 * with the server.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // WxPay is set up by init before every payment; without it no payment is waiting.
        if (WxPay.getInstance() == null || !WxPay.getInstance().getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPay.getInstance().onResult(resp.errCode);
        }
        finish();
    }
}
