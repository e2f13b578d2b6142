/*
 * Asks the background play receiver to play the float view's current source by broadcasting an
 * intent carrying its source id and origin. Without data, the click does nothing.
 */
package app.prirobex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.selmetix.lib.active.background.BackgroundPlayReceiver;
import com.selmetix.lib.active.window.AudioFloatView;

public final class PlayBroadcastListener implements View.OnClickListener {
    public final AudioFloatView floatView;

    @Override
    public final void onClick(View view) {
        if (floatView.data != null) {
            Context context = floatView.getContext();
            // The action is prefixed with the package name, so the receiver must register that
            // same prefixed action.
            String action = context.getPackageName() + ".MIDAVEX_BACKGROUND_PLAY_SERVICE";
            Intent intent = new Intent(action);
            // The extra keys "liveId" and "from" must match what the receiver reads.
            intent.putExtra("liveId", floatView.data.sourceId);
            intent.putExtra("from", floatView.data.from);
            // From API 26, implicit broadcasts seldom reach manifest-declared receivers, so the
            // intent is made explicit by naming BackgroundPlayReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context applicationContext = floatView.getContext().getApplicationContext();
                String name = BackgroundPlayReceiver.class.getName();
                intent.setComponent(new ComponentName(applicationContext, name));
            }
            floatView.getContext().sendBroadcast(intent);
        }
    }

    public PlayBroadcastListener(AudioFloatView view) {
        this.floatView = view;
    }
}
