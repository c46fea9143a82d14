/*
 * Redeems a membership exchange code. initViews binds the exchange button to the code field
 * through TextWatchBinder. A click passes through DoubleClickGuard, and then exchange hides the
 * keyboard and posts the code with an ExchangeCallback. That callback shows and dismisses the
 * loading dialog, shows the result dialog, and calls the static updateUserInfo to reload the
 * profile after a successful exchange.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.ui.callback.UserCheckView;
import app.util.DoubleClickGuard;
import app.util.KeyboardUtils;
import app.util.TextWatchBinder;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 会员兑换
 */
public class MemberExchangeActivity extends BaseActivity implements View.OnClickListener {

    public EditText exchangeCodeEditText;
    public Button exchangeButton;

    /**
     * Static so ExchangeCallback can call it without an instance. It reloads user info through the
     * application with a UserCheckView whose methods are empty, so no toast or check from that
     * reload reaches the screen.
     */
    public static void updateUserInfo() {
        GyApplication.instance.loadUserInfoFromHttp(new UserCheckView() {
            @Override
            public void showToast(String message) {

            }

            @Override
            public void checkUserInfo() {

            }
        });
    }

    public final void exchange() {
        // Returns early if initViews has not assigned the field.
        if (exchangeCodeEditText == null) {
            return;
        }
        KeyboardUtils.hideKeyboard(MemberExchangeActivity.this, exchangeCodeEditText);
        // The code is sent exactly as typed, with no trimming or empty check here.
        String exchangeCode = exchangeCodeEditText.getText().toString();
        ApiRequest apiRequest =
                new ApiRequest("/jrzb-activity/api/exchange/exchangeCodeExchange",
                        new String[][]{{"exchangeCode", exchangeCode}});
        // The request is tagged with this activity, and a new ExchangeCallback holds the activity
        // so it can show dialogs and toasts on it.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(MemberExchangeActivity.this).build().execute(new ExchangeCallback(MemberExchangeActivity.this));
    }

    public final void initTitleBar() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTextView = (TextView) findViewById(R.id.tv_title_bar);
        titleTextView.setText("会员兑换");
    }

    public final void initViews() {
        exchangeCodeEditText = (EditText) findViewById(R.id.et_exchange_code);
        exchangeButton = (Button) findViewById(R.id.iv_exchange);
        TextWatchBinder textWatchBinder = new TextWatchBinder(exchangeButton);
        textWatchBinder.bind(exchangeCodeEditText);
        exchangeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_exchange == id) {
            // A tap that DoubleClickGuard reports as too soon after the last one on this id is
            // dropped, so quick repeat taps do not send duplicate exchange requests.
            if (DoubleClickGuard.isFastClick(R.id.iv_exchange)) {
                return;
            }
            exchange();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_exchange);
        initTitleBar();
        initViews();
    }
}
