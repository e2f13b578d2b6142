/*
 * Side drawer built on BaseSheet: the content fills the root's height, wraps its width and is
 * pinned to the right or left edge as isFromRight chooses. It slides in horizontally from that
 * edge by its own width and slides back out the same way. The root is fully transparent, yet it
 * still catches taps beside the drawer for cancelling.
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
import androidx.annotation.Nullable;
import app.ui.sheet.DrawerSheetCancelListener;
import app.ui.sheet.DrawerSheetKeyListener;

public abstract class DrawerSheet extends BaseSheet {

    private RelativeLayout mContent = null;

    /**
     * X goes from one own width left of the resting place (-1) to 0, so a left-pinned drawer
     * enters from beyond the left edge.
     */
    private static Animation leftEnterAnimation() {
        return new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
    }

    private static Animation leftQuitAnimation() {
        return new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
    }

    /**
     * Mirror of the left entry: X starts at +1 own width, just past the right edge when the
     * content is right-aligned.
     */
    private static Animation rightEnterAnimation() {
        return new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, +1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
    }

    private static Animation rightQuitAnimation() {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, +1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
    }

    @Override
    public Animation enterAnimation() {
        // isFromRight is read here, in quitAnimation and in onCreateView, so an override must
        // return the same value each time or the slide would not match the edge the content is
        // pinned to.
        return isFromRight() ? rightEnterAnimation() : leftEnterAnimation();
    }

    @Override
    public ViewGroup getSheetContent() {
        return mContent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setOnClickListener(new DrawerSheetCancelListener(this));
        // Nothing is dimmed, but the full-screen root still receives the taps beside the drawer.
        root.setBackgroundColor(0x00000000);

        mContent = new RelativeLayout(getActivity());

        RelativeLayout.LayoutParams contentLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                        , RelativeLayout.LayoutParams.MATCH_PARENT);
        // The same flag that picks the animations picks the edge the content is pinned to.
        contentLayoutParams.addRule(isFromRight()
                ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        mContent.setLayoutParams(contentLayoutParams);

        mContent.addView(buildContent(mContent, inflater));
        // default hidden
        mContent.setVisibility(View.INVISIBLE);

        root.addView(mContent);
        root.setOnKeyListener(new DrawerSheetKeyListener(this));
        return root;
    }

    @Override
    public Animation quitAnimation() {
        return isFromRight() ? rightQuitAnimation() : leftQuitAnimation();
    }

    /**
     * Defaults to a right-side drawer; override it to return false for a left one.
     */
    public boolean isFromRight() {
        return true;
    }
}
