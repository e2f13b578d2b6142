/*
 * Closes the big-image view on a click by calling the fragment's goBack, which pops the back
 * stack.
 */
package app.chat.message;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final BigImageFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.goBack();
    }

    public BackClickListener(BigImageFragment fragment) {
        this.fragment = fragment;
    }
}
