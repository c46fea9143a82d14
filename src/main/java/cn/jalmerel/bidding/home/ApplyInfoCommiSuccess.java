/*
 * Shows the success screen after a borrower's information is submitted, titled "提交成功"; its back
 * button finishes the activity and returns to the screen below it.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

/**
 * 借款人信息提交成功页，由 CommitLoanInfoActivity 在提交成功后打开
 */
public class ApplyInfoCommiSuccess extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_title and btn_back, otherwise findViewById returns null and
        // the next calls throw.
        setContentView(R.layout.activity_apply_info_commi_success);
        ((TextView) findViewById(R.id.tv_title)).setText("提交成功");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
