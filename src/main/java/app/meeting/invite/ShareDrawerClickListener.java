/*
 * Opens the bottom drawer of RtcMainView on a click, by rules that depend on the share type and on
 * whether the view is in special mode. In some cases a countdown of 5 is set and postAutoCollapse
 * is called, so the drawer can close again later.
 */
package app.meeting.invite;

import android.view.View;

public final class ShareDrawerClickListener implements View.OnClickListener {

    public final RtcMainView owner;

    @Override
    public final void onClick(View view) {
        if (this.owner.isInSpecialMode()) {
            // In special mode the drawer opens only for CDN state or share type 3, and never while
            // meetingFormFlag is set; otherwise the click does nothing.
            if ((this.owner.currentStatus.isCDNState() || this.owner.currentStatus.getShareType() == 3) && !this.owner.meetingFormFlag) {
                this.owner.bottomDrawer.setVisibility(View.VISIBLE);
                this.owner.bottomDrawer.expandView();
                this.owner.collapseCountdown = 5;
                this.owner.postAutoCollapse();
            }
        } else {
            // Share types 2 and 0 skip this block, and type 3 also restarts the collapse
            // countdown. Type 0 still gets the overlay below, while type 2 only makes the drawer
            // visible.
            if (this.owner.currentStatus.getShareType() != 2 && this.owner.currentStatus.getShareType() != 0) {
                if (this.owner.currentStatus.getShareType() == 3) {
                    this.owner.collapseCountdown = 5;
                    this.owner.postAutoCollapse();
                }
                if (!this.owner.bottomDrawer.isDrawerOpened()) {
                    this.owner.bottomDrawer.expandView();
                }
                this.owner.showOverlay();
            }
            if (this.owner.currentStatus.getShareType() == 0) {
                this.owner.showOverlay();
            }
            this.owner.bottomDrawer.setVisibility(View.VISIBLE);
        }
    }

    public ShareDrawerClickListener(RtcMainView rtcMainView) {
        super();
        this.owner = rtcMainView;
    }
}
