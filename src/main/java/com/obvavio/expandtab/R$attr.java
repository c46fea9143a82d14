/*
 * Holds five named int constants whose values match, in order, the five entries of the
 * ExpandPopTabView array in R$styleable.
 */
package com.obvavio.expandtab;

public final class R$attr {
    public static final int tab_pop_bg_color = 2130969654;
    public static final int tab_toggle_btn_bg = 2130969655;
    public static final int tab_toggle_btn_color = 2130969656;
    public static final int tab_toggle_btn_font_color = 2130969657;
    public static final int tab_toggle_btn_font_size = 2130969658;

    private R$attr() {}
}
