/*
 * Updates the drawer's selection state when the subtitles-enabled flag changes. On false, the
 * close control is marked selected and every caption row is deselected. Otherwise the close
 * control is deselected and the rows are reselected to match the current subtitle's type.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.midavex.live.detail.ui.LiveSubtitleDrawer;
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;

import app.live.nav.IdRes2;
import kotlin.jvm.internal.Intrinsics;

public final class SubtitleToggleObserver implements Observer {

   public final  LiveSubtitleDrawer drawer;

    public SubtitleToggleObserver(LiveSubtitleDrawer drawer) {

        this.drawer = drawer;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean enabled = (Boolean)obj;
        // Only an explicit false takes this branch; a null value is handled like true.
        if (Intrinsics.areEqual(enabled, false)) {
            View view = this.drawer.getView();
            TextView closeView = (TextView)(view == null?null:view.findViewById(IdRes2.subtitle_close));
            if (closeView != null) {
                closeView.setSelected(true);
            }

            View root = this.drawer.getView();
            LinearLayout view1 = (LinearLayout)(root == null?null:root.findViewById(IdRes2.subtitle_container));
            if (view1 != null) {
                // Subtitles off: no caption item is selected
                for (int i = 0; i < view1.getChildCount(); i++) {
                    view1.getChildAt(i).setSelected(false);
                }
            }
        } else {
            View view = this.drawer.getView();
            TextView closeView = (TextView)(view == null?null:view.findViewById(IdRes2.subtitle_close));
            if (closeView != null) {
                closeView.setSelected(false);
            }

            // The current subtitle is read from the subtitle view model rather than from the
            // emitted value, which carries only the flag.
            SubtitleInfo info = drawer.getSubtitleViewModel().getCurrentSubtitle().getValue();

            // With no current subtitle or no type, the rows keep their previous selection and only
            // the close control changes.
            if (info != null) {
                String type = info.type;
                if (type != null) {
                    View root = drawer.getView();
                    LinearLayout view2 = (LinearLayout)(root == null?null: root.findViewById(IdRes2.subtitle_container));
                    if (view2 != null) {
                        for (int i = 0; i < view2.getChildCount(); i++) {
                            View v = view2.getChildAt(i);
                            Object tag = v.getTag();
                            // Children without a LiveCaptionDTO tag are skipped.
                            if ((tag instanceof LiveCaptionDTO ? (LiveCaptionDTO)tag : null) != null) {
                                // For example, current type "CHN" selects the CHN row and
                                // deselects the ENG and original rows whose captionType differs.
                                boolean selected = Intrinsics.areEqual((v.getTag() instanceof LiveCaptionDTO ? (LiveCaptionDTO)v.getTag() : null).captionType, type);
                                v.setSelected(selected);
                            }
                        }
                    }
                }
            }
        }
    }
}
