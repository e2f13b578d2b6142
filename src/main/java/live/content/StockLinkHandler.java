/*
 * Bridge callback that opens a security link. It reads "finType" and "windCode" from a JSON string
 * in the first argument and, for stock entries, hands a Bundle and the host activity to the app
 * navigator.
 */
package live.content;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.hybrid.LiveContentHybridFragment;

import app.dispatch.NavigatorProvider;
import app.log2.CollectionUtils2;
import kotlin.text.StringsKt;
import shell.bridge.ShellCallback;

public final class StockLinkHandler implements ShellCallback {
    public final LiveContentHybridFragment fragment;

    public StockLinkHandler(LiveContentHybridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void invoke(Object[] args) {
        Fragment host = this.fragment;
        String params = null;
        Object first;
        // Null or empty args, or a non-String first element, end the call with no navigation.
        if (args == null) {
            first = null;
        } else {
            first = CollectionUtils2.firstOrNull(args);
        }
        if (first instanceof String) {
            params = (String) first;
        }
        if (params != null) {
            JSONObject jsonObject = JSON.parseObject(params);
            String finType = jsonObject.getString("finType");
            // The match ignores case, so "Stock" or "STOCK" pass; any other type, or a missing
            // one, is ignored.
            if (finType != null && StringsKt.equals(finType, "stock", true)) {
                String securityCode = jsonObject.getString("windCode");
                if (securityCode != null) {
                    // getActivity() returns null when the fragment is not attached, and the link
                    // is then dropped.
                    FragmentActivity activity = host.getActivity();
                    if (activity != null) {
                        Bundle bundle = new Bundle();
                        // Both entries are stored as strings, including the fixed link type "11".
                        bundle.putString("link_type", "11");
                        bundle.putString("link_wind_code", securityCode);
                        NavigatorProvider.InstanceHolder.instance.getNavigator().navigate(activity, bundle);
                    }
                }
            }
        }
    }
}
