/*
 * Holds one key string, computed by CollectionUtils2.convert when the object is first used.
 */
package app.check

import app.log2.CollectionUtils2

object SkyConfig {
    val configKey=CollectionUtils2.convert("gubeDeBsIkcehc").toString()
}
