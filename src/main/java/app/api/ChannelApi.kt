/*
 * Binds a channel name and looks up channel details; binding passes only the status message on,
 * while checking builds a ChannelInfo from the response object.
 */
package app.api

import app.content.ChannelInfo
import net.Api
import org.json.JSONObject

/**
 * 绑定渠道
 *
 * @param channel 渠道名
 * @param callback 接口返回的状态信息
 */
fun apiChannelBind(channel: String, callback: (String) -> Unit) {
    // Response data is ignored, so the callback receives only the status message.
    Api.request("channel/bind", arrayOf("channel" to channel)) { _, status ->
        callback(status.message)
    }
}

/**
 * 获取渠道信息
 *
 * @param channel 渠道名
 * @param callback 渠道信息，返回数据无效时为 null
 */
fun apiChannelCheck(channel: String, callback: (ChannelInfo?) -> Unit) {
    // Unlike the list calls, non-object data still reaches the callback, as null.
    Api.request("channel/check", arrayOf("channel" to channel)) { data, _ ->
        if (data !is JSONObject) return@request callback(null)
        callback(
            ChannelInfo(
                data.getInt("id"), data.getString("name"),
                data.getString("phone"), data.getString("cue"),
                data.getString("created_time"),
                if (data.isNull("avatar")) null else data.getString("avatar"),
                data.getInt("binding") > 0,
                if (data.isNull("binded_name")) null else data.getString("binded_name")
            )
        )
    }
}
