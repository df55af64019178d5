/*
 * Wraps the litegame server endpoints as callback functions. Each one builds a request path,
 * sometimes with the game name or prop id in it, and may add string parameters before calling
 * Api.request. Its response handler then does one of two things: it forwards the status message
 * and/or a success flag, or it turns the JSON payload into content objects using the private
 * JSONObject converters at the end. Success always means status.code == 0. The parsing functions
 * call back only when the payload is of the expected JSON type, so otherwise the callback is
 * skipped.
 */
package app.api

import app.content.JubilantRankInfo
import app.content.LitegameShareInfo
import app.content.PropInfo
import app.content.RankingInfo
import net.Api
import org.json.JSONArray
import org.json.JSONObject

fun apiLitegameInit(game: String, callback: (String) -> Unit) {
    // Only the status message is forwarded, and the response data is ignored, so the caller cannot
    // tell success from failure except by reading the message.
    Api.request("litegame/init/$game", onResponse = { _, status ->
        callback(status.message)
    })
}

fun apiLitegameJubilantMerge(callback: (Boolean, String?) -> Unit) {
    // The data is handed over as its toString() text, or as null when the response carries no
    // data.
    Api.request("litegame/jubilant/merge", onResponse = { data, status ->
        callback(status.code == 0, data?.toString())
    })
}

fun apiLitegameJubilantRank(
    callback: (self: JubilantRankInfo?, rankings: Array<JubilantRankInfo>) -> Unit,
) {
    Api.request("litegame/jubilant/rank", onResponse = { data, _ ->
        if (data is JSONObject) {
            // getJSONArray throws a JSONException when "rankings" is missing or is not an array.
            val rankings = data.getJSONArray("rankings")
            val rankingsArray = Array(rankings.length()) { i ->
                (rankings.get(i) as JSONObject).toJubilantRankInfo()
            }
            // isNull is true both when "self" is absent and when it is JSON null, so either case
            // gives a null self entry.
            val self = if (data.isNull("self")) null
                       else data.getJSONObject("self").toJubilantRankInfo()
            callback(self, rankingsArray)
        }
    })
}

fun apiLitegameJubilantShare(
    callback: (LitegameShareInfo) -> Unit,
) {
    Api.request("litegame/jubilant/share", onResponse = { data, _ ->
        if (data is JSONObject) {
            callback(data.toLitegameShareInfo())
        }
    })
}

fun apiLitegameJubilantSmash(callback: (Boolean, String?) -> Unit) {
    Api.request("litegame/jubilant/smash", onResponse = { data, status ->
        callback(status.code == 0, data?.toString())
    })
}

/**
 * The callback takes the message first and the success flag second, which is the reverse of the
 * merge and smash callbacks.
 */
fun apiLitegamePropBuy(propId: Int, callback: (String, Boolean) -> Unit) {
    Api.request("litegame/prop/buy/$propId", onResponse = { _, status ->
        callback(status.message, status.code == 0)
    })
}

fun apiLitegamePropList(game: String, callback: (Array<PropInfo>) -> Unit) {
    Api.request("litegame/prop/list/$game", onResponse = { data, _ ->
        if (data is JSONArray) {
            val propsArray = Array(data.length()) { i ->
                (data.get(i) as JSONObject).toPropInfo()
            }
            callback(propsArray)
        }
    })
}

fun apiLitegamePropStore(callback: (Array<PropInfo>) -> Unit) {
    Api.request("litegame/prop/store", onResponse = { data, _ ->
        if (data is JSONArray) {
            val propsArray = Array(data.length()) { i ->
                (data.get(i) as JSONObject).toPropInfo()
            }
            callback(propsArray)
        }
    })
}

fun apiLitegamePropUse(propId: Int, number: Int, callback: (String, Boolean) -> Unit) {
    // The count travels as the string parameter "number", so 3 is sent as "3".
    Api.request("litegame/prop/use/$propId", "number" to number.toString(), onResponse = { _, status ->
        callback(status.message, status.code == 0)
    })
}

fun apiLitegameRankingList(
    game: String,
    sort: String,
    callback: (Array<RankingInfo>) -> Unit,
) {
    Api.request("litegame/ranking/list/$game", "sort" to sort, onResponse = { data, _ ->
        if (data is JSONArray) {
            val rankingsArray = Array(data.length()) { i ->
                (data.get(i) as JSONObject).toRankingInfo()
            }
            callback(rankingsArray)
        }
    })
}

fun apiLitegameRankingListV2(
    game: String,
    sort: String,
    callback: (self: RankingInfo?, rankings: Array<RankingInfo>) -> Unit,
) {
    // Unlike the array-only list above, this version expects an object that wraps "rankings"
    // together with an optional "self" entry.
    Api.request("litegame/ranking/list/v2/$game", "sort" to sort, onResponse = { data, _ ->
        if (data is JSONObject) {
            val rankings = data.getJSONArray("rankings")
            val rankingsArray = Array(rankings.length()) { i ->
                (rankings.get(i) as JSONObject).toRankingInfo()
            }
            val self = if (data.isNull("self")) null
                       else data.getJSONObject("self").toRankingInfo()
            callback(self, rankingsArray)
        }
    })
}

fun apiLitegameRankingUpload(
    game: String,
    chapter: Int, coin: Int,
    callback: (String) -> Unit,
) {
    Api.request(
        "litegame/ranking/upload/$game",
        "chapter" to chapter.toString(), "coin" to coin.toString(), onResponse = { _, status ->
            callback(status.message)
        }
    )
}

fun apiLitegameReward(count: Int, callback: (Boolean, String?) -> Unit) {
    // The request goes to the prop/reward path, with count sent as a string.
    Api.request("litegame/prop/reward", "count" to count.toString(), onResponse = { data, status ->
        callback(status.code == 0, data?.toString())
    })
}

fun apiLitegameShare(
    game: String,
    callback: (LitegameShareInfo) -> Unit,
) {
    Api.request("litegame/share/$game", onResponse = { data, _ ->
        if (data is JSONObject) {
            callback(data.toLitegameShareInfo())
        }
    })
}

fun apiLitegameUninit(game: String, callback: (String) -> Unit) {
    Api.request("litegame/uninit/$game", onResponse = { _, status ->
        callback(status.message)
    })
}

/**
 * name and avatar become null when they are absent or JSON null. ordinal falls back to 0 only when
 * the key is absent, because has() is true for a JSON null value.
 */
private fun JSONObject.toJubilantRankInfo(): JubilantRankInfo = JubilantRankInfo(
    getInt("id"),
    getInt("uid"),
    getInt("fu_word_count"),
    getString("created_time"),
    if (isNull("name")) null else getString("name"),
    if (!isNull("avatar")) getString("avatar") else null,
    if (has("ordinal")) getInt("ordinal") else 0,
)

private fun JSONObject.toLitegameShareInfo(): LitegameShareInfo = LitegameShareInfo(
    getString("summary"),
    getInt("share_id"),
    getString("share_url"),
)

/**
 * Integer flags turn into booleans with > 0, so 1 gives true and 0 gives false. Prices are read as
 * Double and narrowed to Float. has_number stays an Int. A missing or null type becomes an empty
 * string.
 */
private fun JSONObject.toPropInfo(): PropInfo = PropInfo(
    getInt("id"),
    getString("name"),
    getString("tip"),
    getString("description"),
    getInt("number"),
    getString("unit"),
    getInt("superposition") > 0,
    getInt("is_vip_prop") > 0,
    getString("game"),
    getDouble("credit_price").toFloat(),
    getDouble("vip_credit_price").toFloat(),
    getInt("store_sale") > 0,
    getString("created_time"),
    getInt("has_number"),
    if (isNull("type")) "" else getString("type"),
)

/**
 * Optional fields follow the same rules as the jubilant rank converter, and a missing required key
 * makes the getter throw.
 */
private fun JSONObject.toRankingInfo(): RankingInfo = RankingInfo(
    getInt("id"),
    getInt("uid"),
    getInt("chapter"),
    getInt("coin"),
    getString("game"),
    getString("created_time"),
    if (isNull("name")) null else getString("name"),
    if (!isNull("avatar")) getString("avatar") else null,
    if (has("ordinal")) getInt("ordinal") else 0,
)
