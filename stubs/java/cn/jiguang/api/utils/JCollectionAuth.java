/*
 * Stand-in for the JCore SDK's JCollectionAuth (cn.jiguang.api.utils), which no registry serves: whether
 * the user allowed the push SDK to run (JPushInterface.init registers only when allowed).
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }

    public static boolean isAuth() {
        return auth;
    }
}
