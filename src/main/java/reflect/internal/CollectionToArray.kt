package reflect.internal

import java.util.Arrays

private val EMPTY_ARRAY = arrayOf<Any?>()

/**
 * Trusts the iterator over size: e.g. size 10 with 12 elements grows to 15 slots, then is trimmed
 * to 12.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    // Estimate size of array; be prepared to see more or fewer elements
    val size = collection.size
    if (size == 0)
        return EMPTY_ARRAY
    val it = collection.iterator()
    if (!it.hasNext())
        return EMPTY_ARRAY
    var r = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        r[i++] = it.next()
        if (i >= r.size) {
            if (!it.hasNext())
                return r

            // grow the array by about half if more elements follow
            var newLen = i * 3 + 1 ushr 1
            // A length that does not exceed i is replaced by Integer.MAX_VALUE - 2, and
            // OutOfMemoryError is thrown once i reaches that cap.
            if (newLen <= i) {
                // integer overflow: fall back to the largest allowed size
                if (i >= Integer.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newLen = Integer.MAX_VALUE - 2
            }
            r = Arrays.copyOf(r, newLen)
        } else if (!it.hasNext()) {
            // Fewer elements than size reported, so the result is trimmed to exactly i.
            return Arrays.copyOf(r, i)
        }
    }
}

fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // Estimate size of array; be prepared to see more or fewer elements
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // An empty collection still writes null into the first slot of a non-empty caller array.
        if (array.size > 0)
            array[0] = null
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.size > 0)
            array[0] = null
        return array
    }
    // A new array keeps the caller array's component type, not Object.
    var r = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        r[i++] = it.next()
        if (i >= r.size) {
            if (!it.hasNext())
                return r

            // grow the array by about half if more elements follow
            var newLen = i * 3 + 1 ushr 1
            if (newLen <= i) {
                // integer overflow: fall back to the largest allowed size
                if (i >= Integer.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newLen = Integer.MAX_VALUE - 2
            }
            r = Arrays.copyOf(r, newLen)
        } else if (!it.hasNext()) {
            // The slot after the last element in the caller's own array is set to null. A new
            // array is trimmed instead.
            if (r === array) {
                array[i] = null // null-terminate
            } else {
                r = Arrays.copyOf(r, i)
            }
            return r
        }
    }
}
