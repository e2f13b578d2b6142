package app.chat.message;

import android.view.View;

/**
 * Stateless do-nothing click listener; the single shared INSTANCE can be set on any view.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
    }
}
