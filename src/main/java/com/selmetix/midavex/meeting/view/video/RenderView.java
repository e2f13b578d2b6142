/*
 * TXCloudVideoView subclass with two constructors. Each of its four overrides only forwards its
 * argument to the superclass, so adding video views, drag listeners, visibility changes and layout
 * updates all behave as in TXCloudVideoView.
 */
package com.selmetix.midavex.meeting.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class RenderView extends TXCloudVideoView {
    public RenderView(Context context) {
        super(context);
    }

    public RenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addVideoView(TextureView tv) {
        super.addVideoView(tv);
    }

    @Override
    public void setOnDragListener(OnDragListener l) {
        super.setOnDragListener(l);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        super.updateViewLayout(view, params);
    }
}
