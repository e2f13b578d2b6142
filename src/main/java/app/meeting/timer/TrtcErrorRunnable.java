/*
 * Turns one TRTC error code, along with its message and extras, into user feedback. run() logs
 * every error, then switches on the code. Most codes show a localized message on the attached
 * view; some show a toast; some open a one-button confirm dialog whose listener logs or opens
 * settings. Screen-share failures stop the capture and the share. Codes with no case are only
 * logged.
 */
package app.meeting.timer;

import android.os.Bundle;

import app.im.tim.MeetingRoom;
import app.log.LogFacade;
import app.meeting.cases.TxDesktopShare;
import app.meeting.listener2.StringRes2;
import com.tencent.trtc.TRTCCloud;
import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.lib.pui.toast.PUIToast;
import meeting.view.contract.JoinSheetView;
import meeting.view.contract.MeetingPresenterView;

final class TrtcErrorRunnable implements Runnable {
    private final MeetingPresenter.MeetingEventListener listener;
    private final int code;
    private final String message;
    private final Bundle extras;

    TrtcErrorRunnable(MeetingPresenter.MeetingEventListener listener, int code, String message, Bundle extras) {
        this.listener = listener;
        this.code = code;
        this.message = message;
        this.extras = extras;
    }

    @Override
    public final void run() {
        MeetingPresenter.MeetingEventListener listener = this.listener;
        int code = this.code;
        String message = this.message;
        Bundle extras = this.extras;
        MeetingPresenter presenter = listener.presenter;
        LogFacade.infoWithTag("Meeting/MainPresenter", "onTrtcError---> code: " + code + " , message: " + message + " , bundle: " + extras);
        // view may be null; every view-message branch checks it, so with no view attached those
        // codes are only logged.
        JoinSheetView view = presenter.value;
        switch (code) {
            // Disconnect shows its message with no code argument.
            case -8:
                if (view != null)
                    view.showMessage(presenter.activity.getString(StringRes2.lib_meeting_trtc_error_disconnect));
                break;
            // These codes share the connection message and pass the code as a format argument; for
            // example, -3307 is handed to getString along with the resource.
            case -7:
            case -6:
            case -3308:
            case -3307:
                if (view != null)
                    view.showMessage(presenter.activity.getString(StringRes2.lib_meeting_trtc_error_connection, code));
                break;
            // Video codec failures share one message that takes no format argument.
            case -2304:
            case -1305:
            case -1303:
                if (view != null)
                    view.showMessage(presenter.activity.getString(StringRes2.lib_meeting_trtc_error_video_codec));
                break;
            // Enter-room failure is written to the error log only; nothing is shown to the user.
            case -3301:
                LogFacade.error("TRTC enter room failed: " + message + " extras: " + extras);
                break;
            // Screen-share failures act only when the share controller is a TxDesktopShare;
            // otherwise the case does nothing.
            case -7001:
            case -1308:
            case -1309:
            case -102016:
            case -102015: {
                // Screen sharing failed: stop the capture and the share
                MeetingPresenterView paEventListener = presenter.shareController;
                if (paEventListener instanceof TxDesktopShare) {
                    if (code != -1308 && code != -1309 && code != -7001 && code != -102015 && code != -102016)
                        return;
                    // The TRTC screen capture stops only if MeetingRoom holds a TRTCCloud, but
                    // presenter.stopShare() runs either way.
                    TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
                    if (trtcCloud != null)
                        trtcCloud.stopScreenCapture();
                    presenter.stopShare();
                }
            }
            break;
            // API errors use their own message and pass the code as a format argument.
            case -5:
            case -4:
            case -3:
            case -2:
                if (view != null)
                    view.showMessage(presenter.activity.getString(StringRes2.lib_meeting_trtc_error_api, code));
                break;
            // Audio codec failures share one message that takes no format argument.
            case -1306:
            case -1304:
                if (view != null)
                    view.showMessage(presenter.activity.getString(StringRes2.lib_meeting_trtc_error_audio_codec));
                break;
            case -1302:
                if (view != null)
                    view.showMessage(presenter.activity.getString(StringRes2.lib_meeting_trtc_error_mic_open_fail));
                break;
            case -1301:
                if (view != null)
                    view.showMessage(presenter.activity.getString(StringRes2.lib_meeting_trtc_error_camera_open_fail));
                break;
            // Speaker failures show a long toast from the string resource and need no attached
            // view, unlike the message branches.
            case -1322:
            case -1321:
                PUIToast.showLongToast(StringRes2.lib_meeting_trtc_error_speaker_failed);
                break;
            // Toasts the raw TRTC message text, but only with a view attached and the activity
            // neither destroyed nor finishing, so nothing appears over an activity that is going
            // away.
            case -1: {
                if (view != null && presenter.activity != null && !presenter.activity.isDestroyed() && !presenter.activity.isFinishing()) {
                    PUIToast.showShortToast(message);
                }
            }
            break;
            // Enter-room parameter errors share one message and pass the code as a format
            // argument; for example, -3316 and -100018 both reach the same text.
            case -100018:
            case -100006:
            case -3340:
            case -3320:
            case -3319:
            case -3318:
            case -3317:
            case -3316:
                if (view != null)
                    view.showMessage(presenter.activity.getString(StringRes2.lib_meeting_trtc_error_enter_room_param_invalid, code));
                break;
            // Shows the mic-open-failure text as a short toast rather than a view message, behind
            // the same activity liveness check.
            case -1320: {
                if (view != null && presenter.activity != null && !presenter.activity.isFinishing() && !presenter.activity.isDestroyed()) {
                    PUIToast.showShortToast(StringRes2.lib_meeting_trtc_error_mic_open_fail);
                }
            }
            break;
            // Occupied microphone: a confirm dialog with an empty title, whose singleton listener
            // only logs.
            case -1319: {
                if (view != null && presenter.activity != null && !presenter.activity.isFinishing() && !presenter.activity.isDestroyed()) {
                    DialogFactory.showConfirmDialog(
                            presenter.activity,
                            "",
                            presenter.activity.getString(StringRes2.lib_meeting_trtc_error_mic_occupy),
                            presenter.activity.getString(StringRes2.confirm),
                            MicOccupyDialogListener.INSTANCE
                    );
                }
            }
            break;
            // Missing microphone permission: confirming opens this app's system settings through
            // MicSettingsDialogListener.
            case -1317: {
                if (view != null && presenter.activity != null && !presenter.activity.isFinishing() && !presenter.activity.isDestroyed()) {
                    DialogFactory.showConfirmDialog(
                            presenter.activity,
                            "",
                            presenter.activity.getString(StringRes2.lib_meeting_trtc_error_mic_permission),
                            presenter.activity.getString(StringRes2.confirm),
                            new MicSettingsDialogListener(presenter)
                    );
                }
            }
            break;
            // Occupied camera: the same dialog pattern, using the CameraOccupyDialogListener
            // singleton.
            case -1316: {
                if (view != null && presenter.activity != null && !presenter.activity.isFinishing() && !presenter.activity.isDestroyed()) {
                    DialogFactory.showConfirmDialog(
                            presenter.activity,
                            "",
                            presenter.activity.getString(StringRes2.lib_meeting_trtc_error_camera_occupy),
                            presenter.activity.getString(StringRes2.confirm),
                            CameraOccupyDialogListener.INSTANCE
                    );
                }
            }
            break;
            // Only the view is checked here, not the activity's state, before the camera-settings
            // message is shown.
            case -1315: {
                if (view != null) {
                    view.showMessage(presenter.activity.getString(StringRes2.lib_meeting_trtc_error_camera_setting));
                }
            }
            break;
            // Guarded by the same view and activity liveness check as the other dialog branches.
            case -1314: {
                if (view != null && presenter.activity != null && !presenter.activity.isFinishing() && !presenter.activity.isDestroyed()) {
                    // Camera permission uses CameraSettingsDialogListener; the mic permission case
                    // uses MicSettingsDialogListener.
                    DialogFactory.showConfirmDialog(
                            presenter.activity,
                            "",
                            presenter.activity.getString(StringRes2.lib_meeting_trtc_error_camera_permission),
                            presenter.activity.getString(StringRes2.confirm),
                            new CameraSettingsDialogListener(presenter)
                    );
                }
            }
            break;
        }
    }
}
