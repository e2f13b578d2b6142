/*
 * Shows the current document display style on the doc style setting label, with a trailing icon
 * and text chosen by the observed style value.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

import app.live.R;

/**
 * 文档样式
 *
 * Note: app.live.player.fullscreen.listeners#DocStyleObserver
 *
 */
public final class DocStyleObserver implements Observer<Integer> {

    public final LivePlayerFullScreenFragment fragment;
    public DocStyleObserver(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer it) {
        // A value of 2 selects the long-page icon with the list-style text. Any other value,
        // including null, falls back to the single-page icon with the page-style text. For
        // example, 1 or null shows single page, and 2 shows long page.
        if (it == null || it != 2) {
            View root = fragment.getView();
            TextView view = (TextView) (root == null ? null : root.findViewById(R.id.doc_style_setting));
            if (view != null) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lib_live_ic_detail_doc_single_page, 0);
            }
            // The view is looked up again before setting the text; if the fragment has no view,
            // both updates are skipped.
            root = fragment.getView();
            TextView textView = (TextView) (root == null ? null : root.findViewById(R.id.doc_style_setting));
            if (textView != null) {
                textView.setText(R.string.lib_live_doc_page_style);
            }
        } else {
            View root = fragment.getView();
            TextView view = (TextView) (root == null ? null : root.findViewById(R.id.doc_style_setting));
            if (view != null) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lib_live_ic_detail_doc_long_page, 0);
            }
            root = fragment.getView();
            TextView textView = (TextView) (root == null ? null : root.findViewById(R.id.doc_style_setting));
            if (textView != null) {
                textView.setText(R.string.lib_live_doc_list_style);
            }
        }
    }
}
