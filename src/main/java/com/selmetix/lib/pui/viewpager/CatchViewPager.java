/*
 * A ViewPager whose two touch callbacks catch any IllegalArgumentException thrown by ViewPager's
 * own handling, print its stack trace, log its message under the tag shown, and then treat the
 * event as unhandled.
 */
package com.selmetix.lib.pui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.log.LogFacade;

public class CatchViewPager extends ViewPager {

    public CatchViewPager(@NonNull Context context) {
        super(context);
    }

    public CatchViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogFacade.errorWithTag("CatchViewPager", "onInterceptTouchEvent: " + e.getMessage());
        }
        // Reached only when the super call threw; false means the pager does not intercept, so the
        // event continues to its children.
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogFacade.errorWithTag("CatchViewPager", "onTouchEvent: " + e.getMessage());
        }
        return false;
    }
}
