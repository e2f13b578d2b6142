/*
 * Detects the soft keyboard opening and closing for an activity by watching layout passes and
 * comparing the window's visible height with the root view height. The constructor registers a
 * global layout listener on the first child of the activity's content frame, so the activity's
 * layout must already be set when this helper is built. On each change in visible height, every
 * registered listener is told either that the keyboard is shown, with its estimated height, or
 * that it is hidden. Listeners are added straight to the public listeners list.
 */
package app.login.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

public class KeyboardVisibilityHelper {

                /**
                 * Visible height from the last layout that changed; it starts at 0, so the first
                 * layout with a non-zero visible height notifies all listeners.
                 */
                public int previousVisibleHeight;
                public boolean firstLayout = true;
                public ArrayList<KeyboardVisibilityListener> listeners = new ArrayList<>();
                public View contentView;

                public KeyboardVisibilityHelper(Activity activity) {
                                // Casts the android.R.id.content view to FrameLayout and takes
                                // child 0; with no child set yet, contentView is null and the next
                                // call throws.
                                this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
                                this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                                if (firstLayout) {
                                                                                int usableViewHeightNoPadding = contentView.getHeight();
                                                                                firstLayout = false;
                                                                }
                                                                Rect rect = new Rect();
                                                                contentView.getWindowVisibleDisplayFrame(rect);
                                                                // The visible frame shrinks when the keyboard covers
                                                                // part of the window, so its height drops while the
                                                                // keyboard is open.
                                                                int prevVisibleHeight = rect.bottom - rect.top;
                                                                // Listeners run only when the visible height differs
                                                                // from the stored one, so repeated layouts at the
                                                                // same height send nothing.
                                                                if (prevVisibleHeight != previousVisibleHeight) {
                                                                                int height = contentView.getRootView().getHeight();
                                                                                // Everything of the root not inside the visible
                                                                                // frame counts toward this height; for example a
                                                                                // root of 2000 and a visible height of 1100 give
                                                                                // 900, which is above 2000 / 4 = 500, so the
                                                                                // keyboard is reported shown.
                                                                                int keyboardHeight = height - prevVisibleHeight;
                                                                                boolean isShown = false;
                                                                                // the keyboard counts as shown once it covers more than a quarter of the screen
                                                                                if (keyboardHeight > height / 4) {
                                                                                                isShown = true;
                                                                                }
                                                                                // Listeners are called in the order they were added,
                                                                                // all with the same shown or hidden verdict for this
                                                                                // layout.
                                                                                Iterator<KeyboardVisibilityListener> it = listeners.iterator();
                                                                                while (it.hasNext()) {
                                                                                                KeyboardVisibilityListener listener = it.next();
                                                                                                if (isShown) {
                                                                                                                listener.onKeyboardShown(keyboardHeight);
                                                                                                } else {
                                                                                                                listener.onKeyboardHidden();
                                                                                                }
                                                                                }
                                                                                // Stored only on a change and only after every
                                                                                // listener has run, so the next comparison uses this
                                                                                // layout's height.
                                                                                previousVisibleHeight = prevVisibleHeight;
                                                                }
                                                }
                                });
                                FrameLayout.LayoutParams contentViewLayoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
                }

                /**
                 * Exactly one of these methods is called for each notified change in visible
                 * height.
                 */
                public interface KeyboardVisibilityListener {
                                void onKeyboardHidden();

                                /**
                                 * Receives the keyboard height in pixels as computed from the root
                                 * and visible heights.
                                 */
                                void onKeyboardShown(int i);
                }
}
