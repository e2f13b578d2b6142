/*
 * A small loading dialog with a rotating image and an optional message. It has a transparent,
 * undimmed background and is placed a fixed distance from the top of the screen. onCreate builds
 * the layout and loads the rotation once. onStart starts the animation and onStop clears it, so it
 * only runs while the dialog is showing.
 */
package com.selmetix.lib.pui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.R;

public class SimpleRedLoadingDialog extends Dialog {
    private ImageView mProgressImage;
    private Animation mAnimation;
    private String mMsg;

    public SimpleRedLoadingDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public SimpleRedLoadingDialog(Context context, String msg) {
        this(context);
        // Stored before onCreate runs, which is where the message is read and applied.
        this.mMsg = msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_pui_simple_red_dialog);

        Window mWindow = getWindow();
        // On API 23 and up, lets the dialog lay out as if full-screen and stable behind the system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.dimAmount = 0f;
        wl.gravity = Gravity.TOP;
        // With top gravity, the y value is an offset of 340dp down from the top of the screen.
        wl.y = SizeUtils.dp2px(340);
        mWindow.setAttributes(wl);
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);

        mProgressImage = (ImageView) findViewById(R.id.progress_img);
        // Loaded once and reused at every onStart.
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.midavex_lib_ui_dialog_progress_rotate);
        TextView mTextView = (TextView) findViewById(R.id.msg);

        // An empty message leaves the layout's default text.
        if (!TextUtils.isEmpty(mMsg))
            mTextView.setText(mMsg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mProgressImage is set in onCreate, which the Dialog runs before the first onStart.
        mProgressImage.startAnimation(mAnimation);
    }

    @Override
    public void onStop() {
        super.onStop();
        mProgressImage.clearAnimation();
    }
}
