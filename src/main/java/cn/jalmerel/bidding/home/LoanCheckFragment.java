/*
 * Shows the "under review" screen for either a loan application or submitted information,
 * depending on the "type" argument. In the information case a button lets the user open
 * LoanInfoEditActivity to look over what was submitted.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jalmerel.bidding.R;

/**
 * 贷款申请审核中
 */

public class LoanCheckFragment extends Fragment {

    private String type;
    private View root;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type=getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root=inflater.inflate(R.layout.fragment_loan_check,container,false);
        initView();
        return root;
    }

    private View btn;

    private void initView() {
        btn=root.findViewById(R.id.btn_review_info);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data=new Intent(getActivity(), LoanInfoEditActivity.class);
                // This flag makes LoanInfoEditActivity hide its submit button, so from here the
                // information can be viewed but not resubmitted.
                data.putExtra("PAGE_FLAG", "LoanCheckFragment");
                startActivity(data);
            }
        });

        TextView tip= (TextView) root.findViewById(R.id.tv_progress);
        View tip2=root.findViewById(R.id.tip2);
        View tip3=root.findViewById(R.id.tip3);
        // "loan".equals(type) handles null, so a missing type falls into the information branch.
        // tip2 and tip3 are made visible only for loan review; in the other branch they keep their
        // layout visibility.
        if("loan".equals(type)){
            btn.setVisibility(View.GONE);
            tip.setText("贷款申请审核中...");
            tip2.setVisibility(View.VISIBLE);
            tip3.setVisibility(View.VISIBLE);

        }else{
            btn.setVisibility(View.VISIBLE);
            tip.setText("资料审核中...");
        }
    }
}
