package app.api

import app.content.MessageInfo
import app.content.MessageSessionInfo
import net.request
import org.json.JSONArray
import org.json.JSONObject
import ship.speak.utils.toArray

/**
 * A message as the server sends it, in lists and over the message socket.
 */
fun toMessageInfo(item: JSONObject) = MessageInfo(
    item.getInt("id"),
    item.getInt("caller_id"),
    item.getString("caller_name"),
    if (item.isNull("avatar")) null else item.getString("avatar"),
    item.getString("message"),
    item.getInt("status"),
    item.getInt("is_read") > 0,
    item.getString("created_time")
)

private fun toSessionInfo(item: JSONObject) = MessageSessionInfo(
    item.getInt("uid"),
    item.getString("name"),
    if (item.isNull("avatar")) null else item.getString("avatar"),
    item.getString("message"),
    item.getString("created_time"),
    item.getInt("unread")
)

/**
 * The conversations of the logged-in user, newest first. Called only when the data is an array.
 */
fun listSessions(callback: (Array<MessageSessionInfo>) -> Unit) {
    request("message/session/list") { data, _ ->
        if (data is JSONArray) callback(data.toArray<JSONObject>().map(::toSessionInfo).toTypedArray())
    }
}

/**
 * One page of the conversation with targetUserId, oldest first within the page; page 1 holds the
 * newest messages. Listing marks the target's messages read.
 */
fun listMessages(targetUserId: Int, page: Int, num: Int, callback: (Array<MessageInfo>) -> Unit) {
    request("message/list/$targetUserId", "page" to "$page", "num" to "$num") { data, _ ->
        if (data is JSONArray) callback(data.toArray<JSONObject>().map(::toMessageInfo).toTypedArray())
    }
}

/**
 * Takes the next voice-call request waiting for this user; null (with the server's message) when
 * none waits.
 */
fun receiveMessages(callback: (MessageInfo?, String) -> Unit) {
    request("message/receive") { data, status ->
        callback(if (data is JSONObject) toMessageInfo(data) else null, status.message)
    }
}

/**
 * Deletes the conversation with userId.
 */
fun deleteMessage(userId: Int, callback: (String) -> Unit) {
    request("message/delete/$userId") { _, status ->
        callback(status.message)
    }
}

/**
 * The count of unread messages to this user; 0 when the data is not a number.
 */
fun fetchUnreadCount(callback: (Int) -> Unit) {
    request("message/unread/count") { data, _ ->
        callback(if (data is Int) data else 0)
    }
}

/**
 * Calls targetUserId, or answers the call waiting from them. The data is the call's state as a
 * message (status 0 waiting, 1 talking, 2 finished).
 */
fun startVoiceCall(targetUserId: Int, callback: (MessageInfo?, String) -> Unit) {
    request("message/voice/call/$targetUserId") { data, status ->
        callback(if (data is JSONObject) toMessageInfo(data) else null, status.message)
    }
}

/**
 * Ends, or declines, this user's voice call.
 */
fun finishVoiceCall(callback: (String) -> Unit) {
    request("message/voice/finish") { _, status ->
        callback(status.message)
    }
}

/**
 * The token for the voice channel; empty when the data is not text.
 */
fun fetchAgoraToken(channel: String, callback: (String) -> Unit) {
    request("message/agora/token", "channel" to channel) { data, _ ->
        callback(data as? String ?: "")
    }
}
