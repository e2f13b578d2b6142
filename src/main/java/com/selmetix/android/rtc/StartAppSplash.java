/*
 * Launcher activity that decides where the app opens. onCreate checks the signing-certificate
 * digest, drops a duplicate launcher start, shows a one-time welcome screen, then either runs the
 * agreement check or calls checkLoginAndProceed. checkLoginAndProceed goes to handleIncomingIntent
 * when a profile is set and SkyProcessor is ready; otherwise it auto-logs in or opens the login
 * screen. handleIncomingIntent resumes a recent pending file flow or opens the meeting home and
 * follows any data URI, then finishes. Results from screens started for a result come back through
 * onActivityResult and re-enter those same two methods.
 */
package com.selmetix.android.rtc;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.selmetix.android.rtc.welcome.W3CWelcomeActivity;
import com.selmetix.lib.active.agreement.AgreementHelper;
import com.selmetix.lib.common.base.SimpleFullScreenActivity;
import com.selmetix.lib.pui.dialog.SimpleRedLoadingDialog;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.sky.SkyProcessor;

import app.login2.AccountManager;
import app.login2.LoginHelper;
import shared.app.boot.launch.AgreementCheckCallback;
import shared.app.boot.launch.LoadingCancelListener;
import shared.app.boot.launch.SplashHelper;
import app.agreement.AgreementUploadCallback;
import app.res.Size2;
import app.crash.handler.CrashHandler;
import app.paging.BackHandler;
import app.dispatch.NavigatorProvider;
import app.dispatch.UriRouter;
import app.callback.Reporter;
import app.log2.CollectionUtils2;
import web.cache.CostTimer;
import app.calendar.EncryptedPrefs;
import app.agreement.dialog.AgreementUtils;
import app.common.CommonUtils;
import rtc.api.data.login.Info;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

import static app.log.LogFacade.error;
import static app.log.LogFacade.errorWithTag;

public class StartAppSplash extends SimpleFullScreenActivity implements BackHandler
{
    /**
     * Attached only on the path where the agreement is already accepted.
     */
    public SplashHelper startupHelper = new SplashHelper();
    /**
     * Posts the delayed loading dialog on the main thread; onDestroy removes the pending post.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable showLoadingTask = new Runnable() {
        @Override
        public void run() {
            // The task can fire after the activity has begun finishing, so it shows nothing then.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            loadingDialog.show();
        }
    };
    /**
     * Built in onCreate before any early return, so onDestroy and showLoadingTask always find it
     * set.
     */
    public SimpleRedLoadingDialog loadingDialog;
    public static final int defaultResultCode = RESULT_CANCELED;

    @Override
    public boolean canHandleBack()
    {
        // Always declines to handle the back action.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // For 4112, RESULT_OK re-runs the login check and any other result closes the splash.
        if (requestCode == 4112) {
            if (resultCode == RESULT_OK) {
                checkLoginAndProceed();
            } else {
                finish();
            }
        } else if (requestCode == 4369 || requestCode == 272) {
            if (resultCode == RESULT_OK) {
                handleIncomingIntent();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        errorWithTag("StartAppSplash", "onCreate");
        // Logs time elapsed since the Application started the "MAIN-HOME" timer.
        CostTimer.INSTANCE.logElapsed("MAIN-HOME");
        loadingDialog = new SimpleRedLoadingDialog(this, getString(R.string.w3c_login_tip_loading));

        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Takes the first signing certificate, parses it as X.509 and hex-encodes the SHA1 digest
        // of its encoding.
        Signature[] signatures = packageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate)cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String hexString = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = CollectionUtils2.toHexString(publicKey);
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            e.printStackTrace();
        }

        // A digest that differs from the expected value shows the official-download toast and
        // closes before any login or navigation work starts.
        if (!hexString.equals(CommonUtils.getExpectedSignature(""))) {
            error("");
            PUIToast.showShortToast(this, R.string.string_download_official_version);
            finish();
            return;
        }


        //防止从桌面重复启动
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // When this activity is not the task root, a launcher MAIN start would stack a second
            // splash on a running task; finishing returns the user to that task.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        // The flag name is stored encrypted. On first launch the flag is committed synchronously
        // before the welcome screen opens, so the welcome shows only once.
        boolean isShow231 = prefs.prefs.getBoolean(prefs.encrypt("key_welcome_show_23_7_1"), false);
        if (!isShow231) {
            prefs.editor.putBoolean(prefs.encrypt("key_welcome_show_23_7_1"), true);
            prefs.editor.commit();
            Intent n = new Intent(this, W3CWelcomeActivity.class);
            startActivity(n);
            finish();
            return;
        }


        //检测网络是否可用
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            // Runs once, when the main queue first goes idle; returning false unregisters it. It
            // only warns about the network and does not block startup.
            public boolean queueIdle() {
                if (!NetworkUtils.isConnected()) {
                    PUIToast.showShortToast(StartAppSplash.this, R.string.rtc_pls_check_network);
                }
                return false;
            }
        });

        // With the agreement accepted, the helper, login app id and crash handler are set up
        // before the login check; otherwise AgreementCheckCallback receives the outcome of the
        // agreement check.
        if (AgreementUtils.INSTANCE.isAgreed(this)) {
            startupHelper.attach(this);
            LoginHelper.INSTANCE.registerOneLoginAppId();
            CrashHandler.instance.init(getApplicationContext());
            checkLoginAndProceed();
        } else {
            AgreementUtils.INSTANCE.checkAgreement(this, new AgreementCheckCallback(this));
        }


        // Not reached on any of the early returns above.
        CostTimer.INSTANCE.logElapsed("MAIN-HOME");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        //remove handler
        handler.removeCallbacks(showLoadingTask);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void handleIncomingIntent()
    {
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (Intent.ACTION_SEND.equals(getIntent().getAction())) {
                // 暂不处理
            }
        }


        boolean shouldFinish = false;
        Uri fileUri = null;
        Intent intent = getIntent();


        // A share is recognised from either the intent action or an "action" string extra, when
        // either is SEND or VIEW.
        boolean isShareAction = Intent.ACTION_SEND.equals(intent.getAction())
                || Intent.ACTION_VIEW.equals(intent.getAction())
                || Intent.ACTION_SEND.equals(intent.getStringExtra("action"))
                || Intent.ACTION_VIEW.equals(intent.getStringExtra("action"));
        if (isShareAction) {

            // Only a real VIEW action reads the data URI; every other share case, including an
            // "action" extra of VIEW, reads the EXTRA_STREAM parcelable.
            if (Intent.ACTION_VIEW.equals(intent.getAction()))
                fileUri = intent.getData();
            else
                fileUri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
        }

        // 分享动作带有空Uri时跳过上传记录检查
        if (!isShareAction || fileUri != null) {
            // The pending record is JSON whose "from" becomes width, a second integer becomes
            // height, and "time" becomes timestamp.
            EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
            String uploadTimeStr = prefs.getDecryptedString("start_upload_file_time", "");
            Size2 sizeWrapper = null;
            if (!TextUtils.isEmpty(uploadTimeStr)) {
                try {
                    JSONObject back = new JSONObject(uploadTimeStr);
                    sizeWrapper = new Size2(back.getInt("from"), back.getInt(""));
                    sizeWrapper.timestamp = back.getLong("time");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            if (sizeWrapper != null) {
                // Only a record under 600000 ms (10 minutes) old is used: at 9 minutes it is
                // removed and acted on, at 11 minutes it stays stored and is ignored. Removal
                // happens before navigating, so each record is consumed once.
                if (System.currentTimeMillis() - sizeWrapper.timestamp < 10 * 60 * 1000) {
                    prefs.editor.remove(prefs.encrypt("start_upload_file_time"));
                    prefs.editor.commit();
                    // Width 2 targets the live detail screen and 3 the document list, each passing
                    // height along with the file URI; if that screen is not in the back stack,
                    // home opens instead. Any other width leaves shouldFinish false, so the normal
                    // home path runs.
                    switch (sizeWrapper.width) {
                        case 2:
                            int base = sizeWrapper.height;
                            NavigatorProvider welfareTools = NavigatorProvider.InstanceHolder.instance;
                            if (!ActivityUtils.isActivityExistsInStack(welfareTools.getPeerNavigator().getLiveDetailClass())) {
                                welfareTools.getMeetingNavigator().openHome(this, null);
                            } else {
                                welfareTools.getPeerNavigator().openLiveDetailWithFile(this, fileUri, base);
                            }
                            shouldFinish = true;
                            break;
                        case 3:
                            base = sizeWrapper.height;
                            welfareTools = NavigatorProvider.InstanceHolder.instance;
                            if (!ActivityUtils.isActivityExistsInStack(welfareTools.getPeerNavigator().getDocumentListClass())) {
                                welfareTools.getMeetingNavigator().openHome(this, null);
                            } else {
                                welfareTools.getPeerNavigator().openDocumentList(this, fileUri, base);
                            }
                            shouldFinish = true;
                            break;
                    }
                }
            }
        }


        if (!shouldFinish) {
            // Opens home with the intent's extras, or an empty bundle, then routes any data URI;
            // the pending intent is cleared only when the router reports it handled the URI.
            NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openHome(StartAppSplash.this, getIntent() == null ? new Bundle() : getIntent().getExtras());
            Intent i = getIntent();
            Uri uri = i.getData();
            if (uri != null) {
                boolean handleResult = UriRouter.INSTANCE.jump(uri.toString(), StartAppSplash.this);
                if (handleResult)
                    CommonUtils.clearPendingIntent();
            }
        }


        // Every path through this method ends the splash.
        finish();
    }

    public final void checkLoginAndProceed()
    {
        AccountManager am = AccountManager.INSTANCE;
        // A profile counts as set only when account info exists and reports it.
        boolean isProfileSet = am.accountInfo != null && am.accountInfo.isProfileSet();
        if (isProfileSet && SkyProcessor.isSkyReady()) {
            handleIncomingIntent();
        } else {
            // When re-login is needed, auto-login is tried; otherwise the login screen opens
            // directly with no transition animation.
            if (LoginHelper.INSTANCE.needsRelogin()) {
                // The dialog is only scheduled and appears after 3000 ms, so an auto-login that
                // finishes sooner ends the activity and onDestroy cancels it unseen.
                if (loadingDialog != null && loadingDialog.isShowing() == false) {
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
                    //3 sec
                    handler.postDelayed(showLoadingTask, 3000);
                }
                NavigatorProvider.InstanceHolder.instance
                        .getAccountNavigator().autoLogin(this, new Reporter<Info>()
                        {
                            @Override
                            public void onStatus(int status, String content) {
                                // Any failure status is logged, opens the login screen without
                                // animation and closes the splash.
                                errorWithTag("StartAppSplash", "ErrorCode: " + status + " errorMsg: " + content);
                                CommonUtils.logWarn("StartAppSplash", "Auto login error: " + status);
                                NavigatorProvider.InstanceHolder.instance.getAccountNavigator().gotoLogin(StartAppSplash.this);
                                StartAppSplash.this.overridePendingTransition(0, 0);
                                StartAppSplash.this.finish();
                            }

                            @Override
                            public void call(Info loginInfo) {
                                // upload the pending agreement record, if any
                                AgreementHelper agreementHelper = AgreementHelper.SingletonHolder.instance;
                                error("AgreementHelper onLoginSuccess");
                                // Before routing, a pending agreement record stored serialized in
                                // the agreement prefs is deserialized and submitted; errors are
                                // only printed and do not stop the login flow.
                                String pendingTask = agreementHelper.getAgreementPrefs(StartAppSplash.this)
                                        .getString(CommonUtils.prefKey("agreement_to_upload"), "");
                                if (!TextUtils.isEmpty(pendingTask)) {
                                    try {
                                        AgreementHelper.UploadTask task = (AgreementHelper.UploadTask) CommonUtils.deserialize(pendingTask);
                                        if (task != null) {
                                            agreementHelper.submitAgreement(StartAppSplash.this, task.agreed, false, task.version,
                                                    new AgreementUploadCallback(agreementHelper, StartAppSplash.this));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A login with a non-empty name continues to intent handling;
                                // otherwise login opens for result with 272, which
                                // onActivityResult maps back to handleIncomingIntent.
                                if (loginInfo.isLogin && !TextUtils.isEmpty(loginInfo.name)) {
                                    handleIncomingIntent();
                                } else {
                                    NavigatorProvider.InstanceHolder.instance.getAccountNavigator().gotoLoginForResult(StartAppSplash.this, 272);
                                }
                            }
                        });
            }else{
                NavigatorProvider.InstanceHolder.instance.getAccountNavigator().gotoLogin(this);
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }
}
