/*
 * Closes the search page: it hides the keyboard, pops the back-stack entry added when the page was
 * opened, and resets the search view model.
 */
package live.room.subtitle.listener;

import android.view.View;

import com.selmetix.lib.pui.softinput.SoftInputUtilsKt;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.AiSubtitleSearchResultFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchCloseClickListener implements View.OnClickListener {
    public final AiSubtitleSearchResultFragment fragment;

    public SearchCloseClickListener(AiSubtitleSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AiSubtitleSearchResultFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SoftInputUtilsKt.hideSoftInput(fragment);
        // popBackStack only schedules the pop, so the reset below runs before the page is actually
        // removed.
        fragment.getParentFragmentManager().popBackStack();
        fragment.getViewModel().reset();
    }
}
