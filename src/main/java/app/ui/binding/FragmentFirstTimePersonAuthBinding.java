/*
 * Collects the views of the person authentication form. The static bind method looks up each view
 * by resource id under a given root and passes them in order to the constructor. The constructor
 * stores them in final fields, and getRoot returns the root to meet the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selmetix.android.rtc.R;

/**
 * Holds the views of fragment_first_time_person_auth. Every field is final and set only by the constructor.
 */
public final class FragmentFirstTimePersonAuthBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound to R.id.etEmail by bind.
   */
  @NonNull
  public final EditText inputOne;

  /**
   * Bound to R.id.etRealName by bind.
   */
  @NonNull
  public final EditText inputThree;

  /**
   * Bound to R.id.etIdNumber by bind.
   */
  @NonNull
  public final EditText inputTwo;

  /**
   * Bound to R.id.btn_next by bind.
   */
  @NonNull
  public final Button submitButton;

  /**
   * Bound to R.id.clIdCardBack by bind.
   */
  @NonNull
  public final ConstraintLayout formPanel;

  /**
   * Bound to R.id.ivIdCardBack by bind.
   */
  @NonNull
  public final ImageView iconOne;

  /**
   * Bound to R.id.ivIdCardFront by bind.
   */
  @NonNull
  public final ImageView iconThree;

  /**
   * Bound to R.id.ivNameCard by bind.
   */
  @NonNull
  public final ImageView iconTwo;

  /**
   * Bound to R.id.clIdCardFront by bind.
   */
  @NonNull
  public final ConstraintLayout headerPanel;

  /**
   * Bound to R.id.clNameCard by bind.
   */
  @NonNull
  public final ConstraintLayout bodyPanel;

  /**
   * Parameter order is root, button, three panels, three inputs, then six image views, and callers
   * must pass views in exactly this order.
   */
  public FragmentFirstTimePersonAuthBinding(@NonNull RelativeLayout rootView, @NonNull Button submitButton,
      @NonNull ConstraintLayout formPanel, @NonNull ConstraintLayout headerPanel,
      @NonNull ConstraintLayout bodyPanel, @NonNull EditText inputOne,
      @NonNull EditText inputTwo, @NonNull EditText inputThree, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree) {
    this.rootView = rootView;
    this.inputOne = inputOne;
    this.inputThree = inputThree;
    this.inputTwo = inputTwo;
    this.submitButton = submitButton;
    this.formPanel = formPanel;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.headerPanel = headerPanel;
    this.bodyPanel = bodyPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the views of fragment_first_time_person_auth: e-mail, ID number and real name inputs, and
   * the front, back and business-card photo slots.
   */
  @NonNull
  public static FragmentFirstTimePersonAuthBinding bind(@NonNull View rootView) {
    // Arguments match constructor parameters by position, so R.id.clIdCardBack becomes formPanel,
    // R.id.etEmail becomes inputOne and R.id.ivIdCardFront becomes iconThree; the root passed in
    // must be a RelativeLayout, or the cast throws ClassCastException.
    return new FragmentFirstTimePersonAuthBinding((RelativeLayout) rootView, rootView.findViewById(R.id.btn_next),
        rootView.findViewById(R.id.clIdCardBack), rootView.findViewById(R.id.clIdCardFront),
        rootView.findViewById(R.id.clNameCard), rootView.findViewById(R.id.etEmail),
        rootView.findViewById(R.id.etIdNumber), rootView.findViewById(R.id.etRealName),
        rootView.findViewById(R.id.ivIdCardBackTip), rootView.findViewById(R.id.ivNameCardTip),
        rootView.findViewById(R.id.ivIdCardFrontTip), rootView.findViewById(R.id.ivIdCardBack),
        rootView.findViewById(R.id.ivNameCard), rootView.findViewById(R.id.ivIdCardFront));
  }
}
