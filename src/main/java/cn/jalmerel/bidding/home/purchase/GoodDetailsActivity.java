/*
 * Shows one supplier product's detail page: album banner, title, tiered prices, up to four
 * attributes, supplier data, an HTML snapshot and two lists of other goods. onCreate finds and
 * wires the views, WebView, tabs and app-bar listener, then reads the product id from the intent
 * and posts the detail request. Its DetailCallback hands the parsed bean to bindDetail. bindDetail
 * stores enterpriseId and productAttributes, fills the views, and only then starts the
 * related-goods and supplier-goods requests, so the second one can send the id it just stored.
 * onClick reads that same enterpriseId and morePopupWindow, and tab selection scrolls the
 * NestedScrollView to a page section.
 */
package cn.jalmerel.bidding.home.purchase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DensityUtil;
import app.util.PhoneUtils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.GoodsRecommendAdapter;
import cn.jalmerel.bidding.adapter.home.GoodsRelatedAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.GoodDetailBean;
import cn.jalmerel.bidding.bean.home.GoodsBean;
import cn.jalmerel.bidding.bean.home.GoodsRoot;
import cn.jalmerel.bidding.views.NiceImageView;
import cn.jalmerel.bidding.views.WebViewMod;
import cn.jalmerel.bidding.views.bottomdialog.ProductBottomDialog;
import cn.jalmerel.bidding.views.listener.AppBarStateChangeListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import android.os.Handler;
import app.purchase.listeners.GoodDetailsLoadingRunnable;
import cn.jalmerel.bidding.bean.home.GoodsDetailRoot;
import okhttp3.Request;

/**
 * 商品详情页
 */
public class GoodDetailsActivity extends BaseActivity implements View.OnClickListener {
    public AppBarLayout appBarLayout;
    public View collapsedBarView;
    public NestedScrollView scrollView;
    public TextView mainProductView;
    public View moreButtonTop, moreButtonBottom;
    public View moreAnchorBottom;
    public PopupWindow morePopupWindow;
    public RecyclerView relatedRecyclerView, recommendRecyclerView;
    public TextView titleView;
    public TextView supplyCountView;
    public TextView cityView;
    public TextView deliverDaysView;
    public NiceImageView logoView;
    public TextView supplierNameView;
    public TextView creditCodeView;
    public TextView startDateView;
    public TextView capitalView;
    public LinearLayout priceContainer;
    public LinearLayout attributeContainer;
    public BGABanner bannerView;
    public View detailSectionView;
    public View recommendSectionView;
    public WebViewMod detailWebView;
    /**
     * Set only in bindDetail from the detail response, so it is null until one has been bound;
     * every shop, company and phone action in onClick sends this value.
     */
    public String enterpriseId;
    public String productId;
    /**
     * Full attribute list from the last bound detail; bindDetail renders at most the first four
     * rows, while the attribute dialog receives all of them.
     */
    public List<GoodDetailBean.ProductAttributeDTO> productAttributes;
    public TabLayout tabLayout;
    /**
     * Reassigned to a new holder for each tab that setupTabs or the tab listener restyles, so
     * afterwards it points at the last tab styled, not necessarily the selected one.
     */
    public TabHolder selectedTabHolder;
    /**
     * Its length sets the tab count in setupTabs; index 0 starts styled as selected, and the tab
     * listener maps positions 0, 1 and 2 to the page top, the detail section and the recommend
     * section.
     */
    public static String[] TAB_TITLES = new String[]{"商品", "详情", "推荐"};
    public String productTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        // initViews must run first, because readIntentAndLoad can start a request whose callback
        // writes into the views found there.
        initViews();
        readIntentAndLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner autoplay is paused while the activity is not in the foreground and restarted in
        // onResume; the null check covers a layout where findViewById found no banner.
        if (null != bannerView) {
            bannerView.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != bannerView) {
            bannerView.startAutoPlay();
        }
    }

    /**
     * 加载推荐商品
     */
    public final void loadRecommendGoods() {
        // Requests page 1 with 4 items keyed by productId; the result goes through
        // setupRelatedGoods into relatedRecyclerView, the horizontal list, not into
        // recommendRecyclerView.
        final ApiRequest apiRequest = new ApiRequest("/jrzb-supplier/api/supplierProductV2/getSupplierRecProductList"
                , new String[][]{
                {"curPage", "1"},
                {"pageSize", "4"},
                {"id", productId}
        });
        // tag(this) marks the call with this activity so OkHttpUtils can cancel it by that tag.
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(this)
                .build()
                .execute(new NetCallback<GoodsRoot>() {
                    @Override
                    public void onSuccess(GoodsRoot result, int id) {
                        //加载相关宝贝
                        setupRelatedGoods(result.getPageContent());
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
    }

    /**
     * 加载商品详情
     */
    public final void loadProductDetail() {
        // Sends productId together with supplierFlag "1"; DetailCallback binds the result and also
        // drives the delayed loading indicator.
        final ApiRequest apiRequest = new ApiRequest("/jrzb-supplier/api/supplierProductV2/getSupplierProductDtl"
                , new String[][]{{"id", productId}, {"supplierFlag", "1"}});
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(this)
                .build()
                .execute(new DetailCallback(this));
    }

    /**
     * 加载更多商品
     */
    public final void loadSupplierGoods() {
        // Called only from bindDetail, after enterpriseId has been set from the response; asks for
        // page 1 with 4 of that supplier's goods, with mainProductFlag "1".
        final ApiRequest apiRequest = new ApiRequest("/jrzb-supplier/api/supplierProductV2/getSupplierProductList"
                , new String[][]{
                {"curPage", "1"},
                {"pageSize", "4"},
                {"supplierId", enterpriseId},
                {"mainProductFlag", "1"},
        });
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(this)
                .build()
                .execute(new NetCallback<GoodsRoot>() {
                    @Override
                    public void onSuccess(GoodsRoot result, int id) {
                        // A fresh adapter is built per response and placed in the two-column grid
                        // that initViews set up.
                        GoodsRecommendAdapter recommendAdapter = new GoodsRecommendAdapter(R.layout.item_goods_recommend);
                        recommendAdapter.setList(result.getPageContent());
                        recommendRecyclerView.setAdapter(recommendAdapter);
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
    }

    /**
     * Changes the alpha of the whole activity window through its LayoutParams; 1f is opaque, 0.5f
     * half transparent.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * 处理推荐宝贝列表
     */
    public final void setupRelatedGoods(List<GoodsBean> recommendGoods) {
        // The horizontal LinearLayoutManager set in initViews lays these items out in one row;
        // each call replaces any earlier adapter.
        GoodsRelatedAdapter adapter = new GoodsRelatedAdapter(R.layout.item_goods_related);
        adapter.setList(recommendGoods);
        relatedRecyclerView.setAdapter(adapter);
    }

    /**
     * 展示更多
     */
    public final void showMorePopup(View anchorView) {
        // Inflates a new menu view and builds a new PopupWindow on every call, overwriting
        // morePopupWindow; onClick and dismissPopup only dismiss the window that reference
        // currently holds.
        View v = LayoutInflater.from(this).inflate(R.layout.layout_popu_menu, null, false);
        // A tap on the popup's root view outside the four entries dismisses it; the four entries
        // are routed to onClick.
        v.setOnClickListener(this::dismissPopup);
        v.findViewById(R.id.layout_popu_myshop).setOnClickListener(this);
        v.findViewById(R.id.layout_popu_server).setOnClickListener(this);
        v.findViewById(R.id.layout_popu_home).setOnClickListener(this);
        v.findViewById(R.id.layout_popu_all).setOnClickListener(this);
        morePopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A non-null background together with setOutsideTouchable lets a touch outside the window
        // dismiss it; setFocusable(false) keeps input focus, and the back key, with the activity.
        morePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.setTouchable(true);
        morePopupWindow.setFocusable(false);
        morePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // showAtLocation uses the anchor only for its window token; with NO_GRAVITY and offsets 0
        // and dp2px(0f), which is 0, the popup sits at the window's top-left corner whichever
        // anchor is passed.
        morePopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0
                , DensityUtil.dp2px(this, 0f));
    }

    /**
     * Writes enterpriseId and productAttributes before any view work, so the follow-up request at
     * the end and later onClick actions see the values from this response.
     */
    public final void bindDetail(GoodDetailBean goodDetailBean) {
        enterpriseId = goodDetailBean.getEnterpriseId();
        productAttributes = goodDetailBean.getProductAttribute();
        // The banner is set up only for a non-empty album; otherwise it keeps whatever it showed
        // before.
        if (goodDetailBean.getProductAlbumInfoVOList() != null
                && goodDetailBean.getProductAlbumInfoVOList().size() > 0) {
            setupBanner(goodDetailBean.getProductAlbumInfoVOList());
        }
        titleView.setText(goodDetailBean.getTitle());
        deliverDaysView.setText(goodDetailBean.getDeliverGoods() + "天内发货");
        // Falls back to "--" when there is no supplier block or its city name is null or empty.
        cityView.setText(goodDetailBean.getApiSupplierDtlVO() != null
                && !TextUtils.isEmpty(goodDetailBean.getApiSupplierDtlVO().getCityName()) ? goodDetailBean.getApiSupplierDtlVO().getCityName() : "--");
        supplyCountView.setText("供货量" + goodDetailBean.getProductCount());

        //处理商品单价
        if (goodDetailBean.getPriceEntity() != null
                && goodDetailBean.getPriceEntity().size() > 0) {
            // removeAllViews keeps a repeated bind from appending a second set of price rows.
            priceContainer.setVisibility(View.VISIBLE);
            priceContainer.removeAllViews();
            for (GoodDetailBean.PriceEntityDTO price : goodDetailBean.getPriceEntity()) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_good_item, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT);
                // With two or more tiers, each row gets weight 1 so they share the container
                // width; for example, 3 tiers take a third each. A single tier keeps its
                // wrap-content width.
                if (goodDetailBean.getPriceEntity().size() > 1) {
                    layoutParams.weight = 1;
                }
                view.setLayoutParams(layoutParams);
                TextView tvPrice = view.findViewById(R.id.tv_layout_good_item_price);
                TextView tvCount = view.findViewById(R.id.tv_layout_good_item_amount);
                // Only the first character, the "¥" sign, gets the 14dp span (the true flag means
                // dip units); for "¥25.0" the digits keep the size set in the item layout.
                SpannableString spannableString = new SpannableString("¥" + price.getProductUnitPrice());
                AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
                spannableString.setSpan(spanSize, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(spannableString);
                // The quantity-range text is followed directly by the unit, with no separator.
                tvCount.setText(price.getProductCountRange() + goodDetailBean.getProductUnit());
                priceContainer.addView(view);
            }
        } else {
            priceContainer.setVisibility(View.GONE);
        }

        //处理商品属性
        if (productAttributes != null && productAttributes.size() > 0) {
            attributeContainer.setVisibility(View.VISIBLE);
            attributeContainer.removeAllViews();
            // Shows at most four attributes, indices 0 to 3; each row gets zero width and weight
            // 1, so the shown rows split the width evenly.
            for (int i = 0; i < productAttributes.size() && i <= 3; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_good_attribute, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0
                        , LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                view.setLayoutParams(layoutParams);
                TextView tvLeft = view.findViewById(R.id.tv_good_attribute_left);
                TextView tvRight = view.findViewById(R.id.tv_good_attribute_right);
                View divider = view.findViewById(R.id.divider_good_attribute);
                tvLeft.setText(productAttributes.get(i).getAttributeName());
                // Multiple values of one attribute are joined with single spaces.
                tvRight.setText(String.join(" ", productAttributes.get(i).getAttributeValue()));
                // The divider is hidden on the last row shown: at i = 1 with 2 attributes, and at
                // i = 3 with 6 attributes, where the cap ends the loop.
                if ((i == productAttributes.size() - 1 || i == 3)) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                attributeContainer.addView(view);
            }
        } else {
            attributeContainer.setVisibility(View.GONE);
        }

        //处理供应商信息
        if (goodDetailBean.getApiSupplierDtlVO() != null) {
            supplierNameView.setText(goodDetailBean.getApiSupplierDtlVO().getEnterpriseName());
            creditCodeView.setText(goodDetailBean.getApiSupplierDtlVO().getCreditCode());
            if (goodDetailBean.getApiSupplierDtlVO().getEnterpriseBusinessVO() != null) {
                // The start date falls back to "--" when empty, while the capital string is set as
                // given.
                startDateView.setText(TextUtils.isEmpty(goodDetailBean.getApiSupplierDtlVO().getEnterpriseBusinessVO().getStartDate()) ? "--" : goodDetailBean.getApiSupplierDtlVO().getEnterpriseBusinessVO().getStartDate());
                capitalView.setText(goodDetailBean.getApiSupplierDtlVO().getEnterpriseBusinessVO().getDealRegistCapiStr());
            }
            // The logo is requested only when a URL exists and Util.isOnMainThread() returns true; otherwise the
            // view keeps its layout image.
            if (!TextUtils.isEmpty(goodDetailBean.getApiSupplierDtlVO().getLogoUrl()) && Util.isOnMainThread()) {
                Glide.with(this).load(goodDetailBean.getApiSupplierDtlVO().getLogoUrl())
                        .placeholder(R.drawable.round_square)
                        .into(logoView);
            }
            mainProductView.setText(goodDetailBean.getApiSupplierDtlVO().getMainProductTitle());
        }
        //处理商品快照
        if (!TextUtils.isEmpty(goodDetailBean.getSnapshoot())) {
            // The snapshot string is passed to the WebView as inline data with utf-8 encoding, not
            // loaded as a URL; when it is empty the WebView keeps its previous page.
            detailWebView.loadData(goodDetailBean.getSnapshoot(), "", "utf-8");
        }
        productTitle = goodDetailBean.getTitle();
        // Both follow-up requests fire on every bind; loadSupplierGoods relies on enterpriseId
        // having been set at the top of this method.
        loadRecommendGoods();
        loadSupplierGoods();
    }

    public final void setupBanner(final List<GoodDetailBean.ProductAlbumInfoVOListDTO> views) {
        // Autoplay is enabled only with two or more images.
        bannerView.setAutoPlayAble(views.size() >= 2);
        // Each page view is filled by loadBannerImage; setData passes no tip strings.
        bannerView.setAdapter((BGABanner.Adapter<ImageView, GoodDetailBean.ProductAlbumInfoVOListDTO>) (banner, itemView, model, position) -> loadBannerImage(banner, itemView, model, position));
        bannerView.setData(views, null);
        bannerView.setDelegate((BGABanner.Delegate<ImageView, GoodDetailBean.ProductAlbumInfoVOListDTO>) (banner, itemView, model, position) -> {

        });
        bannerView.startAutoPlay();
    }

    private void loadBannerImage(BGABanner banner, ImageView itemView
            , GoodDetailBean.ProductAlbumInfoVOListDTO model, int position) {
        // CenterCrop runs before RoundedCorners(12), so the 12-pixel corner radius is cut on the
        // already cropped image; dontAnimate shows the result without Glide's transition, and the
        // placeholder shows until it loads.
        Glide.with(this).load(model.getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_purchase_icon)
                        .dontAnimate().transform(new CenterCrop(),
                                new RoundedCorners(12)))
                .into(itemView);
    }

    /**
     * 配置详情WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView(final WebViewMod detailWebView) {
        // 禁用Js
        WebSettings mWebSettings = detailWebView.getSettings();
        // JavaScript stays off, so the snapshot renders as static HTML.
        mWebSettings.setJavaScriptEnabled(false);
        // 启用内置缩放
        mWebSettings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        mWebSettings.setDisplayZoomControls(false);
        //启用DOM存储
        mWebSettings.setDomStorageEnabled(true);
        //禁止JS自动打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        //禁止访问文件
        mWebSettings.setAllowFileAccess(false);
        // Content-provider URLs are blocked as well as file URLs.
        mWebSettings.setAllowContentAccess(false);
        //支持缩放
        mWebSettings.setSupportZoom(true);
        //启用数据库
        mWebSettings.setDatabaseEnabled(true);
        //设置缓存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 滚动条覆盖在内容内部
        detailWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        detailWebView.setWebChromeClient(new WebChromeClient());
        // 在WebView内部打开链接
        detailWebView.setWebViewClient(new WebViewClient() {

        });
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        // Images referenced by the snapshot are allowed to load over the network.
        mWebSettings.setBlockNetworkImage(false);
        detailWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Compatibility mode lets a secure page still load some insecure content, such as images.
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }


    @Override
    public void onClick(View v) {
        // One dispatcher serves the header buttons, supplier links, both "more" buttons, the four
        // popup entries and the bottom bar; an id not matched by any branch does nothing.
        int id = v.getId();
        if (R.id.ib_include_head_back == id
                || R.id.ib_include_head_close == id) {
            finish();
        } else if (R.id.tv_avt_detail_shop_name == id) {//店铺
            // No mode extra is added here, unlike the popup entries, so ShopActivity receives only
            // the enterprise id.
            startActivity(new Intent(GoodDetailsActivity.this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getSimpleName(), enterpriseId));
        } else if (R.id.tv_avt_detail_enterprise == id) {//企业介绍
            startActivity(new Intent(GoodDetailsActivity.this, CompanyIntroductionActivity.class)
                    .putExtra(CompanyIntroductionActivity.class.getSimpleName(), enterpriseId));
        } else if (R.id.ib_bar_more == id) {
            // The two "more" buttons differ only in the anchor they pass to showMorePopup.
            showMorePopup(collapsedBarView);
        } else if (R.id.ib_product_detail_more == id) {
            showMorePopup(moreAnchorBottom);
        } else if (R.id.layout_popu_myshop == id) {
            // Each popup entry dismisses the popup before it launches the next screen.
            if (null != morePopupWindow) {
                morePopupWindow.dismiss();
            }

            // The popup entries pass the mode (1 here, 0 for all goods, 2 for home) and the
            // enterprise id.
            startActivity(new Intent(GoodDetailsActivity.this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getCanonicalName(), 1)
                    .putExtra(ShopActivity.class.getSimpleName(), enterpriseId));
        } else if (R.id.layout_popu_all == id) {//全部商品
            if (null != morePopupWindow) {
                morePopupWindow.dismiss();
            }
            // Same extras as the "my shop" entry, but with mode 0.
            startActivity(new Intent(GoodDetailsActivity.this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getCanonicalName(), 0)
                    .putExtra(ShopActivity.class.getSimpleName(), enterpriseId));
        } else if (R.id.layout_popu_server == id) {
            if (null != morePopupWindow) {
                morePopupWindow.dismiss();
            }
            startActivity(new Intent(GoodDetailsActivity.this, CompanyIntroductionActivity.class)
                    .putExtra(CompanyIntroductionActivity.class.getSimpleName(), enterpriseId));
        } else if (R.id.layout_popu_home == id) {
            if (null != morePopupWindow) {
                morePopupWindow.dismiss();
            }
            startActivity(new Intent(GoodDetailsActivity.this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getCanonicalName(), 2)
                    .putExtra(ShopActivity.class.getSimpleName(), enterpriseId));
        } else if (R.id.layout_product_bar_bottom_phone == id) {//打电话
            // The phone request needs the enterprise id, so it is skipped until a detail response
            // has been bound.
            if (!TextUtils.isEmpty(enterpriseId)) {
                PhoneUtils.requestSupplierTel(GoodDetailsActivity.this, enterpriseId, 0);
            }
        } else if (R.id.layout_product_bar_top_shop == id) {//去进店
            // Same extras as the popup "home" entry: the enterprise id and mode 2.
            startActivity(new Intent(GoodDetailsActivity.this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getSimpleName(), enterpriseId)
                    .putExtra(ShopActivity.class.getCanonicalName(), 2));
        } else if (R.id.layout_product_bar_top_collect == id) {
            // Opens ShopActivity with only the enterprise id and no mode extra.
            startActivity(new Intent(GoodDetailsActivity.this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getSimpleName(), enterpriseId));
        } else if (R.id.layout_attribute_more == id) {//属性选择
            showProductAttributeDialog();
        }
    }

    /**
     * 显示属性列表
     */
    public final void showProductAttributeDialog() {
        // Returns when no detail has been bound yet; an empty but non-null list still opens the
        // dialog.
        if (productAttributes == null) return;
        ProductBottomDialog dialog = new ProductBottomDialog();
        // The dialog gets the full list, not just the four rows shown inline.
        dialog.setProductAttribute(productAttributes);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Target of the method reference set on the popup's root view; it dismisses the popup built
     * most recently, if any.
     */
    private void dismissPopup(View v) {
        if (null != morePopupWindow) {
            morePopupWindow.dismiss();
        }
    }

    public final void readIntentAndLoad() {
        final Intent intent = getIntent();
        // The product id arrives under the key "GoodDetailsActivity", the simple class name; a
        // missing or empty id skips the request and leaves the page with its layout defaults.
        productId = intent.getStringExtra(GoodDetailsActivity.class.getSimpleName());
        if (!TextUtils.isEmpty(productId)) {
            loadProductDetail();
        }
    }

    /**
     * These static accessors read fields of the activity passed in; the anonymous listeners below
     * call them with GoodDetailsActivity.this.
     */
    public static View getCollapsedBarView(GoodDetailsActivity activity) {
        return activity.collapsedBarView;
    }

    public static TabLayout getTabLayout(GoodDetailsActivity activity) {
        return activity.tabLayout;
    }

    public static AppBarLayout getAppBarLayout(GoodDetailsActivity activity) {
        return activity.appBarLayout;
    }

    public static NestedScrollView getScrollView(GoodDetailsActivity activity) {
        return activity.scrollView;
    }


    public static View getDetailSectionView(GoodDetailsActivity activity) {
        return activity.detailSectionView;
    }

    public static View getRecommendSectionView(GoodDetailsActivity activity) {
        return activity.recommendSectionView;
    }

    public static RecyclerView getRecommendRecyclerView(GoodDetailsActivity activity) {
        return activity.recommendRecyclerView;
    }


    /**
     * 监听AppBarLayout的折叠状态
     */
    public final void setupAppBarListener() {
        // The collapsed bar is visible only in the COLLAPSED state and hidden in every other state
        // the listener reports.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    getCollapsedBarView(GoodDetailsActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getCollapsedBarView(GoodDetailsActivity.this).setVisibility(View.GONE);
                }
            }
        });
    }

    public final void initViews() {
        // Every field that the callbacks and listeners use is looked up here, so this must run
        // before readIntentAndLoad.
        appBarLayout = findViewById(R.id.app_bar_layout);
        collapsedBarView = findViewById(R.id.ll_product_detail_collapsed);
        scrollView = findViewById(R.id.scroll_view_goods);
        recommendSectionView = findViewById(R.id.cv_detail_recommend);
        detailSectionView = findViewById(R.id.cv_detail_attribute);
        mainProductView = findViewById(R.id.tv_avt_detail_product);
        mainProductView.setOnClickListener(this);
        findViewById(R.id.tv_avt_detail_shop_name).setOnClickListener(this);
        findViewById(R.id.ib_include_head_back).setOnClickListener(this);
        findViewById(R.id.ib_include_head_close).setOnClickListener(this);
        findViewById(R.id.layout_attribute_more).setOnClickListener(this);
        moreButtonTop = findViewById(R.id.ib_bar_more);
        moreButtonBottom = findViewById(R.id.ib_product_detail_more);
        moreAnchorBottom = findViewById(R.id.layout_product_detail_nav);
        moreButtonTop.setOnClickListener(this);
        moreButtonBottom.setOnClickListener(this);
        findViewById(R.id.tv_avt_detail_enterprise).setOnClickListener(this);
        findViewById(R.id.layout_product_bar_bottom_phone).setOnClickListener(this);
        findViewById(R.id.layout_product_bar_top_collect).setOnClickListener(this);
        findViewById(R.id.layout_product_bar_top_shop).setOnClickListener(this);
        relatedRecyclerView = findViewById(R.id.rv_product_detail_bar_related_user);
        recommendRecyclerView = findViewById(R.id.rv_product_detail_nav_recommend);
        titleView = findViewById(R.id.tv_product_detail_title);
        supplyCountView = findViewById(R.id.tv_product_detail_supply);
        cityView = findViewById(R.id.tv_product_detail_city);
        deliverDaysView = findViewById(R.id.tv_product_detail_delivery);
        logoView = findViewById(R.id.niv_product_detail_nav_logo);
        supplierNameView = findViewById(R.id.tv_supplier_enter_name);
        creditCodeView = findViewById(R.id.tv_supplier_credit_code);
        startDateView = findViewById(R.id.tv_supplier_start_date);
        capitalView = findViewById(R.id.tv_supplier_capital);
        priceContainer = findViewById(R.id.layout_good_price);
        attributeContainer = findViewById(R.id.layout_good_attribute);
        bannerView = findViewById(R.id.banner_product_detail_nav);
        detailWebView = findViewById(R.id.web_view_good);
        // configureWebView has to come after detailWebView is found, since it receives that view.
        configureWebView(detailWebView);

        // Layout managers are attached now; the adapters arrive later from the network callbacks.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relatedRecyclerView.setLayoutManager(layoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recommendRecyclerView.setLayoutManager(gridLayoutManager);

        tabLayout = findViewById(R.id.tabs_detail_nav);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupTabs and setupAppBarListener read tabLayout and appBarLayout, so they run after
        // those lookups.
        setupTabs();
        setupAppBarListener();
    }

    /**
     * Builds one tab per title and styles it. Tab 0 starts with the selected look: primary color,
     * size 16 and the indicator drawable. Every other tab gets #666666 text, no indicator and the
     * layout's text size.
     */
    public final void setupTabs() {
        //选中的Tab页
        selectedTabHolder = null;
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // A tab that already exists at this index is reused; otherwise a new one is created.
            final TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            TabLayout.Tab newTab;
            if (tabAt == null) {
                newTab = tabLayout.newTab();
            } else {
                newTab = tabAt;
            }
            newTab.setCustomView(R.layout.custom_navigation_tab);
            if (newTab.getCustomView() != null) {
                // A new holder wraps each tab's custom view; every tab is set bold.
                selectedTabHolder = new TabHolder(newTab.getCustomView());
                selectedTabHolder.titleView.setText(TAB_TITLES[i]);
                selectedTabHolder.titleView.findViewById(R.id.view_sate_bar_indicator);
                selectedTabHolder.indicatorView.setBackgroundResource(0);
                selectedTabHolder.titleView.setTextColor(Color.parseColor("#666666"));
                selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (i == 0) {
                    selectedTabHolder.titleView.setSelected(true);
                    selectedTabHolder.titleView.setTextSize(16);
                    selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    selectedTabHolder.indicatorView.setBackgroundResource(R.drawable.shape_rect_pi_5);
                    selectedTabHolder.titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }
            tabLayout.addTab(newTab);
        }

        // selectedPosition lives in this listener and is updated only when the tab has a custom
        // view; the scroll branch below uses whatever value it holds.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public int selectedPosition;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    selectedTabHolder = new TabHolder(tab.getCustomView());
                    selectedTabHolder.titleView.setSelected(true);
                    selectedTabHolder.titleView.setTextSize(16);
                    selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    selectedPosition = tab.getPosition();
                    selectedTabHolder.titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    selectedTabHolder.indicatorView.setBackgroundResource(R.drawable.shape_rect_pi_5);
                    // Restyles every other tab gray with no indicator, keeping size 16 and bold,
                    // so only one tab shows the selected look.
                    for (int i = 0; i < getTabLayout(GoodDetailsActivity.this).getTabCount(); i++) {
                        if (i == selectedPosition) {
                            continue;
                        }
                        final TabLayout.Tab tabAt = getTabLayout(GoodDetailsActivity.this).getTabAt(i);
                        if (tabAt != null && tabAt.getCustomView() != null) {
                            selectedTabHolder = new TabHolder(tabAt.getCustomView());
                            selectedTabHolder.titleView.setTextColor(getResources().getColor(R.color.color_gray));
                            selectedTabHolder.titleView.setTextSize(16);
                            selectedTabHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            selectedTabHolder.indicatorView.setBackgroundResource(0);
                        }
                    }
                }
                // Position 0 expands the app bar and jumps to the top; 1 scrolls to the detail
                // section and any higher position to the recommend section, using each section's
                // getTop.
                if (selectedPosition == 0) {
                    getAppBarLayout(GoodDetailsActivity.this).setExpanded(true, true);
                    //滚动至顶部
                    getScrollView(GoodDetailsActivity.this).scrollTo(0, 0);
                } else if (1 == selectedPosition) {
                    final int top = getDetailSectionView(GoodDetailsActivity.this).getTop();
                    getScrollView(GoodDetailsActivity.this).scrollTo(0, top);
                    getScrollView(GoodDetailsActivity.this).smoothScrollTo(0, top);
                } else {
                    final int top = getRecommendSectionView(GoodDetailsActivity.this).getTop();
                    getScrollView(GoodDetailsActivity.this).scrollTo(0, top);
                    getScrollView(GoodDetailsActivity.this).smoothScrollTo(0, top);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so tapping it again does not scroll back
            // to its section.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Looks up the title and indicator views inside one tab's custom view; holders are rebuilt on
     * every styling pass rather than stored with the tab.
     */
    public static class TabHolder {
        public TextView titleView;
        public ImageView indicatorView;

        public TabHolder(View itemView) {
            this.titleView = itemView.findViewById(R.id.tv_tab_title);
            this.indicatorView = itemView.findViewById(R.id.view_sate_bar_indicator);
        }
    }

    /**
     * 加载商品详情数据
     */
    public static class DetailCallback extends NetCallback<GoodsDetailRoot> {
        /**
         * owner receives the bound detail and the dialog dismissal; loadingDone starts false and
         * is set in onAfter.
         */
        public final GoodDetailsActivity owner;
        public boolean loadingDone;

        /**
         * Static read of loadingDone for code outside the callback, such as the delayed runnable
         * that receives this instance.
         */
        public static boolean isLoadingDone(DetailCallback callback) {
            return callback.loadingDone;
        }

        public DetailCallback(GoodDetailsActivity activity) {
            this.owner = activity;
        }

        @Override
        public void onSuccess(GoodsDetailRoot result, int id) {
            // getJsonContent carries the detail bean that bindDetail renders into the owner's
            // views.
            owner.bindDetail(result.getJsonContent());
        }

        @Override
        public void onAfter(int id) {
            // OkHttpUtils calls onAfter once a request finishes, after success or error, so the
            // loading dialog is dismissed either way.
            super.onAfter(id);
            loadingDone = true;
            owner.dimissLoadingDialog();
        }

        @Override
        public void onFail(String message) {

        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // new Handler() binds to the calling thread's looper, and the runnable runs 300 ms
            // later with this callback; for a request that finished sooner, loadingDone is already
            // true by then.
            new Handler().postDelayed(new GoodDetailsLoadingRunnable(this), 300);
        }
    }
}
