/*
 * Hosts a caller-supplied content view in a bottom drawer and reports the drawer's lifecycle to an
 * optional DrawerListener. The listener hears onDrawerOpened once the activity is created and
 * onDrawerClosed when the fragment is destroyed. Both fields must be set before the fragment is
 * shown.
 */
package app.chatroom.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.lib.pui.widget.BottomDrawerView;

import app.base.BaseFragment;

public class DrawerFragment extends BaseFragment {
    public View contentView;
    public BottomDrawerView.DrawerListener drawerListener;

    public DrawerFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        BottomDrawerView.DrawerListener listener = this.drawerListener;
        if (listener != null) {
            listener.onDrawerOpened();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = this.contentView;
        // With no content view, an empty TextView is returned so the fragment still has a view.
        if (view == null) {
            return new TextView(getContext());
        }
        // A View can have only one parent, so a content view kept from an earlier creation is
        // detached first; otherwise attaching it again throws IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        }
        return this.contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BottomDrawerView.DrawerListener listener = this.drawerListener;
        if (listener != null) {
            listener.onDrawerClosed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
