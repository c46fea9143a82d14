/*
 * A home-screen block with two industry tiles. A tap logs a tracking record and opens
 * QueryActivity for the Industry whose class name matches the tile's label.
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

public class IndustryEndFragment extends BaseFragment implements View.OnClickListener {
    public View resourceTradeView;
    public View agricultureView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_industry_end;
    }

    @Override
    public void initViews(View v) {
        // The ids read ll_industry_construction and ll_industry_medical, but onClick maps them to
        // 资源交易 and 农林牧渔.
        resourceTradeView = v.findViewById(R.id.ll_industry_construction);
        agricultureView = v.findViewById(R.id.ll_industry_medical);

        resourceTradeView.setOnClickListener(this);
        agricultureView.setOnClickListener(this);
    }

    public final void openIndustry(String name) {
        // An empty name returns before logging. Otherwise the track record (current time, type 3,
        // page 首页, the name) is written first, so it is logged even when no industry matches.
        if (TextUtils.isEmpty(name)) return;
        GyApplication.instance.writeUserActionLog(new TrackBean(Long.valueOf(System.currentTimeMillis()), 3, "首页", name, ""));
        ArrayList<Industry> industries = Industry.GetIndustryListFromSuperId(0);
        // Every entry in the super-id-0 list with an equal class name starts its own
        // QueryActivity.
        for (int i = 0; i < industries.size(); i++) {
            if (name.equals(industries.get(i).IndustryClassName)) {
                Intent intent = new Intent(getContext(), QueryActivity.class);
                intent.putExtra("industry", industries.get(i));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_industry_construction) {
            openIndustry("资源交易");
        } else if (id == R.id.ll_industry_medical) {
            openIndustry("农林牧渔");
        }
    }

    @Override
    public void initData() {

    }
}
