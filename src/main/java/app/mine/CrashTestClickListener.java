/*
 * Throws a NullPointerException on every click, crashing the app on purpose as a crash test.
 */
package app.mine;

import android.view.View;


public final class CrashTestClickListener implements View.OnClickListener {
    public static final CrashTestClickListener instance = new CrashTestClickListener();

    @Override
    public final void onClick(View view) {
        throw new NullPointerException("This is a crash test for EagleC!");
    }
}
