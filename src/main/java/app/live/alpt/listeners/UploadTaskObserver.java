/*
 * Observer that shows or hides the upload task list on the main activity as a task count changes.
 * A positive count adds ALPTUploadFragment over the content view, and any other value removes it.
 */
package app.live.alpt.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.alpt.ALPTMainActivity;
import com.selmetix.midavex.live.alpt.view.ALPTUploadFragment;

import app.log.LogFacade;

public final class UploadTaskObserver implements Observer {
    public final ALPTMainActivity activity;

    public UploadTaskObserver(ALPTMainActivity aLPTMainActivity) {
        this.activity = aLPTMainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FragmentActivity activity = this.activity;
        // The observed value must be an Integer; null is handled like zero.
        Integer taskCount = (Integer) obj;
        if (taskCount != null && taskCount.intValue() > 0) {
            LogFacade.info("ALPTMainActivity", "showUploadTaskList");
            // The tag check keeps repeated positive counts from adding a second fragment.
            if (activity.getSupportFragmentManager().findFragmentByTag("content_tag_uploading_task") == null) {
                ALPTUploadFragment fragment = new ALPTUploadFragment();
                // commitAllowingStateLoss lets the change go through even after the activity has
                // saved its state.
                activity.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment, "content_tag_uploading_task").commitAllowingStateLoss();
            }
        } else {
            LogFacade.info("ALPTMainActivity", "dismissUploadTaskList");
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("content_tag_uploading_task");
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }
}
