/*
 * Hides the tapped button and smoothly scrolls the subtitle list so the checked line sits near the
 * middle of the fragment's view.
 */
package live.room.subtitle.listener;

import android.view.View;
import android.widget.ListView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;

import live.R;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToCurrentClickListener implements View.OnClickListener {
    public final LiveAISubtitleFragment fragment;

    public ScrollToCurrentClickListener(LiveAISubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LiveAISubtitleFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The button hides first, so it is hidden even when the list is not found.
        view.setVisibility(View.GONE);
        View view1 = fragment.getView();
        ListView listView = view1 == null ? null : (ListView) view1.findViewById(R.id.subtitle_content);
        if (listView != null) {
            View view2 = fragment.getView();
            // A missing view gives rootHeight 0, and at density 2 the offset is max(0 - 44, 0) =
            // 0. A root of 800 px gives 400 - 44 = 356 px from the top.
            int rootHeight = view2 == null ? 0 : view2.getHeight();
            // Marks the fragment as auto-scrolling before the scroll starts; the flag is not
            // cleared here.
            fragment.autoScrolling = true;
            // bring the checked line to roughly the middle of the page
            listView.smoothScrollToPositionFromTop(listView.getCheckedItemPosition(),
                    Math.max(rootHeight / 2 - SizeUtils.dp2px(22.0f), 0));
        }

    }
}
