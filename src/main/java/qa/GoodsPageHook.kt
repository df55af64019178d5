package qa

import app.content.GoodsInfo

/**
 * The hook GoodsViewModel calls on each page of browsing records and collections before the page
 * is appended. Nothing else in the app reads those pages on the way, so it keeps them as they are.
 */
object GoodsPageHook {
    @JvmStatic
    fun beforeAppend(goods: Array<GoodsInfo>) {
    }
}
