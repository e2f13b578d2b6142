/*
 * Copies the first web argument to the system clipboard and confirms with a toast. The handler
 * keeps no state, so one shared instance is exposed through INSTANCE.
 */
package app.rtc.webjs;

import android.text.TextUtils;

import com.blankj.utilcode.util.ClipboardUtils;
import com.selmetix.lib.pui.toast.PUIToast;

import app.web.StringResources;
import shell.bridge.ShellCallback;

public final class CopyToBoardHandler implements ShellCallback
{
    public static final CopyToBoardHandler INSTANCE;

    @Override
    public final void invoke(final Object[] array) {
        if (array != null && array.length >= 1) {
            final String charSequence = (String)array[0];
            // The copy runs for any text, including empty or blank strings.
            ClipboardUtils.copyText(charSequence);
            // The toast appears only for text with non-whitespace content: "abc" gives a toast,
            // while "   " is copied silently. trim runs only after the empty check passes, so null
            // text never reaches it.
            if (!TextUtils.isEmpty((CharSequence)charSequence) && !TextUtils.isEmpty((CharSequence)charSequence.trim())) {
                PUIToast.showShortToast(StringResources.string_copied);
            }
        }
    }

    static {
        INSTANCE = new CopyToBoardHandler();
    }
}
