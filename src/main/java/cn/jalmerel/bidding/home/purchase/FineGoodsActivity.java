/*
 * Shows a refreshable list of main products for an id passed in the launching Intent, under a
 * title taken from a second Intent extra. onCreate must run initViews before loadGoods, because
 * loadGoods hands the adapter and data source to the refresh helper that initViews creates. When
 * the id extra is empty or missing, nothing is loaded and the list stays empty.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.SupplierProductSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.GoodsListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * 精品好货页面
 */
public class FineGoodsActivity extends BaseActivity {
    public String categoryId;
    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fine_goods);

        initTitleBar();
        initViews();
        loadGoods();
    }

    public final void loadGoods() {
        Intent intent = getIntent();
        // Keyed by the simple class name, while the title in initTitleBar uses the canonical name,
        // so the two extras don't collide.
        categoryId = intent.getStringExtra(FineGoodsActivity.class.getSimpleName());

        if (TextUtils.isEmpty(categoryId)) {
            return;
        }

        GoodsListAdapter adapter = new GoodsListAdapter(this);
        SupplierProductSource dataSource = new SupplierProductSource(this);
        dataSource.setMainProductFlag(1);
        dataSource.setSupplierId(categoryId);

        // refreshHelper is null unless initViews has already run.
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(dataSource);
        // Starts the first load, which fills the adapter from the data source through the helper.
        refreshHelper.refresh();
    }

    public final void initViews() {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fine_goods_srl);
        refreshHelper = new MVCSwipeRefreshHelper(refreshLayout);
        listView = (ListView) findViewById(R.id.fine_goods_lv);
        listView.setOnItemClickListener((parent, view, position, id) -> {
        });
    }

    public final void initTitleBar() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(FineGoodsActivity.class.getCanonicalName());

        TextView titleText = (TextView) findViewById(R.id.title_bar_title_tv);
        titleText.setText(title);

        findViewById(R.id.title_bar_back_iv).setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }
}
