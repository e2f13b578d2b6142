/*
 * Showable zoom surface whose presenter is a MeetingPresenterView. It exposes its ZoomLayout and
 * content view and accepts volume updates and configuration changes.
 */
package meeting.view.contract;

import android.content.res.Configuration;
import android.view.View;

import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.pui.widget.ZoomLayout;

import java.util.ArrayList;

public interface ZoomView<T extends MeetingPresenterView> extends ViewCallback<T> {
    void show();

    void hide();

    void updateVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> volume);

    ZoomLayout getScale();

    View getContentView();

    void onConfigurationChanged(Configuration newConfig);

    boolean isShow();
}
