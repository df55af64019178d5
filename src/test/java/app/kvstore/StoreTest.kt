/*
 * Checks Store, storeEncode and storeDecode under Robolectric. A new Store with the same group and
 * key reads a value written through another Store. Each group passed to reset keeps its own value.
 * Encoding null makes decode return the default.
 */
package app.kvstore

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @Test
    fun aValueOutlivesItsStoreAndResetMovesTheStoreToAnotherGroup() {
        Store("game", "coin", 0).value = 5
        val store = Store("game", "coin", 0)
        assertEquals(5, store.value)

        store.reset("other")
        assertEquals(0, store.value)
        store.value = 7
        store.reset("game")
        assertEquals(5, store.value)
    }

    @Test
    fun anEncodedNullFallsBackToTheDefault() {
        storeEncode("user", "nickname", "小明")
        assertEquals("小明", storeDecode("user", "nickname", "-"))
        storeEncode("user", "nickname", null)
        assertEquals("-", storeDecode("user", "nickname", "-"))
    }
}
