/*
 * Interface through which the real-time communication SDK reads account, session, avatar and
 * feature settings; SiteConfig.saveSite calls refreshConfig on the SDK instance after the site
 * changes.
 */
package app.site.config;

import rtc.api.FunctionConfig;

/**
 * 实时通信 SDK 需要获取的一些配置变量的接口
 */
public interface RtcConfigSource {
	String getIdSign();

	String getAreaCode();

	String getUserName();

	String getMobile();

	String getAuthToken();

	int getAccountId();

	String getSmallIconUrl();

	String getSessionId();

	FunctionConfig getFunctionConfig();

	String getVisaUserId();

	/**
	 * 站点切换后被调用
	 */
	void refreshConfig();

	String getSmallIconFileName();

	void setSmallIconUrl(String avatar);
}
