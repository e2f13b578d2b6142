/*
 * Builds a search result link by choosing a format string from the active site (primary, secondary
 * or neither) and the numeric link type, then filling it with String.format. The prefixes, suffix
 * and formats are all decoded once, when the class is loaded. A type with no case returns an empty
 * link.
 */
package app.weldatec.search;

import java.util.Locale;

import app.site.config.SiteConfig;

import app.common.CommonUtils;
public class WeldaTecSearchLinks {
    public static final String firstPrefix = CommonUtils.decodeString("");
    public static final String secondPrefix = CommonUtils.decodeString("");
    public static final String linkSuffix = CommonUtils.decodeString("");
    public static final String defaultFormat;
    public static final String firstExtraFormat;
    public static final String extraFormat;
    public static final String typeTenFormat;
    public static final String typeNineFormat;
    public static final String codeFormat;
    public static final String firstTypeTenFormat;

    static {
        CommonUtils.decodeString("");
        defaultFormat = CommonUtils.decodeString("");
        firstExtraFormat = CommonUtils.decodeString("");
        extraFormat = CommonUtils.decodeString("");
        CommonUtils.decodeString("");
        typeTenFormat = CommonUtils.decodeString("");
        CommonUtils.decodeString("");
        typeNineFormat = CommonUtils.decodeString("");
        codeFormat = CommonUtils.decodeString("");
        firstTypeTenFormat = CommonUtils.decodeString("");
    }

    /**
     * value, code and extra are passed by position, so their order must match each format's
     * placeholders. String.format ignores surplus arguments, which lets the same three values go
     * to formats with fewer placeholders. codeFormat takes code before value on both named sites,
     * but only code when neither site applies.
     */
    public static String buildLink(String value, String code, int type, String extra) {
        // The primary check runs first, so if both site checks would hold, the primary formats
        // win.
        boolean primarySite = SiteConfig.isPrimarySite();
        String link = "";
        if (primarySite) {
            switch (type) {
                case 1:
                case 5:
                case 6:
                case 9:
                    // Types 1, 5, 6 and 9 share one link: the primary prefix joined to the shared
                    // suffix, filled with value then code.
                    link = String.format(firstPrefix + linkSuffix, value, code);
                    break;
                case 2:
                case 3:
                case 4:
                    link = String.format(codeFormat, code, value);
                    break;
                case 10:
                    // Type 10 chooses between its own format and the prefix-plus-suffix link by
                    // testing how the upper-cased code ends. code must not be null here, or
                    // toUpperCase throws NullPointerException.
                    if (code.toUpperCase(Locale.ROOT).endsWith("")) {
                        link = String.format(firstTypeTenFormat, value, code);
                        break;
                    }
                    link = String.format(firstPrefix + linkSuffix, value, code);
                    break;
                case 11:
                    link = String.format(firstExtraFormat, value, code, extra);
                    break;
                default:
                    break;
            }
            return link;
        }
        // Mirrors the primary branch with the secondary prefix. Its type 10 and type 11 formats
        // also receive extra.
        if (SiteConfig.isSecondarySite()) {
            switch (type) {
                case 1:
                case 5:
                case 6:
                case 9:
                    link = String.format(secondPrefix + linkSuffix, value, code);
                    break;
                case 2:
                case 3:
                case 4:
                    link = String.format(codeFormat, code, value);
                    break;
                case 10:
                    if (code.toUpperCase(Locale.ROOT).endsWith("")) {
                        link = String.format(typeTenFormat, value, code, extra);
                        break;
                    }
                    link = String.format(secondPrefix + linkSuffix, value, code);
                    break;
                case 11:
                    link = String.format(extraFormat, value, code, extra);
                    break;
                default:
                    break;
            }
            return link;
        }
        // When neither site applies, types 1, 5 and 6 use the default format with all three
        // values, type 9 gets its own format, and types 2 to 4 pass only code.
        switch (type) {
            case 1:
            case 5:
            case 6:
                link = String.format(defaultFormat, value, code, extra);
                break;
            case 2:
            case 3:
            case 4:
                link = String.format(codeFormat, code);
                break;
            case 9:
                link = String.format(typeNineFormat, value, code, extra);
                break;
            case 10:
                link = String.format(typeTenFormat, value, code, extra);
                break;
            case 11:
                link = String.format(extraFormat, value, code, extra);
                break;
            default:
                break;
        }
        return link;
    }
}
