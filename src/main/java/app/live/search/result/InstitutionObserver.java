/*
 * Reacts to each new institution list by updating the fragment's search result views, and picks
 * the layout from the type of the entity held in the view model's entity result at that moment.
 * When that entity has type 3, the list count goes to the top entity header and the summary
 * section is hidden. For any other type, or no entity, the summary section gets the count label, a
 * "more" control wired to InstitutionMoreClickListener, and the list rows. Every view is looked up
 * again through the fragment's current root view, so an update that arrives while the fragment has
 * no view changes nothing.
 */
package app.live.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.search.data.ILiveSearchEntity;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultTopFragment;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import live.search.ui.ListFillerKt;
import app.live.list.items.AnchorItemFactory;

import kotlin.jvm.internal.Intrinsics;

import rtc.api.netservice.CommonList;

/**
 * Keeps the fragment so each onChanged call can reach its view model, its views and its
 * institution item factory.
 */
public final class InstitutionObserver implements Observer {
    public final LiveSearchResultTopFragment fragment;

    public InstitutionObserver(LiveSearchResultTopFragment liveSearchResultTopFragment) {
        this.fragment = liveSearchResultTopFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LinearLayout linearLayout3;
        TextView textView2;
        ImageView imageView;
        LinearLayout linearLayout;
        ImageView imageView2;
        TextView textView3;
        LinearLayout linearLayout2;
        LiveSearchResultTopFragment liveSearchResultTopFragment = this.fragment;
        // The observed value is cast to CommonList, and null is kept as is; each branch below
        // handles it separately.
        CommonList commonList = (CommonList) obj;
        int i = LiveSearchResultTopFragment.defaultTab;
        Intrinsics.checkNotNullParameter(liveSearchResultTopFragment, "this$0");
        // The layout choice depends on the entity result's value when this list arrives, not on
        // when the entity itself last changed.
        ILiveSearchEntity value = liveSearchResultTopFragment.getViewModel().getEntityResult().getValue();
        Integer num = null;
        if (!(value == null)) {
            num = value.type();
        }
        // The top entity is an anchor: its count goes to the top entity label instead of the summary
        if (num != null && num.intValue() == 3) {
            View view = liveSearchResultTopFragment.getView();
            if (view != null) {
                linearLayout2 = (LinearLayout) view.findViewById(IdRes2.search_institution_summary);
            } else {
                linearLayout2 = null;
            }
            if (linearLayout2 != null) {
                // The summary takes no space while the anchor card shows the
                // list.
                linearLayout2.setVisibility(View.GONE);
            }
            // A null list or a total of 0 or 1 shows no more control and leaves the top label
            // untouched.
            if (commonList != null && commonList.totalSize > 1) {
                View view2 = liveSearchResultTopFragment.getView();
                if (view2 != null) {
                    imageView2 = (ImageView) view2.findViewById(IdRes2.top_entity_more);
                } else {
                    imageView2 = null;
                }
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
                // Counts above 99 are capped: a total of 42 shows as "42" and 150 shows as "99+".
                String valueOf = commonList.totalSize <= 99 ? String.valueOf(commonList.totalSize) : "99+";
                View view3 = liveSearchResultTopFragment.getView();
                if (view3 != null) {
                    textView3 = (TextView) view3.findViewById(IdRes2.top_entity_label);
                } else {
                    textView3 = null;
                }
                if (textView3 != null) {
                    textView3.setText(textView3.getContext().getString(StringResources.lib_live_search_result_tab_institution_full_format, valueOf));
                    return;
                }
                return;
            }
            return;
        }
        View view4 = liveSearchResultTopFragment.getView();
        if (view4 != null) {
            linearLayout = (LinearLayout) view4.findViewById(IdRes2.search_institution_summary);
        } else {
            linearLayout = null;
        }
        if (linearLayout != null) {
            // The more control and count label appear only when there are more than three entries;
            // for example, a total of 4 shows them and a total of 3 does not.
            if (commonList != null && commonList.totalSize > 3) {
                View view5 = liveSearchResultTopFragment.getView();
                if (view5 != null) {
                    imageView = (ImageView) view5.findViewById(IdRes2.institution_more);
                } else {
                    imageView = null;
                }
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    // A new listener replaces the previous one on every update that has more than
                    // three entries.
                    imageView.setOnClickListener(new InstitutionMoreClickListener(liveSearchResultTopFragment));
                }
                View view6 = liveSearchResultTopFragment.getView();
                if (view6 != null) {
                    textView2 = (TextView) view6.findViewById(IdRes2.institution_label);
                } else {
                    textView2 = null;
                }
                if (textView2 != null) {
                    String valueOf2 = commonList.totalSize <= 99 ? String.valueOf(commonList.totalSize) : "99+";
                    textView2.setText(textView2.getContext().getString(StringResources.lib_live_search_result_tab_institution_full_format, valueOf2));
                }
            }
            View view7 = liveSearchResultTopFragment.getView();
            if (view7 != null) {
                linearLayout3 = (LinearLayout) view7.findViewById(IdRes2.institution_container);
            } else {
                linearLayout3 = null;
            }
            if (linearLayout3 != null) {
                // The rows are filled whenever the container exists, including when the list is
                // null or has three or fewer entries; fillList receives the summary layout, the
                // container, the list and the institution factory.
                ListFillerKt.fillList(linearLayout, linearLayout3, commonList, (AnchorItemFactory) liveSearchResultTopFragment.institutionItemProvider.getValue());
            }
        }
    }
}
