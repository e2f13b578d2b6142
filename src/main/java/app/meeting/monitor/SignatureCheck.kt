/*
 * Reports whether the app's signature hash matches either of two stored keys, or whether the site
 * config is internal.
 */
package app.meeting.monitor

import app.security.SignatureUtils
import app.site.config.SiteConfig

class SignatureCheck {
    companion object {
        @JvmStatic
        fun check(): Boolean {
            // Check signature
            var flag = false
            // Each key's characters are joined and parsed as a base-16 Int, with 0 if that fails;
            // the hash is read again for each key, and any single match sets flag.
            for (tags in keys) {
                val statusCode = SignatureUtils.getSignatureHash()
                val hexValue = Pair(
                    tags.joinToString(separator = ""),
                    16
                ).let { (decimal, radix) -> decimal.toIntOrNull(radix) ?: 0 }
                    .let { decimal ->
                        if (statusCode == decimal) {
                            flag = true
                        }
                    }
            }

            return flag || SiteConfig.isInternal()
        }

        @JvmField
        val key1 = arrayOf("6", "2", "B", "F", "F", "4")
        @JvmField
        val key2 = arrayOf("5", "B", "0", "6", "E", "F")
        @JvmField
        val keys = arrayOf(key1, key2)
    }
}
