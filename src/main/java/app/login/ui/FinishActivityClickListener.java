/*
 * Click listener that closes the screen it was created with: it finishes the context when that
 * context is an Activity and does nothing for any other context.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.selmetix.login.ui.widget.TitleBar;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final Context context;

    public FinishActivityClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.context;
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
