/*
 * Shows one supplier product. The supplier summary comes from an intent extra and is drawn at
 * once. The product is fetched by publish id and drawn when ProductDetailCallback passes the
 * result to showSupply. supplierId is filled only by showSupplierInfo, and both the contact
 * button's phone lookup and the supplier details link reuse it. Taps on the banner and on the
 * image list both open PhotoViewActivity with the whole image list and the tapped position.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.PhoneUtils;
import app.util.StringUtils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.ProductImgAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.ImgListDTO;
import cn.jalmerel.bidding.bean.home.PurchaseSupplierPhoneRoot;
import cn.jalmerel.bidding.bean.home.SupplierInfoBean;
import cn.jalmerel.bidding.bean.home.SupplyBean;
import cn.jalmerel.bidding.views.RollScrollView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener{


    public BGABanner banner;
    public RollScrollView scrollView;
    public TextView priceText;
    public TextView nameText;
    public TextView cityText;
    public TextView specsText;
    public ListView imageListView;
    public ImageView logoImage;
    public TextView enterpriseNameText;
    public TextView supplyDetailLink;
    public TextView contactTelText;
    public TextView contactNameText;

    public TextView otherExplainText;
    public TextView otherExplainLabel;


    public ProductImgAdapter imgAdapter;

    /**
     * Stays 0 until showSupplierInfo runs, so without a supplier extra the phone request and the
     * details link both send "0".
     */
    public int supplierId;

    /**
     * Posts supplierId to the phone endpoint. On success it dials only when the response has
     * content whose phone passes StringUtils.isPhoneNumber, and otherwise shows an invalid-contact
     * toast.
     */
    public final void requestSupplierPhone(){
        ApiRequest request = new ApiRequest("/jrzb-supply-demand/api/supplier/getSupplierInfoTel",new String[][]{
                {"supplierId",supplierId+""}
        });
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .build().execute(new NetCallback<PurchaseSupplierPhoneRoot>() {
                    // The failure without a code is ignored here; failures that carry an error
                    // code go to the override below.
                    @Override
                    public void onFail(String message) {

                    }

                    @Override
                    public void onSuccess(PurchaseSupplierPhoneRoot purchaseSupplierPhoneRoot, int i) {
                        if(purchaseSupplierPhoneRoot.getJsonContent()!=null && StringUtils.isPhoneNumber(purchaseSupplierPhoneRoot.getJsonContent().getPhone())){
                            PhoneUtils.dial(ProductDetailActivity.this,purchaseSupplierPhoneRoot.getJsonContent().getPhone());
                        }else{
                            showToast("无效联系方式");
                        }
                    }

                    @Override
                    public void onFail(String message, int errCode) {
                        super.onFail(message, errCode);
                        // Every error code except 100 is shown as a toast.
                        if(errCode!=100){
                            showToast(message);
                        }
                    }

                });
    }

    public final void initTitleBar(){
        TextView titleText = findViewById(R.id.id_title_text);
        titleText.setText("产品详情");
        View backButton = findViewById(R.id.id_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both extras are keyed by this class's own names: the publish id under the simple name,
     * defaulting to 0, and the SupplierInfoBean under the canonical name. The supplier is drawn
     * before the request goes out, so its fields appear without waiting for the network.
     */
    public final void loadProductDetail(){
        int publishId = getIntent().getIntExtra(ProductDetailActivity.class.getSimpleName(),0);
        SupplierInfoBean supplierInfoBean = getIntent().getParcelableExtra(ProductDetailActivity.class.getCanonicalName());
        if(supplierInfoBean != null){
            showSupplierInfo(supplierInfoBean);
        }
        ApiRequest request = new ApiRequest("/jrzb-supply-demand/api/supplier/querySupplierProductDetail",new String[][]{
                {"supplierPublishId",publishId+""}
        });
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .tag(this)
                .build().execute(new ProductDetailCallback(this));
    }

    /**
     * A null bean leaves both the views and supplierId untouched.
     */
    public final void showSupplierInfo(SupplierInfoBean supplierInfoBean){
        if(supplierInfoBean == null){
            return;
        }
        enterpriseNameText.setText(supplierInfoBean.getEnterpriseName());
        contactNameText.setText(supplierInfoBean.getContactsName());
        contactTelText.setText(supplierInfoBean.getContactsTel());
        // The default logo is used when Util.isOnMainThread() is false or the bean has no logo URL.
        if(!Util.isOnMainThread()||TextUtils.isEmpty(supplierInfoBean.getLogoUrl())) {
            logoImage.setImageResource(R.drawable.user_default_logo);
        } else {
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(ProductDetailActivity.this).load(supplierInfoBean.getLogoUrl()).apply(options).into(logoImage);
        }
        supplierId = supplierInfoBean.getSupplierId();
    }

    /**
     * With an image list, the banner and the vertical list share that list. Without one, the
     * banner is hidden, while imgAdapter and the explanation views keep their earlier state. The
     * name, specs, price and region are set whenever the bean itself is non-null.
     */
    public final void showSupply(final SupplyBean supplyBean){
        if(supplyBean!=null && supplyBean.getImgList()!=null){
            // Auto-play needs at least two images, so a single image stays still.
            banner.setAutoPlayAble(supplyBean.getImgList().size()>=2);
            banner.setAdapter(new BGABanner.Adapter<ImageView, ImgListDTO>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, ImgListDTO model, int position) {
                    // Items are filled only on the main thread. Each gets a placeholder, a 4-pixel
                    // rounded center crop and no disk cache.
                    if (Util.isOnMainThread()) {
                        RequestOptions options = new RequestOptions();
                        options.placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder);
                        options.transform(new CenterCrop(), new RoundedCorners(4));
                        options.diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(ProductDetailActivity.this).load(model.getImgUrl()).apply(options).into(itemView);
                    }
                }
            });
            banner.setData(supplyBean.getImgList(), null);
            banner.setDelegate(new BGABanner.Delegate<ImageView, ImgListDTO>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, ImgListDTO model, int position) {
                    // The cast requires the list to be an ArrayList at runtime. The list travels
                    // under PhotoViewActivity's simple name and the position under its canonical
                    // name.
                    if(supplyBean.getImgList().size() > position){
                        startActivity(new Intent(ProductDetailActivity.this,PhotoViewActivity.class)
                                .putParcelableArrayListExtra(PhotoViewActivity.class.getSimpleName(),(ArrayList <? extends Parcelable>)supplyBean.getImgList())
                                .putExtra(PhotoViewActivity.class.getCanonicalName(),position));
                    }
                }
            });
            banner.startAutoPlay();
            imgAdapter = new ProductImgAdapter(ProductDetailActivity.this, supplyBean.getImgList());
            imageListView.setAdapter(imgAdapter);
            if(!TextUtils.isEmpty(supplyBean.getOtherExplain())){
                otherExplainText.setText(supplyBean.getOtherExplain());
                otherExplainText.setVisibility(View.VISIBLE);
                otherExplainLabel.setVisibility(View.VISIBLE);
            }else{
                otherExplainText.setVisibility(View.GONE);
                otherExplainLabel.setVisibility(View.GONE);
            }
        }else{
            banner.setVisibility(View.GONE);
        }
        if(supplyBean!=null){
            nameText.setText(supplyBean.getProductName());
            specsText.setText(supplyBean.getProductSpecs());
            priceText.setText(supplyBean.getProductPrice());
            // Only the city names are wrapped in the dark font tag; Html.fromHtml turns the markup
            // and the em spaces into styled text.
            cityText.setText(Html.fromHtml("供货地区&emsp;&emsp;<font color='#333333'>"+supplyBean.getCityNames()+"</font>"));
        }
    }

    /**
     * Must run before any data method, since showSupplierInfo and showSupply write straight into
     * these fields.
     */
    public final void bindViews(){
        //banner
        banner = findViewById(R.id.id_banner);
        scrollView = findViewById(R.id.id_root_scrollview);
        priceText = findViewById(R.id.id_product_price_text);
        nameText = findViewById(R.id.id_product_name_text);
        cityText = findViewById(R.id.id_city_text);
        specsText = findViewById(R.id.id_product_specs_text);
        imageListView = findViewById(R.id.id_image_list_view);
        logoImage = findViewById(R.id.id_logo_image);
        enterpriseNameText = findViewById(R.id.id_supplier_name_text);
        supplyDetailLink = findViewById(R.id.id_supply_details_link);
        contactTelText = findViewById(R.id.id_contact_tel_text);
        contactNameText = findViewById(R.id.id_contact_name_text);
        otherExplainText = findViewById(R.id.id_other_explain_text);
        otherExplainLabel = findViewById(R.id.id_other_explain_label);

        supplyDetailLink.setOnClickListener(this);

        final ImageView backTop = findViewById(R.id.id_back_top);
        backTop.setOnClickListener(this);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the
        // back-to-top button keeps its layout visibility.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(nameText!=null && backTop!=null){
                        int[] location = new int[2];
                        nameText.getLocationOnScreen(location);
                        // The button tracks the product name's top on screen. Once the name is
                        // scrolled to y 0 or above the screen, say y -40, the button is shown.
                        // When the name returns to a positive y, say 120, it is hidden. The
                        // visibility checks stop each scroll event from re-setting an unchanged
                        // state.
                        if(location[1]>0 && backTop.getVisibility()==View.VISIBLE){
                            backTop.setVisibility(View.GONE);
                        }else if(location[1] <=0 && backTop.getVisibility()==View.GONE){
                            backTop.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        imageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // imgAdapter is null until showSupply gets images, so earlier taps are dropped.
                if(imgAdapter!=null && imgAdapter.getCount() > position){
                    startActivity(new Intent(ProductDetailActivity.this,PhotoViewActivity.class)
                            .putParcelableArrayListExtra(PhotoViewActivity.class.getSimpleName(),(ArrayList<? extends Parcelable>) imgAdapter.getData())
                            .putExtra(PhotoViewActivity.class.getCanonicalName(),position)
                    );
                }
            }
        });
        findViewById(R.id.id_purchase_contact).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(R.id.id_supply_details_link == viewId){
            startActivity(new Intent(ProductDetailActivity.this,SupplyDetailsActivity.class)
                    .putExtra(SupplyDetailsActivity.class.getSimpleName(),String.valueOf(supplierId)));
        }else if(R.id.id_back_top == viewId){
            if(scrollView!=null){
                scrollView.scrollTo(0,0);
            }
        }else if(R.id.id_purchase_contact == viewId){
            requestSupplierPhone();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        initTitleBar();
        bindViews();
        loadProductDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(banner!=null && banner.getVisibility()==View.VISIBLE){
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(banner!=null && banner.getVisibility()==View.VISIBLE){
            banner.startAutoPlay();
        }
    }
}
