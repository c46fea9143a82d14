/*
 * A second set of five home industry tiles, covering office and education, business services,
 * machinery, clothing and appliances, and smart manufacturing. Clicks go through onClick to
 * openIndustry, which records a tracking event and starts QueryActivity for each super-id-0
 * Industry whose class name equals the label.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.home.Industry;
import cn.jalmerel.bidding.home.query.QueryActivity;

import java.util.ArrayList;

public class IndustryMoreFragment extends BaseFragment implements View.OnClickListener {
    public View manufacturingView;
    public View applianceView;
    public View businessServiceView;
    public View machineryView;
    public View officeEducationView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_industry_more;
    }

    @Override
    public void initViews(View v) {
        officeEducationView = v.findViewById(R.id.ll_industry_office_education);
        businessServiceView = v.findViewById(R.id.ll_industry_business_service);
        machineryView = v.findViewById(R.id.ll_industry_machinery);
        applianceView = v.findViewById(R.id.ll_industry_appliance);
        manufacturingView = v.findViewById(R.id.ll_industry_manufacturing);

        // Listeners are set on all five views, so each of these ids must exist in
        // fragment_industry_more; otherwise findViewById returns null.
        officeEducationView.setOnClickListener(this);
        businessServiceView.setOnClickListener(this);
        machineryView.setOnClickListener(this);
        applianceView.setOnClickListener(this);
        manufacturingView.setOnClickListener(this);
    }

    public final void openIndustry(String name) {
        // An empty name stops before logging. The TrackBean takes the current time in
        // milliseconds, type 3, the home page label and the industry name.
        if (TextUtils.isEmpty(name)) return;
        GyApplication.instance.writeUserActionLog(new TrackBean(Long.valueOf(System.currentTimeMillis()), 3, "首页", name, ""));
        ArrayList<Industry> Industrys = Industry.GetIndustryListFromSuperId(0);
        // The loop does not stop at the first match, so duplicate class names open several
        // screens, and no match opens nothing.
        for (int i = 0; i < Industrys.size(); i++) {
            if (name.equals(Industrys.get(i).IndustryClassName)) {
                Intent intent = new Intent(getContext(), QueryActivity.class);
                intent.putExtra("industry", Industrys.get(i));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids not listed here fall through without any action.
        if (id == R.id.ll_industry_office_education) {
            openIndustry("办公文教");
        } else if (id == R.id.ll_industry_business_service) {
            openIndustry("商业服务");
        } else if (id == R.id.ll_industry_machinery) {
            openIndustry("机械设备");
        } else if (id == R.id.ll_industry_appliance) {
            openIndustry("服装家电");
        } else if (id == R.id.ll_industry_manufacturing) {
            openIndustry("智能制造");
        }
    }

    @Override
    public void initData() {

    }
}
