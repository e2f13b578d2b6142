/*
 * Shows the current meeting's members as a sectioned list and lets the user search it and act on
 * members. onViewCreated wires up the list, the click handlers and the search listeners. It then
 * creates a MemberControlPresenter with this fragment as its view and fills the list from
 * MeetingRoom.getInstance().members. Row and child clicks lead to the role-switch, camera, mute,
 * kick and bulk-mute actions, which check the current user's role through the presenter before
 * sending control messages and report results as toasts. The searching flag is shared by
 * showAllMembers, filterMembers and onMembersUpdated, and decides whether a member update redraws
 * the full list or the filtered one.
 */
package com.selmetix.midavex.meeting.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.pui.chad.BaseQuickAdapter;
import com.selmetix.lib.pui.dialog.RtcBottomSheetDialog;
import com.selmetix.lib.pui.dialog.RtcBottomSheetDialog.Item;
import com.selmetix.lib.pui.dialog.RtcTipsDialog;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.widget.RtcEditText;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.detail.data.MySection;

import app.log2.CollectionUtils2;
import app.im.tim.MeetingRoom;
import app.live.nav.ColorRes2;
import app.meeting.listener2.DrawableIds;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.meeting.listener2.StringRes2;
import app.meeting.detail.listeners.BackClickListener;
import app.meeting.detail.listeners.CameraClickListener;
import app.meeting.detail.listeners.KickClickListener;
import app.meeting.detail.listeners.MeetingDetailViewModel;
import app.meeting.detail.listeners.MemberActionClickListener;
import app.meeting.detail.listeners.MemberClickListener;
import app.meeting.detail.listeners.MuteAllCallback;
import app.meeting.detail.listeners.MuteAllClickListener;
import app.meeting.detail.listeners.MuteClickListener;
import app.meeting.detail.listeners.NoOpKeyListener;
import app.meeting.detail.listeners.SearchClickListener;
import app.meeting.detail.listeners.SearchEditorActionListener;
import app.meeting.detail.listeners.SearchTextWatcher;
import app.meeting.detail.listeners.TrackClickListener;
import meeting.member.adapter.MemberListAdapter;
import app.meeting.monitor.MemberControlPresenter;
import app.meeting.monitor.MemberListView;
import app.util.AppUtils2;
import rtc.meeting.Callback2;
import app.cache.ActionReporter;
import app.base.BaseFragment;

import rtc.api.data.MeetingMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会议详情-参会成员
 */
public class MeetingDetailMembersFragment extends BaseFragment implements MemberListView {
    public static final int DEFAULT_INDEX = 0;
    public RtcEditText searchEdit;
    public ImageView searchImage;
    public RecyclerView recyclerView;
    public MemberListAdapter adapter;
    public MeetingDetailViewModel viewModel;
    public MemberControlPresenter presenter;
    /**
     * True while a search filter is applied. filterMembers sets it and showAllMembers clears it,
     * and onMembersUpdated reads it so the filter survives member updates.
     */
    public boolean searching;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view takes focus so that the key listener set below receives key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(NoOpKeyListener.INSTANCE);

        searchEdit = view.findViewById(IdRes2.meeting_detail_members_search_ed);
        searchImage = view.findViewById(IdRes2.meeting_detail_members_search_img);
        recyclerView = view.findViewById(IdRes2.meeting_detail_members_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Initial rows: three headers, each followed by member rows. showAllMembers replaces them
        // later in this method, once the presenter exists.
        List<MySection> mockMemberList = new ArrayList<>();
        mockMemberList.add(new MySection(true, "发言人(4)", true));
        mockMemberList.add(new MySection(new MeetingMember("DemoUser")));
        mockMemberList.add(new MySection(new MeetingMember("DemoUser")));
        mockMemberList.add(new MySection(new MeetingMember("DemoUser")));
        mockMemberList.add(new MySection(new MeetingMember("DemoUser")));
        mockMemberList.add(new MySection(true, "参会人(1999)", false));
        mockMemberList.add(new MySection(new MeetingMember("DemoUser")));
        mockMemberList.add(new MySection(new MeetingMember("DemoUser")));
        mockMemberList.add(new MySection(new MeetingMember("DemoUser")));
        mockMemberList.add(new MySection(true, "不在线(8)", false));
        mockMemberList.add(new MySection(new MeetingMember("DemoUser")));
        mockMemberList.add(new MySection(new MeetingMember("DemoUser")));

        // Member rows and section headers use separate item layouts.
        adapter = new MemberListAdapter(LayoutRes2.item_member, LayoutRes2.item_section_head, mockMemberList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from this fragment's adapter field, not from the callback
                // parameter.
                MySection section = (MySection) ((MySection) MeetingDetailMembersFragment.this.adapter
                        .getData()
                        .get(position));
                MeetingMember member = section.t;
                // The action sheet opens only when room info is loaded, the row has a member and
                // that member is online. The current user must also be an admin, or be in the
                // speaker role while the tapped member is not an admin. Because && binds tighter
                // than ||, admins pass regardless of the member's admin flag.
                if (MeetingRoom.getInstance().roomInfo != null
                        && member != null
                        && (presenter.isAdminUser()
                        || MeetingRoom.getInstance().roomInfo.isSpeakerRole()
                        && !member.isIsadmin())) {
                    if (member.isIsonline()) {
                        showMoreActionDialog(view, member);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MySection part = ((MySection) MeetingDetailMembersFragment.this.adapter
                        .getData()
                        .get(position));
                // Header buttons act only on headers whose isMore() is true. Other child ids are
                // handled below as member-row buttons.
                if (part.isHeader && part.isMore()) {
                    // 管理员全体禁音
                    if (view.getId() == IdRes2.item_section_end) {
                        if (presenter.isAdminUser()) {
                            /***
                             * 全员禁言
                             */
                            AppUtils2.sendStatsMap("MeetingTpye", "会议室", "922603190050");
                            // The bulk mute goes out as one control message with -1 as the target
                            // id, and MuteAllCallback reports back to this fragment. Members whose
                            // memberType is 4 are then muted separately through controlMembers,
                            // with no callback.
                            presenter.sendControlMessage(-1,
                                    "MUTE",
                                    new MuteAllCallback(MeetingDetailMembersFragment.this));

                            // 另外对 memberType 为 4 的成员发送禁音
                            MemberControlPresenter presenter =
                                    MeetingDetailMembersFragment.this.presenter;
                            MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
                            // Without room info, only the control message above is sent.
                            if (roomInfo != null) {
                                final List<MeetingMember> list =
                                        MeetingRoom.getInstance().members;
                                final ArrayList<MeetingMember> otherMembers = new ArrayList<>();
                                for (final MeetingMember member : list) {
                                    if (member.getMemberType() == 4) {
                                        otherMembers.add(member);
                                    }
                                }
                                presenter.controlMembers(
                                        roomInfo,
                                        otherMembers,
                                        "MUTE",
                                        null
                                );
                            }
                        } else {
                            PUIToast.showShortToast(StringRes2.rtc_not_admin);
                        }
                    } else if (view.getId() == IdRes2.item_section_middle) {

                        /***
                         * 隐藏离线成员
                         */
                        HashMap<String, String> map = new HashMap<>();
                        map.put("MeetingTpye", "会议室");
                        map.put("Page", "成员管理页");
                        ActionReporter.saveAction("922603190506", map);
                        final String subStr = StringUtils.getString(StringRes2.string_most_offline_btn);
                        final String cancelStr = StringUtils.getString(StringRes2.rtc_cancel);
                        final String mainStr = StringUtils.getString(StringRes2.string_most_offline_sure);
                        // The positive button goes to MuteAllClickListener. The negative button
                        // only calls TrackClickListener with the same map.
                        RtcTipsDialog offlineDialog = new RtcTipsDialog(getContext(),
                                mainStr,
                                subStr,
                                cancelStr, ContextCompat.getColor(getContext(), ColorRes2.color_blue_light), -1);
                        offlineDialog.setPositiveListener(new MuteAllClickListener(MeetingDetailMembersFragment.this, map));
                        offlineDialog.setNegativeListener(new TrackClickListener(map));
                        offlineDialog.show();
                    }
                    // 快捷视频操作(权限限制)
                } else if (view.getId() == IdRes2.number_camera) {
                    // The camera button's tag chooses the action: "handsUp" switches the member's
                    // role, and any other tag or no tag toggles the camera.
                    if (view.getTag() != null && view.getTag().toString().equals("handsUp")) {
                        // 切换角色授予功能
                        switchSpeakerRole(((MySection) MeetingDetailMembersFragment.this.adapter.getData()
                                .get(position)).t);
                    } else {
                        toggleCamera((ImageView) view,
                                ((MySection) MeetingDetailMembersFragment.this.adapter.getData()
                                        .get(position)).t);
                    }
                }
                // 快捷语音操作(权限限制)
                else if (view.getId() == IdRes2.number_mute) {
                    toggleMute((ImageView) view, ((MySection) MeetingDetailMembersFragment.this.adapter
                            .getData()
                            .get(position)).t);
                }
                // 快捷踢人(权限限制)
                else if (view.getId() == IdRes2.number_kick) {
                    // confirmKick returns without a dialog when the member is an admin.
                    confirmKick(((MySection) MeetingDetailMembersFragment.this.adapter
                            .getData()
                            .get(position)).t);
                }
            }
        });
        // The ViewModel is scoped to the activity, so any fragment of the same activity that asks
        // for MeetingDetailViewModel gets this same instance.
        viewModel = new ViewModelProvider(getActivity()).get(MeetingDetailViewModel.class);
        presenter = new MemberControlPresenter();
        // The presenter was created on the line above, so this check always passes here. The view
        // must be assigned before onValueSet is called.
        if (presenter.value == null) {
            presenter.value = this;
            presenter.onValueSet();
        }
        // Replaces the initial rows with sections built from the room's member list.
        showAllMembers();

        // The search icon, the keyboard action and text changes each trigger a search through
        // their listeners.
        searchImage.setOnClickListener(new SearchClickListener(this));

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Builds a bottom sheet of actions based on the current user's role and the member's state.
     * For example, an admin tapping another member who is a speaker and whose memberType is not 4
     * gets five items: title, role switch, mic, camera and remove.
     */
    private void showMoreActionDialog(View clickView, final MeetingMember member) {
        final MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo == null) {
            return;
        }
        final ArrayList<Item> itemList = new ArrayList<>();
        final boolean isMute = member.isIsmute();
        final boolean isvmute = member.isIsvmute();
        final boolean isSpeaker = member.isSpeakerRole();
        final boolean isOnline = member.isIsonline();
        // isMe decides the title wording, which listener handles the role item, and whether the
        // remove item appears.
        final boolean isMe = MeetingRoom.getInstance()
                .isCurrentUser(member.getUserId());

        Item controlTitleItem = new Item();
        controlTitleItem.showTxt = isMe ?
                StringUtils.getString(StringRes2.rtc_member_control_title_self) :
                String.format(StringUtils.getString(StringRes2.rtc_member_control_title),
                        member.getNickName());
        controlTitleItem.isTitle = true;
        final Item muteItem = new Item();
        muteItem.showTxt = isMute ?
                StringUtils.getString(StringRes2.rtc_member_control_open_mic) :
                StringUtils.getString(StringRes2.rtc_member_control_close_mic);
        // Each item's text reflects the member's current state. A muted member is offered "open
        // mic", an unmuted one "close mic".
        muteItem.onClickListener = new MuteClickListener(this, clickView, member);

        final Item cameraItem = new Item();
        cameraItem.showTxt = isvmute ?
                StringUtils.getString(StringRes2.rtc_member_control_open_camera) :
                StringUtils.getString(StringRes2.rtc_member_control_close_camera);
        cameraItem.onClickListener = new CameraClickListener(this, clickView, member);

        final Item speakerItem = new Item();
        speakerItem.showTxt = isSpeaker ?
                StringUtils.getString(StringRes2.rtc_member_control_close_speak) :
                StringUtils.getString(StringRes2.rtc_member_control_open_speak);

        // 非管理员操作自己时使用单独的处理,其它场景切换角色
        if (!presenter.isAdminUser() && isMe) {
            speakerItem.onClickListener = new BackClickListener(this);
        } else {
            speakerItem.onClickListener = new MemberActionClickListener(this, member);
        }

        final Item kickItem = new Item();
        kickItem.showTxt = StringUtils.getString(StringRes2.rtc_member_control_remove);
        kickItem.onClickListener = new MemberClickListener(this, member);

        // Admins never see the role item for themselves. Speaker users can see it for themselves.
        // In both cases, members with memberType 4 get neither the role nor the camera item, and
        // mic and camera appear only when the member is a speaker.
        if (presenter.isAdminUser()) {
            if (!isMe) {
                if (member.getMemberType() != 4) {
                    itemList.add(speakerItem);
                }
            }
            if (isSpeaker) {
                itemList.add(muteItem);
                if (member.getMemberType() != 4) {
                    itemList.add(cameraItem);
                }
            }
        } else if (presenter.isSpeakerUser()) {
            if (member.getMemberType() != 4) {
                itemList.add(speakerItem);
            }
            if (isSpeaker) {
                itemList.add(muteItem);
                if (member.getMemberType() != 4) {
                    itemList.add(cameraItem);
                }
            }
        }

        // 管理员不能踢自己
        if (!isMe && presenter.isAdminUser()) {
            itemList.add(kickItem);
        }

        // The title is inserted at index 0 after all filtering, so it always comes first. A user
        // with neither role gets a sheet containing only the title.
        itemList.add(0, controlTitleItem);
        final RtcBottomSheetDialog bottomSheetDialog =
                new RtcBottomSheetDialog().setItemList(itemList);
        bottomSheetDialog.show(getActivity()
                        .getSupportFragmentManager(),
                bottomSheetDialog.getClass()
                        .getName());
    }

    /**
     * Clears the search state even when the adapter is not yet created, then rebuilds every
     * section from the room's full member list.
     */
    public final void showAllMembers() {
        searching = false;
        if (adapter == null) {
            return;
        }
        final boolean isAdminUser = presenter.isAdminUser();
        adapter.setNewData(CollectionUtils2.buildSections(
                MeetingRoom.getInstance().members,
                true,
                isAdminUser
        ));
    }

    /**
     * Matches nicknames by case-sensitive substring. For example, the key "an" matches "Dan" but
     * not "Anna", and an empty key matches every member.
     */
    public final void filterMembers(String key) {
        searching = true;
        boolean isAdminUser = presenter.isAdminUser();
        List<MeetingMember> members = MeetingRoom.getInstance().members;
        List<MySection> sections = new ArrayList<>();
        if (members != null && members.size() != 0) {
            ArrayList<MeetingMember> matchedMembers = new ArrayList<>();
            for (int index = 0; index < members.size(); index++) {
                if (members.get(index).getNickName().contains(key)) {
                    matchedMembers.add(members.get(index));
                }
            }
            // With no members or no matches, an empty list is set, which clears the rows.
            if (matchedMembers.size() > 0) {
                sections = CollectionUtils2.buildSections(matchedMembers, true, isAdminUser);
            }
        }
        adapter.setNewData(sections);
    }

    @Override
    public void onSpeakerStateChanged(boolean onSpeaker) {
    }

    /**
     * The arguments are ignored. The list is rebuilt from MeetingRoom's current members, keeping
     * the active filter if a search is in progress.
     */
    @Override
    public void onMembersUpdated(
            List<MeetingMember> updatedList, boolean isMemberUpdate, int httpCode) {
        if (searching) {
            filterMembers(searchEdit.getText()
                    .toString());
        } else {
            showAllMembers();
        }
    }

    /**
     * A speaker is sent "TOAUDIENCE" and anyone else "TOGUEST". On failure a toast is shown; on
     * success nothing changes here.
     */
    public final void switchSpeakerRole(final MeetingMember member) {
        boolean isSpeaker = member.isSpeakerRole();
        final String action = isSpeaker ? "TOAUDIENCE" : "TOGUEST";
        presenter.sendControlMessage(member.getUserId(), action,
                new Callback2<String>() {
                    @Override
                    public void onError(String errorMsg,
                                        int httpCode,
                                        String msgSid) {
                        PUIToast.showShortToast(StringRes2.rtc_speaker_fail);
                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                });

    }

    /**
     * Checks run in order, and the first one that fails returns. Members with memberType 4 are
     * skipped silently, then come the admin-target check, the speaker-role check and the
     * screen-sharing check.
     */
    public final void toggleCamera(final ImageView cameraView, final MeetingMember member) {
        if (member.getMemberType() == 4) {
            return;
        }
        if (member.isIsadmin() && !presenter.isAdminUser()) {
            PUIToast.showShortToast(StringRes2.rtc_on_admin_permission);
            return;
        }

        // Passing the admin check is not enough. The current user must also pass isSpeakerUser.
        if (!presenter.isSpeakerUser()) {
            PUIToast.showShortToast(StringRes2.rtc_on_admin_permission);
            return;
        }

        // 正在共享或观看共享时不能操作摄像头
        if (MeetingRoom.getInstance().meetingStatus != null
                && MeetingRoom.getInstance().meetingStatus.isSharingOrWatching()) {
            PUIToast.showShortToast(StringRes2.rtc_watching_share);
            return;
        }

        // When the member is not video-muted, open is true. That sends "VMUTE" and records action
        // 922603190060; otherwise it sends "VUNMUTE" and records 922603190061.
        final boolean open = !member.isIsvmute();
        final String action = open ? "VMUTE" : "VUNMUTE";

        HashMap<String, String> map = new HashMap<>();
        map.put("MeetingTpye", "大会议室");
        map.put("Page", "会议室页");
        ActionReporter.saveAction(open ? "922603190060" : "922603190061", map);

        final boolean isSelf = MeetingRoom.getInstance()
                .isCurrentUser(member.getUserId());

        presenter.sendControlMessage(
                member.getUserId(),
                action,
                new Callback2<String>() {
                    @Override
                    public void onError(String errorMsg, int httpCode, String msgId) {
                        PUIToast.showShortToast(StringRes2.rtc_cl_fail);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // On success the button icon changes only when acting on another member.
                        // Acting on yourself gives no icon change and no toast.
                        if (open) {
                            if (!isSelf) {
                                cameraView.setImageResource(DrawableIds.number_camera_off);
                                PUIToast.showShortToast(StringRes2.rtc_op_ok);
                            }
                        } else {
                            if (!isSelf) {
                                PUIToast.showShortToast(StringRes2.rtc_ps_unvmute);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Works like toggleCamera, with three differences. It has no memberType or screen-sharing
     * check, it sends through controlMember instead of sendControlMessage, and on a successful
     * mute it updates the icon even for yourself.
     */
    public final void toggleMute(final ImageView muteView, final MeetingMember member) {
        if (member.isIsadmin() && !presenter.isAdminUser()) {
            PUIToast.showShortToast(StringRes2.rtc_on_admin_permission);
            return;
        }
        // 需要发言人权限才能管控
        if (!presenter.isSpeakerUser()) {
            PUIToast.showShortToast(StringRes2.rtc_on_admin_permission);
            return;
        }
        final boolean open = !member.isIsmute();
        final String action = open ? "MUTE" : "UNMUTE";

        HashMap<String, String> map = new HashMap<>();
        map.put("MeetingTpye", "大会议室");
        map.put("Page", "会议室页");
        ActionReporter.saveAction(open ? "922603190058" : "922603190059", map);

        final boolean isSelf = MeetingRoom.getInstance()
                .isCurrentUser(member.getUserId());
        presenter.controlMember(member, action, new Callback2<String>() {
            @Override
            public void onError(String errorMsg, int httpCode, String msgId) {
                PUIToast.showShortToast(StringRes2.rtc_cl_fail);
            }

            @Override
            public void onSuccess(String s) {
                // Only a successful mute changes the icon. An unmute shows a toast for other
                // members and leaves the icon unchanged.
                if (open) {
                    muteView.setImageResource(DrawableIds.number_mute_off);
                    if (!isSelf) {
                        PUIToast.showShortToast(StringRes2.rtc_op_ok);
                    }
                } else {
                    if (!isSelf) {
                        PUIToast.showShortToast(StringRes2.rtc_ps_unmute);
                    }
                }
            }
        });
    }

    /**
     * Admins cannot be kicked; for anyone else a confirmation dialog opens, and its positive
     * button hands the member to KickClickListener.
     */
    public final void confirmKick(final MeetingMember member) {
        if (member.isIsadmin()) {
            return;
        }
        // The member's nickname is formatted into the confirmation text.
        final String mainStr = String.format(StringUtils.getString(StringRes2.rtc_kick_sure), member.getNickName());
        final String subStr = StringUtils.getString(StringRes2.rtc_ok);
        final String cancelStr = StringUtils.getString(StringRes2.rtc_cancel);
        RtcTipsDialog dialog = new RtcTipsDialog(getContext(),
                mainStr,
                subStr,
                cancelStr);
        dialog.setPositiveListener(new KickClickListener(this, member));
        dialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned view to the container.
        return inflater.inflate(LayoutRes2.fragment_meeting_detail_members, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions held by the activity-scoped ViewModel when this fragment is
        // destroyed.
        viewModel.clearDisposables();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a page-view stat each time the fragment resumes.
        AppUtils2.sendStatsMap("Page", "会议室-参会信息", "922603190006");
    }
}
