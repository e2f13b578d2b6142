/*
 * LiveData observer that maps a Boolean to the activity's loading dialog: true shows it and false
 * dismisses it.
 */
package app.paging;

import androidx.lifecycle.Observer;

import com.selmetix.lib.common.base.MidavexBaseActivity;

import java.util.Objects;

public final class LoadingStateObserver implements Observer {
    public final MidavexBaseActivity activity;
    public LoadingStateObserver(MidavexBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Values must be non-null Booleans, because unboxing null in the if throws.
        Boolean isLoading = (Boolean) obj;
        Objects.requireNonNull(activity);
        if (isLoading) {
            activity.showLoading2();
        } else {
            activity.dismissLoading2();
        }
    }
}
