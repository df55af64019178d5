/*
 * Fetches the Android version list from the API and publishes three LiveData values for the UI:
 * the whole list, the first entry newer than the installed version, and the entry matching it.
 * compareVersions decides both picks.
 */
package app.content2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.apiVersionList
import app.content.VersionInfo
import ship.speak.utils.getCurrentVersionName
import kotlin.math.min

class VersionViewModel : BaseViewModel() {
    private val mutableVersions = MutableLiveData<Array<VersionInfo>>()
    private val mutableCurrentVersion = MutableLiveData<VersionInfo?>()
    private val mutableNewVersion = MutableLiveData<VersionInfo?>()

    val currentVersion: LiveData<VersionInfo?> = mutableCurrentVersion
    val newVersion: LiveData<VersionInfo?> = mutableNewVersion
    val versions: LiveData<Array<VersionInfo>> = mutableVersions

    /**
     * Splits both names on dots and compares part by part, numerically when both parts are
     * integers and as strings otherwise; e.g. "1.10" vs "1.9" gives 1 because 10 > 9. Parts past
     * the shorter length are ignored, so "1.2" vs "1.2.1" returns 0.
     */
    private fun compareVersions(v1: String, v2: String): Int {
        if (v1 == v2) {
            return 0
        }
        val arr1 = v1.split(".")
        val arr2 = v2.split(".")
        val len = min(arr1.size, arr2.size)
        for (i in 0 until len) {
            // numeric parts are compared by value, so that "10" ranks above "9"
            val num1 = arr1[i].toIntOrNull()
            val num2 = arr2[i].toIntOrNull()
            val cmp = if (num1 != null && num2 != null) num1.compareTo(num2) else arr1[i].compareTo(arr2[i])
            if (cmp > 0) {
                return 1
            }
            if (cmp < 0) {
                return -1
            }
        }
        return 0
    }

    fun loadVersionInfo() {
        val currentVersionName = getCurrentVersionName()
        apiVersionList("android") {
            // The reply comes on a network thread, so the values are posted.
            mutableVersions.postValue(it)
            //check if update
            mutableNewVersion.postValue(it.firstOrNull {
                compareVersions(it.versionName, currentVersionName!!) > 0
            })
            // Because extra trailing parts are ignored, an entry like "1.2.1" can count as current
            // for "1.2".
            mutableCurrentVersion.postValue(it.firstOrNull {
                compareVersions(it.versionName, currentVersionName!!) == 0
            })
        }
    }
}
