// Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding), which Maven
// Central does not serve: the one member that the app's binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout; getRoot returns the layout's outermost view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
