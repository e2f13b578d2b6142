/*
 * Small frame layout that inflates the enter-meeting tips layout into itself and shows a tip
 * string in that layout's text view.
 */
package com.selmetix.midavex.meeting.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;

public class MeetingTipsView extends FrameLayout {

    public TextView tipsText;

    public MeetingTipsView(@NonNull Context context) {
        this(context, null);
    }

    public MeetingTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetingTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The shorter constructors chain into this one, so the layout is inflated once per
        // instance and attached directly to this frame.
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(LayoutRes2.layout_tips_enter_meeting, this);
        tipsText = rootView.findViewById(IdRes2.layout_tips_enter_meeting_text);

    }

    public void setTips(String tips) {
        // If the layout lacks the text id, findViewById left tipsText null and the tip is dropped.
        if (tipsText != null) {
            tipsText.setText(tips);
        }
    }
}
