package app.core.store.result;

import android.util.SparseArray;

import app.core.ui.result.ResultAction;

/**
 * Hands an activity's result to the action stored under its request code when it was started
 * (ResultLifecycleCallback for activities, ResultFragmentCallback for fragments).
 */
public final class ActivityResultRelay {
    public static ActivityResultRelay instance;
    /** Request codes given out so far; each start takes the next one. */
    public static int nextRequestCode = 0x2000;

    public final SparseArray<ResultAction> actions = new SparseArray<>();

    /** Runs and forgets the action stored under requestCode; false when there is none. */
    public boolean dispatch(int requestCode, int resultCode, android.content.Intent data) {
        ResultAction action = actions.get(requestCode);
        if (action == null) {
            return false;
        }
        actions.remove(requestCode);
        action.onResult(resultCode, data);
        return true;
    }
}
