/*
 * Stand-in for the Tencent Cloud TTS SDK (com.tencent.cloud.libqcloudtts), which no registry
 * serves: an error the speech service reports, with its code and message.
 */
package com.tencent.cloud.libqcloudtts;

public class TtsError {
    private final int code;
    private final String message;

    public TtsError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "TtsError(" + code + ", " + message + ")";
    }
}
