/*
 * Click handler for the correction button on one AI subtitle caption. It closes the fragment's
 * popup and packs the caption id, text and time range captured at construction into a
 * CorrectionBean. It then shows a CorrectionSheet that carries the bean as its "correction"
 * argument, and reports a tracking event with a Page parameter to the live room view.
 */
package live.room.subtitle.listener;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selmetix.lib.pui.popwindow.SmartPopupWindow;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;
import com.selmetix.midavex.live.subtitle.api.data.CorrectionBean;

import kotlin.Pair;

import j.k.h.e.o0.liveroom.LiveRoomView;
import j.k.h.e.subtitle.CorrectionSheet;
import kotlin.collections.MapsKt;

/**
 * - AI SUBTITLE 校准按钮点击作为
 *
 */
public final class CorrectionClickListener implements View.OnClickListener {

    public final LiveAISubtitleFragment fragment;

    /**
     * Id of the caption being corrected; it is copied into the bean unchanged.
     */
    public final int captionId;

    public final String content;

    /**
     * Start and end of the caption, passed through to the bean as given, with no check that start
     * precedes end.
     */
    public final long startTime;
    public final long endTime;

    public CorrectionClickListener(LiveAISubtitleFragment fragment,  int captionId, String content, long startTime, long endTime) {
        this.fragment = fragment;
        this.captionId = captionId;
        this.content = content;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void onClick(View v) {
        LiveAISubtitleFragment fragment = this.fragment;
        int captionId = this.captionId;
        String content = this.content;
        long startTime = this.startTime;
        long endTime = this.endTime;
        SmartPopupWindow smartPopupWindow = fragment.popupWindow;
        // The popup may never have been shown or may already be cleared, hence the null check
        // before dismissing.
        if (smartPopupWindow != null) {
            smartPopupWindow.dismiss();
        }
        CorrectionBean correctionBean = new CorrectionBean();
        correctionBean.setCaptionId(captionId);
        correctionBean.setContent(content);
        correctionBean.setStartTime(startTime);
        correctionBean.setEndTime(endTime);

        CorrectionSheet correctionSheet = new CorrectionSheet();
        Bundle arg = new Bundle();
        // Passing the bean through arguments, not a field, lets the sheet get it back after it is
        // recreated by the fragment framework.
        arg.putParcelable("correction", correctionBean);
        correctionSheet.setArguments(arg);
        FragmentActivity fragmentActivity = fragment.getActivity();
        // Without an attached activity the sheet is not shown, but the tracking event below is
        // still reported.
        if (fragmentActivity != null) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                correctionSheet.show(supportFragmentManager);
            }
        }
        // Reporting is independent of whether the sheet was shown and is skipped only when there
        // is no handle.
        LiveRoomView handle = fragment.getHandle();
        if (handle != null) {
            handle.reportEvent("922603190526", MapsKt.mapOf(new Pair<>("Page", "AI文稿")));
        }
    }
}
