/*
 * Fetches the version list for one platform and maps each JSON entry, with its nested channels,
 * into VersionInfo objects holding VersionChannel arrays.
 */
package app.api

import org.json.JSONArray
import org.json.JSONObject
import app.content.VersionChannel
import app.content.VersionInfo
import net.Api

/**
 * Avatar, name and each channel url become null when the JSON value is null; is_enabled counts as
 * true for any value above 0, so 2 gives true and 0 gives false.
 */
fun apiVersionList(platform: String, callback: (Array<VersionInfo>) -> Unit) {
    // If the response is not a JSONArray the callback never runs, so callers get no empty result.
    Api.request("version/list/$platform", emptyArray()) { data, _ ->
        // Each entry of the response array is a version object with a nested "channels" array
        if (data is JSONArray) callback(Array(data.length()) { data.get(it) as JSONObject }.map { version ->
            VersionInfo(version.getInt("id"), version.getInt("uid"), version.getString("title"), version.getString("content"), version.getString("version"), version.getString("platform"), version.getString("url"), version.getInt("is_enabled") > 0, version.getString("created_time"), if (version.isNull("avatar")) null else version.getString("avatar"), if (version.isNull("name")) null else version.getString("name"), version.getJSONArray("channels").let { channels -> Array(channels.length()) { channels.get(it) as JSONObject } }.map { channel -> VersionChannel(channel.getString("name"), channel.getString("en_name"), if (channel.isNull("url")) null else channel.getString("url")) }.toTypedArray())
        }.toTypedArray())
    }
}
