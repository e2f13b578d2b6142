/*
 * Static helpers that show a SmartPopupWindow holding a caller-supplied content view next to an
 * anchor view. Each named helper only fixes a pair of vertical and horizontal position codes and
 * forwards them to showPopWindow, which builds the window, shows it and returns it.
 */
package com.selmetix.lib.pui.popwindow;

import android.app.Activity;
import android.view.View;

public class PopWindowUtils {

    /**
     * 显示在anchorView正上方,指针位于水平居中
     */
    public static SmartPopupWindow showAboveCenterPopWindow(Activity activity, View anchorView, View contentView) {
        return showPopWindow(activity, anchorView, contentView,
                1, 0);
    }

    /**
     * 显示在anchorView正下方,指针位于水平方向左对齐
     */
    public static SmartPopupWindow showBelowAlignLeftPopWindow(Activity activity, View anchorView, View contentView) {
        // Shares vertical code 2 with the other below-anchor helpers; only the horizontal code
        // differs among them.
        return showPopWindow(activity, anchorView, contentView,
                2, 3);
    }

    /**
     * 显示在anchorView正下方,指针位于水平方向右对齐
     */
    public static SmartPopupWindow showBelowAlignRightPopWindow(Activity activity, View anchorView, View contentView) {
        return showPopWindow(activity, anchorView, contentView,
                2, 4);
    }

    /**
     * 显示在anchorView正下方指,指针位于水平居中
     */
    public static SmartPopupWindow showBelowCenterPopWindow(Activity activity, View anchorView, View contentView) {
        return showPopWindow(activity, anchorView, contentView,
                2, 0);
    }

    /**
     * 显示在anchorView左下角
     */
    public static SmartPopupWindow showBelowLeftPopWindow(Activity activity, View anchorView, View contentView) {
        return showPopWindow(activity, anchorView, contentView,
                2, 1);
    }

    /**
     * 显示在anchorView右下角
     */
    public static SmartPopupWindow showBelowRightPopWindow(Activity activity, View anchorView, View contentView) {
        return showPopWindow(activity, anchorView, contentView,
                2, 2);
    }

    /**
     * 显示在anchorView左侧中间对齐
     */
    public static SmartPopupWindow showCenterLeftPopWindow(Activity activity, View anchorView, View contentView) {
        // The two side placements both use vertical code 0 and differ only in horizontal code 1 or
        // 2, the same horizontal codes the below-anchor corner helpers use.
        return showPopWindow(activity, anchorView, contentView,
                0, 1);
    }

    /**
     * 显示在anchorView右侧中间对齐
     */
    public static SmartPopupWindow showCenterRightPopWindow(Activity activity, View anchorView, View contentView) {
        return showPopWindow(activity, anchorView, contentView,
                0, 2);
    }

    /**
     * Every call builds a new window from the content view and shows it at once, with no caching,
     * so the caller must keep the returned window in order to dismiss it. The two codes go
     * unchanged to showAtAnchorView, which defines their meaning; the helpers above use vertical
     * codes 0 to 2 and horizontal codes 0 to 4.
     */
    public static SmartPopupWindow showPopWindow(Activity activity, View anchorView, View contentView,
                                                 int verticalPosition, int horizontalPosition) {
        SmartPopupWindow.Builder builder = SmartPopupWindow.Builder.build(activity, contentView);
        SmartPopupWindow popupWindow = builder.createPopupWindow();
        popupWindow.showAtAnchorView(anchorView, verticalPosition, horizontalPosition);
        return popupWindow;
    }

}
