/*
 * Top-level factories that wrap each of the eight primitive array types in its own iterator class,
 * returning the matching primitive iterator type from the standard library rather than a boxed
 * Iterator.
 */
package nb

public fun iterator(array: BooleanArray): BooleanIterator = BooleanArrayIterator(array)
public fun iterator(array: ByteArray): ByteIterator = ByteArrayIterator(array)
public fun iterator(array: CharArray): CharIterator = CharArrayIterator(array)
public fun iterator(array: DoubleArray): DoubleIterator = DoubleArrayIterator(array)
public fun iterator(array: FloatArray): FloatIterator = FloatArrayIterator(array)
public fun iterator(array: IntArray): IntIterator = IntArrayIterator(array)
public fun iterator(array: LongArray): LongIterator = LongArrayIterator(array)
public fun iterator(array: ShortArray): ShortIterator = ShortArrayIterator(array)
