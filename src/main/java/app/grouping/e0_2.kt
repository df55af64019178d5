package app.grouping

/**
 * The list helper CouponListFragment calls: the same items in the same order, since a row tap
 * indexes the list it was built from.
 */
object e0_2 {
    fun <T> S5(list: List<T>): List<T> = list.toList()
}
