/*
 * Click listener that reloads the captured member view's members by calling loadMembers(null).
 */
package app.live.broadcast.control;

import android.view.View;

import j.k.h.e.o0.liveroom.MemberView;

import kotlin.jvm.internal.Intrinsics;

public final class RoomCaseCloseClickListener implements View.OnClickListener {
    public final MemberView roomCase;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MemberView memberView = this.roomCase;
        Intrinsics.checkNotNullParameter(memberView, "$roomCase");
        // Null is passed as the argument, so no callback object is supplied for this load.
        memberView.loadMembers(null);
    }

    public RoomCaseCloseClickListener(MemberView memberView) {
        this.roomCase = memberView;
    }
}
