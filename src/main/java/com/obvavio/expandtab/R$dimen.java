/*
 * Names eight dimension entries by int identifier. The numbers are identifiers, not the sizes
 * their names mention: dp_10 holds 2131165342, not 10.
 */
package com.obvavio.expandtab;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165270;
    public static final int activity_vertical_margin = 2131165271;
    public static final int dp_10 = 2131165342;
    public static final int dp_4 = 2131165358;
    public static final int dp_6 = 2131165368;
    public static final int expand_tab_city_padding = 2131165372;
    public static final int expand_tab_eara_height = 2131165373;
    public static final int expand_tab_popview_padingtop = 2131165374;

    private R$dimen() {}
}
