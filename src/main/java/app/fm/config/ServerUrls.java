package app.fm.config;

import app.site.config.SiteConfig;

/**
 * 服务地址配置
 */
public class ServerUrls {
    /**
     * Evaluated once at class initialisation, so SiteConfig.isMain() is read only then. A run on
     * this machine sets midavex.server to the backend stand-in, which then serves the FM API.
     */
    public static String expoHttpUrl = System.getProperty("midavex.server", "https://"
            + (SiteConfig.isMain() ? "prod.example" : "staging.example"))
            + "/strategyservice/app/expoHttp/";
}
