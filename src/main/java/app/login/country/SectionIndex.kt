/*
 * Holds a mutable list of integer indices, empty until filled.
 */
package app.login.country

class SectionIndex {
    val indices = mutableListOf<Int>()
}
