package ship.speak

import app.content.FarPlaceInfo
import app.content.GoodsDetailInfo
import app.content.GoodsInfo
import app.content.GoodsSpecificationInfo
import app.content.MediaInfo
import app.content.OrderInfo
import org.json.JSONObject

private
fun JSONObject.toGoodsDetailInfo(): GoodsDetailInfo {
    // Throws if "specifications" or "medias" is missing or not an array. Every element must be a
    // JSON object, or the cast fails.
    val specArray = getJSONArray("specifications")
    // A null "description" stays null. All other specification fields are required, and prices are
    // narrowed from double to float.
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

    // The same goods object feeds both the goods info and the order fields below.
    val goods = getJSONObject("goods")
    val goodsInfo = goods.toGoodsInfo()
    // No far places are parsed here, so the detail always carries an empty array.
    val farPlaces = arrayOf<FarPlaceInfo>()
    // Only the timing and payment fields come from the goods object, with null or absent ones
    // becoming "" or 0. The remaining arguments are fixed defaults.
    val orderInfo = OrderInfo(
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
        goodsInfo = goodsInfo,
        specifications = specs,
        medias = medias,
        farPlaces = farPlaces,
        companionDescription = orderInfo
    )
}

private
fun JSONObject.toGoodsInfo(): GoodsInfo {
    // isNull treats absent keys like null, so most fields fall back to "", 0, 0f or false. "id",
    // "name" and "crowdFundState" are required. The three counters use has(), so only a missing
    // key gives 0, while an explicit null makes getInt throw. The flags are true only for values
    // above zero.
    return GoodsInfo(
        0,
        goodsId = getString("id"),
        shopId = if (isNull("shopId")) "" else getString("shopId"),
        packageId = if (isNull("subId")) "" else getString("subId"),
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
