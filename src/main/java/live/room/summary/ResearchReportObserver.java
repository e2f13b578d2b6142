/*
 * Rebuilds the research report section of the summary view from the observed list of LinkData. A
 * null or empty list hides the section. Otherwise the section is shown, and its container is
 * refilled with one inflated row per entry. Each row shows the title and carries its LinkData as
 * the tag that ResearchReportClickListener reads. Nothing happens while the fragment has no
 * summary view.
 */
package live.room.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import java.util.List;

public final class ResearchReportObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public ResearchReportObserver(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment fragment = this.fragment;
        List list = (List) obj;
        LiveSummaryInfoView infoView = fragment.summaryView;
        if (infoView != null) {
            // On this branch the old rows stay in the container and are only hidden along with the
            // layout, because removeAllViews runs only in the other branch.
            if (list == null || list.isEmpty()) {
                LinearLayout layout = (LinearLayout) infoView.findViewById(IdRes2.research_report_layout);
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            } else {
                LinearLayout layout = (LinearLayout) infoView.findViewById(IdRes2.research_report_layout);
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
                // The section was made visible before this lookup. A missing container therefore
                // leaves the section shown with no rows added.
                LinearLayout container = (LinearLayout) infoView.findViewById(IdRes2.live_detail_research_report_list_container);
                if (container != null) {
                    LayoutInflater inflater = LayoutInflater.from(container.getContext());
                    // Rows from any earlier list are cleared before the new rows are appended.
                    container.removeAllViews();
                    // Each element is cast to LinkData, so an element of another type throws
                    // ClassCastException in this loop.
                    for (LinkData data : (List<LinkData>) list) {
                        // Passing false for attachToRoot returns the row itself, with layout
                        // params from the container. That lets the row be filled and tagged before
                        // addView.
                        View itemView = inflater.inflate(LayoutRes2.lib_live_item_detail_doc, container, false);
                        TextView docName = (TextView) itemView.findViewById(IdRes2.doc_name);
                        if (docName != null) {
                            docName.setText(data.getTitle());
                        }
                        // ResearchReportClickListener reads the LinkData back from this tag on tap.
                        itemView.setTag(data);
                        itemView.setOnClickListener(new ResearchReportClickListener(infoView));
                        container.addView(itemView);
                    }
                }
            }
        }
    }
}
