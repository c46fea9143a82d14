/*
 * Shows the payment result screen, based on the payment channel, amount and discount passed in the
 * launching Intent. It titles the payment as Alipay or WeChat, shows the amount actually paid, and
 * shows the discount line only when there is a discount. The primary button opens the order list,
 * or the member page when the screen came from the business edition. It also checks whether the
 * user has any subscriptions, to show or hide a subscribe hint. Tapping the service time or the QR
 * code opens the first contact entry of type 4.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.filter.ContactActions;
import app.filter.ContactUtil;
import app.net.callback2.NetCallback;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetRoot;
import cn.jalmerel.bidding.bean.user.ContactPageContent;
import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import okhttp3.Call;
import okhttp3.Request;

import java.math.BigDecimal;
import java.util.List;

public class PaySuccessActivity extends BaseActivity {

    private TextView titleView;
    private TextView amountView;
    private Button primaryButton;
    private TextView discountView;
    private Button secondaryButton;
    private int payChannel;
    private double amount;
    private String sourceFlag;
    private double discountAmount;
    private View subscribeHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Launch extras: a missing payChannel defaults to -1 and a missing amount to -1, while a
        // missing discount defaults to 0, which hides the discount line.
        sourceFlag = getIntent().getStringExtra("flag");
        payChannel = getIntent().getIntExtra("payChannel", -1);
        amount = getIntent().getDoubleExtra("amount", -1);
        discountAmount = getIntent().getDoubleExtra("amountInduce", 0);
        initTitleBar();
        initViews();
        initButtons();
    }

    private void initButtons() {
        // Only the exact flag "BusinessEditionActivity" switches the button to adding members; a
        // null, empty or other flag opens the order list.
        if (StringUtils.isEmpty(sourceFlag) || !"BusinessEditionActivity".equals(sourceFlag)) {
            primaryButton.setText("查看订单");
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), UserOrderListActivity.class));
                }
            });
        } else {
            primaryButton.setText("添加成员");
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), MemberOfBusinessEditionActivity.class));
                }
            });
        }
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BillApplyActivity.class));
            }
        });

        // Runs last, after subscribeHint has been assigned in initViews, because the reply sets
        // that view's visibility.
        getSubscribeList();
    }

    private void initViews() {
        primaryButton = findViewById(R.id.btn_ok);
        subscribeHint = findViewById(R.id.divider_subscribe_hint);
        secondaryButton = findViewById(R.id.btn_apply_invoice);
        titleView = findViewById(R.id.tv_pay_success);
        amountView = findViewById(R.id.tv_amount);
        discountView = findViewById(R.id.tv_amount_discount);
        // Channel 2 gets the Alipay title; every other value, including the default -1, gets the
        // WeChat title.
        if (payChannel == 2) {
            titleView.setText("支付宝支付成功");
        } else {
            titleView.setText("微信支付成功");
        }
        // BigDecimal.valueOf works from each double's decimal string, so an amount of 99.9 minus a
        // discount of 10 shows "¥89.9" instead of a raw double result such as 89.90000000000001.
        SpannableString ss = new SpannableString("¥" + BigDecimal.valueOf(amount).subtract(BigDecimal.valueOf(discountAmount)));
        // The span covers only index 0, the currency sign, and gives it 28dip.
        ss.setSpan(new AbsoluteSizeSpan(28, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素。
        amountView.setText(ss);
        if (discountAmount != 0) {
            discountView.setVisibility(View.VISIBLE);
            discountView.setText("优惠金额：¥" + discountAmount);
        } else {
            discountView.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaySuccessActivity.this, SubscribeAddInfoActivity.class));
            }
        });

        findViewById(R.id.tv_service_time).setOnClickListener(this::onContactClick);
        ImageView iv = findViewById(R.id.iv_contact_qrcode);
        iv.setOnClickListener(this::onQrImageClick);

        // Glide is started with this activity only on the main thread; on any other thread the QR
        // image is not loaded.
        if (Util.isOnMainThread()) {
            Glide.with(this).
                    load("https://assets.example/app-image/contact_qr.png")
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(iv);
        }
    }

    private void onContactClick(View view) {
        openContactPage();
    }

    private void onQrImageClick(View view) {
        openContactPage();
    }

    private void getSubscribeList() {
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList"
                , new String[][]{{"curPage", "1"}, {"pageSize", "50"}, {"isUseNewApp", "1"}, {"subscribeType", "1"}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<SubscribeSetRoot>() {

            @Override
            public void onSuccess(SubscribeSetRoot response, int id) {
                // A user with at least one subscription loses the hint; no subscriptions shows it.
                if (response.getTotal() > 0) {
                    subscribeHint.setVisibility(View.GONE);
                } else {
                    subscribeHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBefore(Request call, int tag) {
                super.onBefore(call, tag);
            }

            // Errors and failures leave the hint at whatever visibility the layout gave it.
            @Override
            public void onError(Call call, Exception e, int tag) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void openContactPage() {
        // Only the first entry of type 4 is opened; a null or empty list, or no such entry, does
        // nothing.
        List<ContactPageContent> list = ContactUtil.getContactList();
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == 4) {
                    ContactActions.openContact(this, list.get(i));
                    return;
                }
            }
        }
    }

    private void initTitleBar() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = findViewById(R.id.tv_title);
        textView.setText("订单支付成功");
        TextView completeView = findViewById(R.id.text_right);
        completeView.setText("完成");
        // "Done" only closes the screen, just like the back arrow.
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        completeView.setVisibility(View.VISIBLE);
    }

}
