package web.dialog;

import android.content.DialogInterface;

import com.selmetix.lib.web.ui.W3CWebView;

/** Dialog button listener that does nothing. */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = W3CWebView.DEFAULT_VALUE;
    }
}
