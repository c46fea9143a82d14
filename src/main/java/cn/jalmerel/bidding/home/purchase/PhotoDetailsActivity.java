/*
 * Shows one album as a large image above a horizontal strip of its photos, with buttons to call
 * the supplier, share it and preview the shop. onCreate builds the title bar, the views and the
 * adapter in that order. initAdapter reads the album id and the supplier string from the intent
 * and requests the photos; showPhotos then puts the answer into the large view and the strip.
 * Tapping a strip item loads that photo's large thumbnail into the large view.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.PhoneUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.ShopPhotoAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.PhotoBean;
import cn.jalmerel.bidding.bean.company.PhotoRoot;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 相册详情
 */


public class PhotoDetailsActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public ShopPhotoAdapter photoAdapter;
    /**
     * Read from the int extra under this class's simple name; it is 0 when the extra is absent.
     */
    public int catalogId;
    /**
     * Read from the string extra under the canonical name; it is passed on to the phone request
     * and to ShopActivity.
     */
    public String shareUrl;
    public ImageView bigImageView;

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_details);

        initTitleBar();
        // initViews must come before initAdapter, because initAdapter sets the adapter on the
        // RecyclerView and starts loading into bigImageView.
        initViews();
        initAdapter();
    }

    public final void initTitleBar() {
        TextView titleTV = findViewById(R.id.tv_common_title);
        titleTV.setText("相册详情");
        findViewById(R.id.iv_common_back).setOnClickListener(view -> onBackClicked(view));
    }

    public final void initViews() {
        bigImageView = findViewById(R.id.iv_photo_detail_show1);
        recyclerView = findViewById(R.id.rv_photo_detail_horizontal_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation turns the list into a sideways strip of thumbnails.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        findViewById(R.id.iv_photo_detail_tel).setOnClickListener(this);
        findViewById(R.id.tv_photo_detail_preview_supply).setOnClickListener(this);
        findViewById(R.id.iv_photo_detail_share).setOnClickListener(this);
    }

    public final void initAdapter() {
        // The two extras use different keys: the id is under the simple name and the string is
        // under the canonical name.
        catalogId = getIntent().getIntExtra(PhotoDetailsActivity.class.getSimpleName(), 0);
        shareUrl = getIntent().getStringExtra(PhotoDetailsActivity.class.getCanonicalName());

        photoAdapter = new ShopPhotoAdapter(R.layout.item_photo_horizontal);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Checks the position against the current data, since showPhotos can replace the
                // list.
                if (photoAdapter.getData().size() > position) {
                    Glide.with(PhotoDetailsActivity.this)
                            .load(photoAdapter.getData().get(position).getThumbnailUrlBig()).into(bigImageView);
                }
            }
        });

        recyclerView.setAdapter(photoAdapter);
        loadAlbumPhotos();
    }

    public final void loadAlbumPhotos() {
        // Requests page 1 with a page size of 100, so at most 100 photos of the album are fetched;
        // the numbers become strings in the request parameters.
        ApiRequest apiRequest = new ApiRequest("/jrzb-supplier/api/albumInfo/getSupplierOpenAlbumInfoList", new String[][]{
                {"catalogId", "" + catalogId}, {"pageSize", "" + 100}, {"curPage", "" + 1}
        });

        // Posts apiRequest.body as a string to apiRequest.url, with the request tagged by this
        // activity.
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(this)
                .build()
                .execute(new NetCallback<PhotoRoot>() {
                    @Override
                    public void onSuccess(PhotoRoot result, int id) {
                        // Only the page content of the answer is used.
                        showPhotos(result.getPageContent());
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    public final void showPhotos(List<PhotoBean> photos) {
        // Nothing changes for a null or empty list, or when Util.isOnMainThread() is false. Otherwise the first
        // photo fills the large view and the strip gets the whole list.
        if (null != photos && photos.size() > 0 && Util.isOnMainThread()) {
            Glide.with(this).load(photos.get(0).getThumbnailUrlBig()).into(bigImageView);
            if (null != photoAdapter) {
                photoAdapter.setList(photos);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (R.id.iv_photo_detail_tel == clickId) {
            // The call button does nothing when no supplier string was passed in.
            if (!TextUtils.isEmpty(shareUrl)) {
                PhoneUtils.requestSupplierTel(this, shareUrl, 0);
            }
        } else if (R.id.iv_photo_detail_share == clickId) {
            // This launch passes the int 2 under ShopActivity's canonical name, and like the preview
            // launch below the supplier (shareUrl) under the simple name.
            this.startActivity(new Intent(this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getCanonicalName(), 2)
                    .putExtra(ShopActivity.class.getSimpleName(), shareUrl));
        } else if (R.id.tv_photo_detail_preview_supply == clickId) {
            // The preview button opens ShopActivity with only the supplier string, without the int
            // extra that the share button adds.
            this.startActivity(new Intent(this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getSimpleName(), shareUrl));
        }
    }
}
