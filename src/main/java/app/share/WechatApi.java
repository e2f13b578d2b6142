/*
 * Wraps the WeChat SDK client and builds the two kinds of share request it sends: images and
 * webpage links. The constructor creates the client, registers the app id and installs a receiver
 * that repeats the registration. shareImage and shareWebpage each check that WeChat is installed,
 * then prepare the media. For images that means a FileProvider URI or compressed JPEG bytes; for
 * links it means a 150x150 PNG thumbnail. Each then sends a SendMessageToWX request for the
 * caller's scene. Both use the application context from Utils for resources.
 */
package app.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selmetix.lib.pui.toast.PUIToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.log.LogFacade;
import app.res.MipmapRes;
import app.res.StringResourceIds;
import app.broadcast.ReceiverRegistryKt;

public class WechatApi {

    public IWXAPI api;

    public WechatApi() {
        // The client is created on the application context, so it does not hold an activity; the
        // true argument is the SDK's signature-check flag.
        api = WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // register the app again whenever WeChat broadcasts a refresh
        IntentFilter refreshIntentFilter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");

        ReceiverRegistryKt.register(
                new BroadcastReceiver(){
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        api.registerApp("YOUR_WECHAT_APP_ID");
                    }
                },
                refreshIntentFilter,
                Utils.getApp());
    }

    /**
     * Encodes the whole bitmap as PNG into memory. The caller keeps the bitmap and must recycle
     * it. Closing a ByteArrayOutputStream has no effect, so the catch is never reached in
     * practice.
     */
    public final byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); // png no effect on quality
        byte[] bitmapBytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapBytes;
    }

    /**
     * Sends a bitmap as an image message to the given scene. Newer WeChat on Android N or later
     * receives it as a file shared through a content URI. Otherwise a scaled JPEG copy is embedded
     * in the request as bytes.
     */
    public final void shareImage(Context context, Bitmap bitmap, int scene) {
        // Without WeChat the user gets a toast and nothing is sent; a null or recycled bitmap
        // returns without any message.
        if (!api.isWXAppInstalled()) {
            PUIToast.showShortToast(StringResourceIds.rtc_ps_install_wechat);
            return;
        }

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        WXImageObject imageObject = new WXImageObject();
        int wxAppSupportAPI = api.getWXAppSupportAPI();
        // The file route needs both the WeChat support level and Android N; from N a plain file
        // URI cannot be handed to another app, so a FileProvider content URI is used.
        if (wxAppSupportAPI >= 0x27000D00 &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            File file;

            // Files go into a subfolder of the app-specific external files dir; the mkdirs result
            // is not checked, so a failure only surfaces when the stream is opened.
            String filesDir = context.getExternalFilesDir(null) + "/3cShareData/";
            File fileDir = new File(filesDir);
            if (!fileDir.exists() || !fileDir.isDirectory()) {
                fileDir.mkdirs();
            }
            // Each share writes a new file named by the current millisecond time; nothing in this
            // class deletes earlier files.
            String fileName = System.currentTimeMillis() + ".jpeg";
            File jpgFile = new File(fileDir, fileName);
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(jpgFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                file = jpgFile;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (file == null) {
                return;
            }

            // The authority is the package name plus the utilcode suffix. It must match a declared
            // FileProvider whose paths cover this folder, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".utilcode.fileprovider", file);
            // Read access is granted to the WeChat package by name, since WeChat opens the URI
            // from its own process.
            context.grantUriPermission("com.tencent.mm", contentUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // imagePath here holds the content URI string, not a filesystem path.
            imageObject.imagePath = contentUri.toString();
        } else {
            // The embedded route scales by 375 over the screen width, keeping the aspect ratio.
            // For example, a 1080x1920 bitmap on a 1080-wide screen becomes 375x666 after integer
            // division.
            int wxImageMaxWidth = 375;
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int newWidth = bitmap.getWidth() * wxImageMaxWidth / screenWidth;
            int newHeight = bitmap.getHeight() * wxImageMaxWidth / screenWidth;
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            // createScaledBitmap may hand back the source bitmap itself
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 80 keeps the embedded data small; the byte count is logged so
            // oversized images can be spotted.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] imageData = baos.toByteArray();
            LogFacade.warn("Share image to WeChat; byte count: " + imageData.length);
            // createScaledBitmap can return the source itself, so only a distinct scaled copy is
            // recycled and the caller's bitmap is left alone.
            if (bitmap != newBitmap) {
                newBitmap.recycle();
            }
            imageObject.imageData = imageData;
        }

        WXMediaMessage wxMessage = new WXMediaMessage(imageObject);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current millisecond time, giving each request a time-based id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMessage;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Shares a link with title and description. The thumbnail is 150x150 and comes from the given
     * bitmap or, when that is null or recycled, from a drawable resource. drawableId 0 means the
     * default logo.
     */
    public final void shareWebpage(String title, String description, int drawableId,
                             Bitmap bitmap, String url, int scene) {
        if (!api.isWXAppInstalled()) {
            PUIToast.showShortToast(StringResourceIds.rtc_ps_install_wechat);
            return;
        }

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;

        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = title;
        message.description = description;

        // The fallback decodes the resource and scales it to 150x150. The decoded original is
        // recycled unless scaling returned that same object.
        if (bitmap == null || bitmap.isRecycled()) {
            if (drawableId == 0) {
                drawableId = MipmapRes.ic_logo_icon_w3c;
            }
            Bitmap oriBitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), drawableId);
            Bitmap newBitmap = Bitmap.createScaledBitmap(oriBitmap, 150, 150, true);
            if (oriBitmap != newBitmap) {
                oriBitmap.recycle();
            }
            message.thumbData = toPngBytes(newBitmap);
            newBitmap.recycle();
        } else {
            // The image is scaled so its shorter side is 150, then the top-left 150x150 is cut
            // out. For example, 600x400 becomes 225x150 and the crop keeps the left 150 columns.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Size size;
            if (width > height) {
                size = new Size(width * 150 / height, 150);
            } else {
                size = new Size(150, height * 150 / width);
            }
            bitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, size.getWidth(), size.getHeight(), true), 0, 0, 150, 150);
            // The crop replaces the bitmap parameter here, so the recycle below acts on the
            // thumbnail built in this method.
            message.thumbData = toPngBytes(bitmap);
            bitmap.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
