/*
 * Holds one content item's fields. Only likes can change after construction. The nested NewData
 * subclass builds an item from the caller's fields and fills every other field with a default.
 */
package app.content

import java.util.Date

open class ContentInfo(
    val id: Int,
    val uid: Int,
    val title: String,
    val goods: String,
    val intro: String,
    val goodsId: String?,
    val goodsUrl: String,
    val isCrowdFunded: Boolean,
    val contentType: String,
    val coverUrl: String?,
    val mediaUrls: Array<String>,
    val isDisplayed: Boolean,
    val createTime: String,
    val name: String?,
    val avatar: String?,
    var likes: Int,
    val reviews: Int,
    val sales: Int
) {
    /**
     * The hash uses only id. Equality is inherited and stays by reference, so two objects with the
     * same id hash alike but are not equal.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "<$id, $title, $intro, $goods, $goodsId, $goodsUrl, $contentType, $mediaUrls, $name, $avatar>"
    }

    /**
     * Sets ids and counts to zero, goodsId to null, crowd funding off, display on, name and avatar
     * to empty, and createTime to the current Date's text.
     */
    class NewData(title: String, goods: String, intro: String, goodsUrl: String, contentType: String, coverUrl: String?, mediaUrls: Array<String>) : ContentInfo(
        0, 0, title, goods, intro, null, goodsUrl,
        false, contentType, coverUrl, mediaUrls, true, Date().toString(), "",
        "", 0, 0, 0
    )
}
