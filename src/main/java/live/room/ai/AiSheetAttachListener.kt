/*
 * One-shot attach listener that applies navigation-bar padding from the sheet to the view when it
 * first attaches.
 */
package live.room.ai

import android.view.View
import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet

class AiSheetAttachListener(val sheet: AiSubtitleLanguageSelectSheet) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // It removes itself first, so later re-attaches do not apply the padding again.
        v.removeOnAttachStateChangeListener(this)
        sheet.applyNavigationBarPadding(v)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // nothing to do
    }

}
