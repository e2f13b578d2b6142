/*
 * Inflates a bottom title bar and keeps its visibility in step with an integer state. States 0, 1
 * and 5 hide the whole bar. Other states first blank and hide the name and page texts, and state 3
 * then shows the bar without icons. The constructor looks up the child views and applies state 0
 * before it registers itself as click listener on the root, both icons and the name text, so the
 * bar starts hidden. Drawer open and close events leave the bar unchanged.
 */
package app.meeting.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.lib.pui.widget.BottomDrawerView;

import java.util.Objects;

import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.meeting.timer.MeetingPresenter;

public class BottomTitleHolder implements View.OnClickListener, BottomDrawerView.DrawerListener {

    /**
     * Last value given to setState; 0 means the bar is hidden.
     */
    public int state = 0;

    public MeetingPresenter presenter;

    public ViewGroup root;
    public ImageView panIcon, backIcon;
    public TextView nameText, pageText;

    public BottomTitleHolder(Context context, MeetingPresenter presenter) {
        this.presenter = presenter;
        // Inflated with no parent, so the owner must add root to a container before it can appear.
        root = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes2.rtc_bottom_title, null);
        panIcon = root.findViewById(IdRes2.mark_pan);
        backIcon = root.findViewById(IdRes2.mark_back);
        nameText = root.findViewById(IdRes2.dc_name);
        pageText = root.findViewById(IdRes2.page_txt);
        // Must follow the four lookups, because setState reaches the root, the texts and the
        // icons.
        setState(0);
        root.setOnClickListener(this);
        panIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        nameText.setOnClickListener(this);
    }

    /**
     * A value outside 0 to 5, such as 6, lands in default and only blanks and hides the two texts,
     * leaving root's visibility as it was.
     */
    public void setState(int newState) {
        state = newState;
        switch (newState) {
            case 0:
            case 1:
            case 5:
                root.setVisibility(View.INVISIBLE);
                break;
            default:
                // Texts are cleared on every state that can show the bar, so an earlier name or
                // page value does not reappear with it.
                nameText.setText("");
                pageText.setText("");
                nameText.setVisibility(View.INVISIBLE);
                pageText.setVisibility(View.INVISIBLE);

                if (state == 3) {
                    root.setVisibility(View.VISIBLE);
                    panIcon.setVisibility(View.GONE);
                    backIcon.setVisibility(View.GONE);
                    // Schedules WatchingTextRunnable, built with this holder, on the root's
                    // message queue 2.5 seconds later.
                    root.postDelayed(new WatchingTextRunnable(this), 2500L);
                } else if (state == 4) {
                    root.setVisibility(View.VISIBLE);
                    panIcon.setVisibility(View.GONE);
                    backIcon.setVisibility(View.GONE);
                    Objects.requireNonNull(presenter);
                    // Always throws a NullPointerException.
                    throw null;
                } else if (state == 2) {
                    root.setVisibility(View.VISIBLE);
                    panIcon.setVisibility(View.VISIBLE);
                    Objects.requireNonNull(presenter);
                    // Always throws a NullPointerException.
                    throw null;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backIcon) {
            Objects.requireNonNull(presenter);
            // Always throws a NullPointerException.
            throw null;
        } else if (v == panIcon) {
            Objects.requireNonNull(presenter);
            // Always throws a NullPointerException.
            throw null;
        }
    }

    @Override
    public void onDrawerOpened() {
    }

    @Override
    public void onDrawerClosed() {
    }
}
