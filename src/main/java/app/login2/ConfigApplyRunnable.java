/*
 * Applies a FunctionConfig handed over through an AccountCallback. The config is first stored on
 * the account manager. Then each of three URLs in the config that is non-empty is written into the
 * SiteConfig field for the current site. Only the sites "dev", "main" and "test" are handled; for
 * any other site the URLs are dropped. The three blocks are independent, so an empty URL leaves
 * its SiteConfig fields as they were.
 */
package app.login2;

import android.text.TextUtils;

import app.site.config.SiteConfig;

import java.util.Objects;

import rtc.api.FunctionConfig;

public final class ConfigApplyRunnable implements Runnable {
    public final AccountCallback host;
    public final FunctionConfig config;

    public ConfigApplyRunnable(AccountCallback host, FunctionConfig config) {
        this.host = host;
        this.config = config;
    }

    @Override
    public final void run() {
        AccountCallback host = this.host;
        FunctionConfig it = this.config;
        // The config is stored even when every URL in it is empty.
        host.accountManager.functionConfig = it;
        Objects.requireNonNull(host.accountManager);
        // The change-host URL replaces the active site's base URL field: devUrl, mainUrl or
        // testUrl.
        if (!TextUtils.isEmpty(it.getChangeHostUrl())) {
            String changeHostUrl = it.getChangeHostUrl();
            // The site name is loaded only when it is still empty. It must be non-null afterwards,
            // because hashCode is called on it directly.
            if (TextUtils.isEmpty(SiteConfig.site)) {
                SiteConfig.loadSite();
            }
            String site = SiteConfig.site;
            site.hashCode();
            // The site name is matched by hash and then confirmed by equals. A hash match with a
            // different name, or any other site, falls through with no change. For example, site
            // "main" sets only mainUrl.
            switch (site.hashCode()) {
                case 99349:
                    if (site.equals("dev")) {
                        SiteConfig.devUrl = changeHostUrl;
                        break;
                    }
                    break;
                case 3343801:
                    if (site.equals("main")) {
                        SiteConfig.mainUrl = changeHostUrl;
                        break;
                    }
                    break;
                case 3556498:
                    if (site.equals("test")) {
                        SiteConfig.testUrl = changeHostUrl;
                        break;
                    }
                    break;
            }
        }
        // The native message connect URL goes into the per-site image URL fields, using the same
        // site matching as above.
        if (!TextUtils.isEmpty(it.getNativeMessageConnectUrl())) {
            String nativeMessageConnectUrl = it.getNativeMessageConnectUrl();
            if (TextUtils.isEmpty(SiteConfig.site)) {
                SiteConfig.loadSite();
            }
            String site = SiteConfig.site;
            site.hashCode();
            switch (site.hashCode()) {
                case 99349:
                    if (site.equals("dev")) {
                        SiteConfig.devImageUrl = nativeMessageConnectUrl;
                        break;
                    }
                    break;
                case 3343801:
                    if (site.equals("main")) {
                        SiteConfig.mainImageUrl = nativeMessageConnectUrl;
                        break;
                    }
                    break;
                case 3556498:
                    if (site.equals("test")) {
                        SiteConfig.testImageUrl = nativeMessageConnectUrl;
                        break;
                    }
                    break;
            }
        }
        TextUtils.isEmpty(it.getConfigVersion());
        // The pre-image URL goes into the per-site source URL fields, using the same site
        // matching.
        if (!TextUtils.isEmpty(it.getPreImageUrl())) {
            String preImageUrl = it.getPreImageUrl();
            if (TextUtils.isEmpty(SiteConfig.site)) {
                SiteConfig.loadSite();
            }
            String site = SiteConfig.site;
            site.hashCode();
            switch (site.hashCode()) {
                case 99349:
                    if (site.equals("dev")) {
                        SiteConfig.devSourceUrl = preImageUrl;
                        break;
                    }
                    break;
                case 3343801:
                    if (site.equals("main")) {
                        SiteConfig.mainSourceUrl = preImageUrl;
                        break;
                    }
                    break;
                case 3556498:
                    if (site.equals("test")) {
                        SiteConfig.testSourceUrl = preImageUrl;
                        break;
                    }
                    break;
            }
        }
    }
}
