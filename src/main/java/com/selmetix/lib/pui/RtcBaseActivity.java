/*
 * Base activity that app screens extend to share locale setup, lifecycle logging, slide
 * transitions, result and permission routing, and a single loading dialog. attachBaseContext wraps
 * the locale-adjusted context so that later override configurations are replaced by its
 * configuration. onCreate creates the Handler that postDelayed relies on, so postDelayed must not
 * run before onCreate. The loading dialog is created lazily by showProgressMum, relabelled by
 * setProgressLabel and dismissed by hideProgressMum, including from onDestroy, and each of these
 * routes its work through runOnUiThread.
 */
package com.selmetix.lib.pui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.lib.pui.dialog.LoadingDialog;

import app.calendar.DisposableManager;
import app.activityresult.ActivityResultManager;
import app.log.LogFacade;
import app.permission.PermissionManager;
import app.permission.PermissionRequester;

/**
 * 基类 Activity   包含对进度条设置、显示、关闭。
 */
public abstract class RtcBaseActivity extends AppCompatActivity {
    /**
     * Null until the first showProgressMum, then created once and reused for the life of the
     * activity.
     */
    private LoadingDialog mProgressDialog;
    /**
     * Cached label view, looked up on the first setProgressLabel call made while the dialog shows;
     * later calls reuse it.
     */
    private TextView mProgressTxt;

    private String TAG = "Loong/RtcBaseActivity";


    @Override
    public void attachBaseContext(Context base) {
        // The configuration is captured from the locale-adjusted context so the override below can
        // reapply it.
        Context wrapper = LanguageUtils.attachBaseContext(base);
        final Configuration configuration = wrapper.getResources().getConfiguration();
        super.attachBaseContext(new ContextThemeWrapper(wrapper, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                // Overwriting the incoming configuration with the captured one keeps the chosen
                // locale when AppCompat applies its own override; a null override passes through
                // unchanged.
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }


    @Override
    public void setTheme(int resId) {
        super.setTheme(resId);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity context) {
        // Any exception is printed and swallowed, so callers never see a failure from hiding the
        // keyboard.
        try {
            InputMethodManager ims = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing happens when no view has focus, since the window token comes from the
            // focused view.
            if (context.getCurrentFocus() != null && ims != null) {
                ims.hideSoftInputFromWindow(context.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Requesting the no-title feature has to happen before any content is set, so it comes
        // ahead of super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The Handler binds to the looper of the thread running onCreate, and postDelayed uses it,
        // so calls before this line would hit a null field.
        mMainHandler = new Handler();
    }

    @Override
    public void onDestroy() {
        LogFacade.errorWithTag(TAG, "onDestroy:" + getLocalClassName());
        DisposableManager.INSTANCE.cancel(this);

        super.onDestroy();
        // onDestroy runs on the UI thread, where runOnUiThread executes at once, so a showing
        // dialog is dismissed before onDestroy returns.
        hideProgressMum();
    }

    /**
     * 判断系统输入法是否开启切活动
     *
     * @param inputView 任一View
     */
    public static boolean isIMActive(Activity activity, View inputView) {
        // Returns false when the service is missing; otherwise it reports whether the given view
        // is the input method's current target.
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im == null) {
            return false;
        }
        return im.isActive(inputView);
    }

    /**
     * 判断系统输入法是否开启切活动
     *
     * @return 是否活动
     */
    public static boolean isIMActive(Activity activity) {
        // Unlike the overload above, this asks whether any view at all is active for the input
        // method.
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im == null) {
            return false;
        }
        return im.isActive();
    }


    public void hideProgressMum() {
        // Safe to call from any thread; a dialog that was never created or is already hidden is
        // left alone.
        runOnUiThread(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        });
    }


    public void setOrientationBySensor(boolean byUtil) {
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ActivityResultManager gets the first chance, and the framework handling runs only when
        // it reports the result as not consumed.
        if (!ActivityResultManager.getInstance().dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogFacade.errorWithTag(TAG, "onResume");

    }

    @Override
    public void onStart() {
        super.onStart();
        LogFacade.errorWithTag(TAG, "onStart");

    }

    @Override
    public void onStop() {
        super.onStop();
        LogFacade.errorWithTag(TAG, "onStop");

    }

    @Override
    public void onPause() {
        super.onPause();
        LogFacade.errorWithTag(TAG, "onPause");
    }

    /**
     * 权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogFacade.errorWithTag(TAG, "onRequestPermissionsResult requestCode:" + requestCode + "/permissions:" + permissions.toString() + "/grantResults:" + grantResults.toString());
        // Below target SDK 23, each result is rewritten to GRANTED or DENIED from
        // PermissionRequester.hasPermission before it is forwarded; this assumes both arrays have
        // the same length.
        if (PermissionRequester.getTargetSdkVersion(RtcBaseActivity.this) < 23) {
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = PermissionRequester.hasPermission(RtcBaseActivity.this, permissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
        }
        // PermissionManager receives the possibly rewritten results before the framework's own
        // handling.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void finish() {
        super.finish();
        // Setting the transition after super.finish makes the closing screen slide with the
        // left-in/right-out pair instead of the theme default.
        overridePendingTransition(R.anim.activity_push_left_in, R.anim.activity_push_right_out);
    }

    private Handler mMainHandler;

    public void postDelayed(Runnable action, long delayMillis) {
        mMainHandler.postDelayed(action, delayMillis);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Forward navigation uses the right-in/left-out pair, mirroring the pair used by finish.
        overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_left_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_left_out);
    }

    @Override
    public void startActivityForResult(@NonNull Intent intent, int requestCode, @Nullable Bundle options) {
        try {
            // Exceptions from this launch are printed and swallowed, and this overload sets no
            // transition of its own.
            super.startActivityForResult(intent, requestCode, options);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_left_out);
    }

    /**
     * Both error hooks return false for every input.
     */
    public boolean error(Throwable e) {
        return false;
    }

    public boolean apiError(int code, String msg) {
        return false;
    }



    public void showProgressMum() {
        // The no-argument form makes the dialog cancelable.
        showProgressMum(true);
    }

    public void showProgressMum(boolean show) {
        runOnUiThread(() -> {
            // Once the activity is destroyed, nothing is shown.
            if (isDestroyed()) {
                return;
            }
            // The cancelable flag is applied only when the dialog is first created; a later call
            // with a different show value leaves it as it was.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this, R.style.RtcProgressDialog);
                mProgressDialog.setCancelable(show);
                mProgressDialog.setOnTouchOutsideCancel(true);
            }

            // A dialog that is already showing is left as is; on each new show the label is
            // cleared, so text from an earlier setProgressLabel does not linger.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
                TextView progressTxt = mProgressDialog.findViewById(R.id.progressBar1);
                if (progressTxt != null) {
                    progressTxt.setText("");
                }
            }
        });
    }


    //处理进度条文字问题
    public void setProgressLabel(String txt) {
        int id = R.color.rtc_red;
        // Resources.getColor(int) resolves the color without a theme.
        int color = getResources().getColor(id);
        setProgressLabel(txt, color);
    }

    public void setProgressLabel(String txt, int color) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (mProgressDialog == null) {
                    return;
                }
                // The label is set only while the dialog is showing, so calls made before
                // showProgressMum or after dismissal are dropped.
                if (mProgressDialog.isShowing()) {
                    // Only the first label applies the color and turns off outside-touch cancel;
                    // later calls change only the text and ignore a new color. Because
                    // showProgressMum sets outside cancel only at creation, it stays off for later
                    // shows.
                    if (mProgressTxt == null) {
                        mProgressTxt = mProgressDialog.findViewById(R.id.progressBar1);
                        mProgressTxt.setTextColor(color);
                        mProgressDialog.setOnTouchOutsideCancel(false);
                    }
                    mProgressTxt.setText(txt);
                }
            }
        });
    }

}
