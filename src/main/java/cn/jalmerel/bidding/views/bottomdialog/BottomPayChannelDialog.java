/*
 * Lets the user pick a payment channel for a VIP upgrade and shows the amount for either a
 * personal or a company price bean. bindView fills the price, title, note and coupon text from
 * whichever bean was set. A radio-group listener rewrites the pay button and the price when the
 * channel changes. Tapping the pay area maps the checked radio button to a numeric pay type and
 * passes it to OnBtnClickListener, and the dialog stays open there. Both beans are read at bind
 * time, so setPersonBean or setCompanyBean must be called before the dialog is shown.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.DoubleClickGuard;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.PriceOfMonthPageContent;

/**
 * 支付通道
 */
public class BottomPayChannelDialog extends BaseBottomDialog implements View.OnClickListener {

    public interface OnBtnClickListener {
        /**
         * payType is 1 for rb_alipay, 2 for rb_wx_pay and 3 for rb_track_pay.
         */
        void onPay(View view,int payType);
    }

    private RadioGroup radioGroup;
    private OnBtnClickListener mOnBtnClickListener;
    /**
     * When both beans are set, bindView applies the company values after the personal ones, so the
     * company values are what is displayed.
     */
    private PriceOfMonthPageContent personBean = null;
    private PriceOfMonthPageContent companyBean = null;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_pay_channel;
    }

    @Override
    public void bindView(View v) {
        radioGroup = v.findViewById(R.id.rg_group);
        TextView tvPayPrice = v.findViewById(R.id.tv_pay_price);
        TextView tvVipTitle = v.findViewById(R.id.tv_pay_title);
        final View llPayCoupon = v.findViewById(R.id.ll_pay_coupon);
        TextView tvCoupon = v.findViewById(R.id.tv_coupon);
        TextView tvVipNote = v.findViewById(R.id.tv_vip_note);
        final TextView tvPAy = v.findViewById(R.id.btn_pay);
        v.findViewById(R.id.iv_close).setOnClickListener(this);
        v.findViewById(R.id.ll_pay).setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The rb_track_pay choice hides the coupon row and writes the full price with no
                // coupon deducted. The button then ends on the account-information label set at
                // the end of this branch.
                if(i == R.id.rb_track_pay){
                    llPayCoupon.setVisibility(View.GONE);
                    if(personBean != null){
                        tvPAy.setText("支付¥"+personBean.getPrice()+" 元升级");
                        tvPayPrice.setText(""+personBean.getPrice());
                    }else if(companyBean != null){
                        tvPAy.setText("支付¥"+companyBean.getPrice()+" 元升级");
                        tvPayPrice.setText(""+companyBean.getPrice());
                    }
                    tvPAy.setText("获取汇款账户信息");
                }else{
                    if(personBean != null){
                        llPayCoupon.setVisibility(View.VISIBLE);
                        // The coupon is deducted on integer values: price 198 with coupon 20 shows
                        // 178, and any fractional part is dropped by intValue.
                        if(personBean.getCouponValue().intValue() > 0){
                            tvPAy.setText("支付¥"+(personBean.getPrice().intValue() - personBean.getCouponValue().intValue())+" 元升级");
                            tvPayPrice.setText(""+(personBean.getPrice().intValue() - personBean.getCouponValue().intValue()));
                        }else{
                            tvPAy.setText("支付¥"+personBean.getPrice()+" 元升级");
                            tvPayPrice.setText(""+personBean.getPrice());
                        }
                    }else if(companyBean != null){
                        // With company pricing the coupon row stays hidden on every channel.
                        llPayCoupon.setVisibility(View.GONE);
                        tvPAy.setText("支付¥"+companyBean.getPrice()+" 元升级");
                        tvPayPrice.setText(""+companyBean.getPrice());
                    }
                }
            }
        });

        if(personBean != null){
            // These initial labels repeat the radio listener's logic, so the first display matches
            // before any channel is changed.
            if(personBean.getCouponValue().intValue() > 0){
                tvPAy.setText("支付¥"+(personBean.getPrice().intValue() - personBean.getCouponValue().intValue())+" 元升级");
                tvPayPrice.setText(""+(personBean.getPrice().intValue() - personBean.getCouponValue().intValue()));
                tvCoupon.setText(Html.fromHtml("可用最大金额优惠券<font color = '#FD503F'>-¥"+personBean.getCouponValue()+"</font> "));
            }else{
                tvPAy.setText("支付¥"+personBean.getPrice()+" 元升级");
                tvCoupon.setText("您账户没有优惠券");
                tvPayPrice.setText(""+personBean.getPrice());
            }
            tvVipTitle.setText(personBean.getVipTitle());
            tvVipNote.setText(personBean.getVipNote());
        }
        if(companyBean != null){
            tvPAy.setText("支付¥"+companyBean.getPrice()+" 元升级");
            tvPayPrice.setText(""+companyBean.getPrice());
            llPayCoupon.setVisibility(View.GONE);
            tvVipTitle.setText(companyBean.getVipTitle());
            tvVipNote.setText(companyBean.getVipNote());

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_pay:
                // Rapid repeat taps are ignored. The guard is keyed on the btn_pay id while the
                // listener sits on ll_pay.
                if (DoubleClickGuard.isFastClick(R.id.btn_pay)) {
                    return;
                }

                if(mOnBtnClickListener != null){
                    // If no radio button is checked, no pay type matches and the listener is not
                    // called.
                    if(radioGroup.getCheckedRadioButtonId() ==  R.id.rb_alipay){
                        mOnBtnClickListener.onPay(v,1);
                    }else if(radioGroup.getCheckedRadioButtonId() ==  R.id.rb_wx_pay){
                        mOnBtnClickListener.onPay(v,2);
                    }else if(radioGroup.getCheckedRadioButtonId() ==  R.id.rb_track_pay){
                        mOnBtnClickListener.onPay(v,3);
                    }
                }


                break;

        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }

    public void setPersonBean(PriceOfMonthPageContent personBean) {
        this.personBean = personBean;
    }

    public void setCompanyBean(PriceOfMonthPageContent companyBean) {
        this.companyBean = companyBean;
    }
}
