/*
 * A link movement method that passes a touch release the link handling did not consume to the
 * TextView's parent as a click, so taps on plain text still reach a clickable container. One
 * shared instance is created on first request.
 */
package com.selmetix.lib.pui.text;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ChildLinkMovementMethod extends LinkMovementMethod {

    private static ChildLinkMovementMethod sInstance;

    public static final ChildLinkMovementMethod getInstance() {
        if (sInstance == null) sInstance = new ChildLinkMovementMethod();
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);
        // Only unhandled events are forwarded, so tapping a link never also clicks the parent.
        if (!handled) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup parentView = (ViewGroup) parent;
                    parentView.performClick();
                }
            }
        }
        return handled;
    }
}
