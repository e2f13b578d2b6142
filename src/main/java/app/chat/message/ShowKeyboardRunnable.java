/*
 * Focuses the vote form's title field and opens the keyboard; titleEdit is set in onCreateView, so
 * this must run after that.
 */
package app.chat.message;

import app.common.CommonUtils;
public class ShowKeyboardRunnable implements Runnable {

    public final VoteLaunchFragment fragment;

    public ShowKeyboardRunnable(VoteLaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.titleEdit.requestFocus();
        CommonUtils.showKeyboard(fragment.getActivity(), fragment.titleEdit);
    }
}
