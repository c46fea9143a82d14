/*
 * Shows the contacts tab of a supplier's shop: company name, contact person, phones, address, a
 * WeChat QR image and a grid of up to four main products. Data is pulled from the host
 * ShopActivity in initData and can also be pushed in through setShopDetail once the activity's
 * detail request returns. Taps on the phone rows request the supplier's number through PhoneUtils,
 * and tapping the QR image downloads it on an OkHttp worker thread and writes it to the shared
 * Pictures collection through MediaStore. Success and failure toasts are posted back to the UI
 * thread.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;
import app.util.PhoneUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.GoodsRecommendAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.home.GoodsBean;
import cn.jalmerel.bidding.bean.home.GoodsRoot;
import cn.jalmerel.bidding.bean.home.ShopDetailBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ShopContactsFragment extends BaseLazyFragment implements View.OnClickListener {

    public TextView enterpriseNameText;
    public TextView contactNameText;
    public TextView positionText;
    public TextView phoneText;
    public TextView landlineText;
    public TextView addressText;
    public ImageView qrCodeView;
    public TextView productTitleText;
    public RecyclerView recyclerView;
    public GoodsRecommendAdapter recommendAdapter;
    public String supplierId;
    public ShopDetailBean shopDetail;
    public String qrCodeUrl;
    /**
     * Rows that are hidden in initData when their value is empty.
     */
    public View telLayout, landlineLayout, wechatLayout;
    /**
     * Set in onCreate; saveImageToGallery uses it for the ContentResolver.
     */
    public ShopActivity activity;
    public View rootView;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once; later calls return the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
            bindViews(rootView);
            rootView.setTag(rootView);
        } else {
            rootView.getTag();
        }
        return rootView;
    }

    @Override
    public void initData() {
        // Refreshes supplierId and shopDetail from the host activity every time, so a value passed
        // to setShopDetail is replaced by the activity's copy.
        ShopActivity activity = (ShopActivity) getActivity();
        if (activity != null) {
            supplierId = activity.getSupplierId();
            shopDetail = activity.getShopDetailBean();
        }
        // The detail may not have arrived yet; setShopDetail runs this method again once it does.
        if (shopDetail == null) {
            return;
        }
        if (shopDetail.getContactVO() != null) {
            contactNameText.setText(shopDetail.getContactVO().getContactsName());
            positionText.setText(shopDetail.getContactVO().getPosition());
            landlineText.setText(shopDetail.getContactVO().getLandlinePhone());
            phoneText.setText(shopDetail.getContactVO().getTelphone());
            // Each row is gone when its value is empty, so a contact with only a mobile number
            // shows just the mobile row.
            landlineLayout.setVisibility(TextUtils.isEmpty(shopDetail.getContactVO().getLandlinePhone()) ? View.GONE : View.VISIBLE);
            telLayout.setVisibility(TextUtils.isEmpty(shopDetail.getContactVO().getTelphone()) ? View.GONE : View.VISIBLE);
            wechatLayout.setVisibility(TextUtils.isEmpty(shopDetail.getContactVO().getWebchatCodeUrl()) ? View.GONE : View.VISIBLE);
        }
        addressText.setText(shopDetail.getDetailsAddress());
        enterpriseNameText.setText(shopDetail.getEnterpriseName());
        // The QR image loads only for a non-empty URL when Util.isOnMainThread() returns true.
        if (shopDetail.getContactVO() != null && !TextUtils.isEmpty(shopDetail.getContactVO().getWebchatCodeUrl()) && Util.isOnMainThread()) {
            Glide.with(this).load(shopDetail.getContactVO().getWebchatCodeUrl()).into(qrCodeView);
        }
        productTitleText.setText(shopDetail.getMainProductTitle());
        // The product request needs supplierId, which is read above.
        loadRecommendGoods();
    }

    public final void loadRecommendGoods() {
        // Requests the first page of four main products for this supplier; the result fills the
        // two-column grid.
        ApiRequest request = new ApiRequest("/jrzb-supplier/api/supplierProductV2/getSupplierProductList",
                new String[][]{{"curPage", "1"}, {"pageSize", "4"}, {"supplierId", supplierId}, {"mainProductFlag", "1"}});

        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new NetCallback<GoodsRoot>() {
                    // Only the page content list is used; failures leave the grid unchanged.
                    @Override
                    public void onSuccess(GoodsRoot response,int id) {
                        setGoods(response.getPageContent());
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
    }

    /**
     * qrCodeUrl must be set first; onClick sets it just before calling this.
     */
    public final void downloadQrCode() {

        // A new client per call. The body is saved only when response.isSuccessful() is true and response.body()
        // is non-null; failures are only printed.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(qrCodeUrl)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so saveImageToGallery runs there too.
                if (response.isSuccessful() && response.body() != null) {

                    InputStream inputStream = response.body().byteStream();
                    saveImageToGallery(inputStream);
                }
                // Closes the response in both the saved and skipped cases.
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Creates a new JPEG entry under Pictures/MyApp and copies the stream into it; nothing happens
     * if resolver.insert returns null.
     */
    public final void saveImageToGallery(InputStream inputStream) {
        ContentValues values = new ContentValues();
        // The display name is the current time in milliseconds plus ".jpg", for example
        // "1234.jpg".
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp");

        ContentResolver resolver = activity.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (uri != null) {
            // try-with-resources also closes the output stream on the error path.
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                if (outputStream != null) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }

                    inputStream.close();
                    outputStream.close();

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(this::showSaveSuccess);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Removes the half-written entry so no broken image stays in the gallery.
                resolver.delete(uri, null, null);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> ToastUtils.showToast(getContext(), "二维码保存失败，请稍后重试"));
                }
            }
        }
    }

    private void showSaveSuccess() {
        ToastUtils.showToast(getContext(), "温馨提示，二维码保存成功，请使用微信扫描打开添加！");
    }


    /**
     * Also sets up the two-column grid adapter and registers this fragment as the click listener
     * for the phone, landline, QR and more-goods views.
     */
    public final void bindViews(View rootView) {
        productTitleText = rootView.findViewById(R.id.product_title_text);
        contactNameText = rootView.findViewById(R.id.contact_name_text);
        positionText = rootView.findViewById(R.id.position_text);
        telLayout = rootView.findViewById(R.id.tel_layout);
        landlineLayout = rootView.findViewById(R.id.phone_layout);
        wechatLayout = rootView.findViewById(R.id.wechat_layout);
        phoneText = rootView.findViewById(R.id.phone_text);
        landlineText = rootView.findViewById(R.id.landline_text);
        addressText = rootView.findViewById(R.id.address_text);
        qrCodeView = rootView.findViewById(R.id.qr_code_view);
        enterpriseNameText = rootView.findViewById(R.id.enterprise_name_text);
        recyclerView = rootView.findViewById(R.id.goods_recycler_view);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recommendAdapter = new GoodsRecommendAdapter(R.layout.item_grid_goods);
        recyclerView.setAdapter(recommendAdapter);
        phoneText.setOnClickListener(this);
        landlineText.setOnClickListener(this);
        qrCodeView.setOnClickListener(this);
        rootView.findViewById(R.id.more_goods_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        // Each branch acts only when the detail and the matching contact value exist, so taps
        // before loading do nothing.
        if (R.id.landline_text == resId) {

            if (shopDetail != null && shopDetail.getContactVO() != null && !TextUtils.isEmpty((shopDetail.getContactVO().getLandlinePhone()))) {
                // Landline taps pass 2 and mobile taps pass 1 to PhoneUtils.requestSupplierTel.
                PhoneUtils.requestSupplierTel((BaseActivity) getActivity(), shopDetail.getEnterpriseId(), 2);
            }
        } else if (R.id.phone_text == resId) {

            if (shopDetail != null && shopDetail.getContactVO() != null && !TextUtils.isEmpty((shopDetail.getContactVO().getTelphone()))) {
                PhoneUtils.requestSupplierTel((BaseActivity) getActivity(), shopDetail.getEnterpriseId(), 1);
            }
        } else if (R.id.qr_code_view == resId) {

            if (shopDetail != null && shopDetail.getContactVO() != null && !TextUtils.isEmpty((shopDetail.getContactVO().getWebchatCodeUrl()))) {
                qrCodeUrl = shopDetail.getContactVO().getWebchatCodeUrl();
                downloadQrCode();
            }
        } else if (R.id.more_goods_btn == resId) {
            if (shopDetail != null) {
                // The supplier id goes under the simple-name key and the product title under the
                // canonical-name key of FineGoodsActivity.
                startActivity(new Intent(getContext(), FineGoodsActivity.class).putExtra(FineGoodsActivity.class.getSimpleName(), supplierId)
                        .putExtra(FineGoodsActivity.class.getCanonicalName(), shopDetail.getMainProductTitle()));
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast to ShopActivity.
        activity = (ShopActivity) getActivity();
    }

    /**
     * Called by ShopActivity when the detail arrives; the views are filled right away only if the
     * fragment is added and not hidden.
     */
    public void setShopDetail(ShopDetailBean shopDetail) {
        this.shopDetail = shopDetail;
        if (this.isAdded() && !this.isHidden()) {
            initData();
        }
    }

    public final void setGoods(List<GoodsBean> goodsBeans) {
        // Goods are dropped if the adapter has not been created by bindViews yet.
        if (recommendAdapter != null) {
            recommendAdapter.setList(goodsBeans);
        }
    }
}
