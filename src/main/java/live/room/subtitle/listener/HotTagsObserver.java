/*
 * Fills the fragment's hot-tag container whenever the observed tag list changes. For each
 * LiveHotTag it inflates one chip, stores the tag object on the view, shows its text and attaches
 * a HotTagClickListener, which later reads that stored tag back. Nothing is drawn when the list is
 * null, the fragment has no view yet, or the container is not found.
 */
package live.room.subtitle.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.flexbox.FlexboxLayout;
import com.selmetix.midavex.live.api.data.LiveHotTag;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.AiSubtitleSearchResultFragment;

import java.util.List;

import live.R;
import kotlin.jvm.internal.Intrinsics;

public final class HotTagsObserver implements Observer<List<LiveHotTag>> {
    public final AiSubtitleSearchResultFragment fragment;

    public HotTagsObserver(AiSubtitleSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<LiveHotTag> it) {
        AiSubtitleSearchResultFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it != null) {
            View view = fragment.getView();
            FlexboxLayout tagsLayout = view == null ? null : (FlexboxLayout) view.findViewById(R.id.subtitle_hot_tags_container);
            if (tagsLayout != null) {
                LayoutInflater inflater = LayoutInflater.from(tagsLayout.getContext());
                for (LiveHotTag tag : it) {
                    // attachToRoot is false, so the chip gets the flexbox's layout params without
                    // being added yet; addView below adds it. Existing children are not removed
                    // here, so each call appends to what is already shown.
                    View item = inflater.inflate(R.layout.lib_live_item_live_subtitle_tag, (ViewGroup) tagsLayout, false);
                    // HotTagClickListener depends on this tag; a chip without it ignores clicks.
                    item.setTag(tag);
                    TextView name = item.findViewById(R.id.live_tag_name);
                    if (name != null) {
                        name.setText(tag.tag);
                    }

                    item.setOnClickListener(new HotTagClickListener(fragment));
                    tagsLayout.addView(item);
                }
            }
        }
    }
}
