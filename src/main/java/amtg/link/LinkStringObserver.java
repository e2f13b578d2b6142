/*
 * Observer with one shared instance that accepts string updates and does nothing with them.
 */
package amtg.link;

import androidx.lifecycle.Observer;

public final class LinkStringObserver implements Observer<String> {
    public static final LinkStringObserver INSTANCE = new LinkStringObserver();

    @Override
    public final void onChanged(String s) {
        // The value is ignored.
    }
}
