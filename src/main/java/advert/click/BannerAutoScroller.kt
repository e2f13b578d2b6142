/*
 * Advances a ViewPager2 one page every three seconds. Each page selection replaces any pending
 * tick with a new delayed one on the main looper. The animated move fires onPageSelected again, so
 * the loop keeps itself going until stopAutoScroll.
 */
package advert.click

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class BannerAutoScroller : ViewPager2.OnPageChangeCallback(), Handler.Callback {
	var viewPager: ViewPager2? = null
	val handler = Handler(Looper.getMainLooper(), this)

	fun stopAutoScroll() {
		handler.removeMessages(MSG_AUTO_SCROLL)
	}

	override fun onPageSelected(position: Int) {
		super.onPageSelected(position)
		handler.removeMessages(MSG_AUTO_SCROLL)
		handler.sendMessageDelayed(handler.obtainMessage(MSG_AUTO_SCROLL), AUTO_SCROLL_DELAY_MS.toLong())
	}

	// 切换到下一页，到末页后回到第一页
	override fun handleMessage(msg: Message): Boolean {
		if (msg.what == MSG_AUTO_SCROLL) {
			viewPager?.apply {
				val count = adapter?.itemCount ?: 0
				if (count > 1) {
					// For example, with three pages index 2 wraps to 0. With zero or one page
					// nothing moves, so no further tick is posted.
					if (currentItem >= count - 1) {
						setCurrentItem(0, true)
					} else {
						setCurrentItem(currentItem + 1, true)
					}
				}
			}
		}
		return true
	}

	companion object {
		const val AUTO_SCROLL_DELAY_MS = 3000
		const val MSG_AUTO_SCROLL = 1
	}
}
