/*
 * Gives typed access to the views of one screen layout. inflate creates the tree, adds it to a
 * parent only on request, and resolves each child by id into the constructor, which keeps seven of
 * them as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.selmetix.android.rtc.R;

import com.selmetix.lib.pui.TitleBar;

/**
 * Holds the views of fragment_anchor_certificate_type. Every field is final and set once by the constructor.
 */
public final class FragmentAnchorCertificateTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Arguments are matched by position, so swapping same-typed views such as the two radio buttons
   * still compiles but binds the wrong view.
   */
  public FragmentAnchorCertificateTypeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull RadioButton radioFirst, @NonNull RadioButton radioSecond,
      @NonNull RadioGroup tabs, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull LinearLayout bottomBar, @NonNull TitleBar titleBar) {
    // The container and tabs arguments are not kept, so the FrameLayout and the RadioGroup can be
    // reached only by id from the root.
    this.rootView = rootView;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.icon = icon;
    this.title = title;
    this.bottomBar = bottomBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates fragment_anchor_certificate_type and binds its views. */
  @NonNull
  public static FragmentAnchorCertificateTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params that suit
    // that parent, while adding it stays the caller's choice below.
    View v = inflater.inflate(R.layout.fragment_anchor_certificate_type, parent, false);
    // A true attachToParent with a null parent is ignored: the view is still returned, only
    // unattached.
    if (attachToParent && parent != null) {
      parent.addView(v);
    }
    // The id fl_container feeds the container parameter. Ids are passed in constructor order, and
    // an id absent from the layout gives null.
    return new FragmentAnchorCertificateTypeBinding((LinearLayout) v, v.findViewById(R.id.fl_container),
        v.findViewById(R.id.radioFirst), v.findViewById(R.id.radioSecond), v.findViewById(R.id.tabs),
        v.findViewById(R.id.icon), v.findViewById(R.id.title), v.findViewById(R.id.bottomBar),
        v.findViewById(R.id.titleBar));
  }
}
