package com.selmetix.midavex.meeting.tips

import android.view.View
import meeting.tips.UserNetworkQualityBadTipView

class TipsViewProvider(private val tipView: UserNetworkQualityBadTipView) : () -> View {

  companion object {

    private fun onTipClick(
      tipView: UserNetworkQualityBadTipView,
      view: View
    ): Unit = throw NullPointerException()
  }

  override fun invoke(): View = throw NullPointerException()
}
