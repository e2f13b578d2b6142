package app.fm.config;

import app.site.config.SiteConfig;

/**
 * 服务地址配置
 */
public class ServerUrls {
    /**
     * Evaluated once at class initialisation, so SiteConfig.isMain() is read only then.
     */
    public static String expoHttpUrl = "https://"
            + (SiteConfig.isMain() ? "prod.example" : "staging.example")
            + "/strategyservice/app/expoHttp/";
}
