package app.content

/**
 * location names the destination id to open; categoryId, when set, is passed to it.
 */
class DiscoveryInfo(
    val id: Int,
    val name: String,
    val categoryId: String?,
    val location: String,
)
