/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: only the flag with
 * which the app says the user has granted the SDK its permissions. Shares go through Android's
 * chooser (see the Umeng stand-in), so nothing reads it.
 */
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
