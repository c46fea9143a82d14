/*
 * View helpers that build a rectangular GradientDrawable with fill, stroke and per-corner radii,
 * convert dp to pixels, and read the real size of the default display.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.WindowManager;

public abstract class ViewUtil {

    /**
     * drawable-background
     */
    public static GradientDrawable createGradientDrawable(int solidColor, int strokeColor, int strokeWidthPixel, float[] cornerRadiusPixels) {
        // Any exception yields a default GradientDrawable instead of propagating.
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE); //矩形
            drawable.setColor(solidColor);
            drawable.setStroke(strokeWidthPixel, strokeColor);
            drawable.setCornerRadii(cornerRadiusPixels);
            return drawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }

    public static int dpToPx(Context context, float dp) {
        // If the density can't be read, the dp value is returned unchanged, truncated to an int.
        float density = 0;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
}

    /**
     * Real size of the default display, including system decorations.
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        Point point = new Point();
        // getRealSize includes system decorations; the size is also logged at warning level.
        windowManager.getDefaultDisplay().getRealSize(point);
        Log.w("getRealSize", "x = " + point.x + ",y = " + point.y);
        return point;
    }

}
