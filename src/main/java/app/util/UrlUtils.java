package app.util;

import app.common.CommonUtils;
import app.site.config.SiteConfig;

/**
 * Addresses of the web app's pages: the site's index page, a hash route, and the parameters that
 * every page reads (the site and the app's language).
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * url with the site and the language added to its query, e.g. "...index.html#/H5/AMTG" gives
     * "...index.html#/H5/AMTG?site=main&lang=zh"; callers then join their own parameters with '&'.
     */
    public static String appendParams(String url) {
        return url + (url.contains("?") ? "&" : "?") + "site=" + SiteConfig.getSite()
                + "&lang=" + CommonUtils.getAppLanguageUse();
    }

    /** The page of an H5 module, e.g. "Feedback" gives "...index.html#/H5/Feedback?site=main&lang=zh". */
    public static String getPageUrl(String module) {
        return appendParams(SiteConfig.getIndexPageUrl() + "#/H5/" + module);
    }
}
