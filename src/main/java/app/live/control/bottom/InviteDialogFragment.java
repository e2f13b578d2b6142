/*
 * Reads a LiveInviteInfo from the arguments when created. Once the layout is inflated, it shows
 * that object's guest link and attaches copy, share and close listeners that each receive this
 * fragment. The fragment lifecycle runs onCreate before onViewCreated, and the view step relies on
 * that order because it reads inviteData.
 */
package app.live.control.bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.selmetix.midavex.live.room.api.data.LiveInviteInfo;

import app.core.module.live.R;
import app.live.footer.LiveRoomViewModel;

/**
 * The live control panel's guest invitation: shows the room's guest invite link (the "invite_info"
 * argument) with a copy action, a WeChat share action and a close action.
 */
public class InviteDialogFragment extends DialogFragment {
    public static final int inviteFlag = 0;

    public LiveInviteInfo inviteData;
    public LiveRoomViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the fragment gets the same model as the activity's other
        // fragments; requireActivity throws if the fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(LiveRoomViewModel.class);
        Bundle args = getArguments();
        // No arguments, or no invite_info key, both give null here.
        inviteData = args == null ? null : (LiveInviteInfo) args.getSerializable("invite_info");
        // Falls back to an empty object so onViewCreated can read inviteGuestChainUrl without a
        // null check.
        if (inviteData == null) {
            inviteData = new LiveInviteInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view itself.
        return inflater.inflate(R.layout.layout_live_invite_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.live_invite_link)).setText(inviteData.inviteGuestChainUrl);
        view.findViewById(R.id.live_invite_copy).setOnClickListener(new CopyInviteLinkClickListener(this));
        view.findViewById(R.id.live_invite_share).setOnClickListener(new ShareInviteClickListener(this));
        view.findViewById(R.id.live_invite_close).setOnClickListener(new DismissClickListener(this));
    }
}
