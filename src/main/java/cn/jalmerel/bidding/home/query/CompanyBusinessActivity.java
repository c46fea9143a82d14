/*
 * Shows a company's business registration details (name, operator, start date, registered capital,
 * enterprise type and status), taken from a CompanyDetailsBean passed in the launching Intent.
 * onCreate sets the layout, wires the title bar, binds the text views and then fills them, in that
 * order.
 */
package cn.jalmerel.bidding.home.query;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.CompanyDetailsBean;

public class CompanyBusinessActivity extends BaseActivity {
    public TextView nameText, operNameText, startDateText, capitalText, entTypeText, statusText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cooperation_merge_business_fragment);
        initTitleBar();
        // findViews must run before fillData, which writes into the fields it sets.
        findViews();
        fillData();
    }



    public final void initTitleBar() {
        TextView titleText = findViewById(R.id.txt_title);
        titleText.setText("工商信息");
        findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void fillData() {
        // The bean is read as a Parcelable keyed by this class's simple name. When it is absent,
        // every text keeps its layout default.
        CompanyDetailsBean detailsBean = getIntent().getParcelableExtra(CompanyBusinessActivity.class.getSimpleName());
        if (detailsBean != null) {
            nameText.setText(detailsBean.getName());
            operNameText.setText(detailsBean.getOperName());
            startDateText.setText(detailsBean.getStartDate());
            capitalText.setText(detailsBean.getRegistCapiStr());
            entTypeText.setText(detailsBean.getEntType());
            statusText.setText(detailsBean.getEnterpriseStatus());
        }
    }

    public final void findViews() {
        nameText = findViewById(R.id.txt_name_b);
        operNameText = findViewById(R.id.txt_oper_name);
        startDateText = findViewById(R.id.txt_start_date);
        capitalText = findViewById(R.id.txt_capital);
        entTypeText = findViewById(R.id.txt_ent_type);
        statusText = findViewById(R.id.txt_status);
    }
}
