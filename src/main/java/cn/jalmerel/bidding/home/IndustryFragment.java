/*
 * A home-screen block of five industry tiles. initViews finds each tile and routes its clicks to
 * onClick, which maps the tile id to a fixed Chinese industry name. openIndustry then logs the tap
 * and starts QueryActivity with the Industry of that name from the super-id-0 list.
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

public class IndustryFragment extends BaseFragment implements View.OnClickListener {
    public View constructionView;
    public View medicalView;
    public View environmentView;
    public View energyView;
    public View informationView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_industry;
    }

    @Override
    public void initViews(View v) {
        constructionView = v.findViewById(R.id.ll_industry_construction);
        medicalView = v.findViewById(R.id.ll_industry_medical);
        environmentView = v.findViewById(R.id.ll_industry_environment);
        energyView = v.findViewById(R.id.ll_industry_energy);
        informationView = v.findViewById(R.id.ll_industry_information);

        // All five tiles share this fragment as their listener; onClick ignores any id it does not
        // match.
        constructionView.setOnClickListener(this);
        medicalView.setOnClickListener(this);
        environmentView.setOnClickListener(this);
        energyView.setOnClickListener(this);
        informationView.setOnClickListener(this);
    }

    public final void openIndustry(String name) {
        // Logging happens before the lookup, so a name that matches no industry is still tracked
        // but opens nothing.
        if (TextUtils.isEmpty(name)) return;
        GyApplication.instance.writeUserActionLog(new TrackBean(Long.valueOf(System.currentTimeMillis()), 3, "首页", name, ""));
        ArrayList<Industry> Industrys = Industry.GetIndustryListFromSuperId(0);
        // Matching uses exact string equality; two entries with the same class name would each
        // start a QueryActivity.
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
        // Each branch passes the label for its tile, and a label must equal an IndustryClassName
        // for anything to open.
        if (id == R.id.ll_industry_construction) {
            openIndustry("工程建设");
        } else if (id == R.id.ll_industry_medical) {
            openIndustry("医疗卫生");
        } else if (id == R.id.ll_industry_environment) {
            openIndustry("环保绿化");
        } else if (id == R.id.ll_industry_energy) {
            openIndustry("能源化工");
        } else if (id == R.id.ll_industry_information) {
            openIndustry("信息建设");
        }
    }

    @Override
    public void initData() {

    }
}
