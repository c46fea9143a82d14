package cn.jalmerel.bidding.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.bidding.api.ApiRequest;
import app.push.PushManager;
import backend.BackendServer;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.StartActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.LoginActivity;
import cn.jpush.android.api.JPushInterface;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The push channel chosen for the device at the program's start, its registration id uploaded
 * on login, and JPush broadcasts delivered to MessageReceiver opening the tab their push type names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private static final String PHONE = "13990000101";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> posted = new ArrayList<>();
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.point();
        // A new process starts on JPush (type 0); the holder outlives each test's application here.
        PushManager.getInstance().setPushType(0);
        ApiRequest.ApiConfig.token = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    /** #101: each JPush action, as the SDK broadcasts it to the package; only a tapped notification opens a tab. */
    @Test
    public void jpushBroadcastsReachMessageReceiverAndOpenTheTabOfTheirPushType() {
        send(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "rid1"));
        send(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true));
        send(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"extra_message\":\"{}\"}"));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        send(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "new bids"));
        assertTrue(posted.contains("new bids"));

        // the registration upload above answers "not logged in", which opens the login screen: not this test's
        Ui.settle(300);
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
        }
        int[][] typeToTab = {{1, 2}, {10, 3}, {5, 0}};
        for (int[] c : typeToTab) {
            posted.clear();
            send(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra("pushType", c[0]));
            Intent started = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("pushType " + c[0], c[1], started.getIntExtra(MainActivity.class.getSimpleName(), -1));
            assertEquals(c[0], GyApplication.instance.getSubscribeType());
            assertTrue(posted.contains("subscribe_new_bidid"));
            MainActivity main = Ui.launch(MainActivity.class, started);
            assertEquals(MainActivity.TAB_IDS[c[1]], main.getCheckRadioButton());
        }
        // Without a push type the home tab opens.
        send(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_ALERT, "x"));
        assertEquals(0, Shadows.shadowOf(app).getNextStartedActivity().getIntExtra(MainActivity.class.getSimpleName(), -1));
    }

    /** #100: after the agreement the program starts on JPush, whose id MessageReceiver gets; login uploads it. */
    @Test
    public void jpushRegistrationIdReachesTheStandInOnLogin() {
        agreeAndStart();
        String rid = JPushInterface.getRegistrationID(app);
        assertEquals(32, rid.length());
        Intent registration = null;
        for (Intent i : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(i.getAction())) registration = i;
        }
        assertEquals(rid, registration.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        assertTrue(Shadows.shadowOf(app).getReceiversForIntent(registration).get(0) instanceof MessageReceiver);

        String phone = "13990000102";
        Session.createAccount(phone, "Push1234");
        Session.loginOnScreen(phone, "Push1234");
        assertTrue(Ui.waitFor(() -> server.lastPushRegistration(phone) != null, 5000));
        assertArrayEquals(new String[]{rid, "0"}, server.lastPushRegistration(phone));
    }

    /** #100, #103, #104: Huawei before vivo before OPPO before Xiaomi; each uploads its own id under its code. */
    @Test
    public void theDeviceChoosesOneVendorChannelWhoseIdIsUploaded() {
        Session.createAccount(PHONE, "Push1234");
        LoginActivity activity = Session.loginOnScreen(PHONE, "Push1234");
        GyApplication gy = GyApplication.instance;
        Object[][] cases = {
                {"vivo", null, 104},
                {"OPPO", null, 105},
                {"Xiaomi", null, 102},
                {"vivo", "21", 101},
        };
        for (Object[] c : cases) {
            ShadowBuild.setManufacturer((String) c[0]);
            if (c[1] != null) {
                ShadowSystemProperties.override("ro.build.hw_emui_api_level", (String) c[1]);
            }
            gy.initPush(true);
            Ui.settle(50);
            assertEquals(c[0] + "", c[2], PushManager.getInstance().getPushType());
            PushManager.getInstance().registerPush(activity);
            String expected = (int) c[2] == 104 ? PushClient.getInstance(app).getRegId()
                    : (int) c[2] == 105 ? HeytapPushManager.getRegisterID()
                    : (int) c[2] == 102 ? MiPushClient.getRegId(app)
                    : token();
            assertNotNull(expected);
            assertTrue(c[0] + "", Ui.waitFor(() -> expected.equals(first(server.lastPushRegistration(PHONE))), 5000));
            assertEquals(String.valueOf(c[2]), server.lastPushRegistration(PHONE)[1]);
        }
        // The vivo SDK hands its id to the app's vivo receiver, which only logs it.
        assertTrue(ShadowLog.getLogs().toString().contains("onReceiveRegId= " + PushClient.getInstance(app).getRegId()));
    }

    private static String first(String[] reg) {
        return reg == null ? null : reg[0];
    }

    private String token() {
        try {
            return HmsInstanceId.getInstance(app).getToken("<HUAWEI_APP_ID>", "HCM");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent.addCategory(app.getPackageName()).setPackage(app.getPackageName()));
        Ui.settle(20);
    }

    /** The start screen after the user agreed before: the push channel is set up there. */
    private void agreeAndStart() {
        app.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstInstall", false).putBoolean("agree_agreement", true).commit();
        Ui.launch(StartActivity.class);
        Ui.settle(50);
    }

    /** #101: a tapped notification carries its push type in the JSON extras, and opens that type's tab. */
    @Test
    public void tappedNotificationOpensTheTabNamedInItsExtras() {
        send(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushType\":10}"));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra(MainActivity.class.getSimpleName(), -1));
    }
}
