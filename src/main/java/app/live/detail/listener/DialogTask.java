/*
 * When run, builds a risk tip dialog with this object as its host, puts the stored text into it
 * and shows it.
 */
package app.live.detail.listener;

import android.app.Activity;
import android.widget.TextView;

import live.more.sheet.RiskTipDialog;

public class DialogTask implements Runnable, RiskTipDialog.RiskTipHost {
    public final Activity activity;
    public Callback callback;
    public final int code;
    public final String text;

    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    public DialogTask(Activity activity, int code, String text) {
        this.activity = activity;
        this.code = code;
        this.text = text;
    }

    @Override
    public void run() {
        RiskTipDialog riskTipDialog = new RiskTipDialog(this.activity, this);
        String str = this.text;
        // The text is written to the dialog's field and, when a content view already exists,
        // straight into that view. The null check skips the direct write if the dialog has no
        // content view yet.
        riskTipDialog.contentText = str;
        TextView textView = riskTipDialog.contentView;
        if (textView != null) {
            textView.setText(str);
        }
        riskTipDialog.show();
    }
}
