/*
 * Centered sheet built on BaseSheet: the subclass content sits in the middle of a full-screen root
 * whose scrim colour comes from a resource. Taps on the root and key events are given to listeners
 * that receive the sheet. The content is created invisible, so BaseSheet.showMenus animates it in
 * on resume.
 */
package com.selmetix.lib.pui.sheet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.selmetix.lib.pui.R;
import app.ui.sheet.ActionSheetCenterCancelListener;
import app.ui.sheet.ActionSheetCenterKeyListener;

public abstract class ActionSheetCenter extends BaseSheet {

    private RelativeLayout mContent = null;

    @Override
    public Animation enterAnimation() {
        // Even when centered, the content rises from one own height below its centered spot and
        // ends there, so it slides up rather than fading.
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
    }

    @Override
    public ViewGroup getSheetContent() {
        return mContent;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setOnClickListener(new ActionSheetCenterCancelListener(this));
        // Unlike the bottom sheet's fixed colour, the scrim here is read from the translucent
        // colour resource.
        root.setBackgroundColor(getResources().getColor(R.color.translucent));

        mContent = new RelativeLayout(getActivity());

        RelativeLayout.LayoutParams contentLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With full width and wrapped height, CENTER_IN_PARENT centers the content vertically;
        // horizontally it already fills the root.
        contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mContent.setLayoutParams(contentLayoutParams);
        mContent.addView(buildContent(mContent, inflater));

        // default hidden
        mContent.setVisibility(View.INVISIBLE);

        root.addView(mContent);
        root.setOnKeyListener(new ActionSheetCenterKeyListener(this));
        return root;
    }

    @Override
    public Animation quitAnimation() {
        // The content drops by one own height from its centered spot while BaseSheet's dismiss
        // waits for the animation to end.
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
    }
}
