/*
 * Stand-in for the Tencent X5 WebView (com.tencent.smtt.sdk.WebView), which no registry serves:
 * it hands everything on to android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
