/*
 * Lists drawable entries as named int identifiers that other code can read as static constants.
 * Nothing here runs, and the private constructor blocks instances.
 */
package com.obvavio.expandtab;

public final class R$drawable {
    /**
     * A constant of this kind is inlined into calling classes at compile time, so editing a value
     * here has no effect on callers until they are rebuilt.
     */
    public static final int bg_btn_blue_half_selector = 2131230856;
    public static final int bg_gray_corner = 2131230909;
    public static final int button_bg_item_selector = 2131231138;
    public static final int button_bg_item_selector_selected = 2131231140;
    public static final int button_bg_unselector = 2131231150;
    public static final int button_bg_white = 2131231152;
    public static final int button_gray_corner_bg = 2131231159;
    public static final int button_item_blue_selector = 2131231160;
    public static final int button_item_selector = 2131231164;
    public static final int button_item_selector_blue = 2131231165;
    public static final int city_item_tag_bg_selector = 2131231187;
    public static final int corner3_gray_bg = 2131231191;
    public static final int expand_tab_popview2_bg = 2131231310;
    public static final int ic_delete = 2131231473;
    public static final int ic_delete_word = 2131231475;
    public static final int ic_rb_selector = 2131231636;
    public static final int icon_down_off = 2131231743;
    public static final int icon_down_on = 2131231744;
    public static final int icon_rb = 2131231827;
    public static final int icon_rb_selected = 2131231828;
    public static final int selector_btn_blue = 2131232147;
    public static final int selector_btn_white = 2131232149;
    public static final int top_line_white_bg = 2131232225;
    /**
     * From this entry on the values are no longer ascending: left_line_by_common_color 2131231895
     * follows top_line_white_bg 2131232225. Lookups rely only on each value, so declaration order
     * changes nothing.
     */
    public static final int left_line_by_common_color = 2131231895;
    public static final int expand_tab_popview1_bg = 2131231308;
    public static final int expand_tab_popview_item_selector = 2131231312;
    public static final int expand_tab_select_item_selector = 2131231313;
    public static final int expand_tab_item_selector = 2131231306;
    public static final int expand_tab_parent_item_selector = 2131231307;
    public static final int expand_tab_child_item_selector = 2131231305;
    public static final int white_bg = 2131232291;
    /**
     * ic_pop_selected (2131231613) is one above ic_pop_select (2131231612). Each name keeps its
     * own distinct identifier, so the two must not be swapped when referenced.
     */
    public static final int ic_pop_selected = 2131231613;
    public static final int ic_pop_select = 2131231612;
    public static final int expand_tab_popview1_select = 2131231309;
    public static final int expand_tab_popview2_chilred_item_selector = 2131231311;

    /**
     * A private constructor keeps the class a holder of static constants only.
     */
    private R$drawable() {}
}
