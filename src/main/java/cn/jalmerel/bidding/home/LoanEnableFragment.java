/*
 * Shows the credit line and interest rate the user may borrow at, and lets them start an
 * application. After the view is built, initData fetches the credit line. While the request is in
 * flight, the amount and the tip below it are swapped for a progress bar. A successful response
 * stores rate and amount in fields, and the apply button later forwards them to DoLoanActivity.
 * The button first checks membership and, if the user is not a member, offers BuyVipActivity
 * through a dialog instead.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.loan.CreditAmountRoot;
import cn.jalmerel.bidding.http.JsonCallback;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.utils.DialogUtils;
import cn.jalmerel.bidding.utils.ToastUtils;
import cn.jalmerel.bidding.views.NumberAnimTextView;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

/**
 * 贷款可以申请
 */

public class LoanEnableFragment extends Fragment {

    private View root;
    private NumberAnimTextView mTvAmount;
    private TextView mTvRate;
    private View btnApply;
    private ProgressBar progressBar;
    private View tipBelowAmount;
    /**
     * amount and rate stay null until a response with otherContent arrives. They are kept as
     * strings because they travel as intent extras.
     */
    private String amount;
    private String rate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root=inflater.inflate(R.layout.fragment_loan_enable,container,false);
        initView();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run after initView, because its callbacks touch every view bound there.
        initData();
    }

    private void initData() {

        ApiCommon api=new ApiCommon("LoanApply.aspx?action=GetCreditLine", new String[][]{});
        OkHttpUtils.postString().url(api.url).content(api.body).build().execute(new JsonCallback<CreditAmountRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The amount and its tip are hidden so no stale or empty amount shows while
                // loading.
                mTvAmount.setVisibility(View.GONE);
                tipBelowAmount.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // This puts back the amount view and tip that onBefore hid, and hides the progress
                // bar again.
                mTvAmount.setVisibility(View.VISIBLE);
                tipBelowAmount.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(CreditAmountRoot response, int id) {
                if(response.getOtherContent()!=null){
                    rate=response.getOtherContent().getInterestRate();
                    mTvRate.setText(rate);
                    // Concatenating with "" turns the credit line into text, so 50000 becomes
                    // "50000". That is the form setNumberString takes and the form DoLoanActivity
                    // receives.
                    amount=response.getOtherContent().getCreditLine()+"";
                    mTvAmount.setNumberString(amount);
                    // The apply button is enabled only here, after a credit line has arrived. When
                    // otherContent is null, the button keeps its layout state.
                    btnApply.setEnabled(true);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showToast(getActivity(),errorMsg);
            }
        });
    }

    private void initView() {

        tipBelowAmount=root.findViewById(R.id.tv_des);

        mTvAmount= (NumberAnimTextView) root.findViewById(R.id.tv_amount);
        // The number animation runs for 300 milliseconds.
        mTvAmount.setDuration(300);

        mTvRate= (TextView) root.findViewById(R.id.tv_rate);

        progressBar= (ProgressBar) root.findViewById(R.id.progress_bar);

        btnApply=root.findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Membership is checked on every click rather than once, so it reflects the
                // current state in GyApplication.
                if(!GyApplication.instance.isUserMember()){
                    DialogUtils.getInstance().showDialog("您不是会员或会员已过期, 开通会员后才可申请贷款", "开通会员", getActivity(), new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(),BuyVipActivity.class));
                        }
                    });
                        // Returning here stops non-members from reaching DoLoanActivity.
                        // Confirming the dialog opens BuyVipActivity instead.
                        return;

                }

                Intent intent=new Intent(getActivity(),DoLoanActivity.class);
                // DoLoanActivity reads these values under the keys "amount" and "rate".
                intent.putExtra("amount",amount);
                intent.putExtra("rate",rate);
                startActivity(intent);
            }
        });

    }
}
