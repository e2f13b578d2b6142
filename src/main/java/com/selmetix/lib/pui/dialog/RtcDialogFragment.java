/*
 * A dialog fragment whose window fills the screen, sits at the bottom, animates with a custom
 * style and has no dimming. onViewCreated calls setDialogFull to set the window attributes, and
 * onActivityCreated later clears the dim flag before the base class runs. hasWindowFocus lets
 * callers check whether the dialog window currently has focus.
 */
package com.selmetix.lib.pui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selmetix.lib.pui.R;

public class RtcDialogFragment extends DialogFragment {
    /**
     * 是否拥有窗口焦点
     */
    public boolean hasWindowFocus() {
        // Returns false both when no dialog exists and when the dialog has no window.
        if (getDialog() == null) return false;
        Window window = getDialog().getWindow();
        if (window != null) {
            return window.getDecorView().hasWindowFocus();
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Relies on a dialog and window already existing at this point in the lifecycle; the dim
        // flag is cleared before the base class handles the call.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDialogFull();
    }

    public void setDialogFull() {
        Window window = getDialog().getWindow();
        if (window != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无title,要在setContentView()之前调用才有效
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width and height, so the bottom gravity only matters to the entry animation and
            // to content smaller than the window.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialogAnimation; //自定义弹出动画
            lp.dimAmount = 0f;//闭窗背景色
            window.setAttributes(lp);
            // A default ColorDrawable has color 0, fully transparent, so no window background is
            // drawn behind the content.
            window.setBackgroundDrawable(new ColorDrawable());
            getDialog().setCanceledOnTouchOutside(false);//点击空白处不消失
        }
    }
}
