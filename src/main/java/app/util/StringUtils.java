package app.util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import expandtab.adapter.ExpandItem;

/**
 * String checks and conversions shared by the screens and the request builders.
 */
public abstract class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Landline number with area code, e.g. 010-12345678 or 075512345678.
     */
    public static boolean isTelNumber(String tel) {
        return tel != null && tel.matches("^0\\d{2,3}-?\\d{7,8}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 6 to 16 characters without spaces.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("^\\S{6,16}$");
    }

    /**
     * Turns a parameter map into the rows ApiRequest takes: {{key, value}, ...}. Values are
     * converted with String.valueOf; a null value stays null (ApiRequest sends it as "").
     */
    public static String[][] toParamArray(Map<String, ?> params) {
        String[][] rows = new String[params.size()][];
        int i = 0;
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            rows[i++] = new String[]{entry.getKey(), value == null ? null : String.valueOf(value)};
        }
        return rows;
    }

    /**
     * Cuts text into pieces of the given length; the last piece may be shorter.
     */
    public static List<String> splitByLength(String text, int length) {
        List<String> pieces = new ArrayList<>();
        for (int i = 0; i < text.length(); i += length) {
            pieces.add(text.substring(i, Math.min(text.length(), i + length)));
        }
        return pieces;
    }

    /**
     * Replaces \\uXXXX escapes with the characters they stand for.
     */
    public static String unicodeToString(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(str);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            char ch = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(ch)));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Groups the digits of an amount by thousands: 1234567 -> "1,234,567".
     */
    public static String formatMount(Integer amount) {
        return new DecimalFormat(",##0").format(amount);
    }

    /**
     * Joins the ids of the selected items under "KEY" and their names under "VALUE", both
     * comma-separated; null for an empty selection.
     */
    public static HashMap<String, String> toKeyValueMap(ArrayList<ExpandItem> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        StringBuilder keys = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (ExpandItem item : items) {
            if (keys.length() > 0) {
                keys.append(",");
                values.append(",");
            }
            keys.append(item.getId());
            values.append(item.getName());
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("KEY", keys.toString());
        map.put("VALUE", values.toString());
        return map;
    }
}
