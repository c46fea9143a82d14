/*
 * Shows the failed-review screen, and the "type" argument decides whether it is the
 * information-review failure or the loan-review failure. The information-failure path is used when
 * type is "info". In that path a button reopens LoanInfoEditActivity with PAGE_FLAG "222". Once
 * the host activity exists, the fragment also fetches the credit line record so it can show the
 * audit failure reason. The host LoanStatusActivity's loading dialog is shown and dismissed around
 * that request.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.loan.CreditAmountRoot;
import cn.jalmerel.bidding.http.JsonCallback;
import app.util.StringUtils;
import cn.jalmerel.bidding.utils.ToastUtils;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

/**
 * 审核失败
 */

public class LoanCheckFailFragment extends Fragment {

    private String type;
    private View root;
    private LoanStatusActivity statusActivity;
    private TextView mTVReason;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is read only once, here, and it drives both onCreateView and onActivityCreated.
        // Only the exact value "info" picks the information-failure path; any other value gets the
        // plain loan-failure layout.
        type= getArguments().getString("type");
        // The cast requires the host to be a LoanStatusActivity, because the request callbacks
        // below call its loading-dialog methods.
        statusActivity= (LoanStatusActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(type.equals("info")){
            root=inflater.inflate(R.layout.fragment_info_check_fail,container,false);
            Button btnRecommit= (Button) root.findViewById(R.id.btn_recommit);
            // mTVReason is bound only in the "info" branch, which matches initData only being
            // called for "info".
            mTVReason= (TextView) root.findViewById(R.id.tv_fail_reason);
            btnRecommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent data=new Intent(getActivity(), LoanInfoEditActivity.class);
                    // "222" marks a resubmission after failure. LoanInfoEditActivity then shows 0%
                    // completion with both items enabled, and on leaving it returns to
                    // LoanActivity1 instead of just finishing.
                    data.putExtra("PAGE_FLAG", "222");
                    startActivity(data);
                }
            });
        }else{
            root=inflater.inflate(R.layout.fragment_loan_check_fail,container,false);
        }

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(type.equals("info")){
            // The request starts after onCreateView, so mTVReason is already bound when onSuccess
            // writes to it.
            initData();
        }

    }

    private void initData() {
        final ApiCommon api = new ApiCommon("LoanApply.aspx?action=GetCreditLine", new String[][]{});
        OkHttpUtils.postString().url(api.url).content(api.body).build().execute(new JsonCallback<CreditAmountRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                statusActivity.showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                statusActivity.dimissLoadingDialog();
            }

            @Override
            public void onSuccess(CreditAmountRoot response, int id) {
                // The reason is shown only when otherContent exists and its reason is non-empty.
                // Otherwise the layout's own text stays.
                if(response.getOtherContent()!=null&&!StringUtils.isEmpty(response.getOtherContent().getAuditFailReason())){
                    mTVReason.setText("失败原因："+response.getOtherContent().getAuditFailReason());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // The server error text is appended to a prefix, so the user can tell it was the
                // reason lookup that failed.
                ToastUtils.showToast(getActivity(),"失败原因获取失败："+errorMsg);
            }
        });
    }
}
