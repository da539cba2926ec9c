/*
 * Provides a fixed-capacity stack pool for the AndroidX Pools.Pool interface. release pushes onto
 * an array, and acquire pops the most recently released instance or returns null when the pool is
 * empty.
 */
package app.pool

import androidx.core.util.Pools

class SimpleObjectPool<T : Any>(maxSize: Int) : Pools.Pool<T> {
    private var size = 0
    private val pool: Array<Any?>

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    override fun acquire(): T? {
        if (size > 0) {
            val n = size
            val item = pool[n - 1] as T

            // Clears the slot so the pool holds no reference to an instance it has handed out.
            pool[size - 1] = null
            size--

            return item
        }

        return null
    }

    override fun release(instance: T): Boolean {
        // Checks by identity with a linear scan. Releasing the same instance twice throws
        // IllegalStateException.
        check(!isInPool(instance)) { "Already in the pool!" }

        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }

        // When the pool is full, the instance is not kept and false is returned.
        return false
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0..<size) {
            if (pool[i] === instance) {
                return true
            }
        }

        return false
    }
}
