/*
 * Fills the detail fragment's flex tag container with one "#"-prefixed label per string in the
 * observed list, after making the container visible and emptying it. Each label keeps the raw
 * string as its view tag and uses the shared TagStringClick listener. A null or empty list leaves
 * the container untouched, so tags shown earlier stay visible.
 */
package app.live.box;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.flexbox.FlexboxLayout;
import com.selmetix.midavex.live.box.W3CBoxMediaDetailFragment;

import java.util.Iterator;
import java.util.List;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import kotlin.jvm.internal.Intrinsics;

public final class FileTagsObserver implements Observer {

    public final W3CBoxMediaDetailFragment fragment;

    public FileTagsObserver(W3CBoxMediaDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Fragment fragment = this.fragment;
        List data = (List) o;
        if (data != null && !data.isEmpty()) {
            View view = fragment.getView();
            ViewGroup container = (FlexboxLayout) (view == null ? null : view.findViewById(IdRes2.box_file_tag_container));
            if (container != null) {
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                Iterator it = data.iterator();
                while (it.hasNext()) {
                    // Each element is cast to String, so a list holding other types fails here
                    // with a ClassCastException.
                    String tag = (String) it.next();
                    View view2 = inflater.inflate(LayoutRes2.lib_live_item_flex_live_tag, container, false);
                    TextView name = view2.findViewById(IdRes2.name);
                    if (name != null) {
                        // For example, the tag "music" is shown as "#music" while the view tag
                        // stays "music".
                        name.setText(Intrinsics.stringPlus("#", tag));
                        name.setTag(tag);
                        name.setOnClickListener(TagStringClick.INSTANCE);
                    }
                    container.addView(view2);
                }
            }
        }
    }
}
