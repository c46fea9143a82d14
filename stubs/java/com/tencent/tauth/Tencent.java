/*
 * Stand-in for the QQ Connect SDK's Tencent (com.tencent.tauth), which no registry serves: records that the
 * user agreed to the SDK's privacy terms. QQ login and share are not available in this build.
 */
package com.tencent.tauth;

public class Tencent {

    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
