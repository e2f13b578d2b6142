package app.activityresult;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages callbacks for activity results: starts activities with a unique request code
 * and dispatches their results to the registered callbacks.
 * <p>
 * The shared instance is acquired by calling {@link ActivityResultManager#getInstance()}.
 */
public class ActivityResultManager {

    public static ActivityResultManager instance = null;

    /**
     * Static and shared by all instances. Codes start at 33000 and grow by one per launch, so each
     * pending launch has its own code.
     */
    public static int nextRequestCode = 33000;

    /**
     * Maps each request code to the callback of one launch. The entry is removed when its result
     * is dispatched.
     */
    public Map<Integer, ActivityResultCallback> callbacks;

    public ActivityResultManager() {
        this.callbacks = new HashMap<>();
    }

    /**
     * Get the default instance of {@link ActivityResultManager}, creating it on first use.
     *
     * @return the default singleton instance
     */
    public static ActivityResultManager getInstance () {
        if (instance == null) {
            instance = new ActivityResultManager();
        }
        return instance;
    }

    /**
     * Dispatch {@link ActivityResultCallback#onResult(int, Intent)} for the given requestCode, resultCode and data values.
     *
     * @param requestCode the unique requestCode generated when calling {@link ActivityResultManager#startForResult(Object, Intent, ActivityResultCallback)}
     * @param resultCode the result code from the activity result
     * @param data the data from the activity result
     * @return {@code true} if the requestCode was registered by {@link ActivityResultManager#startForResult(Object, Intent, ActivityResultCallback)}
     */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        // Checks containsKey rather than testing get for null, so a launch registered with a null
        // callback still counts as handled and gets removed.
        if(this.callbacks.containsKey(requestCode)) {
            ActivityResultCallback callback = this.callbacks.get(requestCode);
            if(callback != null) {
                callback.onResult(resultCode, data);
            }
            // Each code is handled once. A second result for the same code returns false.
            this.callbacks.remove(requestCode);
            return true;
        }
        return false;
    }


    /**
     * Startup an activity identified by {@code intent} and make it so we can listen to its result.
     * When activity's result is ready, provided {@code callback} will be called with that result.
     *
     * @param object the {@link Activity} or {@link Fragment} object requesting the Activity launch
     * @param intent the Activity starter {@link Intent}
     * @param callback the {@link ActivityResultCallback} to be called with the result
     */
    @TargetApi(11)
    public void startForResult(Object object, Intent intent, ActivityResultCallback callback) {
        // If the launch throws, the code is neither registered nor advanced. The exception is only
        // printed and the callback is never called.
        try {
            if (object instanceof Activity) {
                ((Activity) object).startActivityForResult(intent, nextRequestCode);
            } else if(object instanceof Fragment) {
                ((Fragment) object).startActivityForResult(intent, nextRequestCode);
            } else if (object instanceof android.app.Fragment) {
                ((android.app.Fragment) object).startActivityForResult(intent, nextRequestCode);
            }
            // Registered after the launch call. A caller of any other type launches nothing but
            // still registers the callback and uses up a code.
            this.callbacks.put(nextRequestCode, callback);
            nextRequestCode++;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
