/*
 * Edits a company name and company code, saves them through the saveLoanCompany action, and
 * returns RESULT_OK to the caller before finishing. A second button sends the typed name to the
 * getCompanyCode action and parses the reply into a CompanyCodeBean. The code field is then filled
 * from the bean's msgbox value. Both requests show a loading dialog in onBefore and dismiss it in
 * onAfter, and failures from either appear as a toast. Two WorksSizeCheckUtil listeners are bound:
 * one over both fields for the next button, and one over the name alone for the lookup button.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.loan.CompanyCodeBean;
import cn.jalmerel.bidding.http.JsonCallback;
import cn.jalmerel.bidding.http.MyStringCallback;
import cn.jalmerel.bidding.utils.DialogUtils;
import app.util.StringUtils;
import cn.jalmerel.bidding.utils.WorksSizeCheckUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Request;


public class EditCompanyActivity extends BaseActivity {
    private EditText mEtCompanyName;
    private EditText mEtCompanyCode;
    private Button btnNext;
    private Button btnGetCompanyCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_company);
        initActionBar();
        initView();
        setListener();
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("公司信息");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditCompanyActivity.this.finish();
            }
        });
    }

    private void setListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        btnGetCompanyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCompanyCode();
            }
        });
    }

    /**
     * Both fields are sent as they stand, so the code may come from the lookup or from manual
     * entry.
     */
    private void commit() {
        ApiCommon api = new ApiCommon("LoanApply.aspx?action=saveLoanCompany", new String[][]{
                {"CompanyName", mEtCompanyName.getText().toString()},
                {"CompanyCode", mEtCompanyCode.getText().toString()}
        });
        OkHttpUtils.postString().url(api.url).content(api.body).build().execute(new MyStringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            @Override
            public void onSuccess(String response, int id) {
                // Finishing is delayed by 700 ms on a Handler created inside this callback. The
                // result is set and the activity closed only when the runnable fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // setResult has to come before finish, or the caller does not receive
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        EditCompanyActivity.this.finish();
                    }
                }, 700);
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void getCompanyCode() {
        ApiCommon api = new ApiCommon("LoanApply.aspx?action=getCompanyCode", new String[][]{
                {"CompanyName", mEtCompanyName.getText().toString()}
        });
        // JsonCallback<CompanyCodeBean> gives onSuccess a parsed bean, whereas commit works with
        // the raw string.
        OkHttpUtils.postString().url(api.url).content(api.body).build().execute(new JsonCallback<CompanyCodeBean>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }

            @Override
            public void onSuccess(CompanyCodeBean response, int id) {
                // An empty msgbox means no record matched. The code field is then left untouched,
                // and a dialog asks the user to type the code by hand.
                if (!StringUtils.isEmpty(response.getMsgbox())) {
                    mEtCompanyCode.setText(response.getMsgbox());
                } else {
                    DialogUtils.getInstance().showConfirmDialog("为获取到相关记录，请手动输入", "知道了", EditCompanyActivity.this);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void initView() {
        btnNext = (Button) findViewById(R.id.btn_next);
        mEtCompanyName = (EditText) findViewById(R.id.et_company_name);
        mEtCompanyCode = (EditText) findViewById(R.id.company_code);
        btnGetCompanyCode = (Button) findViewById(R.id.btn_get_company_code);
        WorksSizeCheckUtil.textChangeListener listener = new WorksSizeCheckUtil.textChangeListener(btnNext);
        listener.addAllEditText(mEtCompanyName, mEtCompanyCode);
        WorksSizeCheckUtil.textChangeListener listener2 = new WorksSizeCheckUtil.textChangeListener(btnGetCompanyCode);
        listener2.addAllEditText(mEtCompanyName);
    }
}
