/*
 * Names layout entries with int identifiers that other code reads as static constants. The private
 * constructor prevents creating an instance.
 */
package com.obvavio.expandtab;

public final class R$layout {
    public static final int expand_tab_both_item_layout = 2131493133;
    public static final int expand_tab_both_layout = 2131493134;
    public static final int expand_tab_child_item_layout = 2131493135;
    public static final int expand_tab_city_layout = 2131493136;
    public static final int expand_tab_double_layout = 2131493137;
    public static final int expand_tab_more_layout = 2131493140;
    public static final int expand_tab_multi_layout = 2131493141;
    public static final int expand_tab_parent_item_layout = 2131493142;
    public static final int expand_tab_popview1_layout = 2131493143;
    public static final int expand_tab_popview2_layout = 2131493144;
    public static final int expand_tab_popview3_layout = 2131493145;
    public static final int expand_tab_popview_item1_layout = 2131493146;
    public static final int expand_tab_second_layout = 2131493148;
    public static final int expand_tab_text_layout = 2131493149;
    public static final int expand_tab_toggle_button = 2131493151;
    public static final int list_keyword_exclude = 2131493334;
    public static final int recycle_city_select = 2131493464;

    /**
     * These four entries fill the gaps left by the first block. expand_tab_recycle_layout
     * 2131493147, for example, sits between expand_tab_popview_item1_layout 2131493146 and
     * expand_tab_second_layout 2131493148. Together the two blocks cover every value from
     * 2131493133 through 2131493151 without a repeat, regardless of where each field is declared.
     */
    public static final int expand_tab_recycle_layout = 2131493147;
    public static final int expand_tab_gridview_layout = 2131493138;
    public static final int expand_tab_gridview_name_layout = 2131493139;
    public static final int list_select_item = 2131493361;
    public static final int list_pop_item = 2131493346;
    public static final int item_button = 2131493245;
    public static final int expand_tab_time_gridview_layout = 2131493150;


    private R$layout() {}
}
