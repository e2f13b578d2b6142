/*
 * Holds the current deployment site (main, dev, test or trial) in a static field and turns it into
 * base URLs for pages, API calls, source files and images. The static block loads the stored site
 * and then fills every URL field. When the midavex.server system property is set, it points all of
 * those fields at that server. Getters reload the site if it is empty and then switch on it,
 * falling back to the main URLs for unknown names. switchSite persists a new site and relaunches
 * the app, and saveSite tells the SDK's RtcConfigSource to refresh.
 */
package app.site.config;

import midavex.api.RoomUtils;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.lib.pui.toast.PUIToast;

import app.common.CommonUtils;
import app.calendar.EncryptedPrefs;
import app.util.AppUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局配置
 */
public class SiteConfig {
	/**
	 * Starts as main, then the static block's loadSite replaces it; saveSite overwrites it, and
	 * the getters reload it whenever it is empty.
	 */
	public static String site = "main";

	/**
	 * Final, so it keeps the value set once in the static block, which is midavex.server when that
	 * property is set.
	 */
	public final static String apiBaseUrl;
	public static String mainUrl;
	public static String mainFileUrl;

	public static String devUrl;
	public static String testUrl;
	public static String trialUrl;

	public static String mainSourceUrl;
	public static String devSourceUrl;
	public static String testSourceUrl;

	public static String mainImageUrl;
	public static String devImageUrl;
	public static String testImageUrl;

	public static String trialSourceRoot;
	public static String trialImageRoot;

	static {
		loadSite();
		apiBaseUrl = System.getProperty("midavex.server", CommonUtils.decodeString(""));
		mainUrl = CommonUtils.decodeString("");
		mainFileUrl = CommonUtils.decodeString("");
		devUrl = CommonUtils.decodeString("");
		testUrl = CommonUtils.decodeString("");
		trialUrl = CommonUtils.decodeString("");
		mainSourceUrl = CommonUtils.decodeString("");
		devSourceUrl = CommonUtils.decodeString("");
		testSourceUrl = CommonUtils.decodeString("");
		mainImageUrl = CommonUtils.decodeString("");
		devImageUrl = CommonUtils.decodeString("");
		testImageUrl = CommonUtils.decodeString("");
		trialSourceRoot = CommonUtils.decodeString("");
		trialImageRoot = CommonUtils.decodeString("");
		// A run on this machine sets midavex.server to the backend stand-in and midavex.stomp to
		// the STOMP relay; every site's bases then point at them.
		String server = System.getProperty("midavex.server");
		// A missing or empty property keeps the decoded defaults for every field.
		if (!TextUtils.isEmpty(server)) {
			mainUrl = mainFileUrl = devUrl = testUrl = trialUrl = trialSourceRoot = trialImageRoot = server;
			// Example: with server S, each source base becomes S + "/RTCSource/image/".
			mainSourceUrl = devSourceUrl = testSourceUrl = server + "/RTCSource/image/";
			// Image bases take midavex.stomp when it is set, else the server value itself.
			mainImageUrl = devImageUrl = testImageUrl = System.getProperty("midavex.stomp", server);
		}
	}

	/**
	 * 是否是开发环境
	 */
	public static boolean isDev() {
		// Case-insensitive, unlike the switch statements below, which match only lowercase names.
		return "dev".equalsIgnoreCase(site);
	}

	public static boolean isDevDeviceModel() {
		return isDev() && android.os.Build.MODEL.contains("");
	}

	/**
	 * 是否是生产环境
	 */
	public static boolean isMain() {
		return "main".equalsIgnoreCase(site);
	}

	public static boolean isTest() {
		return "test".equalsIgnoreCase(site);
	}

	// The two deployed sites that have their own link prefixes: main, and the trial site with its own roots.
	public static boolean isPrimarySite() {
		return isMain();
	}

	public static boolean isSecondarySite() {
		return "trial".equalsIgnoreCase(site);
	}

	/**
	 * SignatureCheck lets an internal site pass unsigned. The one reading the code gives (a site other
	 * than main) is a setting, and no setting may pass that check, so no site counts as internal.
	 */
	public static boolean isInternal() {
		return false;
	}

	public static String getBaseUrl() {
		return getEnvBaseUrl() + "";
	}

	public static String getApiUrl(String path) {
		return getBaseUrl() + path;
	}

	/**
	 * 指定文件相对于 getSourceBaseUrl() 的相对目录
	 */
	public static String getSourcePath(String path) {
		return getSourceBaseUrl() + path;
	}

	public static String getIndexPageUrl() {
		return getBaseUrl() + "/app/index.html";
	}

	/**
	 * Reloads the site if it is empty, then maps trial, dev, test and main to their base URL; any
	 * other name, including one in different letter case, falls through to mainUrl.
	 */
	public static String getEnvBaseUrl() {
		if(TextUtils.isEmpty(site)) {
			loadSite();
		}
		switch(site) {
			case "trial": {
				return trialUrl;
			}
			case "dev": {
				return devUrl;
			}
			case "test": {
				return testUrl;
			}
			case "main": {
				return mainUrl;
			}
		}

		return mainUrl;
	}

	/** The host the site's own pages load from (the index page's). */
	public static String getHostHead() {
		return getEnvBaseUrl();
	}

	/** The site's second host, the file host, whose pages the web view may show too. */
	public static String getVisibleHostHead() {
		return getFileBaseUrl();
	}

	/**
	 * Example: with base B for the current site this yields B/RTCSource, which getSourcePath and
	 * getImageUrl extend.
	 */
	public static String getSourceBaseUrl() {
		return getEnvBaseUrl() + "/RTCSource";
	}

	/**
	 * Starts from apiBaseUrl, not the site's base. Adds the site, a language flag chosen by
	 * CommonUtils.isEnglish, the RoomUtils region under the authToken key when it is non-empty,
	 * then each paramsMap entry in HashMap iteration order. paramsMap must not be null; an empty
	 * map adds nothing.
	 */
	public static String buildRequestUrl(String fileName, HashMap<String, String> paramsMap) {
		StringBuilder builder = new StringBuilder();
		builder.append(apiBaseUrl).append("").append(fileName).append("");
		builder.append("site=" + site);
		builder.append("").append(CommonUtils.isEnglish() ? "language=en" : "language=zh");
		if (!TextUtils.isEmpty(RoomUtils.getRegion())) {
			builder.append("&authToken=").append(RoomUtils.getRegion());
		}
		for (Map.Entry<String, String> entity : paramsMap.entrySet()) {
			builder.append("").append(entity.getKey()).append("").append(entity.getValue());
		}

		return builder.toString();
	}

	/**
	 * 按当前站点拼接资源文件地址
	 */
	public static String buildSourceUrl(String filePath) {
		// Unlike getEnvBaseUrl, trial has no case here, so trial and any unknown site use
		// mainSourceUrl.
		if (TextUtils.isEmpty(site)) {
			loadSite();
		}

		String result;
		switch (site) {
			case "test": {
				result = testSourceUrl;
				break;
			}
			case "dev": {
				result = devSourceUrl;
				break;
			}
			case "main":
			default: {
				result = mainSourceUrl;
				break;
			}
		}

		if(!result.endsWith("")) {
			result = AppUtils2.joinStrings(result, "");
		}

		result = AppUtils2.joinStrings(result, filePath);
		return result;
	}

	/**
	 * Built from getSourceBaseUrl, not getImageBaseUrl, so it follows the site's env base.
	 */
	public static String getImageUrl(String filePath) {
		return getSourceBaseUrl() + "/image/" + filePath;
	}

	/**
	 * Same mapping as getEnvBaseUrl, except that main and unknown sites get mainFileUrl instead of
	 * mainUrl.
	 */
	public static String getFileBaseUrl() {
		if (TextUtils.isEmpty(site)) {
			loadSite();
		}
		switch (site) {
			case "trial": {
				return trialUrl;
			}
			case "dev": {
				return devUrl;
			}
			case "test": {
				return testUrl;
			}
			case "main": {
				return mainFileUrl;
			}
			default:
				return mainFileUrl;
		}
	}

	/**
	 * There is no trial case, so trial gets mainImageUrl, as unknown names do.
	 */
	public static String getImageBaseUrl() {
		if (TextUtils.isEmpty(site)) {
			loadSite();
		}
		switch (site) {
			case "dev": {
				return devImageUrl;
			}
			case "test": {
				return testImageUrl;
			}
			case "main": {
				return mainImageUrl;
			}
			default:
				return mainImageUrl;
		}
	}

	public static void loadSite() {
		// Reads SITE from encrypted preferences and defaults to main when nothing is stored.
		site = EncryptedPrefs.InstanceHolder.instance.getDecryptedString("SITE", "main");
	}

	/**
	 * 切换站点，站点变化时保存并重启应用
	 */
	public static void switchSite(String site) {
		if(TextUtils.isEmpty(site)) {
			return;
		}

		// Only a changed site is saved and followed by a relaunch; the same site just shows a
		// toast.
		if(!site.equals(SiteConfig.site)) {
			PUIToast.showShortToast("" + site + "");
			saveSite(site);
			// Passing true restarts the process, so the static URL fields are rebuilt for the new
			// site.
			AppUtils.relaunchApp(true);
		} else {
			PUIToast.showShortToast("" + site + "");
		}
	}

	public static void saveSite(String newSite) {
		// Keeps the old value to decide whether the SDK must refresh; the new site is persisted
		// even when it is unchanged.
		final String oldSite = site;
		site = newSite;
		EncryptedPrefs.InstanceHolder.instance.putString("SITE", site);

		// refreshConfig runs only on a real change, and only if RoomUtils.sdkInstance has been
		// set.
		if(oldSite != null && !oldSite.equals(newSite)) {
			RtcConfigSource configSource = RoomUtils.sdkInstance;
			if(configSource != null) {
				configSource.refreshConfig();
			}
		}
	}

	public static String getSite() {
		if(TextUtils.isEmpty(site)) {
			loadSite();
		}
		return site;
	}
}
