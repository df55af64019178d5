package app.content

/**
 * One step of a waybill: location is the JSON "area_name", time its "created_time" and
 * expressName its "com" (the courier).
 */
class LogisticsTrackInfo(
    val id: Int,
    val description: String,
    val logisticsCode: String,
    val waybillNumber: String,
    val status: String,
    val state: Int,
    val location: String,
    val areaCode: String,
    val time: String,
    val expressName: String,
)
