/*
 * Keeps the top link view of the live-room detail screen in step with the observed list of links.
 * A non-empty list shows the view and hands it the whole list plus the first entry flagged as new.
 * An empty list hides the view for audience members and otherwise shows it, refreshed with no
 * links. Each update looks the view up again through the fragment's root view, so nothing happens
 * while the fragment has no view.
 */
package app.live.bottomsheet.ai;

import android.view.View;

import androidx.lifecycle.Observer;

import j.k.h.e.o0.liveroom.LiveRoomView;
import app.live.nav.IdRes2;

import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.midavex.live.detail.def.LiveRoomDetailFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.link.LiveLinkView;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LinkListObserver implements Observer {

    public final LiveRoomDetailFragment fragment;

    public LinkListObserver(final LiveRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        // The payload must be a list or null; any other type throws a ClassCastException here.
        final List<LinkData> list = (List<LinkData>)o;
        final int defaultCode = LiveRoomDetailFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null list is ignored, leaving the view as it was.
        if (list != null) {
            if (!list.isEmpty()) {
                // first link marked as new, if any
                final Iterator<LinkData> iterator = list.iterator();
                LinkData top;
                while (true) {
                    if (!iterator.hasNext()) {
                        // No entry is new, so refreshLinks gets null as the highlighted link.
                        // Example: flags false, true, true pick the second entry.
                        top = null;
                        break;
                    }
                    top = iterator.next();
                    if (top.isNew()) {
                        break;
                    }
                }
                final LinkData linkData = top;
                final View view = fragment.getView();
                LiveLinkView view2;
                if (view == null) {
                    view2 = null;
                }
                else {
                    view2 = (LiveLinkView)view.findViewById(IdRes2.room_to_top);
                }
                // Made visible before refreshing, so a view hidden by an earlier empty list
                // appears again.
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                final View view3 = fragment.getView();
                View view4;
                if (view3 == null) {
                    view4 = null;
                }
                else {
                    view4 = view3.findViewById(IdRes2.room_to_top);
                }
                final LiveLinkView liveLinkView = (LiveLinkView)view4;
                if (liveLinkView == null) {
                    return;
                }
                liveLinkView.refreshLinks((List)list, linkData);
                return;
            }
            // Empty list: the role decides. An audience flag of null, from a missing handle or
            // room info, counts as not audience and takes the else branch.
            final LiveRoomView handle = fragment.getHandle();
            Boolean b2 = null;
            if (handle != null) {
                final LiveRoomInfo roomInfo = handle.getRoomInfo();
                if (roomInfo != null) {
                    b2 = roomInfo.isAudienceRole();
                }
            }
            if (Intrinsics.areEqual(b2, true)) {
                final View view5 = fragment.getView();
                View view6;
                if (view5 == null) {
                    view6 = null;
                }
                else {
                    view6 = view5.findViewById(IdRes2.room_to_top);
                }
                final LiveLinkView liveLinkView2 = (LiveLinkView)view6;
                if (liveLinkView2 != null) {
                    // Audience members see no link area when there are no links.
                    liveLinkView2.setVisibility(View.GONE);
                }
            }
            else {
                final View view8 = fragment.getView();
                View view9;
                if (view8 == null) {
                    view9 = null;
                }
                else {
                    view9 = view8.findViewById(IdRes2.room_to_top);
                }
                final LiveLinkView liveLinkView4 = (LiveLinkView)view9;
                if (liveLinkView4 != null) {
                    liveLinkView4.setVisibility(View.VISIBLE);
                }
                final View view10 = fragment.getView();
                View view11;
                if (view10 == null) {
                    view11 = null;
                }
                else {
                    view11 = view10.findViewById(IdRes2.room_to_top);
                }
                final LiveLinkView liveLinkView5 = (LiveLinkView)view11;
                if (liveLinkView5 != null) {
                    // Other roles keep the area visible and refresh it with null for both the list
                    // and the highlighted link.
                    liveLinkView5.refreshLinks(null, null);
                }
            }
        }
    }
}
