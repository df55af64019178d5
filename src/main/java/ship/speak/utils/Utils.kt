/*
 * Small Kotlin extension helpers used across the app: clipboard access, launching other screens
 * and apps through intents, listener adapters for list, spinner and seek-bar widgets, JSON and Uri
 * conversion, number and hash formatting, and relative-time text. Several take a Context receiver,
 * and the ones that need a Context without one reach resources and services through
 * SpeakApplication.appContext(). The functions keep no shared state, so they can be called in any
 * order.
 */
package ship.speak.utils

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ListView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import app.SpeakApplication
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

fun Context.copyText(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    clipboard?.setPrimaryClip(ClipData.newPlainText("clip", text))
}

fun debugLog(any: Any?) {
    // Logging is disabled in this build.
}

fun Context.dial(phoneNumber: String) {
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:${phoneNumber}")
    startActivity(intent)
}

/**
 * Returns null when the clipboard service is missing, nothing is on the clipboard, or the clip
 * holds no items; otherwise it returns the text of the first item only.
 */
fun Context.getClipboardText(): CharSequence? {
    val clipboard =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return null

    return if (clipboard.hasPrimaryClip() && (clipboard.primaryClip?.itemCount ?: 0) > 0)
        clipboard.primaryClip?.getItemAt(0)?.text
    else null
}

/**
 * Reads the installed package's own info; a null versionName becomes an empty string.
 */
fun getCurrentVersionName() = SpeakApplication.appContext().packageManager.getPackageInfo(
    SpeakApplication.appContext().packageName,
    0
).versionName ?: ""

fun File.getMimeType(): String {
    val raw = SpeakApplication.appContext().resources.openRawResource(R.raw.mime_types)
    val list = raw.use {
        it.readBytes().toString(Charsets.UTF_8).split("\n")
    }

    list.forEach {
        val modelPair = it.trim().split("\t")
        if (name.lowercase().endsWith(".${modelPair[0].lowercase()}")) {
            return modelPair[1]
        }
    }
    return "*/*"
}

fun Context.gotoWechat() {
    try {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Catching ActivityNotFoundException keeps the call from crashing when this component is
        // not installed.
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.component = cmp
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        debugLog(e)
    }
}

fun Context.isAppForeground(): Boolean {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
    // Only the most recent task is checked, so the app counts as foreground only when that task's
    // top activity is from this package.
    val tasks = am.getRunningTasks(1) ?: return false
    if (tasks.size > 0) {
        return (tasks.first().topActivity
            ?: return false).packageName == packageName
    }
    return false
}

fun Context.joinQQGroup(key: String): Boolean {
    // Returns whether the intent was started; any exception during start is logged and yields
    // false.
    return try {
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        true
    } catch (e: Exception) {
        debugLog(e)
        false
    }
}

fun ListView.renderForce() {
    var totalHeight = 0
    // Each row is built with no recycled view and measured with zero specs, so it reports its
    // natural height.
    adapter.let {
        for (index in 0 until adapter.count) {
            val listItem = adapter.getView(index, null, this)
            listItem.measure(0, 0)
            totalHeight += listItem.measuredHeight
        }
    }
    val layoutParams = layoutParams
    // Dividers sit only between rows: 3 rows of 40 px with a 2 px divider give 124 px, and no
    // rows give 0.
    layoutParams.height = totalHeight + dividerHeight * maxOf(adapter.count - 1, 0)
    setLayoutParams(layoutParams)
}

/**
 * The callback always runs on the main thread through the executor, whichever thread calls this.
 */
fun runOnMain(callback: () -> Unit) {
    ContextCompat.getMainExecutor(SpeakApplication.appContext()).execute(callback)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> GridView.setOnItemClickListener(callback: (T) -> Unit) {
    // The adapter item at the clicked position is cast to T unchecked, so the caller must pick T
    // to match the adapter's items.
    setOnItemClickListener { _, _, i, _ ->
        callback(adapter.getItem(i) as T)
    }
}

fun AppCompatSpinner.setOnItemSelectedListener(callback: (position: Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            callback(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }
}

fun AppCompatSeekBar.setOnSeekListener(callback: (progress: Int) -> Unit) {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(sb: SeekBar?, progress: Int, fromUser: Boolean) {
            callback(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }

    })
}

fun Context.startBrowser(url: String) {
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    startActivity(intent)
}

/**
 * Because T is reified, each element is cast to T at runtime, and an element of another type
 * throws ClassCastException.
 */
inline fun <reified T> JSONArray.toArray(): Array<T> {
    return Array<T>(length()) {
        get(it) as T
    }
}

/**
 * Returns null when the resolver or the descriptor is null; both the descriptor and the stream are
 * closed by use.
 */
fun Uri.toBytes(): ByteArray? {
    return SpeakApplication.appContext().contentResolver?.openFileDescriptor(
        this,
        "r"
    )?.use {
        FileInputStream(it.fileDescriptor).use {
            it.readBytes()
        }
    }
}

/**
 * Formats to num decimals, then drops the decimals only when all are zeros: 3.0f with num 2 gives
 * "3", while 3.5f gives "3.50".
 */
fun Float.toGoodlyString(num: Int): String {
    return String.format("%.${num}f", this).replace("\\.0+$".toRegex(), "")
}

inline fun <reified T : Any> JSONObject.toMap(): Map<String, T> {
    val map = mutableMapOf<String, T>()
    // Null keys are skipped, and each value is cast to the reified T.
    keys().forEach {
        it?.let { key ->
            map[key] = get(key) as T
        }
    }
    return map
}

fun String.toMd5(): String? {
    return try {
        // 获得MD5摘要算法的 MessageDigest 对象
        val mdInst: MessageDigest = MessageDigest.getInstance("MD5")
        // 使用指定的字节更新摘要
        mdInst.update(this.toByteArray())
        // 获得摘要
        val md: ByteArray = mdInst.digest()
        // 把摘要转换成十六进制的字符串形式
        md.map {
            // Masking makes negative bytes positive: byte -1 becomes 255 and prints "ff", and byte
            // 10 prints "a", padded to "0a" below.
            val int = it.toInt() and 0xFF
            val stringHex = Integer.toHexString(int)
            if (stringHex.length < 2) "0$stringHex" else stringHex
        }.joinToString("")
    } catch (e: NoSuchAlgorithmException) {
        debugLog(e)
        null
    }
}

fun String.toRelativeTime(): String {
    val now = Date()
    // The string must match the pattern exactly; a null parse result gives an empty string.
    val date =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this) ?: return ""

    // Elapsed whole seconds; each later step divides into the next unit and returns at the first
    // bucket that fits, so 90 seconds becomes 1 minute.
    var time = (now.time - date.time) / 1000

    // seconds description
    if (time <= 60) return SpeakApplication.appContext()
        .getString(R.string.date_seconds_ago, time)
    time /= 60

    // minutes description
    if (time <= 60) return SpeakApplication.appContext()
        .getString(R.string.date_minutes_ago, time)
    time /= 60

    // hours description
    if (time <= 24) return SpeakApplication.appContext()
        .getString(R.string.date_hours_ago, time)
    time /= 24

    // days
    if (time <= 7) return SpeakApplication.appContext().getString(R.string.date_days_ago, time)

    // weekends description
    if (time / 7 <= 5) return SpeakApplication.appContext().getString(R.string.date_weekends_ago, time / 7)
    time /= 30

    // Past the week check more than 35 days have passed, so time is at least 1 month here. For
    // example, 200 days gives 6, the half-year text, and 400 days gives 13, which becomes 1 year.
    return when (time.toInt()) {
        // months description
        1, 2, 4, 5, 7, 8, 10, 11, 12 -> SpeakApplication.appContext()
            .getString(R.string.date_months_ago, time)

        // quarterlys description
        3 -> SpeakApplication.appContext().getString(R.string.date_quarterlys_ago, 1)
        9 -> SpeakApplication.appContext().getString(R.string.date_quarterlys_ago, 3)
        6 -> SpeakApplication.appContext().getString(R.string.date_year_half_ago)

        // years description
        else -> SpeakApplication.appContext().getString(R.string.date_years_ago, time / 12)
    }
}
