/*
 * Calls "informal/..." endpoints through the shared request helper and turns JSON replies into app
 * content objects handed to callbacks. Each call sends its arguments as string pairs, and the
 * reply handler receives the data plus a status with a code and message. Most handlers return
 * quietly when the data is not the expected JSON type, so the callback never runs. Parsing happens
 * inside the reply handler, and only the result is passed to the executor when one is given. The
 * private extensions at the end build goods objects, with toGoodsDetailInfo relying on toGoodsInfo
 * for the nested goods record.
 */
package ship.speak

import app.content.FarPlaceInfo
import app.content.GoodsDetailInfo
import app.content.GoodsInfo
import app.content.GoodsSpecificationInfo
import app.content.MediaInfo
import app.content.CrowdFundingInfo
import app.content.AssistanceFundInfo
import app.content.BargainingInfo
import app.content.GoodsShareInfo
import app.content.MoneyAccountInfo
import app.content.UserInfo
import net.request
import org.json.JSONArray
import org.json.JSONObject
import ship.speak.utils.toArray
import java.util.concurrent.Executor

/**
 * Calls outside the app.api files: crowd funding, bargaining, payout accounts and app sharing.
 * Replies use camelCase keys. Calls taking an executor hand their callback to it.
 */
object InformalApi {

    /** An app-invite share. */
    class SharingInfo(val title: String, val content: String, val imageUrl: String, val shareUrl: String)

    /** A user who signed up through the current user's sharing code. */
    class InvitedUser(val name: String, val detail: String)

    /**
     * The reply data is forwarded unchecked, whatever its type and including null, and the status
     * is ignored.
     */
    fun queryJudgeUser(userId: Int, callback: (Any?) -> Unit) {
        request("informal/user/judge", "userId" to "$userId") { data, _ -> callback(data) }
    }

    /**
     * Shared by the detail, success and lose queries. Parsing runs before the hand-off, so a
     * missing key throws JSONException in the reply handler rather than on the executor.
     */
    private fun queryDetail(path: String, goodsId: String, executor: Executor, callback: (GoodsDetailInfo) -> Unit) {
        request(path, "goodsId" to goodsId) { data, _ ->
            if (data !is JSONObject) return@request
            executor.execute { callback(data.toGoodsDetailInfo()) }
        }
    }

    /**
     * Fetches goods detail from the crowd-funding detail endpoint.
     */
    fun queryIsCrowdFunding(goodsId: String, executor: Executor, callback: (GoodsDetailInfo) -> Unit) =
        queryDetail("informal/crowdFunding/detail", goodsId, executor, callback)

    /**
     * Only an Int reply reaches the callback; any other data, such as a Double, is dropped without
     * notice.
     */
    fun queryProgress(goodsId: String, executor: Executor, callback: (Int) -> Unit) {
        request("informal/crowdFunding/progress", "goodsId" to goodsId) { data, _ ->
            if (data !is Int) return@request
            executor.execute { callback(data) }
        }
    }

    /**
     * Unlike its siblings it takes no executor, so the callback runs directly inside the reply
     * handler.
     */
    fun queryBeginCrowdFunding(goodsId: String, callback: (GoodsDetailInfo) -> Unit) {
        request("informal/crowdFunding/begin", "goodsId" to goodsId) { data, _ ->
            if (data !is JSONObject) return@request
            callback(data.toGoodsDetailInfo())
        }
    }

    fun querySuccessCrowdFunding(goodsId: String, executor: Executor, callback: (GoodsDetailInfo) -> Unit) =
        queryDetail("informal/crowdFunding/success", goodsId, executor, callback)

    fun queryLoseCrowdFunding(goodsId: String, executor: Executor, callback: (GoodsDetailInfo) -> Unit) =
        queryDetail("informal/crowdFunding/lose", goodsId, executor, callback)

    /**
     * Each list element is mapped with toGoodsInfo, so an item without "id", "name" or
     * "crowdFundState" throws and the callback is never reached.
     */
    fun queryCrowdFunding(callback: (Array<GoodsInfo>) -> Unit) {
        request("informal/crowdFunding/list") { data, _ ->
            if (data !is JSONArray) return@request
            callback(data.toArray<JSONObject>().map { it.toGoodsInfo() }.toTypedArray())
        }
    }

    fun queryAssistanceFund(goodsId: String, executor: Executor, callback: (AssistanceFundInfo) -> Unit) {
        request("informal/crowdFunding/assistance", "goodsId" to goodsId) { data, _ ->
            if (data !is JSONObject) return@request
            // A JSON null name or avatar becomes null, but "amount" is required for every user.
            val users = data.getJSONArray("users").toArray<JSONObject>().map {
                AssistanceFundInfo.User(
                    if (it.isNull("name")) null else it.getString("name"),
                    if (it.isNull("avatar")) null else it.getString("avatar"),
                    it.getDouble("amount").toFloat()
                )
            }.toTypedArray()
            // "remainingSeconds" is read inside the executor task, so if it is missing the
            // exception is thrown there rather than in the reply handler.
            executor.execute { callback(AssistanceFundInfo(users, data.getInt("remainingSeconds"))) }
        }
    }

    /**
     * Each element needs "state", "amount" and "goodsId". The whole array is converted before the
     * hand-off.
     */
    fun queryBargaining(inviteCode: String, executor: Executor, callback: (Array<BargainingInfo>) -> Unit) {
        request("informal/crowdFunding/bargain", "inviteCode" to inviteCode) { data, _ ->
            if (data !is JSONArray) return@request
            val result = data.toArray<JSONObject>().map {
                BargainingInfo(it.getInt("state"), it.getDouble("amount").toFloat(), it.getString("goodsId"))
            }.toTypedArray()
            executor.execute { callback(result) }
        }
    }

    /** The code is the reply's; 2 means the crowd funding has timed out. */
    fun queryShareCrowdFunding(goodsId: String, executor: Executor, callback: (GoodsShareInfo?, Int) -> Unit) {
        // This handler does not stop on other data: info becomes null and the callback still runs
        // with the status code. For example, a timed-out funding can arrive as (null, 2).
        request("informal/crowdFunding/share", "goodsId" to goodsId) { data, status ->
            val info = (data as? JSONObject)?.run {
                GoodsShareInfo(getString("title"), getString("content"), getString("imageUrl"), getInt("shareId"), getString("url"))
            }
            executor.execute { callback(info, status.code) }
        }
    }

    /**
     * The price is sent as the Float's string form, for example 9.9f becomes "9.9". Any Number
     * reply is accepted and narrowed to Float.
     */
    fun queryPaymentAmount(price: Float, goodsId: String, executor: Executor, callback: (Float) -> Unit) {
        request("informal/crowdFunding/paymentAmount", "price" to "$price", "goodsId" to goodsId) { data, _ ->
            if (data !is Number) return@request
            executor.execute { callback(data.toFloat()) }
        }
    }

    /**
     * Invoked directly without an executor. All four string keys are required.
     */
    fun queryNewSharingCode(userId: Int, callback: (SharingInfo) -> Unit) {
        request("informal/sharingCode", "userId" to "$userId") { data, _ ->
            if (data !is JSONObject) return@request
            with(data) {
                callback(SharingInfo(getString("title"), getString("content"), getString("imageUrl"), getString("shareUrl")))
            }
        }
    }

    /** The invited users and their count, and the reward they earned. */
    fun queryBindingUser(user: UserInfo, callback: (Pair<Pair<List<InvitedUser>, Int>, Float>) -> Unit) {
        // The callback gets ((users, count), sumMoney). The count comes from the reply's "count"
        // key and is not the list size.
        request("informal/bindingUser", "userId" to "${user.id}") { data, _ ->
            if (data !is JSONObject) return@request
            val users = data.getJSONArray("users").toArray<JSONObject>()
                .map { InvitedUser(it.getString("name"), it.getString("detail")) }
            callback(Pair(Pair(users, data.getInt("count")), data.getDouble("sumMoney").toFloat()))
        }
    }

    /**
     * Every account needs all five keys. A non-array reply skips the callback.
     */
    fun queryAccount(token: String, callback: (List<MoneyAccountInfo>) -> Unit) {
        request("informal/account/list", "token" to token) { data, _ ->
            if (data !is JSONArray) return@request
            callback(data.toArray<JSONObject>().map {
                MoneyAccountInfo(it.getInt("id"), it.getInt("type"), it.getString("name"), it.getString("account"), it.getString("realName"))
            })
        }
    }

    fun postAddAccount(
        account: String, sure: String, name: String, type: Int, token: String, remark: String,
        callback: (Boolean, String) -> Unit
    ) {
        // The data is ignored. Success means status code 0, and the message is passed on in both
        // outcomes.
        request(
            "informal/account/add", "account" to account, "sure" to sure, "name" to name,
            "type" to "$type", "token" to token, "remark" to remark
        ) { _, status -> callback(status.code == 0, status.message) }
    }

    /**
     * Reports success and message in the same way as postAddAccount.
     */
    fun postDeleteAccount(id: Int, token: String, callback: (Boolean, String) -> Unit) {
        request("informal/account/delete", "id" to "$id", "token" to token) { _, status ->
            callback(status.code == 0, status.message)
        }
    }

    /**
     * The account id is sent as a string, and the result is reported as code 0 plus the message.
     */
    fun postMoney(token: String, accountId: Int, remark: String, callback: (Boolean, String) -> Unit) {
        request("informal/money/apply", "token" to token, "accountId" to "$accountId", "remark" to remark) { _, status ->
            callback(status.code == 0, status.message)
        }
    }
}

private
/**
 * Builds goods detail from the "specifications", "medias" and "goods" keys, all of which are
 * required. A spec's description may be null, while its other fields throw when missing.
 */
fun JSONObject.toGoodsDetailInfo(): GoodsDetailInfo {
    val specArray = getJSONArray("specifications")
    // Each array element is cast to JSONObject, so a non-object entry throws ClassCastException.
    val specs = Array(specArray.length()) { specArray.get(it) as JSONObject }.map { item ->
        GoodsSpecificationInfo(
            id = item.getInt("id"),
            name = item.getString("name"),
            description = if (item.isNull("description")) null else item.getString(
                "description"
            ),
            originPrice = item.getDouble("originPrice").toFloat(),
            presentPrice = item.getDouble("presentPrice").toFloat(),
            vipPrice = item.getDouble("vipPrice").toFloat(),
            goodsId = item.getString("goodsId"),
            createdTime = item.getString("createdTime")
        )
    }.toTypedArray()
    val mediaArray = getJSONArray("medias")
    val medias = Array(mediaArray.length()) { mediaArray.get(it) as JSONObject }.map { item ->
        MediaInfo(
            id = item.getInt("id"),
            url = item.getString("url"),
            name = item.getString("name"),
            mediaType = item.getString("mediaType"),
            goodsId = item.getString("goodsId"),
            createdTime = item.getString("createdTime")
        )
    }.toTypedArray()

    val goods = getJSONObject("goods")
    val goodsInfo = goods.toGoodsInfo()
    // The reply is never read for far places, so this list is always empty.
    val farPlaces = arrayOf<FarPlaceInfo>()
    // Only the first four arguments come from the goods object, with "" or 0 used when a key is
    // null or absent. The remaining seven are fixed constants.
    val orderInfo = CrowdFundingInfo(
        if (goods.isNull("startTime")) "" else goods.getString("startTime"),
        if (goods.isNull("endTime")) "" else goods.getString("endTime"),
        if (goods.isNull("remainingTime")) 0 else goods.getInt("remainingTime"),
        if (goods.isNull("payFlg")) 0 else goods.getInt("payFlg"),
        0,
        0,
        0,
        "",
        false,
        0f,
        0
    )
    return GoodsDetailInfo(
        goods = goodsInfo,
        specifications = specs,
        medias = medias,
        farPlaces = farPlaces,
        order = orderInfo
    )
}

private
/**
 * The first argument is always 0. Most fields fall back to "", 0 or 0f because isNull is also true
 * for absent keys. "id", "name" and "crowdFundState" are read unguarded and throw when missing.
 * Flags are true only for values above 0, so isHot 2 gives true and 0 or -1 gives false. comments,
 * shares and collections are guarded by has, so a key present with a null value still throws.
 */
fun JSONObject.toGoodsInfo(): GoodsInfo {
    return GoodsInfo(
        0,
        goodsId = getString("id"),
        shopId = if (isNull("shopId")) "" else getString("shopId"),
        subcategoryId = if (isNull("subId")) "" else getString("subId"),
        goodsType = if (isNull("goodsType")) 0 else getInt("goodsType"),
        state = if (isNull("state")) 0 else getInt("state"),
        name = getString("name"),
        originPrice = if (isNull("originPrice")) 0f else getDouble("originPrice")
            .toFloat(),
        presentPrice = if (isNull("presentPrice")) 0f else getDouble("presentPrice")
            .toFloat(),
        vipPrice = if (isNull("vipPrice")) 0f else getDouble("vipPrice").toFloat(),
        royaltyAmount = if (isNull("royaltyAmount")) 0f else getDouble("royaltyAmount")
            .toFloat(),
        limitedCount = if (isNull("limitedCount")) 0 else getInt("limitedCount"),
        amount = if (isNull("amount")) 0 else getInt("amount"),
        detail = if (isNull("detail")) "" else getString("detail"),
        salesCount = if (isNull("salesCount")) 0 else getInt("salesCount"),
        virtualSalesCount = if (isNull("virtualSalesCount")) 0 else getInt("virtualSalesCount"),
        creditPrice = if (isNull("creditPrice")) 0f else getDouble("creditPrice")
            .toFloat(),
        image1 = if (isNull("image1")) "" else getString("image1"),
        image2 = if (isNull("image2")) "" else getString("image2"),
        image3 = if (isNull("image3")) "" else getString("image3"),
        image4 = if (isNull("image4")) "" else getString("image4"),
        image5 = if (isNull("image5")) "" else getString("image5"),
        originPlace = if (isNull("originPlace")) "" else getString("originPlace"),
        originLink = if (isNull("originLink")) "" else getString("originLink"),
        supplier = if (isNull("supplier")) "" else getString("supplier"),
        createdTime = if (isNull("createdTime")) "" else getString("createdTime"),
        updatedTime = if (isNull("updatedTime")) "" else getString("updatedTime"),
        isRecommended = !isNull("isRecommended") && getInt("isRecommended") > 0,
        isHot = !isNull("isHot") && getInt("isHot") > 0,
        canCreditExchange = !isNull("canCreditExchange") && (getInt("canCreditExchange") > 0),
        remark = if (isNull("remark")) "" else getString("remark"),
        crowdfundState = getInt("crowdFundState"),
        comments = if (has("comments")) getInt("comments") else 0,
        shares = if (has("shares")) getInt("shares") else 0,
        collections = if (has("collections")) getInt("collections") else 0
    )
}
