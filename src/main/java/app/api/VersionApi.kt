package app.api

import org.json.JSONArray
import org.json.JSONObject
import app.content.VersionChannel
import app.content.VersionInfo
import net.Api

fun apiVersionList(platform: String, callback: (Array<VersionInfo>) -> Unit) {
    // If the response is not a JSON array, the callback is never called. An is_enabled of zero or
    // less maps to false. Null avatar, name and channel url become null, while other missing keys
    // throw.
    Api.request("version/list/$platform", emptyArray()) { data, _ ->
        // Each entry of the response array is a version object with a nested "channels" array
        if (data is JSONArray) callback(Array(data.length()) { data.get(it) as JSONObject }.map { o ->
            VersionInfo(o.getInt("id"), o.getInt("uid"), o.getString("title"), o.getString("content"), o.getString("version"), o.getString("platform"), o.getString("url"), o.getInt("is_enabled") > 0, o.getString("created_time"), if (o.isNull("avatar")) null else o.getString("avatar"), if (o.isNull("name")) null else o.getString("name"), o.getJSONArray("channels").let { channels -> Array(channels.length()) { channels.get(it) as JSONObject } }.map { c -> VersionChannel(c.getString("name"), c.getString("en_name"), if (c.isNull("url")) null else c.getString("url")) }.toTypedArray())
        }.toTypedArray())
    }
}
