/*
 * Click listener that dismisses the ElementVerificationSheet it was built with, through its
 * DialogFragment dismiss; no input is read or sent.
 */
package app.live.verify;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selmetix.midavex.live.twoelements.ElementVerificationSheet;

public final class ElementVerificationDismissClick implements View.OnClickListener {
    public final ElementVerificationSheet sheet;

    public ElementVerificationDismissClick(ElementVerificationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment this$0 = sheet;
        this$0.dismiss();
    }
}
