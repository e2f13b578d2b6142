/*
 * Observer that fills the footer's rights and disclaimer TextViews from the live info on each room
 * info change. Each text is shown as a bold localized label plus ": " followed by the value. A
 * view whose value is null or empty is hidden with GONE. The two views are decided independently,
 * so one can show while the other is hidden.
 */
package live.room.subtitle.listener;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;

import app.client.feature.live.R;

/**
 * - 直播间信息变化时显示版权与免责声明
 *
 */
public final class RoomInfoObserver implements Observer<LiveRoomInfo>{

    public final LiveAISubtitleFragment fragment;

    public RoomInfoObserver(LiveAISubtitleFragment f) {
        fragment = f;
    }

    @Override
    public final void onChanged(LiveRoomInfo info) {
        LiveAISubtitleFragment fragment = this.fragment;
        RoomMeta live = info == null ? null : info.getLiveMeta();
        // A null info, live meta or live info returns early and leaves both views as they were.
        if (live == null) {
            return;
        }
        RoomMeta.LiveInfo liveInfo = live.getLiveInfo();
        if (liveInfo == null) {
            return;
        }
        // Both TextViews are looked up in the footer view on every change.
        View view = fragment.mFooter;

        TextView rightsView = (TextView) view.findViewById(R.id.rights);
        TextView disclaimerView = (TextView) view.findViewById(R.id.disclaimer);
        if (!(liveInfo.getCopyright() == null || liveInfo.getCopyright().length() == 0)) {
            String rightsP = fragment.getString(R.string.lib_live_copyright) + ": ";
            String copyright = liveInfo.getCopyright();
            String rights = rightsP + copyright;

            StyleSpan titleSpan = new StyleSpan(Typeface.BOLD);
            SpannableString spannableString = new SpannableString(rights);
            spannableString.setSpan(titleSpan, 0, rightsP.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            rightsView.setText(spannableString);
            rightsView.setVisibility(View.VISIBLE);
        } else {
            rightsView.setVisibility(View.GONE);
        }

        // The disclaimer follows the same rule: it is shown with a bold label when non-empty and
        // set to GONE otherwise.
        if (!(liveInfo.getDisclaimer() == null || liveInfo.getDisclaimer().length() == 0)) {
            String disclaimerP = fragment.getString(R.string.lib_live_disclaimer) + ": ";
            String disclaimer1 = liveInfo.getDisclaimer();
            String disclaimer = disclaimerP + disclaimer1;

            StyleSpan titleSpan = new StyleSpan(Typeface.BOLD);
            SpannableString spannableString = new SpannableString(disclaimer);
            spannableString.setSpan(titleSpan, 0, disclaimerP.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            disclaimerView.setText(spannableString);
            disclaimerView.setVisibility(View.VISIBLE);
        } else {
            disclaimerView.setVisibility(View.GONE);
        }
    }
}
