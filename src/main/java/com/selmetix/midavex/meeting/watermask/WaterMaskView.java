/*
 * Displays one line of watermark text in a FrameLayout: the constructors inflate a layout into
 * this view and keep its text view, and setData later fills that text from an entry's fields.
 */
package com.selmetix.midavex.meeting.watermask;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.meeting.listener2.StringRes2;
import app.watermask.WatermarkEntry;

public class WaterMaskView extends FrameLayout {
    public TextView textView;

    public WaterMaskView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Fills the format string in order with the entry's key, value and tag, so the resource's
     * placeholders must match those three arguments.
     */
    public void setData(WatermarkEntry watermarkEntry) {
        textView.setText(String.format(StringUtils.getString(StringRes2.lib_meeting_watermask),
                watermarkEntry.key, watermarkEntry.value, watermarkEntry.tag));
    }

    public WaterMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent attaches the layout directly to the view.
        View view = LayoutInflater.from(context).inflate(LayoutRes2.layout_watermask, this);
        textView = view.findViewById(IdRes2.activity_rtc_meeting_txt_watermask);

    }
}
