package app.activityresult;

import android.content.Intent;

/**
 * Callback to be called upon the results of calls to
 * {@link android.app.Activity#startActivityForResult(Intent, int)} or
 * {@link android.app.Fragment#startActivityForResult(Intent, int)}.
 */
public abstract class ActivityResultCallback {
    /**
     * Method called by {@link ActivityResultManager#dispatchResult(int, int, Intent)}
     * for the corresponding {@code requestCode}.
     *
     * @param resultCode the result code from the activity result
     * @param data the data from the activity result
     */
    public abstract void onResult(int resultCode, Intent data);
}
