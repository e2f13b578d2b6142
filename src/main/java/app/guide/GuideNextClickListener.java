/*
 * Steps a guide fragment through its array of image resources, one per click, by incrementing the
 * fragment's own currentIndex field, and dismisses the fragment once the index is already on the
 * last entry. The index lives on the fragment, so every listener and view that reads it sees the
 * same position.
 */
package app.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.lib.active.guide.GuideFragment;

import app.res.common.ViewIds;

public final class GuideNextClickListener implements View.OnClickListener {
    public final GuideFragment fragment;

    // Shows the next guide image, hiding "skip" on the last one; closes after the last one.
    @Override
    public final void onClick(View view) {
        // With three guides, clicks move the index 0 to 1 to 2, and the next click finds 2 < 2
        // false and dismisses; an empty array gives 0 < -1 false, so the first click dismisses.
        if (fragment.currentIndex < fragment.getGuides().length - 1) {
            fragment.currentIndex++;
            View root = fragment.getView();
            // getView() can return null, so the index still advances while the image update is
            // skipped.
            ImageView content = (ImageView) (root == null ? null : root.findViewById(ViewIds.content));
            if (content != null) {
                content.setImageResource(fragment.getGuides()[fragment.currentIndex]);
            }
            // Checked after the increment so skip is hidden as soon as the last image shows, not
            // one click later.
            if (fragment.currentIndex == fragment.getGuides().length - 1) {
                View currentRoot = fragment.getView();
                TextView skip = (TextView) (currentRoot != null ? currentRoot.findViewById(ViewIds.skip) : null);
                if (skip != null) {
                    skip.setVisibility(View.GONE);
                }
            }
        } else {
            fragment.dismiss();
        }
    }

    public GuideNextClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }
}
