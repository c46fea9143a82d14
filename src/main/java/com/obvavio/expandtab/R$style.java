/*
 * Holds two named int identifiers for styles as static constants only.
 */
package com.obvavio.expandtab;

public final class R$style {
    public static final int bottom_nimationStyle = 2131887174;
    public static final int checkBoxCity = 2131887177;

    private R$style() {}
}
