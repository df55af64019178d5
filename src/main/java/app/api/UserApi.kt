/*
 * Wraps server endpoints as callback functions: login, verification codes, addresses, balances,
 * income and user profile. Each function passes a path and string key/value pairs to Api.request,
 * then turns the response data into app content objects or hands back the status message. The two
 * private parsers at the end build AddressInfo and UserInfo and are shared by several calls. Some
 * functions call back only when the data has the expected JSON shape, so on other responses their
 * caller gets no callback at all.
 */
package app.api

import app.content.AddressInfo
import app.content.UserCurrencyInfo
import app.content.UserIncomeItemInfo
import app.content.UserInfo
import net.Api
import net.ApiStatus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Calls back with the token and the status message, and with an empty token when the data is not a
 * JSONObject.
 */
fun apiLogin(
    phone: String,
    vCode: String,
    callback: (String, String) -> Unit,

    ) {
    Api.request(
        path = "login",
        params = arrayOf("phone" to phone, "vcode" to vCode)
    ) { data: Any?, status: ApiStatus ->
        val token = if (data is JSONObject) {
            // org.json getString throws JSONException if the object has no "token" key.
            data.getString("token")
        } else ""
        callback(token, status.message)
    }
}

/**
 * Uses the same "login" path as apiLogin but sends an appkey/token pair instead of a phone and
 * verification code. The token in the callback is the session token read from the response.
 */
fun apiLoginUM(
    appkey: String,
    token: String,
    callback: (String, String) -> Unit,
) {
    Api.request(
        path = "login",
        params = arrayOf("appkey" to appkey, "token" to token)
    ) { data: Any?, status: ApiStatus ->
        val sessionToken = if (data is JSONObject) {
            data.getString("token")
        } else ""
        callback(sessionToken, status.message)
    }
}

/**
 * Calls back with the server's remaining time, or 0 when the response is not a JSONObject, so 0
 * also covers failed requests.
 */
fun apiNextSendVCodeRemainingTime(phone: String, callback: (time: Int) -> Unit) {
    Api.request(
        path = "next-send-vcode-remaining-time",
        params = arrayOf("phone" to phone)
    ) { data: Any?, status: ApiStatus ->
        val time = if (data is JSONObject) {
            data.getInt("remainingTime")
        } else 0
        callback(time)
    }
}

/**
 * Only the status message is returned; the response data is ignored.
 */
fun apiSendVCode(phone: String, callback: (String) -> Unit) {
    Api.request(
        path = "send-vcode",
        params = arrayOf("phone" to phone)
    ) { _: Any?, status: ApiStatus ->
        callback(status.message)
    }
}

/**
 * The callback runs only when the data is a JSONArray. Each element is cast to JSONObject, so any
 * non-object element throws ClassCastException.
 */
fun apiUserAddress(callback: (Array<AddressInfo>) -> Unit) {
    Api.request(
        path = "user/address",
        params = emptyArray()
    ) { data: Any?, _: ApiStatus ->
        if (data is JSONArray) {
            callback(Array(data.length()) { data.get(it) as JSONObject }.map { toAddressInfo(it) }.toTypedArray())
        }
    }
}

/**
 * No id is sent because the server assigns it. Gender goes as a decimal string and isDefault as
 * "1" or "0", matching apiUserAddressUpdate.
 */
fun apiUserAddressAdd(info: AddressInfo, callback: (String) -> Unit) {
    Api.request(
        path = "user/address/add",
        params = arrayOf(
            "realname" to info.realname,
            "phone" to info.phone,
            "gender" to info.gender.toString(),
            "detail" to info.detail,
            "province" to info.province,
            "city" to info.city,
            "district" to info.district,
            "town" to info.town,
            "isDefault" to if (info.isDefault) "1" else "0",
        )
    ) { _: Any?, status: ApiStatus ->
        callback(status.message)
    }
}

/**
 * The address id is carried in the path, so params stays empty.
 */
fun apiUserAddressDefault(addressId: Int, callback: (String) -> Unit) {
    Api.request(
        path = "user/address/default/$addressId",
        params = emptyArray()
    ) { _: Any?, status: ApiStatus ->
        callback(status.message)
    }
}

fun apiUserAddressDelete(addressId: Int, callback: (String) -> Unit) {
    Api.request(
        path = "user/address/delete/$addressId",
        params = emptyArray()
    ) { _: Any?, status: ApiStatus ->
        callback(status.message)
    }
}

/**
 * The status is ignored, and the callback fires only when the data is a JSONObject.
 */
fun apiUserAddressInfo(addressId: Int, callback: (AddressInfo) -> Unit) {
    Api.request(
        path = "user/address/info/$addressId",
        params = emptyArray()
    ) { data: Any?, status: ApiStatus ->
        if (data is JSONObject) {
            callback(toAddressInfo(data))
        }
    }
}

fun apiUserAddressUpdate(addressId: Int, info: AddressInfo, callback: (String) -> Unit) {
    Api.request(
        path = "user/address/update/$addressId",
        params = arrayOf(
            "realname" to info.realname,
            "phone" to info.phone,
            "gender" to info.gender.toString(),
            "detail" to info.detail,
            "province" to info.province,
            "city" to info.city,
            "district" to info.district,
            "town" to info.town,
            "isDefault" to if (info.isDefault) "1" else "0",
        )
    ) { _: Any?, status: ApiStatus ->
        callback(status.message)
    }
}

/**
 * Falls back to all-zero amounts when the data is not an object. Each amount is read as a double
 * and narrowed to Float.
 */
fun apiUserCurrency(callback: (UserCurrencyInfo) -> Unit) {
    Api.request(
        path = "user/currency",
        params = emptyArray()
    ) { data: Any?, _: ApiStatus ->
        val info = if (data is JSONObject) {
            UserCurrencyInfo(
                money = data.getDouble("money").toFloat(),
                credit = data.getDouble("credit").toFloat(),
                incomeAmount = data.getDouble("income_amount").toFloat(),
            )
        } else {
            UserCurrencyInfo(.0f, .0f, .0f)
        }
        callback(info)
    }
}

/**
 * The Boolean is true only when status.code is 0. The message is passed along either way.
 */
fun apiUserDisable(callback: (String, Boolean) -> Unit) {
    Api.request(
        path = "user/disable",
        params = emptyArray()
    ) { _: Any?, status: ApiStatus ->
        callback(status.message, status.code == 0)
    }
}

/**
 * Each array element needs amount, description and created_time, because getDouble and getString
 * throw on a missing key.
 */
fun apiUserIncome(callback: (Array<UserIncomeItemInfo>) -> Unit) {
    Api.request(
        path = "user/income",
        params = emptyArray()
    ) { data: Any?, _: ApiStatus ->
        if (data is JSONArray) {
            callback(Array(data.length()) { data.get(it) as JSONObject }.map {
                val amount = it.getDouble("amount")
                val description = it.getString("description")
                val createdTime = it.getString("created_time")
                UserIncomeItemInfo(amount.toFloat(), description, createdTime)
            }.toTypedArray())
        }
    }
}

/**
 * The id is sent as the "uid" string parameter. The callback is skipped when the data is not a
 * JSONObject.
 */
fun apiUserInfo(userId: Int, callback: (UserInfo) -> Unit) {
    Api.request(
        path = "user",
        params = arrayOf("uid" to userId.toString())
    ) { data: Any?, _: ApiStatus ->
        val userInfo = if (data is JSONObject) {
            parseUserInfo(data)
        } else null
        if (userInfo != null) {
            callback(userInfo)
        }
    }
}

/**
 * Matching String? lets a null result through as "". Any other data type, such as a JSONObject,
 * gets no callback.
 */
fun apiUserPunchIn(place: String, mood: String, callback: (placeId: String) -> Unit) {
    Api.request(
        path = "user/punch/in",
        params = arrayOf(
            "place" to place,
            "mood" to mood
        )
    ) { data: Any?, _: ApiStatus ->
        if (data is String?) {
            callback(data ?: "")
        }
    }
}

/**
 * Unlike apiUserInfo, this always calls back and passes null when the data is not a JSONObject.
 */
fun apiUserStartApp(callback: (UserInfo?) -> Unit) {
    Api.request(
        path = "user/start/app",
        params = emptyArray()
    ) { data: Any?, _: ApiStatus ->
        val userInfo = if (data is JSONObject) {
            parseUserInfo(data)
        } else null
        callback(userInfo)
    }
}

/**
 * The id is sent as a parameter together with the editable fields, not in the path.
 */
fun apiUserUpdate(userInfo: UserInfo, callback: (String) -> Unit) {
    Api.request(
        path = "user/update",
        params = arrayOf(
            "id" to  userInfo.id.toString(),
            "name" to userInfo.name,
            "avatar" to userInfo.avatar,
            "phone" to userInfo.phone,
        )
    ) { _: Any?, status: ApiStatus ->
        callback(status.message)
    }
}

/**
 * Reads every field with throwing getters, so a missing key aborts parsing with JSONException.
 */
private fun toAddressInfo(obj: JSONObject) : AddressInfo {
    val id = obj.getInt("id")
    val realname = obj.getString("realname")
    val phone = obj.getString("phone")
    val gender = obj.getInt("gender")
    val province = obj.getString("province")
    val city = obj.getString("city")
    val district = obj.getString("district")
    val town = obj.getString("town")
    val detail = obj.getString("detail")
    // Any positive value counts as default, so 2 gives true and 0 gives false.
    val isDefault = obj.getInt("is_default") > 0
    return AddressInfo(
        id,
        realname,
        phone,
        gender,
        province,
        city,
        district,
        town,
        detail,
        isDefault
    )
}

/**
 * Required keys use throwing getters. The VIP, customer-service, channel and online fields fall
 * back to defaults when absent.
 */
private fun parseUserInfo(obj: JSONObject) : UserInfo {
    val id = obj.getInt("id")
    val name = obj.getString("name")
    val avatar = obj.getString("avatar")
    val phone = obj.getString("phone")
    val role = obj.getString("role")
    // org.json isNull is true for both a missing key and an explicit JSON null, so either case
    // gives 0.
    val vipAvailable = if (obj.isNull("vip_available")) 0 else obj.getInt("vip_available")
    // A null vip_expire is kept as Kotlin null rather than the string "null" that getString could
    // return.
    val vipExpire = if (obj.isNull("vip_expire")) null else obj.getString("vip_expire")
    val createdTime = obj.getString("created_time")
    val isDisabled = obj.getInt("is_disabled") > 0
    // The has check makes a missing key read as false; otherwise any positive number reads as
    // true.
    val isCustomerService = obj.has("is_customer_service") && obj.getInt("is_customer_service") > 0
    val isChannel = obj.has("is_channel") && obj.getInt("is_channel") > 0
    // A missing "online" key reads as false.
    val online = if (obj.has("online")) obj.getBoolean("online") else false
    return UserInfo(
        id,
        name,
        avatar,
        phone,
        role,
        vipAvailable,
        vipExpire,
        createdTime,
        isDisabled,
        isCustomerService,
        isChannel,
        online,
    )
}
