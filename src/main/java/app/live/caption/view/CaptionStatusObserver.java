/*
 * Sets the connecting label of the realtime caption screen from the observed live status. Before
 * the live starts, the label shows the pre-start text, and in every other state it shows the
 * connecting text. A null status, or a fragment without a view or label, leaves the label
 * unchanged.
 */
package app.live.caption.view;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;

import com.selmetix.midavex.live.detail.content.caption.LiveRealtimeCaptionFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionStatusObserver implements Observer {

    public final LiveRealtimeCaptionFragment fragment;

    public CaptionStatusObserver(final LiveRealtimeCaptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final Fragment fragment = this.fragment;
        final LiveStatus liveStatus = (LiveStatus)o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (liveStatus != null) {
            // Only isBefore is checked; any status for which it is false gets the connecting text.
            if (liveStatus.isBefore()) {
                final View view = fragment.getView();
                TextView textView;
                if (view == null) {
                    textView = null;
                }
                else {
                    textView = (TextView)view.findViewById(IdRes2.tv_caption_connecting);
                }
                if (textView != null) {
                    textView.setText(StringResources.lib_live_realtime_subtitle_pre_start);
                }
            }
            else {
                // The label is looked up again from the fragment's current view in each branch, so
                // a view that is not created yet is skipped without error.
                final View view2 = fragment.getView();
                TextView textView2;
                if (view2 == null) {
                    textView2 = null;
                }
                else {
                    textView2 = (TextView)view2.findViewById(IdRes2.tv_caption_connecting);
                }
                if (textView2 != null) {
                    textView2.setText(StringResources.lib_live_realtime_subtitle_connecting);
                }
            }
        }
    }
}
