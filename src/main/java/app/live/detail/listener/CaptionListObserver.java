/*
 * Rebuilds the subtitle drawer's caption choices whenever the caption list changes. It scans the
 * list three times, for a CHN caption, an ENG caption and the caption flagged isOriginal, and adds
 * one row per hit to the subtitle container in that order. Each row carries its LiveCaptionDTO as
 * the view tag so the click listeners and the other subtitle observers can read it back. A row
 * starts selected only when subtitles are enabled and the current subtitle's type matches.
 */
package app.live.detail.listener;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.midavex.live.detail.ui.LiveSubtitleDrawer;
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;

import java.util.Iterator;
import java.util.List;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;
import app.util.AppUtils2;
import kotlin.jvm.internal.Intrinsics;

public final class CaptionListObserver implements Observer {

    public final  LiveSubtitleDrawer drawer;

    public CaptionListObserver(LiveSubtitleDrawer drawer) {

        this.drawer = drawer;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every element must be a LiveCaptionDTO, because the casts in the scans below throw on
        // anything else. A null list leaves the drawer untouched.
        List dataList = (List)obj;
        if (dataList != null) {
            List captions = dataList;
            // Read once up front, so all three rows judge their selection against the same current
            // subtitle.
            SubtitleInfo curInfo = drawer.getSubtitleViewModel().getCurrentSubtitle().getValue();
            View root = drawer.getView();

            LinearLayout layout = (LinearLayout)(root == null ? null : root.findViewById(IdRes2.subtitle_container));
            Object found;
            if (layout != null) {
                LayoutInflater inflater = AppUtils2.clearAndGetInflater(layout);
                Iterator iterator = captions.iterator();

                // Chinese caption item
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    found = iterator.next();
                } while (!Intrinsics.areEqual(((LiveCaptionDTO)found).captionType, "CHN"));

                LiveCaptionDTO chinese = (LiveCaptionDTO)found;
                if (chinese != null) {
                    View item = inflater.inflate(LayoutRes2.lib_live_item_speed_drawer, layout, false);
                    TextView label = (TextView)item.findViewById(IdRes2.speed_item);

                    if (label != null) {
                        label.setText(StringResources.lib_live_subtitle_select_option_chn);
                    }

                    item.setTag(chinese);
                    item.setOnClickListener(new ChineseCaptionClickListener(drawer));


                    // Both conditions are needed: with subtitles off, the row stays unselected
                    // even when the current subtitle is Chinese. A null subtitleEnabled value also
                    // counts as off.
                    item.setSelected(Intrinsics.areEqual(curInfo!= null ? curInfo.type : null, "CHN") && Intrinsics.areEqual((Boolean)drawer.getPlayerViewModel().subtitleEnabled.getValue(), true));
                    layout.addView(item);
                }

                // A fresh iterator restarts the scan from the head, so the English search does not
                // depend on where the Chinese one stopped.
                iterator = dataList.iterator();

                // English caption item
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    found = iterator.next();
                } while (!Intrinsics.areEqual(((LiveCaptionDTO)found).captionType, "ENG"));

                LiveCaptionDTO english = (LiveCaptionDTO)found;
                if (english != null) {
                    View item = inflater.inflate(LayoutRes2.lib_live_item_speed_drawer, layout, false);
                    TextView label = (TextView)item.findViewById(IdRes2.speed_item);
                    if (label != null) {
                        label.setText(StringResources.lib_live_subtitle_select_option_eng);
                    }

                    item.setTag(english);
                    item.setOnClickListener(new SubtitleItemClickListener(drawer));


                    item.setSelected(Intrinsics.areEqual(curInfo != null ? curInfo.type : null, "ENG") && Intrinsics.areEqual((Boolean)drawer.getPlayerViewModel().subtitleEnabled.getValue(), true));
                    layout.addView(item);
                }

                iterator = dataList.iterator();

                // Original-language caption item
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    found = iterator.next();
                } while (!((LiveCaptionDTO)found).isOriginal);

                LiveCaptionDTO orig = (LiveCaptionDTO)found;
                // This return ends the method, so a step added after it would be skipped whenever
                // no original caption exists.
                if (orig == null) {
                    return;
                }
                View item = inflater.inflate(LayoutRes2.lib_live_item_speed_drawer, layout, false);
                TextView label = (TextView)item.findViewById(IdRes2.speed_item);
                if (label != null) {
                    // An empty or null captionName falls back to the generic original-language
                    // label.
                    if (TextUtils.isEmpty(orig.captionName)) {
                        label.setText(StringResources.lib_live_subtitle_select_option_original);
                    } else {
                        label.setText(orig.captionName);
                    }
                }

                item.setTag(orig);
                item.setOnClickListener(new OriginalCaptionClickListener(drawer));

                // Unlike the fixed CHN and ENG checks, this compares against the original
                // caption's own captionType. For example, a current type "JPN" selects this row
                // when orig.captionType is "JPN".
                boolean selected = Intrinsics.areEqual(curInfo != null ? curInfo.type : null, orig.captionType)
                        && Intrinsics.areEqual((Boolean)drawer.getPlayerViewModel().subtitleEnabled.getValue(), true);

                item.setSelected(selected);
                layout.addView(item);
            }
        }
    }
}
