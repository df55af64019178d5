/*
 * Stand-in for the Umeng share SDK, which no registry serves. Shares go out through Android's
 * chooser, which reports nothing back to the activity, so there is no result to take in here.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
