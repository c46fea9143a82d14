/*
 * Shows a company's telephone numbers, email and address in a bottom dialog, taken from the
 * CompanyDetailsBean set before the view is bound. Each number becomes a tappable row that dials
 * it. A missing or empty list shows one grey placeholder row instead. Every dismissal, by the
 * close button or otherwise, ends in onDismiss, which notifies the optional cancel listener.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.PhoneUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.CompanyDetailsBean;
import cn.jalmerel.bidding.views.listener.OnCancelClickListener;

import java.util.List;

/**
 * 企业联系方式弹窗
 */
public class ContactDialog extends BaseBottomDialog {

    private LinearLayout llCompanyPhone;

    private TextView tvCompanyEmail;
    private TextView tvCompanyAddress;
    private CompanyDetailsBean currentCompany;
    private OnCancelClickListener cancelClickListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_contact;
    }

    @Override
    public void bindView(View v) {
        llCompanyPhone = v.findViewById(R.id.ll_company_phone_list);
        tvCompanyEmail = v.findViewById(R.id.tv_company_email);
        tvCompanyAddress = v.findViewById(R.id.tv_company_address);

        v.findViewById(R.id.btn_ight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        showContactInfo();
    }

    private void showContactInfo() {
        // Without a company the layout's own text is left in place.
        if (currentCompany == null) {
            return;
        }

        List<String> phoneList = currentCompany.getTelephoneList();
        // A null or empty list takes the else branch and shows a single placeholder row.
        if (phoneList != null && phoneList.size() > 0) {
            for (int i = 0; i < phoneList.size(); i++) {
                // Rows are inflated with no parent and added to the LinearLayout in list order.
                // The cast requires the root of layout_phone_item to be a TextView.
                final TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_phone_item, null);
                textView.setText(phoneList.get(i));
                textView.setTextColor(Color.parseColor("#0284ff"));
                textView.setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), 4.0F));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dials the row's displayed text, which is exactly the string taken from
                        // the list.
                        PhoneUtils.dial(getActivity(), textView.getText().toString());
                    }
                });
                llCompanyPhone.addView(textView);
            }

        } else {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_phone_item, null);
            textView.setText("暂无");
            textView.setTextColor(getResources().getColor(R.color.color_999));
            textView.setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), 4.0F));
            llCompanyPhone.addView(textView);

        }


        // A null or empty email shows "--" after the label. The address falls back to "--" the
        // same way, without a label.
        if (!TextUtils.isEmpty(currentCompany.getEmail())) {
            tvCompanyEmail.setText("邮箱：" + currentCompany.getEmail());
        } else {
            tvCompanyEmail.setText("邮箱：--");
        }
        if (!TextUtils.isEmpty(currentCompany.getAddress())) {
            tvCompanyAddress.setText(currentCompany.getAddress());
        } else {
            tvCompanyAddress.setText("--");
        }

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is called after the base dismissal, with a null view, on every close
        // including the btn_ight button.
        super.onDismiss(dialog);
        if (cancelClickListener != null) {
            cancelClickListener.onClick(null);
        }
    }

    public void setCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setCurrentCompany(CompanyDetailsBean currentCompany) {
        this.currentCompany = currentCompany;
    }
}
