package app.model

/**
 * Mutable pair of longs; both fields start at zero.
 */
class LongPair {
    var first: Long = 0
    var second: Long = 0
}
