/*
 * Shows a centred membership purchase dialog with three tabs, each backed by a child payment
 * fragment placed in frame_content. bindView wires the tab layouts and the cancel text, then opens
 * tab 0, but only when the application holds user info. setTabSelection recolours the tabs through
 * setViewSelect. In one transaction it then hides every known fragment and shows or lazily adds
 * the chosen one, so each fragment is created once, reused afterwards, and keeps its state while
 * hidden. Both the cancel text and every dismissal notify the cancel listener.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.user.pay.PayBusinessDialogFragment;
import cn.jalmerel.bidding.user.pay.PaySVipDialogFragment;
import cn.jalmerel.bidding.user.pay.PayUserDialogFragment;

/**
 * 会员弹窗
 */
public class MemberPayDialog extends BaseBottomDialog implements View.OnClickListener {

    private CenterDialog.OnOkClickListener mOnOkClickListener;
    private CenterDialog.OnCancelClickListener mOnCancelClickListener;
    private FragmentManager mFragmentManager;
    /**
     * Holds the transaction most recently built by setTabSelection; each call starts a new one.
     */
    private FragmentTransaction transaction;
    private PayUserDialogFragment payUserVipFragment;
    private PayBusinessDialogFragment payBusinessVipFragment;
    private PaySVipDialogFragment paySVipDialogFragment;
    private View layoutUser, layoutBusiness, layoutSVip;
    private TextView tvUserTab, tvBusinessTab, tvSVipTab;

    @Override
    public String getDialogName() {
        return "非会员弹框";
    }

    /**
     * Hides whichever of the three fragments exist, so that only the one shown afterwards is
     * visible. Null fields are skipped because their fragments were never added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (payUserVipFragment != null) {
            transaction.hide(payUserVipFragment);
        }
        if (payBusinessVipFragment != null) {
            transaction.hide(payBusinessVipFragment);
        }
        if (paySVipDialogFragment != null) {
            transaction.hide(paySVipDialogFragment);
        }
    }

    private void initViews(View v) {
        tvUserTab = v.findViewById(R.id.tv_user_tab);
        tvBusinessTab = v.findViewById(R.id.tv_business_tab);
        tvSVipTab = v.findViewById(R.id.tv_s_vip_tab);
        layoutUser = v.findViewById(R.id.layout_user);
        layoutBusiness = v.findViewById(R.id.layout_business);
        layoutSVip = v.findViewById(R.id.layout_s_vip);
        layoutUser.setOnClickListener(this);
        layoutBusiness.setOnClickListener(this);
        layoutSVip.setOnClickListener(this);
        // Cancel only notifies the listener and does not dismiss the dialog; a later dismissal
        // notifies the same listener again in onDismiss.
        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick();
            }
        });
    }

    /**
     * Index 0 selects the user tab, 1 the SVip tab and any other value the business tab. The
     * selected tab gets #744609 text on #ffffff, and the others get #333333 on #ECECEE.
     */
    private void setViewSelect(int index) {
        if (index == 0) {
            tvUserTab.setTextColor(Color.parseColor("#744609"));
            tvBusinessTab.setTextColor(Color.parseColor("#333333"));
            tvSVipTab.setTextColor(Color.parseColor("#333333"));
            layoutUser.setBackgroundColor(Color.parseColor("#ffffff"));
            layoutBusiness.setBackgroundColor(Color.parseColor("#ECECEE"));
            layoutSVip.setBackgroundColor(Color.parseColor("#ECECEE"));
        } else if (1 == index) {
            tvUserTab.setTextColor(Color.parseColor("#333333"));
            tvBusinessTab.setTextColor(Color.parseColor("#333333"));
            tvSVipTab.setTextColor(Color.parseColor("#744609"));
            layoutUser.setBackgroundColor(Color.parseColor("#ECECEE"));
            layoutBusiness.setBackgroundColor(Color.parseColor("#ECECEE"));
            layoutSVip.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            tvUserTab.setTextColor(Color.parseColor("#333333"));
            tvBusinessTab.setTextColor(Color.parseColor("#744609"));
            tvSVipTab.setTextColor(Color.parseColor("#333333"));
            layoutUser.setBackgroundColor(Color.parseColor("#ECECEE"));
            layoutBusiness.setBackgroundColor(Color.parseColor("#ffffff"));
            layoutSVip.setBackgroundColor(Color.parseColor("#ECECEE"));
        }
    }

    @Override
    public void bindView(View v) {
        initViews(v);
        // Without user info no tab is selected and no payment fragment is added, so frame_content
        // stays empty.
        if (GyApplication.instance.getUserInfo() == null) {
            return;
        }
        setTabSelection(0);
    }

    @Override
    public void onClick(View v) {
        // The indexes do not follow the layout order: SVip is 1 and business is 2, matching
        // setViewSelect and setTabSelection.
        switch (v.getId()) {
            case R.id.layout_user:
                setTabSelection(0);
                break;
            case R.id.layout_s_vip:
                setTabSelection(1);
                break;
            case R.id.layout_business:
                setTabSelection(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for any dismissal, so the cancel listener also hears about closes caused by outside
        // touches and back.
        if (mOnCancelClickListener != null) {
            mOnCancelClickListener.onClick();
        }

        super.onDismiss(dialog);

    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_pay_member;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Turns on outside-touch dismissal at each start, after super.onStart, even though
            // getCancelOutside returns false.
            getDialog().setCanceledOnTouchOutside(true);
        }
        LogUtil.logError("onStart");
        //调整dialog大小
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = getDimAmount();
        lp.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), 45);
        // Height is 80% of getHeight when that is positive, else 80% of the screen height; for
        // example, a 2000 px tall screen gives 1600 px.
        if (getHeight() > 0) {
            lp.height = (int) (getHeight() * 0.8);
        } else {
            lp.height = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.8);
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示用户会员，1表示SVip会员，2表示商务会员
     */
    public void setTabSelection(int index) {
        setViewSelect(index);
        // The child fragment manager ties the payment fragments to this dialog's lifecycle.
        mFragmentManager = getChildFragmentManager();
        // Fields can be null after the dialog is recreated while the fragments still exist.
        // Looking them up by tag reattaches to them instead of adding duplicates.
        if (payUserVipFragment == null) {
            payUserVipFragment = (PayUserDialogFragment) mFragmentManager.findFragmentByTag("pay_user");
        }
        if (paySVipDialogFragment == null) {
            paySVipDialogFragment = (PaySVipDialogFragment) mFragmentManager.findFragmentByTag("pay_s_vip");
        }
        if (payBusinessVipFragment == null) {
            payBusinessVipFragment = (PayBusinessDialogFragment) mFragmentManager.findFragmentByTag("pay_business");
        }
        transaction = mFragmentManager.beginTransaction();
        // Hiding all fragments first, then showing or adding one, leaves at most the chosen
        // fragment visible after commit.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // The first visit adds a new fragment under its tag; later visits only show the
                // existing one.
                if (payUserVipFragment == null) {
                    payUserVipFragment = new PayUserDialogFragment();
                    transaction.add(R.id.frame_content, payUserVipFragment, "pay_user");
                } else {
                    transaction.show(payUserVipFragment);
                }
                break;
            case 1:
                if (paySVipDialogFragment == null) {
                    paySVipDialogFragment = new PaySVipDialogFragment();
                    transaction.add(R.id.frame_content, paySVipDialogFragment, "pay_s_vip");
                } else {
                    transaction.show(paySVipDialogFragment);
                }
                break;
            case 2:
                if (payBusinessVipFragment == null) {
                    payBusinessVipFragment = new PayBusinessDialogFragment();
                    transaction.add(R.id.frame_content, payBusinessVipFragment, "pay_business");
                } else {
                    transaction.show(payBusinessVipFragment);
                }
                break;
            // Any other index hides all fragments and shows none, although setViewSelect has
            // already styled the business tab.
            default:
                break;
        }
        // commitAllowingStateLoss lets a tab switch go through even after the host has saved its
        // state, but that change is then not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    public void setmOnCancelClickListener(CenterDialog.OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    public void setmOnOkClickListener(CenterDialog.OnOkClickListener mOnOkClickListener) {
        this.mOnOkClickListener = mOnOkClickListener;
    }

    // 忽略外部对可取消状态的设置
    @Override
    public void setCancelable(boolean cancelable) {
    }

    public interface OnOkClickListener {
        void onClick(View view);
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
