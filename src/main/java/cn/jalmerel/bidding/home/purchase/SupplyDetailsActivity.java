/*
 * Shows one supplier's profile and a paged grid of its products. onCreate sets up the title bar
 * and views, then reads the intent extras and loads the profile. The sourceType extra chooses
 * between the current user's own supplier info and a lookup by supplierId. bindDetails fills the
 * profile views and calls loadProducts, which creates the product source and adapter once and
 * refreshes them. Scrolling to the bottom asks for the next page, and pull-to-refresh reloads only
 * the products, not the profile. The dial button fetches the supplier's phone number on demand.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseJsonCallback;
import app.net.callback2.NetCallback;
import app.auction.SupplyListDataSource;
import app.util.StringUtils;
import app.util.PhoneUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.SupplyProductAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.PurchaseSupplierPhoneRoot;
import cn.jalmerel.bidding.bean.home.SupplierInfoBean;
import cn.jalmerel.bidding.bean.home.SupplierInfoRoot;
import cn.jalmerel.bidding.bean.home.SupplyBean;
import cn.jalmerel.bidding.views.NoScrollGridView;
import cn.jalmerel.bidding.views.RollScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.List;

public class SupplyDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These values go in the canonical-name extra. SUPPLY_USER_CODE selects the current user's
     * info endpoint. Any other value, SUPPLY_PUBLISH_CODE by default, selects the detail lookup by
     * supplierId. The same value is also passed to the product source as its publish type.
     */
    public static int SUPPLY_USER_CODE = 0x1;
    public static int SUPPLY_PUBLISH_CODE = 0x0;

    public TextView nameView;
    public ImageView logoView;
    public TextView creditCodeView;
    public TextView mainBusinessView;
    public String contactsTel;
    public TextView introView;
    public View introContainer;
    public NoScrollGridView productGrid;
    public SwipeRefreshLayout refreshLayout;

    public SupplyListDataSource productPresenter;
    public SupplyProductAdapter productAdapter;
    public ImageView topButton;
    public RollScrollView scrollView;
    public TextView loadMoreView;
    public ProgressBar loadingBar;

    public String supplierId;
    /**
     * Assigned at the end of bindDetails. Grid clicks are ignored while it is null.
     */
    public SupplierInfoBean supplierInfo;
    // 来源类型，SUPPLY_USER_CODE 表示查询当前用户自己的企业信息
    public int sourceType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_details);

        initTitleBar();

        // Views are found before readIntentExtras starts the load, so bindDetails always has its
        // targets.
        initViews();

        readIntentExtras();
    }

    public final void initTitleBar() {
        TextView  titleBar = (TextView)findViewById(R.id.toolbar_title);
        titleBar.setText("供应商详情");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplyDetailsActivity.this.finish();
            }
        });
    }

    public final void readIntentExtras() {
        // When the screen is opened from SupplyBaseFragment's header, only the canonical-name
        // extra is set. supplierId is then null and the user's own info is queried instead.
        supplierId = getIntent().getStringExtra(SupplyDetailsActivity.class.getSimpleName());
        sourceType = getIntent().getIntExtra(SupplyDetailsActivity.class.getCanonicalName(), SUPPLY_PUBLISH_CODE);

        loadSupplierInfo(supplierId);
    }

    public final void initViews() {
        topButton = findViewById(R.id.fab);
        productGrid = (NoScrollGridView)findViewById(R.id.sup_product_grid);
        scrollView = (RollScrollView)findViewById(R.id.supply_detail_scroller);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.supply_detail_refresh) ;
        nameView = findViewById(R.id.supply_detail_name);
        logoView = findViewById(R.id.supply_detail_logo);
        creditCodeView = findViewById(R.id.credit_view);
        mainBusinessView = findViewById(R.id.main_business_view);
        introView = findViewById(R.id.enterprise_detail_view);
        introContainer = findViewById(R.id.enterprise_detail_ll);

        loadMoreView = findViewById(R.id.sup_load_more);
        loadingBar = findViewById(R.id.sup_loading_bar);

        findViewById(R.id.dial_up_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads supplierId when tapped, so it uses whatever readIntentExtras stored.
                requestSupplierPhone(supplierId);
            }
        });

        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
            }
        });

        // View.setOnScrollChangeListener requires API 23. Below that level this code does not
        // toggle the top button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (logoView != null && topButton != null) {
                        int[] ints = new int[2];
                        // The logo's on-screen y decides the top button. For example, y=120 means
                        // the logo is still visible, so the button is hidden; after scrolling to
                        // y=-40 the button shows. The visibility checks avoid repeating
                        // setVisibility calls.
                        logoView.getLocationOnScreen(ints);
                        if (ints[1] > 0 && topButton.getVisibility() == View.VISIBLE) {
                            topButton.setVisibility(View.GONE);
                        } else if (ints[1] <= 0 && topButton.getVisibility() == View.GONE ){
                            topButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        setupScrollListener(scrollView);
        setupRefresh();

        productGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (productAdapter != null && productAdapter.getCount() > position && supplierInfo != null) {
                    startActivity(new Intent(SupplyDetailsActivity.this, ProductDetailActivity.class)
                            .putExtra(ProductDetailActivity.class.getSimpleName(), productAdapter.getItem(position).getSupplierPublishId())
                            .putExtra(ProductDetailActivity.class.getCanonicalName(), supplierInfo));
                }
            }
        });
    }

    public final void setupScrollListener(RollScrollView scrollView) {
        if (scrollView != null) {
            scrollView.setScrollViewListener(new RollScrollView.IScrollChangedListener() {
                @Override
                public void onScrolledToBottom() {
                    // Reaching the bottom asks for the next page. Before bindDetails has called
                    // loadProducts, the presenter is null and nothing happens.
                    if (productPresenter != null) {
                        productPresenter.loadNextPage();
                    }
                }

                @Override
                public void onScrolledToTop() {

                }
            });
        }
    }

    public final void setupRefresh() {
        // Pull-to-refresh goes through refresh() to loadProducts, so only the products reload; the
        // profile text stays as first bound.
        refreshLayout.setColorSchemeColors(Color.parseColor("#138BEC"));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public final void loadSupplierInfo(String supplierId) {
        ApiRequest request;
        // SUPPLY_USER_CODE sends an empty parameter list. Any other source sends supplierId.
        if (SUPPLY_USER_CODE == sourceType) {
            request = new ApiRequest("/jrzb-supply-demand/api/supplier/querySupplierInfo", new String[][] {
            });
        } else {
            request = new ApiRequest("/jrzb-supply-demand/api/supplier/querySupplierDetail", new String[][] {
                    {"supplierId", supplierId + ""}
            });
        }


        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .tag(SupplyDetailsActivity.this)
                .build()
                .execute(new BaseJsonCallback<SupplierInfoRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Failures only show a toast. A success with null content leaves the
                        // profile views unfilled.
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(SupplierInfoRoot response, int id) {
                        if (response.getJsonContent() != null) {
                            bindDetails(response.getJsonContent());
                        }
                    }
                });
    }

    public final void bindDetails(SupplierInfoBean jsonContent) {
        nameView.setText(jsonContent.getEnterpriseName());
        // The remote logo is used only when Util.isOnMainThread() holds and a URL is present. Otherwise the
        // bundled icon is shown.
        if (Util.isOnMainThread() && !TextUtils.isEmpty(jsonContent.getLogoUrl())) {
            Glide.with(this).load(jsonContent.getLogoUrl()).apply(new RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(logoView);
        } else {
            logoView.setImageResource(R.drawable.icon_logo);
        }
        // A missing credit code shows "--", while a missing intro hides its whole container.
        if (!TextUtils.isEmpty(jsonContent.getCreditCode())) {
            creditCodeView.setText(jsonContent.getCreditCode());
        } else {
            creditCodeView.setText("--");
        }
        if (!TextUtils.isEmpty(jsonContent.getEnterpriseIntro())) {
            introView.setText(jsonContent.getEnterpriseIntro());
            introContainer.setVisibility(View.VISIBLE);
        } else {
            introContainer.setVisibility(View.GONE);
        }
        mainBusinessView.setText(jsonContent.getMainBusiness());

        this.contactsTel = jsonContent.getContactsTel();

        // Starts the product load before supplierInfo is assigned. Grid clicks check supplierInfo,
        // so they do nothing until this method returns.
        loadProducts();

        this.supplierInfo = jsonContent;
    }

    public final void loadProducts() {
        // The presenter and adapter are created only once, with the supplierId and sourceType
        // current at that time. Later calls skip this block and only call refresh().
        if (productPresenter == null) {
            productPresenter = new SupplyListDataSource(this);
            productPresenter.setSupplierId(supplierId);
            productPresenter.setPublishType(sourceType);
            productAdapter = new SupplyProductAdapter(this);
            productGrid.setAdapter(productAdapter);
            productPresenter.setListener(new SupplyListDataSource.SupplyListener() {
                @Override
                public void onPageLoaded(List<SupplyBean> productList, boolean noMorePage, boolean isLoadingNext) {
                    // An empty or null page does not touch the adapter, so the rows already shown
                    // remain.
                    if (productList != null && productList.size() > 0) {
                        productAdapter.notifyDataChanged(productList, noMorePage);
                    }

                    // The footer shows a spinner while the next page is loading, and the
                    // end-of-list text otherwise.
                    if (isLoadingNext) {
                        loadingBar.setVisibility(View.VISIBLE);
                        loadMoreView.setText("正在加载...");
                    } else {
                        loadMoreView.setText("没有更多啦~");
                        loadingBar.setVisibility(View.GONE);
                    }
                }
            });
        }

        productPresenter.refresh();
        // The pull-to-refresh spinner is cleared as soon as the reload is requested, not when the
        // data arrives.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public final void refresh() {
        loadProducts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 21 closes this screen as well.
        if (requestCode == 21) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Clicks are handled by listeners attached to each view in initViews, so this interface method
     * has no body.
     */
    @Override
    public void onClick(View v) {
    }

    public final void requestSupplierPhone(String supplierId) {
        ApiRequest request = new ApiRequest("/jrzb-supply-demand/api/supplier/getSupplierInfoTel", new String[][] {
                {"supplierId", supplierId}
        });

        // Unlike the profile request, this call is not tagged and uses NetCallback instead of
        // BaseJsonCallback.
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<PurchaseSupplierPhoneRoot>() {
                    @Override
                    public void onFail(String errorMsg) {
                    }

                    @Override
                    public void onSuccess(PurchaseSupplierPhoneRoot response, int id) {
                        // Dials only when the returned number passes StringUtils.isPhoneNumber. A
                        // missing or malformed number shows a toast instead.
                        if (response.getJsonContent() != null && StringUtils.isPhoneNumber(response.getJsonContent().getPhone())) {
                            PhoneUtils.dial(SupplyDetailsActivity.this, response.getJsonContent().getPhone());
                        } else {
                            showToast("无效联系方式");
                        }
                    }

                    @Override
                    public void onFail(String errorMsg, int id) {
                        // The superclass handler runs first. A toast follows only when id is not
                        // 100.
                        super.onFail(errorMsg, id);
                        if (id != 100) {
                            showToast(errorMsg);
                        }
                    }
                });
    }
}
