/*
 * Shows a supplier shop's home tab: company registration facts, contact details with an optional
 * phone row and QR code, and two short product lists. createContentView inflates the layout once,
 * and bindViews wires the views, adapters and click handlers. initData then reads supplierId and
 * the ShopDetailBean from the hosting ShopActivity, fills the views and fires two product requests
 * whose results go straight into the adapters. setShopDetail lets the activity push new details
 * and re-run initData while the fragment is attached and visible. The copy button downloads the QR
 * image on a background OkHttp call and writes it into the shared Pictures collection through
 * MediaStore.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;
import app.util.PhoneUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.GoodsAdapter;
import cn.jalmerel.bidding.adapter.home.GoodsRecommendAdapter;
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

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The fragment is its own click listener, so onClick tells apart every view registered in
 * bindViews by its id.
 */
public class ShopHomeFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Kept across createContentView calls so the inflated hierarchy, its bound views and adapters
     * survive later calls; it is set once and never cleared here.
     */
    public View rootView;

    /**
     * Shows recommended goods in a two-column grid; the adapter is attached in bindViews.
     */
    public RecyclerView recommendRecyclerView;
    /**
     * Shows the plain product list in one vertical column.
     */
    public RecyclerView productRecyclerView;

    public TextView startDateText;
    public TextView registeredCapitalText;
    public TextView addressText;
    public TextView scopeText;
    public TextView contactNameText;
    public TextView phoneText;
    public TextView mainProductText;
    public TextView detailsAddressText;
    public View phoneLayout;
    public ImageView qrCodeImage;

    /**
     * Filled from ShopActivity in initData or pushed in through setShopDetail; null until then,
     * which is why onClick checks it before reading contact data.
     */
    public ShopDetailBean shopDetail;

    /**
     * Sent as a request parameter in both product loads and put into the navigation intents in
     * onClick; it stays null if initData finds no ShopActivity.
     */
    public String supplierId;

    /**
     * Captured in onCreate; the phone click places a call request only when this is non-null.
     */
    public ShopActivity activity;

    public GoodsRecommendAdapter recommendAdapter;
    public GoodsAdapter goodsAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding happen only on the first call; later calls return the same view,
        // so listeners and adapters are not set up twice.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.shop_home_fragment, container, false);
            bindViews(rootView);
            rootView.setTag(rootView);
        } else {
            Object o = rootView.getTag();
        }
        return rootView;
    }

    @Override
    public void initData() {
        // The cast requires the host to be a ShopActivity; any other host throws
        // ClassCastException here.
        ShopActivity parentActivity = (ShopActivity) getActivity();
        if (parentActivity != null) {
            supplierId = parentActivity.getSupplierId();
            shopDetail = parentActivity.getShopDetailBean();
        }
        // Without details nothing is filled in and neither product list is requested;
        // setShopDetail can run this again once details arrive.
        if (shopDetail == null) {
            return;
        }
        if (shopDetail.getEnterpriseBusinessVO() != null) {
            // A null or empty start date or address falls back to "--", while the scope is shown
            // as it is.
            startDateText.setText(TextUtils.isEmpty(shopDetail.getEnterpriseBusinessVO().getStartDate()) ? "--" : shopDetail.getEnterpriseBusinessVO().getStartDate());
            // Concatenating with an empty string turns the capital value into the text handed to
            // setText.
            registeredCapitalText.setText("" + shopDetail.getEnterpriseBusinessVO().getDealRegistCapi());
            addressText.setText(!TextUtils.isEmpty(shopDetail.getEnterpriseBusinessVO().getAddress()) ? shopDetail.getEnterpriseBusinessVO().getAddress() : "--");
            scopeText.setText(shopDetail.getEnterpriseBusinessVO().getScope());
        }
        if (shopDetail.getContactVO() != null) {
            contactNameText.setText(shopDetail.getContactVO().getContactsName());
            // The phone row is visible only when a number exists, which also hides the phone_text
            // click target when there is nothing to call.
            if (!TextUtils.isEmpty(shopDetail.getContactVO().getTelphone())) {
                phoneText.setText(shopDetail.getContactVO().getTelphone());
                phoneLayout.setVisibility(View.VISIBLE);
            } else {
                phoneLayout.setVisibility(View.GONE);
            }
            // The QR code loads only for a non-empty url when Util.isOnMainThread() is true. Otherwise the image
            // keeps whatever it showed before.
            if (!TextUtils.isEmpty(shopDetail.getContactVO().getWebchatCodeUrl()) && Util.isOnMainThread()) {
                Glide.with(this).load(shopDetail.getContactVO().getWebchatCodeUrl()).into(qrCodeImage);
            }

        }
        // detailsAddressText and mainProductText need no null check on a sub-object because they
        // read straight from shopDetail.
        detailsAddressText.setText(shopDetail.getDetailsAddress());
        // The adapters are created in bindViews; these checks cover a call to initData before the
        // views are bound.
        if (recommendAdapter != null) {
            recommendAdapter.setShopName(shopDetail.getEnterpriseName());
        }
        if (goodsAdapter != null) {
            goodsAdapter.setShopName(shopDetail.getEnterpriseName());
        }
        mainProductText.setText(shopDetail.getMainProductTitle());

        // The two requests are independent and may finish in either order; each callback touches
        // only its own adapter.
        loadRecommendList();
        loadProductList();
    }

    public final void loadProductList() {
        // Requests the first page of 4 of this supplier's products with mainProductFlag 0; the
        // recommend load uses the same endpoint with flag 1.
        ApiRequest apiRequest = new ApiRequest("/jrzb-supplier/api/supplierProductV2/getSupplierProductList",
                new String[][]{{"curPage", "1"}, {"pageSize", "4"}, {"supplierId", supplierId}, {"mainProductFlag", "0"}});
        // ApiRequest supplies the url and a string body; the request is tagged with this fragment.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new NetCallback<GoodsRoot>() {

            @Override
            public void onSuccess(GoodsRoot result, int id) {
                if (goodsAdapter != null) {
                    // Replaces the adapter's list with the first page; onFail does nothing, so the
                    // list keeps whatever it held.
                    goodsAdapter.setList(result.getPageContent());
                }

            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public final void loadRecommendList() {
        //mainProductFlag为1时查询推荐商品
        ApiRequest apiRequest = new ApiRequest("/jrzb-supplier/api/supplierProductV2/getSupplierProductList",
                new String[][]{{"curPage", "1"}, {"pageSize", "4"}, {"supplierId", supplierId}, {"mainProductFlag", "1"}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new NetCallback<GoodsRoot>() {
            @Override
            public void onSuccess(GoodsRoot result, int id) {
                // Goes through setRecommendList, which drops the result if the adapter is missing.
                setRecommendList(result.getPageContent());
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * With a null adapter this call does nothing.
     */
    public final void setRecommendList(List<GoodsBean> beans) {
        if (recommendAdapter != null) {
            recommendAdapter.setList(beans);
        }
    }


    /**
     * Shows the message that the QR code was saved and can be scanned in WeChat.
     */
    private void showSaveSuccessToast() {
        ToastUtils.showToast(getContext(), "温馨提示，二维码保存成功，请使用微信扫描打开添加！");
    }


    /**
     * A fresh OkHttpClient is used; enqueue returns at once and calls back on an OkHttp worker
     * thread, so the save runs off the main thread.
     */
    public final void downloadQrCode(String url) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // Only a successful response that has a body is saved; any other status does
                    // nothing the user can see.
                    if (response.isSuccessful() && response.body() != null) {
                        final InputStream inputStream = response.body().byteStream();
                        saveImageToGallery(inputStream);
                    }
                } finally {
                    // The body is closed in finally whether or not saving threw, which releases
                    // the connection.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only printed; the user gets no toast for them.
                e.printStackTrace();
            }
        });
    }

    public final void saveImageToGallery(InputStream inputStream) {
        // The file name is the current time in milliseconds followed by .jpg.
        String filename = System.currentTimeMillis() + ".jpg";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH places the image in a MyApp folder under Pictures; this MediaStore column
        // exists from API 29 on.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp");

        // A detached fragment has no context, so the download is dropped before any MediaStore row
        // is created.
        if (getContext() == null) {
            return;
        }
        ContentResolver contentResolver = getContext().getContentResolver();
        // The MediaStore row is created first and the bytes are written through the returned uri;
        // a null uri means nothing is saved and no toast appears.
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        if (uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = contentResolver.openOutputStream(uri);
                if (outputStream != null) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // Copies in 1024-byte chunks until read returns no more bytes.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    // On this path the streams are closed before the toast; the catch block
                    // handles closing when copying fails.
                    inputStream.close();
                    outputStream.close();
                    // The toast is posted to the UI thread because this can run off it. It appears
                    // only after a complete copy; an IOException is printed and the entry removed.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            showSaveSuccessToast();
                        });
                    }
                }
            } catch (IOException e) {
                // On failure both streams are closed without throwing, and the half-written row is
                // deleted so no broken entry stays in the gallery.
                e.printStackTrace();
                closeQuietly(outputStream);
                closeQuietly(inputStream);
                contentResolver.delete(uri, null, null);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> ToastUtils.showToast(getContext(), "二维码保存失败，请稍后重试"));
                }
            }
        }
    }

    /**
     * Ignores a null argument and any IOException from close, so cleanup inside the catch block
     * cannot throw again.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.middle_tab_first == v.getId()) {
            // Starts another ShopActivity, putting the int 1 under the canonical class name and
            // the supplier id under the simple class name.
            startActivity(new Intent(getContext(), ShopActivity.class).putExtra(ShopActivity.class.getCanonicalName(), 1).putExtra(ShopActivity.class.getSimpleName(), supplierId));
        } else if (R.id.main_text == v.getId()) {
            // The intent needs the main product title, so this screen opens only once shopDetail
            // is known.
            if (shopDetail != null) {
                startActivity(new Intent(getContext(), FineGoodsActivity.class).putExtra(FineGoodsActivity.class.getSimpleName(), supplierId).putExtra(FineGoodsActivity.class.getCanonicalName(), shopDetail.getMainProductTitle()));
            }
        } else if (R.id.more_bid_info == v.getId()) {
            startActivity(new Intent(getContext(), CompanyIntroductionActivity.class).putExtra(CompanyIntroductionActivity.class.getSimpleName(), supplierId));
        } else if (R.id.copy_btn == v.getId()) {
            // Saving requires a non-empty WeChat code url; otherwise the tap does nothing.
            if (shopDetail != null && shopDetail.getContactVO() != null && !TextUtils.isEmpty(shopDetail.getContactVO().getWebchatCodeUrl())) {
                downloadQrCode(shopDetail.getContactVO().getWebchatCodeUrl());
            }
        } else if (R.id.phone_text == v.getId()) {
            if (activity != null && shopDetail != null && shopDetail.getContactVO() != null && !TextUtils.isEmpty(shopDetail.getContactVO().getTelphone())) {
                // Passes the enterprise id rather than the displayed number to
                // PhoneUtils.requestSupplierTel, with 0 as the last argument.
                PhoneUtils.requestSupplierTel(activity, shopDetail.getEnterpriseId(), 0);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a ShopActivity host; the reference is kept for the phone click.
        activity = (ShopActivity) getActivity();
    }


    /**
     * Must run before initData, which writes to these views without null checks.
     */
    public final void bindViews(View rootView) {
        startDateText = rootView.findViewById(R.id.start_date_text);
        registeredCapitalText = rootView.findViewById(R.id.registered_capital_text);
        addressText = rootView.findViewById(R.id.address_text);
        scopeText = rootView.findViewById(R.id.desc_text);
        mainProductText = rootView.findViewById(R.id.main_product);
        contactNameText = rootView.findViewById(R.id.contact_name);
        phoneText = rootView.findViewById(R.id.phone_text);
        phoneLayout = rootView.findViewById(R.id.phone_layout);
        detailsAddressText = rootView.findViewById(R.id.details_address_text);
        qrCodeImage = rootView.findViewById(R.id.qr_code_image);

        productRecyclerView = rootView.findViewById(R.id.product_recycler_view);
        recommendRecyclerView = rootView.findViewById(R.id.recommend_recycler_view);
        // Recommended goods use a two-column grid, while the product list below is a single
        // vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recommendRecyclerView.setLayoutManager(layoutManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        productRecyclerView.setLayoutManager(linearLayoutManager);
        goodsAdapter = new GoodsAdapter(R.layout.recommend_list_item_first);
        productRecyclerView.setAdapter(goodsAdapter);
        recommendAdapter = new GoodsRecommendAdapter(R.layout.recommend_list_item);
        recommendRecyclerView.setAdapter(recommendAdapter);

        // Each view registered here is routed to onClick by its id.
        phoneText.setOnClickListener(this);
        rootView.findViewById(R.id.middle_tab_first).setOnClickListener(this);
        rootView.findViewById(R.id.main_text).setOnClickListener(this);
        rootView.findViewById(R.id.more_bid_info).setOnClickListener(this);
        rootView.findViewById(R.id.copy_btn).setOnClickListener(this);
    }

    /**
     * Refreshes at once only when added and not hidden; initData then reloads shopDetail from
     * ShopActivity when one is attached, so the activity's copy is what gets shown.
     */
    public void setShopDetail(ShopDetailBean shopDetail) {
        this.shopDetail = shopDetail;
        if (isAdded() && !isHidden()) {
            initData();
        }
    }

}
