/*
 * Shows all first-level industries in a non-scrolling grid. initViews must run first to bind
 * gridView, and loadAdapter then builds an adapter flagged with this class name and attaches it.
 * The list is loaded in both methods, and the second load replaces the first.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.LogUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.HomeMyGridViewAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.Industry;
import cn.jalmerel.bidding.views.NoScrollGridView;

import java.util.ArrayList;

public class FunctionsActivity extends BaseActivity{

    private NoScrollGridView gridView;

    private ArrayList<Industry> industries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_functions);
        initTitle();
        initViews();
        loadAdapter();
    }

    // 初始化标题栏
    private void initTitle()
    {
        TextView title = (TextView)findViewById(R.id.tv_title);
        title.setText("全部行业");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void loadAdapter()
    {
        // Superior id 0 selects the top level; this reload replaces the list fetched in initViews.
        industries = Industry.GetIndustryListFromSuperId(0);     // 查询全部一级行业
        LogUtil.logError("listDatas.size------->" + industries.size());
        HomeMyGridViewAdapter adapter = new HomeMyGridViewAdapter(this, industries);
        adapter.setPageFlag(FunctionsActivity.class.getSimpleName());
        gridView.setAdapter(adapter);
    }

    // 初始化布局
    public void initViews()
    {   // 九宫格
        industries = Industry.GetIndustryListFromSuperId(0);     // 查询所有一级行业
        LogUtil.logError("listDatas.size------->" + industries.size());
        gridView = (NoScrollGridView) findViewById(R.id.home_gridView);
    }

}
