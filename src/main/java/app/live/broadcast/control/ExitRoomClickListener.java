/*
 * Cancel action of the repeat-join prompt built in RepeatJoinTipsRunnable. A tap calls refresh on
 * the captured member view.
 */
package app.live.broadcast.control;

import android.view.View;

import j.k.h.e.o0.liveroom.MemberView;

import kotlin.jvm.internal.Intrinsics;

public final class ExitRoomClickListener implements View.OnClickListener {
    /**
     * The room case captured when the prompt was built. It is not looked up again at click time.
     */
    public final MemberView roomCase;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MemberView memberView = this.roomCase;
        Intrinsics.checkNotNullParameter(memberView, "$roomCase");
        memberView.refresh();
    }

    public ExitRoomClickListener(MemberView memberView) {
        this.roomCase = memberView;
    }
}
