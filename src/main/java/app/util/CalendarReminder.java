/*
 * Adds an event with a ten-minute alert to the device calendar through the calendar content
 * provider. addEvent first resolves a calendar id with getOrCreateCalendarId, which uses the first
 * calendar found and, when none exists, inserts a local account calendar and queries again. It
 * then inserts the event row and a reminder row tied to the new event id. Every call goes through
 * the caller's ContentResolver, so the app needs calendar read and write permission or the
 * provider throws SecurityException.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;
import android.widget.Toast;

import java.util.TimeZone;

public abstract class CalendarReminder {


    /**
     * These strings are the provider's calendars, events and reminders content URIs under the
     * com.android.calendar authority.
     */
    public static String calendarsUri = "content://com.android.calendar/calendars";
    public static String eventsUri = "content://com.android.calendar/events";
    public static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * 添加一个日历账户
     *
     * @return 新账户的id，失败返回 -1
     */
    public static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "user_remind");
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "test@gmail.com");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE,
                "com.android.exchange");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "user");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "test@gmail.com");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // Only sync adapters may insert a calendar row, so the URI marks the caller as one and
        // names the same account as the values.
        Uri calendarUri = Uri.parse(calendarsUri);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "test@gmail.com")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,
                        "com.android.exchange")
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        if (result == null) {
            return -1;
        }

        // The new row id is the last path segment of the returned URI.
        return ContentUris.parseId(result);
    }


    /**
     * 添加一个事件，并设置提前10分钟的提醒
     *
     * @param context           调用插入事件的Activity context
     * @param eventTitle        日历事件（闹钟）标题
     * @param eventDesc         描述
     * @param eventBeginInMilli 开始时间的毫秒数
     * @param eventEndInMilli   结束时间的毫秒数
     */
    public static void addEvent(Context context, String eventTitle, String eventDesc, long eventBeginInMilli, long eventEndInMilli) {
        // A negative id means neither the query nor the account insert produced a calendar; the
        // user sees a toast and nothing is written.
        int calId = getOrCreateCalendarId(context);
        if (calId < 0) {
            Toast.makeText(context, "添加日历事件失败", Toast.LENGTH_LONG).show();
            return;
        }

        // 往系统日历事件表中插入数据
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, eventTitle);
        event.put(CalendarContract.Events.DESCRIPTION, eventDesc);
        event.put(CalendarContract.Events.CALENDAR_ID, calId); // 日历账户的id
        event.put(CalendarContract.Events.DTSTART, eventBeginInMilli);
        event.put(CalendarContract.Events.DTEND, eventEndInMilli);
        event.put(CalendarContract.Events.HAS_ALARM, true);//提醒
        // The event time zone is fixed rather than taken from the device, while the begin and end
        // times are epoch milliseconds.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai"); //时间区域

        Uri insertEventUri = context.getContentResolver().insert(Uri.parse(eventsUri), event);
        if (insertEventUri == null) {
            Log.d("Calendar", "添加日历事件失败");
            return;
        }

        ContentValues values = new ContentValues();
        // The reminder is linked to the event through the id parsed from the event insert URI, so
        // it can only be added after that insert succeeds.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(insertEventUri));
        values.put(CalendarContract.Reminders.MINUTES, 10);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminderUri = context.getContentResolver().insert(
                Uri.parse(remindersUri), values);

        // A failed reminder insert only logs; the event already inserted stays in the calendar
        // without a reminder row.
        if (reminderUri == null) {
            Log.d("Calendar", "添加闹钟提醒失败");
        }

    }


    /**
     * 如果查询的{@link #queryCalendarId}ID为负数，先添加账户，然后再查询
     */
    public static int getOrCreateCalendarId(Context context) {
        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        } else {
            // 添加日历账户，再次查询
            long id = addCalendarAccount(context);
            // On success the id is looked up again with queryCalendarId rather than taken from the
            // insert, so the result is whatever calendar the provider lists first.
            if (id >= 0) {
                return queryCalendarId(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 查询第一个日历账户的id
     *
     * @return 日历ID，没有账户时返回 -1
     */
    public static int queryCalendarId(Context context) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.parse(calendarsUri);
        Cursor calCursor = cr.query(uri, null, null, null, null);
        if (calCursor == null) {
            if (calCursor != null) {
                calCursor.close();
            }
            return -1;
        } else {
            try {
                // An empty table gives -1, and the finally block still closes the cursor.
                if (calCursor.getCount() <= 0) {
                    return -1;
                }
                calCursor.moveToFirst();

                int id_index = calCursor.getColumnIndex(CalendarContract.Calendars._ID);
                int name_index = calCursor.getColumnIndex(CalendarContract.Calendars.NAME);

                String calendarName = calCursor.getString(name_index);
                int calId = calCursor.getInt(id_index);
                Log.d("Calendar", "name : " + calendarName);

                // The remaining rows are walked only to log their names; the returned id is always
                // the first row's.
                while (calCursor.moveToNext()) {
                    Log.d("Calendar", "name : " + calCursor.getString(name_index));
                }
                return calId;
            } finally {
                calCursor.close();
            }
        }
    }
}
