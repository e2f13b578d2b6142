/*
 * Wraps a LocalUserNetworkQualityBadTipView as a no-argument function returning a View, so it fits
 * wherever a () -> View supplier is expected.
 */
package com.selmetix.midavex.meeting.tips

import android.view.View

class TipsViewProvider(private val tipView: LocalUserNetworkQualityBadTipView) : () -> View {

  companion object {

    private fun onTipClick(
      tipView: LocalUserNetworkQualityBadTipView,
      view: View
    ): Unit = throw NullPointerException()
  }

  override fun invoke(): View = throw NullPointerException()
}
