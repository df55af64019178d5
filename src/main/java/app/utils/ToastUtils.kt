package app.utils

import android.widget.Toast
import androidx.annotation.StringRes
import app.SpeakApplication
import ship.speak.utils.runOnMain

/**
 * Shown on the main thread with the application context, so it can be called from any thread and
 * without a Context.
 */
fun toast(text: String) = runOnMain {
    Toast.makeText(SpeakApplication.appContext(), text, Toast.LENGTH_SHORT).show()
}

fun toast(@StringRes resId: Int) = toast(SpeakApplication.appContext().getString(resId))

fun toastRes(@StringRes resId: Int) = toast(resId)

object ToastUtils {
    fun show(@StringRes resId: Int) = toast(resId)

    fun showToast(@StringRes resId: Int) = toast(resId)

    fun showToast(text: String) = toast(text)

    fun showToastText(text: String) = toast(text)

    fun toast(@StringRes resId: Int) = app.utils.toast(resId)

    fun toast(text: String) = app.utils.toast(text)
}
