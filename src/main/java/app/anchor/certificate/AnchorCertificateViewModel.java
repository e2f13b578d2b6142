/*
 * Holds the anchor certification form as LiveData and keeps it in step with two server endpoints.
 * loadAnchorInfo fetches the existing application and publishes its status first. Only for some
 * statuses and a recognised anchor type does it then fill the company or personal fields plus the
 * shared profile fields. updateAnchorInfo sends one key/value change for the current anchorId,
 * reports the outcome on updateResult and, on success, mirrors the value into the matching field.
 * Both calls show the loading state before the request and hide it in each callback; postValue
 * delivers values to observers later on the main thread.
 */
package app.anchor.certificate;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.active.anchor.AnchorType;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;
import com.selmetix.lib.active.certificate.api.data.AnchorUpdateInfo;
import com.selmetix.lib.active.certificate.api.data.CertificateResult;
import com.selmetix.lib.active.certificate.api.data.CompanySearchResult;
import com.selmetix.lib.pui.toast.PUIToast;

import java.util.List;

import app.callback.Reporter;
import app.paging.LoadingViewModel;
import app.media.MediaHelper;
import app.site.config.SiteConfig;

public class AnchorCertificateViewModel extends LoadingViewModel {

    /**
     * Latest state from loadAnchorInfo; updateAnchorInfo reads its anchorId, so an update sent
     * before any load carries whatever id a fresh AnchorUpdateInfo holds.
     */
    public MutableLiveData<AnchorCertificateState> authState = new MutableLiveData<>();

    public MutableLiveData<CertificateResult> certificateResult = new MutableLiveData<>();
    /**
     * Receives one entry per updateAnchorInfo call; its type holds the key that was sent, so
     * observers can tell which field the result is about.
     */
    public MutableLiveData<CertificateResult> updateResult = new MutableLiveData<>();

    public MutableLiveData<AnchorType> anchorType = new MutableLiveData<>();

    public MutableLiveData<String> logoObjId = new MutableLiveData<>();
    public MutableLiveData<String> displayName = new MutableLiveData<>();
    public MutableLiveData<String> brief = new MutableLiveData<>();
    public MutableLiveData<String> description = new MutableLiveData<>();
    public MutableLiveData<List<CompanySearchResult>> companySearchResults = new MutableLiveData<>();

    /**
     * Company-anchor fields, together with name below; loadAnchorInfo fills them only when the
     * loaded type is ANCHOR_TYPE_COMPANY.
     */
    public MutableLiveData<String> instCode = new MutableLiveData<>();
    public MutableLiveData<String> licensePicId = new MutableLiveData<>();
    public MutableLiveData<String> authPicId = new MutableLiveData<>();
    public MutableLiveData<String> name = new MutableLiveData<>();

    /**
     * Personal-anchor fields, together with realName below; loadAnchorInfo fills them only for
     * ANCHOR_TYPE_PERSONAL.
     */
    public MutableLiveData<String> idNumber = new MutableLiveData<>();
    public MutableLiveData<String> idCardFrontId = new MutableLiveData<>();
    public MutableLiveData<String> idCardBackId = new MutableLiveData<>();
    public MutableLiveData<String> nameCardId = new MutableLiveData<>();

    /**
     * realName belongs to the personal branch, while email is filled for either recognised type.
     */
    public MutableLiveData<String> realName = new MutableLiveData<>();
    public MutableLiveData<String> email = new MutableLiveData<>();

    public AnchorCertificateViewModel() {
        // setValue rather than postValue makes the default readable at once through getValue,
        // which the type check listeners compare against.
        anchorType.setValue(AnchorType.ANCHOR_TYPE_COMPANY); // 默认企业主播
    }

    public void loadAnchorInfo() {
        showLoadingState();
        // The request body is the empty JSON object {}.
        MediaHelper.postForm(new Reporter<AnchorCertificateState>() {
            @Override
            public void onStatus(final int status, String msg) {
                hideLoading();
                // On failure a fresh state with status -2 is posted so authState observers still
                // get a value, and the server message is shown as a toast.
                AnchorCertificateState state = new AnchorCertificateState();
                state.status = -2;
                authState.postValue(state);
                PUIToast.showShortToast(Utils.getApp(), msg);
            }

            @Override
            public void call(AnchorCertificateState authState) {
                hideLoading();
                if (authState.status == 10) {
                    // status 10 is reported to observers as 20
                    authState.status = 20;
                }
                // The parameter authState shadows the field, hence the qualified this. The state
                // is posted before any filtering, so observers see every status even when the
                // fields below stay untouched.
                AnchorCertificateViewModel.this.authState.postValue(authState);
                // Fields are filled only for status 20 (including a server 10 remapped above), -1
                // or 50. Example: status 30 posts the state and stops here.
                if (authState.status != 20 && authState.status != -1 && authState.status != 50) {
                    return;
                }

                // An anchorType name that nameOf does not map leaves the type and all form fields
                // unchanged.
                AnchorType anchorType = AnchorType.nameOf(authState.anchorType);
                if (anchorType == null) {
                    return;
                }

                final AnchorCertificateViewModel mViewModel = AnchorCertificateViewModel.this;

                // Posting the type lets anchorType observers switch forms; the switch then fills
                // only that type's fields.
                mViewModel.anchorType.postValue(anchorType);
                switch (anchorType) {
                    case ANCHOR_TYPE_COMPANY:
                        // Each null field becomes "" so this path only ever posts non-null
                        // strings.
                        String name = authState.name == null ? "" : authState.name;
                        mViewModel.name.postValue(name);
                        String instCode = authState.instCode == null ? "" : authState.instCode;
                        mViewModel.instCode.postValue(instCode);
                        String licensePicId = authState.licensePicId == null ? "" : authState.licensePicId;
                        mViewModel.licensePicId.postValue(licensePicId);
                        String authPicId = authState.authPicId == null ? "" : authState.authPicId;
                        mViewModel.authPicId.postValue(authPicId);
                        break;
                    case ANCHOR_TYPE_PERSONAL:
                        String realName = authState.realName == null ? "" : authState.realName;
                        mViewModel.realName.postValue(realName);
                        String idNumber = authState.idNumber == null ? "" : authState.idNumber;
                        mViewModel.idNumber.postValue(idNumber);
                        String idCardBackId = authState.idCardBackId == null ? "" : authState.idCardBackId;
                        mViewModel.idCardBackId.postValue(idCardBackId);
                        String idCardFrontId = authState.idCardFrontId == null ? "" : authState.idCardFrontId;
                        mViewModel.idCardFrontId.postValue(idCardFrontId);
                        String nameCardId = authState.nameCardId == null ? "" : authState.nameCardId;
                        mViewModel.nameCardId.postValue(nameCardId);
                        break;
                    default:
                        break;
                }
                // The shared profile fields are filled for every recognised type, including types
                // the switch skips.
                String displayName = authState.displayName == null ? "" : authState.displayName;
                mViewModel.displayName.postValue(displayName);
                String logoObjId = authState.logoObjId == null ? "" : authState.logoObjId;
                mViewModel.logoObjId.postValue(logoObjId);
                String brief = authState.brief == null ? "" : authState.brief;
                mViewModel.brief.postValue(brief);
                String description = authState.description == null ? "" : authState.description;
                // description goes through setDescription, which applies the same empty check.
                mViewModel.setDescription(description);
                String email = authState.email == null ? "" : authState.email;
                mViewModel.email.postValue(email);
            }

        }, SiteConfig.getApiUrl("/anchorAuthenApplication/queryAnchorApplication"),
                new JSONObject().toString());
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a null argument is posted as "". Both
     * loading and updating use it.
     */
    public void setDescription(String description) {
        description = TextUtils.isEmpty(description) ? "" : description;
        this.description.postValue(description);
    }

    /**
     * Sends a body of the form {"anchorId": id, key: value}. Example: key "brief", value "Hi",
     * anchorId 42 sends those two entries; on success updateResult gets code 0, msg "success",
     * type "brief", and brief becomes "Hi".
     */
    public void updateAnchorInfo(final String key, final String value) {
        showLoadingState();
        AnchorUpdateInfo info = new AnchorUpdateInfo();
        // Before any state has loaded, the id stays at the value AnchorUpdateInfo starts with.
        if (authState.getValue() != null) {
            info.anchorId = authState.getValue().anchorId;
        }
        info.key = key;
        info.value = value;

        JSONObject object = new JSONObject();
        object.put("anchorId", Integer.valueOf(info.anchorId));
        // key is used verbatim as the property name, so a key of "anchorId" would replace the id
        // put just before.
        object.put(info.key, info.value);
        MediaHelper.postForm(new Reporter<Object>() {
            @Override
            public void onStatus(int status, String msg) {
                hideLoading();
                CertificateResult result = new CertificateResult();
                // A failure carries the server status and message and keeps type, so observers
                // know which field failed.
                result.code = status;
                result.msg = msg;
                result.type = key;
                updateResult.postValue(result);
            }

            @Override
            public void call(Object data) {
                hideLoading();
                CertificateResult result = new CertificateResult();
                result.code = 0;
                result.msg = "success";
                result.type = key;
                updateResult.postValue(result);

                // Only these four keys are mirrored locally; any other key is still sent and
                // reported, but no field here changes until the next loadAnchorInfo.
                switch (key) {
                    case "displayName":
                        displayName.postValue(value);
                        break;
                    case "logoObjId":
                        logoObjId.postValue(value);
                        break;
                    case "description":
                        setDescription(value);
                        break;
                    case "brief":
                        brief.postValue(value);
                        break;
                    default:
                        break;
                }
            }
        }, SiteConfig.getApiUrl("/anchorAuthenApplication/updateAnchorInfo"), object.toString());
    }
}
