/*
 * Runs the membership payment screen, which offers three plan tabs (user, svip and business), each
 * backed by a lazily created fragment that is shown or hidden inside R.id.content. onCreate
 * re-binds fragments that survived recreation, reads the "PayType" extra, inflates the layout,
 * binds views, starts the weekly countdown and lets updateUserInfo choose the first tab from the
 * intent and the user's VIP type. Tab indices 0 (user), 1 (svip) and 2 (business) drive
 * setTabSelection, updateTabStyle and updateTabVisibility. remainingMillis is set by
 * startCountdown and reduced by showCurrentTime; startCountdown also sends message 4004 to
 * PayMainHandler, which onDestroy clears. The title back arrow and the hardware back key both go
 * through exitOrShowOffer, which may hold the user on a limited-time offer dialog before finishing
 * with RESULT_OK.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.handler.PayMainHandler;
import app.util.DensityUtil;
import app.util.NavigationBarUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.user.PriceOfMonthPageContent;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.views.bottomdialog.LimitedTimeActivityDialog;

import com.gyf.immersionbar.ImmersionBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PayMainActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout tabLayout;
    public TextView businessTabLabel, userTabLabel, sVipTabLabel, extraTabLabelA, extraTabLabelB, extraTabLabelC;
    public View businessTabIndicator, userTabIndicator, sVipTabIndicator;
    public TextView vipTypeText, userIdText, validityTimeText;
    public ImageView memberIcon, backgroundImage;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Overwritten in onCreate with the "PayType" extra, which defaults to 1 when absent;
     * updateUserInfo checks only for the value 2, which forces the business tab.
     */
    public int payType = 0;
    public static final int PAY_CODE = 0X51;
    /**
     * Each fragment field stays null until its tab is first selected or a restored instance is
     * found, so setTabSelection can add it once and show or hide it afterwards.
     */
    public PayUserVipFragment userVipFragment;
    public PayBusinessVipFragment businessVipFragment;
    public PaySVipFragment sVipFragment;
    public TextView payButtonText, priceText, dayCountText, hourCountText, minuteCountText, secondCountText;
    /**
     * Created in initViews and set back to null in clearHandler, so startCountdown must check it
     * before sending.
     */
    public PayMainHandler handler;
    public LinearLayout bottomPayLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager already holds the restored fragments; putting them
        // back in the fields stops setTabSelection from adding a second copy over the old one.
        if (savedInstanceState != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PayUserVipFragment) {
                    userVipFragment = (PayUserVipFragment) fragment;
                } else if (fragment instanceof PaySVipFragment) {
                    sVipFragment = (PaySVipFragment) fragment;
                } else if (fragment instanceof PayBusinessVipFragment) {
                    businessVipFragment = (PayBusinessVipFragment) fragment;
                }
            }
        }

        // Must be read before updateUserInfo, which uses it to choose the first tab.
        payType = getIntent().getIntExtra("PayType", 1);
        setContentView(R.layout.activity_pay_main);
        initTitleBar();
        initViews();
        // Must run after initViews, because it writes into the bound views and calls
        // setTabSelection, which styles the tab labels.
        updateUserInfo();
    }

    public final void initTitleBar() {
        TextView titleView = (TextView) findViewById(R.id.title_nav_label);
        GyApplication.instance.getUserInfo();
        titleView.setText("会员中心");
        // The title's back arrow uses the same exit path as the hardware back key, so the offer
        // dialog can appear from either.
        findViewById(R.id.tv_navi_back).setOnClickListener(view -> handleBackClick(PayMainActivity.this));
    }

    public final void initViews() {
        memberIcon = findViewById(R.id.member_icon);
        validityTimeText = findViewById(R.id.validity_time_text);
        userIdText = findViewById(R.id.user_id_text);
        vipTypeText = findViewById(R.id.vip_type_text);
        tabLayout = findViewById(R.id.tab_layout);

        userTabLabel = findViewById(R.id.tv_user_tab);
        businessTabLabel = findViewById(R.id.tv_business_tab);
        sVipTabLabel = findViewById(R.id.tv_svip_tab);

        extraTabLabelA = findViewById(R.id.tv_extra_tab_a);
        extraTabLabelB = findViewById(R.id.tv_extra_tab_b);
        extraTabLabelC = findViewById(R.id.tv_extra_tab_c);

        businessTabIndicator = findViewById(R.id.iv_business_tab_cursor);
        userTabIndicator = findViewById(R.id.iv_user_tab_cursor);
        sVipTabIndicator = findViewById(R.id.iv_svip_tab_cursor);

        payButtonText = findViewById(R.id.btn_pay_now_text);
        priceText = findViewById(R.id.tv_price);
        dayCountText = findViewById(R.id.tv_day_count);
        hourCountText = findViewById(R.id.tv_hour_count);
        minuteCountText = findViewById(R.id.tv_minute_count);
        secondCountText = findViewById(R.id.tv_second_count);

        bottomPayLayout = findViewById(R.id.bottom_pay_layout);
        // This button calls backToFragment, which starts payment on whichever tab fragment is
        // visible.
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackButtonClick(view));
        findViewById(R.id.tab_business).setOnClickListener(this);
        findViewById(R.id.tab_user).setOnClickListener(this);
        findViewById(R.id.tab_svip).setOnClickListener(this);

        // The handler has to exist before startCountdown, which skips sending its message while
        // the handler is null.
        handler = new PayMainHandler(this);
        startCountdown();
        initImmersionBar();
        setBottom(findViewById(R.id.copyright_container));
        adjustLayoutMargin(findViewById(R.id.vip_options_container));
    }

    public static void handleBackClick(PayMainActivity payMainActivity) {
        payMainActivity.exitOrShowOffer();
    }

    private void onBackButtonClick(View view) {
        backToFragment();
    }

    /**
     * Sizes the status-bar placeholder view to the real status-bar height, so content below it
     * clears the bar once ImmersionBar switches to full screen. It then loads the default
     * background that updateTabStyle later replaces.
     */
    public final void initImmersionBar() {
        // 获取状态栏高度
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);

        // 动态设置状态栏占位View的高度
        View statusBarView = findViewById(R.id.st_bar_view);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);

        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_placeholder)
                .fullScreen(true)
                .init();
        backgroundImage = findViewById(R.id.cl_background_image);
        Glide.with(this)
                .asDrawable()
                .load(ResourcesCompat.getDrawable(getResources(), R.drawable.img_pay_bg_default, null))
                .apply(new RequestOptions().placeholder(R.drawable.img_pay_bg_default))
                .into(backgroundImage);
    }

    public final void adjustLayoutMargin(LinearLayout vipOptionsContainer) {
        // Screens up to 2200 px tall pull the options container up by 16dp with a negative top
        // margin: a 2200 px screen is adjusted, a 2201 px screen is not.
        if (DensityUtil.getScreenHeight(this) <= 2200) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vipOptionsContainer.getLayoutParams();
            params.setMargins(0, -DensityUtil.dp2px(this, 16), 0, 0);
        }
    }

    public void setBottom(LinearLayout linearLayout) {
        if (null == linearLayout) {
            return;
        }
        int navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(this);
        // Build.VERSION_CODES.R is API 30, so API 31 and above use a 60 px threshold and older
        // versions use 50 px. For example, a 56 px bar counts on API 29 but falls back to 10dp on
        // API 33.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (NavigationBarUtil.hasNavigationBar(this) && navigationBarHeight > 60) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, navigationBarHeight);
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(this, 10));
            }
        } else {
            if (NavigationBarUtil.hasNavigationBar(this) && navigationBarHeight > 50) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, navigationBarHeight);
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(this, 10));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The view ids do not follow the index order: user is 0, svip is 1 and business is 2.
        int viewId = v.getId();
        if (viewId == R.id.tab_user) {
            setTabSelection(0);
        } else if (viewId == R.id.tab_business) {
            setTabSelection(2);
        } else if (viewId == R.id.tab_svip) {
            setTabSelection(1);
        }
    }

    /**
     * Uses one transaction: hide every existing fragment, then add the chosen one if it is new or
     * show it if it exists. This leaves exactly one visible, which backToFragment relies on.
     */
    public void setTabSelection(int index) {
        updateTabStyle(index);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        switch (index) {
            case 0:
                if (userVipFragment == null) {
                    userVipFragment = new PayUserVipFragment();
                    fragmentTransaction.add(R.id.content, userVipFragment);
                } else {
                    fragmentTransaction.show(userVipFragment);
                }
                break;
            case 1:
                if (sVipFragment == null) {
                    sVipFragment = new PaySVipFragment();
                    fragmentTransaction.add(R.id.content, sVipFragment);
                } else {
                    fragmentTransaction.show(sVipFragment);
                }
                break;
            case 2:
                if (businessVipFragment == null) {
                    businessVipFragment = new PayBusinessVipFragment();
                    fragmentTransaction.add(R.id.content, businessVipFragment);
                } else {
                    fragmentTransaction.show(businessVipFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss keeps a call that lands after onSaveInstanceState from throwing,
        // but that change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final void hideAllFragments(FragmentTransaction transaction) {
        if (userVipFragment != null) {
            transaction.hide(userVipFragment);
        }
        if (businessVipFragment != null) {
            transaction.hide(businessVipFragment);
        }
        if (sVipFragment != null) {
            transaction.hide(sVipFragment);
        }
    }

    /**
     * Indices 0 and 2 use the same label color and differ only in their header and background
     * images; index 1 has its own label color and images. The labels are colored first and
     * visibility is handled separately by updateTabVisibility.
     */
    public final void updateTabStyle(int index) {
        updateTabVisibility(index);
        if (index == 0) {
            businessTabLabel.setTextColor(Color.parseColor("#63340e"));
            userTabLabel.setTextColor(Color.parseColor("#63340e"));
            sVipTabLabel.setTextColor(Color.parseColor("#63340e"));
            extraTabLabelA.setTextColor(Color.parseColor("#63340e"));
            extraTabLabelB.setTextColor(Color.parseColor("#63340e"));
            extraTabLabelC.setTextColor(Color.parseColor("#63340e"));
            tabLayout.setBackgroundResource(R.mipmap.img_pay_top_business);
            Glide.with(this)
                    .asDrawable()
                    .load(ResourcesCompat.getDrawable(getResources(), R.drawable.img_pay_bg_default, null))
                    .apply(new RequestOptions().placeholder(R.drawable.img_pay_bg_default))
                    .into(backgroundImage);
        } else if (1 == index) {
            businessTabLabel.setTextColor(Color.parseColor("#374256"));
            userTabLabel.setTextColor(Color.parseColor("#374256"));
            sVipTabLabel.setTextColor(Color.parseColor("#374256"));
            extraTabLabelA.setTextColor(Color.parseColor("#374256"));
            extraTabLabelB.setTextColor(Color.parseColor("#374256"));
            extraTabLabelC.setTextColor(Color.parseColor("#374256"));
            tabLayout.setBackgroundResource(R.mipmap.img_pay_top_svip);
            Glide.with(this)
                    .asDrawable()
                    .load(ResourcesCompat.getDrawable(getResources(), R.drawable.img_pay_bg_svip, null))
                    .apply(new RequestOptions().placeholder(R.drawable.img_pay_bg_svip))
                    .into(backgroundImage);
        } else {
            businessTabLabel.setTextColor(Color.parseColor("#63340e"));
            userTabLabel.setTextColor(Color.parseColor("#63340e"));
            sVipTabLabel.setTextColor(Color.parseColor("#63340e"));
            extraTabLabelA.setTextColor(Color.parseColor("#63340e"));
            extraTabLabelB.setTextColor(Color.parseColor("#63340e"));
            extraTabLabelC.setTextColor(Color.parseColor("#63340e"));
            tabLayout.setBackgroundResource(R.mipmap.img_pay_top_user);
            Glide.with(this)
                    .asDrawable()
                    .load(ResourcesCompat.getDrawable(getResources(), R.drawable.img_pay_bg_svip2, null))
                    .apply(new RequestOptions().placeholder(R.drawable.img_pay_bg_svip2))
                    .into(backgroundImage);
        }
    }

    /**
     * The selected tab hides its own label and shows its indicator, while the other two labels
     * stay visible; the three extra labels are hidden for every index.
     */
    public final void updateTabVisibility(int index) {
        extraTabLabelA.setVisibility(View.GONE);
        extraTabLabelC.setVisibility(View.GONE);
        extraTabLabelB.setVisibility(View.GONE);

        if (index == 0) {
            userTabIndicator.setVisibility(View.VISIBLE);
            sVipTabIndicator.setVisibility(View.GONE);
            businessTabIndicator.setVisibility(View.GONE);
            userTabLabel.setVisibility(View.GONE);
            businessTabLabel.setVisibility(View.VISIBLE);
            sVipTabLabel.setVisibility(View.VISIBLE);
        } else if (1 == index) {
            sVipTabIndicator.setVisibility(View.VISIBLE);
            userTabIndicator.setVisibility(View.GONE);
            businessTabIndicator.setVisibility(View.GONE);
            sVipTabLabel.setVisibility(View.GONE);
            userTabLabel.setVisibility(View.VISIBLE);
            businessTabLabel.setVisibility(View.VISIBLE);
        } else {
            businessTabIndicator.setVisibility(View.VISIBLE);
            userTabIndicator.setVisibility(View.GONE);
            sVipTabIndicator.setVisibility(View.GONE);
            businessTabLabel.setVisibility(View.GONE);
            sVipTabLabel.setVisibility(View.VISIBLE);
            userTabLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 控制底部支付栏显隐
     */
    public void showBottomPay(int isShow) {
        // isShow goes straight to setVisibility, so callers must pass View.VISIBLE, View.INVISIBLE
        // or View.GONE. The null check covers calls made before initViews binds the layout.
        if (bottomPayLayout != null) {
            bottomPayLayout.setVisibility(isShow);
        }
    }

    /**
     * The label always ends with discountedPrice, and originalPrice only matters in the both-zero
     * check. For example, (99, 199) shows ¥99 and (0, 0) shows ¥0.
     */
    public void showCurrentPrice(int discountedPrice, int originalPrice) {
        if (discountedPrice == 0 && originalPrice == 0) {
            payButtonText.setText("确认协议并支付" + " \u00a5" + 0);
            return;
        }
        payButtonText.setText("确认协议并支付" + " \u00a5" + discountedPrice);
    }

    /**
     * Milliseconds left in the weekly offer. startCountdown sets it and each showCurrentTime call
     * lowers it by one second.
     */
    public long remainingMillis;

    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        // The target is Friday of the current Calendar week at hour 24, which the lenient Calendar
        // rolls to the following midnight. If now is already past it, the target moves one week
        // ahead. For example, Wednesday 10:00 leaves 2 days 14 hours.
        Calendar calendar = Calendar.getInstance();
        Calendar endOfWeek = (Calendar) calendar.clone();
        endOfWeek.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        endOfWeek.set(Calendar.HOUR_OF_DAY, 24);
        endOfWeek.set(Calendar.MINUTE, 0);
        endOfWeek.set(Calendar.SECOND, 0);
        endOfWeek.set(Calendar.MILLISECOND, 0);

        if (calendar.after(endOfWeek)) {
            endOfWeek.add(Calendar.WEEK_OF_YEAR, 1);
        }
        remainingMillis = endOfWeek.getTimeInMillis() - calendar.getTimeInMillis();
        if (handler != null) {
            // 4004 is also the message code that clearHandler removes.
            handler.sendEmptyMessage(4004);
        }
    }

    /**
     * 每隔一秒更新下时间
     */
    public void showCurrentTime() {
        // The divisors fit in int, since a day is 86,400,000 ms. For example, 200,000,000 ms gives
        // 2 days, 55 % 24 = 7 hours, 3333 % 60 = 33 minutes and 200000 % 60 = 20 seconds, so the
        // display reads 2 07:33:20.
        long dayCount = remainingMillis / (1000 * 60 * 60 * 24);
        long hourCount = (remainingMillis / (1000 * 60 * 60)) % 24;
        long minuteCount = (remainingMillis / (1000 * 60)) % 60;
        long secondCount = (remainingMillis / 1000) % 60;

        dayCountText.setText(String.valueOf(dayCount));
        hourCountText.setText(String.format("%02d", hourCount));
        minuteCountText.setText(String.format("%02d", minuteCount));
        secondCountText.setText(String.format("%02d", secondCount));
        // Lowers the value by exactly one second per call, so the display stays correct only when
        // the method is called once a second.
        remainingMillis -= 1000;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp requests tagged with this activity, so their callbacks do not reach a
        // destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
        clearHandler();
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message and runnable, not only 4004.
     * Nulling the field turns later startCountdown calls into no-ops.
     */
    public void clearHandler() {
        // 清理未发送的消息
        if (handler != null) {
            handler.removeMessages(4004);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Returns before selecting any tab when there is no user info, which leaves R.id.content
     * empty.
     */
    public final void updateUserInfo() {
        UserInfoContent userInfo = GyApplication.instance.getUserInfo();
        if (userInfo == null) {
            return;
        }
        userIdText.setText("ID:" + userInfo.getUserId());
        vipTypeText.setText(userInfo.getUserVipTypeName());
        validityTimeText.setText(userInfo.getUserValidityTimeDesc());
        if (GyApplication.instance.isUserMember()) {
            memberIcon.setImageResource(R.drawable.ic_member_diamond_vip_a);
        } else {
            memberIcon.setImageResource(R.drawable.ic_member_not_diamond_vip_a);
        }
        // VIP支付
        if (payType == 2 || userInfo.getVipType() >= 2) {
            setTabSelection(2);
        } else if (userInfo.getVipType() == 1) {
            setTabSelection(1);
        } else {
            setTabSelection(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // For the back key super.onKeyDown is skipped, so the default back handling does not start
        // here; leaving or staying is decided only by exitOrShowOffer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOrShowOffer();
            return false;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    /**
     * Checks the user, svip and business fragments in that order and triggers payment on the first
     * one that is added and not hidden. The svip fragment uses submitPay rather than pay.
     */
    public final void backToFragment() {
        if (userVipFragment != null && userVipFragment.isAdded() && !userVipFragment.isHidden()) {
            userVipFragment.pay();
            return;
        }
        if (sVipFragment != null && sVipFragment.isAdded() && !sVipFragment.isHidden()) {
            sVipFragment.submitPay();
            return;
        }
        if (businessVipFragment != null && businessVipFragment.isAdded() && !businessVipFragment.isHidden()) {
            businessVipFragment.pay();
        }
    }

    /**
     * Only the user-VIP fragment's adapter items are checked. An item qualifies when hasActivity,
     * canPay and isShowInPayAgainDialog are all 1. If any item qualifies, the dialog is shown and
     * the activity stays open. If that fragment was never created, for example when the screen
     * opened on the business tab, the activity finishes straight away.
     */
    public final void exitOrShowOffer() {
        List<PriceOfMonthPageContent> prices = new ArrayList<>();
        if (userVipFragment != null && userVipFragment.getAdapter() != null && userVipFragment.getAdapter().getItemCount() > 0) {
            for (int i = 0; i < userVipFragment.getAdapter().getItems().size(); i++) {
                if (userVipFragment.getAdapter().getItems().get(i).getHasActivity() == 1
                        && userVipFragment.getAdapter().getItems().get(i).getCanPay() == 1
                        && userVipFragment.getAdapter().getItems().get(i).getIsShowInPayAgainDialog() == 1) {
                    prices.add(userVipFragment.getAdapter().getItems().get(i));
                }
            }
            if (prices.size() > 0) {
                showLimitedTimeDialog(prices);
                return;
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 禁止系统修改字号
     */
    @Override
    public Resources getResources() {
        // Caps fontScale at 1 so that large system font sizes cannot enlarge this screen's text;
        // scales below 1 are left as they are. Every caller of getResources, including the Glide
        // loads, gets the capped configuration.
        final Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale > 1) {
            Configuration configuration = new Configuration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 显示限时活动弹窗
     *
     * @param list 价格包列表
     */
    public final void showLimitedTimeDialog(List<PriceOfMonthPageContent> list) {
        // The dialog cannot be dismissed by tapping outside or by pressing back, so its close
        // button is the way out, and it finishes with RESULT_OK just as a direct exit does. The OK
        // click does nothing here.
        LimitedTimeActivityDialog dialog = new LimitedTimeActivityDialog();
        dialog.setItems(list);
        dialog.setOnButtonClickListener(new LimitedTimeActivityDialog.OnButtonClickListener() {
            @Override
            public void onOkClick(View v) {

            }

            @Override
            public void onCloseClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.setCancelOutside(false);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    // 状态栏在 initImmersionBar 中单独处理
    @Override
    public void setStatusBar() {
    }
}
