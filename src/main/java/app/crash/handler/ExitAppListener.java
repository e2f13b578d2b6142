/*
 * Click listener kept as one shared instance; any click asks the app to exit through AppUtils.
 */
package app.crash.handler;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;

public final class ExitAppListener implements View.OnClickListener {
    public static final ExitAppListener instance = new ExitAppListener();

    @Override
    public final void onClick(View view) {
        AppUtils.exitApp();
    }
}
