/*
 * A loan application form. The caller passes a borrowing limit and a rate as the "amount" and
 * "rate" string extras; the limit becomes the amount hint and the rate fills the interest field.
 * While the amount is typed, a TextWatcher compares it with the limit and shows or hides a warning
 * view. The term is picked from a bottom list dialog, and commit posts the amount, term and
 * contact phone to the saveLoanApply action. On success a DialogApplySuccess is shown; its OK
 * button unwinds the activity stack to LoanStatusActivity and posts an EventBus event to refresh
 * the loan status.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.http.MyStringCallback;
import app.util.ActivityStackManager;
import cn.jalmerel.bidding.utils.WorksSizeCheckUtil;
import cn.jalmerel.bidding.views.bottomdialog.BottomListDialog;
import cn.jalmerel.bidding.views.bottomdialog.DialogApplySuccess;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写借款信息页
 */
public class DoLoanActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtAmount;
    private EditText mEtInterest;
    private EditText mEtPhone;
    private TextView mTvTime;
    private Button mBtnCommit;
    private Button mbtnGetInterest;
    /**
     * Borrowing limit from the "amount" extra, kept as text. It appears in the hint and is parsed
     * again on every amount change for the comparison.
     */
    private String amount;
    /**
     * Rate from the "rate" extra, copied into mEtInterest once in initView.
     */
    private String rate;
    /**
     * Warning view, visible while the entered amount is above the limit.
     */
    private View tip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before setContentView and initView because initView writes them into
        // the hint and the interest field.
        amount = getIntent().getStringExtra("amount");
        rate = getIntent().getStringExtra("rate");
        setContentView(R.layout.activity_do_loan);
        initActionBar();
        initView();
        setListener();
    }

    private void setListener() {
        findViewById(R.id.ll_select_loan_duration).setOnClickListener(this);
        findViewById(R.id.tv_loan_time).setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text skips the comparison, so deleting the whole amount leaves the tip as
                // it was. Example: with a limit of "50000", typing 60000 shows the tip and 40000
                // hides it; exactly 50000 counts as within the limit and hides it.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        double inputAmount = Double.valueOf(s.toString());
                        if (inputAmount > Double.valueOf(amount)) {
                            tip.setVisibility(View.VISIBLE);
                        } else {
                            tip.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException | NullPointerException e) {
                        // Unparsable input or a missing limit leaves the tip in its last state.
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        tip = findViewById(R.id.amount_to_big_tip);
        mTvTime = (TextView) findViewById(R.id.tv_loan_time);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        mEtAmount = (EditText) findViewById(R.id.et_amount);
        mEtAmount.setHint("最多可借" + amount + "元");
        mEtInterest = (EditText) findViewById(R.id.et_interest);
        mEtInterest.setText(rate);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        // The submit button is registered with all three inputs. The interest button gets a second
        // listener that watches only the amount field.
        WorksSizeCheckUtil.textChangeListener listener = new WorksSizeCheckUtil.textChangeListener(mBtnCommit);
        listener.addAllEditText(mEtAmount, mEtInterest, mEtPhone);
        mbtnGetInterest = (Button) findViewById(R.id.btn_get_interest);
        WorksSizeCheckUtil.textChangeListener listener2 = new WorksSizeCheckUtil.textChangeListener(mbtnGetInterest);
        listener2.addAllEditText(mEtAmount);
        mbtnGetInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInterest();
            }
        });
    }

    private void getInterest() {
        // The parameter array is empty, so only the action path identifies this request.
        ApiCommon api = new ApiCommon("LoanApply.aspx?action=getInterestRate", new String[][]{});
        OkHttpUtils.postString().url(api.url).content(api.body).build().execute(new MyStringCallback() {
            @Override
            public void onSuccess(String response, int id) {

            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("借款");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.ll_select_loan_duration:
            case R.id.tv_loan_time:
                BottomListDialog listDialog = new BottomListDialog();
                listDialog.setTitle("选择借款期限");
                // Declared final so the anonymous item listener can capture it. The clicked
                // position indexes this array directly, from 0 to 2.
                final String[] dataList = new String[]{"3个月", "6个月", "12个月"};
                listDialog.setDataList(dataList);
                listDialog.show(getSupportFragmentManager());
                listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mTvTime.setText(dataList[position]);
                    }
                });
                break;
        }
    }

    private void commit() {
        // The term is a TextView that only the dialog fills, and it is not among the fields
        // registered in initView. Its emptiness is therefore checked here, before any request is
        // built.
        if (TextUtils.isEmpty(mTvTime.getText())) {
            showToast("借款期限不能为空");
            return;
        }
        // The term is sent as a bare number: "6个月" becomes "6" once the month suffix is removed.
        ApiCommon api = new ApiCommon("LoanApply.aspx?action=saveLoanApply", new String[][]{
                {"LoanAmount", mEtAmount.getText().toString()},
                {"LoanTerm", mTvTime.getText().toString().replace("个月", "")},
                {"ContactTel", mEtPhone.getText().toString()}});
        OkHttpUtils.postString().url(api.url).content(api.body).build().execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading dialog shown here is dismissed in onAfter, which runs whether the
                // request succeeds or fails.
                showLoadingDialog("正在提交数据");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            @Override
            public void onSuccess(String response, int id) {
                showApplySuccessDialog();
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void showApplySuccessDialog() {
        DialogApplySuccess dialogApplySuccess = new DialogApplySuccess();
        dialogApplySuccess.show(getSupportFragmentManager());
        dialogApplySuccess.setOnOkClickListener(new DialogApplySuccess.OnOkClickListener() {
            @Override
            public void onClick(View view) {
                // finishAbove is called with LoanStatusActivity. The event posted next carries the
                // UPADTE_LOAN_STATUS constant to subscribers on the default EventBus.
                ActivityStackManager.getInstance().finishAbove(LoanStatusActivity.class);
                EventBus.getDefault().post(JalmeRelContants.Event.UPADTE_LOAN_STATUS);
            }
        });
    }
}
