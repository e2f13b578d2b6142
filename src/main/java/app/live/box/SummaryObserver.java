/*
 * Reveals the summary section of the media detail fragment when a non-empty summary string is
 * observed: the label, the container and the text view are made visible, and the text view is
 * given the summary.
 */
package app.live.box;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;

import com.selmetix.midavex.live.box.W3CBoxMediaDetailFragment;

public final class SummaryObserver implements Observer {
    public final W3CBoxMediaDetailFragment detailFragment;

    public SummaryObserver(W3CBoxMediaDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onChanged(Object t) {
        String it = (String) t;
        // Null or empty text changes nothing, so views made visible by an earlier summary stay
        // visible.
        boolean text = !(it == null || it.length() == 0);
        if (text) {
            View view = detailFragment.getView();
            TextView textView = view == null ? null : view.findViewById(IdRes2.box_file_summary_label);
            TextView summaryLabelView = (TextView)textView;
            if (summaryLabelView != null) {
                // Each view is looked up separately and skipped if missing.
                summaryLabelView.setVisibility(View.VISIBLE);
            }

            View view2 = detailFragment.getView();
            View findViewById = view2 == null ? null : view2.findViewById(IdRes2.box_file_summary_container);
            // The container is cast to LinearLayout and only made visible; the text itself goes
            // into box_file_summary below.
            LinearLayout linearLayout = (LinearLayout)findViewById;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }

            View view3 = detailFragment.getView();
            // This lookup is box_file_summary, the TextView that receives the summary text.
            View summaryContainerView = view3 == null ? null : view3.findViewById(IdRes2.box_file_summary);
            TextView textView2 = (TextView)summaryContainerView;
            if (textView2 != null) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText(it);
            }
        }
    }
}
