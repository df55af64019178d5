/*
 * Stand-in for the Umeng share SDK, which no registry serves: the platforms' app keys and file
 * provider authorities. Android's chooser needs none of them, so they are only kept.
 */
package com.umeng.socialize;

public class PlatformConfig {
    private static String qqAppId;
    private static String qqAppKey;
    private static String qqFileProvider;
    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String wxFileProvider;

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
