/*
 * Lets the user choose how many records to export at the standard level (exportDataLevel 1), shows
 * the server's price for that count and a free-quota tip, and starts the export. It expects a
 * BottomExportDialog parent fragment, which supplies the total record count, report type, export
 * condition and export info (limit, saved email, free quotas). Editing the count field, by typing
 * or with the minus/plus buttons, runs a text watcher that validates the number and calls
 * loadExportPrice, but only once the parent has export info. The price response updates the price
 * label and the pay button text. The export button checks email, count and the optional phone,
 * fills an ExportParamBean and passes it to PayExportHelper.
 */
package cn.jalmerel.bidding.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;
import app.util.PayExportHelper;
import app.util.StringUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.common.ExportParamBean;
import cn.jalmerel.bidding.bean.common.ExportRoot;
import cn.jalmerel.bidding.bean.home.EmailRoot;
import cn.jalmerel.bidding.views.ClearEditText;
import cn.jalmerel.bidding.views.bottomdialog.BottomExportDialog;
import cn.jalmerel.bidding.views.bottomdialog.ExportExplainDialog;

import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Request;

public class StandardExportFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public EditText countInput;
    public TextView minusButton, plusButton, priceText, payButton, tipText;
    /**
     * Caps a single export; the 50000 default holds until applyExportInfo replaces it with the
     * export info's list limit.
     */
    public int exportLimit = 50000;
    public RadioGroup payTypeGroup;
    /**
     * Set from the parent dialog in applyExportInfo and left at 0 without one, so any positive
     * count then fails the count > totalCount checks.
     */
    public int totalCount;
    public ClearEditText phoneInput, emailInput;
    public View bindPhoneLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.export_standard, container, false);
        // Every view field is bound inside initViews before the view is returned, so no click or
        // text event can reach an unbound field.
        initViews(rootView);
        return rootView;
    }

    public final void initViews(final View rootView) {
        countInput = rootView.findViewById(R.id.input_count);
        minusButton = rootView.findViewById(R.id.button_minus);
        plusButton = rootView.findViewById(R.id.button_plus);
        priceText = rootView.findViewById(R.id.price_text);
        tipText = rootView.findViewById(R.id.tip_text);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        phoneInput = rootView.findViewById(R.id.input_phone);
        emailInput = rootView.findViewById(R.id.input_email);
        bindPhoneLayout = rootView.findViewById(R.id.bind_layout);

        payButton = rootView.findViewById(R.id.button_pay_now);
        rootView.findViewById(R.id.advantage).setOnClickListener(this);
        rootView.findViewById(R.id.preview_data).setOnClickListener(this);
        rootView.findViewById(R.id.export_pay).setOnClickListener(this);
        payTypeGroup = (RadioGroup) rootView.findViewById(R.id.pay_type_group);
        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });

        // The watcher is added before applyExportInfo runs at the end of initViews, so the initial
        // count written there already triggers the price request.
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field clears the price instead of requesting one.
                if (!TextUtils.isEmpty(s)) {
                    // Without a parent there is no total count or report type to price against, so
                    // the label is cleared.
                    if (getParentFragment() != null) {
                        try {
                            // Text too large for an int, e.g. 99999999999, throws
                            // NumberFormatException; the catch only logs it and the previous price
                            // stays shown.
                            int count = Integer.parseInt(s.toString());
                            // A count above totalCount only shows a toast and keeps the old price;
                            // e.g. totalCount 300 and input 500 gives a toast and no request.
                            if (count > totalCount || totalCount < 0) {
                                ToastUtils.showToast(getContext(), "请输入有效的数量！");
                                return;
                            }
                            // Replacing the text re-enters this watcher with the limit, which is
                            // then priced: total 80000, limit 50000, input 60000 → field becomes
                            // 50000 → price for 50000.
                            if (count > exportLimit) {
                                countInput.setText(exportLimit + "");
                                return;
                            }
                            // The price is requested only once the parent holds export info. A
                            // parent of any other type makes this cast throw ClassCastException,
                            // which the catch below logs.
                            if (((BottomExportDialog) getParentFragment()).getExportInfo() != null) {
                                loadExportPrice(count);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    } else {
                        priceText.setText("");
                    }
                } else {
                    priceText.setText("");
                }
            }
        });

        applyExportInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.button_minus == id) {
            String count = countInput.getText().toString();
            // An empty field is skipped so adjustCount never parses an empty string.
            if (!TextUtils.isEmpty(count)) {
                adjustCount(count, false);
            }
        } else if (R.id.button_plus == id) {
            String count = countInput.getText().toString();
            if (!TextUtils.isEmpty(count)) {
                adjustCount(count, true);
            }
        } else if (R.id.advantage == id) {
            showExplainDialog();
        } else if (R.id.preview_data == id) {//预览数据
            // Opens WebViwActivity on the export example page with type=1 in the query, whereas
            // the advanced fragment passes type=2.
            startActivity(new Intent(getContext(), WebViwActivity.class).
                    putExtra(WebViwActivity.class.getSimpleName(), "预览数据").
                    putExtra("WEB_URL", getString(R.string.base_url) + "/jrzb-pub/api/pubInfo/getDataExportExample?type=1").
                    putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.OTHER_TYPE_CODE));
        } else if (R.id.export_pay == id) {
            startExport();
        }
    }

    //调整导出数量，步进一个
    public final void adjustCount(String countInput, boolean plus) {
        // Steps by one inside 0..totalCount: plus stops at totalCount and minus at 0, e.g. "0"
        // stays 0 on minus. Writing the value back fires the text watcher, which validates it and
        // reloads the price.
        int count = Integer.parseInt(countInput);
        if (plus) {
            if (count < totalCount) {
                count++;
            }
        } else {
            if (count > 0) {
                count--;
            }
        }
        this.countInput.setText(String.valueOf(count));
    }

    //根据导出数量获取导出价格
    public final void loadExportPrice(int count) {
        // Stays ALL_INFO_TYPE when the parent is missing or is not a BottomExportDialog.
        int reportType = BottomExportDialog.ALL_INFO_TYPE;//获取报告类型
        if (getParentFragment() != null && getParentFragment() instanceof BottomExportDialog) {
            BottomExportDialog dialog = (BottomExportDialog) getParentFragment();
            reportType = dialog.getReportType();
        }
        // All four parameters are sent as strings; only exportDataLevel differs from the advanced
        // fragment's price request.
        ApiRequest request = new ApiRequest("/jrzb-export/api/newExportRecord/getExportPrice", new String[][]{
                new String[]{"dataType", "1"},
                new String[]{"exportCount", count + ""},
                new String[]{"exportDataLevel", "1"},//导出等级 1标准版 2高级版
                new String[]{"reportType", reportType + ""},
        });
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<ExportRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

            }

            @Override
            public void onSuccess(ExportRoot result, int id) {
                // A response without jsonContent leaves both the price and the button text as they
                // were.
                if (result.getJsonContent() != null) {
                    // The returned price is divided by 100.0, so 990 shows as ¥9.9 and 0 as ¥0.0.
                    priceText.setText("¥" + result.getJsonContent().getPrice() / 100.0);
                    // A positive price gives the pay-now wording and zero or less gives the
                    // free-export wording; e.g. a count still within the free quota could be
                    // quoted 0.
                    if (result.getJsonContent().getPrice() > 0) {
                        payButton.setText("立即支付购买");
                    } else {
                        payButton.setText("免费导出");
                    }
                }
            }

            @Override
            public void onFail(String msg, int code) {
                super.onFail(msg, code);
            }

            @Override
            public void onFail(String msg) {
                // Failure messages use the application instance as the toast context rather than
                // this fragment's context.
                ToastUtils.showToast(GyApplication.instance, msg);
            }
        });
    }

    //发起导出
    public final void startExport() {
        ExportParamBean exportParamBean = new ExportParamBean();
        // Export condition and report type are only copied from a BottomExportDialog parent;
        // otherwise they stay unset.
        if (getParentFragment() != null && getParentFragment() instanceof BottomExportDialog) {
            BottomExportDialog dialog = (BottomExportDialog) getParentFragment();
            exportParamBean.setExportCondition(dialog.getExportCondition());
            exportParamBean.setReportType(dialog.getReportType());
        }
        exportParamBean.setDataType(1);
        exportParamBean.setExportDataLevel(1);//导出等级 1标准版 2高级版

        // Email is required and checked first: an empty value or one failing StringUtils.isEmail
        // ends the export before count or phone are examined.
        String email = emailInput.getText().toString();
        if (!TextUtils.isEmpty(email) && StringUtils.isEmail(email)) {
            exportParamBean.setExportEmail(email);
        } else {
            ToastUtils.showToast(getContext(), "请输入正确的邮箱！");
            return;
        }
        String countStr = countInput.getText().toString();
        if (TextUtils.isEmpty(countStr)) {
            ToastUtils.showToast(getContext(), "请输入正确的数量！");
            return;
        }

        String phone = phoneInput.getText().toString();
        // The phone is optional; it is only validated and attached when something was typed.
        if (!TextUtils.isEmpty(phone)) {
            if (StringUtils.isPhoneNumber(phone)) {
                exportParamBean.setTel(phone);
            } else {
                ToastUtils.showToast(getContext(), "请输入正确的手机号码！");
                return;
            }
        }
        try {
            int count = Integer.parseInt(countStr);
            // The count is checked against totalCount again here because the watcher only warns
            // with a toast and leaves an out-of-range value in the field.
            if (count > totalCount || totalCount < 0) {
                ToastUtils.showToast(getContext(), "请输入有效的数量！");
                return;
            }
            exportParamBean.setExportCount(count);
        } catch (Exception exc) {
            exc.printStackTrace();
            ToastUtils.showToast(getContext(), "请输入正确的数量！");
            return;
        }
        // radioWx checked gives pay type 2; any other choice, or none, gives 1.
        if (payTypeGroup.getCheckedRadioButtonId() == R.id.radioWx) {//支付方式
            exportParamBean.setPayType(2);
        } else {
            exportParamBean.setPayType(1);
        }

        // The filled bean goes to PayExportHelper with the host activity as a BaseActivity and the
        // parent as a BottomExportDialog.
        PayExportHelper.exportRecord((BaseActivity) getActivity(), exportParamBean, (BottomExportDialog) getParentFragment());
    }

    /**
     * 根据登录状态和导出信息初始化界面
     */
    public void applyExportInfo() {
        // The bind-phone section is hidden only for a logged-in user whose isBindPhone is 1;
        // otherwise it stays as laid out.
        if (GyApplication.instance.isUserLogined()) {
            if (1 == GyApplication.instance.getUserInfo().getIsBindPhone()) {
                bindPhoneLayout.setVisibility(View.GONE);
            }
        }

        // A parent of any other type makes this cast throw ClassCastException; a null parent
        // passes and leaves totalCount, limit, tip and email untouched.
        BottomExportDialog dialog = (BottomExportDialog) getParentFragment();
        if (dialog != null) {
            totalCount = dialog.getTotalCount();
        }

        if (dialog != null && dialog.getExportInfo() != null) {
            EmailRoot.JsonContentBean jsonContentBean = dialog.getExportInfo();
            exportLimit = jsonContentBean.getExportListLimit();
            // The initial count is min(totalCount, exportListLimit), e.g. 120 and 50000 give 120;
            // this setText fires the watcher and loads that count's price.
            countInput.setText(Math.min(totalCount, exportLimit) + "");

            // Members see today's remaining free quota from getRemainingFreeBaseQuota, others the
            // daily free count from getFreeExportBaseCount; Html.fromHtml renders the number red
            // between grey text.
            if (GyApplication.instance.isUserMember()) {
                tipText.setText(Html.fromHtml("温馨提示：<font color='#666666'>您是会员，今天可免费导出</font>" +
                        "<font color='#FF0000'>" + jsonContentBean.getRemainingFreeBaseQuota() + "</font><font color='#666666'>条！</font>"));
            } else {
                tipText.setText(Html.fromHtml("温馨提示：<font color='#666666'>开通会员，每天可免费导出</font>" +
                        "<font color='#FF0000'>" + jsonContentBean.getFreeExportBaseCount() + "</font><font color='#666666'>条！</font>"));
            }
            // The saved email is prefilled only when non-empty, so an existing field value is not
            // replaced with an empty one.
            if (!TextUtils.isEmpty(jsonContentBean.getEmail())) {
                emailInput.setText(jsonContentBean.getEmail());
            }
        }
    }

    //显示导出说明
    public final void showExplainDialog() {
        ExportExplainDialog dialog = new ExportExplainDialog();
        // The explanation dialog is shown through this fragment's child fragment manager.
        dialog.show(getChildFragmentManager());
    }
}
