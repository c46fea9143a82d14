/*
 * Shows the company analysis screen by inflating its layout in onCreate, with no further
 * behaviour.
 */
package cn.jalmerel.bidding.home.query;

import android.os.Bundle;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

public class CompanyAnalysisActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_analysis);
    }
}
