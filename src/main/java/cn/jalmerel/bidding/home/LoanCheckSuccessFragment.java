/*
 * Shows the approved-loan screen. After the host activity is created, it fetches the loan
 * application detail and writes the approved amount into a single TextView.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.loan.LoanDetailRoot;
import cn.jalmerel.bidding.http.JsonCallback;
import app.util.StringUtils;
import cn.jalmerel.bidding.utils.ToastUtils;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 贷款审核成功
 */

public class LoanCheckSuccessFragment extends Fragment {
    private View root;
    private TextView mTvAmount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root=inflater.inflate(R.layout.fragment_check_success,container,false);
        initView();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so initView has already bound mTvAmount by the time the
        // response arrives.
        initData();
    }

    private void initData() {

        ApiCommon api=new ApiCommon("LoanApply.aspx?action=getLoanApplyDetail", new String[][]{});

        OkHttpUtils.postString().url(api.url).content(api.body).build().execute(new JsonCallback<LoanDetailRoot>() {
            @Override
            public void onSuccess(LoanDetailRoot response, int id) {
                if(response.getOtherContent()!=null){
                    // The loan amount must be whole-number text, for example "50000".
                    // Integer.valueOf parses it before StringUtils.formatMount formats it. When
                    // otherContent is null, the layout's default text stays.
                    mTvAmount.setText(StringUtils.formatMount(Integer.valueOf(response.getOtherContent().getLoanAmount())));
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Only the raw error is shown; this screen has no loading indicator to reset.
                ToastUtils.showToast(getActivity(),errorMsg);
            }
        });
    }

    private void initView() {
        mTvAmount= (TextView) root.findViewById(R.id.tv_amount);
    }
}
