package j.k.e.a.skeleton;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A skeleton screen: the group of placeholder rows and, in it, the views tagged
 * "W3C_SKELETON_MARK" that pulse while the page loads.
 */
public class SkeletonViewCollector {
    public final ViewGroup collectSkeletonViews;
    public final List<View> skeletonViews = new ArrayList<>();

    public SkeletonViewCollector(ViewGroup group) {
        this.collectSkeletonViews = group;
        collect(group);
    }

    private void collect(View view) {
        if ("W3C_SKELETON_MARK".equals(view.getTag())) {
            skeletonViews.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }
}
