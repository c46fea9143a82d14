/*
 * Stand-in for the shareutil library (me.shaohui.shareutil), in the form the app was built with, which no
 * registry serves: keeps the ShareConfig.
 */
package me.shaohui.shareutil;

public class ShareManager {

    public static ShareConfig CONFIG;

    public static void init(ShareConfig config) {
        CONFIG = config;
    }
}
