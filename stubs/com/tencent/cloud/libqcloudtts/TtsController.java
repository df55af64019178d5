/*
 * Stand-in for the Tencent Cloud TTS SDK (com.tencent.cloud.libqcloudtts), which no registry
 * serves. A cloud speech service can't be had here, and the app sets placeholder credentials, so
 * every synthesis request is refused as the service refuses unknown credentials: through the
 * listener's onError, with no audio.
 */
package com.tencent.cloud.libqcloudtts;

import android.content.Context;

public class TtsController {
    private static final int AUTH_FAILURE = 4001;
    private static TtsController instance;
    private String secretId;
    private String secretKey;
    private int onlineVoiceType;
    private TtsResultListener listener;

    public static synchronized TtsController getInstance() {
        if (instance == null) instance = new TtsController();
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) instance.listener = null;
        instance = null;
    }

    public String getSecretId() {
        return secretId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public int getOnlineVoiceType() {
        return onlineVoiceType;
    }

    public void setOnlineVoiceType(int onlineVoiceType) {
        this.onlineVoiceType = onlineVoiceType;
    }

    public void init(Context context, TtsMode mode, TtsResultListener listener) {
        this.listener = listener;
    }

    public void synthesize(String text) {
        synthesize(text, null);
    }

    public void synthesize(String text, String utteranceId) {
        if (listener == null) return;
        String message = "SecretId " + secretId + " 鉴权失败";
        listener.onError(new TtsError(AUTH_FAILURE, message), utteranceId, message);
    }

    /**
     * No request is ever pending, so there is nothing to cancel.
     */
    public void cancel() {
    }
}
