/*
 * Renders a digest result into the detail fragment. When the list of digest tags is not empty, it
 * shows the summary label and container, clears the digest container and adds one row per tag with
 * the tag's time and subtitle. While building the rows it normalises each tag's time text and sets
 * the tag's start second. It also sets the previous tag's end second to that value, so each tag
 * spans up to the next one; the last tag's end is left unchanged. Each row carries its tag as view
 * tag and gets a DigestItemClick for the fragment.
 */
package app.live.box;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.midavex.live.box.W3CBoxMediaDetailFragment;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult;

import java.util.Iterator;
import java.util.List;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.log2.CollectionUtils2;
import app.util.AppUtils2;

public final class DigestObserver implements Observer {

    public final W3CBoxMediaDetailFragment fragment;

    public DigestObserver(W3CBoxMediaDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        LiveDigestResult data = (LiveDigestResult) o;
        // Holds the previous loop step's tag. It is null before the first item, so the first tag
        // has no predecessor to close.
        LiveDigestItem preTag = null;
        if (data != null) {
            List<LiveDigestItem> digestTags = data.digestTags;
            if (!(digestTags == null || digestTags.isEmpty())) {
                View view = fragment.getView();
                TextView summaryLabel = (TextView) (view == null ? null : view.findViewById(IdRes2.box_file_summary_label));
                if (summaryLabel != null) {
                    summaryLabel.setVisibility(View.VISIBLE);
                }
                View view2 = fragment.getView();
                LinearLayout summaryContainer =
                        (LinearLayout) (view2 == null ? null : view2.findViewById(IdRes2.box_file_summary_container));
                if (summaryContainer != null) {
                    summaryContainer.setVisibility(View.VISIBLE);
                }
                View view3 = fragment.getView();
                LinearLayout digestContainer =
                        (LinearLayout) (view3 == null ? null : view3.findViewById(IdRes2.box_file_digest_container));
                if (digestContainer != null) {
                    // Cleared first so that a repeated result replaces the rows instead of adding
                    // to them.
                    digestContainer.removeAllViews();
                    LayoutInflater inflater = AppUtils2.inflaterOf(digestContainer);
                    // Converts 20 dp to pixels once; the result is the line height for both text
                    // views of every row.
                    int lineHeight = SizeUtils.dp2px(20);
                    Iterator it = digestTags.iterator();
                    while (it.hasNext()) {
                        LiveDigestItem tag = (LiveDigestItem) it.next();

                        // The formatted text is written back into the tag, so the row shows the
                        // same string that toSeconds parses.
                        tag.time = CollectionUtils2.formatTime(tag.time);
                        int seconds = CollectionUtils2.toSeconds(tag.time);
                        tag.timeStartSecond = seconds;
                        // the previous item ends where this one starts
                        if (preTag != null) {
                            // For example, tags at seconds 0, 65 and 130 get spans 0–65 and
                            // 65–130, and the third tag keeps its earlier end value.
                            preTag.timeEndSecond = seconds;
                        }
                        preTag = tag;
                        View tagView =
                                inflater.inflate(LayoutRes2.lib_live_item_live_des_summary_tag,
                                        digestContainer, false);
                        tagView.setTag(tag);
                        tagView.setOnClickListener(new DigestItemClick(fragment));

                        TextView tagTime = tagView.findViewById(IdRes2.tag_time);
                        if (tagTime != null) {
                            TextViewCompat.setLineHeight(tagTime, lineHeight);
                            tagTime.setText(tag.time);
                        }

                        TextView tagContent = tagView.findViewById(IdRes2.tag_content);
                        if (tagContent != null) {
                            TextViewCompat.setLineHeight(tagContent, lineHeight);
                            tagContent.setText(tag.subTitle);
                        }
                        digestContainer.addView(tagView);
                    }
                }
            }
        }
    }
}
