/*
 * Wraps the goods endpoints of the server. Each function passes a path and string key-value
 * parameters to Api.request, then checks whether the returned data is a JSONObject or a JSONArray.
 * Data of the right shape is converted into content types, using toObjectArray and toGoodsInfo for
 * goods lists, and handed to the callback. Data of any other shape means the callback is never
 * invoked and the caller gets no signal. Action endpoints ignore the data and pass status.message
 * instead.
 */
package app.api

import app.content.FarPlaceInfo
import app.content.GoodsDetailInfo
import app.content.GoodsInfo
import app.content.GoodsShareInfo
import app.content.GoodsSpecificationInfo
import app.content.MediaInfo
import net.Api
import org.json.JSONArray
import org.json.JSONObject

/**
 * The user id is sent as a decimal string, so 42 goes out as "42". The callback fires only when
 * the response body is a single JSON object.
 */
fun apiGoodsBrowsingLast(userId: Int, callback : (GoodsInfo) -> Unit){
    Api.request("goods/browsing/last","uid" to userId.toString()) { data, _ ->
        if(data !is JSONObject) return@request
        callback(toGoodsInfo(data))
    }
}

/**
 * Passes the status message whatever the data holds, so the caller cannot tell success from
 * failure except by reading that text.
 */
fun apiGoodsBrowsingRecordClear(callback : (String) -> Unit){
    Api.request("goods/browsing/record/clear") { _, status ->
        callback(status.message)
    }
}

/**
 * Page and page size go out as strings exactly as given. Zero or negative values reach the server
 * unchecked.
 */
fun apiGoodsBrowsingRecordList(page: Int, num: Int, callback : (Array<GoodsInfo>) -> Unit){
    Api.request("goods/browsing/record/list",
        "page" to page.toString(),
        "num" to num.toString()
    ) { data, _ ->
        if(data !is JSONArray) return@request
        // If any array element is not a JSONObject, the cast in toObjectArray throws and the
        // callback is skipped.
        callback(data.toObjectArray().map(::toGoodsInfo).toTypedArray())
    }
}

/**
 * The goodsId becomes the last path segment verbatim, so any slash in it changes the path.
 */
fun apiGoodsBrowsingRecordUpdate(goodsId: String, callback: (String) -> Unit){
    Api.request("goods/browsing/record/update/${goodsId}") { _, status ->
        callback(status.message)
    }
}

/**
 * Like the record update call, this reports only the status message for the given goods id.
 */
fun apiGoodsCollect(goodsId: String, callback: (String) -> Unit){
    Api.request("goods/collect/${goodsId}") { _, status ->
        callback(status.message)
    }
}

fun apiGoodsCollectionClear(callback: (String) -> Unit){
    Api.request("goods/collection/clear") { _, status ->
        callback(status.message)
    }
}

fun apiGoodsCollectionList(page: Int, num: Int, callback: (Array<GoodsInfo>) -> Unit){
    Api.request("goods/collection/list",
        "page" to page.toString(),
        "num" to num.toString()
    ) { data, _ ->
        if(data !is JSONArray) return@request
        callback(data.toObjectArray().map(::toGoodsInfo).toTypedArray())
    }
}

/**
 * Any missing key, whether goods, specifications, medias or farPlaces, makes getJSONObject or
 * getJSONArray throw, and the callback is not reached.
 */
fun apiGoodsDetail(goodsId: String, callback: (GoodsDetailInfo) -> Unit) {
    Api.request("goods/detail/${goodsId}") { data, _ ->
        if(data !is JSONObject) return@request

        // The fifth GoodsDetailInfo argument is always null here, because this response is never
        // used to fill it.
        callback(
            GoodsDetailInfo(
                toGoodsInfo(data.getJSONObject("goods")),
                data.getJSONArray("specifications").toObjectArray().map{
                    // Only description tolerates JSON null and becomes Kotlin null. The three
                    // prices are read as Double and narrowed to Float.
                    GoodsSpecificationInfo(
                        it.getInt("id"),
                        it.getString("name"),
                        if(it.isNull("description"))null else it.getString("description"),
                        it.getDouble("origin_price").toFloat(),
                        it.getDouble("present_price").toFloat(),
                        it.getDouble("vip_price").toFloat(),
                        it.getString("goods_id"),
                        it.getString("created_time")
                    )
                }.toTypedArray(),
                data.getJSONArray("medias").toObjectArray().map{
                    MediaInfo(
                        it.getInt("id"),
                        it.getString("url"),
                        it.getString("name"),
                        it.getString("media_type"),
                        it.getString("goods_id"),
                        it.getString("created_time")
                    )
                }.toTypedArray(),
                data.getJSONArray("farPlaces").toObjectArray().map{
                    FarPlaceInfo(
                        it.getInt("id"),
                        it.getString("name"),
                        it.getDouble("express_price").toFloat(),
                        it.getString("template"),
                        it.getString("goods_id"),
                        it.getString("created_time")
                    )
                }.toTypedArray(),
                null
            )
        )
    }
}

/**
 * Builds the parameter list that is sent to goods/list.
 */
fun apiGoodsList(subcategoryId: String?, page: Int, num: Int, callback: (Array<GoodsInfo>) -> Unit){
    var params = arrayOf(
        "page" to page.toString(),
        "num" to num.toString()
    )
    // A null subcategoryId sends two parameters, page and num. A value such as "7" appends a third
    // pair, subcategoryId=7.
    if(subcategoryId != null) params += arrayOf("subcategoryId" to subcategoryId)
    // The spread operator passes the pairs as varargs.
    Api.request("goods/list",*params) { data, _ ->
        if(data !is JSONArray) return@request
        callback(data.toObjectArray().map(::toGoodsInfo).toTypedArray())
    }
}

fun apiGoodsShare(goodsId: String, callback: (GoodsShareInfo) -> Unit){
    Api.request("goods/share/${goodsId}") { data, _ ->
        if(data !is JSONObject) return@request
        callback(
            data.run {
                GoodsShareInfo(
                    getString("summary"),
                    getString("desc"),
                    getString("image"),
                    getInt("share_id"),
                    getString("share_url"),
                )
            }
        )
    }
}

fun apiGoodsToday(callback: (Array<GoodsInfo>) -> Unit){
    Api.request("goods/today") { data, _ ->
        if(data !is JSONArray) return@request
        callback(data.toObjectArray().map(::toGoodsInfo).toTypedArray())
    }
}


/**
 * The mark value is passed through untouched.
 */
fun apiSearch(name: String, page: Int, num: Int, mark: String, isDesc: Boolean, callback: (Array<GoodsInfo>) -> Unit){
    Api.request("search",
        "name" to name,
        "page" to page.toString(),
        "num" to num.toString(),
        "mark" to mark,
        "isdesc" to if(isDesc) "true" else "false",
    ) { data, _ ->
        if(data !is JSONArray) return@request
        callback(data.toObjectArray().map(::toGoodsInfo).toTypedArray())
    }
}

// Reads every element of the array as a JSONObject.
private fun JSONArray.toObjectArray(): Array<JSONObject> = Array(length()) { get(it) as JSONObject }

/**
 * Maps one goods object into GoodsInfo in constructor order. Any required key that is missing
 * throws JSONException.
 */
private fun toGoodsInfo(it: JSONObject) = GoodsInfo(
    it.getInt("_id"),
    it.getString("ID"),
    it.getString("shop_id"),
    it.getString("sub_id"),
    it.getInt("goods_type"),
    it.getInt("state"),
    it.getString("name"),
    it.getDouble("origin_price").toFloat(),
    it.getDouble("present_price").toFloat(),
    it.getDouble("vip_price").toFloat(),
    it.getDouble("royalty_amount").toFloat(),
    it.getInt("limited_count"),
    it.getInt("amount"),
    it.getString("detail"),
    it.getInt("sales_count"),
    it.getInt("virtual_sales_count"),
    it.getDouble("credit_price").toFloat(),
    it.getString("image1"),
    it.getString("image2"),
    it.getString("image3"),
    it.getString("image4"),
    it.getString("image5"),
    it.getString("origin_place"),
    it.getString("origin_link"),
    it.getString("supplier"),
    it.getString("created_time"),
    it.getString("updated_time"),
    it.getInt("is_recommended") > 0,
    it.getInt("is_hot") > 0,
    it.getInt("can_credit_exchange") > 0,
    it.run{ if(isNull("remark")) "" else getString("remark") },
    if(it.has("crowdFundState")) it.getInt("crowdFundState") else 0,
    if(it.has("comments")) it.getInt("comments") else 0,
    if(it.has("shares")) it.getInt("shares") else 0,
    if(it.has("collections")) it.getInt("collections") else 0,
)
