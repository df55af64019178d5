/*
 * Stand-in for the Tencent Cloud TTS SDK (com.tencent.cloud.libqcloudtts), which no registry
 * serves: the authorization info of the offline engine. The app uses the online mode only, so the
 * stand-in never produces one; the class is here as the listener's parameter type.
 */
package com.tencent.cloud.libqcloudtts.engine.offlineModule.auth;

public class QCloudOfflineAuthInfo {
}
