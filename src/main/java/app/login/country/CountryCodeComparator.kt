/*
 * Orders SelectCountryCode items by the first character of regionEn via
 * CollectionUtils2.compareChars; other types or empty names throw.
 */
package app.login.country

import app.log2.CollectionUtils2
import com.selmetix.login.ui.country.data.SelectCountryCode

/**
 * 按英文地区名首字母排序
 */
class CountryCodeComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val a = (o1 as SelectCountryCode).data.regionEn[0]
        val b = (o2 as SelectCountryCode).data.regionEn[0]
        return CollectionUtils2.compareChars(a, b)
    }
}
