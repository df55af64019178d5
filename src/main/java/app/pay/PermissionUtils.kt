/*
 * Asks for runtime permissions behind an explanatory dialog and reads the launcher's result. A
 * per-permission flag read through Store (default true) decides whether these dialogs still
 * appear. Declining in either dialog clears it; after that, requestPermission calls onDisagree at
 * once and onPermissionResult reports failure without a dialog. Rationale texts come from a
 * tab-separated raw resource, looked up by permission name.
 */
package app.pay

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.Q
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.kvstore.Store
import ship.speak.mobile.R
import ship.speak.utils.debugLog
import ship.speak.utils.showDialog

/**
 * Calls callback(true) only when no entry is false, which includes an empty map.
 */
fun Activity.onPermissionResult(permissions: Map<String, Boolean>, callback: (Boolean) -> Unit) {
    permissions.forEach {
        var store by Store("permissions", it.key, true)
        // The loop returns at the first denied permission, so callback fires once and later
        // entries are never checked.
        if (!it.value) {
            if (!store) callback(false)
            else {
                val rationale = getPermissionRationale(it.key)
                showDialog(AppCompatTextView(this).apply {
                    text = getString(
                        R.string.tv_request_permission_failure, rationale?.first,
                        rationale?.second
                    )
                }, R.string.btn_ok, R.string.btn_no_more_prompts, 0) { button ->
                    callback(false)
                    // Any button other than OK clears the flag, so the next denial of this
                    // permission skips the dialog.
                    if (button != R.string.btn_ok) store = false
                }
            }
            return
        }
    }
    callback(true)
}

fun Activity.requestPermission(
    launcher: ActivityResultLauncher<Array<String>>,
    permissions: Array<String>,
    onDisagree: () -> Unit
) {
    if (permissions.isEmpty()) return
    // Only the first permission drives the flow: its grant state, stored flag and rationale stand
    // for the whole array.
    if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
        try {
            launcher.launch(permissions)
        } catch (e: ActivityNotFoundException) {
            debugLog(e)
            onDisagree()
        }
        return
    }
    val store by Store("permissions", permissions[0], true)
    if (!store) {
        onDisagree()
        return
    }
    val rationale = getPermissionRationale(permissions[0])
    showDialog(AppCompatTextView(this).apply {
        text = getString(
            R.string.tv_request_permission_rationale,
            rationale?.second,
            rationale?.first,
            rationale?.second
        )
    }, R.string.btn_agree, R.string.btn_disagree, 0, getString(
        R.string.dialog_request_permission, rationale?.first
    )) { button ->
        if (button == R.string.btn_disagree) onDisagree()
        else if (SDK_INT <= Q) {
            onDisagree()
            openNotificationSettingsForApp()
        } else try {
            launcher.launch(permissions)
        } catch (e: ActivityNotFoundException) {
            debugLog(e)
            onDisagree()
        }
    }
}

/**
 * Returns the second and third tab-separated fields of the first line containing the permission
 * name, and null when no line matches. For example, the line "CAMERA\tCamera\tto scan codes" gives
 * ("Camera", "to scan codes"). Matching is by substring, so any line whose text contains the name
 * can match.
 */
private fun Context.getPermissionRationale(permission: String): Pair<String, String>? =
    resources.openRawResource(R.raw.permissions).use { it.readBytes().decodeToString() }
        .split("\n").firstOrNull { permission in it }?.split("\t", limit = 3)?.let { it[1] to it[2] }

/**
 * Puts the package name under both extra keys and adds the uid before starting the settings
 * screen.
 */
fun Context.openNotificationSettingsForApp() {
    Intent().apply {
        action = "android.settings.APP_NOTIFICATION_SETTINGS"
        putExtra("app_package", packageName)
        putExtra("app_uid", applicationInfo.uid)
        putExtra("android.provider.extra.APP_PACKAGE", packageName)
    }.also { startActivity(it) }
}
