/*
 * Text view that never paints its text, because onDraw does not call the superclass. The only work
 * it does when drawn is to query the line count of its current layout, and it discards the result.
 */
package com.selmetix.lib.active.live.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class LiveTitleTwoLineHotView extends AppCompatTextView {
    public LiveTitleTwoLineHotView(Context context) {
        this(context, null);
    }

    public LiveTitleTwoLineHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 只读取行数，不绘制文字
        getLayout().getLineCount();
    }
}
