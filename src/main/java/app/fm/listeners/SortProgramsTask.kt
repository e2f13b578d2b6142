/*
 * Re-sorts FmViewModel's sortedPrograms by beginTime on a background thread. It works on a copy
 * and posts that copy back, so loadedPrograms keeps its order. A list of one element or fewer is
 * posted unchanged, and a null list does nothing.
 */
package app.fm.listeners

import app.log2.CollectionUtils2
import app.threadpool.BackgroundTask
import com.selmetix.lib.fm.api.data.W3CFmVodProgram
import java.util.ArrayList

class SortProgramsTask(private val viewModel: FmViewModel, private val ascending: Boolean) :
    BackgroundTask() {
    override fun runInBackground() {
        val original: List<W3CFmVodProgram>? = viewModel.sortedPrograms.getValue()
        if (original != null) {
            val resultList: MutableList<W3CFmVodProgram> = ArrayList<W3CFmVodProgram>()
            resultList.addAll(original)
            // ascending true selects DescComparator, which puts the latest beginTime first; false
            // selects AscComparator.
            if (ascending) {
                if (resultList.size > 1) {
                    CollectionUtils2.sortWith(resultList, DescComparator<W3CFmVodProgram>())
                }
            } else {
                if (resultList.size > 1) {
                    CollectionUtils2.sortWith(resultList, AscComparator<W3CFmVodProgram>())
                }
            }
            viewModel.sortedPrograms.postValue(resultList)
        }
    }

    class AscComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return CollectionUtils2.compareValues((o1 as W3CFmVodProgram).beginTime, (o2 as W3CFmVodProgram).beginTime);
        }
    }

    /**
     * Swapping the arguments reverses the beginTime order.
     */
    class DescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return CollectionUtils2.compareValues((o2 as W3CFmVodProgram).beginTime, (o1 as W3CFmVodProgram).beginTime);
        }
    }
}
