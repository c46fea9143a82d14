/*
 * Collects the company, bank and mailing details for a special invoice request, fills them in from
 * the user's last invoice, and posts them with the recharges chosen in the hosting
 * BillInfoActivity. initData loads the last record and shows the total. initViews binds the fields
 * and a watcher that looks up company names as the user types, showing matches in a drop-down
 * popup whose pick fills the name and tax code. The city choice, the company lookup and the
 * certificate image come back through onActivityResult under request codes 17, 514 and the picture
 * selector's code. submitInvoice checks the fields in order, then sends a multipart form,
 * attaching the picked image file when one is set, and hands the reply to InvoiceCallback.
 */
package cn.jalmerel.bidding.user.pay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DensityUtil;
import app.util.DialogFactory;
import app.util.LogUtil;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BillNameAdapter;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.company.LastBillRecordOtherContent;
import cn.jalmerel.bidding.bean.company.LastBillRecordRoot;
import cn.jalmerel.bidding.bean.company.QueryCompanyBean;
import cn.jalmerel.bidding.bean.company.QueryCompanyRoot;
import cn.jalmerel.bidding.common.SelectCityActivity;
import cn.jalmerel.bidding.home.CompanyNameActivity;
import cn.jalmerel.bidding.user.BillInfoActivity;
import cn.jalmerel.bidding.views.ClearEditText;
import cn.jalmerel.bidding.views.GlideEngine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.tbruyelle.rxpermissions3.RxPermissions;
import expandtab.adapter.ExpandItem;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

public class BillSpecialFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreate by casting the host activity, so a host of any other type throws
     * ClassCastException there. It supplies the total price, the recharge ids and the loading
     * dialog.
     */
    public BillInfoActivity billInfoActivity;

    public ClearEditText companyNameEdit, regAddressEdit, regTelEdit, bankNameEdit, bankAccountEdit, detailAddressEdit,
            receiverEdit, receiverTelEdit, taxCodeEdit;
    public TextView totalPriceView;
    public ImageView taxCredentialsImage;
    public View taxCredentialsContainer;
    public TextView cityView;
    /**
     * Stays 0 until the last record or the city picker sets it, and is sent unchanged as cityId.
     */
    public int cityId;

    /**
     * taxCredentials holds the certificate from the last record, loaded by Glide as a URL.
     * taxCredentialsPath is a local file picked in this session. Submission needs at least one of
     * them, and only the local file is uploaded.
     */
    public String taxCredentials, taxCredentialsPath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_info2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billInfoActivity = (BillInfoActivity) getActivity();


    }

    @Override
    public void initData() {
        loadLastInvoice();
        if (billInfoActivity != null) {
            // The activity's total is shown with the yuan unit appended.
            totalPriceView.setText(billInfoActivity.getTotalPrice() + "元");
        }
    }

    @Override
    public void initViews(View rootView) {
        companyNameEdit = rootView.findViewById(R.id.edit_bill_display_name);
        totalPriceView = rootView.findViewById(R.id.tv_sum_money_temp);
        scrollView = (ScrollView) ((rootView.findViewById(R.id.sv_bill_info)));
        infoLayout = (LinearLayout) rootView.findViewById(R.id.lv_bill_info);

        LinearLayout companyInfoView = (LinearLayout) rootView.findViewById(R.id.lv_company_info);


        taxCodeEdit = (ClearEditText) rootView.findViewById(R.id.edit_tax_code_interface);
        regAddressEdit = (ClearEditText) rootView.findViewById(R.id.edit_reg_address);
        regTelEdit = (ClearEditText) rootView.findViewById(R.id.edit_reg_tel);
        bankNameEdit = (ClearEditText) rootView.findViewById(R.id.edit_bank_name);
        bankAccountEdit = (ClearEditText) rootView.findViewById(R.id.edit_bank_account);

        cityView = rootView.findViewById(R.id.tv_city);
        detailAddressEdit = (ClearEditText) rootView.findViewById(R.id.edit_detail_address);
        receiverEdit = (ClearEditText) rootView.findViewById(R.id.edit_receiver);
        receiverTelEdit = (ClearEditText) rootView.findViewById(R.id.edit_receiver_tel);
        taxCredentialsImage = (ImageView) rootView.findViewById(R.id.iv_bill_img);
        taxCredentialsContainer = rootView.findViewById(R.id.rl_bill_img);

        rootView.findViewById(R.id.btn_bill_submit).setOnClickListener(this);
        rootView.findViewById(R.id.ll_city).setOnClickListener(this);
        rootView.findViewById(R.id.btn_add_taxCredentials).setOnClickListener(this);
        rootView.findViewById(R.id.rl_bill_img).setOnClickListener(this);


        companyNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The flag skips exactly one change and then clears itself. It starts true and is
                // set again before a pick from the popup writes the name, so that write does not
                // start another lookup.
                if (suppressSearch) {
                    suppressSearch = false;
                    return;
                }
                String keyword = s.toString().trim();


                // Blank input such as "  " trims to empty and sends no request.
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = keyword.trim();
                    searchCompanyName(keyword);
                }

            }
        });
    }

    public final void loadLastInvoice() {
        // No request parameters are passed for this lookup.
        String[][] params = new String[0][];

        ApiRequest apiRequest = new ApiRequest("/jrzb-user/api/invoice/getLastInvoice", params);


        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new NetCallback<LastBillRecordRoot>() {
            @Override
            public void onSuccess(LastBillRecordRoot data, int id) {

                // Without otherContent nothing is filled in. With it, each field is set only when
                // the record's value is non-empty, so blank values leave what is already typed.
                if (data.getOtherContent() != null) {

                    LastBillRecordOtherContent lastBillRecordOtherContent = data.getOtherContent();
                    if (!TextUtils.isEmpty(lastBillRecordOtherContent.getCompanyname())) {
                        // This write fires the name watcher. While suppressSearch is still true
                        // from creation, it starts no lookup.
                        companyNameEdit.setText(lastBillRecordOtherContent.getCompanyname());
                    }

                    if (!TextUtils.isEmpty(lastBillRecordOtherContent.getTaxcode())) {
                        taxCodeEdit.setText(lastBillRecordOtherContent.getTaxcode());
                        // Moves the cursor to the end of the filled text, as the other fields
                        // below do.
                        taxCodeEdit.setSelection(taxCodeEdit.getText().length());
                    }
                    if (!TextUtils.isEmpty(lastBillRecordOtherContent.getReceiver())) {
                        receiverEdit.setText(lastBillRecordOtherContent.getReceiver());
                        receiverEdit.setSelection(receiverEdit.getText().length());
                    }

                    if (!TextUtils.isEmpty(lastBillRecordOtherContent.getReceivertel())) {
                        receiverTelEdit.setText(lastBillRecordOtherContent.getReceivertel());
                        receiverTelEdit.setSelection(receiverTelEdit.getText().length());
                    }

                    if (!TextUtils.isEmpty(lastBillRecordOtherContent.getReceiveraddress())) {
                        detailAddressEdit.setText(lastBillRecordOtherContent.getReceiveraddress());
                        detailAddressEdit.setSelection(detailAddressEdit.getText().length());
                    }

                    if (!TextUtils.isEmpty(lastBillRecordOtherContent.getCompanyregaddress())) {
                        regAddressEdit.setText(lastBillRecordOtherContent.getCompanyregaddress());
                        regAddressEdit.setSelection(regAddressEdit.getText().length());
                    }

                    if (!TextUtils.isEmpty(lastBillRecordOtherContent.getRegtel())) {
                        regTelEdit.setText(lastBillRecordOtherContent.getRegtel());
                        regTelEdit.setSelection(regTelEdit.getText().length());
                    }

                    if (!TextUtils.isEmpty(lastBillRecordOtherContent.getBankname())) {
                        bankNameEdit.setText(lastBillRecordOtherContent.getBankname());
                        bankNameEdit.setSelection(bankNameEdit.getText().length());
                    }

                    if (!TextUtils.isEmpty(lastBillRecordOtherContent.getBankaccount())) {
                        bankAccountEdit.setText(lastBillRecordOtherContent.getBankaccount());
                        bankAccountEdit.setSelection(bankAccountEdit.getText().length());
                    }

                    if (!TextUtils.isEmpty(lastBillRecordOtherContent.getReceiveraddress())) {
                        detailAddressEdit.setText(lastBillRecordOtherContent.getReceiveraddress());
                    }
                    // A record city id of 0 keeps the current cityId, so the lookup below then
                    // uses that earlier value.
                    if (lastBillRecordOtherContent.getCityid() != 0) {
                        cityId = lastBillRecordOtherContent.getCityid();
                    }

                    ExpandItem expandItem = null;
                    expandItem = CityManager.getInstance().getCityBeanByCityId(cityId);
                    // Two differing names from the city entry are shown joined. Otherwise the
                    // record's own city name is shown, when it has one.
                    if (expandItem != null && !expandItem.getTitle().equals(expandItem.getName())) {
                        cityView.setText(expandItem.getTitle() + expandItem.getName());

                    } else {
                        if (!TextUtils.isEmpty(lastBillRecordOtherContent.getCityName())) {
                            cityView.setText(lastBillRecordOtherContent.getCityName());
                        }
                    }

                    // Stored even when empty. In that case submission requires a newly picked
                    // image.
                    taxCredentials = lastBillRecordOtherContent.getTaxcredentials();
                    // The preview and its container are made visible only when the record has a
                    // value and Util.isOnMainThread() is true. Otherwise their visibility is not changed here.
                    if (!TextUtils.isEmpty(taxCredentials) && Util.isOnMainThread()) {
                        // The image is center-cropped and loaded without Glide's disk cache, so
                        // each load fetches it again.
                        Glide.with(getContext()).load(taxCredentials).apply(((RequestOptions) new RequestOptions().centerCrop()).diskCacheStrategy(DiskCacheStrategy.NONE)).into(taxCredentialsImage);
                        taxCredentialsImage.setVisibility(View.VISIBLE);
                        taxCredentialsContainer.setVisibility(View.VISIBLE);
                    }


                }
            }

            @Override
            public void onFail(String msg) {
                // A failure is only logged, and the form stays as it is.
                LogUtil.logError("上次开票记录获取失败");

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as backing out of a picker, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 17:
                    // A result without the extra gives -1, which is stored and looked up as it is.
                    cityId = data.getIntExtra("cityId", -1);
                    String cityName = CityManager.getInstance().getCityNameById(cityId);
                    ExpandItem expandItem = null;
                    expandItem = CityManager.getInstance().getCityBeanByCityId(cityId);
                    // The getTitle() prefix (the province name) is left out when it equals the
                    // city name, so the same name is not shown twice.
                    if (expandItem != null && !expandItem.getTitle().equals(cityName)) {
                        cityView.setText(expandItem.getTitle() + cityName);

                    } else {
                        cityView.setText(cityName);
                    }
                    break;
                case 514:
                    if (data != null) {
                        // CompanyNameActivity's simple name is the key for the company name and
                        // its canonical name the key for the tax code. Each field is set only when
                        // its extra is non-empty.
                        if (!TextUtils.isEmpty(data.getStringExtra(CompanyNameActivity.class.getSimpleName()))) {
                            companyNameEdit.setText(data.getStringExtra(CompanyNameActivity.class.getSimpleName()));
                        }
                        if (!TextUtils.isEmpty(data.getStringExtra(CompanyNameActivity.class.getCanonicalName()))) {
                            taxCodeEdit.setText(data.getStringExtra(CompanyNameActivity.class.getCanonicalName()));
                        }

                    }

                    break;
                // The picked certificate is uploaded with the submission and shown in place of
                // the earlier one.
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first entry is read, matching the single-selection picker.
                    // submitInvoice later reads this path to upload the file.
                    taxCredentialsPath = PictureSelector.obtainSelectorList(data).get(0).getRealPath();
                    Glide.with(this).load(taxCredentialsPath).into(taxCredentialsImage);
                    taxCredentialsImage.setVisibility(View.VISIBLE);
                    taxCredentialsContainer.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_city) {
            Intent intent = new Intent(getContext(), SelectCityActivity.class);
            // Passes the current cityId to the picker, and the caller's simple name as pageTag.
            intent.putExtra("cityId", cityId);
            intent.putExtra("pageTag", BillInfoActivity.class.getSimpleName());
            startActivityForResult(intent, 17);

        } else if (id == R.id.btn_bill_submit) {
            submitInvoice();
        } else if (id == R.id.edit_bill_display_name) {
            Intent intent = new Intent(getContext(), CompanyNameActivity.class);
            startActivityForResult(intent, 514);
        } else if (id == R.id.btn_add_taxCredentials) {
            requestStoragePermission();
        } else if (id == R.id.rl_bill_img) {
            // Tapping the preview removes the picked image by hiding both views and clearing the
            // path. The stored taxCredentials is kept, so the certificate check on submit can
            // still pass.
            taxCredentialsImage.setVisibility(View.GONE);
            taxCredentialsContainer.setVisibility(View.GONE);
            taxCredentialsPath = "";
        }
    }

    /**
     * 提交开票信息
     */
    public final void submitInvoice() {

        // Checks follow the form order and stop at the first empty field with a toast naming it.
        // The city is checked by the shown label text, not by cityId.
        if (TextUtils.isEmpty(companyNameEdit.getText())) {
            showToast2("请填写公司名称");
            return;
        }
        if (TextUtils.isEmpty(taxCodeEdit.getText())) {
            showToast2("请填写公司税号");

            return;
        }
        if (TextUtils.isEmpty(regAddressEdit.getText())) {
            showToast2("请填写注册地址");
            return;
        }
        if (TextUtils.isEmpty(regTelEdit.getText())) {
            showToast2("请填写注册电话");
            return;
        }
        if (TextUtils.isEmpty(bankNameEdit.getText())) {
            showToast2("请填写开户银行");
            return;
        }
        if (TextUtils.isEmpty(bankAccountEdit.getText())) {
            showToast2("请填写银行账户");
            return;
        }

        if (TextUtils.isEmpty(cityView.getText())) {
            showToast2("请选择所在省市");
            return;
        }

        if (TextUtils.isEmpty(detailAddressEdit.getText())) {
            showToast2("请填写详细地址");
            return;
        }

        if (TextUtils.isEmpty(receiverEdit.getText())) {
            showToast2("请填写收件人");

            return;
        }
        if (TextUtils.isEmpty(receiverTelEdit.getText())) {
            showToast2("请填写联系电话");
            return;
        }

        ApiRequest apiRequest = new ApiRequest("/jrzb-user/api/invoice/commitInvoice", new String[0][]);
        // buildParams gives the map that the form fields below are added to.
        Map paramsMap = apiRequest.buildParams();
        paramsMap.put("recharges", billInfoActivity.getStrRechargeIds());
        // Sent as a fixed string, as are invoiceUseType and invoiceType below.
        paramsMap.put("institutionType", "1");


        // The checks above have already rejected empty fields, so each of these puts runs.
        // receiver is put without a check for the same reason.
        if (!TextUtils.isEmpty(companyNameEdit.getText())) {
            paramsMap.put("companyName", companyNameEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(taxCodeEdit.getText())) {
            paramsMap.put("taxCode", taxCodeEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(regAddressEdit.getText())) {
            paramsMap.put("companyRegAddress", regAddressEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(regTelEdit.getText())) {
            paramsMap.put("regTel", regTelEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(bankNameEdit.getText())) {
            paramsMap.put("bankName", bankNameEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(bankAccountEdit.getText())) {
            paramsMap.put("bankAccount", bankAccountEdit.getText().toString());

        }
        if (!TextUtils.isEmpty(detailAddressEdit.getText())) {
            paramsMap.put("receiverAddress", detailAddressEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(receiverTelEdit.getText())) {
            paramsMap.put("receiverTel", receiverTelEdit.getText().toString());
        }
        // Sent as a decimal string, so an unset id goes as "0".
        paramsMap.put("cityId", cityId + "");
        paramsMap.put("receiver", receiverEdit.getText().toString());
        paramsMap.put("invoiceUseType", "1");
        paramsMap.put("invoiceType", "1");

        // This check runs after the map is built. If both the picked path and the stored URL are
        // empty, a toast is shown and nothing is sent.
        if (StringUtils.isEmpty(taxCredentialsPath) && TextUtils.isEmpty(taxCredentials)) {
            showToast2("请选择一般纳税人证明！");
            return;
        }

        PostFormBuilder client = OkHttpUtils.post()
                .url(apiRequest.url)
                .tag(this);
        if (!TextUtils.isEmpty(taxCredentialsPath)) {
            // The file name is the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives
            // "a.jpg". A path without a slash gives the whole path, since lastIndexOf returns -1
            // and the substring starts at 0.
            String filename = taxCredentialsPath.substring(taxCredentialsPath.lastIndexOf("/") + 1);
            if (filename != null) {
                client.addFile("taxCredentialsFile", filename, new File(taxCredentialsPath));
            }
        }
        // The fragment is the request tag, as for the last-invoice request.
        client.tag(this).params(paramsMap)
                .build().execute(new InvoiceCallback(this));
    }

    /**
     * Starts true, so the first change to the name field after creation is not looked up.
     */
    public boolean suppressSearch = true;
    /**
     * Created on the first non-empty lookup result and reused for later ones.
     */
    public PopupWindow companyPopup;
    public ScrollView scrollView;
    public LinearLayout infoLayout;
    public ListView companyListView;
    public BillNameAdapter companyAdapter;

    /**
     * 按关键字查询单位名称列表
     */
    public void searchCompanyName(String name) {
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/queryEnterpriseNameList", new String[][]{{"keyword", name}});
        // Unlike the other two requests, this one carries no tag.
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<QueryCompanyRoot>() {
            @Override
            public void onSuccess(QueryCompanyRoot data, int id) {
                displayCompanySuggestions(data.getPageContent());
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public final void displayCompanySuggestions(List<QueryCompanyBean> list) {
        // A null or empty result leaves any popup as it is.
        if (list != null && list.size() > 0) {
            if (companyPopup == null) {
                createCompanyPopup(list);
            } else {
                // Later results replace the adapter's list and show the reused popup again under
                // the name field.
                companyAdapter.setCompanyBeans(list);
                companyPopup.showAsDropDown(companyNameEdit, 0, 0);
            }
        }

    }

    public final void createCompanyPopup(List<QueryCompanyBean> companyBeans) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_bill_name, null, false);
        companyListView = contentView.findViewById(R.id.lv_bill_name);
        // The popup spans the full width and is 105 dp tall, converted to pixels for this device.
        companyPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 105), true);
        // A transparent background together with outside touch lets a tap outside the popup close
        // it.
        companyPopup.setBackgroundDrawable(new ColorDrawable(0));
        companyPopup.setOutsideTouchable(true);
        companyPopup.setTouchable(true);
        // Turns off the focus the constructor enabled, so the name field keeps focus and the
        // keyboard stays up while the list is shown.
        companyPopup.setFocusable(false);
        companyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        companyAdapter = new BillNameAdapter(getContext(), companyBeans);
        companyListView.setAdapter(companyAdapter);
        companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against the adapter's current list, because
                // setCompanyBeans can replace it with a shorter one.
                if (companyAdapter != null && companyAdapter.getCompanyBeans() != null && companyAdapter.getCompanyBeans().size() > position) {
                    suppressSearch = true;
                    companyNameEdit.setText(companyAdapter.getCompanyBeans().get(position).getName());
                    taxCodeEdit.setText(companyAdapter.getCompanyBeans().get(position).getCreditCode());
                    companyPopup.dismiss();
                }

            }
        });

        companyPopup.showAsDropDown(companyNameEdit, 0, 0);

    }


    // 外部存储权限
    public final void requestStoragePermission() {
        // Without the permission, a dialog explains why it is needed. With it, the picker opens
        // directly.
        if (ContextCompat.checkSelfPermission(billInfoActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            DialogFactory.getInstance().showTitledConfirmCancel("开启存储服务", "为了您可以添加图片，访问本机照片信息，需开启存储权限", billInfoActivity, new DialogFactory.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming the dialog goes on to the system permission request.
                    onStoragePermissionDenied();
                }
            });

        } else {
            pickTaxCredentialsImage();

        }
    }

    public final void pickTaxCredentialsImage() {
        // One image; it comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public final void onStoragePermissionDenied() {
        // The confirmed dialog asks for the permission; the picker opens once it is granted.
        new RxPermissions(billInfoActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            // A denial does nothing, and the user can tap the add button again.
            if (granted) {
                pickTaxCredentialsImage();
            }
        });
    }
}
