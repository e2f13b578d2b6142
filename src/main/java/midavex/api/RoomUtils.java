/*
 * Static helpers that read account fields from the shared sdkInstance, turn user input into a
 * numeric id and open a screen for it, and probe image headers through a list of Glide parsers.
 * All-digit input is used as the id directly; other input goes through resolveRoomId, which asks
 * the business server to decode it and calls back on the main thread only with a valid int.
 * Account getters fall back to an empty string or 0 while sdkInstance is null. The image helpers
 * mark the stream once and reset it after each parser, so every parser reads from the same start.
 */
package midavex.api;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import app.launch.module.ModuleMarker;
import app.callback.Reporter;
import app.res.StringResourceIds;
import app.net.signature.SignatureApi;
import app.dispatch.NavigatorProvider;
import app.net.NetworkManager;
import app.site.config.RtcConfigSource;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.client.OkHttpClientProvider;
import app.base.thread.ErrorSubscriber;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rtc.api.data.RoomInfo;
import rtc.api.messagecontrol.MessageType;
import rtc.api.netservice.ResponseBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RoomUtils {
    /**
     * Assigned outside this class; the account getters null-check it on each call and fall back to
     * "" or 0, while getSdkInstance returns it as is, possibly null.
     */
    public static RtcConfigSource sdkInstance;
    /**
     * Only whether it is null is read here; none of its members are used.
     */
    public static ModuleMarker appConfig;

    //解析WonderSite为房间号
    public static void startRoomByInput(final Context context, String name) {
        // Empty or null input opens nothing. Integer.valueOf throws for digit strings beyond the
        // int range, e.g. "3000000000", and the catch drops that, so nothing opens.
        if (!TextUtils.isEmpty(name)) {
            if (TextUtils.isDigitsOnly(name)) {
                try {
                    final int id = Integer.valueOf(name);
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(context, id, false);
                } catch (Exception ignore) {

                }
            } else {
                // Non-digit input is resolved over the network; the screen opens later on the main
                // thread, or not at all if the server returns no usable id.
                resolveRoomId(name, new Reporter<Integer>() {

                    @Override
                    public void call(Integer roomId) {
                        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(context, roomId, false);
                    }
                });
            }
        }
    }

    //解析WonderSite为房间号
    public static void openUserProfile(final Context context, String wonderSite) {
        // Unlike startRoomByInput there is no catch here: a digit string beyond the int range
        // makes Integer.valueOf throw NumberFormatException to the caller.
        if (!TextUtils.isEmpty(wonderSite)) {
            if (TextUtils.isDigitsOnly(wonderSite)) {
                // The screen receives the id under "id" and an empty "addTime"; the resolved
                // branch below builds the same bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(wonderSite));
                bundle.putString("addTime", "");
                NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openColumnDetail(context, bundle);
            } else {
                resolveRoomId(wonderSite, new Reporter<Integer>() {

                    @Override
                    public void call(Integer memberId) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", memberId);
                        bundle.putString("addTime", "");
                        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openColumnDetail(context, bundle);
                    }
                });
            }
        }
    }

    /**
     * Opens the detail screen for the id with title passed through; Integer.parseInt also throws
     * to the caller when the digits overflow an int.
     */
    public static void updateRoomName(final Context context, String name, final String title) {
        if (!TextUtils.isEmpty(name)) {
            if (TextUtils.isDigitsOnly(name)) {
                NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(context, Integer.parseInt(name), title);
            } else {
                resolveRoomId(name, new Reporter<Integer>() {

                    @Override
                    public void call(Integer roomId) {
                        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(context, roomId, title);
                    }
                });
            }
        }
    }

    /**
     * Throws IllegalArgumentException carrying errorMessage when expression is false; otherwise
     * has no effect.
     */
    public static void checkArgument(boolean expression, @NonNull String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Builds a new Retrofit client on every call, using the business base URL with a trailing
     * slash added. The callback runs only if the response data is a non-empty digit string that
     * fits an int; anything else, e.g. "abc" or "99999999999", is dropped without calling it.
     */
    public static void resolveRoomId(String wonderSite, final Reporter<Integer> callback) {
        // Retrofit consults converter factories in the order they are added, so
        // NullOnEmptyConverterFactory gets the first chance at each body, ahead of the JSON and
        // scalar converters.
        SignatureApi api = new Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(new NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SignatureApi.class);
        // The request runs on the io scheduler and onNext runs on the Android main thread, so the
        // callback may touch the UI; errors are left to ErrorSubscriber.
        api.decodeSignature(wonderSite)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorSubscriber() {

                @Override
                public void onNext(Object obj) {
                    // The cast assumes decodeSignature emits a ResponseBody<String>, whose data
                    // carries the decoded id as text.
                    String roomId = ((ResponseBody<String>) obj).data;
                    if (!TextUtils.isEmpty(roomId) && TextUtils.isDigitsOnly(roomId)) {
                        try {
                            int room = Integer.valueOf(roomId);
                            if (callback != null) {
                                callback.call(room);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
    }

    public static String getChannelName() {
        if (appConfig != null) {
            // Gives "Midavex" only once appConfig is set; before that the channel name is empty.
            return "Midavex";
        }
        return "";
    }

    public static String getPlatformName() {
        if (appConfig != null) {
            return "";
        }
        return "";
    }

    public static String getDeviceId() {
        if (appConfig != null) {
            return "";
        }
        return "";
    }

    /**
     * Maps two server error codes to localized strings through the application returned by
     * Utils.getApp(); any other code gives an empty string.
     */
    public static String getErrorMessage(int errorCode) {
        if (errorCode == 600603) {
            return Utils.getApp().getString(StringResourceIds.feature_disable);
        } else if (errorCode == 600604) {
            return Utils.getApp().getString(StringResourceIds.ps_upgrade);
        }
        return "";
    }

    public static String getClientType() {
        // Both branches produce "4", so the result does not depend on appConfig.
        if (appConfig != null && !TextUtils.isEmpty(String.valueOf(4))) {
            return String.valueOf(4);
        }
        return "4";
    }

    public static String getNickname() {
        if (sdkInstance != null) {
            return sdkInstance.getUserName();
        }
        return "";
    }

    public static String getAvatarUrl() {
        if (sdkInstance != null) {
            return sdkInstance.getSmallIconUrl();
        }
        return "";
    }

    /**
     * A null stream gives -1. A stream without mark support is wrapped in a
     * RecyclableBufferedInputStream backed by byteArrayPool, so the parsers can rewind it.
     */
    public static int getExifOrientation(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull ArrayPool byteArrayPool)
        throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Read limit of 5242880 bytes (5 MiB); if a parser reads past it, the later reset can fail
        // with IOException.
        is.mark(5242880);
        return parseOrientation(parsers, is, byteArrayPool);
    }

    /**
     * List order is priority: the first parser to report a known orientation wins, and the stream is
     * reset to its mark after each. An empty list yields UNKNOWN_ORIENTATION.
     */
    public static int parseOrientation(@NonNull List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            final int result;
            try {
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                // reset runs in finally, so the stream returns to the mark even when a parser
                // throws; the exception still propagates and the remaining parsers are skipped.
                is.reset();
            }
            if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return result;
            }
        }

        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    public static String getUserId() {
        if (sdkInstance != null) {
            return sdkInstance.getVisaUserId();
        }
        return "";
    }

    public static String getSessionId() {
        if (sdkInstance != null) {
            return sdkInstance.getSessionId();
        }
        return "";
    }

    public static RtcConfigSource getSdkInstance() {
        return sdkInstance;
    }

    /**
     * Maps Android log priorities to one letter, VERBOSE (2) to "V" through ERROR (6) to "E".
     * Other values are shown as an offset: 0 gives "V-2", -1 gives "V-3", 7 gives "E+1".
     */
    public static String getLogLevelName(int level) {
    	String levelName;
		switch (level) {
            case Log.VERBOSE:
                levelName = "V";
                break;
            case Log.DEBUG:
                levelName = "D";
                break;
            case Log.INFO:
                levelName = "I";
                break;
            case Log.WARN:
                levelName = "W";
                break;
            case Log.ERROR:
                levelName = "E";
                break;
			default:
				if (level < 2) {
					levelName = "V-"+(Log.VERBOSE-level);
				} else {
					levelName = "E+"+(level-Log.ERROR);
				}
				break;
		}
		
		return levelName;
	}
    
    /**
     * Same null check, wrapping and mark as getExifOrientation, but a null stream gives
     * ImageType.UNKNOWN.
     */
    @NonNull
    public static ImageType getImageTypeFromStream(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        return getImageTypeFromParsers(parsers, is);
    }

    @NonNull
    public static ImageType getImageTypeFromParsers(@NonNull List<ImageHeaderParser> parsers, InputStream is) throws IOException {
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            final ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }

    /**
     * Returns the account id from sdkInstance, or 0 when it is null.
     */
    public static int getStatusCode() {
        if (sdkInstance != null) {
            return sdkInstance.getAccountId();
        }
        return 0;
    }

    public static String getSignature() {
        if (sdkInstance != null) {
            String sign = sdkInstance.getIdSign();
            // TextUtils.isEmpty is true for null as well as "", so a null sign is also returned as
            // "".
            if (TextUtils.isEmpty(sign)) {
                return "";
            } else {
                return sign;
            }
        }
        return "";
    }

    public static String getRoomKey() {
        if (sdkInstance != null) {
            return sdkInstance.getMobile();
        }
        return "";
    }

    public static String getCountryCode() {
        if (sdkInstance != null) {
            return sdkInstance.getAreaCode();
        }
        return "";
    }

    public static String getRegion() {
        // Read as the user's token by its callers (userToken header, authToken parameter).
        if (sdkInstance != null) {
            return sdkInstance.getAuthToken();
        }
        return "";
    }

    /**
     * True only for a non-null content Uri whose authority is MediaStore's; a file Uri, or a
     * content Uri from another provider, gives false.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Returns false whether or not appConfig is set.
     */
    public static boolean isDebugMode() {
        if (appConfig != null) {
            return false;
        }
        return false;
    }

    /**
     * Linear search of the room's support list; the first entry whose type equals messageType is
     * returned. An unlisted type yields a new MessageType with code 0. Both roomInfo and
     * messageType must be non-null, since the loop dereferences them.
     */
    public static MessageType findMessageType(RoomInfo roomInfo, String messageType) {
        for (MessageType supportedType : roomInfo.getSupport().getSupportList()) {
            if (messageType.equals(supportedType.type)) {
                return supportedType;
            }
        }
        return new MessageType(0, messageType);
    }

    public static boolean isMessageSupported(@Nullable RoomInfo roomInfo, String messageTypeCode) {
        if (roomInfo == null) {
            //未获取到最新消息,默认支持
            return true;
        } else {
            MessageType messageType = findMessageType(roomInfo, messageTypeCode);
            // A listed type with a non-zero code is unsupported; a type listed with code 0, or
            // missing from the list, is supported. Example: with "gift" listed under code 5,
            // "gift" gives false and an unlisted "text" gives true.
            if (messageType.code != 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Same digit-or-resolve dispatch as startRoomByInput, opening the speaker detail screen;
     * out-of-range digits are swallowed by the catch.
     */
    public static void setUserRole(final Context context, String name) {
        if (!TextUtils.isEmpty(name)) {
            if (TextUtils.isDigitsOnly(name)) {
                try {
                    final int id = Integer.valueOf(name);
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openFamousSpeakerDetail(context, id);
                } catch (Exception ignore) {
                }
            } else {
                resolveRoomId(name, new Reporter<Integer>() {

                    @Override
                    public void call(Integer userId) {
                        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openFamousSpeakerDetail(context, userId);
                    }
                });
            }
        }
    }

    /**
     * True when neither side is Integer.MIN_VALUE and the size fits 512 wide by 384 tall: 512x384
     * passes, 513x100 fails. There is no lower bound, so 0 and other negative values still pass.
     */
    public static boolean isValidSize(int width, int height) {
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            return true;
        }
        return false;
    }
}
