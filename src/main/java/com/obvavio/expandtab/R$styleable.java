/*
 * Bundles the five R$attr values into one array, with index constants giving each attribute's
 * position within it.
 */
package com.obvavio.expandtab;

public final class R$styleable {
    /**
     * The order is binding: index 3 yields 2130969657, which equals
     * R$attr.tab_toggle_btn_font_color. Reordering the array therefore requires renumbering the
     * indices below.
     */
    public static final int[] ExpandPopTabView = {
        2130969654, 2130969655, 2130969656, 2130969657,
        2130969658
    };
    public static final int ExpandPopTabView_tab_pop_bg_color = 0;
    public static final int ExpandPopTabView_tab_toggle_btn_bg = 1;
    public static final int ExpandPopTabView_tab_toggle_btn_color = 2;
    public static final int ExpandPopTabView_tab_toggle_btn_font_color = 3;
    public static final int ExpandPopTabView_tab_toggle_btn_font_size = 4;

    private R$styleable() {}
}
