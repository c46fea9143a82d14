/*
 * Shows the invoice form for the orders chosen in BillApplyActivity, reading their comma-joined
 * ids and their total from the intent extras; the total is 0 when its extra is absent. Two radio
 * buttons switch between a normal and a special invoice fragment that share one container.
 * setTabSelection hides whichever fragments exist and then adds or shows the chosen one, so each
 * is created at most once per activity instance. The ids and total are exposed through public
 * getters, and setTotalPrice can replace the total. The title menu opens the same server-provided
 * invoice description dialog as the order list.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.user.pay.BillNormalFragment;
import cn.jalmerel.bidding.user.pay.BillSpecialFragment;
import cn.jalmerel.bidding.views.bottomdialog.BillDescriptionDialog;

import com.zhy.http.okhttp.OkHttpUtils;

public class BillInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView infoText;
    private RadioButton specialRadio, normalRadio;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private BillNormalFragment normalFragment;
    private BillSpecialFragment specialFragment;

    private String rechargeIds;
    private double totalPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initViews runs, so the values are set before any fragment is
        // added.
        rechargeIds = getIntent().getStringExtra("strRechargeIds");
        totalPrice = getIntent().getDoubleExtra("totalPrice", 0.00);
        setContentView(R.layout.activity_bill_info);
        initTitleBar();
        initViews();


    }

    public String getStrRechargeIds() {
        return rechargeIds;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public void onClick(View view) {
        // The two radio buttons switch between the normal (0) and the special (1) invoice form.
        setTabSelection(view.getId() == R.id.rb_special_bill ? 1 : 0);
    }

    private void showInvoiceDescription() {
        // Posts the invoice page type code; a failure only toasts the message, and the dialog
        // opens only when a non-empty URL comes back.
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getPageInfo",
                new String[][]{{"type", "" + WebViwActivity.INVOICE_TYPE_CODE}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<URLBean>() {
            @Override
            public void onFail(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(URLBean response, int returnCode) {
                if (response.getJsonContent() != null && !TextUtils.isEmpty(response.getJsonContent().getUrl())) {

                    Bundle bd = new Bundle();
                    bd.putString(BillDescriptionDialog.class.getSimpleName(), response.getJsonContent().getUrl());

                    BillDescriptionDialog dialog = new BillDescriptionDialog();
                    dialog.setArguments(bd);
                    dialog.show( getSupportFragmentManager());
                }
            }
        });
    }

    private void initTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_text);
        tvTitle.setText("开票信息");
        findViewById(R.id.iv_atv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvMenu = (TextView) findViewById(R.id.tv_title_menu);
        tvMenu.setText("开票说明");
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged before the request, so it is recorded even when the request
                // fails or returns no URL.
                GyApplication.instance.writeUserActionLog("20-1-0-0");
                showInvoiceDescription();
            }
        });
    }

    private void initViews() {
        infoText = (TextView) findViewById(R.id.tv_bill_info);
        normalRadio = (RadioButton) findViewById(R.id.rb_normal_bill);
        specialRadio = (RadioButton) findViewById(R.id.rb_special_bill);
        normalRadio.setOnClickListener(this);
        specialRadio.setOnClickListener(this);

        // Fragments restored by the system are reused instead of being added again.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BillNormalFragment) {
                normalFragment = (BillNormalFragment) fragment;
            } else if (fragment instanceof BillSpecialFragment) {
                specialFragment = (BillSpecialFragment) fragment;
            }
        }
        // Opens on the normal invoice form, index 0, each time the activity is created.
        setTabSelection(0);
    }

    public void setTabSelection(int index) {
        fragmentManager = getSupportFragmentManager();
        // 开启一个Fragment事务
        transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Any index other than 0 or 1 leaves both fragments hidden and shows nothing.
        switch (index) {
            case 0:
                if (normalFragment == null) {
                    // 如果normalFragment为空，则创建一个并添加到界面上
                    normalFragment = new BillNormalFragment();
                    // A new fragment is added to the container; an existing one is only shown
                    // again, so it keeps its view and state across tab switches.
                    transaction.add(R.id.container, normalFragment);
                } else {
                    // 如果normalFragment不为空，则直接将它显示出来
                    transaction.show(normalFragment);
                }
                break;
            case 1:
                if (specialFragment == null) {

                    specialFragment = new BillSpecialFragment();
                    transaction.add(R.id.container, specialFragment);
                } else {
                    transaction.show(specialFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch run even after the activity's state has been
        // saved, at the cost that such a late change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Hides only fragments that have been created or restored; a null one has nothing to hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (normalFragment != null) {
            transaction.hide(normalFragment);
        }
        if (specialFragment != null) {
            transaction.hide(specialFragment);
        }

    }

}
