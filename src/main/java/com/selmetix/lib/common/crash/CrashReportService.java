/*
 * Background service that uploads a pending crash zip and then archives it. An intent is ignored
 * when the last completed attempt was under 8 seconds ago. Otherwise the file must exist, the
 * network must be connected and the site must give a non-empty base URL. Files over 300 KB or
 * older than 7 days are archived without upload. Other files are posted with session, account, MD5
 * and version headers only on main or test sites, and archived once the call completes.
 */
package com.selmetix.lib.common.crash;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

import app.common.CommonUtils;
import app.crash.handler.CrashHandler;
import app.log.LogFacade;
import midavex.api.RoomUtils;
import app.site.config.SiteConfig;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class CrashReportService extends IntentService {

    public static final String TAG = CrashReportService.class.getSimpleName();

    /**
     * Static, so the throttle is shared in the process and resets on restart. Set only when
     * uploadCrashFile returns without throwing.
     */
    public static long lastUploadTime = 0;
    public CrashReportService() {
        super("CrashReportService");
    }

    /**
     * Reads the whole file into one buffer sized by available() and hashes it with MD5. The
     * absolute value of the digest is returned in base 36. Returns null on any exception or
     * OutOfMemoryError.
     */
    public static String computeFileMd5(String filePath) {
        FileInputStream fis = null;
        String md5String = null;
        try {
            fis = new FileInputStream(filePath);

            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(buffer);
            // BigInteger reads the 16 digest bytes as a signed number, so abs() keeps a minus sign
            // out of the base-36 text.
            BigInteger bi = new BigInteger(md5.digest());
            md5String = bi.abs().toString(36);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return md5String;
    }

    public final void uploadCrashFile() {
        File crashFile = getCrashFile();
        if (!crashFile.exists()) {
            LogFacade.warnWithTag(TAG, " No crash file at - " + crashFile.getAbsolutePath());
            return;
        }

        boolean isNetworkConnected = NetworkUtils.isConnected();
        if (!isNetworkConnected) {
            LogFacade.warnWithTag(TAG, " No network for crash report ... ");
            return;
        }
        if (TextUtils.isEmpty(SiteConfig.site)) {
            SiteConfig.loadSite();
        }
        String site = SiteConfig.site;
        String baseUrl;
        // dev and test use trialImageRoot, every other site uses trialSourceRoot. An empty root
        // ends the method and leaves the file in place.
        switch (site) {
            case "dev": // 开发
            case "test": {
                baseUrl = SiteConfig.trialImageRoot;
                break;
            }
            case "main": // 正式
            default: {
                baseUrl = SiteConfig.trialSourceRoot;
                break;
            }
        }
        if (TextUtils.isEmpty(baseUrl)) return;
        boolean isUploadNeeded = false;


        try {
            // A 200 KB file written 2 days ago qualifies. A 400 KB file, or one older than
            // 604,800,000 ms (7 days), is archived without upload.
            isUploadNeeded = crashFile.length() <= 300 * 1024;
            if (System.currentTimeMillis() - crashFile.lastModified() > 1000 * 60 * 60 * 24 * 7) {
                isUploadNeeded = false;
            }
        } catch (Exception e) {
            isUploadNeeded = false;
        }

        if (!isUploadNeeded) {
            archiveCrashFile(true);
        } else {
            boolean isOnline = SiteConfig.isMain();
            boolean isTest = SiteConfig.isTest();
            // Posts only when SiteConfig reports main or test.
            if (isOnline || isTest) {

                String ss = baseUrl + "/eaglec/uploadDumpFile";
                try {
                    boolean connected = NetworkUtils.isConnected();

                    String fileName = crashFile.getName();
                    String session = RoomUtils.getUserId();

                    // An empty user id is sent as "unknown" in both session headers.
                    if (TextUtils.isEmpty(session)) session = "unknown";

                    String statusCode = String.valueOf(RoomUtils.getStatusCode());
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    // BASIC keeps the session headers out of the log
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
                    Request.Builder builder = new Request.Builder();
                    builder.addHeader("wind.terminaltype", "MIDAVEX.M_Android");
                    builder.addHeader("wind.moduletype", "MIDAVEX.M_Android");
                    builder.addHeader("wind.session", session);
                    builder.addHeader("windsessionid", session);
                    builder.addHeader("wind.account", statusCode);
                    builder.addHeader("wind.filename", fileName);
                    builder.addHeader("wind.md5", computeFileMd5(crashFile.getAbsolutePath()));
                    builder.addHeader("wind.version", AppUtils.getAppVersionName());

                    Request request = builder.url(ss)
                            .post(RequestBody.create(MediaType.parse("zip/x-markdown; charset=utf-8"), crashFile))
                            .build();
                    Response response = client.newCall(request).execute();
                    // Needs a 2xx status and a reason phrase containing "ok" in any case, such as
                    // "OK". A 2xx with an empty phrase counts as failure.
                    boolean sendSuccess = response != null && response.isSuccessful() && !TextUtils.isEmpty(response.message());
                    if (sendSuccess) {
                        String message = response.message();
                        sendSuccess = message.toLowerCase().contains("ok");
                    }
                    if (response != null) response.close();

                    // Logs header names only, not their values.
                    LogFacade.warnWithTag(TAG, "HEADERS: " + request.headers().names());
                    // Reached only when the call completes. An exception skips archiving, so the
                    // file stays for a later attempt.
                    archiveCrashFile(sendSuccess);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Sites other than main and test never upload, so their file is archived straight
            // away.
            if (!isTest && !isOnline) {
                archiveCrashFile(true);
            }
        }
    }

    /**
     * The same path is read by the upload and removed by archiveCrashFile.
     */
    public final File getCrashFile() {

        CrashHandler crashHandler = CrashHandler.instance;
        String crashFileName = CommonUtils.getRootDir() + (SiteConfig.getSite() != "main" ? "/testCrash.zip" : "/crash.zip");

        return new File(crashFileName);
    }

    /**
     * Copies the crash file to CrashZips/C_<millis>.zip under the daily log directory and then
     * deletes the original; a failed copy is only logged. With no daily log directory the file is
     * left untouched.
     */
    public void archiveCrashFile(boolean success) {

        File crashFile = getCrashFile();
        try {
            File crashZip = CrashHandler.getDailyLogFile(Utils.getApp());
            if (crashZip != null) { // 有可能为null
                File crashZipDir = new File(crashZip, "CrashZips");
                File crashZipFile = new File(crashZipDir, "C_" + System.currentTimeMillis() + ".zip");
                boolean renameSuccess = FileUtils.copy(crashFile, crashZipFile);
                if (!renameSuccess) {
                    LogFacade.errorWithTag(TAG, "[ERROR] crash zip file rename failed");
                }
                FileUtils.delete(crashFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the IntentService worker thread, so the blocking network call in uploadCrashFile is
     * allowed here.
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        long l = System.currentTimeMillis();
        // An intent arriving 5 s after the last completed attempt does nothing, because the gap is
        // under 8000 ms.
        if (l - lastUploadTime < 1000 * 8) return;
        try {
            uploadCrashFile();
            lastUploadTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
