/*
 * Hosts the five bottom tabs in one container. A change in the RadioGroup reaches
 * onCheckedChanged, which recolors the buttons, calls showTab and posts the checked button id on
 * EventBus. showTab creates each page on first use, adds it under its index as tag and hides the
 * others; after the activity is recreated, onCreate finds the pages again by those tags. An
 * UPDATE_POPUP event brings up the home popup at most once per activity instance.
 */
package cn.jalmerel.bidding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.bidding.FinishAndExitRunnable;
import app.bidding.FinishAndExitSecondRunnable;
import app.filter.PopupManager;
import app.popup.PopupHelper;
import app.ui.callback.UserCheckView;
import app.util.DetailsNavigator;
import app.util.DialogFactory;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.fragment.HomeFragment;
import cn.jalmerel.bidding.fragment.JianCeFragment;
import cn.jalmerel.bidding.fragment.QueryFragment;
import cn.jalmerel.bidding.fragment.SubsribeFragment2;
import cn.jalmerel.bidding.fragment.UserFragment;
import cn.jalmerel.bidding.views.BadgeView;
import cn.jalmerel.bidding.views.bottomdialog.NationalDayDialog;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面：底部五个页签 0 首页、1 查询、2 订阅、3 监控、4 我的。
 * 启动的页签由 int extra MainActivity.class.getSimpleName() 给出。
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * 页签按钮 id，按页签序号排列；选中时把该 id 作为事件发给各页面
     */
    public static final int[] TAB_IDS = {R.id.rd_main, R.id.rb1, R.id.rb2, R.id.rb5, R.id.rb4};

    public RadioGroup mRadioGroup;
    public BadgeView subscribeNewMsgDot;
    public Fragment mSubscribeFragment;
    /**
     * The page for each tab index; a slot is null until that tab is first shown or its page is
     * found by tag in onCreate.
     */
    public Fragment[] tabFragments = new Fragment[TAB_IDS.length];
    /**
     * Index of the tab showTab last displayed; -1 until the first one is shown.
     */
    public int currentTab = -1;
    public String relateId;
    public boolean showSubscribe;
    /**
     * 置位后下次 onResume 刷新一次用户信息（去微信绑定后回来）
     */
    public boolean biddingWeChat;
    /**
     * Set once the home popup has been shown, so later UPDATE_POPUP events in this instance show
     * nothing.
     */
    public boolean popupShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mRadioGroup = findViewById(R.id.main_radio_group);
        subscribeNewMsgDot = findViewById(R.id.subscribe_new_msg_dot);
        subscribeNewMsgDot.setBadgeNumber(0);
        // The listener is set before selectTab below, so the first check reaches onCheckedChanged
        // and shows the page.
        mRadioGroup.setOnCheckedChangeListener(this);
        EventBus.getDefault().register(this);
        relateId = getIntent().getStringExtra("relateId");
        // After a recreation the FragmentManager brings back the pages it held. Looking them up by
        // the index tags that showTab used keeps showTab from adding a second copy.
        for (int i = 0; i < tabFragments.length; i++) {
            tabFragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
        }
        mSubscribeFragment = tabFragments[2];
        // A missing or out-of-range tab extra falls back to the home tab in selectTab.
        selectTab(getIntent().getIntExtra(MainActivity.class.getSimpleName(), 0));
        DetailsNavigator.loadSubscriptions(this);
        initBaseSetting();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets later getIntent calls see these extras instead of the launch
        // ones.
        setIntent(intent);
        if (intent.hasExtra("relateId")) {
            relateId = intent.getStringExtra("relateId");
            // The new relateId is announced as event 102. The tab changes only if the intent also
            // carries the tab extra.
            EventBus.getDefault().post(102);
        }
        if (intent.hasExtra(MainActivity.class.getSimpleName())) {
            selectTab(intent.getIntExtra(MainActivity.class.getSimpleName(), 0));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared as soon as the refresh starts, not when it returns, so each set
        // causes one request. Success posts event 24, and messages passed to showToast are
        // dropped.
        if (biddingWeChat) {
            GyApplication.instance.updateUserInfoFromHttp(new UserCheckView() {
                @Override
                public void checkUserInfo() {
                    EventBus.getDefault().post(24);
                }

                @Override
                public void showToast(String message) {
                }
            });
            biddingWeChat = false;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreate, so no events are delivered to the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; leaving goes through the dialog's confirm
        // listener.
        DialogFactory.getInstance().showDialogWithCancel("确定要退出应用?", "退出", this, new ExitConfirmListener(this));
    }

    /**
     * 选中第 index 个页签（越界时为首页）
     */
    public void selectTab(int index) {
        // Example: an extra of 7 or -1 selects index 0, the home tab.
        if (index < 0 || index >= TAB_IDS.length) {
            index = 0;
        }
        // RadioGroup.check does nothing for the id that is already checked, so no change callback
        // would follow; the page is shown directly instead.
        if (mRadioGroup.getCheckedRadioButtonId() == TAB_IDS[index]) {
            showTab(index);
        } else {
            mRadioGroup.check(TAB_IDS[index]);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Every button is recolored on each change: the checked one gets the tab color and the
            // rest gray.
            RadioButton button = findViewById(TAB_IDS[i]);
            button.setTextColor(getResources().getColor(TAB_IDS[i] == checkedId ? R.color.home_page_tab_color : R.color.main_gray2));
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
        // The checked button id is posted as an Integer event even when it matches no tab.
        EventBus.getDefault().post(checkedId);
    }

    /**
     * 显示第 index 个页签的页面，首次显示时创建；其它页签的页面隐藏
     */
    public final void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Pages are created lazily and added with their index as tag, the same tag that onCreate
        // looks up.
        if (tabFragments[index] == null) {
            tabFragments[index] = createTabFragment(index);
            if (tabFragments[index] != null) {
                transaction.add(R.id.main_container, tabFragments[index], String.valueOf(index));
                if (index == 2) {
                    mSubscribeFragment = tabFragments[index];
                }
            }
        }
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] == null) {
                continue;
            }
            if (i == index) {
                transaction.show(tabFragments[i]);
            } else {
                transaction.hide(tabFragments[i]);
            }
        }
        // Committing now attaches the page before currentTab changes and before the method
        // returns. Allowing state loss keeps a tab switch after the state has been saved from
        // throwing.
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
    }

    /**
     * 页签页面：0 首页、1 查询、2 订阅、3 监控、4 我的
     */
    public Fragment createTabFragment(int index) {
        // Cases follow TAB_IDS order: index 3 (button rb5) is JianCeFragment and index 4 (rb4) is
        // UserFragment; any other index gives null.
        switch (index) {
            case 0:
                return new HomeFragment();
            case 2:
                return new SubsribeFragment2();
            case 3:
                return new JianCeFragment();
            case 1:
                return new QueryFragment();
            case 4:
                return new UserFragment();
            default:
                return null;
        }
    }

    public int getCheckRadioButton() {
        return mRadioGroup.getCheckedRadioButtonId();
    }

    public String getRelateId() {
        return relateId;
    }

    public void setShowSubscribe(boolean showSubscribe) {
        this.showSubscribe = showSubscribe;
    }

    /**
     * 去微信绑定前置位：期间退出登录不清用户数据，回到本页时刷新用户信息
     */
    public void setBiddingWeChat(boolean biddingWeChat) {
        this.biddingWeChat = biddingWeChat;
        GyApplication.instance.setBiddingWeChat(biddingWeChat);
    }

    /**
     * 首页全屏时底部页签让出导航栏高度
     */
    public void setBottom() {
        View bottomBar = findViewById(R.id.main_bottom_bar);
        // The bottom padding is replaced, not added to, so repeated calls leave the same value;
        // the other three paddings are kept.
        int bottom = ImmersionBar.hasNavigationBar(this) ? ImmersionBar.getNavigationBarHeight(this) : 0;
        bottomBar.setPadding(bottomBar.getPaddingLeft(), bottomBar.getPaddingTop(), bottomBar.getPaddingRight(), bottom);
    }

    /**
     * 基础设置：刷新广告/弹窗列表，图标下载完后发事件 19
     */
    public void initBaseSetting() {
        GyApplication.instance.updateAd();
    }

    /**
     * 弹出首页活动弹窗（每次进入主页面最多一次）
     */
    public void showManagerDialog() {
        if (popupShown || isFinishing()) {
            return;
        }
        List<PopupBean> popups = PopupManager.getValidPopups();
        // Only the first valid popup is considered, and only once its icon file exists locally.
        // Otherwise popupShown stays false, so a later UPDATE_POPUP can try again.
        if (popups.isEmpty() || TextUtils.isEmpty(popups.get(0).getIconPath()) || !new File(popups.get(0).getIconPath()).exists()) {
            return;
        }
        final PopupBean popup = popups.get(0);
        // Set before showing, so repeated events cannot stack a second dialog.
        popupShown = true;
        NationalDayDialog dialog = new NationalDayDialog();
        dialog.setIconPath(popup.getIconPath());
        dialog.setTitle(popup.getTitle());
        dialog.setOnButtonClickListener(new NationalDayDialog.OnButtonClickListener() {
            @Override
            public void onCloseClick(View view) {
            }

            @Override
            public void onOkClick(View view) {
                PopupHelper.jumpFromPopup(MainActivity.this, popup, null);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Delivered on the main thread, where the dialog and the fragment manager must be used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        if (event == JalmeRelContants.Event.UPDATE_POPUP) {
            showManagerDialog();
        }
    }

    /**
     * 退出对话框“退出”
     */
    public static class ExitConfirmListener implements DialogFactory.DialogClickListener {
        public final MainActivity activity;

        public ExitConfirmListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // A Handler created here posts to the current thread's looper, so the exit runnable
            // runs after the click has been handled, not inside it.
            new Handler().post(new FinishAndExitRunnable(this));
        }
    }

    public static class ExitCancelListener implements DialogFactory.DialogClickListener {
        public final MainActivity activity;

        public ExitCancelListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            new Handler().post(new FinishAndExitSecondRunnable(this));
        }
    }
}
