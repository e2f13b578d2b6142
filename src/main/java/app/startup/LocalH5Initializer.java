/*
 * Prepares the local web (H5) layer at start. It assigns four bridge delegates on the shared
 * RtcServiceProxy. It then ensures a private directory with "resource" and "web" subdirectories
 * under the app's files dir. If no default version is set yet, it reads one from a bundled asset
 * config.
 */
package app.startup;

import android.app.Application;

import app.calendar.AssetReader;
import app.invite.bridge.InviteBridge;
import app.jsbridge.ActiveJsBridge;
import app.launch.StartupTask;
import app.live.jsbridge.LiveJsBridge;
import app.log.LogFacade;
import app.log2.LocalH5Helper;
import app.login.js.LoginJsBridge;
import app.rtc.webjs.RtcServiceProxy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

/**
 * 初始化本地H5相关的设置
 */
public class LocalH5Initializer implements StartupTask {
  @Override public void init(Application application) {
    // 设置网页桥接相关的服务
    RtcServiceProxy jsBridgeManager = RtcServiceProxy.SingletonHolder.instance;
    jsBridgeManager.defaultDelegate = new LoginJsBridge();
    jsBridgeManager.rtcDelegate = new ActiveJsBridge();
    jsBridgeManager.chatDelegate = new LiveJsBridge();
    jsBridgeManager.pageDelegate = new InviteBridge();

    // 创建私有目录及其 resource、web 子目录
    File privateDir = new File(application.getFilesDir(), "3C_private");
    // An existing entry that is not a directory, such as a plain file, is deleted and recreated as
    // a directory; an existing directory is kept as is.
    if (privateDir.exists()) {
      if (!privateDir.isDirectory()) {
        privateDir.delete();
        privateDir.mkdirs();
      }
    } else {
      privateDir.mkdirs();
    }
    // Built on privateDir, so the parent must be made first; the same exists, isDirectory and
    // recreate steps follow for "resource" and "web".
    File resourceDir = new File(privateDir, "resource");
    if (resourceDir.exists()) {
      if (!resourceDir.isDirectory()) {
        resourceDir.delete();
        resourceDir.mkdirs();
      }
    } else {
      resourceDir.mkdirs();
    }
    File webDir = new File(privateDir, "web");
    if (webDir.exists()) {
      if (!webDir.isDirectory()) {
        webDir.delete();
        webDir.mkdirs();
      }
    } else {
      webDir.mkdirs();
    }

    //LocalH5Helper默认版本，从 assets 的 web/3c_build_config.json 读取
    if (LocalH5Helper.defaultVersion.length() <= 0) {
      // A missing asset or bad JSON is caught and printed, and defaultVersion keeps its empty
      // value.
      try {
        JSONObject config = JSON.parseObject(
            AssetReader.readAsset(application, "web/3c_build_config.json")
        );

        if (config != null) {
          String localDefaultVersion = config.getString("version");
          // A config without a "version" key leaves the default untouched.
          if (localDefaultVersion != null) {
            LocalH5Helper.defaultVersion = localDefaultVersion;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Logged whether or not the read succeeded, so an empty value here shows the asset gave no
      // version.
      LogFacade.i("LocalH5Helper", "load default version: " + LocalH5Helper.defaultVersion);
    }
  }

}
