/*
 * Bottom-anchored sheet built on BaseSheet: onCreateView wraps the subclass content in a
 * full-screen dimmed root. The enter and quit animations slide that content up from its own height
 * below its resting place and back down again. The content starts invisible, so
 * BaseSheet.showMenus plays the entry slide when the fragment resumes.
 */
package com.selmetix.lib.pui.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import app.ui.sheet.ActionSheetCancelListener;
import app.ui.sheet.ActionSheetKeyListener;

public abstract class ActionSheet extends BaseSheet {

    private RelativeLayout mContent = null;

    @Override
    public Animation enterAnimation() {
        // Y starts one full content height below the resting place (1 of self) and ends at 0, so
        // the sheet rises from the bottom edge.
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
    }

    @Override
    public ViewGroup getSheetContent() {
        return mContent;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        // The root covers the whole container, so taps on the dimmed area reach this cancel
        // listener.
        root.setOnClickListener(new ActionSheetCancelListener(this));
        root.setBackgroundColor(0xCC000000);

        mContent = new RelativeLayout(getActivity());

        RelativeLayout.LayoutParams contentLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Full width, wrapped height, pinned to the bottom of the root.
        contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mContent.setLayoutParams(contentLayoutParams);
        mContent.addView(buildContent(mContent, inflater));

        // default hidden
        mContent.setVisibility(View.INVISIBLE);

        root.addView(mContent);
        root.setOnKeyListener(new ActionSheetKeyListener(this));
        return root;
    }

    @Override
    public Animation quitAnimation() {
        // The reverse of the entry: Y goes from 0 to one own height down, and the sheet leaves
        // downward before BaseSheet pops it.
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
    }
}
