/*
 * Builds and drives the bottom control bar of a meeting screen: it inflates the icon row and a
 * separate pull handle, wires every icon and its label to one click handler, and restyles them
 * whenever a MeetingStatus arrives through setMeetingStatus. Clicks read the shared MeetingRoom
 * singleton and the current MeetingStatus, gate each action by role (audience, admin, speaker),
 * and then call into the MeetingPresenter, open fragments or dialogs, or show toasts. Most actions
 * need callback to be set, and the handler casts it to RtcMainView. In live meetings an inner
 * RoleChangePanel shows a queue of pending members above the bar, placed using the measured
 * heights of the pull view and the bar.
 */
package app.meeting.invite;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.player.audio.AudioDevice;
import com.selmetix.lib.pui.RtcBaseActivity;
import com.selmetix.lib.pui.dialog.RtcBottomSheetDialog;
import com.selmetix.lib.pui.dialog.RtcTipsDialog;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.widget.BottomDrawerView;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.data.MeetingStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils2;
import app.log.LogFacade;
import app.cache.ActionReporter;
import app.im.tim.MeetingRoom;
import app.meeting.listener2.AnimRes;
import app.meeting.listener2.DrawableIds;
import app.live.nav.IdRes2;
import app.res.LayoutRes;
import app.meeting.listener2.RtcDrawableIds;
import app.meeting.listener2.StringRes2;
import app.chatroom.ui.DrawerFragment;
import app.chatroom.ui.MeetingChatPanel;
import app.meeting.detail.listeners.MeetingControlSheet;
import app.meeting.timer.MeetingPresenter;
import app.dispatch.NavigatorProvider;
import app.ui.drawer.DrawerListenerDefaults;
import meeting.view.contract.DraggingListener;
import meeting.view.contract.MeetingStatusUtils;
import meeting.view.contract.RtcActivityView;
import rtc.meeting.RoomManager;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;
import app.common.CommonUtils;
/**
 * Serves as the single click listener for all bar controls, as a drawer listener, and as an
 * RtcActivityView so status updates can be pushed into it.
 */
public class BottomIconsBar implements View.OnClickListener, BottomDrawerView.DrawerListener, RtcActivityView
{
    public RtcBaseActivity activity;

    public MeetingPresenter presenter;

    public LinearLayout iconsGroup;

    public ImageView numbersIcon;

    public ImageView shareIcon;

    public TextView shareName;

    public ImageView muteIcon;

    public TextView muteName;

    public ImageView selfMicIcon;

    public ImageView freehandIcon;

    public TextView freehandName;

    public ImageView cameraIcon;

    public TextView cameraName;

    public TextView offlineText;

    public TextView inviteText;

    public LinearLayout offlineLayout;

    public LinearLayout inviteLayout;

    public ImageView offlineIcon;

    public ImageView inviteIcon;

    public TextView numbersName;

    public TextView numbersCount;

    public ImageView chatIcon;

    public TextView chatName;

    public View pullView;

    public ImageView pullImage;

    public ViewGroup rootView;

    /**
     * True between onDrawerOpened and onDrawerClosed on this bar; a pull-view click reads it to
     * decide whether to report a close or an open to drawerListener.
     */
    public boolean drawerOpen;

    public ImageView pointIcon;

    /**
     * Dismissed and cleared when the drawer closes; nothing in this class assigns it.
     */
    public PopupWindow popupWindow;

    /**
     * Assigned from outside; the click handler casts it to RtcMainView, so anything stored here
     * must be an RtcMainView, and while it is null the numbers, offline, invite and chat actions
     * do nothing or show a toast.
     */
    public DraggingListener callback;

    /**
     * Receives pull-view clicks; while it is null those clicks are ignored.
     */
    public BottomDrawerView.DrawerListener drawerListener;

    /**
     * Built in the constructor before the first setMeetingStatus call, because that call may
     * refresh it.
     */
    public RoleChangePanel rolePanel;

    public BottomIconsBar(RtcBaseActivity activity, MeetingPresenter presenter, RtcMainView mainView)
    {
        this.activity = activity;
        this.presenter = presenter;
        // Routes audio to the speaker at once; it runs after presenter is assigned because
        // setHandsFreeRoute reads this.presenter.
        setHandsFreeRoute(true);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the caller must attach rootView to a container; it starts
        // out GONE.
        rootView = (ViewGroup) inflater.inflate(LayoutRes.layout_bottom_icons_new, null);

        rootView.setVisibility(View.GONE);
        iconsGroup = ((LinearLayout)rootView.findViewById(IdRes2.bottom_icons_group));
        numbersIcon = ((ImageView)rootView.findViewById(IdRes2.meeting_numbers));
        shareIcon = ((ImageView)rootView.findViewById(IdRes2.meeting_share));
        chatIcon = ((ImageView)rootView.findViewById(IdRes2.meeting_chat));
        muteIcon = ((ImageView)rootView.findViewById(IdRes2.meeting_mute));
        selfMicIcon = ((ImageView)rootView.findViewById(IdRes2.meeting_self_mic));
        freehandIcon = ((ImageView)rootView.findViewById(IdRes2.meeting_freehand));
        cameraIcon = ((ImageView)rootView.findViewById(IdRes2.meeting_camera));
        offlineIcon = ((ImageView)rootView.findViewById(IdRes2.meeting_offline_img));
        inviteIcon = ((ImageView)rootView.findViewById(IdRes2.meeting_invite_img));
        offlineLayout = ((LinearLayout)rootView.findViewById(IdRes2.meeting_offline_layout));
        inviteLayout = ((LinearLayout)rootView.findViewById(IdRes2.meeting_invite_layout));
        pointIcon = ((ImageView)rootView.findViewById(IdRes2.meeting_point));
        shareName = ((TextView)rootView.findViewById(IdRes2.meeting_share_name));
        muteName = ((TextView)rootView.findViewById(IdRes2.meeting_mute_name));
        freehandName = ((TextView)rootView.findViewById(IdRes2.meeting_freehand_name));
        cameraName = ((TextView)rootView.findViewById(IdRes2.meeting_camera_name));
        chatName = ((TextView)rootView.findViewById(IdRes2.meeting_chat_name));
        numbersName = ((TextView)rootView.findViewById(IdRes2.numbers_name));
        offlineText = ((TextView)rootView.findViewById(IdRes2.meeting_offline_text));
        inviteText = ((TextView)rootView.findViewById(IdRes2.meeting_invite_text));
        numbersCount = ((TextView)rootView.findViewById(IdRes2.meeting_numbers_count));
        // Icons and their text labels share this listener, so onClick accepts either member of
        // each pair.
        numbersIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        chatIcon.setOnClickListener(this);
        freehandIcon.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        offlineIcon.setOnClickListener(this);
        inviteIcon.setOnClickListener(this);
        shareName.setOnClickListener(this);
        muteName.setOnClickListener(this);
        freehandName.setOnClickListener(this);
        cameraName.setOnClickListener(this);
        chatName.setOnClickListener(this);
        numbersName.setOnClickListener(this);
        offlineText.setOnClickListener(this);
        inviteText.setOnClickListener(this);

        // The pull handle is a separate view; its measured height plus rootView's sets the
        // RoleChangePanel's bottom margin.
        pullView = inflater.inflate(LayoutRes.pull_view, null);
        pullImage = pullView.findViewById(IdRes2.rtc_pull_img);
        pullView.setOnClickListener(this);
        // Must follow the inflation of pullView and rootView and come before setMeetingStatus,
        // since the panel's refresh reads both views and setMeetingStatus can call refresh in big
        // meetings; the panel also looks up its container in the activity, so the activity layout
        // must already hold it.
        rolePanel = new RoleChangePanel();
        // The chat count and dot start hidden; opening chat hides them again.
        numbersCount.setVisibility(View.INVISIBLE);
        pointIcon.setVisibility(View.INVISIBLE);
        // Applies the current room status once so the icons match it before first display; the
        // status must not be null because setMeetingStatus calls toString on it.
        setMeetingStatus(MeetingRoom.getInstance().meetingStatus);
    }

    /**
     * Returns false while no room info is loaded, so before joining every user counts as
     * non-audience here.
     */
    public final boolean isAudience()
    {
        MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        return (roomInfo != null) && (roomInfo.isAudience());
    }

    /**
     * Only the positive button gets a listener; r runs through RunnableClickListener when the user
     * confirms.
     */
    public final void showConfirmDialog(String content,Runnable r)
    {
        String okText = activity.getString(StringRes2.rtc_ok);
        String cancelText = activity.getString(StringRes2.rtc_cancel);
        RtcTipsDialog dialog = new RtcTipsDialog(activity, content, okText, cancelText);
        dialog.setPositiveListener(new RunnableClickListener(r));
        dialog.show();
    }

    /**
     * Has an effect only in a live meeting. Hiding sets the panel view GONE; showing refreshes the
     * panel only for a speaker-role user, so other users keep the panel's current visibility.
     */
    public void setRolePanelHidden(boolean hidden)
    {
        RoleChangePanel panel = rolePanel;
        if ((presenter.isLiveMeeting))
        {
            MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
            if (hidden) {
                panel.panelView.setVisibility(View.GONE);
            } else if ((roomInfo != null) && (roomInfo.isSpeakerRole())) {
                panel.refresh();
            }
        }
    }

    /**
     * true selects SPEAKER and false selects EARPIECE. Nothing happens when the presenter reports
     * no audio route, and any exception from the route manager is caught and printed so a failed
     * switch does not stop the caller. The MeetingStatus hands-free flag is not changed here; the
     * freehand click updates both.
     */
    public final void setHandsFreeRoute(boolean isHandfree)
    {
        MeetingPresenter presenter = this.presenter;
        if (presenter.isAudioRouteAvailable()) {
            try
            {
                LogFacade.errorWithTag("Meeting/MainPresenter", "muteRemoteAudio isHandFree: " + isHandfree);
                if (!isHandfree) {
                    presenter.audioRouteManager.setAudioDevice(AudioDevice.EARPIECE);
                } else {
                    presenter.audioRouteManager.setAudioDevice(AudioDevice.SPEAKER);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // Pull-view clicks skip the room check and the fast-click filter below and only forward an
        // open or close to drawerListener.
        if (pullView == view)
        {
            if (drawerListener == null) {
                return;
            }
            if (drawerOpen) {
                drawerListener.onDrawerClosed();
            } else {
                drawerListener.onDrawerOpened();
            }
        }
        else
        {
            // Every other control needs room info; until it arrives, a toast is shown instead of
            // the action.
            if (MeetingRoom.getInstance().roomInfo == null)
            {
                PUIToast.showShortToast(StringRes2.rtc_on_join);
                return;
            }

            // Repeated taps on the same view inside the fast-click window are dropped.
            if (CommonUtils.isFastClick(view)) {
                return;
            }

            MeetingStatus meetingStatus = MeetingRoom.getInstance().meetingStatus;
            // The same extra map is attached to every action report made in this click.
            HashMap<String, String> extra = new HashMap();
            extra.put("MeetingTpye", "会议室");
            extra.put("page", "会议室页");

            if (view == numbersIcon || view == numbersName)
            {
                // Only a non-audience user with callback set can open the control sheet; everyone
                // else, including when callback is null, gets the no-permission toast.
                if (callback != null && !isAudience())
                {
                    RtcMainView mainView = (RtcMainView)callback;
                    Fragment fragment = new MeetingControlSheet();
                    Bundle bundle = new Bundle();
                    bundle.putInt("item", 1);
                    fragment.setArguments(bundle);
                    // The sheet is added over android.R.id.content and put on the back stack so
                    // Back removes it.
                    mainView.activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                            .addToBackStack(MeetingControlSheet.class.getSimpleName()).commit();
                    ActionReporter.saveAction("922603190006", extra);
                    ActionReporter.saveAction("922603190478", extra);
                }
                else
                {
                    PUIToast.showShortToast(StringRes2.rtc_nopermission_open_manage_page);
                }
            }
            else
            {
                ImageView offline = this.offlineIcon;
                if ((view == offline) || (view == offlineText))
                {
                    // The tag written by setMeetingStatus picks the branch. Audience users get the
                    // online tag, so they run the mic check; other users get the offline tag, so
                    // they trigger onMuteAllChanged(false, null). If neither tag is set, for
                    // example because setMeetingStatus ran before room info existed, a failure
                    // toast is shown.
                    boolean tt = StringUtils.getString(StringRes2.rtc_member_online).equals(offline.getTag());
                    if (tt)
                    {
                        if (callback != null) {
                            RtcMainView rtcMainView = (RtcMainView)callback;
                            rtcMainView.viewHelper.checkMic(new MicCheckCallback(rtcMainView));
                            ActionReporter.saveAction("922603190053", extra);
                        }
                    }
                    else if (StringUtils.getString(StringRes2.rtc_member_offline).equals(offlineIcon.getTag()))
                    {
                        if (this.callback != null) {
                            presenter.meetingListener.onMuteAllChanged(false, null);
                            ActionReporter.saveAction("922603190235", extra);
                        }
                    }
                    else
                    {
                        PUIToast.showShortToast(StringRes2.rtc_op_fail);
                    }
                }
                else
                {
                    if ((view == inviteIcon) || (view == inviteText))
                    {
                        if (this.callback == null) {
                            return;
                        }
                        // Blocked with a toast while desktop sharing is active.
                        if ((MeetingRoom.getInstance().meetingStatus != null) && (MeetingRoom.getInstance().meetingStatus.isDesktopSharing()))
                        {
                            PUIToast.showShortToast(StringRes2.rtc_exit_sharing);
                            return;
                        }

                        RtcMainView rtcMainView = (RtcMainView)this.callback;
                        boolean isOpenVideo = MeetingRoom.getInstance().meetingStatus.isOpenLocalVideo();
                        boolean isFrontCamera = MeetingRoom.getInstance().meetingStatus.isFrontCamera();
                        // The camera flag passed on is false only when local video is open and the
                        // back camera is in use. For example, isOpenVideo true and isFrontCamera
                        // false gives (true && true) == false, which is false, so false is sent;
                        // every other combination sends true.
                        if ((!isFrontCamera && (isOpenVideo)) == false) {
                            isFrontCamera = true;
                        } else {
                            isFrontCamera = false;
                        }

                        NavigatorProvider.InstanceHolder.instance.getMainNavigator().openBeautySettings(rtcMainView.activity, isFrontCamera, isOpenVideo, 4096);
                        ActionReporter.saveAction("922603190493", extra);
                        return;
                    }
                    if ((view == shareIcon) || (view == shareName))
                    {
                        // The share action is reported before the audience check, so refused
                        // attempts are counted too.
                        ActionReporter.saveAction("922603190011", extra);
                        if (isAudience())
                        {
                            PUIToast.showShortToast(StringRes2.rtc_nopermission_share);
                            return;
                        }
                        // The share type picks the branch. Types 4 and 3 show the confirm dialog
                        // only to admins: type 4 does nothing for non-admins, while type 3 shows
                        // them a toast. Types 2 and 1 ask any user to confirm. Each confirmation
                        // runs a different runnable built on this bar.
                        if (meetingStatus.getShareType() == 4)
                        {
                            if (this.presenter.isAdmin())
                            {
                                String alertMsg = this.activity.getString(StringRes2.rtc_cl_docment_sharing);

                                showConfirmDialog(alertMsg, new ShareStopRunnable(this));
                            }
                        }
                        else if (meetingStatus.getShareType() == 3)
                        {
                            if (this.presenter.isAdmin())
                            {
                                String alertMsg = this.activity.getString(StringRes2.rtc_cl_docment_sharing);

                                showConfirmDialog(alertMsg, new ExitMeetingRunnable(this));
                            }
                            else
                            {
                                PUIToast.showShortToast(StringRes2.rtc_has_sharing);
                            }
                        }
                        else if (meetingStatus.getShareType() == 2)
                        {
                            String alertMsg = this.activity.getString(StringRes2.rtc_exit_share_tips);
                            showConfirmDialog(alertMsg, new ClearSpeakerRunnable(this));
                        }
                        else if (meetingStatus.getShareType() == 1)
                        {
                            String alertMsg = this.activity.getString(StringRes2.rtc_exit_share_tips);
                            showConfirmDialog(alertMsg, new CallEndRunnable(this));
                        }
                        else if (this.presenter.toggleState.enabled)
                        {
                            PUIToast.showShortToast(StringRes2.rtc_has_sharer);
                        }
                        else
                        {
                            MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
                            // Big meetings go straight to presenter.runWithActionCheck(true);
                            // other meetings get a bottom sheet.
                            boolean bigMeeting = (info != null) && (info.isBigMeeting());
                            if (bigMeeting) {
                                presenter.runWithActionCheck(true);
                            }
                            else
                            {
                                // labels and rl are filled in the same order with one entry each,
                                // so a sheet item's index lines up with its runnable.
                                ArrayList<String> labels = new ArrayList();
                                ArrayList<Runnable> rl = new ArrayList();
                                labels.add(activity.getString(StringRes2.rtc_share_screen));

                                rl.add(new EnableAudioRunnable(this));

                                RtcBottomSheetDialog sheet = new RtcBottomSheetDialog().setItemData(labels).setOnItemClickListener(new RunnableListClickListener(this, rl));
                                sheet.show(activity.getSupportFragmentManager(), sheet.getClass().getName());
                            }
                        }
                    }
                    else if ((view == chatIcon) || (view == chatName))
                    {
                        ActionReporter.saveAction("922603190012", extra);
                        if (callback != null)
                        {
                            RtcMainView rtcMainView = (RtcMainView)callback;
                            // The badge reset goes through the main view's drawerController, which
                            // is a BottomIconsBar and not necessarily this instance.
                            BottomIconsBar bottomIcons = rtcMainView.drawerController;
                            bottomIcons.numbersCount.setVisibility(View.INVISIBLE);
                            bottomIcons.pointIcon.setVisibility(View.INVISIBLE);
                            MeetingChatPanel chatPanel = rtcMainView.chatManager;
                            // The chat panel fragment is added over the content with bottom slide
                            // animations and a back-stack entry, so Back closes it.
                            chatPanel.activity.getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(AnimRes.bottom_anim_dialog_in, 0, 0,
                                    AnimRes.bottom_anim_dialog_out).add(android.R.id.content, chatPanel.viewHolder)
                                    .addToBackStack(DrawerFragment.class.getSimpleName()).commit();
                        }
                    }
                    else if ((view == muteIcon) || (view == muteName))
                    {
                        // For audience users the mute control acts as raise hand, and it is
                        // reported with the same code as the offline-control mic check.
                        if (isAudience())
                        {
                            ActionReporter.saveAction("922603190053", extra);
                            presenter.raiseHand();
                        }
                        else
                        {
                            ActionReporter.saveAction("922603190008", extra);
                            // Without a connection reported by RoomManager's room status, the tap
                            // is ignored without a toast, after the action has already been
                            // reported.
                            if (!RoomManager.getInstance().roomStatus.isTrtcConnect()) {
                                return;
                            }
                            // Toggles on isSpeaking: a speaking user is muted, otherwise unmuted;
                            // both calls pass true to the audio controller.
                            if (meetingStatus.isSpeaking())
                            {
                                presenter.audioController.mute(true);

                                PUIToast.showShortToast(StringRes2.rtc_mute_op);
                            }
                            else
                            {
                                presenter.audioController.unmute(true);

                                PUIToast.showShortToast(StringRes2.rtc_mute_cl);
                            }
                        }
                    }
                    else if ((view == freehandIcon) || (view == freehandName))
                    {
                        ActionReporter.saveAction("922603190010", extra);
                        // With an earphone connected, the hands-free toggle is refused with a
                        // toast and the stored flag stays as it was.
                        if (presenter.isEarphoneConnected() == true)
                        {
                            List<AudioDevice> devices = presenter.audioRouteManager.getAvailableDevices();
                            if (devices != null) {
                                devices.size();
                            }
                            PUIToast.showShortToast(StringRes2.rtc_bluetooth_tips);
                            return;
                        }
                        else if (meetingStatus.isHandsFree())
                        {
                            meetingStatus.setHandsFree(false);
                            setHandsFreeRoute(false);
                            PUIToast.showShortToast(StringRes2.rtc_handfree_cl);
                        }
                        else
                        {
                            meetingStatus.setHandsFree(true);
                            setHandsFreeRoute(true);

                            PUIToast.showShortToast(StringRes2.rtc_handfree_op);
                        }
                        setMeetingStatus(meetingStatus);
                    }
                    else if ((view == cameraIcon) || (view == cameraName))
                    {
                        ActionReporter.saveAction("922603190009", extra);
                        // Sharing or watching blocks the camera for everyone; the audience check
                        // comes after it.
                        if (meetingStatus.isSharingOrWatching()) {
                            PUIToast.showShortToast(StringRes2.rtc_sharing_tips);
                            return;
                        }
                        if (isAudience()) {
                            PUIToast.showShortToast(StringRes2.rtc_nopermission_open_video);
                            return;
                        }
                        // Neither branch shows a toast or redraws the bar; the camera icon changes
                        // only when a new status reaches setMeetingStatus.
                        if (meetingStatus.isOpenLocalVideo())
                        {
                            presenter.stopLocalVideo();
                        }
                        else
                        {
                            presenter.videoController.onHandsDown();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDrawerClosed()
    {
        // Closing also dismisses any popupWindow that is showing and drops the reference, so a
        // later close does not touch it again.
        drawerOpen = false;
        pullImage.setImageResource(RtcDrawableIds.rtc_pull);
        if ((popupWindow != null) && (popupWindow.isShowing()))
        {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onDrawerOpened()
    {
        drawerOpen = true;
        pullImage.setImageResource(RtcDrawableIds.rtc_pull);
    }

    @Override
    public void onMoveTouch()
    {
        // Delegates to the shared default drawer-listener behaviour.
        DrawerListenerDefaults.onMoveTouch(this);
    }

    @Override
    public void setMeetingStatus(MeetingStatus status)
    {
        LogFacade.errorWithTag("Loong/BottomIcons", AppUtils2.newBuilderWith("updateViews BottomIcons: ").append(status.toString()).append(" this ").append(toString()).toString());
        // The role-specific layout of the offline and invite area is applied only once room info
        // exists; the icon states below are applied either way.
        if (MeetingRoom.getInstance().roomInfo != null)
        {
            if (isAudience())
            {
                // The tag tells the click handler which offline-control action to run; audience
                // users see only this control because the icon group is hidden.
                offlineIcon.setTag(StringUtils.getString(StringRes2.rtc_member_online));
                iconsGroup.setVisibility(View.GONE);
                if (status.isHandsRaised())
                {
                    offlineText.setText(StringRes2.string_applying);
                    offlineIcon.setImageResource(RtcDrawableIds.img_meeting_online_ing);
                }
                else
                {
                    offlineText.setText(StringRes2.rtc_member_online);
                    offlineIcon.setImageResource(RtcDrawableIds.img_meeting_online);
                }

            }
            else
            {
                offlineIcon.setImageResource(RtcDrawableIds.img_meeting_offline);
                offlineIcon.setTag(StringUtils.getString(StringRes2.rtc_member_offline));
                offlineText.setText(StringRes2.rtc_member_offline);
                iconsGroup.setVisibility(View.VISIBLE);
                iconsGroup.requestLayout();
                RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
                // Admins lose the offline control, so the invite layout's left margin drops to 0;
                // other users keep a 15 dp gap, converted to pixels by SizeUtils.
                if (roomInfo != null && roomInfo.isAdmin())
                {
                    offlineLayout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams inviteParams = (LinearLayout.LayoutParams)inviteLayout.getLayoutParams();
                    inviteParams.setMargins(0,0,0, 0);
                }
                else
                {
                    offlineLayout.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams inviteParams = (LinearLayout.LayoutParams)inviteLayout.getLayoutParams();
                    inviteParams.setMargins(SizeUtils.dp2px(15),0,0, 0);
                }
            }
        }
        // The share icon shows "on" when the user is sharing, or when an admin is watching a
        // share; a non-admin who is watching sees "off".
        if ((status.isShareRunning()) || ((this.presenter.isAdmin()) && (status.isWatchRunning())))
        {
            shareIcon.setImageDrawable(activity.getResources().getDrawable(RtcDrawableIds.rtc_share_on));
            shareName.setText(activity.getString(StringRes2.rtc_stop_share));
        }
        else
        {
            shareIcon.setImageDrawable(activity.getResources().getDrawable(RtcDrawableIds.rtc_share_off));
            shareName.setText(activity.getString(StringRes2.rtc_share_name));
        }
        // The share icon is dimmed to half when a non-admin is watching a share or an audience
        // user has no share running; an audience user with a share running stays at full opacity.
        if ((!(this.presenter.isAdmin()) && (status.isWatchRunning())) || ((!status.isShareRunning()) && (isAudience()))) {
            shareIcon.setAlpha(0.5F);
        } else {
            shareIcon.setAlpha(1.0F);
        }
        // With an earphone connected, the freehand control shows the earphone icon at half
        // opacity, labelled bluetooth or headphone by the selected device. It stays clickable so a
        // tap gives the bluetooth tip toast.
        if (presenter.isEarphoneConnected() == true)
        {
            freehandIcon.setAlpha(0.5F);
            freehandIcon.setClickable(true);
            if (presenter.audioRouteManager.getSelectedDevice() == AudioDevice.BLUETOOTH)
            {
                freehandIcon.setImageResource(DrawableIds.earphone);
                freehandName.setText(StringRes2.rtc_handfree_bluetooth);
            }
            else
            {
                freehandIcon.setImageResource(DrawableIds.earphone);
                freehandName.setText(StringRes2.rtc_handfree_headphone);
            }
        }
        else
        {
            freehandIcon.setAlpha(1.0F);
            freehandIcon.setClickable(true);
            if (status.isHandsFree())
            {
                freehandIcon.setImageResource(RtcDrawableIds.rtc_handfree_on);
                freehandName.setText(StringRes2.rtc_handfree_on);
            }
            else
            {
                freehandIcon.setImageResource(RtcDrawableIds.rtc_handfree_off);
                freehandName.setText(StringRes2.rtc_handfree_off);
            }
        }
        // In the disabled case only the icon changes; cameraName keeps its previous text.
        if ((status.isSharingOrWatching()) || (isAudience()))
        {
            cameraIcon.setImageResource(RtcDrawableIds.rtc_camera_disable);
        }
        else
        {
            if (status.isOpenLocalVideo())
            {
                cameraIcon.setImageResource(RtcDrawableIds.rtc_camera_on);
                cameraName.setText(StringRes2.rtc_camera_on);
            }
            else
            {
                cameraIcon.setImageResource(RtcDrawableIds.rtc_camera_off);
                cameraName.setText(StringRes2.rtc_camera_off);
            }
        }
        // Audience users see the raise-hand icon with a label that shows whether a request is
        // pending; selfMicIcon is visible only while the user is speaking.
        if (isAudience())
        {
            muteIcon.setImageResource(RtcDrawableIds.rtc_handup);
            if (status.isHandsRaised()) {
                muteName.setText(activity.getString(StringRes2.rtc_hand_up_ing));
            } else {
                muteName.setText(activity.getString(StringRes2.rtc_hand_up));
            }
        }
        else if (status.isSpeaking())
        {
            muteIcon.setImageResource(RtcDrawableIds.rtc_mute_on);
            selfMicIcon.setVisibility(View.VISIBLE);
            muteName.setText(activity.getString(StringRes2.rtc_mute_on));
        }
        else
        {
            muteIcon.setImageResource(RtcDrawableIds.rtc_mute_off);
            muteName.setText(activity.getString(StringRes2.rtc_mute_off));
            selfMicIcon.setVisibility(View.GONE);
        }
        // In big meetings the role sets pageState to 1 for speakers and 2 otherwise. Only when the
        // value changes is the pending queue cleared, the scheduled hide cancelled and the panel
        // refreshed, so repeated status updates with the same role keep the queue.
        if ((MeetingRoom.getInstance().roomInfo != null)
                && (MeetingRoom.getInstance().roomInfo.isBigMeeting()))
        {
            if (MeetingRoom.getInstance().roomInfo.isSpeakerRole())
            {
                RoleChangePanel tmpTernaryOp = rolePanel;
                if (tmpTernaryOp.pageState != 1)
                {
                    tmpTernaryOp.pageState = 1;
                    tmpTernaryOp.container.removeCallbacks(tmpTernaryOp.hideRunnable);
                    tmpTernaryOp.pendingMembers.clear();
                    tmpTernaryOp.refresh();
                }

            }
            else
            {
                RoleChangePanel tmpTernaryOp = rolePanel;
                if (tmpTernaryOp.pageState != 2)
                {
                    tmpTernaryOp.pageState = 2;
                    tmpTernaryOp.container.removeCallbacks(tmpTernaryOp.hideRunnable);
                    tmpTernaryOp.pendingMembers.clear();
                    tmpTernaryOp.refresh();
                }

            }
        }
    }

    @Override
    public void setupView()
    {

    }

    @Override
    public void showProgressMum()
    {
        MeetingStatusUtils.showProgress(this);
    }

    @Override
    public void hideProgressMum()
    {
        MeetingStatusUtils.hideProgress(this);
    }

    @Override
    public Activity getRtcActivity()
    {
        return MeetingStatusUtils.getRtcActivity(this);
    }

    @Override
    public void translateY(float translationY)
    {
        RoleChangePanel panel = rolePanel;
        if (presenter.isLiveMeeting) {
            panel.panelView.setTranslationY(translationY);
        }
    }

    /**
     * As an inner class it reads the outer activity, presenter, pullView and rootView directly.
     * Its views exist only in live meetings; otherwise panelView and the text fields stay null and
     * refresh only hides the container.
     */
    public class RoleChangePanel
    {
        /**
         * Queue of members awaiting a decision; the first one is shown and the size feeds the
         * count badge.
         */
        public ArrayList<MeetingMember> pendingMembers = new ArrayList<>();

        /**
         * Created with the panel; setMeetingStatus removes it from the container's pending
         * callbacks when the role changes.
         */
        public Runnable hideRunnable = new ClearMembersRunnable(this);

        public TextView nameText;

        public TextView todoText;

        public ImageView todoPoint;

        public View panelView;

        public FrameLayout container;

        public TextView sureText;

        public TextView cancelText;

        /**
         * Starts at 0, then becomes 1 for speakers or 2 otherwise on big-meeting status updates;
         * setMeetingStatus compares against it to skip repeated resets.
         */
        public int pageState;

        public final BottomIconsBar owner = BottomIconsBar.this;

        public RoleChangePanel()
        {
            // The container is looked up in the activity, not in the bar's layout, and starts
            // hidden.
            container = ((FrameLayout)BottomIconsBar.this.activity.findViewById(IdRes2.pull_pop_container));
            container.setVisibility(View.GONE);
            if (presenter.isLiveMeeting)
            {
                // Inflating with container as the root attaches the layout to it; the panel then
                // starts hidden.
                panelView = LayoutInflater.from(BottomIconsBar.this.activity).inflate(LayoutRes.layout_change_role, container);
                nameText = ((TextView)panelView.findViewById(IdRes2.change_role_name));
                todoText = ((TextView)panelView.findViewById(IdRes2.change_todo_number));
                todoPoint = ((ImageView)panelView.findViewById(IdRes2.todo_point));
                sureText = ((TextView)panelView.findViewById(IdRes2.change_role_sure));
                cancelText = ((TextView)panelView.findViewById(IdRes2.change_role_cancel));
                panelView.setVisibility(View.GONE);
            }
        }

        public void refresh()
            {
                // The panel is positioned only after pullView has been measured; before the first
                // layout pass its height is 0, so refresh hides the panel instead.
                if ((presenter.isLiveMeeting) && (pullView.getMeasuredHeight() > 0))
                {
                    int pullHeight = pullView.getMeasuredHeight();
                    // The bottom margin is the pull height plus the bar height, for example 40 px
                    // + 120 px = 160 px, which places the panel just above both.
                    pullHeight += rootView.getMeasuredHeight();
                    final ConstraintLayout.LayoutParams layoutParamsA = (ConstraintLayout.LayoutParams)panelView.getLayoutParams();
                    if (layoutParamsA.bottomMargin != pullHeight) {
                        layoutParamsA.bottomMargin = pullHeight;
                    }
                    if (pendingMembers.size() > 0)
                    {
                        panelView.setVisibility(View.VISIBLE);
                        container.setVisibility(View.VISIBLE);
                        final MeetingMember meetingMember = pendingMembers.get(0);
                        // Puts the first queued member's nickname into the confirm text.
                        nameText.setText(String.format(activity.getString(StringRes2.rtc_confirm_handup), meetingMember.getNickName()));
                        todoText.setText(String.valueOf(pendingMembers.size()));
                        // The count badge appears only when more than one member is waiting: 3
                        // queued shows "3" with the dot, while 1 hides both.
                        if (pendingMembers.size() == 1)
                        {
                            todoPoint.setVisibility(View.GONE);
                            todoText.setVisibility(View.GONE);
                        }
                        else
                        {
                            todoPoint.setVisibility(View.VISIBLE);
                            todoText.setVisibility(View.VISIBLE);
                        }
                        // The listeners are rebuilt on each refresh and bound to the member on
                        // display, so sure and cancel act on the head of the queue.
                        sureText.setOnClickListener(new KickMemberClickListener(this, meetingMember));

                        cancelText.setOnClickListener(new RemoveMemberClickListener(this, meetingMember));
                    }
                    else
                    {
                        panelView.setVisibility(View.GONE);
                        container.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // panelView is null outside live meetings, hence the check; the container is
                    // hidden in either case.
                    if (panelView != null) {
                        panelView.setVisibility(View.GONE);
                    }
                    container.setVisibility(View.GONE);
                }
            }

    }
}
