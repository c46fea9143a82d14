/*
 * Stops at the first failed check, in order: length, digit pattern, a real birth date from 1900 up
 * to today, then the weighted check character.
 */
package cn.jalmerel.bidding.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a mainland resident ID number.
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final String CHECK_CODES = "10X98765432";

    /**
     * "YES" for a valid 18-digit number (date of birth and check digit included), otherwise the
     * reason it is not valid.
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        // Upper-casing lets a lowercase final x pass the pattern and the check comparison.
        String number = idCard.toUpperCase();
        if (!number.matches("^\\d{17}[0-9X]$")) {
            return "身份证号码除最后一位外都应为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as month 13 instead of rolling them into a later
        // month, so they end in the ParseException branch.
        format.setLenient(false);
        try {
            Date birthday = format.parse(number.substring(6, 14));
            if (birthday.after(new Date()) || Integer.parseInt(number.substring(6, 10)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum modulo 11 indexes CHECK_CODES; a remainder of 2, for instance, requires
        // a final X.
        if (CHECK_CODES.charAt(sum % 11) != number.charAt(17)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "YES";
    }
}
