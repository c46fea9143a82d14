/*
 * Status bar appearance helpers: they switch status bar icons to dark, tint the bar with a color
 * darkened by an alpha amount, and let layouts reach under a transparent bar.
 * setStatusBarLightMode tries the MIUI and Flyme window flags first, reached by reflection, and
 * falls back to the standard light-status-bar flag on API 23 and later. The reflective setters
 * return false when the fields they need are absent. On KitKat, where the bar color can't be set,
 * setTranslucentStatusColor draws a colored View of status bar height into the decor view, with a
 * fixed id so later calls reuse it.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import cn.jalmerel.bidding.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class StatusBarUtils {
    /**
     * 魅族Flyme
     */
    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // If either field is missing, getDeclaredField throws, the catch swallows it and
                // the method returns false with the window unchanged.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, hence getInt(null); the flags word belongs to this
                // LayoutParams instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Dark sets only this bit and light clears only it; other bits in the flags word
                // are kept.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited params take effect only once they are set back on the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return result;
    }

    /**
     * 小米MIUI
     */
    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // When this class is absent, Class.forName throws and result stays false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                // On API 23 and later the standard flag is set as well. In the light branch,
                // setSystemUiVisibility(0) clears every system UI flag on the decor view, not just
                // the light-status-bar one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        //开启状态栏浅色模式
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        //清除透明状态栏
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        //设置状态栏字体颜色
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        //清除浅色模式
                        window.getDecorView().setSystemUiVisibility(0);
                    }
                }
                result = true;
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return result;
    }

    /**
     * 动态设置状态栏的字体颜色
     */
    public static int setStatusBarLightMode(Activity activity) {
        // Return codes: 0 means nothing was applied, 1 MIUI, 2 Flyme, 3 the standard API 23 flag.
        final int SET_STATUS_DEFAULT = 0;
        final int SET_STATUS_MIUI    = 1;
        final int SET_STATUS_FLYME   = 2;
        final int SET_STATUS_M       = 3;
        int       result             = SET_STATUS_DEFAULT;
        // Below KitKat nothing is tried and 0 is returned; on API 19 to 22, devices where both
        // vendor hooks fail also get 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean isSuccess;
            //MIUI系统
            isSuccess = setMiuiStatusBarDark(activity.getWindow(), true);
            if (isSuccess) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setStatusBarColor exists only from Lollipop, so on KitKat the white
                    // background is skipped while the dark icons still apply.
                    activity.getWindow().setStatusBarColor(Color.WHITE);
                }
                // Stops at the first vendor hook that succeeds, so Flyme is tried only after MIUI
                // fails.
                return SET_STATUS_MIUI;
            }
            //魅族
            isSuccess = setMeizuStatusBarDark(activity.getWindow(), true);
            if (isSuccess) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(Color.WHITE);
                }
                return SET_STATUS_FLYME;
            }

            //6.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setStatusBarColor(Color.WHITE);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return SET_STATUS_M;
            }
        }
        return result;
    }

    /**
     * The view gets R.id.navigationbar_id, which setTranslucentStatusColor looks up to reuse it.
     */
    public static View createStatusBarView(Activity activity, @ColorInt int color, int alpha) {
        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(blendColor(color, alpha));
        statusBarView.setId(R.id.navigationbar_id);
        return statusBarView;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimen status_bar_height by name; getIdentifier returns 0 when it is
        // absent, and getDimensionPixelSize then throws.
        int    resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    public static void setTranslucentStatusColor(Activity activity, @ColorInt int statusColor, @IntRange(from = 0, to = 255) int alpha) {
        // For setStatusBarColor to take effect, DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColor(statusColor, alpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat path: the translucent flag lets content draw under the bar, and a separate
            // colored view supplies the color.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View statusBarView = decorView.findViewById(R.id.navigationbar_id);
            if (statusBarView != null) {
                // A view hidden earlier with GONE is shown again before it is recolored.
                if (statusBarView.getVisibility() == View.GONE) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
                statusBarView.setBackgroundColor(blendColor(statusColor, alpha));
            } else {
                // The first call adds the view to the decor view; later calls find it by id and
                // only recolor it.
                decorView.addView(createStatusBarView(activity, statusColor, alpha));
            }
            // Then pads the content so it sits below the added bar view.
            setFitsSystemWindows(activity);
        }
    }

    /**
     * 设置根布局参数
     */
    public static void setFitsSystemWindows(Activity activity) {
        // Only direct children of the content frame that are ViewGroups are changed; plain views
        // are skipped.
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        int childCount = mContentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mContentView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                // fitsSystemWindows adds padding for the system bars, and clipToPadding stops
                // children from drawing into that padding.
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * 设置透明状态栏, 布局延伸到状态栏下方
     */
    @TargetApi(23)
    public static void setLightStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps the
        // insets steady when bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 将某种颜色加上alpha混合, 形成新的颜色
     */
    public static int blendColor(@ColorInt int color, int alpha) {
        // Alpha 0 returns the color untouched, including its own alpha byte; every other path
        // returns a fully opaque color.
        if (alpha == 0) {
            return color;
        }
        // Alpha sets how far to darken toward black: each channel is scaled by 1 - alpha/255 and
        // rounded. Example: 0xFF3366 with alpha 51 gives a = 0.8 and channels 204, 41, 82, so the
        // result is 0xFFCC2952.
        float a = 1 - alpha / 255f;
        int   r = (color >> 16) & 0xff;
        int   g = (color >> 8) & 0xff;
        int   b = color & 0xff;
        r = (int) (r * a + 0.5);
        g = (int) (g * a + 0.5);
        b = (int) (b * a + 0.5);
        // The input's alpha byte is dropped and 0xff is forced.
        return 0xff << 24 | (r << 16) | (g << 8) | b;
    }
}
