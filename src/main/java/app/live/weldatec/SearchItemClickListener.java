/*
 * Opens a chosen search result as a web page. LinkData.transferToUrl builds the full URL from the
 * item's converted type, url and wind code. If that URL is non-empty, it is passed to the share
 * navigator in a Bundle with the title, type, live id, wind code and original url, opened from the
 * adapter's Fragment or Activity host.
 */
package app.live.weldatec;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dispatch.NavigatorProvider;
import com.selmetix.lib.active.weldatec.data.DataModel;
import com.selmetix.lib.active.weldatec.data.LinkData;

public final class SearchItemClickListener implements View.OnClickListener {

  public final LinkItemAdapter adapter;

  public final String title;

  public final int position;

  @Override
  public final void onClick(final View it) {
    // The item is looked up by the position captured when the row was bound, not by the holder's
    // current position.
    String key = adapter.items.get(position).url;
    String contentType = adapter.items.get(position).type;
    String windCode = adapter.items.get(position).windCode;
    String fullUrl = LinkData.transferToUrl(DataModel.changeContentType(contentType), key, windCode);
    // An empty URL opens nothing.
    if (!TextUtils.isEmpty(fullUrl)) {
      Bundle bundle = new Bundle();
      bundle.putString("stock_commom_url", fullUrl);
      bundle.putBoolean("has_fragment_head", true);
      bundle.putString("fragment_head_title", title);
      bundle.putString("link_type", contentType);
      bundle.putBoolean("add_uplink", true);
      bundle.putInt("live_id", adapter.liveId);
      bundle.putString("link_wind_code", windCode);
      bundle.putString("origin_url", key);
      // A host that is neither a Fragment nor an Activity also opens nothing.
      if (adapter.host instanceof Fragment) {
        NavigatorProvider.InstanceHolder.instance.getShareNavigator().openWebFromFragment((Fragment) adapter.host, bundle, 12288);
      } else if (adapter.host instanceof Activity) {
        NavigatorProvider.InstanceHolder.instance.getShareNavigator().openWebFromActivity((Activity) adapter.host, bundle, 12288);
      }
    }
  }

  public SearchItemClickListener(LinkItemAdapter adapter, int position, String title) {
    super();
    this.adapter = adapter;
    this.position = position;
    this.title = title;
  }
}
