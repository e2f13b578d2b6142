package com.selmetix.lib.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The badge a player shows over the video while it plays at its top speed; the layout gives its text. */
public class TopSpeedFloatView extends AppCompatTextView {

    public TopSpeedFloatView(Context context) {
        super(context);
    }

    public TopSpeedFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
