/*
 * Assigns int identifiers to names so other code can find each entry by a static constant. Blank
 * lines split the constants into three runs, which has no effect on their values. The class keeps
 * no state beyond these final fields, and its private constructor prevents creating an instance.
 */
package com.obvavio.expandtab;

public final class R$id {
    /**
     * Like every field here, this is a compile-time constant that Java inlines into its readers.
     * Changing it requires recompiling every class that uses it.
     */
    public static final int et_budget_min = 2131296632;
    /**
     * The name keeps its leading underscore, so code referring to this entry must use
     * _et_budget_max exactly. It is not et_budget_max.
     */
    public static final int _et_budget_max = 2131296276;
    public static final int btn_cancel = 2131296414;
    public static final int btn_reset = 2131296468;
    public static final int btn_sure = 2131296479;
    public static final int et_exclude_keyword = 2131296645;
    public static final int ll_input_exclude = 2131297123;
    public static final int rb_accurate = 2131297428;
    public static final int rb_checked = 2131297432;
    public static final int rb_content = 2131297438;
    public static final int rb_detailed = 2131297439;
    public static final int rb_recommend = 2131297455;
    public static final int rb_simple = 2131297458;
    public static final int rb_title = 2131297460;
    public static final int rb_vague = 2131297462;
    public static final int radio = 2131297414;
    public static final int rg_content = 2131297518;
    public static final int rg_match = 2131297521;
    public static final int rg_show = 2131297523;
    public static final int expand_tab_popview1_listView = 2131296704;
    public static final int parent_listView = 2131297369;
    public static final int child_listView = 2131296515;
    public static final int grandson_listView = 2131296745;
    public static final int tv_count = 2131297933;
    public static final int iv_item_checked = 2131296897;
    public static final int recycler_view_exclude = 2131297492;
    public static final int tv_exclude_keyword = 2131298014;
    public static final int rb_exclude_title = 2131297444;
    public static final int btn_exclude_keyword = 2131296429;
    public static final int radio_group_exclude = 2131297415;
    public static final int rb_exclude_content = 2131297443;
    public static final int tv_item_name = 2131298080;
    public static final int layout_budget = 2131296982;
    public static final int layout_custom_time = 2131296993;
    public static final int layout_win = 2131297049;
    /**
     * The values carry no min/max ordering: et_time_max (2131296695) is one below et_time_min
     * (2131296696). et_win_max and et_win_min show the same pattern (2131296697 and 2131296698),
     * so code must not compare these identifiers to tell the pair apart.
     */
    public static final int et_time_min = 2131296696;
    public static final int et_time_max = 2131296695;
    public static final int et_win_min = 2131296698;
    public static final int et_win_max = 2131296697;
    public static final int recycler_view = 2131297482;
    public static final int recycler_view_budget = 2131297485;
    public static final int tv_budget_name = 2131297847;
    public static final int recycler_view_industry = 2131297499;
    public static final int recycler_view_contact = 2131297488;
    public static final int tv_contact_name = 2131297912;
    public static final int recycler_view_deadline = 2131297489;
    public static final int tv_deadline_name = 2131297959;
    public static final int recycler_view_win = 2131297506;
    public static final int tv_win_name = 2131298380;
    public static final int recycler_view_ownner = 2131297500;
    public static final int recycler_view_product = 2131297502;
    public static final int recycler_view_annex = 2131297483;
    public static final int tv_city_name = 2131297863;
    public static final int tv_city_count = 2131297862;
    public static final int tv_exclude_name = 2131298015;

    /**
     * This run and the next one are separated only by blank lines; their position in the class
     * does not affect any value.
     */
    public static final int gv_matching_type = 2131296767;
    public static final int gv_show_type = 2131296770;
    public static final int gv_time = 2131296771;
    public static final int gv_search = 2131296769;
    public static final int ll_supply_keyword = 2131297166;

    public static final int scroll_view = 2131297560;
    public static final int recycler_view_enterprise = 2131297491;
    public static final int expand_tab_grid_view = 2131296703;

    /**
     * A private constructor keeps the class a holder of static constants only.
     */
    private R$id() {}
}
