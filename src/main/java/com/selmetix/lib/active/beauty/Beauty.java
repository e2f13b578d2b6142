/*
 * Holds three face-beautification levels (beauty, whiteness and ruddiness) as serializable network
 * data, with two preset instances and a helper that turns an integer level into a float.
 */
package com.selmetix.lib.active.beauty;

import com.selmetix.midavex.network.IData;

import app.log.LogFacade;

import java.io.Serializable;

/**
 * 美颜参数：美颜、美白、红润等级
 */
public class Beauty implements IData, Serializable {

    private static final long serialVersionUID = -1109138985482763887L;

    /**
     * Shared presets whose public fields any holder can change; copy() returns an independent
     * object with the same three levels.
     */
    public static final Beauty DEFAULT = new Beauty(30, 30, 30);
    public static final Beauty OFF = new Beauty(0, 0, 0);

    public int beautyLevel;
    public int whitenessLevel;
    public int ruddyLevel;

    public Beauty() {
    }

    public Beauty(int beautyLevel, int whitenessLevel, int ruddyLevel) {
        this.beautyLevel = beautyLevel;
        this.whitenessLevel = whitenessLevel;
        this.ruddyLevel = ruddyLevel;
    }

    /**
     * 将等级按 level * 9 / 100 换算为浮点值
     */
    public static float levelToFloatValue(int value) {
        // Scales a level by 0.09, so 30 becomes 2.7 and 100 becomes 9.0.
        float floatVale = value * 9f / 100f;
        LogFacade.info("Beauty value: " + value + " float: " + floatVale);
        return floatVale;
    }

    public Beauty copy() {
        return new Beauty(beautyLevel, whitenessLevel, ruddyLevel);
    }
}
