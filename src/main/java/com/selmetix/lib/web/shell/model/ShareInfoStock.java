/*
 * Mutable IData bean describing content to share. It holds a title, a description, a link, a logo
 * image URL, an attachment array, a scene number and a callBack string, each behind a plain getter
 * and setter.
 */
package com.selmetix.lib.web.shell.model;

import com.selmetix.midavex.network.IData;

public class ShareInfoStock implements IData {
   /**
    * The field names are capitalized, so they differ from the accessor-derived property names:
    * Title becomes title through getTitle, and LogoUrl becomes logoUrl through getLogoUrl.
    */
   private String Title;//标题
   private String Description;//描述
   private String URL;//链接
   private String LogoUrl;//链接图片
   /**
    * The array is stored and returned by reference, because neither the setter nor the getter
    * copies it.
    */
   private String[] attachments;
    private int scene;//分享类型
    private String callBack;
    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String[] getAttachments() {
        return attachments;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }
}
