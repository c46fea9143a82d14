/*
 * Collects a supplier's base information inside SupplyPublishActivity, which reads the fields back
 * through the getters and getLogoUrl: contact name and phone, enterprise name and credit code,
 * city and detail address, intro, remark and logo. initData prefills the form from the activity's
 * SupplierInfoBean. Typing an enterprise name queries matching companies into a popup whose pick
 * fills the name and credit code, and a valid phone asks the server whether SMS verification is
 * needed. The send button goes through a captcha screen before sendSmsCode, and the logo goes
 * through a storage permission check, a picker and an upload. The city, picker and captcha screens
 * all answer through onActivityResult, told apart by request code.
 */
package cn.jalmerel.bidding.home.purchase;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.net.callback2.NetCallback;
import app.purchase.listeners.BaseInfoClickListener;
import app.util.DensityUtil;
import app.util.DialogFactory;
import app.util.LogUtil;
import app.util.SmsCountDownTimer;
import app.util.StringUtils;
import app.util.TextWatchBinder;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BillNameAdapter;
import cn.jalmerel.bidding.base.BaseLazyFragment;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.company.QueryCompanyBean;
import cn.jalmerel.bidding.bean.company.QueryCompanyRoot;
import cn.jalmerel.bidding.bean.home.ImageUpload;
import cn.jalmerel.bidding.bean.home.SmsCheckRoot;
import cn.jalmerel.bidding.bean.home.SupplierInfoBean;
import cn.jalmerel.bidding.common.SelectCityActivity;
import cn.jalmerel.bidding.user.VerificationActivity;
import cn.jalmerel.bidding.views.ClearEditText;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.shizhefei.utils.NetworkUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;

import expandtab.adapter.ExpandItem;

import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * The fragment is its own click listener for the send button and both logo views; onClick
 * dispatches on the view id.
 */
public class BaseInfoFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Both captcha values are filled only by the request-code 522 result in onActivityResult and
     * are sent by sendSmsCode.
     */
    public String captchaRandStr;
    public String captchaTicket;
    public ClearEditText contactsNameEdit;
    public ClearEditText phoneEdit;
    public ClearEditText enterpriseNameEdit;
    public ClearEditText creditCodeEdit;
    public ClearEditText introEdit;
    public ClearEditText detailAddressEdit;
    public ClearEditText remarkEdit;
    public TextView addressView;
    /**
     * Set by the city picker result or by initData, and passed back to SelectCityActivity so it
     * opens on the current choice.
     */
    public int cityId;
    public String cityName;
    public TextView introCountView;
    /**
     * Assigned in initData by casting the host activity; ensureStoragePermission uses it as its
     * context, so it needs initData to have run first.
     */
    public SupplyPublishActivity supplyActivity;
    public ImageView logoView;
    public String logoUrl;
    /**
     * Created in initViews on the send button; started only once an SMS send succeeds.
     */
    public SmsCountDownTimer countDownTimer;
    public ListView companyListView;
    /**
     * Built lazily by the first non-empty company result and reused for later results through
     * billNameAdapter.
     */
    public PopupWindow companyPopup;
    public BillNameAdapter billNameAdapter;
    /**
     * Raised before the enterprise name is set in code, so the next onTextChanged skips one
     * company query and lowers it again.
     */
    public boolean isFromCompanySelect = false;
    public View verifyLayout;
    public View verifyDivider;

    public ClearEditText getCreditCodeEdit() {
        return creditCodeEdit;
    }

    public ClearEditText getPhoneEdit() {
        return phoneEdit;
    }

    public ClearEditText getContactsNameEdit() {
        return contactsNameEdit;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; initViews must bind the fields before
        // anything else touches them.
        View view = inflater.inflate(R.layout.fragment_supply_base, container, false);
        initViews(view);
        return view;
    }

    /**
     * Asks for both write and read storage at once; RxPermissions emits a single Boolean that is
     * true only when every requested permission is granted.
     */
    public final void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new BaseInfoFragmentHost() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A grant goes straight to the picker; a refusal only explains where in
                        // the system settings the permission can be turned on.
                        if (aBoolean) {
                            /* 获取权限 申请成功 */
                            onStoragePermissionGranted();
                        } else {
                            /* 获取权限 申请失败 */
                            DialogFactory.getInstance().showDialogWithCancel("功能无法使用，请打开存储权限。可在设置/应用权限管理下开启", "知道了", getActivity(), new BaseInfoClickListener(this));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs once storage access is available: opens the picker for one logo image, which comes
     * back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public void onStoragePermissionGranted() {
        // Single-select mode with a maximum of one item, so the result list holds at most the one
        // logo.
        PublishImages.pick(PictureSelector.create(this), SelectModeConfig.SINGLE, 1);
    }

    /**
     * Uploads the picked logo; the answer's imgUrl becomes logoUrl, which the activity sends with
     * the supplier info, and is shown in logoView.
     */
    public final void uploadLogo(LocalMedia media) {
        PublishImages.upload(getActivity(), this, media, new NetCallback<ImageUpload>() {
            @Override
            public void onSuccess(ImageUpload result, int id) {
                logoUrl = result.getJsonContent().getImgUrl();
                // The image is loaded only on the main thread with an attached activity, yet the
                // view is made visible in every success case, and logoUrl is updated even when no
                // image is drawn.
                if (Util.isOnMainThread() && getActivity() != null) {
                    Glide.with(getActivity()).load(logoUrl).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(logoView);
                }
                logoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String exception) {
                ToastUtils.showToast(getContext(), exception);
            }
        });
    }

    /**
     * Validates the phone format and the network before opening the captcha page; its answer comes
     * back under request code 522.
     */
    public final void startCaptchaVerification() {
        if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            ToastUtils.showToast(getContext(), "手机号码格式不正确");
            return;
        }
        if (!NetworkUtils.hasNetwork(getContext())) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.network_anomaly));
            return;
        }
        Intent intent = new Intent(getContext(), VerificationActivity.class);
        // The page address is the configured base URL plus the captcha path and query, passed
        // under an extra keyed by VerificationActivity's simple name.
        intent.putExtra(VerificationActivity.class.getSimpleName(), ApiRequest.ApiConfig.baseUrl + "/jrzb-pub/api/pubInfo/captchaWeb?type=2&deviceType=1");
        startActivityForResult(intent, 522);
    }

    /**
     * Binds every view field and installs the listeners; all later methods rely on the fields
     * assigned here.
     */
    public final void initViews(View view) {
        contactsNameEdit = view.findViewById(R.id.clear_edit_contact);
        phoneEdit = view.findViewById(R.id.clear_edit_phone);
        remarkEdit = view.findViewById(R.id.clear_edit_remark);
        Button sendBtn = view.findViewById(R.id.send_btn);
        verifyLayout = view.findViewById(R.id.view_verify_layout);
        verifyDivider = view.findViewById(R.id.view_verify_divider);
        enterpriseNameEdit = view.findViewById(R.id.clear_enterprise_name);
        creditCodeEdit = view.findViewById(R.id.clear_credit_code);
        addressView = view.findViewById(R.id.text_address);
        detailAddressEdit = view.findViewById(R.id.clear_detail_address);
        introEdit = view.findViewById(R.id.clear_edit_intro);
        introCountView = view.findViewById(R.id.text_intro_count);
        logoView = view.findViewById(R.id.image_logo);

        View pickLogoView = view.findViewById(R.id.relative_upload_logo);
        pickLogoView.setOnClickListener(this);
        logoView.setOnClickListener(this);

        TextWatchBinder sendWatcher = new TextWatchBinder(sendBtn);
        sendWatcher.bind(phoneEdit);
        // 60000 ms total with a 1000 ms tick, so the send button counts down for sixty one-second
        // steps.
        countDownTimer = new SmsCountDownTimer(sendBtn, 60000, 1000);

        sendBtn.setOnClickListener(this);
        // 搜索公司
        enterpriseNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isFromCompanySelect) {
                    isFromCompanySelect = false;
                    return;
                }
                String companyName = s.toString().trim();
                // A query runs only when the field has focus and the trimmed text is non-empty, so
                // text set in code while unfocused, or text of only spaces, sends nothing.
                if (enterpriseNameEdit != null && enterpriseNameEdit.isFocused() && !TextUtils.isEmpty(companyName)) {
                    queryCompanyNames(companyName);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 简介输入统计
        introEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // The length is shown in blue over a fixed 200, for example 57 characters
                    // gives "57/200"; this watcher only displays the count and limits nothing.
                    String text = "<font color='#0284FF'>" + s.length() + "</font>/200";
                    introCountView.setText(Html.fromHtml(text));
                } else {
                    introCountView.setText("0/200");
                }
            }
        });
        // 验证手机
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // Every edit that leaves a valid number sends a new check, so retyping one digit
                // of a valid number triggers another request.
                if (!TextUtils.isEmpty(phone) && StringUtils.isPhoneNumber(phone)) {
                    checkSmsRequired();
                }
            }
        });
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SelectCityActivity.class);
                intent.putExtra("cityId", cityId);
                intent.putExtra("pageTag", BaseInfoFragment.class.getSimpleName());
                // Request code 17 routes the chosen cityId back into onActivityResult.
                startActivityForResult(intent, 17);
            }
        });
    }

    /**
     * Posts the phone with smsType 15; an isSmsCheck of 0 hides the verification row and its
     * divider, and any other value shows both.
     */
    public final void checkSmsRequired() {
        if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            ToastUtils.showToast(getContext(), "手机号码格式不正确");
            return;
        }
        ApiRequest request = new ApiRequest("/jrzb-supply-demand/api/purchase/sendSmsFlag", new String[][]{
                {"phone", phoneEdit.getText().toString()},
                {"smsType", "15"},
        });
        OkHttpUtils.postString().url(request.url).content(request.body)
                .tag(this).build().execute(new NetCallback<SmsCheckRoot>() {
            @Override
            public void onSuccess(SmsCheckRoot result, int id) {
                if (result.getJsonContent().getIsSmsCheck() == 0) {
                    verifyLayout.setVisibility(View.GONE);
                    verifyDivider.setVisibility(View.GONE);
                } else {
                    verifyLayout.setVisibility(View.VISIBLE);
                    verifyDivider.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String exception) {
                ToastUtils.showToast(getContext(), exception);
            }
        });
    }

    /**
     * Posts the keyword and feeds any non-empty result list to the dropdown; an empty list or a
     * failed request leaves the popup as it was.
     */
    public void queryCompanyNames(String keyWord) {
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/queryEnterpriseNameList",
                new String[][]{
                        {"keyword", keyWord}
                }
        );

        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<QueryCompanyRoot>() {
            @Override
            public void onSuccess(QueryCompanyRoot result, int id) {
                if (result.getPageContent() != null && result.getPageContent().size() > 0) {
                    // The first result builds the popup; later results replace the adapter's list
                    // and highlight keyword, then show the same popup again under the field.
                    if (companyPopup == null) {
                        showCompanyDropdown(result.getPageContent());
                    } else {
                        if (billNameAdapter != null) {
                            billNameAdapter.setCompanyBeans(result.getPageContent());
                            billNameAdapter.setKeyword(enterpriseNameEdit.getText().toString());
                            companyPopup.showAsDropDown(enterpriseNameEdit, 0, 0);
                        }
                    }
                }
            }

            @Override
            public void onFail(String exception) {

            }
        });
    }

    public final void sendSmsCode() {
        // Spaces are removed before sending, while the format check in startCaptchaVerification
        // ran on the text as typed.
        String phone = phoneEdit.getText().toString().replace(" ", "");
        ApiRequest apiRequest = new ApiRequest("/jrzb-pub/api/sms/sendSms", new String[][]{
                {"appId", "YOUR_CAPTCHA_APP_ID"},
                {"userPhone", phone},
                {"ticket", captchaTicket},
                {"randStr", captchaRandStr},
                {"isCaptchaNew", "true"},
                {"smsType", "15"}
        });

        // On failure the timer is finished and cancelled and the label reset so the user can ask
        // again; on success the countdown starts and blocks repeats until it ends.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body)
                .tag(this).build().execute(new BaseStringCallback() {
            @Override
            public void onFail(String exception) {
                ToastUtils.showToast(getContext(), exception);
                countDownTimer.onFinish();
                countDownTimer.cancel();
                countDownTimer.setTextIfNotEmpty("获取验证码");
            }

            @Override
            public void onSuccess(String result, int id) {
                LogUtil.logError("send code succsss!");
                ToastUtils.showToast(getContext(), "获取验证码成功");
                countDownTimer.start();
            }
        });
    }

    /**
     * Three independent checks, each acting only on RESULT_OK: 17 for the city picker,
     * PictureConfig.CHOOSE_REQUEST for the logo picker, and 522 for the captcha.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            // A result without a cityId extra yields -1, which is then looked up in CityManager
            // like any other id.
            cityId = data.getIntExtra("cityId", -1);
            ExpandItem expandItem = CityManager.getInstance().getCityBeanByCityId(cityId);
            cityName = expandItem.getName();
            // 不配置地址
            if (TextUtils.isEmpty(expandItem.getDisplayName()) || expandItem.getDisplayName().equals("0") || TextUtils.isEmpty(expandItem.getTitle())) {
                addressView.setText(cityName);
                return;
            }
            if (!TextUtils.isEmpty(cityName)) {
                // getTitle() alone is shown for the "本省所有城市" choice. The city name alone is shown when it
                // equals getTitle(). Otherwise getTitle() and the city name are joined with no separator.
                if (expandItem.getTitle().equals(cityName)) {
                    addressView.setText(cityName);
                } else if (cityName.equals("本省所有城市")) {
                    addressView.setText(expandItem.getTitle());
                } else {
                    addressView.setText(expandItem.getTitle() + cityName);
                }
            }
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Only the first picked item is uploaded, matching the single-select picker.
            List<LocalMedia> picked = PictureSelector.obtainSelectorList(data);
            if (picked != null && picked.size() > 0) {
                uploadLogo(picked.get(0));
            }
        }
        if (requestCode == 522 && resultCode == Activity.RESULT_OK) {
            // The extra keys are "ticket" and "randstr"; both must be non-empty before an SMS is
            // requested, otherwise a failure toast is shown and nothing is sent.
            captchaTicket = data.getStringExtra("ticket");
            captchaRandStr = data.getStringExtra("randstr");
            if (!TextUtils.isEmpty(captchaTicket) && !TextUtils.isEmpty(captchaRandStr)) {
                sendSmsCode();
            } else {
                ToastUtils.showToast(getContext(), getString(R.string.verification_code_fail));
            }
        }
    }

    @Override
    public void initData() {
        // The form is prefilled only when the host activity supplies a SupplierInfoBean; otherwise
        // every field stays as the layout left it.
        supplyActivity = (SupplyPublishActivity) getActivity();
        if (supplyActivity != null && supplyActivity.getSupplierInfoBean() != null) {
            SupplierInfoBean supplierInfoBean = supplyActivity.getSupplierInfoBean();
            contactsNameEdit.setText(supplierInfoBean.getContactsName());
            phoneEdit.setText(supplierInfoBean.getContactsTel());
            enterpriseNameEdit.setText(supplierInfoBean.getEnterpriseName());
            isFromCompanySelect = true;
            cityId = supplierInfoBean.getEntCityId();
            // cityName is derived from the stored cityId through CityManager, while the address
            // text shown comes from the bean's own address name.
            cityName = CityManager.getInstance().getCityNameById(cityId);
            addressView.setText(supplierInfoBean.getEnterpriseAddressName());
            detailAddressEdit.setText(supplierInfoBean.getEntDetailAddress());
            introEdit.setText(supplierInfoBean.getEnterpriseIntro());
            logoUrl = supplierInfoBean.getLogoUrl();
            creditCodeEdit.setText(supplierInfoBean.getCreditCode());
            if (!TextUtils.isEmpty(logoUrl)) {
                // When Util.isOnMainThread() is false, the logo's visibility is left unchanged.
                if (Util.isOnMainThread()) {
                    Glide.with(getActivity()).load(logoUrl).apply(((RequestOptions) new RequestOptions().centerCrop()).diskCacheStrategy(DiskCacheStrategy.ALL)).into(logoView);
                    logoView.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty logo URL hides the logo view, leaving only the upload area to tap.
                logoView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The send button starts the captcha flow; tapping either the logo image or its upload
        // area starts the permission flow, so a shown logo can be replaced.
        switch (v.getId()) {
            case R.id.send_btn:
                startCaptchaVerification();
                break;
            case R.id.image_logo:
            case R.id.relative_upload_logo:
                ensureStoragePermission();
                break;
        }
    }

    /**
     * Only the write permission is checked here; when it is missing, a dialog explains why before
     * its confirm button calls requestStoragePermission, and when granted the picker opens
     * directly.
     */
    public final void ensureStoragePermission() {
        // 相册权限需要弹出对话框
        if (ContextCompat.checkSelfPermission(supplyActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            DialogFactory.getInstance().showTitledConfirmCancel("开启存储服务", "为了您可以添加图片，访问本机照片信息，需开启存储权限", supplyActivity, new DialogFactory.DialogClickListener() {
                @Override
                public void onClick(View v2) {
                    requestStoragePermission();
                }
            });
        } else {
            onStoragePermissionGranted();
        }
    }

    /**
     * Builds the company popup once: 84 percent of the screen width and 100 dp high, so a 1080 px
     * wide screen gives 907 px (1080 * 0.84 = 907.2, truncated).
     */
    public final void showCompanyDropdown(List<QueryCompanyBean> companyBeans) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_company_list, null, false);
        companyListView = view.findViewById(R.id.list_view_company);
        int screenWidth = DensityUtil.getScreenWidth(getContext());
        int popWidth = (int) (screenWidth * 0.84);
        int popHeight = (int) DensityUtil.dp2px(getContext(), 100.0F);
        // The popup is not focusable, so the enterprise field keeps focus and typing continues to
        // drive new queries; outside touches dismiss it over a transparent background.
        companyPopup = new PopupWindow(view, popWidth, popHeight, false);
        companyPopup.setBackgroundDrawable(new ColorDrawable(0));
        companyPopup.setOutsideTouchable(true);
        companyPopup.setTouchable(true);
        companyPopup.setFocusable(false);
        // Keeps the soft keyboard showing while the popup is open.
        companyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        billNameAdapter = new BillNameAdapter(getContext(), companyBeans);
        billNameAdapter.setKeyword(enterpriseNameEdit.getText().toString());
        companyListView.setAdapter(billNameAdapter);
        companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against the adapter's current list, since later queries
                // can replace that list with a shorter one.
                if (billNameAdapter != null &&
                        billNameAdapter.getCompanyBeans() != null &&
                        billNameAdapter.getCompanyBeans().size() > position) {
                    // The flag is raised before setText so filling in the chosen name does not
                    // fire a fresh company query.
                    isFromCompanySelect = true;
                    QueryCompanyBean supplierBean = (QueryCompanyBean) billNameAdapter.getCompanyBeans().get(position);
                    String companyName = supplierBean.getName();
                    enterpriseNameEdit.setText(companyName);
                    // The credit code is replaced only when the chosen company has one; otherwise
                    // any earlier value stays.
                    if (!TextUtils.isEmpty(supplierBean.getCreditCode())) {
                        creditCodeEdit.setText(supplierBean.getCreditCode());
                    }
                    companyPopup.dismiss();
                    if (enterpriseNameEdit != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // Hides the keyboard once a company is chosen, since no more typing is
                            // expected in that field.
                            imm.hideSoftInputFromWindow(enterpriseNameEdit.getWindowToken(), 0);
                        }
                    }
                }
            }
        });
        companyPopup.showAsDropDown(enterpriseNameEdit, 0, 0);
    }

    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    public void dismiss() {
        if (companyPopup != null && companyPopup.isShowing()) {
            companyPopup.dismiss();
        }
    }

    public ClearEditText getRemarkEdit() {
        return remarkEdit;
    }

    public ClearEditText getEnterpriseNameEdit() {
        return enterpriseNameEdit;
    }

    public ClearEditText getIntroEdit() {
        return introEdit;
    }

    /** The storage permission observer; the refusal dialog's button is bound to it. */
    public abstract class BaseInfoFragmentHost implements Observer<Boolean> {
    }
}
