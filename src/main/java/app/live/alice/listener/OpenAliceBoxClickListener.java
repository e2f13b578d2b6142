/*
 * Shared click listener that asks the app navigator to open the page named "aliceBox", passing the
 * clicked view's context and a map whose only entry is that page key.
 */
package app.live.alice.listener;

import android.view.View;


import java.util.LinkedHashMap;
import java.util.Map;

import app.dispatch.NavigatorProvider;

public final class OpenAliceBoxClickListener implements View.OnClickListener {

    public static final OpenAliceBoxClickListener instance = new OpenAliceBoxClickListener();

    public OpenAliceBoxClickListener() {
    }

    @Override
    public final void onClick(View view) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("page", "aliceBox");
        NavigatorProvider.InstanceHolder.instance.getNavigator().navigate(view.getContext(), param);
    }
}
