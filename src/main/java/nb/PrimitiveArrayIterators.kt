/*
 * Eight near-identical classes, one per primitive array type, adapt an array to the matching
 * kotlin.collections primitive iterator. Each keeps a single cursor starting at 0: hasNext
 * compares it with the size, and the typed next method checks the bound, reads at the cursor and
 * advances it. The array is held by reference, so writes to it during iteration show up in later
 * reads, and the cursor never moves back, so one instance serves one pass.
 */
package nb

/**
 * The iterators behind the iterator(array) overloads in ArrayIterators.kt. Each walks its array
 * from the first element and throws NoSuchElementException past the last.
 */
internal class BooleanArrayIterator(private val array: BooleanArray) : BooleanIterator() {
    /**
     * Index of the next element to return; it equals array.size once everything has been read, and
     * nothing resets it.
     */
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextBoolean(): Boolean {
        // Checked here so callers get NoSuchElementException instead of the
        // ArrayIndexOutOfBoundsException the array read would throw.
        if (index >= array.size) throw NoSuchElementException()
        // Post-increment reads at the old index, then moves on: for [true, false] the calls return
        // true, then false, then throw.
        return array[index++]
    }
}

internal class ByteArrayIterator(private val array: ByteArray) : ByteIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextByte(): Byte {
        if (index >= array.size) throw NoSuchElementException()
        return array[index++]
    }
}

internal class CharArrayIterator(private val array: CharArray) : CharIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextChar(): Char {
        if (index >= array.size) throw NoSuchElementException()
        return array[index++]
    }
}

internal class DoubleArrayIterator(private val array: DoubleArray) : DoubleIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextDouble(): Double {
        if (index >= array.size) throw NoSuchElementException()
        return array[index++]
    }
}

internal class FloatArrayIterator(private val array: FloatArray) : FloatIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextFloat(): Float {
        if (index >= array.size) throw NoSuchElementException()
        return array[index++]
    }
}

internal class IntArrayIterator(private val array: IntArray) : IntIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextInt(): Int {
        if (index >= array.size) throw NoSuchElementException()
        return array[index++]
    }
}

internal class LongArrayIterator(private val array: LongArray) : LongIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextLong(): Long {
        if (index >= array.size) throw NoSuchElementException()
        return array[index++]
    }
}

internal class ShortArrayIterator(private val array: ShortArray) : ShortIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextShort(): Short {
        if (index >= array.size) throw NoSuchElementException()
        return array[index++]
    }
}
