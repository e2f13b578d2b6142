/*
 * Extends the platform media controller so that an optional support action bar is shown and hidden
 * together with it, and so that views queued in hiddenViews are set to GONE on the next hide.
 */
package com.selmetix.lib.player.demo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

public class AndroidMediaController extends MediaController {


    /**
     * Views added here are made GONE on the next hide() and then dropped from the list, so each
     * one must be added again to be hidden again.
     */
    public ArrayList<View> hiddenViews = new ArrayList<>();

    public AndroidMediaController(Context context) {
        super(context);
        init();
    }

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
    }

    public ActionBar supportActionBar;

    @Override
    public void hide() {
        super.hide();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        for (View hiddenView : hiddenViews) {
            hiddenView.setVisibility(View.GONE);
        }
        hiddenViews.clear();
    }

    /**
     * Brings a newly attached bar into line with the controller's current visibility at once, so
     * it does not wait for the next show or hide; passing null only detaches the bar.
     */
    public void setSupportActionBar(@Nullable ActionBar actionBar) {
        this.supportActionBar = actionBar;
        if (actionBar == null) {
            return;
        }
        if (isShowing()) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    @Override
    public void show() {
        super.show();
        if (supportActionBar != null) {
            supportActionBar.show();
        }
    }
}
