/*
 * Plain data holder for one FM album or channel. It is carried through the network layer as IData
 * and ordered by its sort field. Getters and setters expose each field without checks. The album
 * menu reads channelId for selection and channelName for the label.
 */
package com.selmetix.lib.fm.models;

import androidx.annotation.NonNull;

import com.selmetix.midavex.network.IData;

public class FMAlbumModel implements Comparable<FMAlbumModel>, IData {

    private String bigImg;
    /**
     * Key the album menu uses to test whether this album is selected; defaults to 0 until set.
     */
    private int channelId;
    private String channelName;
    private int classId;
    private String className;
    private String desRichText;
    private String description;
    private String functionId;
    private String icon;
    private String img;
    private int played;
    private String presenter;
    /**
     * Ordering key read by compareTo; like the other int fields, it defaults to 0.
     */
    private int sort;
    private int subscribe;

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDesRichText() {
        return desRichText;
    }

    public void setDesRichText(String desRichText) {
        this.desRichText = desRichText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public String getPresenter() {
        return presenter;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public int compareTo(@NonNull FMAlbumModel o) {
        // Compares explicitly instead of subtracting, which avoids int overflow: with sort =
        // Integer.MIN_VALUE and o.sort = 1, subtraction would wrap to a positive value, while this
        // returns -1. Equal sort values give 0, so Collections.sort keeps such albums in their
        // input order.
        return sort < o.sort ? -1 : (sort == o.sort ? 0 : 1);
    }

}
