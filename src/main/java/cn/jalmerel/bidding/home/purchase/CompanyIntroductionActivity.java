/*
 * Shows one supplier's company profile: the introduction, qualifications, registration and
 * management details, product or industry categories and up to two album entries, with links to
 * the shop, the photos and a phone request. onCreate sets up the toolbar and views, then loadData
 * reads enterpriseId from the intent and posts the detail request. ShopDetailCallback hands the
 * response to fillShopDetail, which fills the text views and adapters and, when the supplier has
 * an open album, starts loadAlbumCatalog, whose result reaches fillPhotos. enterpriseId is shared
 * by both requests and by every navigation extra. bindViews must run before any response is
 * applied, because the fill methods write to the views it looks up.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.PhoneUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.CompanyQualificationAdapter;
import cn.jalmerel.bidding.adapter.home.GoodIndustryAdapter;
import cn.jalmerel.bidding.adapter.home.GoodsCategoryAdapter;
import cn.jalmerel.bidding.adapter.home.GoodsPhotosAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.ClazzCountDataBean;
import cn.jalmerel.bidding.bean.home.ShopDetailBean;
import cn.jalmerel.bidding.bean.home.ShopPhotoBean;
import cn.jalmerel.bidding.bean.home.ShopPhotoRoot;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyIntroductionActivity extends BaseActivity implements View.OnClickListener {

    public TextView categoryTitle;
    public TextView introText;
    public TextView expandButton;

    public RecyclerView qualificationList;
    public RecyclerView categoryList;

    public View albumSection;
    public RecyclerView photoList;

    public TextView entTypeText;
    public TextView capitalText;
    public TextView addressText;
    public TextView creditCodeText;
    public TextView scopeText;
    public TextView operNameText;
    public TextView startDateText;
    public TextView operatingPeriodText;
    public TextView mainProductText;
    public TextView mainIndustryText;
    public TextView modelText;
    public TextView employeesText;
    public TextView revenueText;
    public TextView brandsText;
    public TextView customerGroupText;
    public TextView locationText;

    /**
     * Read once in loadData from the extra keyed by this class's simple name; if that extra is
     * missing it stays null and is still sent in both requests.
     */
    public String enterpriseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initToolbar and bindViews, which look up views in this
        // layout; loadData comes last so that responses find bound views.
        setContentView(R.layout.activity_company_introduction);
        initToolbar();
        bindViews();
        loadData();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    public final void initToolbar() {
        ((TextView) findViewById(R.id.title)).setText("公司介绍");
        // The back arrow just finishes this activity.
        findViewById(R.id.back).setOnClickListener(view -> closeActivity(view));
    }

    public final void loadData() {
        enterpriseId = getIntent().getStringExtra(CompanyIntroductionActivity.class.getSimpleName());
        loadShopDetail();
    }

    public final void loadShopDetail() {
        // Every flag parameter is sent as "1" along with the enterprise id; ApiRequest builds the
        // url and the body, and the call is tagged with this activity.
        ApiRequest request = new ApiRequest("/jrzb-supplier/api/supplier/getSupplierDtl",
                new String[][]{{"enterpriseId", enterpriseId}, {"businessFlag", "1"}, {"managementFlag", "1"},
                        {"qualificationFlag", "1"}, {"sceneImgFlag", "1"}, {"clazzDataFlag", "1"}});
        // The response goes to a ShopDetailCallback that holds this activity as its owner.
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build().execute(new ShopDetailCallback(this));
    }

    public final void loadAlbumCatalog() {
        // Only started from fillShopDetail, when getHasOpenAlbum() returns 1.
        ApiRequest request = new ApiRequest("/jrzb-supplier/api/albumCatalog/getSupplierOpenAlbumCatalogList",
                new String[][]{{"enterpriseId", enterpriseId}});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build().execute(new NetCallback<ShopPhotoRoot>() {
                    @Override
                    public void onSuccess(ShopPhotoRoot response, int id) {
                        // Failures are ignored, so the album section keeps the visibility that
                        // fillShopDetail gave it.
                        fillPhotos(response.getPageContent());
                    }

                    @Override
                    public void onFail(String businessMsg) {

                    }
                });
    }

    /**
     * Only view lookups, click listeners and layout managers are set here; adapters are attached
     * later when data arrives, so an empty response leaves a list without an adapter.
     */
    public final void bindViews() {
        categoryTitle=(TextView) findViewById(R.id.category_title);
        entTypeText = findViewById(R.id.ent_type_value);
        capitalText = findViewById(R.id.reg_capital_text);
        addressText = findViewById(R.id.reg_address_text);
        creditCodeText = findViewById(R.id.credit_code_text);
        scopeText = findViewById(R.id.business_scope_text);
        operNameText = findViewById(R.id.legal_rep_text);
        startDateText = findViewById(R.id.establish_date_text);
        operatingPeriodText = findViewById(R.id.operating_period_text);
        mainProductText = findViewById(R.id.main_product_text);
        mainIndustryText = findViewById(R.id.main_industry_text);
        modelText = findViewById(R.id.management_model_text);
        employeesText = findViewById(R.id.employee_count_text);
        revenueText = findViewById(R.id.annual_revenue_text);
        brandsText = findViewById(R.id.brand_count_text);
        customerGroupText = findViewById(R.id.customer_group_text);
        locationText = findViewById(R.id.business_location_text);

        albumSection = findViewById(R.id.album_layout);
        introText = findViewById(R.id.introduction_text);
        expandButton = findViewById(R.id.introduction_indicator);
        expandButton.setOnClickListener(this);
        findViewById(R.id.dial_button).setOnClickListener(this);
        findViewById(R.id.visit_shop_button).setOnClickListener(this);
        findViewById(R.id.view_all_button).setOnClickListener(this);
        findViewById(R.id.view_more_photos_button).setOnClickListener(this);
        findViewById(R.id.product_title_bar).setOnClickListener(this);

        photoList = findViewById(R.id.photo_list);
        // Two columns, to match fillPhotos, which keeps at most two entries.
        GridLayoutManager photoLayoutManager = new GridLayoutManager(this, 2);
        photoList.setLayoutManager(photoLayoutManager);

        categoryList = findViewById(R.id.category_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        categoryList.setLayoutManager(gridLayoutManager);

        qualificationList = findViewById(R.id.qualification_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Qualification items scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        qualificationList.setLayoutManager(layoutManager);

    }

    /**
     * Fills every section from one detail response. Each text field falls back to "--" when its
     * value is empty, and a whole block is skipped when its nested object is null.
     */
    public final void fillShopDetail(ShopDetailBean detailBean) {
        introText.setText(detailBean.getEnterpriseIntroduction());
        if (detailBean.getQualificationVOList() != null && detailBean.getQualificationVOList().size() > 0) {
            BaseQuickAdapter<ShopDetailBean.QualificationVOListDTO, BaseViewHolder> adapter = new CompanyQualificationAdapter(R.layout.qualification_list_item);
            adapter.setList(detailBean.getQualificationVOList());
            qualificationList.setAdapter(adapter);
        }

        ShopDetailBean.EnterpriseBusinessVODTO businessVODTO = detailBean.getEnterpriseBusinessVO();
        if (businessVODTO != null) {
            entTypeText.setText(!TextUtils.isEmpty(businessVODTO.getEntType()) ? businessVODTO.getEntType() : "--");
            // The unit is appended without an empty check, so whatever getDealRegistCapi() returns
            // is shown in front of it; for example, 500 becomes "500万元".
            capitalText.setText(businessVODTO.getDealRegistCapi() + "万元");
            addressText.setText(!TextUtils.isEmpty(businessVODTO.getAddress()) ? businessVODTO.getAddress() : "--");
            scopeText.setText(!TextUtils.isEmpty(businessVODTO.getScope()) ? businessVODTO.getScope() : "--");
            operNameText.setText(!TextUtils.isEmpty(businessVODTO.getOperName()) ? businessVODTO.getOperName() : "--");
            startDateText.setText(!TextUtils.isEmpty(businessVODTO.getStartDate()) ? businessVODTO.getStartDate() : "--");
            operatingPeriodText.setText(!TextUtils.isEmpty(businessVODTO.getOperatingPeriod()) ? businessVODTO.getOperatingPeriod() : "--");
        }

        // Read from the top-level bean, so it is filled even when the business block is null.
        creditCodeText.setText(!TextUtils.isEmpty(detailBean.getCreditCode()) ? detailBean.getCreditCode() : "--");

        if (detailBean.getMainProductNameList() != null && detailBean.getMainProductNameList().size() > 0) {
            // The names are joined with spaces; for example, ["Valves", "Pumps"] is shown as
            // "Valves Pumps".
            String product = String.join(" ", detailBean.getMainProductNameList());
            mainProductText.setText(product);
        } else {
            mainProductText.setText("--");
        }
        if (detailBean.getMainIndustryNameList() != null && detailBean.getMainIndustryNameList().size() > 0) {
            String industrys = String.join(" ", detailBean.getMainIndustryNameList());
            mainIndustryText.setText(industrys);
        } else {
            mainIndustryText.setText("--");
        }
        // Codes 1 to 4 map to fixed labels; any other value, including 0, shows the fallback
        // label.
        if (1 == detailBean.getManagementModel()) {
            modelText.setText("生产加工");

        } else if (2 == detailBean.getManagementModel()) {
            modelText.setText("经销批发");

        } else if (3 == detailBean.getManagementModel()) {
            modelText.setText("商业服务");
        } else if (4 == detailBean.getManagementModel()) {
            modelText.setText("招商代理");
        } else {
            modelText.setText("其他");
        }

        ShopDetailBean.EnterpriseManagementInfoVODTO managementInfoVO = detailBean.getEnterpriseManagementInfoVO();
        if (managementInfoVO != null) {
            // Only positive numbers are shown with their unit, so 120 becomes "120人"; zero or a
            // negative value shows "--".
            employeesText.setText(managementInfoVO.getEmployeesNumber() > 0 ? managementInfoVO.getEmployeesNumber() + "人" : "--");
            revenueText.setText(managementInfoVO.getAnnualRevenue() > 0 ? managementInfoVO.getAnnualRevenue() + "万元" : "--");
            brandsText.setText(!TextUtils.isEmpty(managementInfoVO.getBrandNames()) ? managementInfoVO.getBrandNames() : "--");
            customerGroupText.setText(!TextUtils.isEmpty(managementInfoVO.getCustomerGroup()) ? managementInfoVO.getCustomerGroup() : "--");
            locationText.setText(!TextUtils.isEmpty(managementInfoVO.getBusinessLocation()) ? managementInfoVO.getBusinessLocation() : "--");
            locationText.setText(!TextUtils.isEmpty(managementInfoVO.getBusinessLocation()) ? managementInfoVO.getBusinessLocation() : "--");
        }

        // The section is made visible before the album request returns, and fillPhotos hides it
        // again if the catalog comes back empty.
        if (1 == detailBean.getHasOpenAlbum()) {
            loadAlbumCatalog();
            albumSection.setVisibility(View.VISIBLE);
        } else {
            albumSection.setVisibility(View.GONE);
        }

        // Product categories take precedence: industry counts are shown only when there are no
        // categories. If both are empty, the title and the list keep their layout state.
        if (detailBean.getClazzCountData() != null && detailBean.getClazzCountData().size() > 0) {
            BaseQuickAdapter<ClazzCountDataBean, BaseViewHolder> adapter = new GoodsCategoryAdapter( R.layout.item_goods_category);
            List<ClazzCountDataBean> clazzCountDataBeans = detailBean.getClazzCountData();
            // The "全部" entry is inserted at index 0 of the bean's own list, so the list returned
            // by the bean is itself modified.
            clazzCountDataBeans.add(0,new ClazzCountDataBean(0,"全部")) ;
            adapter.setList(clazzCountDataBeans);

            // Item taps go to onCategoryItemClick, which ignores the position.
            adapter.setOnItemClickListener((adapter1, view, i) -> onCategoryItemClick(adapter1, view, i));
            categoryList.setAdapter(adapter);
            categoryTitle.setText("产品分类");
        }else if (detailBean.getIndustryCountData() != null && detailBean.getIndustryCountData().size() > 0) {
            BaseQuickAdapter<ShopDetailBean.IndustryCountDataDTO, BaseViewHolder> adapter = new GoodIndustryAdapter(R.layout.item_goods_category);
            List<ShopDetailBean.IndustryCountDataDTO> industryCountDataBeans = detailBean.getIndustryCountData();
            industryCountDataBeans.add(0,new ShopDetailBean.IndustryCountDataDTO(0,"全部")) ;
            adapter.setList(industryCountDataBeans);

            adapter.setOnItemClickListener((adapter1, view, i) -> onIndustryItemClick(adapter1, view, i));
            categoryList.setAdapter(adapter);
            categoryTitle.setText("行业分类");
        }
    }
    /**
     * Every item, including the inserted first one, opens ShopActivity for this enterprise with 1
     * under the canonical-name key.
     */
    private void onCategoryItemClick(BaseQuickAdapter adapter, View view, int i) {
        startActivity(new Intent(this, ShopActivity.class)
                .putExtra(ShopActivity.class.getSimpleName(), enterpriseId)
                .putExtra(ShopActivity.class.getCanonicalName(), 1));
    }
    /**
     * Same navigation as onCategoryItemClick, used for the industry list.
     */
    private void onIndustryItemClick(BaseQuickAdapter adapter, View view, int i) {
        startActivity(new Intent(this, ShopActivity.class)
                .putExtra(ShopActivity.class.getSimpleName(), enterpriseId)
                .putExtra(ShopActivity.class.getCanonicalName(), 1));
    }

    /**
     * Keeps at most the first two entries, so a catalog of five shows only its first two; a null
     * or empty list hides the section.
     */
    public final void fillPhotos(List<ShopPhotoBean> photosBeans) {
        if (photosBeans != null && photosBeans.size() > 0) {
            albumSection.setVisibility(View.VISIBLE);
            List<ShopPhotoBean> photos = new ArrayList<>();
            for (ShopPhotoBean photo : photosBeans) {
                photos.add(photo);
                if (photos.size() >= 2) {
                    break;
                }
            }
            GoodsPhotosAdapter adapter = new GoodsPhotosAdapter(R.layout.item_supplier_photos);
            adapter.setList(photos);
            // The lambda captures the typed adapter so that the click handler can read
            // ShopPhotoBean fields from getData().
            adapter.setOnItemClickListener((adapter1, view, i) -> onPhotoItemClick(adapter, adapter1, view, i));
            photoList.setAdapter(adapter);
        } else {
            albumSection.setVisibility(View.GONE);
        }
    }

    private void closeActivity(View view) {
        finish();
    }

    private void onPhotoItemClick(GoodsPhotosAdapter adapter, BaseQuickAdapter adapter1, View view, int i) {
        // Checks that position i exists and that the album holds at least one image before opening
        // PhotoDetailsActivity with its catalog id and the enterprise id; otherwise a toast is
        // shown.
        if (adapter.getData().size() > 0
                && adapter.getData().size() > i
                && adapter.getData().get(i).getAlbumCount() > 0) {
            startActivity(new Intent(this, PhotoDetailsActivity.class)
                    .putExtra(PhotoDetailsActivity.class.getSimpleName(), adapter.getData().get(i).getCatalogId())
                    .putExtra(PhotoDetailsActivity.class.getCanonicalName(), enterpriseId));
        } else {
            ToastUtils.showToast(getApplicationContext(), "很抱歉，该相册无产品图片！");
        }

    }

    /**
     * ShopActivity is opened with 2 under the canonical-name key for view_all_button and with 1
     * for product_title_bar, while visit_shop_button passes only the enterprise id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.dial_button == id) {
            // The phone request is skipped when no enterprise id was supplied.
            if (!TextUtils.isEmpty(enterpriseId)) {
                PhoneUtils.requestSupplierTel(this, enterpriseId, 0);
            }
        } else if (R.id.view_all_button == id) {
            startActivity(new Intent(this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getSimpleName(), enterpriseId)
                    .putExtra(ShopActivity.class.getCanonicalName(), 2));
        } else if (R.id.visit_shop_button == id) {
            startActivity(new Intent(this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getSimpleName(), enterpriseId)
                    .putExtra(ShopActivity.class.getSimpleName(), enterpriseId));
        } else if (R.id.view_more_photos_button == id) {
            startActivity(new Intent(this, CompanyPhotoActivity.class)
                    .putExtra(CompanyPhotoActivity.class.getSimpleName(), enterpriseId));
        } else if (R.id.introduction_indicator == id) {
            toggleDescription();
        }else if (R.id.product_title_bar == id) {
            startActivity(new Intent(this, ShopActivity.class)
                    .putExtra(ShopActivity.class.getSimpleName(), enterpriseId)
                    .putExtra(ShopActivity.class.getCanonicalName(), 1));
        }
    }

    /**
     * The current max-lines value serves as the state. At 5 or fewer, the text expands to
     * Integer.MAX_VALUE with an up arrow; otherwise it collapses to 5 lines with a down arrow. The
     * first tap expands the text only if the layout starts at 5 lines or fewer.
     */
    public final void toggleDescription() {
        Drawable drawable;
        if (introText.getMaxLines() <= 5) {
            introText.setMaxLines(Integer.MAX_VALUE);
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_up, null);
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; otherwise the arrow would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                expandButton.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            introText.setMaxLines(5);
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_down, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                expandButton.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }
}
