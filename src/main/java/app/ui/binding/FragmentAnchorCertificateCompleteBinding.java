/*
 * Wraps the views of one inflated screen layout so callers reach them as typed, final fields
 * instead of looking them up by id. inflate builds the view tree with no parent, finds each child
 * by id in the exact order of the constructor's parameters, and passes them in. The constructor
 * keeps fifteen of them as fields, and getRoot hands the outer layout to whoever places it on
 * screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;

import com.selmetix.android.rtc.R;

import com.selmetix.lib.pui.TitleBar;

/**
 * Holds the views of fragment_anchor_certificate_complete. Every field is final and assigned only in this constructor.
 */
public final class FragmentAnchorCertificateCompleteBinding implements ViewBinding {
  /**
   * The top of the inflated tree and the value of getRoot; every other field is a descendant found
   * by id under it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView infoTwo;

  @NonNull
  public final TextView infoThree;

  @NonNull
  public final TextView infoFour;

  @NonNull
  public final TextView infoOne;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout sectionOne;

  @NonNull
  public final RelativeLayout sectionThree;

  @NonNull
  public final RelativeLayout sectionTwo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Argument order differs from field order: infoOne comes second and infoTwo to infoFour come
   * last. Many arguments share a type, so a swapped TextView, ImageView or RelativeLayout still
   * compiles but binds the wrong view.
   */
  public FragmentAnchorCertificateCompleteBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoOne,
      @NonNull ConstraintLayout container, @NonNull Group contentGroup,
      @NonNull ImageView iconOne, @NonNull ImageView avatar, @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree, @NonNull TextView labelOne,
      @NonNull RelativeLayout sectionOne, @NonNull RelativeLayout sectionTwo,
      @NonNull RelativeLayout sectionThree, @NonNull ImageView image,
      @NonNull TextView nameText, @NonNull LinearLayout listContainer,
      @NonNull TextView labelTwo, @NonNull TitleBar titleBar, @NonNull TextView subtitle,
      @NonNull TextView infoTwo, @NonNull TextView infoThree, @NonNull TextView infoFour) {
    // Six arguments (contentGroup, iconOne, iconTwo, iconThree, labelOne, labelTwo) have no field
    // and are not kept, so those views can be reached only through getRoot().findViewById.
    this.rootView = rootView;
    this.container = container;
    this.avatar = avatar;
    this.infoTwo = infoTwo;
    this.infoThree = infoThree;
    this.infoFour = infoFour;
    this.infoOne = infoOne;
    this.image = image;
    this.sectionOne = sectionOne;
    this.sectionThree = sectionThree;
    this.sectionTwo = sectionTwo;
    this.subtitle = subtitle;
    this.nameText = nameText;
    this.listContainer = listContainer;
    this.titleBar = titleBar;
  }

  /**
   * Returns the outer RelativeLayout, not the inner ConstraintLayout container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates fragment_anchor_certificate_complete and binds its views. */
  @NonNull
  public static FragmentAnchorCertificateCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachment is off, so the tree comes back unattached and the caller
    // must add getRoot() to a container itself.
    View v = inflater.inflate(R.layout.fragment_anchor_certificate_complete, null, false);
    // The root cast throws ClassCastException unless the layout's top element is a RelativeLayout.
    // Each findViewById result fills the parameter at the same position, so this list must follow
    // the constructor's order. An id missing from the layout yields null, which is stored without
    // a check.
    return new FragmentAnchorCertificateCompleteBinding((RelativeLayout) v, v.findViewById(R.id.infoOne),
        v.findViewById(R.id.container), v.findViewById(R.id.contentGroup),
        v.findViewById(R.id.iconOne), v.findViewById(R.id.avatar), v.findViewById(R.id.iconTwo),
        v.findViewById(R.id.iconThree), v.findViewById(R.id.labelOne),
        v.findViewById(R.id.sectionOne), v.findViewById(R.id.sectionTwo),
        v.findViewById(R.id.sectionThree), v.findViewById(R.id.image),
        v.findViewById(R.id.nameText), v.findViewById(R.id.listContainer),
        v.findViewById(R.id.labelTwo), v.findViewById(R.id.titleBar), v.findViewById(R.id.subtitle),
        v.findViewById(R.id.infoTwo), v.findViewById(R.id.infoThree), v.findViewById(R.id.infoFour));
  }
}
