/*
 * Shows a dialog for exporting bidding records, with a standard tab and a senior tab that each
 * host a child fragment. Binding the view finds the widgets, selects tab 0 and starts two POST
 * requests. The first loads unit prices into the price labels and into exportInfo. The second
 * sends reportType and exportCondition, stores the returned total and shows it in the title.
 * Callers must set reportType and exportCondition before the view is bound, because getExportTotal
 * reads them at that moment. After either response, the child fragments that already exist are
 * told to call applyExportInfo.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.LogUtil;
import app.util.ToastUtils;
import app.util.DensityUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.EmailRoot;
import cn.jalmerel.bidding.subscribe.SeniorExportFragment;
import cn.jalmerel.bidding.subscribe.StandardExportFragment;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class BottomExportDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Report type codes. In this class only ALL_INFO_TYPE is read, as the default for reportType,
     * which getExportTotal sends as a decimal string.
     */
    public static int ALL_INFO_TYPE = 101;
    public static int ALL_SUBSCRIBE_TYPE = 108;
    public static int ALL_ATTENTION_TYPE = 301;
    public static int ALL_FOOTER_TYPE = 302;

    public static int BIDDING_TYPE = 1;
    public static int SUBSCRIBE_TYPE = 8;
    private View exportTab;
    private FragmentManager mFragmentManager;
    private FragmentTransaction transaction;
    private StandardExportFragment standardExportFragment;
    private SeniorExportFragment seniorExportFragment;
    private int maxExportCount = 50000;
    private TextView tvExportTitle, tvSelectedStandard, tvStandardCostPrice, tvStandardPrice,
            tvSelectedSenior,tvSeniorPrice,tvSeniorCostPrice;
    /**
     * Defaults to ALL_INFO_TYPE (101); it must be changed through setReportType before bindView to
     * affect the total request.
     */
    private int reportType = this.ALL_INFO_TYPE;
    private String exportCondition;
    /**
     * Holds the pricing payload from the last successful getEmailInfo call, and stays null until
     * that call succeeds or setExportInfo is called.
     */
    private EmailRoot.JsonContentBean exportInfo;
    /**
     * Stays 0 until getExportTotal gets a response with non-null content, then holds the server's
     * total.
     */
    private int totalCount;


    /**
     * Has an empty body, so calls to setCancelable have no effect on this dialog.
     */
    @Override
    public void setCancelable(boolean cancelable) {
    }

    /**
     * Returns false to the base class. onStart separately calls setCanceledOnTouchOutside(true) on
     * the dialog after super.onStart has run.
     */
    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_dialog_export;
    }

    /**
     * The order matters: setTabSelection colours the labels that initViews looks up, and the
     * request callbacks write to tvExportTitle and the price labels.
     */
    @Override
    public void bindView(View view) {
        initViews(view);
        setTabSelection(0);
        initData();

    }

    /**
     * Posts with no parameters. On success the JSON content goes to showData, and on failure the
     * message is shown as a toast.
     */
    private void getEmailInfo() {
        ApiRequest request = new ApiRequest("/jrzb-export/api/newExportRecord/newQueryLastEmail", new String[0][]);
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<EmailRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onFail(String errorMessage, int errorCode) {
                        super.onFail(errorMessage, errorCode);
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        // Uses the application context, so the toast does not depend on the dialog
                        // still being attached.
                        ToastUtils.showToast(GyApplication.instance, errorMessage);
                    }

                    @Override
                    public void onSuccess(EmailRoot response, int id) {
                        showData(response.getJsonContent());
                    }
                });
    }

    private void getExportTotal() {
        // dataType is fixed to "1". reportType is turned into a string by concatenation, so 101 is
        // sent as "101".
        ApiRequest request = new ApiRequest("/jrzb-export/api/newExportRecord/getCanExportTotal", new String[][]{
                {"dataType", "1"},
                {"exportCondition", getExportCondition()},
                {"reportType", getReportType() + ""},

        });
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<EmailRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onFail(String errorMessage, int errorCode) {
                        super.onFail(errorMessage, errorCode);
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        ToastUtils.showToast(GyApplication.instance, errorMessage);
                    }

                    @Override
                    public void onSuccess(EmailRoot response, int id) {
                        // When the content is null nothing changes, and totalCount keeps its
                        // previous value.
                        if (response.getJsonContent() != null) {
                            totalCount = response.getJsonContent().getTotal();
                            SpannableStringBuilder spannableString = new SpannableStringBuilder();
                            spannableString.append("本次查询共")
                                    .append(String.valueOf(totalCount))
                                    .append("条招投标");
                            // the count starts right after the five-character prefix
                            final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
                            // The span range is [5, 5 + digit count): for a total of 1234 it
                            // covers indexes 5 to 8. The size is 20 with dip set to true, so it
                            // scales with screen density.
                            spannableString.setSpan(sizeSpan,
                                    5, 5 + String.valueOf(totalCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                            // The three spans use different inclusive flags. These only matter
                            // when text is inserted at a span edge, and this builder is not edited
                            // after setText.
                            spannableString.setSpan(styleSpan,
                                    5, 5 + String.valueOf(totalCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFD77F"));
                            spannableString.setSpan(foregroundColorSpan,
                                    5, 5 + String.valueOf(totalCount).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvExportTitle.setMovementMethod(LinkMovementMethod.getInstance());
                            tvExportTitle.setText(spannableString);

                            // Only a fragment that is added and currently visible is refreshed
                            // here. A hidden tab's fragment is not told about the new total.
                            if(standardExportFragment != null && standardExportFragment.isAdded() && !standardExportFragment.isHidden())
                                standardExportFragment.applyExportInfo();
                            if(seniorExportFragment != null && seniorExportFragment.isAdded() && !seniorExportFragment.isHidden())
                                seniorExportFragment.applyExportInfo();
                        }
                    }
                });
    }

    /**
     * Both requests start without waiting for each other, so their callbacks can arrive in either
     * order.
     */
    private void initData() {
        getEmailInfo();
        getExportTotal();
    }

    /**
     * Every label field used by setViewSelect and showData is assigned here, so this must run
     * before either of them.
     */
    private void initViews(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvExportTitle = view.findViewById(R.id.tv_export_title);
        tvSelectedStandard = view.findViewById(R.id.tv_selected_standard);
        tvStandardCostPrice = view.findViewById(R.id.tv_standard_cost);
        tvStandardPrice = view.findViewById(R.id.tv_standard_price);
        tvSelectedSenior = view.findViewById(R.id.tv_selected_senior);
        tvSeniorPrice = view.findViewById(R.id.tv_senior_price);
        tvSeniorCostPrice = view.findViewById(R.id.tv_senior_cost);
        exportTab = view.findViewById(R.id.rl_tabs);
        view.findViewById(R.id.rl_standard).setOnClickListener(this);
        view.findViewById(R.id.rl_senior).setOnClickListener(this);
    }

    /**
     * An id of 0 highlights the standard tab, and any other value highlights the senior tab. The
     * strike-through flag is added with a bitwise OR and never cleared, so once a cost label has
     * it, it keeps it across later switches.
     */
    private void setViewSelect(int id) {
        if (id == 0) {
            tvSelectedStandard.setTextColor(Color.parseColor("#5d3d12"));
            tvStandardPrice.setTextColor(Color.parseColor("#6f4b15"));
            tvStandardCostPrice.setTextColor(Color.parseColor("#d8b178"));
            tvStandardCostPrice.getPaint().setFlags(tvStandardCostPrice.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_standard_select);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the minimum
            // size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSelectedStandard.setCompoundDrawables(drawable, null, null, null);

            tvSelectedSenior.setTextColor(Color.parseColor("#C3C4CD"));
            tvSeniorPrice.setTextColor(Color.parseColor("#A6A6A7"));
            tvSeniorCostPrice.setTextColor(Color.parseColor("#7D7D7D"));
            tvSeniorCostPrice.getPaint().setFlags(tvSeniorCostPrice.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
            Drawable seniorDrawable = getResources().getDrawable(R.drawable.ic_senior);
            seniorDrawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSelectedSenior.setCompoundDrawables(seniorDrawable, null, null, null);
            exportTab.setBackgroundResource(R.drawable.ic_standard_selected);
        } else {
            tvSelectedStandard.setTextColor(Color.parseColor("#C3C4CD"));
            tvStandardPrice.setTextColor(Color.parseColor("#A6A6A7"));
            tvStandardCostPrice.setTextColor(Color.parseColor("#7D7D7D"));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_standard);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSelectedStandard.setCompoundDrawables(drawable, null, null, null);

            tvSelectedSenior.setTextColor(Color.parseColor("#5d3d12"));
            tvSeniorPrice.setTextColor(Color.parseColor("#6f4b15"));
            tvSeniorCostPrice.setTextColor(Color.parseColor("#d8b178"));
            tvSeniorCostPrice.getPaint().setFlags(tvSeniorCostPrice.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
            drawable = getResources().getDrawable(R.drawable.ic_senior_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSelectedSenior.setCompoundDrawables(drawable, null, null, null);
            exportTab.setBackgroundResource(R.drawable.ic_senior_selected);
        }
    }

    /**
     * Sizes the window after the base onStart. On a 1080 px wide screen with density 3, the width
     * is 1080 - 135 = 945 px. The height is 80% of getHeight when that is positive, otherwise wrap
     * content. Gravity CENTER places the window in the middle of the screen.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        LogUtil.logError("onStart");
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        int screenWidth = DensityUtil.getScreenWidth(getActivity());
        int paddingWidth = DensityUtil.dp2px(getActivity(), 45.0f);
        params.width = screenWidth - paddingWidth;
        if (getHeight() > 0) {
            params.height = (int) (getHeight() * 0.8);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    /**
     * Prices are divided by 100.0, which gives a double: 150 shows as "1.5" and 200 as "2.0".
     */
    private void showData(EmailRoot.JsonContentBean jsonContent) {
        if (jsonContent == null) {
            return;
        }
        tvStandardCostPrice.setText("原价:" + jsonContent.getBaseUnitOldPrice() / 100.0 + "元/条");
        tvStandardPrice.setText("现价:" + jsonContent.getBaseUnitPrice() / 100.0 + "元/条");
        tvSeniorCostPrice.setText("原价:" + jsonContent.getSuperUnitOldPrice() / 100.0 + "元/条");
        tvSeniorPrice.setText("现价:" + jsonContent.getSuperUnitPrice() / 100.0 + "元/条");
        // The payload is stored first, so it is already in place when applyExportInfo runs on each
        // existing fragment, whether hidden or shown.
        setExportInfo(jsonContent);
        if(standardExportFragment != null) standardExportFragment.applyExportInfo();
        if(seniorExportFragment != null) seniorExportFragment.applyExportInfo();
    }

    /**
     * 将所有的Fragment都置为隐藏状态
     *
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (null != standardExportFragment) {
            transaction.hide(standardExportFragment);
        }
        if (null != seniorExportFragment) {
            transaction.hide(seniorExportFragment);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
    /**
     * The tag lookups pick up fragments the child FragmentManager already holds, such as ones
     * restored after recreation, so a second copy is not added. Index 0 shows or adds the standard
     * fragment and 1 the senior one. Any other index hides both but still gets senior styling from
     * setViewSelect. commitAllowingStateLoss lets this run after state has been saved, but the
     * change can then be lost.
     */
    public void setTabSelection(int index) {
        setViewSelect(index);
        mFragmentManager = getChildFragmentManager();
        if (standardExportFragment == null) {
            standardExportFragment = (StandardExportFragment) mFragmentManager.findFragmentByTag("export_standard");
        }
        if (seniorExportFragment == null) {
            seniorExportFragment = (SeniorExportFragment) mFragmentManager.findFragmentByTag("export_senior");
        }
        transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 1:
                if (null == seniorExportFragment) {
                    seniorExportFragment = new SeniorExportFragment();
                    transaction.add(R.id.export_content, seniorExportFragment, "export_senior");

                } else {
                    transaction.show(seniorExportFragment);
                }
                break;
            case 0:
                if (null == standardExportFragment) {
                    standardExportFragment = new StandardExportFragment();
                    transaction.add(R.id.export_content, standardExportFragment, "export_standard");

                } else {
                    transaction.show(standardExportFragment);
                }
                break;
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Only the two tab containers register this listener. A click on any other view does
        // nothing.
        int i = v.getId();
        if (R.id.rl_standard == i) {
            setTabSelection(0);
        } else if (R.id.rl_senior == i) {
            setTabSelection(1);
        }
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getExportCondition() {
        return exportCondition;
    }

    public void setExportCondition(String exportCondition) {
        this.exportCondition = exportCondition;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public EmailRoot.JsonContentBean getExportInfo() {
        return exportInfo;
    }

    public void setExportInfo(EmailRoot.JsonContentBean exportInfo) {
        this.exportInfo = exportInfo;
    }
}
