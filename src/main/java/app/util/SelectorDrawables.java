/*
 * Builds rounded-rectangle button backgrounds that change with pressed and enabled state.
 * createPressedSelector derives the pressed colour with ColorUtil.darken and passes both colours
 * through createStateSelector and createRoundRectDrawable to createStateListDrawable, which
 * assembles the states.
 */
package app.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public abstract class SelectorDrawables {

    /**
     * 创建按下状态和正常状态的StateList。正常状态使用 normal 颜色，
     * 按下状态使用加深后的颜色
     *
     * @param radius 背景矩形的圆角大小
     * @param normal normal状态的颜色值(Android Color)
     */
    public static StateListDrawable createPressedSelector(final int radius, final int normal) {
        // 按钮点击后一般会有一个阴影效果，这里就构造这么一个阴影色
        final int pressedColor = ColorUtil.darken(normal);
        // For example, an opaque colour with red 200 gets a pressed red of 160 with the same
        // alpha.
        return createStateSelector(radius, pressedColor, normal);
    }

    /**
     * 创建一个按钮色作为状态选择器
     */
    public static StateListDrawable createStateSelector(int radius, int pressColor, int normalColor) {
        // 点击时背景图(阴影效果)
        GradientDrawable pressedGradientDrawable = createRoundRectDrawable(radius, pressColor);

        // 释放时背景图
        GradientDrawable gradientDrawable = createRoundRectDrawable(radius, normalColor);
        return createStateListDrawable(pressedGradientDrawable, gradientDrawable);
    }

    /**
     * 创建一个矩形背景
     *
     * @param radius      背景矩形的圆角大小
     * @param solidColor  填充颜色，其中包含透明度
     */
    public static GradientDrawable createRoundRectDrawable(
            final int radius, final int solidColor) {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        // The radius is in pixels, as GradientDrawable takes it.
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return gradientDrawable;
    }

    /**
     * 创建包含按压、正常和其余状态背景的{@link StateListDrawable}对象。
     *
     * @param pressedDrawable 按压Drawable对象。
     * @param normalDrawable  正常Drawable对象。
     * @return The created {@link StateListDrawable} object.
     */
    public static StateListDrawable createStateListDrawable(
            final Drawable pressedDrawable, final Drawable normalDrawable) {
        final StateListDrawable stateListDrawable = new StateListDrawable();

        // StateListDrawable picks the first state set that matches, so the pressed entry must come
        // before the enabled one or it would never be chosen.
        stateListDrawable.addState(
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                pressedDrawable);

        stateListDrawable.addState(
                new int[]{android.R.attr.state_enabled},
                normalDrawable);

        // The catch-all empty state set, reached when the view is disabled, uses a fixed radius of
        // 10 and grey, whatever radius the other states were given.
        GradientDrawable disabledDrawable = SelectorDrawables.createRoundRectDrawable(10, Color.GRAY);
        // 其余状态（如不可用）使用灰色圆角背景
        stateListDrawable.addState(new int[0], disabledDrawable);

        return stateListDrawable;
    }
}
