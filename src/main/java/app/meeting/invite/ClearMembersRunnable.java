package app.meeting.invite;

/**
 * Empties the pending requests first, then refreshes the panel, which hides it.
 */
public final class ClearMembersRunnable implements Runnable {
   public final BottomIconsBar.RoleChangePanel menu;

   public ClearMembersRunnable(BottomIconsBar.RoleChangePanel menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      BottomIconsBar.RoleChangePanel menu = this.menu;
      menu.pendingMembers.clear();
      menu.refresh();
   }
}
