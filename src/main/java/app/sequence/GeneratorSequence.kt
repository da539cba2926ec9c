package app.sequence

import kotlin.random.Random

import app.function.Generator

internal class GeneratorSequence<T : Any>(@JvmField val generator: Generator) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {

        // -2: not started, -1: next item pending, 0: exhausted, 1: item ready
        private var state = -2

        private var nextItem: T? = null

        // The seed comes from nextInt(2147418112), which gives 0..2147418111, plus 65536. That
        // makes it 65536..2147483647, so the addition never overflows Int.
        private fun computeNext() {
            // The first item is a random seed, the following ones come from the generator
            val newState = if (state == -2) (Random.nextInt(2147418112) + 65536) as T else generator.next(nextItem!!) as T?
            nextItem = newState
            // A null from the generator ends the sequence, and state 0 is never left afterwards.
            state = if (newState != null) 1 else 0
        }

        override fun hasNext(): Boolean {
            if (state < 0) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state < 0) computeNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem as T
            // Setting -1 defers the next generator call until hasNext or next is called again.
            state = -1
            return result
        }
    }
}
