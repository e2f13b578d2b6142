/*
 * Error page built on LoadingFragment. newInstance packs a message, an icon resource and a title
 * into arguments, and onViewCreated reads them back to fill the title bar, icon and message text.
 * The back icon is wired to BackClickListener and taps on the content area to
 * RefreshClickListener, and both defer to the host activity when it implements Refreshable.
 */
package app.paging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.lib.pui.TitleBar;

import app.res.IdRes;
import app.res.LayoutRes;

public class ErrorFragment extends LoadingFragment {
    /**
     * Pass 0 or less as icon to keep the layout's default image, because onViewCreated only sets
     * it when the value is positive.
     */
    public static ErrorFragment newInstance(String msg, int icon, String title) {
        ErrorFragment fragment = new ErrorFragment();
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("msg", msg);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(LayoutRes.fragment_error, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle viewSavedInstanceState) {
        super.onViewCreated(view, viewSavedInstanceState);
        // A clickable root consumes touches so they do not reach views underneath the page.
        view.setClickable(true);
        ((TitleBar) view.findViewById(IdRes.title_bar)).setIconBackOnclickListener(new BackClickListener(this));
        view.findViewById(IdRes.content).setOnClickListener(new RefreshClickListener(this));

        Bundle arguments = getArguments();
        if (arguments != null) {
            // newInstance does not set hide_title; callers add it themselves.
            if (arguments.getBoolean("hide_title")) {
                ((TitleBar) view.findViewById(IdRes.title_bar)).setVisibility(View.GONE);
            }
            // A null title, for example from newInstance(msg, icon, null), leaves the layout's
            // title unchanged.
            String title = arguments.getString("title");
            if (title != null) {
                ((TitleBar) view.findViewById(IdRes.title_bar)).setTitle(title);
            }
            // getInt returns 0 when the key is missing, which the positive check treats as no
            // icon.
            int icon = arguments.getInt("icon");
            if (icon > 0) {
                ((ImageView) view.findViewById(IdRes.icon)).setImageResource(icon);
            }
            // A null msg keeps the layout's default text.
            String msg = arguments.getString("msg");
            if (msg != null) {
                ((TextView) view.findViewById(IdRes.msg)).setText(msg);
            }
        }
    }
}
