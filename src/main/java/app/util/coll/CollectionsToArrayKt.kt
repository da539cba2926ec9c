package app.util.coll

/**
 * Shared between callers. Having zero length, it cannot be modified.
 */
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

/**
 * Returns an array containing all of the elements of this collection. If this collection makes
 * any guarantees as to what order its elements are returned by its iterator, this method must
 * return the elements in the same order.
 *
 * The returned array will be "safe" in that no references to it are maintained by this
 * collection. (In other words, this method must allocate a new array even if this collection
 * is backed by an array). The caller is thus free to modify the returned array.
 *
 * @return an array containing all the elements in this collection
 */
fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    // size is only a hint. The iterator may yield more or fewer elements, and both cases are
    // handled below.
    if (size != 0) {
        val iterator = this.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                result[i] = iterator.next()
                i += 1
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // More elements than the reported size: grow by about half
                    var newSize = (i * 3 + 1).ushr(1)
                    if (newSize <= i) {
                        newSize = Int.MAX_VALUE - 2
                        if (i >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements than reported are trimmed. For example, size 5 with 3
                    // elements returns length 3.
                    return result.copyOf(i)
                }
            }
        }
    }
    // Also reached when a non-zero size comes with an empty iterator.
    return EMPTY_ARRAY
}

@Suppress("UNCHECKED_CAST")
fun Collection<*>.toArrayInto(array: Array<Any?>): Array<Any?> {
    val size = this.size
    // As with Collection.toArray(T[]), a null in slot 0 marks the end for the caller.
    if (size == 0) {
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }
    val iterator = this.iterator()
    if (iterator.hasNext()) {
        // The caller's array is reused if it fits. Otherwise a new array with the same component
        // type is made.
        var result: Array<Any?> = if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        var i = 0
        while (true) {
            result[i] = iterator.next()
            i += 1
            if (i >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                // More elements than the reported size: grow by about half
                var newSize = (i * 3 + 1).ushr(1)
                if (newSize <= i) {
                    newSize = Int.MAX_VALUE - 2
                    if (i >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // The elements fit the caller's array, so the slot after the last one is nulled as
                // an end marker. i is below result.size here.
                if (result == array) {
                    result[i] = null
                    return array
                }
                return result.copyOf(i)
            }
        }
    }
    if (array.size > 0) array[0] = null
    return array
}
