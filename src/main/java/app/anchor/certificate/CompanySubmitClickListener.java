/*
 * Validates the company certification form in a fixed order and, once every check passes, starts
 * the check of the company code. Each failed check shows one toast and stops, so a click reports
 * only the first missing or malformed item. While the fragment is already authorizing, the click
 * cancels through the certificate host instead of validating.
 */
package app.anchor.certificate;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.RegexUtils;
import com.selmetix.lib.active.anchor.AnchorType;
import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;
import com.selmetix.lib.pui.toast.PUIToast;

import kotlin.text.StringsKt;

import app.res.common.ResourceIds;

import app.ui.binding.FragmentFirstTimeCompanyAuthBinding;

import app.paging.LoadingView;

import app.common.CommonUtils;
import app.util.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class CompanySubmitClickListener implements View.OnClickListener{

    public final AnchorCertificateCompanyFragment host;

    public CompanySubmitClickListener(AnchorCertificateCompanyFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        AnchorCertificateCompanyFragment host = this.host;
        int defaultValue = AnchorCertificateCompanyFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // isAuthorizing turns the same button into a cancel action, and no field is read in that
        // case.
        if (host.isAuthorizing) {
            host.getCertificateHost().onCancel();
        } else {
            FragmentFirstTimeCompanyAuthBinding editFormBinding = host.binding;
            if (editFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (AppUtils2.isTextEmpty(editFormBinding.inputName, "binding.inputName.text")) {
                PUIToast.showShortToast(host.getActivity(), host.getString(ResourceIds.certificate_tip_empty_company_name));
            } else {
                FragmentFirstTimeCompanyAuthBinding editFormBinding2 = host.binding;
                if (editFormBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (AppUtils2.isTextEmpty(editFormBinding2.inputCode, "binding.inputCode.text")) {
                    PUIToast.showShortToast(host.getActivity(), host.getString(ResourceIds.certificate_tip_empty_company_code));
                } else if (TextUtils.isEmpty(host.getViewModel().licensePicId.getValue())) {
                    PUIToast.showShortToast(host.getActivity(), host.getString(ResourceIds.certificate_tip_empty_company_license));
                } else if (TextUtils.isEmpty(host.getViewModel().authPicId.getValue())) {
                    PUIToast.showShortToast(host.getActivity(), host.getString(ResourceIds.certificate_tip_empty_company_auth));
                } else {
                    FragmentFirstTimeCompanyAuthBinding editFormBinding3 = host.binding;
                    if (editFormBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (AppUtils2.isTextEmpty(editFormBinding3.inputPhone, "binding.inputPhone.text")) {
                        // The inputPhone field carries the contact address. An empty field shows
                        // the empty-email tip, and a filled one must still pass the format check
                        // below.
                        PUIToast.showShortToast(host.getActivity(), host.getString(ResourceIds.certificate_tip_empty_email));
                    } else {
                        FragmentFirstTimeCompanyAuthBinding editFormBinding4 = host.binding;
                        if (editFormBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Editable text = editFormBinding4.inputPhone.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "binding.inputPhone.text");
                        // Surrounding whitespace is trimmed before the email pattern is tested, so
                        // padding alone does not make an otherwise valid address fail.
                        if (!RegexUtils.isEmail(StringsKt.trim(text).toString())) {
                            PUIToast.showShortToast(host.getActivity(), host.getString(ResourceIds.check_mail_format));
                        } else {
                            AnchorType value = host.getViewModel().anchorType.getValue();
                            // If no anchor type has been chosen in the view model, the click ends
                            // silently, with no toast and no request.
                            if (value != null) {
                                FragmentActivity activity = host.getActivity();
                                LoadingView loadingView = null;
                                // The indicator is shown only when the hosting activity implements
                                // LoadingView; other hosts get no indicator, and this method never
                                // hides it again.
                                if (activity instanceof LoadingView) {
                                    loadingView = (LoadingView) activity;
                                }
                                if (loadingView != null) {
                                    loadingView.showLoading2();
                                }
                                FragmentFirstTimeCompanyAuthBinding editFormBinding5 = host.binding;
                                if (editFormBinding5 != null) {
                                    // The code text is sent untrimmed, together with the anchor
                                    // type, and a CompanyCertificateCallback built on the host
                                    // receives the outcome.
                                    CommonUtils.checkCompanyCode(value, editFormBinding5.inputCode.getText().toString(), new CompanyCertificateCallback(host));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
