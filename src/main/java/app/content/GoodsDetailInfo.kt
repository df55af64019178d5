package app.content

/**
 * order is the crowd-funding state of the goods, null when the detail carries none.
 */
class GoodsDetailInfo(
    val goods: GoodsInfo,
    val specifications: Array<GoodsSpecificationInfo>,
    val medias: Array<MediaInfo>,
    val farPlaces: Array<FarPlaceInfo>,
    val order: CrowdFundingInfo?,
) {
    // Accessor forms that GoodsOrderFragment calls
    fun goods() = goods
    fun specifications() = specifications
}
