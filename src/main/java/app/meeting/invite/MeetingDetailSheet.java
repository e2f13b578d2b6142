/*
 * Bottom sheet that shows meeting details and, for admins, the mic and lock settings. buildContent
 * inflates the layout, caches its views and wires the click listeners. onCreate fetches the
 * activity-scoped MeetingDetailViewModel. onViewCreated shows or hides the settings block and
 * subscribes observers to the view model's LiveData, each observer holding the sheet itself.
 * onResume asks the view model to re-check the custom mic setting.
 */
package app.meeting.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;
import com.selmetix.lib.pui.sheet.ActionSheet;

import app.common.CommonUtils;
import app.log.LogFacade;
import app.live.nav.IdRes2;
import app.rtc.meeting.main.NoPermissionBaseFragment;
import app.meeting.listener2.StringRes2;
import app.meeting.detail.listeners.MeetingDetailViewModel;
import app.im.tim.MeetingRoom;

public class MeetingDetailSheet extends ActionSheet {
   public static final int DEFAULT_FLAG = 0;
   public MeetingDetailViewModel viewModel;
   public ImageView codeImage;
   public TextView idText;
   public TextView timeText;
   public TextView titleText;
   public TextView adminText;
   public Switch mainSwitch;
   public TextView mainStateText;
   public Switch lockSwitch;
   public TextView lockStateText;
   public LinearLayout settingLayout;
   public TextView pstnText;
   public TextView pstnNumberText;
   public View idCopyButton;

   @Override
   public View buildContent(RelativeLayout parent, LayoutInflater inflater) {
      View contentView = inflater.inflate(NoPermissionBaseFragment.dialog_meeting_detail, parent, false);
      contentView.setOnClickListener(DefaultClickListener.INSTANCE);
      ((TextView) contentView.findViewById(IdRes2.dialog_meeting_detail_btn_cancel))
            .setOnClickListener(new DismissClickListener(this));
      // The view fields are filled only here, and the other methods of the sheet read them, so
      // they stay null until buildContent has run.
      codeImage = contentView.findViewById(IdRes2.dialog_meeting_detail_img_code);
      codeImage.setOnClickListener(DefaultClickListener.INSTANCE);
      titleText = contentView.findViewById(IdRes2.dialog_meeting_detail_title);
      adminText = contentView.findViewById(IdRes2.dialog_meeting_detail_admin);
      timeText = contentView.findViewById(IdRes2.dialog_meeting_detail_time);
      idText = contentView.findViewById(IdRes2.dialog_meeting_detail_id);
      pstnText = contentView.findViewById(IdRes2.dialog_meeting_detail_pstn);
      pstnNumberText = contentView.findViewById(IdRes2.dialog_meeting_detail_pstn_number);
      settingLayout = contentView.findViewById(IdRes2.dialog_meeting_detail_layout_setting);
      mainSwitch = contentView.findViewById(IdRes2.meeting_detail_info_state_switch_mai);
      mainStateText = contentView.findViewById(IdRes2.meeting_detail_info_state_mai);
      lockSwitch = contentView.findViewById(IdRes2.meeting_detail_info_state_switch_lock);
      lockStateText = contentView.findViewById(IdRes2.meeting_detail_info_state_lock);
      // The two switches and the copy button each get a listener holding a reference to this
      // sheet.
      mainSwitch.setOnClickListener(new MicControlClickListener(this));
      lockSwitch.setOnClickListener(new LockMeetingClickListener(this));
      idCopyButton = contentView.findViewById(IdRes2.dialog_meeting_detail_id_copy);
      idCopyButton.setOnClickListener(new MeetingCodeCopyListener(this));
      return contentView;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // ViewModelProvider keyed on the activity returns the same MeetingDetailViewModel to every
      // fragment of that activity, so the state observed below is shared with them. getActivity()
      // must be non-null here.
      viewModel = (new ViewModelProvider(getActivity())).get(MeetingDetailViewModel.class);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Runs on every resume, with a null argument, so the mic setting is re-checked each time the
      // sheet comes back to the foreground.
      viewModel.checkEnableCustomMic(null);
   }

   public final void updatePstnInfo(MeetingLinkInfo linkInfo) {
      // Both PSTN texts are shown only when link info exists and its call number is non-empty. A
      // null linkInfo or an empty number hides both.
      if (linkInfo != null && !TextUtils.isEmpty(linkInfo.callNumber)) {
         pstnNumberText.setVisibility(View.VISIBLE);
         pstnText.setVisibility(View.VISIBLE);
         pstnNumberText.setText(
               getString(StringRes2.lib_meeting_info_pstn_number, linkInfo.callNumber));
      } else {
         pstnNumberText.setVisibility(View.GONE);
         pstnText.setVisibility(View.GONE);
      }
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Missing room info counts as non-admin, so the settings block is hidden.
      boolean isAdmin = MeetingRoom.getInstance().roomInfo != null
            ? MeetingRoom.getInstance().roomInfo.isAdmin : false;
      if (isAdmin) {
         settingLayout.setVisibility(View.VISIBLE);
      } else {
         settingLayout.setVisibility(View.GONE);
      }

      // Observers are bound to the view lifecycle, so they stop receiving updates once the view is
      // destroyed, even if the sheet object lives on.
      viewModel.enableCustomMic.observe(
            this.getViewLifecycleOwner(), new ToggleStateObserver(this)
      );
      viewModel.lockState.observe(
            this.getViewLifecycleOwner(), new LockStateObserver(this)
      );
      viewModel.roomInfo.observe(
            this.getViewLifecycleOwner(), new RoomInfoObserver(this)
      );
      viewModel.detailResponse.observe(
            this.getViewLifecycleOwner(), new StartTimeObserver(this)
      );

      // Applies the link info held right now before observing, so the PSTN rows are correct at
      // once.
      updatePstnInfo(viewModel.linkInfo.getValue());

      viewModel.linkInfo.observe(
            this.getViewLifecycleOwner(), new LinkInfoObserver(this)
      );

      // Screen width and density are only logged, at error level; neither value is used further.
      int screenWidth = ScreenUtils.getScreenWidth();
      LogFacade.error("sw:" + screenWidth);

      float density = getResources().getDisplayMetrics().density;
      LogFacade.error("density: " + density);
   }

   public final void updateMeetingId(String meetingId, Boolean isLock) {
      // Only Boolean.TRUE locks the display, and null counts as unlocked. When locked, the sheet
      // shows a masked id plus the locked label and hides the copy button.
      if (isLock != null && isLock) {
         idText.setText(String.format("*** *** ***   (%s)", StringUtils.getString(StringRes2.rtc_string_locked)));
         idCopyButton.setVisibility(View.GONE);
      } else {
         // When unlocked, meetingId must be non-null because its length picks the pattern. An id
         // of 9 characters uses an empty pattern, 10 uses ###,####,###, 11 uses ###,####,####, and
         // any other length uses ,####.
         String idFormatter = "";
         int length = meetingId.length();
         if (length == 9) {
            idFormatter = CommonUtils.formatWithPattern(meetingId, "");
         } else if (length == 10) {
            idFormatter = CommonUtils.formatWithPattern(meetingId, "###,####,###");
         } else if (length == 11) {
            idFormatter = CommonUtils.formatWithPattern(meetingId, "###,####,####");
         } else {
            idFormatter = CommonUtils.formatWithPattern(meetingId, ",####");
         }
         // Each comma in the result of formatWithPattern is turned into a space before display.
         idText.setText(idFormatter.replace(",", " "));
         idCopyButton.setVisibility(View.VISIBLE);
      }
   }
}
