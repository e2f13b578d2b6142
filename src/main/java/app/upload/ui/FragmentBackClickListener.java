/*
 * Routes a view click to the hosting activity's onBackPressed, so the button acts like the system
 * back key.
 */
package app.upload.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 返回按钮点击事件
 */
public final class FragmentBackClickListener implements View.OnClickListener {

    public final UploadTitleFragment fragment;

    public FragmentBackClickListener(UploadTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        // When getActivity returns null the click does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
