/*
 * Stores four independent boolean flags in shared preferences through SharedPrefsUtils, each under
 * its own fixed key, with one setter and one getter per flag.
 */
package cn.jalmerel.bidding.utils;

import app.util.SharedPrefsUtils;
import android.content.Context;

/**
 * 引导工具类
 */
public class GuideUtils {

    /**
     * These key strings are what the stored values are looked up by, so renaming one leaves the
     * old value unread and its getter back at the default.
     */
    private static final String GUIDE1 = "guide1";
    private static final String GUIDE2 = "guide2";
    private static final String GUIDE3 = "guide3";
    private static final String GUIDE4 = "guide4";

    public static void setGuide1(Context context, boolean value) {
        SharedPrefsUtils.putBoolean(context, GUIDE1, value);
    }

    /**
     * Passes false as the default, so a flag that was never set reads as false.
     */
    public static boolean getGuide1(Context context) {
        return SharedPrefsUtils.getBoolean(context, GUIDE1, false);
    }

    public static void setGuide2(Context context, boolean value) {
        SharedPrefsUtils.putBoolean(context, GUIDE2, value);
    }


    public static boolean getGuide2(Context context) {
        return SharedPrefsUtils.getBoolean(context, GUIDE2, false);
    }


    public static void setGuide3(Context context, boolean value) {
        SharedPrefsUtils.putBoolean(context, GUIDE3, value);
    }


    public static boolean getGuide3(Context context) {
        return SharedPrefsUtils.getBoolean(context, GUIDE3, false);
    }


    public static void setGuide4(Context context, boolean value) {
        SharedPrefsUtils.putBoolean(context, GUIDE4, value);
    }


    public static boolean getGuide4(Context context) {
        return SharedPrefsUtils.getBoolean(context, GUIDE4, false);
    }
}
