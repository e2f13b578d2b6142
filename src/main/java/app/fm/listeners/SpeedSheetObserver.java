/*
 * Highlights the option in the speed sheet that matches the observed speed. Each child of the
 * items container is selected exactly when its tag equals the speed, which also clears the
 * previous choice. A null value, a missing view or an empty container changes nothing.
 */
package app.fm.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.fm.launch.FmResourceIds;

import com.selmetix.lib.fm.main.W3CFmPlaySpeedSelectSheet;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedSheetObserver implements Observer {
    @Override
    public final void onChanged(Object data) {
        Float it = (Float) data;
        if (it != null) {
            float speed = it;
            View root = sheet.getView();
            LinearLayout container;
            if (root == null) {
                container = null;
            } else {
                container = root.findViewById(FmResourceIds.items_container);
            }

            if (container != null) {
                int childCount = container.getChildCount();
                // The do-while runs its body before testing, so this count check keeps it from
                // calling getChildAt(0) on an empty container.
                if (childCount > 0) {
                    int i = 0;

                    // 标记与当前倍速相同的选项
                    do {
                        int index = i++;
                        View child = container.getChildAt(index);
                        // areEqual compares the tag with a boxed Float, so a tag of 1.5F matches a
                        // speed of 1.5, but a tag stored as a Double would not.
                        child.setSelected(Intrinsics.areEqual(child.getTag(), speed));
                    } while (i < childCount);

                }
            }

        }
    }

    public SpeedSheetObserver(W3CFmPlaySpeedSelectSheet sheet) {
        this.sheet = sheet;
    }

    public final W3CFmPlaySpeedSelectSheet sheet;
}
