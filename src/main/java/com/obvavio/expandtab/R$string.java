/*
 * Holds a single named int identifier, app_name, as a static constant.
 */
package com.obvavio.expandtab;

public final class R$string {
    public static final int app_name = 2131820576;

    private R$string() {}
}
