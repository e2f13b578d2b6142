/*
 * Places a popup around an anchor with showAsDropDown, whose offsets count from the anchor's
 * bottom-left corner. showAtAnchorView measures the content at the window's width and height. It
 * then turns the two position codes into x and y offsets from that corner. The Builder holds the
 * content view and size, both wrap content by default, and creates a focusable window that a touch
 * outside dismisses.
 */
package com.selmetix.lib.pui.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import android.widget.PopupWindow;

/**
 * PopupWindow placed relative to an anchor view. Vertical position: 0 centred on the anchor, 1 above,
 * 2 below. Horizontal position: 0 centred, 1 left of the anchor, 2 right of it, 3 aligned with its left
 * edge, 4 aligned with its right edge.
 */
public class SmartPopupWindow extends PopupWindow {

    SmartPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAtAnchorView(View anchor, int verticalPosition, int horizontalPosition) {
        View content = getContentView();
        // The content is measured here because a wrap-content popup has no size before it is
        // shown. WRAP_CONTENT and MATCH_PARENT are negative, so they measure unspecified, while a
        // fixed size measures exactly.
        content.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int popupWidth = content.getMeasuredWidth();
        int popupHeight = content.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        int y;
        switch (verticalPosition) {
            case 1:
                // Going up by both heights puts the popup's bottom on the anchor's top: anchor 40
                // and popup 100 give -140.
                y = -(popupHeight + anchorHeight);
                break;
            case 2:
                y = 0;
                break;
            default:
                // Anchor 40 and popup 100 give -70, which puts both centres 20 px above the
                // anchor's bottom.
                y = -(anchorHeight + popupHeight) / 2;
        }
        int x;
        switch (horizontalPosition) {
            case 1:
                x = -popupWidth;
                break;
            case 2:
                x = anchorWidth;
                break;
            case 3:
                x = 0;
                break;
            case 4:
                x = anchorWidth - popupWidth;
                break;
            default:
                // Anchor 200 wide and popup 100 give x 50. Case 4 gives 100, lining up the right
                // edges.
                x = (anchorWidth - popupWidth) / 2;
        }
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    private static int measureSpec(int size) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public static class Builder {
        private final Activity activity;
        private final View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        private Builder(Activity activity, View contentView) {
            this.activity = activity;
            this.contentView = contentView;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public SmartPopupWindow createPopupWindow() {
            return new SmartPopupWindow(contentView, width, height);
        }
    }
}
