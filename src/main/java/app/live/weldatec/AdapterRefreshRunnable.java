/*
 * Replaces the contents of the search activity's adapter list with the given items and redraws the
 * whole list. FinanceLinkSearchCallback posts it to the UI thread.
 */
package app.live.weldatec;

import java.util.List;

public final class AdapterRefreshRunnable implements Runnable {

  public final FinanceLinkSearchCallback callback;

  public final List items;

  @Override
  public final void run() {
    LinkItemAdapter adapter = callback.activity.adapter;
    adapter.items.clear();
    adapter.items.addAll(items);
    adapter.notifyDataSetChanged();
  }

  public AdapterRefreshRunnable(final FinanceLinkSearchCallback callback, final List items) {
    super();
    this.callback = callback;
    this.items = items;
  }
}
