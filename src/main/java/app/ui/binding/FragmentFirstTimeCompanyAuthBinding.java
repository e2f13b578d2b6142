/*
 * View holder for a company authentication form: a RelativeLayout root plus three text inputs, one
 * submit button, two frame and two constraint containers, and four image views. All of them are
 * handed in through the constructor, and getRoot returns the root to meet the ViewBinding
 * contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of fragment_first_time_company_auth. Every field is final and set once by the constructor.
 */
public final class FragmentFirstTimeCompanyAuthBinding implements ViewBinding {
  /**
   * Top-level layout, returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ConstraintLayout contentPanel;

  /**
   * Input stored from the inputCode parameter.
   */
  @NonNull
  public final EditText inputCode;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ConstraintLayout footerPanel;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  /**
   * Input stored from the phoneNumberInput parameter.
   */
  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  /**
   * Views are matched by position, and the parameter order differs from the field order, so a
   * caller must follow this list exactly; swapping two same-typed views compiles but binds the
   * wrong widget.
   */
  public FragmentFirstTimeCompanyAuthBinding(@NonNull RelativeLayout rootView, @NonNull Button submitButton,
      @NonNull ConstraintLayout contentPanel, @NonNull ConstraintLayout footerPanel,
      @NonNull EditText inputName, @NonNull EditText inputCode,
      @NonNull EditText phoneNumberInput, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.contentPanel = contentPanel;
    this.inputCode = inputCode;
    this.submitButton = submitButton;
    this.footerPanel = footerPanel;
    this.inputName = inputName;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    // The phone input arrives under the name phoneNumberInput and is kept as inputPhone.
    this.inputPhone = phoneNumberInput;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
