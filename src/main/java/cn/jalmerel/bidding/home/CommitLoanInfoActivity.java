/*
 * Collects a company name, borrower name and phone number and posts them to the
 * saveSimpleLoanApply action of LoanApply.aspx. onCreate sets the layout, then wires the title
 * bar, the views and the submit listener in that order. setListener must run after initView,
 * because it uses btnCommit, which initView assigns. A click checks the phone first, and only a
 * passing number reaches commit. On success the callback clears the form and opens
 * ApplyInfoCommiSuccess; on failure it shows the error message in a confirm dialog.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.http.MyStringCallback;
import cn.jalmerel.bidding.utils.DialogUtils;
import app.util.StringUtils;
import cn.jalmerel.bidding.utils.WorksSizeCheckUtil;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class CommitLoanInfoActivity extends BaseActivity {
    private EditText mEtCompanyName;
    private EditText mEtName;
    private EditText mEtPhone;
    private Button btnCommit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_loan_info);
        initActionBar();
        initView();
        setListener();
    }

    private void setListener() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone field is checked here. An invalid number stops at a toast and no
                // request is sent; the two name fields go out exactly as typed.
                if (!StringUtils.isPhoneNumber(mEtPhone.getText().toString())){
                    showToast("请输入正确的手机号码");
                }else{
                    commit();
                }
            }
        });
    }

    private void commit() {
        // ApiCommon takes the action path and the name/value pairs, and exposes the url and body
        // that the postString request below sends.
        ApiCommon api = new ApiCommon("LoanApply.aspx?action=saveSimpleLoanApply", new String[][]{
                {"CompanyName", mEtCompanyName.getText().toString()},
                {"BorrowerName", mEtName.getText().toString()},
                {"Tel", mEtPhone.getText().toString()}});
        OkHttpUtils.postString().url(api.url).content(api.body).build().execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // onBefore and onAfter bracket the request, so the loading dialog opened here is
                // closed in onAfter on both the success and the failure path.
                showLoadingDialog("正在提交");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            @Override
            public void onSuccess(String response, int id) {
                // The fields are cleared before leaving, so coming back to this screen shows an
                // empty form rather than the data already sent.
                mEtCompanyName.setText("");
                mEtName.setText("");
                mEtPhone.setText("");
                startActivity(new Intent(getApplicationContext(), ApplyInfoCommiSuccess.class));
            }

            @Override
            public void onFail(String errorMsg) {
                DialogUtils.getInstance().showConfirmDialog(errorMsg, CommitLoanInfoActivity.this);
            }
        });
    }

    private void initView() {
        mEtCompanyName = (EditText) findViewById(R.id.et_company_name);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        btnCommit = (Button) findViewById(R.id.btn_next);
        // All three inputs are registered with one WorksSizeCheckUtil listener bound to btnCommit.
        // The phone format check is separate and runs only on click.
        WorksSizeCheckUtil.textChangeListener listener = new WorksSizeCheckUtil.textChangeListener(btnCommit);
        listener.addAllEditText(mEtCompanyName, mEtName, mEtPhone);
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("填写借款人信息");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
