/*
 * Static date helpers that build a new SimpleDateFormat on each call, so nothing is shared between
 * threads.
 */
package app.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateFormatUtils {

    public static String formatDateTime(long millis) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(millis);
    }

    /**
     * Returns null or empty input unchanged. Otherwise it reduces text to the date part, e.g.
     * "2020-01-05 10:30" parses from the start and prints "2020-01-05". Text that cannot be parsed
     * is returned as given.
     */
    public static String formatDate(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(input);
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return input;
    }
}
