/*
 * Stand-in for the Umeng share SDK, which no registry serves: an image given by URL, used as a web
 * card's thumbnail. Android's plain-text share carries no thumbnail, so it is only kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Context context;
    private final String url;

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }
}
