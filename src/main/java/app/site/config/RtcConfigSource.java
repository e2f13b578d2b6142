package app.site.config;

import rtc.api.FunctionConfig;

/**
 * 实时通信 SDK 需要获取的一些配置变量的接口
 */
public interface RtcConfigSource {
	/**
	 * 站点切换后被调用
	 */
	void refresh();

	String getSiteName();
	String getToken();
	void setLanguage(String language);
	String getDeviceId();

	FunctionConfig getFunctionConfig();

	String getAppVersion();
	int getVersionCode();
	String getChannel();

	String getUserName();
	String getAvatarUrl();

	String getNickname();
	String getSign();
}
