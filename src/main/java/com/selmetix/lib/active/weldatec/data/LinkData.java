/*
 * Describes one link entry and how to open it. Its content type code decides the path. jumpPage
 * hands OUTLINK entries to UriRouter and falls back to a web page, and sends every other type
 * through toBundle to the peer navigator's link page, where fromBundle can rebuild the entry from
 * the same keys. transferToUrl turns a type and code into a target URL, and typeToImgId picks an
 * icon for a type. The title and introduction getters prefer English text when the app runs in
 * English.
 */
package com.selmetix.lib.active.weldatec.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.midavex.network.IData;

import midavex.api.RoomUtils;
import app.res.common.DrawableIds;
import app.weldatec.search.WeldaTecSearchLinks;
import app.dispatch.NavigatorProvider;
import app.dispatch.UriRouter;
import app.common.CommonUtils;

public class LinkData implements IData {

    /**
     * Content type codes; DataModel.changeContentType maps text labels onto the first six, and
     * bundles carry them as decimal strings under "link_type".
     */
    public static final int EDB = 10;

    public static final int STOCK = 11;

    public static final int FUND = 12;

    public static final int BOND = 13;

    public static final int ENTERPRISE = 14;

    public static final int INDEX = 15;

    public static final int OUTLINK = 20;

    public static final int RESEARCH_REPORT = 22;

    public static final int COMMODITY = 30;

    // 对应icon图标资源
    private String iconId;

    // 标题
    private String title;
    private String titleEn;

    // 描述
    private String introduction;
    private String introductionEn;

    // 链接内容
    private String url;

    /**
     * Data without a type is opened as an outside link.
     */
    private int contentType = OUTLINK;

    // 对应数据windcode
    private String windCode;

    private int linkId;

    // 直播id
    private int liveId;

    // 研报id
    private String researchReportId;

    private boolean isTop;

    /**
     * fastjson leaves this flag out when serializing, and toBundle and toString omit it too.
     */
    @JSONField(serialize = false)
    private boolean isNew = false;

    /**
     * Absent strings become "" rather than null. link_type is parsed only when it is all digits,
     * so "-1" or "12a" leave OUTLINK in place, and a digit string beyond int range, such as ten
     * 9s, makes Integer.parseInt throw. toBundle stores the localized title, so after a round trip
     * title holds whichever language was active and titleEn is null.
     */
    public static LinkData fromBundle(Bundle bundle) {
        LinkData data = new LinkData();
        String linkTypeString = bundle.getString("link_type");
        if (!TextUtils.isEmpty(linkTypeString) && TextUtils.isDigitsOnly(linkTypeString)) {
            data.setContentType(Integer.parseInt(linkTypeString));
        }

        data.setUrl(bundle.getString("stock_commom_url", ""));
        data.setTitle(bundle.getString("fragment_head_title", ""));
        data.setWindCode(bundle.getString("link_wind_code", ""));
        return data;
    }

    /**
     * For OUTLINK, an empty url does nothing; otherwise UriRouter gets the first try, and only
     * when it returns false is the url opened as a web page under the "url" key. Any other type
     * goes to the link page as its full bundle.
     */
    public static void jumpPage(Context context, LinkData data) {
        if (data.getContentType() == LinkData.OUTLINK) {
            String url = data.getUrl();
            if (!TextUtils.isEmpty(url) && !UriRouter.INSTANCE.jump(url, context)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                NavigatorProvider.InstanceHolder.instance.getShareNavigator().openWebPage(context, bundle);
            }
        } else {
            Bundle bundle = data.toBundle();
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLinkPage(context, bundle);
        }
    }

    /**
     * The language is "en" in English mode and "cn" otherwise. STOCK, FUND, BOND and INDEX ignore
     * url and build a link from the user id and windCode, so STOCK with a given code calls
     * buildLink(userId, code, 6, language). Every other type ignores windCode and only passes url
     * through addIdToUrl.
     */
    public static String transferToUrl(int type, String url, String windCode) {
        String result = "";
        String language = "cn";
        if (CommonUtils.isEnglish()) {
            language = "en";
        }
        String userId = RoomUtils.getUserId();
        switch (type) {
            case STOCK:
                result = WeldaTecSearchLinks.buildLink(userId, windCode, 6, language);
                break;
            case FUND:
                result = WeldaTecSearchLinks.buildLink(userId, windCode, 10, language);
                break;
            case BOND:
                result = WeldaTecSearchLinks.buildLink(userId, windCode, 9, language);
                break;
            case INDEX:
                result = WeldaTecSearchLinks.buildLink(userId, windCode, 11, language);
                break;
            default:
                result = WeldaTecDataHelper.addIdToUrl(url);
                break;
        }
        return result;
    }

    /**
     * Unknown types, including the -1 from DataModel, get the same icon as OUTLINK;
     * RESEARCH_REPORT and COMMODITY have no icon of their own.
     */
    public static int typeToImgId(int contentType) {
        switch (contentType) {
            case STOCK:
                return DrawableIds.img_gupiao_midle;
            case FUND:
                return DrawableIds.img_jijin_midle;
            case BOND:
                return DrawableIds.img_zhaiquan_middle;
            case ENTERPRISE:
                return DrawableIds.img_qiye_midle;
            case INDEX:
                return DrawableIds.img_zhishu_midle;
            case EDB:
                return DrawableIds.img_jingji_midle;
            case OUTLINK:
            default:
                return DrawableIds.img_toplink_middle;
        }
    }

    public int getContentType() {
        return contentType;
    }

    public String getIconId() {
        return iconId;
    }

    /**
     * Returns the English text only when the app is in English and that text is non-empty;
     * otherwise it returns the Chinese field, which may be null.
     */
    public String getIntroduction() {
        if (CommonUtils.isEnglish() && !TextUtils.isEmpty(introductionEn)) {
            return introductionEn;
        }
        return introduction;
    }

    public String getIntroductionEn() {
        return introductionEn;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public int getLinkId() {
        return linkId;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getResearchReportId() {
        return researchReportId;
    }

    /**
     * Uses the same fallback rule as getIntroduction.
     */
    public String getTitle() {
        if (CommonUtils.isEnglish() && !TextUtils.isEmpty(titleEn)) {
            return titleEn;
        }
        return title;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getUrl() {
        return url;
    }

    public String getWindCode() {
        return windCode;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setIconId(String imgUri) {
        this.iconId = imgUri;
    }

    public void setIntroduction(String description) {
        this.introduction = description;
    }

    public void setIntroductionEn(String description) {
        this.introductionEn = description;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setResearchReportId(String researchReportId) {
        this.researchReportId = researchReportId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public void setUrl(String address) {
        this.url = address;
    }

    public void setWindCode(String windcode) {
        this.windCode = windcode;
    }

    /**
     * Writes only url, localized title, type and code; ids, introduction, icon and top flag are
     * left out. The type goes out as a decimal string, OUTLINK as "20", so fromBundle's digit
     * check can read it back.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("stock_commom_url", this.getUrl());
        bundle.putString("fragment_head_title", this.getTitle());
        //链接类型
        bundle.putString("link_type", String.valueOf(this.getContentType()));
        bundle.putString("link_wind_code", this.getWindCode());
        return bundle;
    }

    @Override
    public String toString() {
        // Reads the Chinese title and introduction fields directly, not the localized getters, and
        // leaves out the English fields, researchReportId and isNew.
        return "LinkData{" +
                "imgUri=" + iconId +
                ", title='" + title + '\'' +
                ", description='" + introduction + '\'' +
                ", address='" + url + '\'' +
                ", type=" + contentType +
                ", windCode=" + windCode +
                ", linkId=" + linkId +
                ", liveId=" + liveId +
                ", isTop=" + isTop +
                '}';
    }
}
