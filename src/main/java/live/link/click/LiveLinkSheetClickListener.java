/*
 * Click handler that records an analytics action and then opens the bottom link sheet in the
 * activity hosting the link view.
 */
package live.link.click;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.log2.CollectionUtils2;

import com.selmetix.midavex.live.room.link.BottomLinkSheet;
import com.selmetix.midavex.live.room.link.LiveLinkView;

import kotlin.Pair;

import app.cache.ActionReporter;

public final class LiveLinkSheetClickListener implements View.OnClickListener {
    public LiveLinkSheetClickListener(LiveLinkView linkView) {
        super();
        this.linkView = linkView;
    }

    @Override
    public final void onClick(View view) {
        ViewGroup linkView = this.linkView;
        String eventId = "922603190531";
        // The action is saved before the context check, so it is recorded even when the sheet
        // cannot be shown.
        ActionReporter.saveAction(eventId, CollectionUtils2.mapOf(new Pair<String, String>("Page", "路演直播详情")));
        Context context;
        // The sheet needs a FragmentManager, which only a FragmentActivity context supplies here;
        // with any other context the click shows no sheet.
        FragmentActivity fragmentActivity = (context = linkView.getContext()) instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (fragmentActivity != null) {
            FragmentActivity activity = fragmentActivity;
            FragmentManager supportFragmentManager;
            if ((supportFragmentManager = activity.getSupportFragmentManager()) != null) {
                // A new sheet is created on every click and shown with the activity's support
                // fragment manager.
                FragmentManager manager = supportFragmentManager;
                (new BottomLinkSheet()).show(manager);
            }
        }

    }

    public final LiveLinkView linkView;
}
