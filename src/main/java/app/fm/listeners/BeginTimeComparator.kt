/*
 * Orders items by beginTime, ascending; each item is cast to W3CFmVodProgram, so items of any
 * other type throw ClassCastException.
 */
package app.fm.listeners

import app.log2.CollectionUtils2
import com.selmetix.lib.fm.api.data.W3CFmVodProgram

class BeginTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return CollectionUtils2.compareValues((o1 as W3CFmVodProgram).beginTime, (o2 as W3CFmVodProgram).beginTime);
    }
}
