/*
 * Opens the subtitle search page from the subtitle fragment. It first calls setNickname on the
 * room handle with a fixed id. Then it adds a new AiSubtitleSearchResultFragment into the bottom
 * sheet container on the parent fragment manager and puts it on the back stack. Finally it makes
 * the subtitle fragment the new page's presenter, so a chosen search result is handed back to it.
 */
package live.room.subtitle.listener;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.selmetix.midavex.live.room.ui.bottom.subtitle.AiSubtitleSearchResultFragment;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;

import live.R;
import j.k.h.e.o0.liveroom.LiveRoomView;
import kotlin.jvm.internal.Intrinsics;

public final class OpenSearchClickListener implements View.OnClickListener {
    public final LiveAISubtitleFragment fragment;

    public OpenSearchClickListener(LiveAISubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LiveAISubtitleFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LiveRoomView handle = fragment.getHandle();
        if (handle != null) {
            handle.setNickname("922603190553");
        }

        // Without an attached activity no transaction is made and no search page is created,
        // though the handle call above has already run.
        if (fragment.getActivity() != null) {
            FragmentManager fm = fragment.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "parentFragmentManager");
            int container = R.id.bottom_sheet_container;
            Intrinsics.checkNotNullParameter(fm, "fm");
            // open the search page on top of the subtitles
            AiSubtitleSearchResultFragment resultFragment = new AiSubtitleSearchResultFragment();
            // The page is added rather than replaced, so the subtitle page stays underneath. The
            // back-stack entry lets popBackStack in the search page's close and result listeners
            // remove it, using the slide-out animation on pop. commit only schedules the
            // transaction, so presenter is set before the page is created.
            fm.beginTransaction()
                    .setCustomAnimations(R.anim.bottom_anim_dialog_in, 0, 0, R.anim.bottom_anim_dialog_out)
                    .add(container, resultFragment, resultFragment.fragmentTag)
                    .addToBackStack(resultFragment.fragmentTag)
                    .commit();
            Intrinsics.checkNotNullParameter(fragment, "callback");
            resultFragment.presenter = fragment;
        }

    }
}
