/*
 * A non-cancel-styled loading dialog that shows either a rotating progress image or a fixed icon,
 * with a message line below it. Both constructors record the mode and then call create, which sets
 * the layout, looks up the views, and either loads the rotation animation or sets the icon. While
 * the dialog is shown, onStart starts the rotation and onStop clears it, in progress mode only.
 */
package com.selmetix.lib.pui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.lib.pui.R;

public class PLoadingDialog extends Dialog {
    
    private final Window mWindow;
    private ImageView mProgressImage;
    private TextView mTipTextView;
    private Animation mAnimation;
    
    public static final int PROGRESS_MODE = 1;
    public static final int ICON_MODE = 2;
    
    /**
     * Any mode value other than PROGRESS_MODE is handled as an icon.
     */
    private int mMode = PROGRESS_MODE;
    
    /**
     * Always uses progress mode, so the resource id 0 passed on is never used.
     */
    public PLoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        mWindow = getWindow();
        create(context, 0);
    }
    
    public void create(Context context, int resId) {
        // From Android M on, the decor view is laid out as if fullscreen and stable, so the
        // dialog's layout can extend under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWindow.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.dimAmount = 0.50f;
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setContentView(R.layout.midavex_lib_ui_progress_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        mProgressImage = (ImageView) mWindow.findViewById(R.id.progress_img);
        mTipTextView = (TextView) mWindow.findViewById(R.id.message_textview);
        
        // Progress mode only loads the animation here; it starts in onStart.
        if (mMode == PROGRESS_MODE) {
            mAnimation = AnimationUtils.loadAnimation(context, R.anim.midavex_lib_ui_dialog_progress_rotate);
        } else {
            mProgressImage.setImageResource(resId);
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        if (mMode == PROGRESS_MODE) {
            mProgressImage.startAnimation(mAnimation);
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        if (mMode == PROGRESS_MODE) {
            mProgressImage.clearAnimation();
        }
    }
    
    /**
     * Can be called any time after construction, since the message view is looked up inside the
     * constructor.
     */
    public void setMessage(CharSequence charSequence) {
        mTipTextView.setText(charSequence);
    }
    
    @Override
    public void show() {
        super.show();
    }
    
    public PLoadingDialog(Context context, int resId, int mode) {
        super(context, R.style.MyDialogStyle);
        // mMode must be assigned before create, which reads it to choose between the animation and
        // the icon.
        mMode = mode;
        mWindow = getWindow();
        create(context, resId);
    }
}
