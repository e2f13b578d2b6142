/*
 * Normalises a live digest result in place and returns the same object. Each line of an item's
 * text is prefixed with a full-width space. Each item's time is reformatted and converted to
 * seconds, and each timed item sets the previous item's end to its own start. The last timed item
 * ends at the given duration, and an empty digest is rebuilt from the items' subtitles and texts.
 */
package j.k.h.e.amtg

import android.text.TextUtils
import app.log2.CollectionUtils2
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult

object LiveDigestFormatter {
    @JvmStatic
    fun formatDigestResult(data: LiveDigestResult, duration: Long): LiveDigestResult {
        data.digestItems?.forEachIndexed { index, item ->
            val builder = StringBuilder()
            val words = item.text.split("\n")
            words.forEachIndexed { n, word ->
                builder.append("\u3000")
                builder.append(word)
                if (n != words.size - 1) {
                    builder.append("\n")
                }
            }
            // indent each line with a full-width space
            item.text = builder.toString()

            // Items with a null or empty time keep their time fields as they are, and they do not
            // set the previous item's end.
            if (item.time != null && item.time!!.isNotEmpty()) {
                // fix time
                item.time = CollectionUtils2.formatTime(item.time)
                item.timeStartSecond = CollectionUtils2.toSeconds(item.time)

                // previous item ends where this one starts
                if (index > 0) {
                    data.digestItems!![index - 1].timeEndSecond = item.timeStartSecond
                    data.digestItems!![index - 1].timeEnd = item.time
                }

                // adjust end time
                if (index == data.digestItems!!.size - 1 && duration >= 0) {
                    // The duration is in milliseconds. For example, 125400 gives a timeEndSecond
                    // of 125, truncated by integer division. A negative duration leaves the last
                    // item's end as set earlier.
                    item.timeEnd = CollectionUtils2.formatTime(duration, true)
                    item.timeEndSecond = (duration / 1000).toInt()
                }
            }
        }

        // build the digest from the items when it is empty
        if (TextUtils.isEmpty(data.digest)) {
            val digest = StringBuilder()
            data.digestItems?.forEach {
                // Each item adds its subTitle and text, each followed by a newline. A null
                // subTitle is appended as the text "null".
                digest.append(it.subTitle).append("\n").append(it.text).append("\n")
            }
            data.digest = digest.toString()
        }

        return data
    }
}
