/*
 * Stand-in for the Tencent Cloud TTS SDK (com.tencent.cloud.libqcloudtts), which no registry
 * serves: the listener that receives synthesized audio, errors and offline authorization info.
 */
package com.tencent.cloud.libqcloudtts;

import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo;

public interface TtsResultListener {
    void onSynthesizeData(byte[] audioData, String utteranceId, String requestId, int offset);

    void onError(TtsError error, String utteranceId, String sdkErrorMessage);

    void onOfflineAuthInfo(QCloudOfflineAuthInfo authInfo);
}
