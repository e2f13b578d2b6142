/*
 * Stand-in for com.haibin:calendarview's WeekView (not served). Subclasses draw: j() =
 * onPreviewHook, l() = onDrawSelected, k() = onDrawScheme, m() = onDrawText.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseWeekView {

    public WeekView(Context context) {
        super(context);
    }

    public void j() {
    }

    public abstract boolean l(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    public abstract void k(Canvas canvas, Calendar calendar, int x);

    public abstract void m(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawSelected(Canvas canvas, Calendar day, int x) {
        // hasScheme is always false and k is never called: this stub has no schemes.
        l(canvas, day, x, false);
    }

    @Override
    void drawText(Canvas canvas, Calendar day, int x, boolean selected) {
        m(canvas, day, x, false, selected);
    }
}
