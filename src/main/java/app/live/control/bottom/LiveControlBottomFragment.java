/*
 * Shows the host-control panel of a live room: a count header, a list of guest members and invite
 * buttons. onCreate builds a LiveControlPresenter that registers with the LiveRoomManager and
 * pushes member changes back through setGuestMembers and refreshGuestMember. onRoomInfo and the
 * activity-shared LiveRoomViewModel both feed updateHostView. Invite clicks fetch invite info from
 * the site API and show a dialog on the UI thread. updateHostView and setGuestMembers use views
 * found in onViewCreated, so they depend on it having run, and onDetach unregisters both member
 * listeners.
 */
package app.live.control.bottom;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.room.BaseLiveContentFragment;
import com.selmetix.midavex.live.room.api.data.LiveInviteInfo;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;

import app.callback.Reporter;
import app.log.LogFacade;
import app.core.module.live.R;
import app.live.footer.LiveRoomViewModel;
import j.k.h.e.o0.liveroom.MemberView;
import app.live.roadshow.member.state.LiveRoomManager;
import app.media.MediaHelper;
import app.site.config.SiteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rtc.api.command.ICommandMessage;
import rtc.api.data.MeetingMember;

/**
 * 直播间主持人管理界面，管理主持人和成员
 */
public class LiveControlBottomFragment extends BaseLiveContentFragment {

    public TextView numberTitle;
    public LinearLayout inviteLayout;
    public View firstInviteButton;
    public RecyclerView guestList;
    /**
     * Created in onCreate, before onViewCreated hands it to the adapter; onDetach clears its
     * fragment reference.
     */
    public LiveControlPresenter presenter;
    public LiveRoomViewModel viewModel;
    /**
     * Its members list is replaced wholesale by updateHostView and setGuestMembers, then redrawn
     * in full.
     */
    public MemberListAdapter guestAdapter;
    public AppCompatActivity activity;

    /**
     * Shared by inviteLayout and firstInviteButton; clicks from any other view do nothing.
     */
    public View.OnClickListener inviteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v== inviteLayout || v == firstInviteButton){
                HashMap<String, String> params = new HashMap<>();
                params.put("page","路演-主播-会控-邀请更多嘉宾");
                getHandle().reportEvent("922603190129", params);
               // The room's RTC room id is used as the liveId of the invite request.
               int rtRoomId = getHandle().getRoomInfo().rtcRoomId;
                // call hands the dialog task to the UI thread through the handle's runOnUiThread;
                // error only shows a short toast.
                Reporter<LiveInviteInfo> reporter =  new Reporter<LiveInviteInfo>() {
                    @Override public void call(LiveInviteInfo inviteInfo) {
                        getHandle().runOnUiThread(new ShowInviteDialogTask(LiveControlBottomFragment.this, inviteInfo));
                    }
                    @Override public void error(String s) {
                        PUIToast.showShortToast(R.string.rtc_live_share_link_get_bad);
                    }
                };
                try {
                    JSONObject param = new JSONObject();
                    param.put("liveId",rtRoomId);
                    // Sends a GET to /live/getInviteGuestChainInfo with liveId in the query
                    // string, so room 42 gives ...?liveId=42; the reporter receives the result.
                    MediaHelper.getRequest(SiteConfig.getApiUrl("/live/getInviteGuestChainInfo")+"?liveId="+rtRoomId,reporter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the room-info LiveData is shared with other fragments of that
        // activity.
        viewModel = new ViewModelProvider(getActivity()).get(LiveRoomViewModel.class);
        // The presenter registers its member listener in its constructor, so member updates can
        // arrive from this point on.
        presenter = new LiveControlPresenter(LiveControlBottomFragment.this, getHandle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.layout_live_bottom_control, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 离开页面时需取消回调
        LiveControlPresenter presenter = this.presenter;
        presenter.fragment = null;
        LiveRoomManager.getInstance().listeners.remove(presenter.memberListener);
        // Removes the same roomCaseListener instance that onRoomInfo added; the cast expects the
        // IRoomCase case to be a MemberView.
        MemberView roomCase = (MemberView)getHandle().getCase("IRoomCase");
        roomCase.removeMemberListener(roomCaseListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        numberTitle = view.findViewById(R.id.rtc_live_control_number_title);
        inviteLayout = view.findViewById(R.id.rtc_live_control_invite);
        firstInviteButton = view.findViewById(R.id.live_control_first_invite);
        guestList = view.findViewById(R.id.rtc_live_control_list);
        inviteLayout.setOnClickListener(inviteClickListener);
        firstInviteButton.setOnClickListener(inviteClickListener);
        activity = (AppCompatActivity) getActivity();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        guestList.setLayoutManager(mLayoutManager);
        // The adapter gets the presenter created in onCreate.
        guestAdapter = new   MemberListAdapter(getHandle(), activity, presenter);
        guestList.setAdapter(guestAdapter);

        // Root insets are null while the view is not attached; in that case the button keeps its
        // layout margin.
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
        if(rootInsets != null) {
            Insets navBars = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // A bottom bar of 48px with top 0 gives 48, and the button's bottom margin becomes
            // 10dp plus 48px; a zero or negative value leaves the margin unchanged.
            int paddingBottom = navBars.bottom-navBars.top;
            if (paddingBottom > 0){
                ViewGroup.LayoutParams layoutParams = firstInviteButton.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams){
                    ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) layoutParams);
                    marginLayoutParams.bottomMargin = SizeUtils.dp2px(10)+paddingBottom;
                    firstInviteButton.setLayoutParams(marginLayoutParams);
                }
            }
        }
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogFacade.error("LiveControlBottomFragment onConfigurationChanged");
        // In landscape, any invite dialog found by its class-name tag is dismissed;
        // dismissAllowingStateLoss avoids an exception if state has already been saved.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            InviteDialogFragment inviteDialog = (InviteDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(InviteDialogFragment.class.getName());
            if (inviteDialog != null && inviteDialog.isAdded()) {
                inviteDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observing with the view lifecycle stops updates once the view is destroyed; each emitted
        // room info redraws the host panel.
        viewModel.roomInfo.observe(getViewLifecycleOwner(), this::updateHostView);
    }

    @Override
    public void onRoomInfo(int code, @Nullable LiveRoomInfo info) {
        // Only code 0 updates the panel and registers roomCaseListener; any other code leaves
        // everything as it was.
        if (code == 0) {
            updateHostView(info);
            MemberView roomCase = (MemberView) getHandle().getCase("IRoomCase");
            roomCase.addMemberListener(roomCaseListener);
        }
    }

    /**
     * The list comes from the router's guestMembers, not from info; info only decides which invite
     * control is shown.
     */
    public final void updateHostView(LiveRoomInfo info) {
        ArrayList<MeetingMember> presenters = getHandle().getRouter().guestMembers;
        guestAdapter.members.clear();
        guestAdapter.members.addAll(presenters);
        guestAdapter.notifyDataSetChanged();

        // Exactly 14 members shows the count followed by the full label, so 14 gives "14 " plus
        // rtc_full; any other size shows only the number.
        String number = presenters.size() == 14 ?
            presenters.size() + " " + getString(R.string.rtc_full) : String.valueOf(presenters.size());
        numberTitle.setText(String.format(getString(R.string.rtc_live_control_host), number));
        // Admins see inviteLayout when the meta reports more than one anchor and firstInviteButton
        // otherwise; non-admins get inviteLayout hidden, while firstInviteButton keeps its current
        // visibility.
        if (info.isAdmin()) {
            if (info.getLiveMeta().getAnchorsSize() > 1) {
                inviteLayout.setVisibility(View.VISIBLE);
                firstInviteButton.setVisibility(View.GONE);
            } else {
                inviteLayout.setVisibility(View.GONE);
                firstInviteButton.setVisibility(View.VISIBLE);
            }
        } else {
            inviteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the presenter's listener on the UI thread with the manager's guest list; the
     * count label follows the same 14-member rule as updateHostView.
     */
    public void setGuestMembers(ArrayList<MeetingMember> invitedGuestMembers) {
        String number = invitedGuestMembers.size() == 14 ?
            invitedGuestMembers.size() + " " + getString(R.string.rtc_full) : String.valueOf(invitedGuestMembers.size());
        numberTitle.setText(String.format(getString(R.string.rtc_live_control_host), number));
        guestAdapter.members.clear();
        guestAdapter.members.addAll(invitedGuestMembers);
        guestAdapter.notifyDataSetChanged();
        // Switches to inviteLayout only for an admin with more than one guest; in every other case
        // visibility stays as updateHostView left it.
        if(getHandle().getRoomInfo().isAdmin() && invitedGuestMembers.size() > 1){
            inviteLayout.setVisibility(View.VISIBLE);
            firstInviteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws only the row of member and only when it is present; contains and indexOf rely on
     * MeetingMember equality.
     */
    public void refreshGuestMember(MeetingMember member) {
        if (guestAdapter.members.contains(member)) {
            guestAdapter.notifyItemChanged(guestAdapter.members.indexOf(member));
        }
    }

    /**
     * Only onHandLowered acts, by redrawing the whole list; its null check covers calls made
     * before onViewCreated creates the adapter.
     */
    public MemberView.MemberListener roomCaseListener = new MemberView.MemberListener() {
        @Override
        public void onCommandReceived(ICommandMessage commandMessage, int code) {
        }

        @Override
        public void onMemberJoined(List<MeetingMember> list, MeetingMember meetingMember) {
        }

        @Override
        public void onMemberRoleChanged(List<MeetingMember> list, MeetingMember meetingMember, boolean flag) {
        }

        @Override
        public void onMembersCleared() {

        }

        @Override public void onMemberListEmpty() {

        }

        @Override public void onMembersUpdated() {

        }

        @Override
        public void onHandRaised() {

        }

        @Override
        public void onHandLowered() {
            if(guestAdapter != null) {
                guestAdapter.notifyDataSetChanged();
            }
        }
    };
}
