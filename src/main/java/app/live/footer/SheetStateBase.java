/*
 * Abstract base that holds a reassignable live room view model for its subclasses.
 */
package app.live.footer;

public abstract class SheetStateBase {
  public LiveRoomViewModel expandState;

  public SheetStateBase(LiveRoomViewModel liveRoomViewModel) {
    this.expandState = liveRoomViewModel;
  }
}
