/*
 * A plain holder for the settings of a tips dialog, exposed as public fields and as setters that
 * each return this so calls can be chained. It builds no dialog itself; whatever code shows the
 * dialog reads these fields directly.
 */
package com.selmetix.lib.pui.dialog;

import android.view.View;

/**
 * 提示弹框的构建类
 */
public class TipsDialogBuilder {
    public String title; //弹框标题
    public String content;//内容
    public String cancelTxt;//取消文字
    public String sureTxt; //确认文字
    public View.OnClickListener sureListener; //点击确认的回调
    public View.OnClickListener cancelListener; //点击取消的回调
    /**
     * Defaults to true; the other fields default to null or 0 until set.
     */
    public boolean cancelAble = true; //弹框是否可以取消
    public long autoCancelTime; //自动取消的时间
    public String typeId;//类型 外面设置好自己用来辨识是哪个弹框 -- 可以不传

    public TipsDialogBuilder() {
    }

    public TipsDialogBuilder setAutoCancelTime(long autoCancelTime) {
        this.autoCancelTime = autoCancelTime;
        return this;
    }

    public TipsDialogBuilder setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public TipsDialogBuilder setCancelTxt(String cancelTxt) {
        this.cancelTxt = cancelTxt;
        return this;
    }

    public TipsDialogBuilder setCancelable(boolean cancelAble) {
        this.cancelAble = cancelAble;
        return this;
    }

    public TipsDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public TipsDialogBuilder setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    public TipsDialogBuilder setSureTxt(String sureTxt) {
        this.sureTxt = sureTxt;
        return this;
    }

    public TipsDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipsDialogBuilder setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }
}
