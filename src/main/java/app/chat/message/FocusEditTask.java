package app.chat.message;

import android.view.View;
import android.widget.EditText;

/**
 * Gives focus to the edit field of the vote fragment's last option row. It finds that row by a
 * view tag equal to the adapter's last index as text, so a count of 3 looks up tag "2". Nothing
 * happens if no such view exists or it is not an EditText.
 */
public final class FocusEditTask implements Runnable {
    public final VoteLaunchFragment fragment;

    public FocusEditTask(VoteLaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int count = fragment.adapter.getCount();
        String tag = String.valueOf(count - 1);
        View view = fragment.optionList.findViewWithTag(tag);
        //让最后一项的输入框获取焦点
        if (view != null && view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }

    }
}
