/*
 * Helpers that darken a colour and judge whether it is light.
 */
package app.util;

import android.graphics.Color;

public abstract class ColorUtil {

    /**
     * 将颜色的RGB分量各降为原来的80%，透明度不变
     */
    public static int darken(int color) {
        // Each channel is scaled and then truncated; for example, red 200 becomes 160.
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * 0.8F),
                (int) (Color.green(color) * 0.8F),
                (int) (Color.blue(color) * 0.8F));
    }

    /**
     * 判断颜色是否是亮色
     *
     * @param color 颜色值
     * @return 是亮颜色返回true，否则返回false
     */
    public static boolean isLightColor(int color) {
        // Uses weighted luma with Rec. 601 coefficients: white scores 255 and counts as light,
        // while pure red scores about 76 and does not.
        return Color.red(color) * 0.299f + Color.green(color) * 0.587f + Color.blue(color) * 0.114f > 180.0f;
    }

}
