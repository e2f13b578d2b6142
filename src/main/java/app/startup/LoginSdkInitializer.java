/*
 * Configures the login SDK in one pass at startup. It first runs a one-time block that starts the
 * Sky core: context holders, network monitoring, cached auth restore, the native login layer,
 * plugins and header providers. Afterwards it sets language, theme, agreement, SMS, URL and
 * listener settings on LoginManager. It then chooses a site tag, persists it under "sky_tag" and
 * rebuilds the server lists when it differs from the current one. Last, it bumps the keep-alive
 * count and seeds the site manager with the first IPv4 and IPv6 "SH" servers. The order matters,
 * because the tag restored inside the one-time block is what the later site comparison checks
 * against.
 */
package app.startup;

import android.app.Application;
import android.content.IntentFilter;
import android.content.Context;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.init.component.ActivityLifecycle;
import com.selmetix.init.config.SkyServerBlock;
import com.selmetix.log.log2.WLog2;
import com.selmetix.login.constant.model.AgreementConfig;
import com.selmetix.login.constant.model.CommonConfig;
import com.selmetix.login.constant.model.SmsCustomConfig;
import com.selmetix.login.constant.model.ThemeConfig;
import com.selmetix.safe.SkyClientWrapper;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.SkyInitApi;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.login.loginndk.IWindLoginNdk;
import com.selmetix.sky.login.plug.LoggerLoginPlugin;
import com.selmetix.sky.login.plug.SkyPluginSet;

import midavex.api.RoomUtils;
import app.agreement.dialog.AgreementManager;
import app.agreement.dialog.AgreementMeta;
import app.agreement.dialog.AgreementVersionCallback;
import app.context.AppContextHolder;
import app.flags.GlobalFlags;
import app.launch.StartupTask;
import app.log.cache.LogManager;
import app.log2.CollectionUtils2;
import app.common.CommonUtils;
import app.login.handler.DefaultResultHandler;
import app.login.widget.LoginLog;
import app.login2.AccountInfoProvider;
import app.login2.AgreementConfigCallback;
import app.login2.LoginConfigCallback;
import app.login2.LoginHelper;
import app.login2.R;
import app.login2.SkyLoginListener;
import app.site.config.SiteConfig;
import app.launcher.AppLifecycleManager;
import app.sky.lifecycle.SkyLifecycle;
import app.broadcast.ReceiverRegistryKt;
import app.sky.session.AddListenerTask;
import app.sky.session.KickMemberCallback;
import app.login.site.SkyServerManager;
import app.sky.session.SkyLogFormatter;
import app.login.keepalive.ReconnectManager;
import app.login.keepalive.ReconnectHelper;
import app.sky.session.keepalive.state.KeepAliveState;
import app.login.ndk.LoginNdkInstances;
import app.login.site.SkyServerHelper;
import app.login.session2.SessionStateListener;
import app.login.keepalive.KickOutObserver;
import app.login.keepalive.SessionUrlInterceptor;
import app.net.HeaderProvider;
import app.net.NetworkManager;
import app.store.LiteCache;
import app.store.PreferenceHelper;
import app.store.observer.HelperRegistry;
import app.store.observer.StoreManager;
import app.trace.TraceRecorder;
import login.res.LoginManager;
import login.config.LoginSupportConfig;
import login.config.UrlConfig;
import login.core.DeviceInfo;
import login.core.Language;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * 初始化登录模块
 */
public class LoginSdkInitializer implements StartupTask {

  @Override
  public void init(Application application) {
    LoginHelper loginHelper = LoginHelper.INSTANCE;
    LoginInitConfig initConfig = new LoginInitConfig();
    WLog2.LogLevel level = WLog2.LogLevel.M_INFO;
    // The same M_INFO level is reused later when the site-change message is logged through WLog2.
    WLog2.init(application, level);
    RoomUtils.sdkInstance = new AccountInfoProvider();
    SkyServerHelper siteManager = SkyServerHelper.INSTANCE;
    siteManager.reload();

    //语言适配
    String languageStr = CommonUtils.isChinese() ? "cn" : "en";

    boolean debugMode = !SiteConfig.isMain();

    // 初始化 LoginApi 及 sky 模块
    if (!LoginManager.INSTANCE.isInitialized()) {
      LoginManager.INSTANCE.setInitialized(true);
      LoginManager.INSTANCE.setContext(application);
      Utils.init(application);
      // Filled only when no context is held yet; initialized takes debugMode, which is true off
      // the main site, and is read again at the language check below.
      if (AppContextHolder.context == null) {
        AppContextHolder.initialized = debugMode;
        AppContextHolder.context = application;
      }
      if (!SkyInitApi.initialized) {
        if (!SkyInitApi.initialized) {
          // Set first so nothing in this block runs a second time; the config stored here is this
          // class's LoginInitConfig.
          SkyInitApi.initialized = true;
          SkyInitApi.context = application;
          SkyInitApi.config = initConfig;
          SkyLifecycle skyLifecycle = SkyLifecycle.INSTANCE;
          GlobalFlags.INSTANCE.setEnabled(SkyInitApi.isDebug());
          ActivityLifecycle.Companion.getInstance().addCallback(AppLifecycleManager.InstanceHolder.instance);
          KeepAliveState.enabled = true;
          SkyProcessor skyProcessor = SkyProcessor.InstanceHolder.instance;
          KickMemberCallback networkMonitor = KickMemberCallback.Holder.INSTANCE;
          networkMonitor.started = true;
          // The starting state is -1 when offline and 0 when connected, recorded before the change
          // listener is registered so later updates build on it.
          if (!NetworkUtils.isConnected()) {
            networkMonitor.status.networkState = -1;
          } else {
            networkMonitor.status.networkState = 0;
          }
          NetworkUtils.registerNetworkStatusChangedListener(networkMonitor.networkListener);
          LogManager.INSTANCE.registerCache("SkyLogCache", SkyLogFormatter.INSTANCE);
          // Restores the tag saved under "sky_tag" (default 0) so the site comparison further down
          // can detect a switch since the last run.
          siteManager.setTestTag(PreferenceHelper.getInstance().preferences.getInt("sky_tag", 0));
          // 恢复本地缓存的鉴权数据
          String authJson = LiteCache.getString("login_auth_data");
          // A missing cache entry, or JSON that parses to null, skips the restore; otherwise the
          // data is applied to the processor and also kept in its login cache.
          if (authJson != null) {
            AuthData data = CommonUtils.parseObject(authJson, AuthData.class);
            if (data != null) {
              SkyProcessor processor = SkyProcessor.InstanceHolder.instance;
              processor.parseAuthData(data);
              processor.loginManager.loginCache.authData = data;
            }
          }
          TraceRecorder traceRecorder = TraceRecorder.INSTANCE;
          LoginNdkInstances loginNdkConfig = LoginNdkInstances.INSTANCE;
          if (SkyInitApi.isDebug()) {
            // Native log level 4 is set only for debug builds, before WindLoginInit is called.
            IWindLoginNdk.INSTANCE.SetLogLevel(4);
          }
          IWindLoginNdk.INSTANCE.WindLoginInit(loginNdkConfig.getLogCallback(), loginNdkConfig.getSkyRequest(), loginNdkConfig.getCallbackFun());
          KickOutObserver connectionObserver = new KickOutObserver();
          // Adding the observer is posted to the UI thread rather than done inline.
          ThreadUtils.runOnUiThread(new AddListenerTask(networkMonitor, connectionObserver));
          StoreManager storeManager = StoreManager.Holder.INSTANCE;
          ReconnectHelper reconnectHelper = SkyProcessor.InstanceHolder.instance.requestLimiter.getHelper();
          HelperRegistry registry = storeManager.registry;
          // Locks the helper list while checking and adding, so the reconnect helper is registered
          // at most once even if another thread edits the list.
          synchronized (registry.helpers) {
            if (!registry.helpers.contains(reconnectHelper)) {
              registry.helpers.add(reconnectHelper);
            }
          }
          SkyClientWrapper.initWrapper();
          // The login plugins, asked after a login through a server outside the site's list.
          SkyPluginSet.getInstance().plugins.computeIfAbsent("ILoginPlugin", key -> new ArrayList<>())
              .add(new LoggerLoginPlugin());
          // The app's requests to the Sky servers' hosts carry the session (SessionUrlInterceptor).
          List<HeaderProvider> headerProviders = NetworkManager.getInstance().config.defaultParams.getHeaderProviders();
          synchronized (headerProviders) {
            headerProviders.add(new SessionUrlInterceptor());
          }
        }
      }
      // Each config is replaced with a fresh default here; the code below reads them back through
      // the getters and fills them in.
      LoginManager.INSTANCE.setCommonConfig(new CommonConfig());
      LoginManager.INSTANCE.setDialogBuilderMap(new LinkedHashMap<>());
      LoginManager.INSTANCE.setAgreementConfig(new AgreementConfig());
      LoginManager.INSTANCE.setResultHandler(new DefaultResultHandler());
      LoginManager.INSTANCE.setLoginConfig(new UrlConfig());
      LoginManager.INSTANCE.setLoginSupportConfig(new LoginSupportConfig());
      LoginLog.log(" LoginApi \u521d\u59cb\u5316\u6210\u529f ****");
    }

    //设置语言
    if ((AppContextHolder.initialized || AppUtils.isAppDebug()) && !LoginManager.INSTANCE.isInitialized()) {
      // sneakyThrow lets a checked Exception leave init even though init declares no throws
      // clause.
      throw sneakyThrow(new Exception(" LoginApi \u672a\u521d\u59cb\u5316 "));
    }
    // Always true here, since languageStr is either "en" or "cn".
    if (CollectionUtils2.contains(new String[]{"en", "cn"}, languageStr)) {
      Language.code = languageStr;
    }
    LoginManager.INSTANCE.setSupportMoreLanguage(true);
    AppContextHolder.context = application;
    LoginLog.log(" setLanguage \u8bbe\u7f6e\u8bed\u8a00 languageStr= " + languageStr
        + "\uff0c isSupportMoreLanguage=true");

    // The callback fills the support config that LoginManager already holds, in place.
    LoginConfigCallback loginConfigCallback = new LoginConfigCallback(application);
    loginConfigCallback.onValue(LoginManager.INSTANCE.getLoginSupportConfig());

    //通用配置
    CommonConfig commonConfig = LoginManager.INSTANCE.getCommonConfig();
    String appNameCn = application.getString(R.string.app_name_w3c_cn);
    commonConfig.setAppNameResCn(appNameCn);
    String appNameEn = application.getString(R.string.app_name_w3c_en);
    commonConfig.setAppNameResEn(appNameEn);
    commonConfig.setLogoResId(R.drawable.ic_login_icon_3c);
    commonConfig.setShowClosedIcon(false);
    LoginLog.log(" \u914d\u7f6ecommonConfig **** \n " + LoginManager.INSTANCE.getCommonConfig());

    //主题配置
    Pair[] pairs = new Pair[1];
    ThemeConfig themeConfig = new ThemeConfig();
    int highlightColor = R.color.midavex_common_red;
    themeConfig.setHighlightColorId(highlightColor);
    int redButtonDrawable = R.drawable.lib_pui_selector_red_btn;
    themeConfig.setLoginBtnBgDrawableResId(redButtonDrawable);
    themeConfig.setNormalBtnDrawableResId(redButtonDrawable);
    themeConfig.setLoginBtnBgDrawableResName("lib_pui_selector_red_btn");
    themeConfig.setAgreementClickColorResId(highlightColor);
    themeConfig.setAgreeBtnTxtColorId(highlightColor);
    themeConfig.setAgreementDialogAgreeBtnTxtColorId(highlightColor);
    themeConfig.setAgreementDialogColorResId(highlightColor);
    themeConfig.setCheckBoxStyleResId(R.drawable.midavex_selector_check_red);
    themeConfig.setOneKeyCheckBoxDrawableResName("ic_check_red_normal");
    themeConfig.setOneKeyFilledCheckBoxDrawableResName("ic_check_red_checked");
    pairs[0] = new Pair<>(0, themeConfig);
    Map map = MapsKt.mapOf(pairs);
    Integer[] themeTypes = new Integer[]{0, 1, 2};
    // 0 is in {0, 1, 2}, so themeType is always set to 0.
    if (CollectionUtils2.contains(themeTypes, 0)) {
      ThemeConfig.themeType = 0;
    }
    ThemeConfig.themes.putAll(map);
    LoginLog.log(" setThemeConfig \u8bbe\u7f6e\u4e3b\u9898 themeType=" + 0);

    //协议配置
    AgreementConfigCallback resetTask = new AgreementConfigCallback(application);
    resetTask.onValue(LoginManager.INSTANCE.getAgreementConfig());
    if (LoginManager.INSTANCE.getAgreementConfig().getEnableSdkUpdateAgreement()) {
      AgreementManager agreementManager = AgreementManager.INSTANCE;
      AgreementConfig agreementConfig = LoginManager.INSTANCE.getAgreementConfig();
      List<AgreementMeta> list = new ArrayList<>(CollectionsKt.listOf(new AgreementMeta[]{
          agreementConfig.getUserAgreementMata(), agreementConfig.getUserPrivacyMata()}));
      if (agreementConfig.getDisclaimerMata() != null) {
        AgreementMeta disclaimerMata = agreementConfig.getDisclaimerMata();
        list.add(disclaimerMata);
      }
      agreementManager.syncVersions(list, agreementManager.loadLocalAgreements());
      agreementManager.fetchRemoteVersion(AgreementVersionCallback.INSTANCE);
    }
    LoginLog.log(" changeAgreementConfig agreementConfig=" + LoginManager.INSTANCE.getAgreementConfig());

    //设置短信配置
    SmsCustomConfig config = new SmsCustomConfig();
    if (SiteConfig.isDev()) {
      //开发环境，默认关闭28236
      config.setEnable28236(false);
    }
    config.setSmsTypeCn("SMS_DEFAULT_001");
    config.setSmsTypeEn("SMS_DEFAULT_002");
    // SMS verification codes are set to 4 digits for both the Chinese and English SMS types.
    config.setVerifyCodeLength(4);
    LoginManager.INSTANCE.setSmsConfigValue(config);
    LoginLog.log(" smsConfig \u8bbe\u7f6esms\u914d\u7f6e smsConfig=" + config);

    //设置跳转映射类
    LoginManager.loginHandler = new LoginHelper.LoginCallbackImpl();

    // Replaces the UrlConfig set in the one-time block, so the login config always carries this
    // extra captcha URL.
    UrlConfig verifiedCodeConfig = new UrlConfig();
    verifiedCodeConfig.setExtraUrl("https://test.example/RTCWeb/app/index.html#/H5/captcha?site=dev");
    LoginManager.INSTANCE.setLoginConfig(verifiedCodeConfig);

    LoginManager.INSTANCE.setExternalListener(new SkyLoginListener());
    // The Sky link's status broadcasts reach the session monitor's listeners (KickOutObserver, the login API).
    ReceiverRegistryKt.register(KickMemberCallback.Holder.INSTANCE.statusReceiver,
        new IntentFilter("wind.android.net.NETSTATUS_CHANGE"), application);

    // The listener reference is copied now. Later reassigning LoginManager.sdkCallback does
    // not reach the dispatcher.
    SessionStateListener sessionStateListener = LoginManager.INSTANCE.getSdkCallback();
    app.login.session2.LoginManager sessionStateDispatcher = app.login.session2.LoginManager.INSTANCE;
    sessionStateDispatcher.callback = sessionStateListener;

    //切换站点
    int siteTagVal = 2;
    if (!SiteConfig.isMain()) {
      if (SiteConfig.isTest()) {
        siteTagVal = 1;
      } else if (!SiteConfig.isDev()) {
        if ("trial".equalsIgnoreCase(SiteConfig.site)) {
          siteTagVal = 4;
        } else {
          siteTagVal = 0;
        }
      }
    } else {
      siteTagVal = 0;
    }
    int validSiteTag;
    // Allowed tags are 0, 1, 2 and 4; anything else falls back to 0. Every value chosen above
    // already passes.
    if (siteTagVal >= 0 && siteTagVal <= 4 && siteTagVal != 3) {
      validSiteTag = siteTagVal;
    } else {
      validSiteTag = 0;
    }
    // Compares against the tag held by the site manager, which the one-time block restored from
    // preferences. For example, a stored 0 and a test site (1) give true.
    boolean siteChanged = siteManager.getTestTag() != validSiteTag;
    siteManager.setTestTag(validSiteTag);
    PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
    // commit writes synchronously, so the new tag is on disk before any server lists are rebuilt.
    preferenceHelper.editor.putInt("sky_tag", validSiteTag);
    preferenceHelper.editor.commit();
    // On a switch, all three server lists and the cached "SERVERLIST" entry are dropped before
    // refreshing, so no server from the previous site survives.
    if (siteChanged) {
      String message = "[\u7ad9\u70b9\u7ba1\u7406]-\u5207\u6362\u7ad9\u70b9 siteTagVal=" + siteTagVal;
      Context context = SkyInitApi.context;
      WLog2.log(context, level, "sky_login", message);
      SkyServerManager serverListStore = siteManager.getManager();
      serverListStore.getServers().clear();
      serverListStore.getRecommendServers().clear();
      serverListStore.getForcedServers().clear();
      LiteCache.remove("SERVERLIST");
      serverListStore.refreshServers();
      siteManager.reload();
    }
    LoginLog.log(" changeSite \u8bbe\u7f6e\u7ad9\u70b9 siteTagVal=" + siteTagVal);

    // 前台计数，不在前台时延迟断开
    ReconnectManager disconnector = SkyProcessor.InstanceHolder.instance.requestLimiter;
    // Counts this call as one foreground user. A count still negative after the increment is
    // clamped to 0. A positive count cancels any pending background task. Only a count of 0 with
    // the app in the background posts that task after 180000 ms (3 minutes).
    disconnector.setKeepAliveCount(disconnector.getKeepAliveCount() + 1);
    if (disconnector.getKeepAliveCount() < 0) {
      disconnector.setKeepAliveCount(0);
    }
    if (disconnector.getKeepAliveCount() > 0) {
      disconnector.getHandler().removeCallbacks(disconnector.getBackgroundTask());
    } else if (!AppUtils.isAppForeground()) {
      disconnector.getHandler().postDelayed(disconnector.getBackgroundTask(), 180000L);
    }

    // 取第一个 IPv4 和第一个 IPv6 服务器
    List<SkyServerBlock> servers = CollectionUtils2.getAllSkyServerByFlag("SH");
    siteManager.clear();
    SkyServerBlock ipv4Block = null;
    for (SkyServerBlock block : servers) {
      if (block.isIpv4()) {
        ipv4Block = block;
        break;
      }
    }
    if (ipv4Block != null) {
      siteManager.addServer(ipv4Block);
    }
    SkyServerBlock ipv6Block = null;
    for (SkyServerBlock block : servers) {
      if (block.isIpv6()) {
        ipv6Block = block;
        break;
      }
    }
    if (ipv6Block != null) {
      siteManager.addServer(ipv6Block);
    }
  }

  /**
   * The cast to T is erased at runtime, so the Throwable is rethrown unchanged. The declared
   * return type only lets callers write `throw sneakyThrow(...)`.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Its private constructor means only this class creates it; that instance is what
   * SkyInitApi.config receives.
   */
  static public class LoginInitConfig extends DeviceInfo {

    private LoginInitConfig() {
    }
  }
}
