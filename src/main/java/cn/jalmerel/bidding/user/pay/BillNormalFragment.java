/*
 * Collects the details for an ordinary invoice, fills them from the user's last invoice, offers
 * company-name suggestions while typing, and posts the request. initViews wires the two radio
 * groups that switch visible sections, the city and submit clicks, and a watcher on the company
 * name; initData then loads the last invoice and shows the total from the host activity. Typing an
 * enterprise name goes through searchCompanyNames, displayCompanySuggestions and, the first time,
 * createCompanyPopup; picking a row fills name and tax code. The shared flag suppressSearch makes
 * the watcher skip one text change caused by code, and cityId and freeDeliveryAmount carry server
 * values into later screens and tips. submitInvoice validates, builds the parameter map and hands
 * the reply to InvoiceCommitCallback.
 */
package cn.jalmerel.bidding.user.pay;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DensityUtil;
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

import expandtab.adapter.ExpandItem;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通发票
 */
public class BillNormalFragment extends BaseFragment implements View.OnClickListener {

    public Button submitButton;
    public RadioGroup institutionTypeGroup;
    public RadioGroup invoiceFormGroup;
    public ClearEditText companyNameEdit;
    public ClearEditText taxCodeEdit;
    public ClearEditText phoneEdit;
    public ClearEditText emailEdit;
    public ClearEditText receiverEdit;
    public ClearEditText addressEdit;
    public ClearEditText receiverInfoEdit;
    public ClearEditText receiverPhoneEdit;

    public TextView totalPriceText;
    public TextView cityText;
    /**
     * City id passed to SelectCityActivity and used to look up the displayed city name; it changes
     * from the last invoice (when non-zero) or from a city pick.
     */
    public int cityId;

    public BillInfoActivity billInfoActivity;
    public RadioButton companyTypeRadio;
    public RadioButton personalTypeRadio;
    public ListView companyListView;
    /**
     * Threshold from the last invoice record; stays 0 until loadLastInvoice succeeds, and the
     * paper-invoice tip reads it only when the form radio changes.
     */
    public int freeDeliveryAmount;

    /**
     * Created together with companyPopup on the first non-empty suggestion list and reused after
     * that with new data.
     */
    public BillNameAdapter companyAdapter;

    public PopupWindow companyPopup;

    // 为true时跳过下一次公司名称联想查询
    public boolean suppressSearch = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BillInfoActivity or this cast throws; initData and submitInvoice read
        // the total price and recharge ids from it.
        billInfoActivity = (BillInfoActivity) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_normal_no_title;
    }

    @Override
    public void initViews(View view) {
        institutionTypeGroup = view.findViewById(R.id.layout_institution_type);
        invoiceFormGroup = view.findViewById(R.id.layout_invoice_form);
        final TextView invoiceTipText = view.findViewById(R.id.text_invoice_tip);
        final View electronicOnlyView = view.findViewById(R.id.layout_electronic_only);
        final View paperOnlyView = view.findViewById(R.id.layout_paper_only);

        submitButton = view.findViewById(R.id.btn_submit);

        companyNameEdit = view.findViewById(R.id.edit_company_name);
        taxCodeEdit = view.findViewById(R.id.edit_tax_code);
        totalPriceText = view.findViewById(R.id.text_total_price);
        phoneEdit = view.findViewById(R.id.edit_phone);
        emailEdit = view.findViewById(R.id.edit_email);
        receiverEdit = view.findViewById(R.id.edit_receiver_name);
        cityText = view.findViewById(R.id.text_city);
        addressEdit = view.findViewById(R.id.edit_address);
        receiverInfoEdit = view.findViewById(R.id.edit_receiver_2);
        receiverPhoneEdit = view.findViewById(R.id.edit_phone_2);
        companyTypeRadio = view.findViewById(R.id.radio_enterprise);
        personalTypeRadio = view.findViewById(R.id.radio_personal);

        final View companyDetailsView = view.findViewById(R.id.layout_company_details);
        final View companyTaxView = view.findViewById(R.id.layout_company_tax_code);
        final View personalDetailsView = view.findViewById(R.id.layout_personal_details);

        // The enterprise radio shows the company and tax-code sections and hides the personal one;
        // any other checked id does the reverse.
        institutionTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radio_enterprise) {
                    companyDetailsView.setVisibility(View.VISIBLE);
                    companyTaxView.setVisibility(View.VISIBLE);
                    personalDetailsView.setVisibility(View.GONE);
                } else {
                    companyDetailsView.setVisibility(View.GONE);
                    companyTaxView.setVisibility(View.GONE);
                    personalDetailsView.setVisibility(View.VISIBLE);
                }
            }
        });

        // For paper invoices the tip uses freeDeliveryAmount as it is at the moment of the switch;
        // with 200 it reads that invoices of 200元 or more ship free and smaller ones are
        // postage-due, and with 0 it only says postage-due.
        invoiceFormGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radio_electronic_type) {
                    invoiceTipText.setText("电子发票与纸质发票具备同等法律效力，可支持报销入账");
                    paperOnlyView.setVisibility(View.GONE);
                    electronicOnlyView.setVisibility(View.VISIBLE);
                } else {
                    if (freeDeliveryAmount > 0) {
                        // Html.fromHtml renders the amount in red.
                        invoiceTipText.setText(Html.fromHtml("发票金额满<font color='#FF0000'>" + freeDeliveryAmount + "元</font>时包邮寄送，小于<font color='#FF0000'>" + freeDeliveryAmount + "元</font>邮费到付"));
                    } else {
                        invoiceTipText.setText(Html.fromHtml("邮费到付"));
                    }
                    paperOnlyView.setVisibility(View.VISIBLE);
                    electronicOnlyView.setVisibility(View.GONE);
                }
            }
        });

        view.findViewById(R.id.layout_select_city).setOnClickListener(this);
        submitButton.setOnClickListener(this);

        companyNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The flag is consumed by exactly one text change, so a single programmatic
                // setText does not start a search.
                if(suppressSearch){
                    suppressSearch = false;
                    return;
                }
                final String companyName = editable.toString().trim();
                if (!TextUtils.isEmpty(companyName)) {
                    // Only the enterprise type searches; names typed while personal is checked are
                    // ignored.
                    if (institutionTypeGroup.getCheckedRadioButtonId() == R.id.radio_enterprise) {
                            final String name = companyName.trim();
                            searchCompanyNames(name);
                    }
                }
            }
        });
    }

    /**
     * 提交发票申请
     */
    public final void submitInvoice() {
        // Company name and tax code are required only for the enterprise type. For both types,
        // email is required and format-checked, and the phone must pass StringUtils.isPhone.
        if (companyTypeRadio.isChecked()) {
            if (TextUtils.isEmpty(companyNameEdit.getText())) {
                showToast2("请填写公司名称");
                return;
            }
            if (TextUtils.isEmpty(taxCodeEdit.getText())) {
                showToast2("请填写公司税号");
                return;
            }
        }
        if (TextUtils.isEmpty(emailEdit.getText())) {
            showToast2("请填写电子邮箱");
            return;
        }
        if(!StringUtils.isEmail(emailEdit.getText().toString())){
            showToast2("邮箱格式不正确");
            return;
        }
        if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            showToast2("请填写正确联系电话");
            return;
        }

        // Fields that failed validation never reach here, since each check above returns early.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("recharges", billInfoActivity.getStrRechargeIds());                    // 充值记录
        if (companyTypeRadio.isChecked()) {
            paramMap.put("institutionType", "1");
            if (!TextUtils.isEmpty(companyNameEdit.getText())) {
                paramMap.put("companyName", companyNameEdit.getText().toString());  // 公司名称
            }
            if (!TextUtils.isEmpty(taxCodeEdit.getText())) {
                paramMap.put("taxCode", taxCodeEdit.getText().toString());          // 公司税号
            }
        } else {
            paramMap.put("institutionType", "2");
            // The personal receiver name is not checked above, so an empty field is sent as an
            // empty string.
            paramMap.put("receiver", receiverEdit.getText().toString());        // 个人名称
        }
        // Fixed codes: invoiceType 2 marks an ordinary invoice, and invoiceUseType is always 0
        // here.
        paramMap.put("invoiceType", "2");      // 普通发票
        if (!TextUtils.isEmpty(emailEdit.getText())) {
            paramMap.put("email", emailEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(phoneEdit.getText())) {
            paramMap.put("receiverTel", phoneEdit.getText().toString());
        }
        paramMap.put("invoiceUseType", "0");        // 发票用途

        // ApiRequest turns the path and the key/value array into the url and body that are posted;
        // tag(this) marks the call with this fragment.
        ApiRequest request = new ApiRequest("/jrzb-user/api/invoice/commitInvoice",
                StringUtils.toParamArray(paramMap));
        OkHttpUtils.postString().url(request.url).
                content(request.body).
                tag(this).
                build().
                execute(new InvoiceCommitCallback(this));
    }

    // 按关键字查询公司名称
    public void searchCompanyNames(String companyName) {
        // Runs on every qualifying text change, so each edit sends one request; failures are
        // ignored and leave any open popup as it is.
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/queryEnterpriseNameList",
                new String[][]{{"keyword", companyName}});
        OkHttpUtils.postString().url(request.url).
                content(request.body).
                build().
                execute(new NetCallback<QueryCompanyRoot>() {
                    @Override
                    public void onSuccess(QueryCompanyRoot root, int id) {
                        // A null or empty page list is ignored by displayCompanySuggestions.
                        displayCompanySuggestions(root.getPageContent());
                    }
                    @Override
                    public void onFail(String error) {
                    }
                });
    }

    // 加载上次发票记录，填充内容
    public final void loadLastInvoice() {
        // No parameters are sent, so the server picks the record for the current user.
        ApiRequest request = new ApiRequest("/jrzb-user/api/invoice/getLastInvoice", new String[0][]);
        OkHttpUtils.postString().url(request.url).
                content(request.body).
                tag(this).
                build().
                execute(new NetCallback<LastBillRecordRoot>() {
                    @Override
                    public void onSuccess(LastBillRecordRoot root, int id) {
                        // Without otherContent nothing is filled and freeDeliveryAmount stays 0.
                        if (root.getOtherContent() != null) {
                            LastBillRecordOtherContent otherContent = root.getOtherContent();
                            if (!TextUtils.isEmpty(otherContent.getCompanyname())) {
                                // setText runs the watcher at once; on first load suppressSearch
                                // is still true, so it swallows this change and no search starts,
                                // and the next line leaves the flag false for real typing.
                                companyNameEdit.setText(otherContent.getCompanyname());
                                suppressSearch = false;
                            } else {
                                suppressSearch = false;
                            }
                            if (!TextUtils.isEmpty(otherContent.getTaxcode())) {
                                taxCodeEdit.setText(otherContent.getTaxcode());
                                // Cursor goes to the end of the filled text, as for the other
                                // fields below.
                                taxCodeEdit.setSelection(taxCodeEdit.getText().length());
                            }
                            if (!TextUtils.isEmpty(otherContent.getReceiver())) {
                                // The same receiver fills both the personal name field and the
                                // paper-delivery receiver field; the phone is copied the same way
                                // below.
                                receiverEdit.setText(otherContent.getReceiver());
                                receiverInfoEdit.setText(otherContent.getReceiver());
                                receiverInfoEdit.setSelection(receiverInfoEdit.getText().length());
                                receiverEdit.setSelection(receiverEdit.getText().length());
                            }
                            if (!TextUtils.isEmpty(otherContent.getReceivertel())) {
                                phoneEdit.setText(otherContent.getReceivertel());
                                receiverPhoneEdit.setText(otherContent.getReceivertel());
                                phoneEdit.setSelection(phoneEdit.getText().length());
                                receiverPhoneEdit.setSelection(receiverPhoneEdit.getText().length());
                            }
                            if (!TextUtils.isEmpty(otherContent.getReceiveraddress())) {
                                addressEdit.setText(otherContent.getReceiveraddress());
                                addressEdit.setSelection(addressEdit.getText().length());
                            }
                            if (!TextUtils.isEmpty(otherContent.getEmail())) {
                                emailEdit.setText(otherContent.getEmail());
                            }
                            // 0 means no city on record, so the current cityId is kept.
                            if (otherContent.getCityid() != 0) {
                                cityId = otherContent.getCityid();
                            }
                            // With cityId still 0 the lookup may give null, which falls through to
                            // the server's city name.
                            ExpandItem item = CityManager.getInstance().getCityBeanByCityId(cityId);
                            // When item.getTitle() and item.getName() differ, both are shown joined. Otherwise
                            // the server's city name is used, when one was returned.
                            if (item != null && !item.getTitle().equals(item.getName())) {
                                cityText.setText(item.getTitle()+item.getName());
                            } else {
                                if (!TextUtils.isEmpty(otherContent.getCityName())) {
                                    cityText.setText(otherContent.getCityName());
                                }
                            }
                            // Institution type 2 selects personal and any other value selects
                            // enterprise; checking a radio fires the group listener, which toggles
                            // the sections.
                            if (2 == otherContent.getInstitutiontype()) {
                                personalTypeRadio.setChecked(true);
                                companyTypeRadio.setChecked(false);
                            } else {
                                companyTypeRadio.setChecked(true);
                                personalTypeRadio.setChecked(false);
                            }
                            // Stored last and without refreshing the tip, so the threshold appears
                            // only after the invoice-form radio is next changed.
                            freeDeliveryAmount = otherContent.getFreeDeliveryMoney();
                        }
                    }
                    @Override
                    public void onFail(String error) {
                        // On failure the form just stays empty and the user fills it by hand.
                        LogUtil.logError("上次开票记录获取失败");
                    }
                });
    }

    // 显示公司联想
    public final void displayCompanySuggestions(List<QueryCompanyBean> companyInfos) {

        // A null or empty list leaves the popup in whatever state it is, shown or hidden.
        if (companyInfos != null && companyInfos.size() > 0) {
            if (companyPopup == null) {
                createCompanyPopup(companyInfos);
            } else {
                // Later results reuse the same popup and adapter and show it again under the name
                // field.
                companyAdapter.setCompanyBeans(companyInfos);
                companyPopup.showAsDropDown(companyNameEdit, 0, 0);
            }
        }

    }

    /**
     * 创建popupwindow
     */
    public final void createCompanyPopup(List<QueryCompanyBean> companyInfos) {
        View suspensionWindow = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_bill_name, null, false);
        companyListView = (ListView) suspensionWindow.findViewById(R.id.bill_name_list);
        // Full width and 105dp high; the popup is built focusable and then made non-focusable so
        // the edit field keeps focus and typing goes on.
        companyPopup = new PopupWindow(suspensionWindow,
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(getContext(), 105),
                true);
        // A transparent background together with outside touchability lets a tap outside close the
        // popup.
        companyPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        companyPopup.setOutsideTouchable(true);
        companyPopup.setTouchable(true);
        companyPopup.setFocusable(false);
        // 弹出时保持输入法显示
        companyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        companyAdapter = new BillNameAdapter(getContext(), companyInfos);
        companyListView.setAdapter(companyAdapter);

        companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            // 设置具体选择后的内容
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks that the row still exists in the adapter's list before using it.
                if (companyAdapter != null && companyAdapter.getCompanyBeans() != null && companyAdapter.getCompanyBeans().size() > position) {
                    // The setText on the next line would otherwise run the watcher and search
                    // again for the picked name, reopening the popup.
                    suppressSearch = true;
                    companyNameEdit.setText(companyAdapter.getCompanyBeans().get(position).getName());
                    // The tax code comes from the suggestion's credit code.
                    taxCodeEdit.setText(companyAdapter.getCompanyBeans().get(position).getCreditCode());
                    companyPopup.dismiss();
                }
            }
        });
        companyPopup.showAsDropDown(companyNameEdit, 0, 0);
    }

    @Override
    public void initData() {
        // The load is asynchronous, so the total below appears before the form is filled.
        loadLastInvoice();
        if (billInfoActivity != null) {
            // For a total of 100 the label reads 100元.
            totalPriceText.setText(billInfoActivity.getTotalPrice() + "元");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择城市返回
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            // Falls back to -1 when the picker returns no cityId extra.
            cityId = data.getIntExtra("cityId", -1);
            String cityName = CityManager.getInstance().getCityNameById(cityId);
            ExpandItem item = CityManager.getInstance().getCityBeanByCityId(cityId);
            // Avoids showing the same name twice when item.getTitle() equals the city name.
            if (item != null && !item.getTitle().equals(cityName)) {
                cityText.setText(item.getTitle() + cityName);
            } else {
                cityText.setText(cityName);
            }
        }
        // Result 514 carries the company name under the simple class name of CompanyNameActivity
        // and the tax code under its canonical name; empty extras leave the fields unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 514 && data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra(CompanyNameActivity.class.getSimpleName()))) {
                // With suppressSearch false this setText runs the watcher and may start a
                // suggestion search.
                companyNameEdit.setText(data.getStringExtra(CompanyNameActivity.class.getSimpleName()));
            }
            if (!TextUtils.isEmpty(data.getStringExtra(CompanyNameActivity.class.getCanonicalName()))) {
                taxCodeEdit.setText(data.getStringExtra(CompanyNameActivity.class.getCanonicalName()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_select_city) {
            final Intent intent = new Intent(getContext(), SelectCityActivity.class);
            intent.putExtra("cityId", cityId);
            intent.putExtra("pageTag", BillInfoActivity.class.getSimpleName());
            // Request code 17 is the one onActivityResult matches for the city result.
            startActivityForResult(intent, 17);
        } else if (id == R.id.btn_submit) {
            submitInvoice();
        }
    }

}
