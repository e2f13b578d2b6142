package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface ShareNavigator extends IntentRouter {
    /**
     * These take a Fragment or Activity with a request code instead of a plain Context.
     */
    void shareDocument(Fragment ctx, Bundle param, int requestCode);


    void openDocument(Context ctx, Bundle param);

    void shareScreen(Activity ctx, Bundle param, int requestCode);

    void openSharing(Context ctx, Bundle param);
}
