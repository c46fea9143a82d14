/*
 * Covers the start flow from StartActivity through the agreement dialogs, login and the optional
 * company form to MainActivity, along with links, the stored splash image and tab switching. The
 * consent flags live in the "is_first_install" preferences, which tests write to make a later
 * start or read to check consent. Robolectric does not start activities by itself, so next()
 * builds the activity the previous one started and settles the looper. Each test starts after
 * Backend.point() and a sign-out and signs out again afterwards; tab pages are reached through
 * MainActivity.tabFragments, indexed like TAB_IDS.
 */
package cn.jalmerel.bidding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import app.bidding.api.ApiRequest;
import app.filter.PopupManager;

import cn.jalmerel.bidding.fragment.HomeFragment;
import cn.jalmerel.bidding.fragment.JianCeFragment;
import cn.jalmerel.bidding.fragment.QueryFragment;
import cn.jalmerel.bidding.fragment.SubsribeFragment2;
import cn.jalmerel.bidding.fragment.UserFragment;
import cn.jalmerel.bidding.home.BiddingDynamicActivity;
import cn.jalmerel.bidding.home.PerfectDataActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.LoginActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The first start, a later start and MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        Backend.point();
        Session.signOut();
    }

    @After
    public void tearDown() {
        Session.signOut();
    }

    /** First start: agreement, agree (city by IP), login screen, log in, once the company form, then the tabs. */
    @Test
    public void firstStartGoesFromAgreementThroughLoginToTheTabs() {
        StartActivity start = Ui.launch(StartActivity.class);
        // Passing the dialog texts as the message shows what was on screen if the check fails.
        assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains("《用户协议》和《隐私政策》"));
        start.agreementDialog.getDialog().findViewById(R.id.confirm).performClick();

        // Agreeing leads to LoginActivity and writes both flags: agreed true, first install false.
        LoginActivity login = (LoginActivity) next(start);
        SharedPreferences install = start.getSharedPreferences("is_first_install", Context.MODE_PRIVATE);
        assertTrue(install.getBoolean("agree_agreement", false));
        assertFalse(install.getBoolean("isFirstInstall", true));
        // The city set after agreeing is the one the IP lookup on Backend gives.
        assertEquals("南京市", GyApplication.instance.getLocationCity());

        Session.loginOnScreen(login, "13800000001", "Test1234");
        // This account has no company details, so the company form comes before the tabs; its skip
        // view moves on to MainActivity.
        Activity perfect = next(login);
        assertTrue(perfect instanceof PerfectDataActivity);
        perfect.findViewById(R.id.return_textview).performClick();
        MainActivity main = (MainActivity) next(perfect);
        // Index 0 is the home page, shown with the main radio button checked.
        assertTrue(main.tabFragments[0] instanceof HomeFragment);
        assertTrue(main.tabFragments[0].isVisible());
        assertTrue(((RadioButton) main.findViewById(R.id.rd_main)).isChecked());
    }

    /** Declining shows the second prompt; agreeing there goes on as agreeing at once. */
    @Test
    public void declineShowsThePromptWhoseAgreeGoesOn() {
        StartActivity start = Ui.launch(StartActivity.class);
        // Cancel on the first dialog opens promptDialog; the settle lets it show before it is
        // checked.
        start.agreementDialog.getDialog().findViewById(R.id.cancel).performClick();
        Ui.settle(100);
        assertTrue(start.promptDialog.isVisible());
        start.promptDialog.getDialog().findViewById(R.id.confirm).performClick();
        assertTrue(next(start) instanceof LoginActivity);
    }

    /** A later start with a stored login goes straight to the tabs: subscribe tab without a plan, home with one after the splash ad. */
    @Test
    public void laterStartWithStoredLoginOpensTheTabTheServerPicks() throws Exception {
        // Storing consent and first install done makes the next launch a later start with no
        // dialog.
        start().getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit()
                .putBoolean("agree_agreement", true).putBoolean("isFirstInstall", false).commit();
        Session.registerOnScreen("13909000001", "Start1234");

        StartActivity start = Ui.launch(StartActivity.class);
        // An empty dialog text means no agreement prompt on a later start.
        assertEquals("", Ui.dialogTexts());
        // With no splash ad stored the splash lasts one second; idling the main looper that long
        // lets StartActivity start MainActivity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the splash second (no ad stored)
        MainActivity main = (MainActivity) next(start);
        assertTrue(main.tabFragments[2] instanceof SubsribeFragment2);
        // The page at index 2 is the same object MainActivity keeps in mSubscribeFragment.
        assertSame(main.tabFragments[2], main.mSubscribeFragment);
        assertTrue(main.tabFragments[2].isVisible());

        // Creates a keyword plan for the user from ApiRequest's url and body, posted with the
        // app's own OkHttp client; with a plan the server picks the home tab.
        ApiRequest plan = new ApiRequest("/jrzb-behavior/api/subscribenew/userSubscribeNew",
                new String[][]{{"subscribeType", "1"}, {"keyWord", "医用耗材"}});
        try (Response r = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(plan.url)
                .post(RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), plan.body)).build()).execute()) {
            // The server reports success as msg 200 in the JSON body.
            assertTrue(r.body().string().contains("\"msg\":200"));
        }
        // MainActivity has stored the popups: the splash image (icon size 12) shows until skipped
        assertTrue(Ui.waitFor(() -> !TextUtils.isEmpty(PopupManager.getIconPopup(12).getIconPath()), 5000));
        // This start finds the splash image stored, so the skip text is visible and a click moves
        // on at once.
        StartActivity later = Ui.launch(StartActivity.class);
        assertEquals(View.VISIBLE, later.skipText.getVisibility());
        later.skipText.performClick();
        MainActivity again = (MainActivity) next(later);
        assertTrue(again.tabFragments[0] instanceof HomeFragment);
        // With a plan the subscribe page is never created, so index 2 stays null.
        assertNull(again.tabFragments[2]);
    }

    /** A jalmerel://bidding link resolves to StartActivity, which opens for a member what its triggerEvent names. */
    @Test
    public void linkOpensStartActivityWhichRoutesItsTriggerEvent() {
        // A member is logged in by request, without screens, and consent is stored, so the link is
        // routed instead of held at the agreement.
        Session.loginByRequest("13800000002", "Vip12345");
        start().getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit()
                .putBoolean("agree_agreement", true).putBoolean("isFirstInstall", false).commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jalmerel://bidding?triggerEvent=7&relateId=1")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the declared intent filter takes the
        // link's scheme to StartActivity.
        ResolveInfo resolved = start().getPackageManager().resolveActivity(link, 0);
        assertEquals(StartActivity.class.getName(), resolved.activityInfo.name);

        // The link is launched with its class set to the resolved activity, as the system would
        // deliver it.
        StartActivity start = Ui.launch(StartActivity.class, link.setClassName(start(), resolved.activityInfo.name));
        Intent opened = Ui.nextStarted(start);
        // triggerEvent 7 opens BiddingDynamicActivity with relateId passed as BidArticleId, and
        // StartActivity then finishes.
        assertEquals(BiddingDynamicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("BidArticleId"));
        assertTrue(start.isFinishing());
    }

    /** The intent extra picks the tab; each radio button shows its page, hides the others and posts its id. */
    @Test
    public void tabsShowHideAndPostTheCheckedId() {
        Session.loginOnScreen("13800000001", "Test1234");
        // Extra 3 selects index 3, whose radio button is rb5, so button ids and tab indexes do not
        // match by number.
        MainActivity main = Ui.launch(MainActivity.class, new Intent(start(), MainActivity.class)
                .putExtra(MainActivity.class.getSimpleName(), 3));
        assertTrue(main.tabFragments[3] instanceof JianCeFragment);
        assertEquals(R.id.rb5, main.getCheckRadioButton());

        // Posted catches the Integer ids the tab clicks post; it is unregistered in finally so a
        // failed assert cannot leave it on the bus.
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        try {
            // Page classes in TAB_IDS order; each click must create its page and leave it the only
            // visible one among those already created.
            Class<?>[] pages = {HomeFragment.class, QueryFragment.class, SubsribeFragment2.class, JianCeFragment.class, UserFragment.class};
            for (int i = 0; i < pages.length; i++) {
                main.findViewById(MainActivity.TAB_IDS[i]).performClick();
                Ui.settle(200);
                assertTrue(pages[i].isInstance(main.tabFragments[i]));
                for (int j = 0; j < pages.length; j++) {
                    // Pages not yet created are null and skipped.
                    if (main.tabFragments[j] != null) {
                        assertEquals("tab " + j + " while " + i, i == j, main.tabFragments[j].isVisible());
                    }
                }
            }
            // Only two of the posted ids are checked, the home button and rb4.
            assertTrue(posted.ids.contains(R.id.rd_main));
            assertTrue(posted.ids.contains(R.id.rb4));
        } finally {
            EventBus.getDefault().unregister(posted);
        }
        // onNewIntent with extra 1 switches the running activity to tab 1 without a new launch.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 1));
        assertEquals(1, main.currentTab);
        assertTrue(main.tabFragments[1].isVisible());
    }

    public static class Posted {
        public final List<Integer> ids = new ArrayList<>();

        @Subscribe
        public void onEvent(Integer id) {
            ids.add(id);
        }
    }

    /**
     * The application context, used wherever an activity is not needed.
     */
    private static Context start() {
        return GyApplication.instance;
    }

    /** Launches the activity the given one started next, as the system would. */
    static Activity next(Activity from) {
        // The 300 ms settle lets the new activity's startup work run before the caller inspects
        // it.
        Activity a = Ui.next(from);
        Ui.settle(300);
        return a;
    }

    /** A link before consent shows the agreement first and opens nothing. */
    @Test
    public void linkBeforeConsentShowsTheAgreementFirst() {
        Session.loginByRequest("13800000002", "Vip12345");
        // Robolectric gives each test fresh preferences, so no consent is stored and even a
        // member's link waits for the agreement.
        StartActivity start = Ui.launch(StartActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("jalmerel://bidding?triggerEvent=7&relateId=1")).setClassName(start(), StartActivity.class.getName()));
        assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains("《用户协议》和《隐私政策》"));
        // Nothing is started while the agreement is open.
        assertNull(Ui.nextStarted(start));
    }

    /** A changed agreement is asked again at the next start: refreshing the stored user does not count as agreeing. */
    @Test
    public void changedAgreementIsAskedAgainAfterUserRefreshes() {
        SharedPreferences install = start().getSharedPreferences("is_first_install", Context.MODE_PRIVATE);
        // Consent is stored with agreement version codes 3 and 4; a login that refreshes the user
        // must clear agree_agreement when the agreements have changed.
        install.edit().putBoolean("agree_agreement", true).putBoolean("isFirstInstall", false)
                .putString("REGISTER_AGREEMENT_VERSION_CODE", "3").putString("PRIVACY_AGREEMENT_VERSION_CODE", "4").commit();
        Session.loginByRequest("13800000001", "Test1234");
        assertFalse(install.getBoolean("agree_agreement", true));
        // A second refresh must not set consent back to true.
        Session.loginByRequest("13800000001", "Test1234");
        assertFalse(install.getBoolean("agree_agreement", true));
        // The next start shows the agreement dialog again.
        Ui.launch(StartActivity.class);
        assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains("《用户协议》和《隐私政策》"));
    }
}
