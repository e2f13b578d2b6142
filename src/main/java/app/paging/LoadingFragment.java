/*
 * Base fragment that handles loading dialogs and tracks keyboard visibility. Every show method
 * funnels into showLoadingMessageCancellable. That method delegates to the host activity when the
 * activity is itself a LoadingView, and otherwise drives a lazily created PLoadingDialog owned by
 * this fragment. dismissLoading2 closes both dialogs. Window insets are observed from
 * onViewCreated until onDestroyView to detect IME changes, and onDestroyView also cancels
 * disposables registered under this fragment.
 */
package app.paging;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.pui.dialog.PLoadingDialog;

import app.calendar.DisposableManager;

public class LoadingFragment extends Fragment implements LoadingView, OnApplyWindowInsetsListener {
    public PLoadingDialog loadingDialog;

    /**
     * Hook for subclasses, called only when IME visibility differs from the last state seen; the
     * default does nothing.
     */
    public void onImeVisibilityChanged(boolean visible) {
    }

    /**
     * Drops the runnable silently when the fragment is detached or the activity is finishing or
     * destroyed.
     */
    public void runOnUi(Runnable runnable) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Starts false, so a first insets pass with the keyboard hidden does not call the hook.
     */
    public boolean imeVisible = false;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        boolean visible = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime());
        if (visible != this.imeVisible) {
            this.imeVisible = visible;
            onImeVisibilityChanged(visible);
        }
        // Insets are returned unchanged rather than consumed.
        return windowInsetsCompat;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null) {
            // Clears the listener so the old view no longer calls back into this fragment.
            ViewCompat.setOnApplyWindowInsetsListener(view, null);
        }
        DisposableManager.INSTANCE.cancel(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the reference after dismissing forces the next show to create a fresh dialog.
        Dialog pLoadingDialog = this.loadingDialog;
        if (pLoadingDialog != null) {
            pLoadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(view, this);
    }

    @Override
    public void showLoadingMessage(String message) {
        showLoadingMessageCancellable(message, false);
    }

    @Override
    public void showLoadingCancellable(boolean cancellable) {
        showLoadingMessageCancellable("", cancellable);
    }

    @Override
    public void showLoading2() {
        showLoadingMessageCancellable("", false);
    }

    @Override
    public void showLoadingMessageCancellable(String message, boolean cancellable) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // When the activity is a LoadingView its dialog is used instead, and this fragment's
            // own dialog is left untouched.
            if (activity instanceof LoadingView) {
                ((LoadingView) activity).showLoadingMessageCancellable(message, cancellable);
                return;
            }
            if (this.loadingDialog == null) {
                this.loadingDialog = new PLoadingDialog(activity);
            }
            // A dialog that is already showing is dismissed and then shown again with the new
            // message and cancel flag.
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            // Null and empty messages both end up as an empty string.
            if (!TextUtils.isEmpty(message)) {
                this.loadingDialog.setMessage(message);
            } else {
                this.loadingDialog.setMessage("");
            }
            this.loadingDialog.setCancelable(cancellable);
            this.loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading2() {
        // Closes both this fragment's dialog and the activity's, since either one may have been
        // shown.
        Dialog pLoadingDialog = this.loadingDialog;
        if (pLoadingDialog != null) {
            pLoadingDialog.dismiss();
            this.loadingDialog = null;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof LoadingView)) {
            ((LoadingView) activity).dismissLoading2();
        }
    }
}
