/*
 * Runnable that gives a view focus and then asks the system input method service to show the soft
 * keyboard for it.
 */
package app.login.widget;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;

public final class ShowKeyboardRunnable implements Runnable {
                public final View view;

                public ShowKeyboardRunnable(View view) {
                                this.view = view;
                }

                @Override // java.lang.Runnable
                public final void run() {
                                View target = this.view;
                                Intrinsics.checkNotNullParameter(target, "$this_showKeyBoard");
                                // Focus is requested first because showSoftInput works on the view
                                // that is to receive the typed input.
                                target.requestFocus();
                                InputMethodManager inputMethodManager = (InputMethodManager) target.getContext().getSystemService("input_method");
                                // When the service is unavailable the keyboard request is skipped,
                                // but the view still keeps the focus requested above.
                                if (inputMethodManager != null) {
                                                inputMethodManager.showSoftInput(target, 2);
                                }
                }
}
