/*
 * Runs app screens under Robolectric, with requests aimed at the backend that Backend.point() sets
 * up. It checks four services: the settings' version check, the calendar reminder written when a
 * follow-up is saved, the ANR test screen's buttons, and the device ids that ApiRequest puts in
 * request bodies. The calendar test registers the nested CalendarStore as the calendar content
 * provider. The app's inserts then land in an in-memory SQLite database, and the test reads them
 * back through the content resolver using the count() helper.
 */
package cn.jalmerel.bidding.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.EditText;

import app.bidding.api.ApiRequest;
import app.filter.FilterOptions;
import app.util.CalendarReminder;
import app.util.SpUtils;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.StartActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.SettingActivity;
import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The version check and its upgrade dialog, calendar reminders of follow-ups, the ANR test
 * screen and the device ids every request carries.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesJobsTest {

    /**
     * The Robolectric application the tests share for the package manager, permissions,
     * preferences and the content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test. The version test calls it again right after configApi(), so the
        // reconfigured client still targets this backend.
        Backend.point();
    }

    /** #107: "check for updates" in the settings: the stand-in's version equals the app's, then is newer. */
    @Test
    public void newerVersionShowsTheUpgradeDialogAndAnEqualOneOnlySaysSo() {
        SettingActivity settings = Ui.launch(SettingActivity.class);
        // Clicking this settings row starts the version check.
        settings.findViewById(R.id.cache_lay_id).performClick();
        // With the build's version equal to the server's, only a toast appears; waitFor polls for
        // it for up to 5000 ms.
        assertTrue(Ui.waitFor(() -> "当前已是最新版本！".equals(Ui.toast()), 5000));
        // Settling 100 ms first gives a late dialog time to open, so the empty dialog text shows
        // that no upgrade dialog came up.
        Ui.settle(100);
        assertEquals("", Ui.dialogTexts());

        // The installed build is the one before the stand-in's (2.1.8, 18).
        PackageInfo installed = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Editing the mutable PackageInfo changes what the app reads as its own version; 17 is one
        // below the server's 18.
        installed.versionCode = 17;
        installed.versionName = "2.1.7";
        // Runs the API configuration again so the edited version takes effect before the second
        // click.
        GyApplication.instance.configApi();
        Backend.point();
        settings.findViewById(R.id.cache_lay_id).performClick();
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("发现新版本 2.1.8"), 5000));
        // The dialog texts are joined, so each part is checked with contains(); the release notes
        // keep their CRLF separator.
        assertTrue(Ui.dialogTexts().contains("修复已知问题\r\n优化搜索体验"));
        assertTrue(Ui.dialogTexts().contains("升级"));
    }

    /** #108: a saved follow-up puts its reminder (10 minutes ahead) into the calendar, creating an account first. */
    @Test
    public void savedFollowUpWritesAReminderToTheCalendar() {
        // Registers CalendarStore under the calendar authority, so the URIs in CalendarReminder
        // resolve to it; this must happen before the save or the writes have no provider.
        Robolectric.setupContentProvider(CalendarStore.class, "com.android.calendar");
        // The reminder write needs both calendar permissions granted on the shadow application.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Session.createAccount("13990000108", "Push1234");
        Session.loginOnScreen("13990000108", "Push1234");
        FilterOptions.getInstance().refreshData();
        // Waiting until the stored ClassificationData holds followUpStageTypeList ensures the
        // follow-up stage labels exist before the follow-up screen reads them.
        assertTrue(Ui.waitFor(() -> SpUtils.getDefault().getString("ClassificationData").contains("followUpStageTypeList"), 5000));

        // As PredictionDetailActivity opens it ("写跟进").
        FollowUpContentActivity follow = Ui.launch(FollowUpContentActivity.class, new Intent(app, FollowUpContentActivity.class)
                .putExtra(FollowUpContentActivity.class.getSimpleName(), 41)
                .putExtra(FollowUpContentActivity.class.getCanonicalName(), "410001")
                .putExtra("follow_title", "江苏省人民医院 医用耗材 采购预测"));
        ((EditText) follow.findViewById(R.id.edit_content)).setText("约开标前拜访");
        follow.findViewById(R.id.text_reminder_time).performClick();
        // Confirming the time picker sets reminderTime, which the event's start is compared with
        // below.
        Ui.clickInDialog("确定");
        long begin = follow.reminderTime;
        assertTrue(begin > 0);
        // Saving sends the follow-up and writes the event, its reminder and, when none exists, a
        // calendar.
        follow.findViewById(R.id.button_save).performClick();

        Uri events = Uri.parse(CalendarReminder.eventsUri);
        // The write happens asynchronously, so the test polls until exactly one event row exists.
        assertTrue(Ui.waitFor(() -> count(events) == 1, 5000));
        try (Cursor e = app.getContentResolver().query(events, null, null, null, null)) {
            e.moveToFirst();
            assertEquals("项目跟进-初步接触:江苏省人民医院 医用耗材 采购预测", e.getString(e.getColumnIndex(CalendarContract.Events.TITLE)));
            assertEquals("约开标前拜访", e.getString(e.getColumnIndex(CalendarContract.Events.DESCRIPTION)));
            assertEquals(begin, e.getLong(e.getColumnIndex(CalendarContract.Events.DTSTART)));
            // The event lasts one hour: DTEND is begin plus 3600000 ms.
            assertEquals(begin + 3600000, e.getLong(e.getColumnIndex(CalendarContract.Events.DTEND)));
            // The event must belong to the calendar that CalendarReminder finds.
            assertEquals(CalendarReminder.queryCalendarId(app), e.getInt(e.getColumnIndex(CalendarContract.Events.CALENDAR_ID)));
            try (Cursor r = app.getContentResolver().query(Uri.parse(CalendarReminder.remindersUri), null, null, null, null)) {
                assertTrue(r.moveToFirst());
                // The reminder row points at the event through EVENT_ID and alerts 10 minutes
                // ahead.
                assertEquals(e.getLong(e.getColumnIndex(CalendarContract.Events._ID)), r.getLong(r.getColumnIndex(CalendarContract.Reminders.EVENT_ID)));
                assertEquals(10, r.getInt(r.getColumnIndex(CalendarContract.Reminders.MINUTES)));
                assertEquals(CalendarContract.Reminders.METHOD_ALERT, r.getInt(r.getColumnIndex(CalendarContract.Reminders.METHOD)));
            }
        }
        // Exactly one calendar row: CalendarStore starts empty, so the app created its account
        // once.
        assertEquals(1, count(Uri.parse(CalendarReminder.calendarsUri)));
    }

    /** #109: the ANR test screen disables its first button and crashes on purpose. */
    @Test
    public void anrTestScreen() {
        ANRTestActivity anr = Ui.launch(ANRTestActivity.class);
        anr.findViewById(R.id.btn_disable).performClick();
        assertFalse(anr.findViewById(R.id.btn_first).isEnabled());
        // The crash button's click throws IndexOutOfBoundsException, which assertThrows catches.
        assertThrows(IndexOutOfBoundsException.class, () -> anr.findViewById(R.id.btn_crash).performClick());
    }

    /** #110: requests carry the install's generated ids, the same before and after the agreement; this build reads no hardware ids. */
    @Test
    public void requestsCarryTheInstallsDeviceIds() {
        // The preferences file that holds the agreement flag and the generated DEVICE_ID and
        // PHONE_UUID.
        SharedPreferences prefs = app.getSharedPreferences("is_first_install", Context.MODE_PRIVATE);
        // A body built before the agreement is accepted, checked below together with one built
        // after.
        String before = new ApiRequest("/x", new String[0][]).body;
        StartActivity start = Ui.launch(StartActivity.class);
        // Accepting the agreement dialog that StartActivity shows sets agree_agreement.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(prefs.getBoolean("agree_agreement", false));
        String after = new ApiRequest("/x", new String[0][]).body;
        for (String body : new String[]{before, after}) {
            // Wrapping the body in & makes each key=value match whole, so diviceId=abc does not
            // match inside diviceId=abcd. The "?" default fails the check if an id was never
            // stored.
            assertTrue(body, ("&" + body + "&").contains("&diviceId=" + prefs.getString("DEVICE_ID", "?") + "&"));
            assertTrue(body, ("&" + body + "&").contains("&generateId=" + prefs.getString("PHONE_UUID", "?") + "&"));
            // Each hardware-id field must carry its literal placeholder, which repeats the key
            // name as the value, in both bodies.
            for (String placeholder : new String[]{"androidId=AndroidId", "imei=imei", "mac=mac", "oaid=oaid"}) {
                assertTrue(body, ("&" + body + "&").contains("&" + placeholder + "&"));
            }
        }
        assertFalse(start.isDestroyed());
    }

    /**
     * Returns the row count for a URI, or -1 when the resolver returns no cursor;
     * try-with-resources closes the cursor and accepts null.
     */
    private int count(Uri uri) {
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            return c == null ? -1 : c.getCount();
        }
    }

    /** The system calendar provider (content://com.android.calendar): calendars, events and reminders tables. */
    public static class CalendarStore extends ContentProvider {
        /**
         * Created in onCreate; the first path segment of each URI names the table used.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that lasts only as long as the provider.
            db = SQLiteDatabase.create(null);
            // Column names follow CalendarContract so the app's ContentValues insert without
            // error; types are left off because SQLite stores any value.
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name, account_name, account_type, "
                    + "calendar_displayName, visible, calendar_color, calendar_access_level, sync_events, calendar_timezone, "
                    + "ownerAccount, canOrganizerRespond)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, title, description, calendar_id, dtstart, "
                    + "dtend, hasAlarm, eventTimezone)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id, minutes, method)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insertOrThrow makes an unknown column fail the test instead of returning -1.
            long id = db.insertOrThrow(uri.getPathSegments().get(0), null, values);
            // Any query string is dropped before the id is appended, e.g.
            // calendars?caller_is_syncadapter=true with id 1 gives calendars/1.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Deletes and updates change nothing and report 0 rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
