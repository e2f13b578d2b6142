/*
 * Closes the more sheet at once and opens AiSubtitleLanguageSelectSheet on the host activity.
 */
package live.more.sheet;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;
import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet;

// Handles subtitle language clicks in LiveMoreVerticalSheet
    public final class SubtitleLanguageClickListener implements View.OnClickListener {
        public final LiveMoreVerticalSheet sheet;

        public SubtitleLanguageClickListener(LiveMoreVerticalSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View view) {
            sheet.dismissImmediately();
            // The activity is read after dismissing; when it is null, no language sheet is shown
            // and the tap has no further effect.
            FragmentActivity activity = sheet.getActivity();
            if (activity != null) {
                new AiSubtitleLanguageSelectSheet().show(activity.getSupportFragmentManager());
            }
        }
    }
