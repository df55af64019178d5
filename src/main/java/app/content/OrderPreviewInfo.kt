package app.content

/**
 * Order counts by status.
 */
class OrderPreviewInfo(
    val toBePaid: Int,
    val toBeShipped: Int,
    val toBeReceived: Int,
)
