package app.chat.message;

import android.view.View;

/**
 * First click only: clears the vote title, hides the hint and enters full-screen mode. Later
 * clicks do nothing.
 */
public final class ClearInputListener implements View.OnClickListener {
    public final VoteLaunchFragment fragment;

    public ClearInputListener(VoteLaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        VoteLaunchFragment voteFragment = this.fragment;
        if (!voteFragment.fullScreen) {
            voteFragment.titleEdit.setText("");
            voteFragment.hintView.setVisibility(View.GONE);
            voteFragment.fullScreen = true;
            voteFragment.titleEdit.setFocusableInTouchMode(true);

            // The keyboard is shown after 300 ms rather than at once.
            voteFragment.titleEdit.postDelayed(new ShowKeyboardRunnable(voteFragment), 300L);
        }
    }
}
