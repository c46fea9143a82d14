/*
 * Maps color names to fixed int identifiers so other code can refer to each color by a static
 * constant. The class holds only these constants and cannot be instantiated.
 */
package com.obvavio.expandtab;

public final class R$color {
    /**
     * Each field is a static final int with a literal initializer, so Java copies its value into
     * any class that reads it at compile time. Changing a number here therefore requires
     * recompiling every caller.
     */
    public static final int black = 2131099696;
    public static final int border_line_color = 2131099698;
    public static final int button_item_text_color_blue_selector = 2131099707;
    public static final int button_item_text_color_selector = 2131099708;
    public static final int color_text_blue = 2131099736;
    public static final int common_bg = 2131099741;
    public static final int expand_tab_popview_item_press_color = 2131099800;
    public static final int light_green = 2131099818;
    public static final int no_color = 2131100299;
    public static final int normal_text_color = 2131100300;
    public static final int pop_orange = 2131100306;
    public static final int second_text_color = 2131100368;
    public static final int second_title_text_color = 2131100369;
    public static final int tag_city_text_color = 2131100386;
    public static final int text_black = 2131100399;
    public static final int text_color_parent_item_selector = 2131100413;
    public static final int text_color_red = 2131100414;
    public static final int text_color_subscribe_prompt = 2131100415;
    public static final int title_text_color = 2131100426;
    public static final int white = 2131100464;
    /**
     * These last four entries sit below values declared earlier, for example bg_pressed_color
     * 2131099689 after white 2131100464. Declaration order has no effect, because each name is
     * reached only through its own value.
     */
    public static final int tab_bg_selected = 2131100385;
    public static final int expand_tab_item_select_textcolor_selector = 2131099798;
    public static final int expand_tab_item_textcolor_selector = 2131099799;
    public static final int bg_pressed_color = 2131099689;

    private R$color() {}
}
