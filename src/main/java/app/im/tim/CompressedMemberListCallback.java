/*
 * Reporter wrapper that makes sure a member-list response reaches its delegate with a usable
 * memberList. A plain response that has a list passes straight through. A gzip response is
 * hex-decoded, uncompressed and parsed into MeetingUser objects first. A response that yields no
 * list becomes an error status, and the other Reporter methods hand off to CallbacksKt helpers
 * with this wrapper as the reporter.
 */
package app.im.tim;

import java.util.List;

import app.common.CommonUtils;
import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;
import rtc.api.data.MeetingUser;
import rtc.api.data.ResponseMemberListData;

public class CompressedMemberListCallback implements Reporter {

    public final Reporter delegate;

    public CompressedMemberListCallback(Reporter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void call(Object result) {
        ResponseMemberListData arg = (ResponseMemberListData) result;
        if (arg != null) {
            List<MeetingUser> users = arg.memberList;
            // A plain response passes through only when it already has a list and a delegate; a
            // plain response with a null list falls to the error status at the end.
            if (!arg.isGzip && users != null && delegate != null) {
                delegate.call(arg);
                return;
            }
            // compressed responses carry the member list as hex-encoded gzip data
            if (arg.isGzip) {
                String hexStr = arg.hexStr;
                if (hexStr != null) {
                    try {
                        byte[] bytes = CommonUtils.hexToBytes(hexStr);
                        // Decoding goes on only when CommonUtils.isGzipped accepts the bytes;
                        // otherwise, or if any step throws, control falls through to the -1
                        // status.
                        if (bytes != null && CommonUtils.isGzipped(bytes)) {
                            String gzip = CommonUtils.uncompress(bytes);
                            // The parsed list replaces memberList on the same response object
                            // before it is forwarded.
                            arg.memberList = CommonUtils.parseArray(gzip, MeetingUser.class);
                            delegate.call(arg);
                            return;
                        }
                    } catch (Exception e) {
                        LogFacade.error("uncompress error");
                    }
                }
            }
        }
        // Reached for a null response and for every case above that did not forward.
        onStatus(-1, " data null");
    }

    @Override
    public void onStatus(int statusCode, String desc) {
        // With no delegate the status is dropped.
        if (delegate != null) {
            delegate.onStatus(statusCode, desc);
        }
    }

    @Override
    public boolean isValid(String message) {
        return CallbacksKt.canHandle(this, message);
    }

    @Override
    public boolean matches(String message) {
        return CallbacksKt.canRetry(this, message);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public void error(String message) {
        CallbacksKt.onFailure(this, message);
    }
}
