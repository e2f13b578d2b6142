package app.meeting.invite;

/**
 * Empties the member list first, then closes the menu.
 */
public final class ClearMembersRunnable implements Runnable {
   public final BottomIconsBar.MemberMenu menu;

   public ClearMembersRunnable(BottomIconsBar.MemberMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      BottomIconsBar.MemberMenu menu = this.menu;
      menu.members.clear();
      menu.dismissMenu();
   }
}
