package app.chat.message;

import android.view.View;

/**
 * Acts only on the first tap on the vote title: clears the text, hides the hint, sets fullScreen
 * and posts ShowKeyboardRunnable after 300 ms. Later taps do nothing, because nothing here resets
 * fullScreen.
 */
public final class ClearInputListener implements View.OnClickListener {
    public final VoteLaunchFragment fragment;

    public ClearInputListener(VoteLaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!fragment.fullScreen) {
            fragment.titleEdit.setText("");
            fragment.hintView.setVisibility(View.GONE);
            fragment.fullScreen = true;
            fragment.titleEdit.setFocusableInTouchMode(true);

            fragment.titleEdit.postDelayed(new ShowKeyboardRunnable(fragment), 300L);
        }
    }
}
