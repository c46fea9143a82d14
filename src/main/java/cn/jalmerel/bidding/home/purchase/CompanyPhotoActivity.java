/*
 * Shows a two-column grid of a supplier's public photo albums, fetched for the enterprise id
 * handed in through the launching Intent. onCreate wires the title bar, grid and bottom buttons
 * before initData reads the id and starts the request, so photoList already has its layout manager
 * when the response arrives. A successful response installs a new adapter built from the returned
 * page content, and tapping an album opens PhotoDetailsActivity with that album's catalog id and
 * the enterprise id. The bottom buttons open ShopActivity or request the supplier's phone number.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.PhoneUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.ShopPhotosAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.ShopPhotoBean;
import cn.jalmerel.bidding.bean.home.ShopPhotoRoot;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.List;

/**
 * 公司相册页面
 */
public class CompanyPhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in initData from the extra keyed by this class's simple name; stays null if the extra
     * is absent, in which case the phone button does nothing.
     */
    public String enterpriseId;
    public RecyclerView photoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_photo);

        initTitleBar();
        initTitleBar();
        initViews();
        initData();
    }

    public final void initTitleBar() {
        TextView titleText = (TextView) findViewById(R.id.title_bar_title_tv);
        titleText.setText("公司相册");

        findViewById(R.id.title_bar_back_iv).setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    public final void initData() {
        Intent intent = getIntent();
        // Launchers must use CompanyPhotoActivity.class.getSimpleName() as the extra name for the
        // id to be found.
        enterpriseId = intent.getStringExtra(CompanyPhotoActivity.class.getSimpleName());

        loadPhotos();
    }

    public final void loadPhotos() {
        ApiRequest apiRequest = new ApiRequest("/jrzb-supplier/api/albumCatalog/getSupplierOpenAlbumCatalogList",
                new String[][]{{"enterpriseId", enterpriseId}});

        // The request is tagged with this activity so it can be cancelled by tag through
        // OkHttpUtils.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body)
                .tag(this).build()
                .execute(new NetCallback<ShopPhotoRoot>() {
                    // Shared between onAfter and the delayed check, so a request that already
                    // finished does not show the loading dialog.
                    boolean requestDone;

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Only show the loading dialog if the request takes longer than 300 ms
                        new Handler().postDelayed(() -> showLoadingIfPending(), 300);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Set before dismissing, so a 300 ms check still waiting in the Handler
                        // sees the request as finished.
                        requestDone = true;
                        dimissLoadingDialog();
                    }

                    // Example: a response after 120 ms sets requestDone first, so at 300 ms
                    // nothing is shown; a response after 500 ms leaves it false at 300 ms, so the
                    // dialog appears and onAfter later dismisses it.
                    private void showLoadingIfPending() {
                        if (!requestDone) {
                            showLoadingDialog("加载中...");
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        Toast.makeText(CompanyPhotoActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ShopPhotoRoot shopPhotoRoot, int id) {
                        // Each success builds a new adapter from the page content rather than
                        // adding to the old one.
                        setPhotoList(shopPhotoRoot.getPageContent());
                    }
                });

    }

    /**
     * The click listener captures this same adapter, so a clicked position is looked up in the
     * data that is actually displayed.
     */
    public final void setPhotoList(List<ShopPhotoBean> photoList) {
        ShopPhotosAdapter photosAdapter = new ShopPhotosAdapter(R.layout.list_item_photo);
        photosAdapter.setList(photoList);
        this.photoList.setAdapter(photosAdapter);

        photosAdapter.setOnItemClickListener((adapter, view, position) -> onPhotoItemClick(photosAdapter, adapter, view, position));
    }

    /**
     * 相册列表点击
     */
    private void onPhotoItemClick(ShopPhotosAdapter photosAdapter, BaseQuickAdapter adapter, View view, int position) {
        // Drops clicks whose position lies outside the loaded data, e.g. position 3 when only
        // indices 0 to 2 exist.
        if (photosAdapter.getData().size() <= 0 || photosAdapter.getData().size() <= position) {
            return;
        }

        ShopPhotoBean shopPhotoBean = photosAdapter.getData().get(position);
        // The catalog id goes under PhotoDetailsActivity's simple name and the enterprise id under
        // its canonical name, so the two extras use distinct keys.
        startActivity(new Intent(CompanyPhotoActivity.this, PhotoDetailsActivity.class)
                .putExtra(PhotoDetailsActivity.class.getSimpleName(), shopPhotoBean.getCatalogId())
                .putExtra(PhotoDetailsActivity.class.getCanonicalName(), enterpriseId));
    }

    public final void initViews() {
        findViewById(R.id.bottom_conduct_iv).setOnClickListener(this);
        findViewById(R.id.conduct_us_tv).setOnClickListener(this);
        findViewById(R.id.my_shop_tv).setOnClickListener(this);

        photoList = (RecyclerView) findViewById(R.id.photo_list);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        photoList.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // All three ids handled here were registered with this listener in initViews.
        if (R.id.my_shop_tv == id) {
            startActivity(new Intent(this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getCanonicalName(), 2));
        } else if (R.id.conduct_us_tv == id) {
            startActivity(new Intent(this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getSimpleName(), enterpriseId));

        } else if (R.id.bottom_conduct_iv == id) {
            // Without an enterprise id there is no supplier to look up, so the phone request is
            // skipped.
            if (TextUtils.isEmpty(enterpriseId)) {
                return;
            }

            PhoneUtils.requestSupplierTel(this, enterpriseId, 0);
        }
    }
}
