/*
 * Stand-in for the Tencent Cloud TTS SDK (com.tencent.cloud.libqcloudtts), which no registry
 * serves: the synthesis mode. The app only uses the online (cloud) mode.
 */
package com.tencent.cloud.libqcloudtts;

public enum TtsMode {
    ONLINE
}
