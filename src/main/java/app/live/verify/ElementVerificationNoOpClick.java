/*
 * Shared singleton listener whose onClick accepts the click and does nothing with it.
 */
package app.live.verify;

import android.view.View;

public final class ElementVerificationNoOpClick implements View.OnClickListener {
    public static final ElementVerificationNoOpClick INSTANCE = new ElementVerificationNoOpClick();

    @Override
    public final void onClick(View view) {
        // no impl
    }
}
