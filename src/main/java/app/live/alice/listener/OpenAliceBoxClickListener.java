package app.live.alice.listener;

import android.view.View;

import com.selmetix.midavex.live.alice.LiveAliceFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.dispatch.NavigatorProvider;

public final class OpenAliceBoxClickListener implements View.OnClickListener {

    public static final OpenAliceBoxClickListener instance = new OpenAliceBoxClickListener();

    public OpenAliceBoxClickListener() {
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = LiveAliceFragment.DEFAULT_VALUE;
        // The navigator receives page=aliceBox and the clicked view's context. LinkedHashMap keeps
        // insertion order.
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("page", "aliceBox");
        NavigatorProvider.InstanceHolder.instance.getNavigator().navigate(view.getContext(), param);
    }
}
