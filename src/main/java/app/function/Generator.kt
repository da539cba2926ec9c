/*
 * As a fun interface, it can be implemented by any lambda that takes the current item.
 */
package app.function

/** GeneratorSequence's step: the item after the given one, or null to end the sequence. */
fun interface Generator {
    fun next(item: Any): Any?
}
