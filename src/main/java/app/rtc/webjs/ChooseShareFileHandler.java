/*
 * Bridge handler that opens an upload menu for a meeting. It reads meetingId and userId from the
 * page's JSON parameters and wraps them, with the activity and an InputFileTask for the page's
 * callback id, into a FilePickRequest. It then shows an UploadMenuDialog driven by a
 * FilePickerAction over that request.
 */
package app.rtc.webjs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.fileupload.FilePickRequest;
import app.fileupload.FilePickerAction;
import j.k.e.c.upload.UploadMenuDialog;
import shell.bridge.ShellCallback;

public final class ChooseShareFileHandler implements ShellCallback
{
    public final RtcJsInterface rtcInterface;

    public ChooseShareFileHandler(final RtcJsInterface rtcInterface) {
        this.rtcInterface = rtcInterface;
    }

    @Override
    public final void invoke(final Object[] array) {
        final RtcJsInterface rtcInterface = this.rtcInterface;
        if (array != null && array.length >= 2) {
            final String params = (String)array[0];
            final String callbackId = (String)array[1];
            final JSONObject parseObject = JSON.parseObject(params);
            final Integer meetingId = parseObject.getInteger("meetingId");
            final Integer userId = parseObject.getInteger("userId");
            // Both ids must be present. If either is missing, the call ends with no dialog and no
            // answer to the page.
            if (meetingId == null || userId == null) {
                return;
            }
            final FilePickRequest filePickRequest = new FilePickRequest(rtcInterface.activity, meetingId, userId, new InputFileTask(rtcInterface, callbackId));
            // The dialog takes the activity and target id from the request rather than from the
            // bridge.
            new UploadMenuDialog(filePickRequest.activity, new FilePickerAction(filePickRequest), filePickRequest.targetId, 3).show();
        }
    }
}
