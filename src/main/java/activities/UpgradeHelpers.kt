/*
 * Extension helpers for upgrades. One picks a version's download url, preferring the channel named
 * official. Two overloads open UpgradeActivity with the same four string extras, one from an
 * activity and one from a fragment.
 */
package activities

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.content.VersionInfo
import ship.speak.mobile.activities.UpgradeActivity

fun VersionInfo.getAvailableUrl(): String {
    // When no channel has that name, the version's own url is returned.
    val channel = channels.firstOrNull {"official" == it.name}
    return channel?.url ?: url
}

fun AppCompatActivity.startUpgradeActivity(title: String, content: String, version: String, url: String) {
    val intent = Intent(this, UpgradeActivity::class.java)
    intent.putExtra("title", title)
    intent.putExtra("content", content)
    intent.putExtra("url", url)
    intent.putExtra("version", version)
    startActivity(intent)
}

fun Fragment.startUpgradeActivity(title: String, content: String, version: String, url: String) {
    // requireContext throws if the fragment is not attached, so this only works while it is
    // attached.
    val intent = Intent(requireContext(), UpgradeActivity::class.java)
    intent.putExtra("title", title)
    intent.putExtra("content", content)
    intent.putExtra("url", url)
    intent.putExtra("version", version)
    startActivity(intent)
}
