/*
 * A mutable pair of Longs, both starting at zero, exposed as Java fields.
 */
package app.model

class LongPair {
    @JvmField var first: Long = 0
    @JvmField var second: Long = 0
}
