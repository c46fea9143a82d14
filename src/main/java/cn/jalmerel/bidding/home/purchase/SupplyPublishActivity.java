/*
 * Hosts a three-page supplier form (basic, business and certification info) in a ViewPager linked
 * to a TabLayout, and posts the combined data to the save-supplier endpoint. initViews builds the
 * adapter, links the tabs and styles them, and the tab listener then keeps currentTab, the tab
 * look, the next-button label and the pager page in step. The next button moves through pages 0 to
 * 2. On the last page it calls submitSupplierInfo instead, which reads the fields through the
 * fragment references kept by the adapter, checks them in order and hands the request to
 * SupplyPublishCallback. The back key and the title-bar back button both go through a confirmation
 * dialog before finishing.
 */
package cn.jalmerel.bidding.home.purchase;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.bidding.api.ApiRequest;
import app.util.DialogFactory;
import app.util.StringUtils;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.SupplierInfoBean;

import com.google.android.material.tabs.TabLayout;
import cn.jalmerel.bidding.R;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class SupplyPublishActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    //当前标签
    private int currentTab;
    //当前切换的标签缓存
    private TabHolder currentTabHolder;
    /**
     * The length of this array sets the page count in getCount and the bounds of the styling loop
     * in setupTabs, and its order matches the fragment order in getItem.
     */
    private static final String[] tabTitles = new String[]{"基本信息", "业务信息", "认证信息"};
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * This page is shown first and styled as selected in setupTabs, so it must be a valid index
     * from 0 to 2.
     */
    private int initialPage = 0;//设置默认显示
    private TextView nextButton;
    //是否编辑
    private int supplierId = 0;
    //基本信息
    private BaseInfoFragment baseInfoFragment;
    //业务信息
    private BusinessFragment businessFragment;
    //认证信息
    private IdentificationFragment identificationFragment;
    /**
     * Holds the supplier passed in the launch Intent when an entry is edited, and stays null for a
     * new entry.
     */
    private SupplierInfoBean supplierInfo;
    public static final int SUPPLY_PUBLISH_CODE = 0x01;

    /**
     * The extra key is the simple class name. When the extra is absent, supplierInfo stays null
     * and supplierId stays 0, which SupplyPublishCallback.onSuccess treats as a new supplier.
     */
    private void readIntentExtras() {
        supplierInfo = getIntent().getParcelableExtra(SupplyPublishActivity.class.getSimpleName());
        if (supplierInfo != null) supplierId = supplierInfo.getSupplierId();
    }

    /**
     * Gives each tab created by setupWithViewPager the custom tab layout and the unselected look
     * (plain text colour, no indicator), then restyles the initialPage tab as selected. It must
     * run after setupWithViewPager, because before that getTabAt returns null and nothing is
     * styled.
     */
    private void setupTabs() {
        currentTabHolder = null;
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.item_tab_publish);
                if (tabAt.getCustomView() != null) {
                    currentTabHolder = new TabHolder(tabAt.getCustomView());
                    currentTabHolder.titleText.setText(tabTitles[i]);
                    currentTabHolder.titleText.setTextSize(17);
                    currentTabHolder.titleText.findViewById(R.id.indicatorView);
                    currentTabHolder.indicatorView.setBackgroundResource(0);
                    currentTabHolder.titleText.setTextColor(Color.parseColor("#BCE3FF"));
                    if (i == initialPage) {
                        currentTabHolder.titleText.setSelected(true);
                        currentTabHolder.titleText.setTextSize(17);
                        currentTabHolder.indicatorView.setBackgroundResource(R.drawable.indicator);
                        currentTabHolder.titleText.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
        }
        // The listener fires on taps and, through setupWithViewPager, on swipes too, so it is the
        // one place that updates currentTab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    currentTabHolder = new TabHolder(tab.getCustomView());
                    currentTabHolder.titleText.setSelected(true);
                    currentTabHolder.titleText.setTextSize(17);
                    currentTab = tab.getPosition();
                    currentTabHolder.titleText.setTextColor(getResources().getColor(R.color.white));
                    currentTabHolder.indicatorView.setBackgroundResource(R.drawable.indicator);
                    // Every other tab is reset to the unselected look. currentTabHolder is reused
                    // as scratch here, so after the loop it points at the last tab restyled, not
                    // at the selected one.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (i != currentTab) {
                            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                            if (tabAt != null) {
                                if (tabAt.getCustomView() != null) {
                                    currentTabHolder = new TabHolder(tabAt.getCustomView());
                                    currentTabHolder.titleText.setTextColor(Color.parseColor("#BCE3FF"));
                                    currentTabHolder.titleText.setTextSize(17);
                                    currentTabHolder.indicatorView.setBackgroundResource(0);
                                }
                            }
                        }
                    }
                    // Only index 2 shows the certify label, which matches the click handler, where
                    // index 2 submits instead of moving to another page.
                    if (nextButton != null) {
                        if (2 != currentTab) {
                            nextButton.setText("下一步");
                        } else {
                            nextButton.setText("立即认证");
                        }
                    }
                    if (viewPager != null) {
                        viewPager.setCurrentItem(currentTab, false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The order of steps matters. The adapter must be set before setupWithViewPager so the tabs
     * are built from its page titles, and setupTabs must come after so the tabs it styles already
     * exist.
     */
    private void initViews() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
        viewPager.setCurrentItem(initialPage);

        nextButton = (TextView) findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, on page 0 a tap shows page 1, on page 1 it shows page 2, and only
                // on page 2 does it submit. Changing the page fires the tab listener, which
                // updates currentTab and the button label.
                if (currentTab == 0) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(1, false);
                    }
                } else if (1 == currentTab) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(2, false);
                    }
                } else {
                    submitSupplierInfo();
                }
            }
        });
    }

    /**
     * Reads the form through the fragment fields the adapter fills. A null fragment means that
     * page was never built, and it produces the matching "please fill in" toast instead of a
     * crash. Checks run in page order and stop at the first failure.
     */
    private void submitSupplierInfo() {
        if (baseInfoFragment != null) {
            if (StringUtils.isEmpty(baseInfoFragment.getContactsNameEdit().getText().toString())) {
                showToast("请填写您的姓名");
                return;
            }
            // The phone number must pass StringUtils.isPhoneNumber; being non-empty is not enough.
            if (!StringUtils.isPhoneNumber(baseInfoFragment.getPhoneEdit().getText().toString())) {
                showToast("请输入正确的联系电话");
                return;
            }
            if (StringUtils.isEmpty(baseInfoFragment.getEnterpriseNameEdit().getText().toString())) {
                showToast("请填写您的公司名称");
                return;
            }
            if (StringUtils.isEmpty(baseInfoFragment.getCreditCodeEdit().getText().toString())) {
                showToast("请填写信用代码");
                return;
            }
            if(businessFragment!=null){
                if (StringUtils.isEmpty(businessFragment.getCityText().getText().toString()) ) {
                    showToast("选择可供货地区");
                    return;
                }
                // An empty joinKeywords result blocks submission, just as an empty required field
                // does.
                if (StringUtils.isEmpty(businessFragment.joinKeywords())) {
                    showToast("请添加主营业务！");
                    return;
                }
                if(identificationFragment!=null){
                    if (StringUtils.isEmpty(identificationFragment.getBusinessLicenseUrl())) {
                        showToast("请上传营业执照");
                        return;
                    }

                    HashMap<String, Object> param = new HashMap<>();
                    param.put("contactsName", baseInfoFragment.getContactsNameEdit().getText().toString());
                    param.put("contactsTel", baseInfoFragment.getPhoneEdit().getText().toString());
                    param.put("smsCode", baseInfoFragment.getRemarkEdit().getText().toString());
                    param.put("enterpriseName", baseInfoFragment.getEnterpriseNameEdit().getText().toString());
                    param.put("creditCode", baseInfoFragment.getCreditCodeEdit().getText().toString());
                    // logoUrl is sent only when it is non-empty. Every other key is always sent,
                    // so an empty intro field goes out as an empty enterpriseIntro string.
                    if (!TextUtils.isEmpty(baseInfoFragment.getLogoUrl())){
                        param.put("logoUrl", baseInfoFragment.getLogoUrl());
                    }
                    param.put("enterpriseIntro", baseInfoFragment.getIntroEdit().getText().toString());
                    // Appending an empty string sends the city id as text, whatever its type.
                    param.put("cityIds", businessFragment.getCityId() + "");
                    param.put("mainBusiness", businessFragment.joinKeywords());
                    param.put("managementModel", identificationFragment.getManagementModelView().getText().toString());
                    param.put("businessLicenseUrl", identificationFragment.getBusinessLicenseUrl());
                    // StringUtils.toParamArray turns the map into the request body, and tagging
                    // the call with this activity ties it to the activity's tag in OkHttpUtils.
                    ApiRequest request = new ApiRequest("/jrzb-supply-demand/api/supplier/saveSupplierInfo", StringUtils.toParamArray(param));
                    OkHttpUtils.postString().url(request.url)
                            .tag(this)
                            .content(request.body)
                            .build()
                            .execute(new SupplyPublishCallback(this));
                }else{
                    showToast("请填写认证信息");
                }
            }else{
                showToast("请填写业务信息");
            }
        }else{
            showToast("请填写基本信息");
        }
    }

    /**
     * SupplyPublishCallback.onSuccess reads this to tell an edit (a non-zero supplier id) from a
     * new entry.
     */
    public SupplierInfoBean getSupplierInfoBean() {
        return supplierInfo;
    }

    /**
     * Every result goes to both the certification and basic-info fragments without filtering, so
     * each fragment also receives request codes that are not its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (identificationFragment != null) {
            identificationFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (baseInfoFragment != null) {
            baseInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * readIntentExtras runs after initViews, so supplierInfo is still null while the views and the
     * adapter are being set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_publish);
        initTitleBar();
        initViews();
        readIntentExtras();
    }

    /**
     * Returning true consumes the back key, so the activity closes only when the exit dialog is
     * confirmed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            requestExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void clearCache() {
    }

    public void setSupplierInfoBean(SupplierInfoBean supplierInfo) {
        this.supplierInfo = supplierInfo;
    }

    /**
     * Only the dialog's confirm click finishes the activity; otherwise the form stays as it is.
     */
    private void requestExit() {
        DialogFactory.getInstance().showActionDialog("退出将不会保存已编辑的内容，\n确定退出此次编辑？", this, new DialogFactory.DialogClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * The title-bar back button shares requestExit with the hardware back key, so both exits ask
     * first.
     */
    private void initTitleBar() {
        ((TextView) findViewById(R.id.title_name)).setText("供应商信息填写");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestExit();
            }
        });
    }

    /**
     * Looks up the title and indicator views of a tab's custom view. A new holder is built on each
     * use rather than stored on the view.
     */
    public static class TabHolder {

        TextView titleText;
        ImageView indicatorView;

        public TabHolder(View tabView) {
            titleText = (TextView) tabView.findViewById(R.id.titleText);
            indicatorView = (ImageView) tabView.findViewById(R.id.indicatorView);
        }

    }

    /**
     * The adapter is an inner class, so getItem and instantiateItem write directly to the
     * activity's fragment fields that submitSupplierInfo reads.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions here run from 0 to 2, so the modulo leaves them unchanged. Each fragment
            // is built once and reused while its field is set.
            switch (position % 3) {
                case 0:
                    if (baseInfoFragment == null) {
                        baseInfoFragment = new BaseInfoFragment();
                    }
                    return baseInfoFragment;
                case 1:
                    if (businessFragment == null) {
                        businessFragment = new BusinessFragment();
                    }
                    if(baseInfoFragment!=null){
                        // Building page 1 or page 2 calls dismiss on the basic-info fragment, if
                        // that fragment exists.
                        baseInfoFragment.dismiss();
                    }
                    return businessFragment;
                default:
                    if (identificationFragment == null) {
                        identificationFragment = new IdentificationFragment();
                    }
                    if(baseInfoFragment!=null){
                        baseInfoFragment.dismiss();
                    }
                    return identificationFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored pages skip getItem, so the fields are refreshed from whatever is attached.
            Object item = super.instantiateItem(container, position);
            // Matching by type maps each restored page to exactly one fragment field.
            if (item instanceof BaseInfoFragment) baseInfoFragment = (BaseInfoFragment) item;
            else if (item instanceof BusinessFragment) businessFragment = (BusinessFragment) item;
            else if (item instanceof IdentificationFragment) identificationFragment = (IdentificationFragment) item;
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This uses the same wrap as getItem, giving the tab text for positions 0 to 2.
            return tabTitles[position % tabTitles.length];
        }
    }

    @Override
    public void onClick(View v) {

    }

}
