/*
 * Serializable bean describing a page to open. It holds the url, a title and flags for embedding,
 * the title bar, the search button and returning to the main launch screen, and toString prints
 * every field.
 */
package com.selmetix.lib.web.shell.model;

import java.io.Serializable;

public class UrlInfo implements Serializable {

    /**
     * This has the same value as in JumpInfo, which is allowed because the value only has to match
     * across versions of one class.
     */
    private static final long serialVersionUID = -8786503664927528855L;

    private String url;

    /**
     * The three display flags default to true and the title defaults to an empty string. An
     * instance where only setUrl is called therefore reports embedding, title bar and search
     * button all on, with backToMainLaunch off.
     */
    private boolean isembed = true;
    private boolean hastitlebar = true;
    private boolean hassearchbtn = true;
    private String title = "";
    private boolean backToMainLaunch = false;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBackToMainLaunch() {
        return backToMainLaunch;
    }

    public boolean isHassearchbtn() {
        return hassearchbtn;
    }

    public boolean isHastitlebar() {
        return hastitlebar;
    }

    public boolean isIsembed() {
        return isembed;
    }

    public void setBackToMainLaunch(boolean backToMainLaunch) {
        this.backToMainLaunch = backToMainLaunch;
    }

    public void setHassearchbtn(boolean hassearchbtn) {
        this.hassearchbtn = hassearchbtn;
    }

    public void setHastitlebar(boolean hastitlebar) {
        this.hastitlebar = hastitlebar;
    }

    public void setIsembed(boolean isembed) {
        this.isembed = isembed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The url and title are wrapped in single quotes, so a null url prints as 'null'.
        return "UrlInfo{" +
                "url='" + url + '\'' +
                ", isembed=" + isembed +
                ", hastitlebar=" + hastitlebar +
                ", hassearchbtn=" + hassearchbtn +
                ", title='" + title + '\'' +
                ", backToMainLaunch=" + backToMainLaunch +
                '}';
    }
}
