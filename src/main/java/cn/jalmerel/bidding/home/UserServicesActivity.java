/*
 * Shows four service grids, each filled by a ServiceGridViewAdapter over its own category list
 * from CategoryLists. onCreate sets the layout first, then the title bar. It binds the grids
 * before attaching adapters, because initAdapters uses the grid fields that bindViews assigns.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.filter.CategoryLists;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.ServiceGridViewAdapter;
import cn.jalmerel.bidding.base.BaseActivity;

public class UserServicesActivity extends BaseActivity {

    public GridView gridFirst;
    public GridView gridSecond;
    public GridView gridThird;
    public GridView gridFourth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_services);
        initTitleBar();
        bindViews();
        initAdapters();
    }

    public void bindViews() {
        gridFirst = (GridView) findViewById(R.id.gridFirst);
        gridSecond = (GridView) findViewById(R.id.gridSecond);
        gridThird = (GridView) findViewById(R.id.gridThird);
        gridFourth = (GridView) findViewById(R.id.gridFourth);
    }

    public void initAdapters() {
        ServiceGridViewAdapter firstAdapter=new ServiceGridViewAdapter(this, CategoryLists.mainCategories());
        // Every adapter gets the same page flag, this activity's simple class name,
        // UserServicesActivity.
        firstAdapter.setPageFlag(UserServicesActivity.class.getSimpleName());
        gridFirst.setAdapter(firstAdapter);

            ServiceGridViewAdapter secondAdapter=new ServiceGridViewAdapter(this, CategoryLists.analysisCategories());
            secondAdapter.setPageFlag(UserServicesActivity.class.getSimpleName());
            gridSecond.setAdapter(secondAdapter);

            ServiceGridViewAdapter thirdAdapter=new ServiceGridViewAdapter(this, CategoryLists.exportRecordCategories());
            thirdAdapter.setPageFlag(UserServicesActivity.class.getSimpleName());
            gridThird.setAdapter(thirdAdapter);

            ServiceGridViewAdapter fourthAdapter=new ServiceGridViewAdapter(this, CategoryLists.subscriptionCategories());
            fourthAdapter.setPageFlag(UserServicesActivity.class.getSimpleName());
            gridFourth.setAdapter(fourthAdapter);
    }

    public final void initTitleBar() {
        ((TextView) findViewById(R.id.tvtitle)).setText("更多功能");
        // The title bar back area finishes the activity without setting a result.
        findViewById(R.id.ll_back).setOnClickListener(view-> onBackClick(view));
    }
    private void onBackClick(View view) {
        finish();
    }

}
