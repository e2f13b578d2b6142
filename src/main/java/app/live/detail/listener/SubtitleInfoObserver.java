/*
 * Keeps the caption rows' selection in step with the current subtitle. When subtitles are enabled
 * and the emitted SubtitleInfo has a type, each row tagged with a LiveCaptionDTO is selected when
 * its captionType equals that type and deselected otherwise.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.midavex.live.detail.ui.LiveSubtitleDrawer;
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;

import app.live.nav.IdRes2;
import kotlin.jvm.internal.Intrinsics;

public final class SubtitleInfoObserver implements Observer {

    public final    LiveSubtitleDrawer drawer;

    public  SubtitleInfoObserver(LiveSubtitleDrawer drawer) {

        this.drawer = drawer;
    }

    @Override
    public final void onChanged(Object obj) {
        SubtitleInfo subtitleInfo =  (SubtitleInfo)obj;

        // When subtitles are off or the value is null, nothing changes here;
        // SubtitleToggleObserver clears the rows when the flag turns false.
        if (Intrinsics.areEqual( this.drawer.getPlayerViewModel().subtitleEnabled.getValue(), true)&& subtitleInfo != null) {
            String curStr = subtitleInfo.type;
            if (curStr != null) {
                View root = drawer.getView();
                LinearLayout view = (LinearLayout)(root == null?null: root.findViewById(IdRes2.subtitle_container));
                if (view != null) {
                    // Select the caption item whose type matches the current subtitle
                    for (int i = 0; i < view.getChildCount(); i++) {
                        View v = view.getChildAt(i);
                        Object tag = v.getTag();
                        // Children without a caption tag are left as they are.
                        if ((tag instanceof LiveCaptionDTO ? (LiveCaptionDTO)tag : null) != null) {
                            // For example, with type "ENG" the row tagged with an ENG caption is
                            // selected and the CHN row is deselected.
                            boolean selected = Intrinsics.areEqual((v.getTag() instanceof LiveCaptionDTO ? (LiveCaptionDTO)v.getTag() : null).captionType, curStr);
                            v.setSelected(selected);
                        }
                    }
                }
            }
        }

    }
}
