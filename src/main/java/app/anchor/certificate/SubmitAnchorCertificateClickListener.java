/*
 * Click handler that validates and submits the anchor certificate from the completion page. It
 * checks four required view model fields in order and skips sending when the current status is 50.
 * Otherwise it snapshots the view model into CertificateParams and builds a JSON body whose
 * type-specific fields depend on the anchor type. The body is posted as a form to the create
 * endpoint, with results observed on certificateResult by CompleteResultObserver.
 */
package app.anchor.certificate;

import android.text.TextUtils;
import android.view.View;

import app.media.MediaHelper;
import app.site.config.SiteConfig;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;
import com.selmetix.lib.active.certificate.R;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;
import com.selmetix.lib.active.certificate.api.data.CertificateParams;
import com.selmetix.lib.pui.toast.PUIToast;

public final class SubmitAnchorCertificateClickListener implements View.OnClickListener {
  public final AnchorCertificateCompleteFragment fragment;

  public SubmitAnchorCertificateClickListener(AnchorCertificateCompleteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    AnchorCertificateCompleteFragment this_ = this.fragment;
    if (!this_.isSubmitted) {
      boolean valid = true;

      // The else-if chain stops at the first empty field, so only one tip appears. For example,
      // with a logo set but no display name, only the name tip shows and nothing is sent.
      if (TextUtils.isEmpty(this_.getViewModel().logoObjId.getValue())) {
        PUIToast.showShortToast(this_.getActivity(), this_.getString(R.string.certificate_tip_empty_anchor_logo));
        valid = false;
      } else if (TextUtils.isEmpty(this_.getViewModel().displayName.getValue())) {
        PUIToast.showShortToast(this_.getActivity(), this_.getString(R.string.certificate_tip_empty_anchor_name));
        valid = false;
      } else if (TextUtils.isEmpty(this_.getViewModel().brief.getValue())) {
        PUIToast.showShortToast(this_.getActivity(), this_.getString(R.string.certificate_tip_empty_anchor_profile));
        valid = false;
      } else if (TextUtils.isEmpty(this_.getViewModel().description.getValue())) {
        PUIToast.showShortToast(this_.getActivity(), this_.getString(R.string.certificate_tip_empty_anchor_detail));
        valid = false;
      }

      if (valid) {
        AnchorCertificateState authState = this_.getViewModel().authState.getValue();
        Integer status;
        // With no auth state, status stays null and the request still goes out.
        if (authState == null) {
          status = null;
        } else {
          status = authState.status;
        }

        // status 50 means the application is already approved
        if (status == null || status.intValue() != 50) {
          // Removing earlier observers first keeps repeated taps from stacking several
          // CompleteResultObservers on the same LiveData, each of which would react to one result.
          this_.getViewModel().certificateResult.removeObservers(this_.getViewLifecycleOwner());
          this_.getViewModel().certificateResult.observe(this_.getViewLifecycleOwner(), new CompleteResultObserver(this_));
          AnchorCertificateViewModel viewModel = this_.getViewModel();
          // Values are copied once here, so edits made after the tap do not change this request.
          CertificateParams params = new CertificateParams();
          params.anchorType = viewModel.anchorType.getValue();
          params.authPicId = viewModel.authPicId.getValue();
          params.brief = viewModel.brief.getValue();
          params.description = viewModel.description.getValue();
          params.displayName = viewModel.displayName.getValue();
          params.email = viewModel.email.getValue();
          params.idCardBackId = viewModel.idCardBackId.getValue();
          params.idCardFrontId = viewModel.idCardFrontId.getValue();
          params.idNumber = viewModel.idNumber.getValue();
          params.instCode = viewModel.instCode.getValue();
          params.licensePicId = viewModel.licensePicId.getValue();
          params.logoObjId = viewModel.logoObjId.getValue();
          params.name = viewModel.name.getValue();
          params.realName = viewModel.realName.getValue();
          params.nameCardId = viewModel.nameCardId.getValue();
          // The loading state is set before the post, and CertificateSubmitCallback, built around
          // the view model, is handed to postForm.
          viewModel.showLoadingState();
          CertificateSubmitCallback callback = new CertificateSubmitCallback(viewModel);
          JSONObject body = new JSONObject();
          // Ordinal 0 adds anchorType, authPicId, licensePicId, name and instCode. Ordinal 1 adds
          // anchorType, realName, idNumber, both ID card ids and nameCardId. Any other ordinal
          // adds neither set, not even anchorType.
          switch (params.anchorType.ordinal()) {
            case 0:
              body.put("anchorType", params.anchorType.getName());
              body.put("authPicId", params.authPicId);
              body.put("licensePicId", params.licensePicId);
              body.put("name", params.name);
              body.put("instCode", params.instCode);
              break;
            case 1:
              body.put("anchorType", params.anchorType.getName());
              body.put("realName", params.realName);
              body.put("idNumber", params.idNumber);
              body.put("idCardFrontId", params.idCardFrontId);
              body.put("idCardBackId", params.idCardBackId);
              body.put("nameCardId", params.nameCardId);
          }

          // These five fields go into every body, whichever branch ran above.
          body.put("email", params.email);
          body.put("logoObjId", params.logoObjId);
          body.put("displayName", params.displayName);
          body.put("brief", params.brief);
          body.put("description", params.description);
          // The JSON text is posted as the form body to the URL that SiteConfig builds from the
          // create path.
          MediaHelper.postForm(callback, SiteConfig.getApiUrl("/anchorAuthenApplication/create"), body.toString());
        }
      }
    }
  }
}
