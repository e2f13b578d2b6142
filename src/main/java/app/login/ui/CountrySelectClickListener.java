/*
 * Opens the country code selection screen and routes its result back to the picker. A process-wide
 * ActivityResultRelay is created lazily and registered with the activity and fragment lifecycle
 * trackers. Each launch takes the relay's next request code, stores a lifecycle-bound action under
 * it and then advances the counter, so a later result can be matched to this picker's callback.
 */
package app.login.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.core.store.result.ActivityResultRelay;
import app.core.store.result.ResultFragmentCallback;
import app.core.store.result.ResultLifecycleCallback;
import com.selmetix.init.component.ActivityLifecycle;
import com.selmetix.init.component.FragmentLifecycle;
import com.selmetix.login.ui.country.CountryCodeSelectActivity;
import com.selmetix.util.startactivity.LifecycleResultAction;

public final class CountrySelectClickListener implements View.OnClickListener {
    public final CountryCodePicker host;

    public CountrySelectClickListener(CountryCodePicker host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        CountryCodePicker picker = host;

        Intent intent = new Intent(picker.host.getHostActivity(), CountryCodeSelectActivity.class);
        // the result relay and its lifecycle callbacks are set up on first use
        if (ActivityResultRelay.instance == null) {
            ActivityResultRelay.instance = new ActivityResultRelay();
            ActivityLifecycle.Companion.getInstance().addCallback(new ResultLifecycleCallback());
            FragmentLifecycle fragmentLifecycle = FragmentLifecycle.getINSTANCE();
            ResultFragmentCallback fragmentCallback = new ResultFragmentCallback();
            if (!fragmentLifecycle.callbacks.contains(fragmentCallback)) {
                fragmentLifecycle.callbacks.add(fragmentCallback);
            }
        }
        ActivityResultRelay relay = ActivityResultRelay.instance;
        ComponentActivity activity = picker.host.getHostActivity();
        CountryCodeResultCallback callback = new CountryCodeResultCallback(picker);
        // With no host activity nothing is launched, although the relay may already have been
        // created above.
        if (activity != null) {
            try {
                LifecycleResultAction action = new LifecycleResultAction(callback);
                activity.getLifecycle().addObserver(action);
                activity.startActivityForResult(intent, ActivityResultRelay.nextRequestCode);
                // The action is stored under the same code used for the launch, before the counter
                // is incremented; swapping these steps would file it under a code that no result
                // carries.
                relay.actions.put(ActivityResultRelay.nextRequestCode, action);
                ActivityResultRelay.nextRequestCode++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
