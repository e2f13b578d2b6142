/*
 * Action sheet whose content is the meeting control layout, placed 53dp below the panel's top and
 * closed by its back icon.
 */
package app.meeting.detail.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selmetix.lib.pui.sheet.ActionSheet;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import com.blankj.utilcode.util.SizeUtils;

public class MeetingControlSheet extends ActionSheet {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public View buildContent(RelativeLayout panelContainer, LayoutInflater layoutInflater) {
        // The container's existing params are cast to RelativeLayout.LayoutParams and changed in
        // place, then set back so the new top margin takes effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panelContainer.getLayoutParams();
        params.topMargin = SizeUtils.dp2px(53.0f);
        panelContainer.setLayoutParams(params);
        // attachToRoot is false, so the view is only returned here, not added to the container.
        View inflate = layoutInflater.inflate(LayoutRes2.fragment_meeting_control, panelContainer, false);

        // Keep clicks on the panel from reaching the views below it.
        inflate.setOnClickListener(NoOpClickListener.INSTANCE);
        ((ImageView) inflate.findViewById(IdRes2.fragment_meeting_control_back)).setOnClickListener(new DismissClickListener(this));
        return inflate;
    }
}
